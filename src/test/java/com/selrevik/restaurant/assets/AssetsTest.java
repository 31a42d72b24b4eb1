/*
 * Starts the game and checks its assets: each region regions.txt lists, the fonts, sounds 1 to 46,
 * music 1 to 5, and that sound calls block while the Sound's monitor is held.
 */
package com.selrevik.restaurant.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.selrevik.restaurant.host.Launcher;
import com.selrevik.restaurant.scenes.TextureAtlas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

	/** regions.txt: per line an atlas, then every region name that the code looks up in it. */
	@Test
	public void loadAllFindsEveryAtlasRegionFontSoundAndMusic() throws Exception {
		new Launcher().start();
		assertTrue(Assets.update());
		List<String> missing = new ArrayList<String>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("regions.txt")))) {
			for (String line; (line = in.readLine()) != null;) {
				String[] names = line.split(" ");
				String file = "atlas/" + names[0] + ".atlas";
				// Loading is read straight from its file; every other atlas comes from the
				// manager, whose get throws if it was not loaded.
				TextureAtlas atlas = names[0].equals("Loading") ? new TextureAtlas(Gdx.files.internal(file)) : Assets.manager.get(file, TextureAtlas.class);
				for (int i = 1; i < names.length; i++)
					if (atlas.findRegion(names[i]) == null) missing.add(file + " " + names[i]);
			}
		}
		// Comparing the list's text shows every missing name in the failure message.
		assertEquals("[]", missing.toString());
		assertTrue(Assets.constant().findRegions("fr").size > 0);
		assertNotNull(Assets.font());
		assertNotNull(Assets.font_alger());
		assertNotNull(Assets.font_dirty());
		for (int i = 1; i <= 46; i++)
			assertNotNull("sound " + i, Audios.getSound(i));
		for (int i = 5; i >= 1; i--)
			Audios.playMusic(i);
		// Any message the Audios tag logged while fetching or playing counts as a failure.
		assertEquals(0, ShadowLog.getLogsForTag("Audios").size());
	}

	/** The activity's sound thread plays a Sound that the game stops and loops: each of those calls waits for the Sound's lock. */
	@Test
	public void soundCallsWaitForTheSoundsLock() throws Exception {
		Launcher launcher = new Launcher();
		launcher.start();
		Sound sound = Audios.getSound(30);
		for (Runnable call : new Runnable[] { () -> Audios.stopSound(30), () -> Audios.loopSound(30), () -> launcher.controller.get().playSound(sound) }) {
			Thread game = new Thread(call);
			// Holding the Sound's monitor, the test starts the call and waits until it blocks or
			// ends; it must still be alive, so it waited for the lock.
			synchronized (sound) {
				game.start();
				while (game.isAlive() && game.getState() != Thread.State.BLOCKED)
					Thread.sleep(10);
				assertTrue(game.isAlive());
			}
			// Released, the call can finish before the next one starts.
			game.join();
		}
	}
}
