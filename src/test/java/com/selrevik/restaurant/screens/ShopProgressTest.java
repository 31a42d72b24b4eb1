package com.selrevik.restaurant.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.Store;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.selrevik.restaurant.DoodleGame;
import com.selrevik.restaurant.Player;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.DailyBonus;
import com.selrevik.restaurant.scenes.FoodsStage;
import com.selrevik.restaurant.stuffs.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Shop and progression jobs: a new floor, training school, daily bonus, lucky spin, food catalogue, paid coins and gems. */
@RunWith(RobolectricTestRunner.class)
public class ShopProgressTest {
	/** A created character (as Player.CREATED) with more user fields. */
	private static String state(String user) {
		return state(System.currentTimeMillis() / 1000, user);
	}

	private static String state(long preTime, String user) {
		return "{\"user\":{\"Name\":\"Ann\",\"Gender\":2,\"RestaurantHistory\":2,\"preTime\":" + preTime
				+ ",\"Hint\":[" + "true,".repeat(79) + "true]" + user + "}}";
	}

	private static User user() {
		return DiningAreaScreen.user;
	}

	/** Plays into the dining room and opens the day with every dish stocked, so the building can be scrolled. */
	private static void openDay(Player p) {
		p.tap(MainMenuScreen.PLAY);
		assertTrue(p.until(20, () -> Restaurant.game.currentScreen instanceof DiningAreaScreen));
		assertTrue(p.passBanner());
		p.tap(DiningAreaScreen.CHOOSEFOOD);
		p.play(1);
		p.tap(ChooseFoods.STOCKUPALL);
		p.play(0.5f);
		p.tap(ChooseFoods.ENTER);
		p.play(1.5f);
	}

	/** Scrolls the building up one level per drag. */
	private static void scrollUp(Player p, int levels) {
		for (int i = 0; i < levels; i++) {
			p.driver.drag(400, 100, 400, 400);
			p.play(0.7f);
		}
	}

