/*
 * Checks that a pause writes the game's state to the save preferences and a new start reads it
 * back, and that a truncated or empty saved state starts a fresh user.
 */
package com.selrevik.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.stuffs.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestaurantStateTest {
	@Test
	public void pauseSavesTheStateAndANewStartLoadsIt() throws Exception {
		// Six rows with only their first food unlocked; after the first row they make seven rows.
		String rows = ",[false,true,true,true,true,true]".repeat(6);
		Player p = new Player();
		p.start(Player.CREATED.replace("\"Name\"", "\"Coins\":1234,\"Level\":7,\"isLockFood\":[[false,false,false,true,true,true]" + rows + "],\"Name\""));
		DiningAreaScreen.user.Coins += 100; // earned while playing
		p.driver.lifecycle(p.controller::pause);
		// The 100 coins added after the start must reach the save: 1234 + 100 = 1334.
		RestaurantState saved = RestaurantState.fromJson(Gdx.app.getPreferences("save").getString("state"));
		assertEquals(1334, saved.user.Coins);

		p.start(); // a new start finds the save
		User user = DiningAreaScreen.user;
		assertEquals("Ann", user.Name);
		assertEquals(1334, user.Coins);
		assertEquals(7, user.Level);
		assertFalse(user.isLockFood[0][2]);
		assertTrue(user.isLockFood[0][3]);
		// The second start reads 2, where a start on a broken or empty state reads 1.
		assertEquals(2, user.CreatGameCount);
	}

	@Test
	public void aBrokenOrEmptySaveStartsAfresh() {
		for (String broken : new String[] {"{\"user\":{\"Name\":\"Ann\",", ""}) {
			new Player().start(broken);
			assertNull(DiningAreaScreen.user.Name);
			assertEquals(User.init_Coins, DiningAreaScreen.user.Coins);
			assertEquals(1, DiningAreaScreen.user.CreatGameCount);
		}
	}
}
