package com.selrevik.restaurant.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrevik.restaurant.Player;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.stuffs.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop, purchases and progression. */
@RunWith(RobolectricTestRunner.class)
public class ShopGroupTest {
	private Player p = new Player();

	/** Starts from the created character with these extra fields of User, and plays into the dining room. */
	private DiningAreaScreen dining(String fields) {
		p.start(Player.CREATED.replace("}}", "," + fields + "}}"));
		p.tap(MainMenuScreen.PLAY);
		assertTrue(p.until(40, () -> Restaurant.game.currentScreen instanceof DiningAreaScreen));
		assertTrue(p.passBanner());
		return (DiningAreaScreen) Restaurant.game.currentScreen;
	}

	/** Stocks every dish and opens, so the building can be scrolled, then scrolls up to the first floor. */
	private void firstFloor() {
		p.tap(DiningAreaScreen.CHOOSEFOOD);
		p.play(1);
		p.tap(ChooseFoods.STOCKUPALL);
		p.tap(ChooseFoods.ENTER);
		p.play(2);
		p.driver.drag(400, 100, 400, 400);
		p.play(1);
	}

	private static User user() {
		return DiningAreaScreen.user;
	}

	private static Object field(Object of, String name) throws Exception {
		java.lang.reflect.Field f = of.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(of);
	}

	/** The first dish is free; a missing appliance offers the shop's kitchenware; too few coins open the coins shop. */
	@Test
	public void unlockDish() {
		DiningAreaScreen dining = dining("\"Coins\":100,\"AvailableFloor\":2,\"AvailableFLoorName\":[11,12,0,0,0,0,0]");
		p.tap(DiningAreaScreen.CHOOSEFOOD);
		p.play(1);
		p.tap(2); // floor 1's first locked dish, 100 coins
		p.play(1);
		p.tap(10015);
		p.play(1);
		assertFalse(user().isLockFood[0][2]);
		assertEquals(100, user().Coins);
		assertFalse(user().firstUnLockFood);
		p.driver.tap(400, 240); // the success hint
		p.play(1);
		p.tap(3); // fried chicken needs the flour box (7)
		p.play(1);
		p.tap(10056);
		p.play(1);
		assertNotNull(dining.Shop.getParent());
		assertEquals(ShopGroup.KITCHENWARE, dining.Shop.shopState);
		p.tap(ShopGroup.BACK);
		p.play(1);
		assertNull(dining.Shop.getParent());
		p.tap(722); // floor 2 (French): its first locked dish costs 500 coins
		p.play(1);
		p.tap(7);
		p.play(1);
		p.tap(10015);
		p.play(1);
		assertTrue(user().isLockFood[1][1]);
		assertNotNull(dining.Shop.getParent());
		assertEquals(ShopGroup.COINS, dining.Shop.shopState);
	}

	/** An appliance bought in the shop joins the kitchen's stations; too few coins turn to the coins tab. */
	@Test
	public void buyKitchenware() throws Exception {
		DiningAreaScreen dining = dining("\"Coins\":500");
		p.tap(DiningAreaScreen.SHOP);
		p.play(1);
		p.tap(dining.Shop.kitchenwareItems[2].buy); // the flour box, 400
		p.play(1);
		assertEquals(100, user().Coins);
		assertEquals(5, user().AvailableKitchenwareCount);
		assertEquals(7, user().AvailableKitchenware[4]);
		p.tap(dining.Shop.kitchenwareItems[1].buy); // the blender, 300
		p.play(1);
		assertEquals(ShopGroup.COINS, dining.Shop.shopState);
		assertEquals(100, user().Coins);
		p.tap(ShopGroup.BACK);
		p.play(1);
		p.tap(DiningAreaScreen.TOCOOKINGAREA);
		assertTrue(p.until(3, () -> Restaurant.game.currentScreen instanceof CookingAreaScreen));
		Actor dredge = (Actor) field(Restaurant.game.getCookingAreaScreen(), "dredgeGroup");
		assertNotNull(dredge.getStage());
	}

	/** An appliance bought from the main menu's shop, before the kitchen is built: the buy is taken once, and PLAY builds the kitchen with the new station. */
	@Test
	public void buyKitchenwareBeforeTheKitchenIsBuilt() throws Exception {
		p.start(Player.CREATED.replace("}}", ",\"Coins\":1000}}"));
		p.tap(MainMenuScreen.TURNTABLE);
		p.play(1);
		p.tap(901);
		p.play(1);
		p.tap(ShopGroup.KITCHENWARE);
		p.play(0.5f);
		ShopGroup shop = Restaurant.game.getDiningAreaScreen().Shop;
		p.tap(shop.kitchenwareItems[2].buy); // the flour box, 400
		p.play(1);
		assertEquals(600, user().Coins);
		assertEquals(7, user().AvailableKitchenware[4]);
		assertFalse(shop.kitchenwareItems[2].buy.isVisible());
		p.tap(ShopGroup.BACK);
		p.play(0.5f);
		p.tap(MainMenuScreen.TurntableGroup.BACK);
		p.play(0.5f);
		p.tap(MainMenuScreen.PLAY);
		assertTrue(p.until(40, () -> Restaurant.game.currentScreen instanceof DiningAreaScreen));
		assertNotNull(((Actor) field(Restaurant.game.cookingAreaScreen, "dredgeGroup")).getParent());
	}

