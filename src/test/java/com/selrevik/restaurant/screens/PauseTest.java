/*
 * Checks that the pause overlay survives a pause and resume through LoadingScreen, and that
 * quitting from it returns to the main menu. It does this from both the dining area and the
 * kitchen. Before each test it reuses MainMenuScreenTest's reset of static state. toDining goes
 * from the menu through PLAY and the banner; the kitchen half first places an order so pausing is
 * allowed.
 */
package com.selrevik.restaurant.screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrevik.restaurant.Player;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.order.OrderList;
import com.selrevik.restaurant.scenes.PauseStage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	@Before
	public void newProcess() throws Exception {
		new MainMenuScreenTest().newProcess();
	}

	@Test
	public void pauseSurvivesAResumeAndQuitsToTheMenuFromDiningAndKitchen() throws Exception {
		Player p = new Player();
		p.start(Player.CREATED);
		toDining(p);
		p.tap(DiningAreaScreen.PAUSE);
		assertTrue(p.stage() instanceof PauseStage);
		p.driver.lifecycle(p.controller::pause);
		p.controller.resume();
		p.driver.frame();
		assertTrue(Restaurant.game.currentScreen instanceof LoadingScreen);
		assertTrue(p.until(5, () -> Restaurant.game.currentScreen instanceof DiningAreaScreen));
		assertTrue(p.stage() instanceof PauseStage);
		// The paused flag is kept through the reload, and quitting clears it.
		assertTrue(DiningAreaScreen.isPaused);
		p.tap(903);
		assertTrue(Restaurant.game.currentScreen instanceof MainMenuScreen);
		assertFalse(DiningAreaScreen.isPaused);

		toDining(p);
		// With no order the kitchen shows its "no orders" hint, which keeps pausing off, so a customer orders first.
		Restaurant.game.getDiningAreaScreen().addOrder(0, 0, false);
		p.tap(DiningAreaScreen.TOCOOKINGAREA);
		assertTrue(p.until(3, () -> Restaurant.game.currentScreen instanceof CookingAreaScreen));
		p.play(1);
		p.tap(CookingAreaScreen.PAUSE);
		assertTrue(p.stage() instanceof PauseStage);
		p.tap(902);
		// This tap closes the pause stage, and the back key reopens it.
		assertFalse(p.stage() instanceof PauseStage);
		p.driver.back();
		assertTrue(p.stage() instanceof PauseStage);
		p.tap(903);
		assertTrue(Restaurant.game.currentScreen instanceof MainMenuScreen);
		// Quitting from the kitchen leaves no orders behind.
		assertTrue(OrderList.orderList.isEmpty());
	}

	private static void toDining(Player p) {
		p.tap(MainMenuScreen.PLAY);
		assertTrue(p.until(20, () -> Restaurant.game.currentScreen instanceof DiningAreaScreen));
		// passBanner reports whether the banner was passed, so failure stops here.
		assertTrue(p.passBanner());
	}
}
