package com.selrevik.restaurant.cook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrevik.restaurant.Player;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.order.Items;
import com.selrevik.restaurant.order.Order;
import com.selrevik.restaurant.order.OrderList;
import com.selrevik.restaurant.scenes.MeatProgress;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.screens.MainMenuScreen;
import com.selrevik.restaurant.stuffs.FrenchFry;
import com.selrevik.restaurant.stuffs.Grate;
import com.selrevik.restaurant.stuffs.Lettuce;
import com.selrevik.restaurant.stuffs.Meat;
import com.selrevik.restaurant.stuffs.Minced;
import com.selrevik.restaurant.stuffs.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Cooking at each kitchen station: an order's item is chosen on its recipe card, the station is played by
 * touches, and the bell takes the station's result into the order's score. Music is off in the saved state: the
 * stand-in MediaPlayer's looping can keep a frame from ending.
 */
@RunWith(RobolectricTestRunner.class)
public class StationsTest {
	private final Player p = new Player();

	/**
	 * Starts day 3 with the given kitchenware bought, goes to the kitchen with an order from a customer of floor 1, a
	 * restaurant (11 fast food .. 17 chinese) whose first `foods` foods are unlocked and stocked, so the order is the
	 * newest of them, and opens its ticket.
	 */
	private Order kitchen(int restaurant, int foods, int... kitchenware) {
		StringBuilder locks = new StringBuilder("[[false,false,true,true,true,true],[");
		for (int i = 0; i < 6; i++)
			locks.append(i < foods ? "false" : "true").append(i < 5 ? "," : "]");
		locks.append(",[false,true,true,true,true,true]".repeat(5)).append("]");
		StringBuilder ware = new StringBuilder("[1,2,3,4");
		for (int k : kitchenware)
			ware.append(",").append(k);
		ware.append(",0".repeat(7 - kitchenware.length)).append("]");
		p.start("{\"user\":{\"Name\":\"Ann\",\"Gender\":2,\"RestaurantHistory\":3,\"preTime\":" + System.currentTimeMillis() / 1000
				+ ",\"Hint\":[" + "true,".repeat(79) + "true],\"AvailableFLoorName\":[11," + restaurant + ",0,0,0,0,0],\"isLockFood\":" + locks
				+ ",\"stockedFood\":[" + "99,".repeat(41) + "99],\"AvailableKitchenwareCount\":" + (4 + kitchenware.length)
				+ ",\"AvailableKitchenware\":" + ware + "}}");
		p.tap(MainMenuScreen.PLAY);
		assertTrue(p.until(20, () -> Restaurant.game.currentScreen instanceof DiningAreaScreen));
		assertTrue(p.passBanner());
		Restaurant.game.getDiningAreaScreen().addOrder(1, 0, false);
		Order order = OrderList.orderList.get(OrderList.orderList.size() - 1);
		p.tap(DiningAreaScreen.TOCOOKINGAREA);
		assertTrue(p.until(10, () -> Restaurant.game.currentScreen instanceof CookingAreaScreen));
		p.play(1);
		touch(order.buttonGroup, 45, 30);
		p.play(1);
		return order;
	}

	/** Taps the point (x, y) of the actor where the screen shows it. */
	private void touch(Actor actor, float x, float y) {
		Vector2 at = p.stage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
		p.driver.tap(at.x, at.y);
	}

