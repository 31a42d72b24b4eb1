package com.selrevik.restaurant.screens;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selrevik.restaurant.Player;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.scenes.PauseStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiningAreaScreenTest {
	@Test
	public void playReachesDiningWhereKitchenPauseAndChooseFoodWork() {
		Player p = new Player();
		p.start(Player.CREATED);
		p.tap(MainMenuScreen.PLAY);
		assertTrue(p.until(20, () -> Restaurant.game.currentScreen instanceof DiningAreaScreen));
		DiningAreaScreen dining = (DiningAreaScreen) Restaurant.game.currentScreen;
		p.play(3);
		p.driver.tap(400, 240); // the day's banner goes
		p.play(2);
		p.tap(801);
		assertTrue(p.until(3, () -> Restaurant.game.currentScreen instanceof CookingAreaScreen));
		p.play(1);
		p.tap(1);
		assertTrue(p.until(3, () -> Restaurant.game.currentScreen == dining));
		p.play(1);
		p.tap(802);
		assertTrue(p.until(2, () -> p.stage() instanceof PauseStage));
		p.tap(902);
		assertTrue(p.until(2, () -> !(p.stage() instanceof PauseStage)));
		p.tap(807);
		p.play(1);
		assertNotNull(p.button(846));
	}
}
