package com.selrevik.restaurant.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrevik.restaurant.Player;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.screens.MainMenuScreen;
import com.selrevik.restaurant.screens.UserInfoScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HintDialogTest {
	private static boolean[] hint() {
		return DiningAreaScreen.user.Hint;
	}

	private static DiningAreaScreen dining() {
		return Restaurant.game.getDiningAreaScreen();
	}

	/** The customer's call bubble (Floor.Talk, a Buttons with the seat as id) shown on the first floor. */
	private static Actor talk() {
		return find(dining().floors[0]);
	}

	private static Actor find(Actor actor) {
		if (!actor.isVisible()) return null;
		if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren()) {
				Actor found = find(child);
				if (found != null) return found;
			}
		return actor instanceof Buttons && ((Buttons) actor).id < 8 ? actor : null;
	}

	@Test
	public void newPlayerFollowsTheFirstHintsFromTheDaysBannerToTheKitchen() {
		Player p = new Player();
		p.start();
		p.tap(MainMenuScreen.PLAY);
		assertTrue(p.until(10, () -> Restaurant.game.currentScreen instanceof UserInfoScreen));
		p.play(1);
		p.tap(UserInfoScreen.LEFTCHOOSE);
		p.play(1);
		p.tap(1); // the name's first letter
		p.play(1);
		p.tap(UserInfoScreen.NEXT);
		assertTrue(p.until(20, () -> Restaurant.game.currentScreen instanceof DiningAreaScreen));
		assertEquals(1, DiningAreaScreen.user.RestaurantHistory);
		assertTrue(p.passBanner()); // the welcome hint comes
		assertTrue(p.until(3, () -> hint()[0] && ChooseFoods.hint.getParent() == dining().constantGroup));
		assertEquals(0, DiningAreaScreen.ButtonState); // the dining buttons wait for the hints
		p.driver.tap(400, 240);
		p.play(1);
		assertTrue(hint()[1]);
		p.driver.tap(400, 240); // the first floor comes into view
		p.play(1);
		assertTrue(hint()[2]);
		p.driver.tap(400, 240); // stars burst over it
		assertTrue(p.until(3, () -> hint()[3] && ChooseFoods.hint.getParent() == dining().constantGroup));
		p.driver.tap(400, 240); // the first customer comes and calls a waiter
		assertTrue(p.until(30, () -> hint()[4]));
		p.play(1);
		Actor talk = talk();
		assertNotNull(talk);
		p.tap(talk); // the waiter goes; the patience hint pauses the day
		assertTrue(p.until(3, () -> hint()[5]));
		p.play(1);
		p.driver.tap(400, 240);
		assertTrue(p.until(20, () -> hint()[6])); // the order flies to the kitchen button
		assertEquals(DiningAreaScreen.TOCOOKINGAREA, DiningAreaScreen.ButtonState);
		p.play(1);
		p.tap(DiningAreaScreen.TOCOOKINGAREA);
		assertTrue(p.until(3, () -> Restaurant.game.currentScreen instanceof CookingAreaScreen));
		assertTrue(hint()[7]);
		assertSame(Restaurant.game.getCookingAreaScreen().constantGroup, ChooseFoods.hint.getParent());
		p.play(1);
		p.driver.tap(272, 38); // the order the hint points at (240,407 sized 64x70) opens its carte
		assertTrue(p.until(2, () -> hint()[8]));
		assertEquals(49, CookingAreaScreen.ButtonState);
	}

	@Test
	public void unfinishedMenuBoardHintsStartOverOnTheNextStart() {
		StringBuilder hints = new StringBuilder();
		for (int i = 0; i < 80; i++)
			hints.append(i > 0 ? "," : "").append(i < 24); // day 2's sequence (20-25) left after hint 23
		MainMenuScreen.isGetDailyBonus = false; // a bonus left owed by an earlier test in this JVM
		Player p = new Player();
		p.start("{\"user\":{\"Name\":\"Ann\",\"RestaurantHistory\":2,\"CurrentHint\":19,\"preTime\":"
				+ System.currentTimeMillis() / 1000 + ",\"Hint\":[" + hints + "]}}");
		for (int i = 20; i < 26; i++)
			assertFalse(hint()[i]);
		assertTrue(hint()[19]);
		assertEquals(15, DiningAreaScreen.user.CurrentHint);
		p.tap(MainMenuScreen.PLAY);
		assertTrue(p.until(20, () -> Restaurant.game.currentScreen instanceof DiningAreaScreen));
		assertTrue(p.passBanner()); // the menu board hint comes again
		assertTrue(p.until(3, () -> hint()[20]));
		assertEquals(DiningAreaScreen.CHOOSEFOOD, DiningAreaScreen.ButtonState);
		p.play(1);
		p.tap(DiningAreaScreen.CHOOSEFOOD);
		assertTrue(p.until(2, () -> hint()[21]));
		assertSame(dining().constantGroup, dining().chooseFoodsGroup.getParent());
	}
}
