/*
 * Drives the game through a Player from the main menu into UserInfoScreen and checks two paths:
 * naming a new character on the on-screen keyboard, where NEXT stays unavailable until a name is
 * typed and the name and gender end up in DiningAreaScreen.user, and opening a saved player's
 * profile from the dining area, where its texts must show and both RETURE and the Back key lead
 * back. The key helper turns a letter into the keyboard tap that types it, and font searches the
 * stage for visible text.
 */
package com.selrevik.restaurant.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrevik.restaurant.Player;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.utils.Font;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoScreenTest {
	@Before
	public void newProcess() throws Exception {
		// Runs MainMenuScreenTest's own @Before on a throwaway instance, so both test classes
		// start from the same setup.
		new MainMenuScreenTest().newProcess();
	}

	@Test
	public void playWithNoNameCreatesTheCharacterOnTheKeyboardThenGoesToDining() {
		Player p = new Player();
		p.start();
		p.tap(MainMenuScreen.PLAY);
		// Started with no saved state, PLAY must land on UserInfoScreen at once, unlike the second
		// test, where a saved player goes to DiningAreaScreen.
		assertTrue(Restaurant.game.currentScreen instanceof UserInfoScreen);
		p.tap(UserInfoScreen.RIGHTCHOOSE);
		p.play(0.5f);
		assertNull(p.button(UserInfoScreen.NEXT)); // no name yet: NEXT and done are covered
		assertNull(p.button(29));
		p.tap(key('A'));
		p.tap(27); // backspace: empty again
		assertNull(p.button(UserInfoScreen.NEXT));
		for (char c : "BO".toCharArray())
			p.tap(key(c));
		p.tap(28);
		p.tap(key('B'));
		p.tap(28);
		p.tap(UserInfoScreen.NEXT);
		// Only the taps after the backspace may count; the A typed first must not survive into the
		// name.
		assertEquals("BO B", DiningAreaScreen.user.Name);
		// Gender 2 is what the single RIGHTCHOOSE tap must leave.
		assertEquals(2, DiningAreaScreen.user.Gender);
		assertTrue(p.until(20, () -> Restaurant.game.currentScreen instanceof DiningAreaScreen));
	}

	@Test
	public void genderButtonInDiningShowsProfileWithTitlesAndBackReturns() {
		Player p = new Player();
		// Inserts "Level":12 just ahead of "Name" in the CREATED save, so the loaded player has
		// level 12.
		p.start(Player.CREATED.replace("\"Name\"", "\"Level\":12,\"Name\""));
		p.tap(MainMenuScreen.PLAY);
		assertTrue(p.until(20, () -> Restaurant.game.currentScreen instanceof DiningAreaScreen));
		assertTrue(p.passBanner());
		p.tap(28103);
		assertTrue(Restaurant.game.currentScreen instanceof UserInfoScreen);
		p.play(1);
		assertNotNull(font(p.stage().getRoot(), "Ann"));
		assertNotNull(font(p.stage().getRoot(), "12"));
		// A level-12 player must be shown the title at index 2.
		assertNotNull(font(p.stage().getRoot(), UserInfoScreen.levelForDesignation[2]));
		p.tap(UserInfoScreen.RETURE);
		assertTrue(Restaurant.game.currentScreen instanceof DiningAreaScreen);
		// Reopens the profile so the Back key can be checked as a second way out.
		p.tap(28103);
		p.driver.back();
		assertTrue(Restaurant.game.currentScreen instanceof DiningAreaScreen);
	}

	/** The keyboard key that types this letter. */
	private static int key(char letter) {
		// Keys are numbered from 1 in the order of Assets.str: a letter at index 0 gives key 1; a
		// letter not in the string gives 0, since indexOf returns -1.
		return Assets.str.indexOf(letter) + 1;
	}

	private static Font font(Actor actor, String text) {
		// Depth-first over the actor tree, returning the first Font with exactly this text; only
		// the Font's own visibility is checked, not its parents'.
		if (actor instanceof Font && text.equals(((Font) actor).getString()) && actor.isVisible()) return (Font) actor;
		if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) {
			Font found = font(child, text);
			if (found != null) return found;
		}
		return null;
	}
}
