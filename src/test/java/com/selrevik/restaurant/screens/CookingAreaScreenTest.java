package com.selrevik.restaurant.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrevik.restaurant.MiniGame.FireExtinguish;
import com.selrevik.restaurant.Player;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.order.Items;
import com.selrevik.restaurant.order.Order;
import com.selrevik.restaurant.order.OrderList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The kitchen: order tickets and recipe cards, stations, the bell, fires. Orders reach it as the dining room hands them on. */
@RunWith(RobolectricTestRunner.class)
public class CookingAreaScreenTest {
	/** Day 3, the first floor has cold sandwich, coke and hamburger & fries on its menu, and only the hamburgers stocked: every order is one. */
	private static final String BURGERS = Player.CREATED.replace("\"RestaurantHistory\":2", "\"RestaurantHistory\":3,\"isLockFood\":[[false,false,false,true,true,true]"
			+ ",[false,true,true,true,true,true]".repeat(6) + "],\"stockedFood\":[0,0,1" + ",0".repeat(39) + "]");

	/** Plays from the start into the dining room, where seats 0.. of the first floor order (DiningAreaScreen.addOrder, as Floor does), then goes to the kitchen. */
	private static Player kitchen(String state, int orders) {
		Player p = new Player();
		p.start(state);
		p.tap(MainMenuScreen.PLAY);
		assertTrue(p.until(30, () -> Restaurant.game.currentScreen instanceof DiningAreaScreen));
		assertTrue(p.passBanner());
		for (int seat = 0; seat < orders; seat++)
			Restaurant.game.getDiningAreaScreen().addOrder(0, seat, false);
		p.tap(DiningAreaScreen.TOCOOKINGAREA);
		assertTrue(p.until(10, () -> Restaurant.game.currentScreen instanceof CookingAreaScreen));
		p.play(1);
		return p;
	}

	/** Taps the middle of an order's ticket. */
	private static void tapTicket(Player p, Order order) {
		Vector2 at = p.stage().stageToScreenCoordinates(order.buttonGroup.localToStageCoordinates(new Vector2(27, 38)));
		p.driver.tap(at.x, at.y);
	}

	/** A finger put down (action DOWN), moved (MOVE) or lifted (UP) at a stage point, then a frame; Player's taps and drags lift at once. */
	private static void touch(Player p, int action, Vector2 stage) {
		Vector2 at = p.stage().stageToScreenCoordinates(stage.cpy());
		p.driver.touch(action, at.x, at.y);
	}

	@Test
	public void ticketOpensItsRecipeCardAndOrdersPageByFour() {
		Player p = kitchen(Player.CREATED, 5);
		OrderList list = Restaurant.game.getCookingAreaScreen().orderList;
		Order first = OrderList.orderList.get(0), fifth = OrderList.orderList.get(4);
		assertNull(fifth.buttonGroup.getStage()); // four tickets a page
		assertNull(p.button(63));
		tapTicket(p, first);
		p.play(1);
		assertTrue(OrderList.isCarteGroupShowing);
		assertEquals(first, list.getCurrentOrder());
		assertEquals(0, list.carteGroup.getX(), 0);
		assertNotNull(p.button(63)); // the first day's order is a coke: its ingredient button is on the card
		p.tap(OrderList.NEXTORDER);
		p.play(1);
		assertNull(first.buttonGroup.getStage());
		assertNotNull(fifth.buttonGroup.getStage());
		assertFalse(OrderList.isCarteGroupShowing);
		assertNull(p.button(OrderList.NEXTORDER));
		p.tap(OrderList.PREVIOUSORDER);
		p.play(1);
		assertNotNull(first.buttonGroup.getStage());
		assertNull(fifth.buttonGroup.getStage());
	}

