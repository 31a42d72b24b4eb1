/*
 * Plays whole dining days through touches. Each test builds a save from Player.CREATED, and enter
 * stores the dining screen, which every other helper reads, so enter must run first. The tests
 * cover stocking dishes, paging floors, taking orders, serving through the kitchen and collecting
 * money. The find helper walks the actor tree, and the assertions read the static user's day
 * counters.
 */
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
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.floor.Floor;
import com.selrevik.restaurant.floor.SpecialEvent;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.order.Order;
import com.selrevik.restaurant.order.OrderList;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.LabelButton;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A day in the dining room, played by touches from the start. */
@RunWith(RobolectricTestRunner.class)
public class DiningDayTest {
	/** Two floors: fast food and the French restaurant, one dish open on the second. */
	private static final String TWO_FLOORS = "\"AvailableFloor\":2,\"AvailableFLoorName\":[11,12,0,0,0,0,0]";

	/** Player.CREATED with the given user fields. */
	private static String state(String fields) {
		// Inserts the fields right after the user object opens, and adds a comma only when fields
		// is non-empty, so state("") returns CREATED unchanged. A key that CREATED already holds
		// would then appear twice. That is why callers changing RestaurantHistory replace or
		// remove the original instead of passing it here.
		return Player.CREATED.replace("{\"user\":{", "{\"user\":{" + fields + (fields.isEmpty() ? "" : ","));
	}

	/**
	 * Set by enter. The helpers and assertions all read it, and some compare screens with it by
	 * identity.
	 */
	private DiningAreaScreen dining;

	/** Starts from the state, plays PLAY and waits for the dining room with its day banner up. */
	private Player enter(String state) {
		Player p = new Player();
		p.start(state);
		p.tap(MainMenuScreen.PLAY);
		assertTrue(p.until(20, () -> Restaurant.game.currentScreen instanceof DiningAreaScreen));
		dining = (DiningAreaScreen) Restaurant.game.currentScreen;
		return p;
	}

	/**
	 * Looks only at the direct children of constantGroup. It returns null once the banner is gone,
	 * which is how the next day's banner is detected.
	 */
	private DiningAreaScreen.OpenGroup banner() {
		for (Actor a : dining.constantGroup.getChildren())
			if (a instanceof DiningAreaScreen.OpenGroup) return (DiningAreaScreen.OpenGroup) a;
		return null;
	}

	private void dismissBanner(Player p) {
		assertTrue(p.passBanner());
	}

	/**
	 * Waits until the panel is detached, because customers and other taps depend on the panel
	 * having closed.
	 */
	private void stockAllAndEnter(Player p) {
		p.tap(DiningAreaScreen.CHOOSEFOOD);
		p.play(1);
		p.tap(ChooseFoods.STOCKUPALL);
		p.tap(ChooseFoods.ENTER);
		assertTrue(p.until(3, () -> dining.chooseFoodsGroup.getParent() == null));
	}

