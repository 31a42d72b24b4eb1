/*
 * Plays from a created save into the dining room, then checks several dining controls in turn. A
 * tap beside the shop leaves the shop off the stage, and the kitchen round trip comes back to the
 * same screen. The pause stage opens and closes, and choose-food opens its panel. Each step waits
 * with until before the next tap, because screen changes take frames.
 */
package com.selrevik.restaurant.screens;

import static org.junit.Assert.assertNull;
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
		// Kept so that the return from the kitchen can be checked by identity, meaning the same
		// screen instance and not a fresh one.
		DiningAreaScreen dining = (DiningAreaScreen) Restaurant.game.currentScreen;
		assertTrue(p.passBanner());
		p.driver.tap(690, 400); // beside the shop button, at its 0.9 scale
		p.play(0.5f);
		assertNull(dining.Shop.getParent());
		p.tap(DiningAreaScreen.TOCOOKINGAREA);
		assertTrue(p.until(10, () -> Restaurant.game.currentScreen instanceof CookingAreaScreen));
		p.tap(1);
		// Reference equality: the dining screen object made on entry is reused, not rebuilt.
		assertTrue(p.until(10, () -> Restaurant.game.currentScreen == dining));
		p.tap(DiningAreaScreen.PAUSE);
		assertTrue(p.until(10, () -> p.stage() instanceof PauseStage));
		p.tap(902);
		assertTrue(p.until(10, () -> !(p.stage() instanceof PauseStage)));
		p.tap(DiningAreaScreen.CHOOSEFOOD);
		assertTrue(p.until(10, () -> p.button(846) != null));
	}
}