	/** Swipes over the actor from (x1, y1) to (x2, y2) of its own coordinates: down, one move, up, a frame each. */
	private void swipe(Actor actor, float x1, float y1, float x2, float y2) {
		Vector2 from = p.stage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x1, y1)));
		Vector2 to = p.stage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x2, y2)));
		p.driver.touch(MotionEvent.ACTION_DOWN, from.x, from.y);
		p.driver.touch(MotionEvent.ACTION_MOVE, (from.x + to.x) / 2, (from.y + to.y) / 2);
		p.driver.touch(MotionEvent.ACTION_UP, to.x, to.y);
	}

	/** Rings the bell and tells the score the order's item got. */
	private int bell(Order order, int item) {
		p.tap(CookingAreaScreen.RIGHTOK);
		p.play(0.5f);
		return order.ItemScore[item];
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static CookingAreaScreen kitchen() {
		return Restaurant.game.getCookingAreaScreen();
	}

	@Test
	public void fryerLowersAndLiftsTheBasket() {
		Order order = kitchen(13, 1); // italian: french fries
		p.tap(Items.FRENCHFRY_SNACK);
		p.play(0.5f);
		FrenchFry left = kitchen().fry.frenchFies[0];
		swipe(left.kitchware, 90, 200, 90, 60);
		assertTrue(!left.kitchware.isVisible());
		p.play(6); // the pointer passes the first mark
		swipe(left.progress, 125, 20, 125, 200); // from the timer bar on the basket, which lets touches through
		assertTrue(left.kitchware.isVisible());
		assertTrue(bell(order, 0) > 0);
	}

	@Test
	public void choppingBoardPeelsLettuceAndSlicesTomato() {
		Order order = kitchen(12, 1); // french: green salad of lettuce, tomato and onion
		Actor board = field(kitchen(), "choppingBG");
		p.tap(Items.LETTUCE_SNACK);
		p.play(1);
		Lettuce lettuce = field(kitchen().chopping, "lettuce");
		for (int i = 0; i < 7; i++) { // a leaf comes off with each swipe to the right, with its animation
			swipe(board, 120, 150, 260, 150);
			p.play(0.3f);
		}
		assertTrue(lettuce.isCookDone());
		assertTrue(bell(order, 0) > 0);
		p.tap(Items.TOMATO_SNACK);
		p.play(1);
		for (int i = 0; i < 6; i++) { // a slice with each swipe down
			swipe(board, 150, 250, 150, 120);
			p.play(0.3f);
		}
		assertTrue(bell(order, 1) > 0);
	}

	@Test
	public void choppingBoardDicesHamAndGratesCheese() {
		Order order = kitchen(11, 5); // fast food: ham and cheese omelet
		Actor board = field(kitchen(), "choppingBG");
		p.tap(Items.HAM);
		p.play(1);
		for (int i = 0; i < 15 && !kitchen().chopping.IsCookDone(CookingAreaScreen.choppingState); i++) { // a cut with each swipe down
			swipe(board, 150, 250, 150, 120);
			p.play(0.2f);
		}
		assertTrue(kitchen().chopping.IsCookDone(CookingAreaScreen.choppingState));
		assertTrue(bell(order, 0) > 0);
		p.tap(Items.CHEESE_DISH);
		p.play(1);
		Grate grate = field(kitchen().chopping, "grate");
		Actor[] cheese = field(grate, "Cheese");
		Vector2 at = p.stage().stageToScreenCoordinates(board.localToStageCoordinates(new Vector2(150, 200)));
		p.driver.touch(MotionEvent.ACTION_DOWN, at.x, at.y);
		for (int i = 0; i < 100 && !grate.isCookDone(); i++) { // the cheese is rubbed down and up the grater, within its reach
			Actor piece = cheese[(Integer) field(grate, "index")];
			at.y += piece.getY() - 20 >= 130 ? 20 : -20;
			p.driver.touch(MotionEvent.ACTION_MOVE, at.x, at.y);
		}
		p.driver.touch(MotionEvent.ACTION_UP, at.x, at.y);
		assertTrue(grate.isCookDone());
		assertTrue(bell(order, 1) > 0);
	}

	@Test
	public void choppingBoardMincesTheMeat() {
		Order order = kitchen(17, 3); // chinese: dumplings of scallion, minced meat and the dumpling itself
		p.tap(Items.MINCED);
		p.play(1);
		Minced minced = field(kitchen().chopping, "minced");
		List<Actor> pieces = field(minced, "CurrentImage");
		int[] stage = field(minced, "index");
		for (int i = 0; i < 60 && !minced.isCookDone(); i++) { // each tap chops every piece under the knife one stage more
			int piece = 0;
			while (stage[piece] == 3)
				piece++;
			touch(pieces.get(piece), pieces.get(piece).getWidth() / 2, pieces.get(piece).getHeight() / 2);
			p.play(0.1f);
		}
		assertTrue(minced.isCookDone());
		assertTrue(bell(order, 1) > 0);
	}

	@Test
	public void panFlipsTheMeat() {
		Order order = kitchen(12, 2); // french: steak and fries
		p.tap(Items.BEEFSTEAK);
		p.play(1);
		Meat meat = ((Meat[]) field(kitchen().pan, "meat"))[0];
		MeatProgress progress = meat.progress;
		p.play(3);
		int side = progress.state;
		p.tap((Actor) field(meat, "meat")); // flips it
		p.play(3);
		assertTrue(progress.state != side);
		assertTrue(bell(order, 0) > 0);
	}

	@Test
	public void panPoursTheBatter() {
		kitchen(15, 1); // dessert shop: pancake
		p.tap(Items.BATTER_DESSERT);
		Actor bowl = field(((Meat[]) field(kitchen().pan, "meat"))[0], "bowl");
		assertTrue(p.until(2, bowl::isVisible));
		long start = System.nanoTime();
		assertTrue(p.until(3, () -> !bowl.isVisible()));
		float pour = (System.nanoTime() - start) / 1e9f;
		assertTrue("the bowl poured for " + pour + " s", pour > 0.45f && pour < 1f); // ten steps of 0.06 s
	}

	@Test
	public void drinkIsPoured() {
		Order order = kitchen(14, 1); // drink bar: grape juice
		p.tap(Items.GRAPE);
		p.play(0.5f);
		Drinks drinks = field(kitchen(), "drinks");
		p.tap(drinks.drinkAnimation[0].cup); // the cup in focus
		p.play(3);
		assertTrue(bell(order, 0) > 0);
	}

	@Test
	public void juicerRunsBetweenItsKnobs() {
		Order order = kitchen(14, 4, User.JUICING); // drink bar: blueberry milk
		p.tap(Items.BLUEBERRIES);
		p.play(3); // the blueberries and milk go in
		Juicing juicer = field(kitchen(), "juicingGroup");
		p.tap((Actor) field(juicer, "firstKnob"));
		p.play(3);
		p.tap((Actor) field(juicer, "secondKnob"));
		p.play(0.5f);
		assertTrue(bell(order, 0) > 0);
	}

	@Test
	public void flourBoxDredgesWithSwipes() {
		Order order = kitchen(16, 3, User.DREDGE); // japanese: pork katsu, dredged, then fried
		p.tap(Items.DREDGEMEAT);
		p.play(1);
		Dredge dredge = field(kitchen(), "dredge");
		for (int i = 0; i < 6 && !dredge.IsCookDone(); i++) {
			p.driver.drag(250, 200, 450, 200);
			p.play(0.5f);
		}
		assertTrue(dredge.IsCookDone());
		assertTrue(bell(order, 1) > 0);
	}

	@Test
	public void stockpotCooksTheSoup() {
		Order order = kitchen(13, 3, User.STOCKPOT); // italian: spaghetti
		p.tap(Items.SPAGHETTI);
		p.play(8);
		assertTrue(bell(order, 2) > 0);
	}

	@Test
	public void cakeIsMixedBakedAndDecorated() {
		Order order = kitchen(15, 2, User.MIXER, User.OVEN, User.ORNAMENT); // dessert: cake of milk (mixer), sponge (oven) and cream (decorating), in that order
		assertEquals(null, p.button(Items.CAKE)); // covered until the milk is mixed
		p.tap(Items.MILK);
		p.play(2);
		Mixer mixer = field(kitchen(), "mixer");
		Actor[] mixerSwitch = field(mixer, "On_Off");
		p.tap(mixerSwitch[0]);
		p.play(3);
		p.tap(mixerSwitch[1]);
		p.play(0.5f);
		assertTrue(bell(order, 0) > 0);

		p.play(1);
		p.tap(Items.CAKE);
		p.play(1);
		Oven oven = field(kitchen(), "oven");
		p.tap((Actor) field(oven, "firstKnob"));
		p.play(4);
		p.tap((Actor) field(oven, "secondKnob"));
		p.play(2);
		assertTrue(bell(order, 1) > 0);

		p.play(1);
		Ornament ornament = field(kitchen(), "ornament");
		Actor cake = field(ornament, "Cake"), machine = field(ornament, "MachineGroup");
		p.tap(Items.CAKE_ORN);
		assertTrue(p.until(1, () -> cake.localToStageCoordinates(new Vector2(cake.getWidth() / 2, 0)).x < 800));
		p.tap(cake); // as it slides in, while the machine comes down: no drop, and the machine still comes down
		p.play(1);
		assertEquals(256, machine.getY(), 0);
		for (int i = 0; i < 3; i++) { // three drops, each stopped by a touch on the cake
			p.tap(cake);
			p.play(2);
		}
		assertTrue(bell(order, 2) > 0);
	}
}