	@Test
	public void swipeAlongTheBottomOrAnIngredientSwitchesStation() {
		Player p = kitchen(Player.CREATED, 1);
		assertEquals(1, CookingAreaScreen.currentState); // the fryer
		p.driver.drag(500, 450, 300, 450);
		p.play(1);
		assertEquals(2, CookingAreaScreen.currentState); // the chopping board, next to the left
		p.driver.drag(300, 450, 500, 450);
		p.play(1);
		assertEquals(1, CookingAreaScreen.currentState);
		tapTicket(p, OrderList.orderList.get(0));
		p.play(1);
		p.tap(Items.COKE);
		p.play(1);
		assertEquals(4, CookingAreaScreen.currentState); // the drinks
		assertEquals(-Restaurant.game.getCookingAreaScreen().moveGroup.getX(), 1688 - 210, 1);
	}

	@Test
	public void bellServesTheDrinkScoredThenATouchSendsItToTheTable() {
		Player p = kitchen(Player.CREATED, 1);
		Order coke = OrderList.orderList.get(0);
		tapTicket(p, coke);
		p.play(1);
		p.tap(Items.COKE);
		assertTrue(p.until(8, () -> CookingAreaScreen.isAtDrinksBellGetUp[2])); // the cup is full: the bell rises
		p.tap(CookingAreaScreen.RIGHTOK);
		assertTrue(coke.isOrderDone);
		assertEquals(1, coke.ItemScore[0]);
		assertEquals(1, coke.result); // perfect
		assertEquals(1, DiningAreaScreen.user.day.PerfectCount);
		assertTrue(OrderList.isShowingFoodDoneImage);
		p.play(1);
		p.driver.tap(400, 240);
		p.play(1);
		assertTrue(coke.isShowedDoneImage);
		assertTrue(coke.doneImageGroup.isVisible());
		assertFalse(OrderList.isShowingFoodDoneImage);
		assertFalse(Restaurant.game.getDiningAreaScreen().ExclamationMark.isVisible());
	}

	@Test
	public void meatLeftOnThePanCatchesFireWhichTheExtinguisherPutsOut() {
		Player p = kitchen(BURGERS, 1);
		Order burger = OrderList.orderList.get(0);
		assertEquals(31, burger.food[0]); // the hamburger's patty goes on the pan
		tapTicket(p, burger);
		p.play(1);
		p.tap(Items.MEAT);
		assertTrue(p.until(50, () -> FireExtinguish.isOnFire)); // 40 s to the end of the power bar, then 6 s
		CookingAreaScreen kitchen = Restaurant.game.getCookingAreaScreen();
		FireExtinguish game = null;
		for (Actor actor : kitchen.constantGroup.getChildren())
			if (actor instanceof FireExtinguish) game = (FireExtinguish) actor;
		assertNotNull(game);
		assertTrue(burger.isPanFire);
		p.play(1);
		p.tap(1); // the dialog's OK
		p.play(0.5f);
		touch(p, MotionEvent.ACTION_DOWN, game.extinguisher.localToStageCoordinates(new Vector2(50, 100)));
		Actor[] children = game.getChildren().toArray(Actor.class);
		for (Actor actor : children) {
			if (!(actor instanceof FireExtinguish.Fire)) continue;
			// the extinguisher's place in the game is the finger's on the stage less 300 each way; its puff lands 60 left and 145 up
			touch(p, MotionEvent.ACTION_MOVE, new Vector2(actor.getX() + 368, actor.getY() + 170));
			assertTrue(p.until(6, () -> actor.getParent() == null));
		}
		touch(p, MotionEvent.ACTION_UP, game.extinguisher.localToStageCoordinates(new Vector2(50, 100)));
		assertEquals(-1, CookingAreaScreen.ButtonState);
		p.play(1);
		p.tap(1); // the success dialog's OK
		p.play(0.5f);
		assertFalse(FireExtinguish.isOnFire);
		assertNull(game.getParent());
		p.driver.drag(500, 450, 300, 450); // the kitchen slides again
		p.play(1);
		assertEquals(4, CookingAreaScreen.currentState); // from the pan on to the drinks
	}
}

