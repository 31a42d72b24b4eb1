package com.selrevik.restaurant.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrevik.restaurant.MiniGame.BeatRats;
import com.selrevik.restaurant.MiniGame.WashDishes;
import com.selrevik.restaurant.Player;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.order.Order;
import com.selrevik.restaurant.order.OrderList;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.screens.MainMenuScreen;
import com.selrevik.restaurant.stuffs.User;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialEventTest {
	private final Player p = new Player();

	/** Starts on the given day, plays into the dining room and dismisses the day's banner once it takes taps. */
	private void openDay(String fields) {
		Foods.isGetAllFood = false; // as in a new process, after a critic who paused the dining room
		DiningAreaScreen.isPaused = false;
		p.start(Player.CREATED.replace("\"RestaurantHistory\":2", fields));
		p.tap(MainMenuScreen.PLAY);
		assertTrue(p.until(20, () -> Restaurant.game.currentScreen instanceof DiningAreaScreen));
		assertTrue(p.passBanner());
	}

	/** Claims the result's reward and plays until the dining stage takes the touches again. */
	private void claim(int event) {
		assertTrue(p.until(30, () -> SpecialEvent.eventState == event));
		assertTrue(p.until(5, () -> p.button(893) != null));
		p.tap(893);
	}

	@Test
	public void foodCriticComesOrdersThreeDishesAndRewards() {
		// day 5, with the cold sandwich and the coke stocked on an earlier day
		openDay("\"RestaurantHistory\":5,\"stockedFood\":[1,1" + ",0".repeat(40) + "]");
		User user = DiningAreaScreen.user;
		criticOrders();
		p.tap(SpecialEvent.OK);
		assertTrue(p.until(5, () -> p.button(DiningAreaScreen.TOCOOKINGAREA) != null));
		p.tap(DiningAreaScreen.TOCOOKINGAREA);
		assertTrue(p.until(3, () -> Restaurant.game.currentScreen instanceof CookingAreaScreen));
		// Cooking is the kitchen's job: each dish is served to the critic as if its stations had scored it perfect.
		for (Order order : new ArrayList<>(OrderList.orderList))
			p.serve(order);
		int money = SpecialEvent.FoodieMoney, xp = SpecialEvent.FoodieXp, coins = user.Coins, diamonds = user.Diamonds;
		assertTrue(money > 0);
		// he eats in the dining room and leaves his grade
		claim(SpecialEvent.GOURMETRESULT);
		assertEquals(1, SpecialEvent.result);
		assertEquals(coins + 3 * money, user.Coins);
		assertEquals(diamonds + 1, user.Diamonds);
		assertEquals(6, user.RestaurantHistory);
		assertTrue(p.until(5, () -> p.button(DiningAreaScreen.CloseGroup.NEXT) != null));
	}

	/** The critic walks in, sits at the third desk of a row and calls the waiter; a tap on his call takes his three orders. */
	private void criticOrders() {
		assertTrue(p.until(60, () -> call() != null));
		p.driver.drag(400, 150, 400, 400); // up to his floor
		assertTrue(p.until(3, () -> Restaurant.game.diningAreaScreen.moveGroup.getY() == -410));
		p.tap(call());
		assertTrue(p.until(30, () -> p.button(SpecialEvent.OK) != null));
		assertEquals(3, OrderList.orderList.size());
	}

	/** With one dish of his floor stocked, the critic orders it three times. */
	@Test
	public void foodCriticOrdersTheOnlyDishStocked() {
		openDay("\"RestaurantHistory\":5,\"stockedFood\":[1" + ",0".repeat(41) + "]");
		criticOrders();
		for (Order order : OrderList.orderList)
			assertSame(Foods.ColdSandwich, order.food);
	}

	/** With nothing of his floor stocked, the critic orders from its unlocked dishes, his second order unlike the first. */
	@Test
	public void foodCriticOrdersUnlockedDishesWhenNothingIsStocked() {
		openDay("\"RestaurantHistory\":5");
		criticOrders();
		assertNotSame(OrderList.orderList.get(0).food, OrderList.orderList.get(1).food);
		for (Order order : OrderList.orderList)
			assertTrue(order.food == Foods.ColdSandwich || order.food == Foods.Coke);
	}

	/** The critic's call bubble (seat 2 or 6 of a floor), where a tap reaches it. */
	private Actor call() {
		for (int seat = 2; seat <= 6; seat += 4) {
			Actor b = p.button(seat);
			for (Actor a = b; a != null; a = a.getParent())
				if (a instanceof Floor) return b;
		}
		return null;
	}

	@Test
	public void ratInfestationIsBeatenByTapsOnTheRats() {
		openDay("\"RestaurantHistory\":4,\"CleanerEvent\":3");
		assertTrue(p.until(10, () -> p.button(SpecialEvent.OK) != null));
		User user = DiningAreaScreen.user;
		p.tap(SpecialEvent.OK);
		for (int i = 0; i < 100 && SpecialEvent.eventState == SpecialEvent.RAT; i++)
			if (p.until(3, () -> rat() != null)) p.tap(rat());
		int coins = user.Coins, diamonds = user.Diamonds;
		claim(SpecialEvent.RATRESULT);
		assertTrue(p.until(3, () -> p.button(DiningAreaScreen.CHOOSEFOOD) != null));
		assertEquals(1, SpecialEvent.result);
		assertEquals(coins + 15, user.Coins);
		assertEquals(diamonds + 1, user.Diamonds);
	}

	@Test
	public void healthInspectionIsPassedByScrubbingThePlates() {
		openDay("\"RestaurantHistory\":4,\"CleanerEvent\":4");
		assertTrue(p.until(10, () -> p.button(SpecialEvent.OK) != null));
		User user = DiningAreaScreen.user;
		p.tap(SpecialEvent.OK);
		assertTrue(p.until(5, () -> p.stage().hit(257, 200, true) != null && p.stage().hit(257, 200, true).getParent() instanceof WashDishes.Plate));
		for (int i = 0; i < 30 && SpecialEvent.eventState == SpecialEvent.CLEAR; i++) {
			// the touch and the sponge's corners over the plate's nine stains, two or three at a time
			scrub(237, 200, 506, 140, 523, 249, 266, 306, 390, 135);
		}
		int coins = user.Coins;
		claim(SpecialEvent.CLEARRESULT);
		assertTrue(p.until(3, () -> p.button(DiningAreaScreen.CHOOSEFOOD) != null));
		assertEquals(coins + 20 - 5 * SpecialEvent.result, user.Coins);
	}

	/** Puts a finger on the plate beside the first point, then holds it on each point (stage coordinates) for half a second. */
	private void scrub(float... points) {
		touch(MotionEvent.ACTION_DOWN, points[0] + 20, points[1]);
		for (int i = 0; i < points.length; i += 2) {
			long end = System.nanoTime() + 450_000_000L;
			while (System.nanoTime() < end)
				touch(MotionEvent.ACTION_MOVE, points[i], points[i + 1]);
		}
		touch(MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1]);
		p.play(0.3f);
	}

	/** A finger down, moved or lifted at a stage point. */
	private void touch(int action, float x, float y) {
		p.driver.touch(action, x, 480 - y);
	}

	/** A running rat's image whose middle is on the screen. */
	private Actor rat() {
		return rat(p.stage().getRoot());
	}

	private Actor rat(Actor a) {
		if (a instanceof BeatRats.Rat && a.isVisible() && !((BeatRats.Rat) a).isDead) {
			Actor image = ((BeatRats.Rat) a).rat[0];
			Vector2 at = image.localToStageCoordinates(new Vector2(50, 50));
			return at.x > 20 && at.x < 780 && at.y > 20 && at.y < 390 ? image : null;
		}
		if (a instanceof Group)
			for (Actor c : ((Group) a).getChildren()) {
				Actor found = rat(c);
				if (found != null) return found;
			}
		return null;
	}
}