	/**
	 * Depth-first and including the starting actor. It also collects invisible actors. It appends
	 * to the given list and returns it, so calls can chain.
	 */
	private static <T extends Actor> List<T> find(Actor actor, Class<T> type, List<T> found) {
		if (type.isInstance(actor)) found.add(type.cast(actor));
		if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren())
				find(child, type, found);
		return found;
	}

	/** The stock-up button of the first dish on the floor shown in ChooseFoods. */
	private Buttons firstDishStockUp() {
		// Only dishes attached to a stage count, which means the page on show. get() throws if
		// that dish has no STOCKUP button.
		for (ChooseFoods.ItemGroup dish : find(dining.chooseFoodsGroup, ChooseFoods.ItemGroup.class, new ArrayList<>()))
			if (dish.getStage() != null)
				return find(dish, Buttons.class, new ArrayList<>()).stream().filter(b -> b.id == dish.STOCKUP).findFirst().get();
		return null;
	}

	/** The shown button (a call bubble, Buttons, or money, LabelButton) on the first floor. */
	private <T extends Actor> T shownOnFirstFloor(Class<T> type) {
		// Visibility is checked on the actor itself, not on its parents. The first match in tree
		// order wins.
		for (T a : find(dining.floors[0], type, new ArrayList<>()))
			if (a.isVisible()) return a;
		return null;
	}

	/** Goes up to the first floor and sends the waiter to the first customer who calls. */
	private void takeOrder(Player p) {
		// The same drag as in browsing: it brings the first floor into view, at offset -410.
		p.driver.drag(400, 150, 400, 400);
		// Customers must arrive and call before a bubble shows, so the wait is long. The
		// half-second play lets the bubble settle before the tap.
		assertTrue(p.until(60, () -> shownOnFirstFloor(Buttons.class) != null));
		p.play(0.5f);
		p.tap(shownOnFirstFloor(Buttons.class));
	}

	/** Cooking is the kitchen's job: the order is served as if its stations had scored it perfect. */
	private void serveInKitchen(Player p) {
		p.tap(DiningAreaScreen.TOCOOKINGAREA);
		assertTrue(p.until(3, () -> Restaurant.game.currentScreen instanceof CookingAreaScreen));
		p.serve(OrderList.orderList.get(0));
		p.tap(CookingAreaScreen.TODINING);
		assertTrue(p.until(3, () -> Restaurant.game.currentScreen == dining));
	}

	/** The building's offset with level l in view (0 the street, 1 to 7 the floors, 8 the roof), as getFloor sets it. */
	private static float moveY(int l) {
		// Worked values: level 0 gives 0, level 1 gives -410, level 2 gives -797, and the roof
		// (level 8) gives -410 - 7 × 387 = -3119.
		return l == 0 ? 0 : -410 - (l - 1) * 387;
	}

	@Test
	public void browseFloorsByDraggingTheBuilding() {
		Player p = enter(state(TWO_FLOORS));
		dismissBanner(p);
		stockAllAndEnter(p);
		p.driver.drag(400, 150, 400, 400); // pull the building down: the floor above comes
		assertTrue(p.until(2, () -> dining.moveGroup.getY() == -410));
		assertEquals(1, dining.currentFloor);
		p.driver.drag(400, 150, 400, 400);
		// A second pull moves one more floor, 387 further, to -797.
		assertTrue(p.until(2, () -> dining.moveGroup.getY() == -410 - 387));
		p.driver.drag(400, 400, 400, 150); // push it up: back a floor
		assertTrue(p.until(2, () -> dining.moveGroup.getY() == -410));
		// A 50-pixel drag is too short to change floors, so the offset and floor stay at level 1.
		p.driver.drag(400, 300, 400, 250); // a short slow drag stays
		p.play(1);
		assertEquals(-410, dining.moveGroup.getY(), 0);
		assertEquals(1, dining.currentFloor);
	}

	@Test
	public void chooseAndStockDishesStartsTheCustomers() {
		// The day-6 key is added by state, and the original day-2 key is cut out with its comma,
		// so the JSON holds a single RestaurantHistory.
		Player p = enter(state(TWO_FLOORS + ",\"RestaurantHistory\":6").replace("\"RestaurantHistory\":2,", ""));
		dismissBanner(p);
		p.tap(DiningAreaScreen.CHOOSEFOOD);
		assertTrue(p.until(2, () -> dining.chooseFoodsGroup.getParent() != null));
		p.play(1);
		p.tap(722);
		assertEquals(2, dining.chooseFoodsGroup.getLabelState());
		p.tap(721);
		p.tap(firstDishStockUp()); // one dish of the first floor
		assertEquals(1, find(dining.chooseFoodsGroup, Buttons.class, new ArrayList<>()).stream().filter(b -> b.id == 26597).count());
		p.tap(ChooseFoods.NEXT);
		assertEquals(2, dining.chooseFoodsGroup.getLabelState());
		// Leaving by BACK must discard the stock choice. The checks below confirm that nothing is
		// stocked, the button is still there and customers are still off.
		p.tap(ChooseFoods.BACK); // nothing is kept
		assertTrue(p.until(2, () -> dining.chooseFoodsGroup.getParent() == null));
		assertFalse(dining.chooseFoodsGroup.isStockUp());
		assertTrue(dining.chooseFoodButton.isVisible());
		assertFalse(Floor.isPlayCustomerAtFirstFloor);

		stockAllAndEnter(p);
		User user = DiningAreaScreen.user;
		assertTrue(user.isFloorStockFood[0] && user.isFloorStockFood[1]);
		// Element 11 of each food's array is used as its slot in stockedFood.
		assertEquals(1, user.stockedFood[Foods.ColdSandwich[11]]);
		assertEquals(1, user.stockedFood[Foods.Coke[11]]);
		assertEquals(1, user.stockedFood[Foods.GreenSalade[11]]);
		assertEquals(0, user.stockedFood[Foods.SteakFries[11]]); // locked
		assertFalse(dining.chooseFoodButton.isVisible());
		assertTrue(Floor.isPlayCustomerAtFirstFloor);
		// Stocking is what starts customers arriving, within ten seconds here. The two totals must
		// agree, and both floors must get customers.
		assertTrue(p.until(10, () -> user.day.getTotalComeInCustomersCount() > 0));
		assertEquals(user.day.totalCustomers, user.day.getTotalAtFloorCustomersCount());
		assertTrue(user.day.totalCustomers_AtEveryFloor[0] > 0 && user.day.totalCustomers_AtEveryFloor[1] > 0);
		assertTrue(dining.floors[0].isGetCustomers && dining.floors[1].isGetCustomers);
	}

	@Test
	public void dayBannerShowsDayAndEventAndGoesOnATap() {
		// Day 8 is chosen because the existing comment says every fourth day brings an inspection
		// event.
		Player p = enter(state("").replace("\"RestaurantHistory\":2", "\"RestaurantHistory\":8")); // every 4th day an inspection
		DiningAreaScreen.OpenGroup banner = banner();
		assertNotNull(banner);
		// Gives the banner time to build its images and texts before they are read.
		p.play(3);
		List<Object> shown = new ArrayList<>();
		for (SimpleImage image : find(banner, SimpleImage.class, new ArrayList<>()))
			shown.add(image.getRegion());
		assertTrue("day 8", shown.contains(Assets.constant().findRegion("o13")));
		List<String> texts = new ArrayList<>();
		for (Font font : find(banner, Font.class, new ArrayList<>()))
			texts.add(font.getString());
		assertTrue(texts.toString(), texts.contains("9")); // customers to serve on day 8
		assertTrue(texts.toString(), texts.contains("RAT") && texts.contains("INFESTATION"));
		assertTrue(p.passBanner());
		// Once the banner goes, the day's event actor must reach the stage.
		assertTrue(p.until(2, () -> !find(p.stage().getRoot(), SpecialEvent.class, new ArrayList<>()).isEmpty()));
		// The choose-food button must not be both visible and tappable while the event runs.
		assertFalse(dining.chooseFoodButton.isVisible() && p.button(DiningAreaScreen.CHOOSEFOOD) != null);
	}

	@Test
	public void customersSitCallAndTheWaiterTakesTheOrder() {
		Player p = enter(state(""));
		dismissBanner(p);
		stockAllAndEnter(p);
		takeOrder(p);
		assertTrue(p.until(20, () -> OrderList.orderList.size() == 1));
		// Relies on day 2's first order always being a coke, so the order's food array can be
		// compared directly.
		assertEquals(Foods.Coke, OrderList.orderList.get(0).food); // day 2 always starts with a coke
		assertEquals(1, DiningAreaScreen.user.day.orderedCustomers[0]);
		assertTrue(dining.ExclamationMark.isVisible());
	}

	@Test
	public void anOrderForADishNotStockedLosesTheCustomer() {
		Player p = enter(state(""));
		dismissBanner(p);
		p.tap(DiningAreaScreen.CHOOSEFOOD);
		p.play(1);
		p.tap(firstDishStockUp()); // the cold sandwich only: the day's first order, a coke, is not stocked
		p.tap(ChooseFoods.ENTER);
		assertTrue(p.until(3, () -> dining.chooseFoodsGroup.getParent() == null));
		takeOrder(p);
		// The unstocked coke order makes the day lose the customer and pause behind a dialog.
		// Dismissing the dialog must resume play.
		assertTrue(p.until(10, () -> dining.noStockUpDialog.getParent() != null));
		assertEquals(1, DiningAreaScreen.user.day.lostCustomers);
		assertEquals(0, OrderList.orderList.size());
		assertEquals(0, DiningAreaScreen.user.day.orderedCustomers[0]);
		assertTrue(DiningAreaScreen.isPaused);
		p.tap(DiningAreaScreen.NoStockUpFoodDialog.BACK);
		assertTrue(p.until(5, () -> dining.noStockUpDialog.getParent() == null && !DiningAreaScreen.isPaused));
	}

	@Test
	public void collectTheMoneyACustomerLeaves() {
		Player p = enter(state(""));
		dismissBanner(p);
		stockAllAndEnter(p);
		takeOrder(p);
		assertTrue(p.until(20, () -> OrderList.orderList.size() == 1));
		Order order = OrderList.orderList.get(0);
		serveInKitchen(p);
		// The money bubble appears only after the customer has eaten the served dish.
		assertTrue(p.until(60, () -> shownOnFirstFloor(LabelButton.class) != null));
		User user = DiningAreaScreen.user;
		int coins = user.Coins, exp = user.Exp;
		// Read before the tap, because the tap removes the order from the list.
		int money = order.getMoney(), tip = order.getTip();
		assertTrue(money > 0 && tip > 0);
		p.tap(shownOnFirstFloor(LabelButton.class));
		assertEquals(coins + money + tip, user.Coins);
		assertEquals(money + tip, user.day.Income);
		// Either condition passes, since a level-up may reset Exp below its earlier value.
		assertTrue(user.Exp > exp || user.Level > 1);
		assertEquals(1, user.day.doneCustomers[0]);
		assertTrue(OrderList.orderList.isEmpty());
		assertNull(shownOnFirstFloor(LabelButton.class));
	}

	@Test
	public void theLastCustomerEndsTheDayWithItsSummary() {
		// day 7 under way: seven of its eight customers served
		Player p = enter(state("\"day\":{\"state\":2,\"doneCustomers\":[7,0,0,0,0,0,0],\"isFirstCustomer\":true,\"Income\":70,\"Level\":1}").replace("\"RestaurantHistory\":2", "\"RestaurantHistory\":7"));
		dismissBanner(p);
		stockAllAndEnter(p);
		takeOrder(p);
		assertTrue(p.until(20, () -> OrderList.orderList.size() == 1));
		serveInKitchen(p);
		assertTrue(p.until(60, () -> shownOnFirstFloor(LabelButton.class) != null));
		p.tap(shownOnFirstFloor(LabelButton.class));
		assertTrue(p.until(5, () -> dining.closeGroup.getParent() != null));
		User user = DiningAreaScreen.user;
		// Closing the day moves RestaurantHistory to day 8 and sets the day state to 3.
		assertEquals(8, user.RestaurantHistory);
		assertEquals(3, user.day.state);
		p.play(2);
		p.tap(468); // the rating prompt of day 7
		assertTrue(user.isRate);
		List<String> texts = new ArrayList<>();
		for (Font font : find(dining.closeGroup, Font.class, new ArrayList<>()))
			texts.add(font.getString());
		// Income must exceed the saved 70, because the last customer's money and tip are added.
		assertTrue(texts.toString(), texts.contains("+" + user.day.Income) && user.day.Income > 70);
		assertTrue(texts.toString(), texts.contains("8")); // customers of the day
		p.play(2);
		p.tap(DiningAreaScreen.CloseGroup.NEXT);
		// NEXT plays on to the next day in the same screen, and the day state and income start
		// over.
		assertTrue(p.until(15, () -> Restaurant.game.currentScreen == dining && banner() != null));
		assertEquals(1, user.day.state);
		assertEquals(0, user.day.Income);
	}

	@Test
	public void tapTheFlyingSupermanForCoins() {
		Player p = enter(state(""));
		dismissBanner(p);
		DiningAreaScreen.SuperManGroup superman = find(dining.moveGroup, DiningAreaScreen.SuperManGroup.class, new ArrayList<>()).get(0);
		// the player browses to the height it flies at
		int level = 0;
		// Picks the level whose offset puts the flyer's screen y nearest 200. For example, with
		// the flyer at y 1000, level 2 gives 1000 - 797 = 203, which beats level 3 at -184.
		for (int l = 1; l < 9; l++)
			if (Math.abs(superman.getY() + moveY(l) - 200) < Math.abs(superman.getY() + moveY(level) - 200)) level = l;
		// Sets the building offset directly, without dragging.
		dining.getFloor(level);
		SimpleImage body = find(superman, SimpleImage.class, new ArrayList<>()).get(0);
		assertTrue(p.until(20, () -> {
			// Waits until the flyer's horizontal middle is between x 200 and x 600, so the tap
			// lands on it.
			float x = superman.getX() + body.getWidth() / 2;
			return x > 200 && x < 600;
		}));
		int coins = DiningAreaScreen.user.Coins;
		p.tap(body);
		// A tap pays between 10 and 50 coins.
		assertTrue(DiningAreaScreen.user.Coins >= coins + 10 && DiningAreaScreen.user.Coins <= coins + 50);
		assertFalse(DiningAreaScreen.user.day.isFirstTouchSuperMan);
		p.tap(body); // once a day
		// A second tap must not push the total past the 50-coin ceiling from the first tap.
		assertTrue(DiningAreaScreen.user.Coins <= coins + 50);
	}
}
