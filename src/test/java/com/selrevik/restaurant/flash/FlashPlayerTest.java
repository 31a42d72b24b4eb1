/*
 * Plays the woman customer's flash animation and checks where one texture region is drawn at three
 * run times. The launcher has to start before the flash assets load, and loading must finish
 * before the atlas lookup. The batch's draw override records the brow's position instead of
 * rendering it.
 */
package com.selrevik.restaurant.flash;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlashPlayerTest {
	/**
	 * Starts as NaN so that a frame which never draws the brow fails the check instead of passing
	 * on leftover coordinates.
	 */
	private final Vector2 drawn = new Vector2(Float.NaN, Float.NaN);

	/** Flash/Woman.xml walks the brow in from x 926 at 0 s to 26 at 7.5 s, then lowers it from y 120 to 102 by 8.5 s. */
	@Test
	public void customerFlashLoadedByTheGameMovesAsItsFileSays() {
		new Launcher().start();
		Assets.loadFlash();
		Assets.finishLoading();
		final TextureRegion brow = Assets.floor().findRegion("Woman-Brow-01");
		SpriteBatch batch = new SpriteBatch() {
			@Override
			public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
				// Compares by identity, so only the brow region is recorded, and its last draw in
				// a frame is the one kept.
				if (region == brow) drawn.set(x, y);
			}
		};
		FlashPlayer woman = new FlashPlayer(Assets.womanXml(), Assets.floor(), new Vector2(0, 0), false);
		woman.play();
		woman.drawFlash(batch);
		assertEquals(new Vector2(926, 120), drawn);
		// Run time is now 7.5 s, the end of the walk, so x has reached 26 while y is still 120.
		woman.updateRunTime(7.5f);
		woman.drawFlash(batch);
		assertEquals(new Vector2(26, 120), drawn);
		woman.updateRunTime(0.5f);
		woman.drawFlash(batch);
		// The run times add up to 8 s, halfway from 7.5 s to 8.5 s, so y is 120 - 18 × 0.5 = 111.
		assertEquals(new Vector2(26, 111), drawn);
	}
}
