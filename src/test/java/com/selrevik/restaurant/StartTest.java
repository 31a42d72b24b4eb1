/*
 * Starts the game with a plain Launcher and no saved state given, and checks that it reaches the
 * main menu with the user state loaded.
 */
package com.selrevik.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrevik.restaurant.host.Launcher;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.screens.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startReachesMainMenuWithStateLoaded() {
		new Launcher().start();
		assertTrue(Restaurant.game.currentScreen instanceof MainMenuScreen);
		// The count reads 1 on this start.
		assertEquals(1, DiningAreaScreen.user.CreatGameCount);
	}
}
