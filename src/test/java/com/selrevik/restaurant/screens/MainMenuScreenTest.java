/*
 * Drives the game under Robolectric through a Player to check the main menu. It covers four cases:
 * a resume passes through LoadingScreen back to the menu with the settings panel still open, and
 * the settings switches turn music and sound off and are saved. The back key opens the exit dialog
 * with its full-screen ad, and rating opens the store page and keeps the flag. Each test taps
 * widgets by id, advances time with play, then checks static game state, the started intent or the
 * "save" preferences. The helpers read private library and game fields by reflection.
 */
package com.selrevik.restaurant.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidAudio;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.doodlemobile.gamecenter.Platform;
import com.selrevik.restaurant.Player;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.scenes.SettingGroup;
import com.selrevik.restaurant.scenes.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainMenuScreenTest {
	/** A device starts each game in a new process; here statics outlive the previous test's game. */
	@Before
	public void newProcess() throws Exception {
		// Game state lives in statics that outlive the previous test's game, so this flag is put
		// back to false before every test.
		MainMenuScreen.isGetDailyBonus = false;
		// The ad flag is private, so it is reset by reflection; without it a test could start with
		// the ad already showing and break the exit-dialog checks.
		Field adShowing = Platform.class.getDeclaredField("fullScreenSmallShowing");
		adShowing.setAccessible(true);
		adShowing.set(null, false);
	}

	@Test
	public void firstStartShowsLoadingThenMenuAndAResumeComesBackThroughLoading() throws Exception {
		Player p = new Player();
		p.start();
		assertTrue(Restaurant.game.currentScreen instanceof MainMenuScreen);
		p.tap(MainMenuScreen.SETTING);
		p.driver.lifecycle(p.controller::pause);
		p.controller.resume();
		// One frame after the resume must already show LoadingScreen, not the menu.
		p.driver.frame();
		assertTrue(Restaurant.game.currentScreen instanceof LoadingScreen);
		assertTrue(p.until(5, () -> Restaurant.game.currentScreen instanceof MainMenuScreen));
		p.play(0.5f);
		// The settings panel opened before the pause is still up after the reload.
		assertNotNull(p.button(SettingGroup.BACK));
	}

	@Test
	public void settingsTurnMusicAndSoundOffAndShowCredits() throws Exception {
		Player p = new Player();
		p.start(Player.CREATED);
		p.tap(MainMenuScreen.SETTING);
		p.play(0.5f);
		List<SwitchButton> switches = new ArrayList<>();
		// The search is depth-first, so the switches come in stage order; the taps below rely on
		// the first being music and the second sound.
		find(p.stage().getRoot(), switches);
		assertNotNull(music());
		// peek gives each switch's last child, which is the part that is tapped.
		p.tap(switches.get(0).getChildren().peek()); // music off
		p.tap(switches.get(1).getChildren().peek()); // sound off
		assertFalse(Restaurant.state.music);
		assertFalse(Restaurant.state.sound);
		// With music off, Audios holds no music object.
		assertNull(music());
		p.play(0.5f);
		List<?> played = played();
		// Clearing the live record means any sound played from here on would show up, so the
		// credits round trip must play none.
		played.clear();
		p.tap(SettingGroup.CREDITS);
		p.play(0.5f);
		assertTrue(played.isEmpty());
		p.tap(SettingGroup.BACK_CREDITS);
		p.play(0.5f);
		p.tap(SettingGroup.BACK);
		p.play(0.5f);
		assertNull(p.button(SettingGroup.BACK));
		p.driver.lifecycle(p.controller::pause);
		String saved = Gdx.app.getPreferences("save").getString("state");
		// The saved string is the failure message, so a failing run prints what was written.
		assertTrue(saved, saved.contains("\"music\":false") && saved.contains("\"sound\":false"));
	}

	@Test
	public void backOpensTheExitDialogWithItsAdAndYesEndsTheGameAndMoreGamesAsks() throws Exception {
		Player p = new Player();
		p.start(Player.CREATED);
		p.tap(MainMenuScreen.MOREGAME);
		p.play(0.2f);
		assertTrue(ShadowLog.getLogsForTag("Platform").stream().anyMatch(l -> l.msg.equals("more games")));
		p.driver.back();
		p.play(0.5f);
		// The back key brings up the ad together with the exit dialog; NO must close both.
		assertTrue(Platform.isFullScreenSmallShowing());
		p.tap(MainMenuScreen.EXIT_NO);
		p.play(0.5f);
		assertFalse(Platform.isFullScreenSmallShowing());
		assertNull(p.button(MainMenuScreen.EXIT_YES));
		p.driver.back();
		p.play(0.5f);
		p.tap(MainMenuScreen.EXIT_YES);
		p.play(0.5f);
		// YES finishes the activity itself.
		assertTrue(p.controller.get().isFinishing());
	}

	@Test
	public void rateFromTheMenuAndFromTheDayEndOpensTheStorePageAndIsKept() throws Exception {
		Player p = new Player();
		p.start(Player.CREATED.replace("\"RestaurantHistory\":2", "\"RestaurantHistory\":3"));
		p.tap(MainMenuScreen.RATE);
		assertStorePage(p);
		p.tap(MainMenuScreen.PLAY);
		assertTrue(p.until(20, () -> Restaurant.game.currentScreen instanceof DiningAreaScreen));
		assertTrue(p.passBanner());
		// The day's last customer has paid: the game closes the day as CoinAnimation does.
		DiningAreaScreen dining = Restaurant.game.getDiningAreaScreen();
		// Darkening, attaching closeGroup and opening it are done in this order to match the day
		// end.
		dining.getDark();
		dining.constantGroup.addActor(dining.closeGroup);
		dining.closeGroup.open();
		p.play(1);
		p.tap(468);
		assertStorePage(p);
		assertTrue(DiningAreaScreen.user.isRate);
		p.driver.lifecycle(p.controller::pause);
		// The rate flag reaches the saved state only once the pause has been delivered.
		assertTrue(Gdx.app.getPreferences("save").getString("state").contains("\"isRate\":true"));
	}

	private static void assertStorePage(Player p) {
		// Each call takes the next recorded intent, so the second check sees the day-end rate
		// rather than the menu one.
		Intent intent = shadowOf(p.controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=" + p.controller.get().getPackageName(), intent.getDataString());
	}

	private static void find(Actor actor, List<SwitchButton> found) {
		// A SwitchButton's own children are not searched.
		if (actor instanceof SwitchButton) found.add((SwitchButton) actor);
		else if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren())
			find(child, found);
	}

	private static Object music() throws Exception {
		Field f = Audios.class.getDeclaredField("music");
		f.setAccessible(true);
		// The field is static, so null is passed as the instance.
		return f.get(null);
	}

	/** The sounds the sound pool has played (Robolectric's record). */
	private static List<?> played() throws Exception {
		Field pool = AndroidAudio.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		// The private sound pool's Robolectric shadow holds the played-sounds list, and the caller
		// gets that list itself, not a copy.
		ShadowSoundPool shadow = Shadow.extract(pool.get(Gdx.audio));
		Field f = ShadowSoundPool.class.getDeclaredField("playedSounds");
		f.setAccessible(true);
		return (List<?>) f.get(shadow);
	}
}