	/** Experience past the mark raises the level; after the day the dialog pays the reward, and level 5's ticket leads to the lucky spin. */
	@Test
	public void levelUp() throws Exception {
		DiningAreaScreen dining = dining("\"Level\":4,\"expForUpgrade\":255");
		dining.addExp(255, true); // the experience served orders bring
		assertEquals(5, user().Level);
		// the day's last coins taken, as CoinAnimation ends the day
		dining.getDark();
		dining.constantGroup.addActor(dining.closeGroup);
		dining.closeGroup.open();
		user().day.closeDay();
		assertTrue(p.until(8, () -> p.button(DiningAreaScreen.CloseGroup.NEXT) != null));
		p.tap(DiningAreaScreen.CloseGroup.NEXT);
		assertTrue(p.until(4, () -> p.button(893) != null));
		p.play(2);
		p.tap(893);
		assertEquals(200 + 255 / 5, user().Coins);
		assertEquals(6, user().Diamonds);
		assertEquals(1, user().TicketCount);
		assertTrue(p.until(4, () -> Restaurant.game.currentScreen instanceof MainMenuScreen));
		assertNotNull(((Actor) field(Restaurant.game.getMainMenuScreen(), "Turntable")).getStage());
	}

	/** A floor's waiter climbs to auto order, a second waiter and auto manage; auto manage switches off and on. */
	@Test
	public void upgradeWaiter() throws Exception {
		DiningAreaScreen dining = dining("\"Coins\":2000,\"Diamonds\":30");
		firstFloor();
		p.tap(DiningAreaScreen.BUYWAITER);
		p.play(1);
		Actor[] cards = (Actor[]) field(dining.buyWaiterDialog, "ClickBG");
		for (Actor card : cards) {
			p.tap(card);
			p.play(0.5f);
		}
		assertEquals(4, user().WaiterLevel[0]);
		assertEquals(2, user().waiter_num[0]);
		assertEquals(500, user().Coins);
		assertEquals(10, user().Diamonds);
		assertTrue(user().isAutoManager[0] && dining.floors[0].isAutoManange);
		p.tap(((Group) field(dining.buyWaiterDialog, "on_offGroup")).getChildren().first());
		p.play(0.5f);
		assertFalse(user().isAutoManager[0] || dining.floors[0].isAutoManange);
		p.tap(((Group) field(dining.buyWaiterDialog, "on_offGroup")).getChildren().first());
		p.play(0.5f);
		assertTrue(user().isAutoManager[0] && dining.floors[0].isAutoManange);
		p.tap(DiningAreaScreen.BuyWaiterDialog.BACK);
		p.play(1);
		assertNull(dining.buyWaiterDialog.getParent());
	}

	/** The outfit preview shows the Snow Queen and her price; buying her for 35 diamonds dresses the floor's waiters. */
	@Test
	public void snowQueenWaiter() throws Exception {
		DiningAreaScreen dining = dining("\"Diamonds\":40");
		firstFloor();
		p.tap(DiningAreaScreen.BUYWAITER);
		p.play(1);
		assertNull(p.button(DiningAreaScreen.BuyWaiterDialog.BUYSNOWWAITER));
		p.tap(DiningAreaScreen.BuyWaiterDialog.CHANGECLOTHE);
		p.play(0.5f);
		p.tap(DiningAreaScreen.BuyWaiterDialog.BUYSNOWWAITER);
		p.play(0.5f);
		assertEquals(5, user().Diamonds);
		assertTrue(user().isGetSnowWaiter[0]);
		assertTrue((Boolean) field(dining.floors[0], "isSnowed"));
		assertTrue(user().isBuyLimit); // floor 1's waiter was also the limited offer
		assertNull(p.button(DiningAreaScreen.BuyWaiterDialog.BUYSNOWWAITER));
	}

	/** Within 48 hours of the first game the main menu offers the Snow Queen for 20 diamonds. */
	@Test
	public void limitedOffer() {
		p.start(Player.CREATED.replace("}}", ",\"Diamonds\":25,\"firstGameTime\":" + (System.currentTimeMillis() - 3600_000) + "}}"));
		p.tap(MainMenuScreen.LIMITED);
		p.play(1);
		p.tap(MainMenuScreen.LIMIT_BUY);
		p.play(1);
		assertEquals(5, user().Diamonds);
		assertTrue(user().isGetSnowWaiter[0] && user().isBuyLimit);
		assertNull(p.button(MainMenuScreen.LIMITED));
	}

	/** After 48 hours of the first game the offer is gone. */
	@Test
	public void limitedOfferEnds() {
		p.start(Player.CREATED.replace("}}", ",\"firstGameTime\":" + (System.currentTimeMillis() - 49 * 3600_000L) + "}}"));
		assertNull(p.button(MainMenuScreen.LIMITED));
	}
}