	private static String saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("save", Context.MODE_PRIVATE).getString("state", "");
	}

	private static Object field(Object o, Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void unlockSecondFloorAsItalian() {
		Player p = new Player();
		// level 5 has won the second floor's title
		p.start(state(",\"Coins\":10000,\"Diamonds\":100,\"Level\":5,\"expForUpgrade\":375,\"TrainFloor\":2,\"trainState\":[1,3,1,1,1,1,1]"));
		openDay(p);
		scrollUp(p, 2);
		p.tap(DiningAreaScreen.FLOOR);
		p.play(1);
		p.driver.tap(400, 180); // the ITALIAN row of the style list
		p.play(0.5f);
		p.tap(4568); // OK
		p.play(1);
		p.tap(DiningAreaScreen.BUY);
		p.play(1);
		assertEquals(2, user().AvailableFloor);
		assertEquals(User.ITALIAN, user().AvailableFLoorName[1]);
		assertEquals(10000 - 3000, user().Coins);
		assertEquals(100 - 20, user().Diamonds);
		assertTrue(saved().contains("\"AvailableFloor\":2"));
		p.tap(ChooseFoods.OkID); // the congratulations dialog's OK
		p.play(2);
		assertNotNull("the new floor's waiter button", p.button(DiningAreaScreen.BUYWAITER + 1));
	}

	@Test
	public void trainingSchoolReachesTheNextTitle() {
		Player p = new Player();
		// level 9, the third floor needs the title of level 10
		p.start(state(",\"Diamonds\":10,\"Level\":9,\"expForUpgrade\":1155,\"AvailableFloor\":2,\"AvailableFLoorName\":[11,12,0,0,0,0,0]"
				+ ",\"TrainFloor\":2,\"trainState\":[1,3,1,1,1,1,1]"));
		openDay(p);
		scrollUp(p, 3);
		p.tap(DiningAreaScreen.TRAINSCHOOL);
		p.play(1);
		p.tap(DiningAreaScreen.TrainingSchoolDialog.TRAINING_YES);
		p.play(0.5f);
		assertEquals(10 - 3, user().Diamonds); // 1155 experience short, one diamond per 300
		assertTrue(user().isTraining);
		assertTrue(p.until(35, () -> !user().isTraining));
		assertEquals(10, user().Level);
		assertEquals(DiningAreaScreen.NotNeedTrain, user().trainState[2]);
		assertEquals(3, user().TrainFloor);
	}

	@Test
	public void dailyBonusPaysTheStreaksThirdDay() throws Exception {
		Player p = new Player();
		// last played yesterday, on the streak's second day
		p.start(state(System.currentTimeMillis() / 1000 - 86400, ",\"currentDay\":3,\"isGetDayMoney\":[true,true,false,false,false,false,false]"));
		MainMenuScreen menu = Restaurant.game.getMainMenuScreen();
		assertSame(menu.stage, menu.dailyBonus.getStage());
		p.play(1);
		Actor third = null;
		for (Actor a : menu.dailyBonus.getChildren())
			if (a instanceof DailyBonus.Item && a.getX() == 325 && a.getY() == 213) third = a; // the third day's item
		p.tap(((Group) third).getChildren().first()); // its background
		assertTrue(p.until(4, () -> menu.dailyBonus.getParent() == null));
		assertEquals(200 + 300, user().Coins);
		assertEquals(4, user().currentDay);
		assertTrue(user().isGetDayMoney[2]);
	}

	@Test
	public void luckySpinBuysATicketAndPaysAPrize() {
		Player p = new Player();
		p.start(state(",\"Coins\":1000"));
		p.tap(MainMenuScreen.TURNTABLE);
		p.play(1);
		p.tap(MainMenuScreen.TurntableGroup.BUY_TICKET);
		p.play(0.5f);
		assertEquals(800, user().Coins);
		assertEquals(1, user().TicketCount);
		p.driver.drag(440, 357, 360, 357); // swipe the wheel to the left
		assertEquals(0, user().TicketCount);
		p.play(3);
		int coins = user().Coins, diamonds = user().Diamonds, tickets = user().TicketCount;
		assertTrue(coins + " coins, " + diamonds + " diamonds, " + tickets + " tickets",
				tickets == 1 && coins == 800 && diamonds == 5 || tickets == 0 && (coins > 800 && diamonds == 5 || coins == 800 && diamonds > 5));
		p.tap(MainMenuScreen.TurntableGroup.BACK);
		p.play(0.5f);
		assertNotNull(p.button(MainMenuScreen.TURNTABLE));
	}

	@Test
	public void foodCatalogueShowsDishesAndPages() throws Exception {
		Player p = new Player();
		p.start(state(""));
		MainMenuScreen menu = Restaurant.game.getMainMenuScreen();
		p.tap(MainMenuScreen.CUP);
		p.play(0.5f);
		assertTrue(p.stage() instanceof FoodsStage);
		FoodsStage foods = (FoodsStage) p.stage();
		Object[] items = (Object[]) field(foods, FoodsStage.class, "foodItems");
		// the first fast-food dish is open from the start; its card is the 8th on the first page
		p.driver.tap(394, 258);
		p.play(0.6f);
		assertEquals(2, field(items[7], FoodsStage.FoodItem.class, "state")); // turned to its back
		assertEquals("UNLOCKED", field(field(items[7], FoodsStage.FoodItem.class, "font_IsLocked"), com.selrevik.restaurant.utils.Font.class, "str"));
		p.tap(FoodsStage.NEXT);
		p.play(0.5f);
		assertEquals(2, foods.state);
		p.tap(FoodsStage.BACK);
		p.play(0.5f);
		assertSame(menu.stage, p.stage());
	}

	@Test
	public void paidCoinsAndGemsAreCreditedSavedAndRemoveAds() throws Exception {
		Player p = new Player();
		p.start(state(""));
		Goods[] goods = (Goods[]) field(field(p.controller.get(), DoodleGame.class, "store"), Store.class, "goods");
		p.tap(MainMenuScreen.TURNTABLE);
		p.play(1);
		p.tap(901); // the coins' plus: the shop on its coins page
		p.play(1);
		p.tap(3); // the cheapest coins
		p.play(0.5f);
		assertEquals("the billing stand-in answers unpaid", 200, user().Coins);
		assertTrue(Restaurant.showAD);
		goods[3 - 3].onPurchaseSuccess(new Purchase()); // as billing would, paid
		assertEquals(200 + 1000, user().Coins);
		assertTrue("the cheapest tier leaves ads on", Restaurant.showAD);
		assertTrue(saved().contains("\"Coins\":1200"));
		p.tap(ShopGroup.GEMS);
		p.play(0.5f);
		p.tap(10); // the second gems tier
		p.play(0.5f);
		assertEquals(5, user().Diamonds);
		goods[10 - 3].onPurchaseSuccess(new Purchase());
		assertEquals(5 + 26, user().Diamonds);
		assertFalse(Restaurant.showAD);
		assertTrue(saved().contains("\"Diamonds\":31"));
	}
}
