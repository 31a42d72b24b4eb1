package com.selrevik.restaurant.flash;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selrevik.restaurant.scenes.TextureAtlas;

import java.util.Arrays;

/**
 * Plays one layer of a FlashPlayer: picks the key frame for a time, tweens toward the next key
 * frame when it shows the same element, and draws the frame's region. Nothing is drawn before
 * the layer's first key frame; after the last one the last frame is held.
 */
public class LayerPlayer {

	public final Layer layer;
	private final FlashPlayer owner;
	/** Region of each key frame: as the file names them, and as changeRegion leaves them. */
	private final TextureRegion[] defaultRegions;
	private final TextureRegion[] regions;
	private String[] select;

	/** Key frame at or before the last time asked for. */
	private int index = 0;
	private boolean isShow = false;
	/** Set by a backward play that ends on the first frame instead of the last. */
	private boolean isEndAtStart = false;
	private float x, y, scaleX, scaleY, rotation, alpha;

	public LayerPlayer(Layer layer, TextureAtlas texture, FlashPlayer owner) {
		this.layer = layer;
		this.owner = owner;
		regions = new TextureRegion[layer.frames.length];
		for (int i = 0; i < regions.length; i++) {
			regions[i] = texture.findRegion(layer.frames[i].region);
		}
		defaultRegions = regions.clone();
	}

	public void updataLayer(float runTime) {
		isEndAtStart = false;
		seek(runTime);
	}

	/**
	 * @param isEndAtStart
	 *            true when the player stops at the start, so drawLayerEnd shows the first frame
	 */
	public void updataLayerBack(float runTime, boolean isEndAtStart) {
		this.isEndAtStart = isEndAtStart;
		seek(runTime);
	}

	private void seek(float time) {
		KeyFrame[] frames = layer.frames;
		while (index < frames.length - 1 && frames[index + 1].time <= time)
			index++;
		while (index > 0 && frames[index].time > time)
			index--;
		KeyFrame frame = frames[index];
		isShow = frame.time <= time;
		x = frame.x;
		y = frame.y;
		scaleX = frame.scaleX;
		scaleY = frame.scaleY;
		rotation = frame.rotation;
		alpha = frame.alpha;
		if (isShow && index < frames.length - 1 && frames[index + 1].element.equals(frame.element)) {
			KeyFrame next = frames[index + 1];
			float p = (time - frame.time) / (next.time - frame.time);
			x += (next.x - frame.x) * p;
			y += (next.y - frame.y) * p;
			scaleX += (next.scaleX - frame.scaleX) * p;
			scaleY += (next.scaleY - frame.scaleY) * p;
			rotation += (next.rotation - frame.rotation) * p;
			alpha += (next.alpha - frame.alpha) * p;
		}
	}

	public void reset() {
		index = 0;
	}

	public void resetBack() {
		index = layer.frames.length - 1;
	}

	public void drawLayer(SpriteBatch batch, float x, float y) {
		drawLayer(batch, x, y, 0, 0, 0);
	}

	/**
	 * Draws the frame turned by rotation degrees about (x + rotationX, y + rotationY).
	 */
	public void drawLayer(SpriteBatch batch, float x, float y, float rotationX, float rotationY, float rotation) {
		TextureRegion region = regions[index];
		if (!isShow || alpha <= 0)
			return;
		if (select != null && !Arrays.asList(select).contains(layer.frames[index].element))
			return;
		float width = region.getRegionWidth();
		float height = region.getRegionHeight();
		// Centre of the region relative to the pivot, turned with the whole animation.
		owner.rotate.set(this.x + width / 2 - rotationX, this.y + height / 2 - rotationY).rotate(rotation);
		Color color = batch.getColor();
		if (alpha != 1)
			batch.setColor(color.r, color.g, color.b, color.a * alpha);
		batch.draw(region, x + rotationX + owner.rotate.x - width / 2, y + rotationY + owner.rotate.y - height / 2,
				width / 2, height / 2, width, height, scaleX, scaleY, this.rotation + rotation);
		if (alpha != 1)
			batch.setColor(color);
	}

	public void drawLayerEnd(SpriteBatch batch, float x, float y) {
		drawLayerEnd(batch, x, y, 0, 0, 0);
	}

	public void drawLayerEnd(SpriteBatch batch, float x, float y, float rotationX, float rotationY, float rotation) {
		index = isEndAtStart ? 0 : layer.frames.length - 1;
		seek(layer.frames[index].time);
		drawLayer(batch, x, y, rotationX, rotationY, rotation);
	}

	/** Draws every key frame of this layer with the named region. */
	public void changeRegion(TextureAtlas texture, String regionName) {
		Arrays.fill(regions, texture.findRegion(regionName));
	}

	/** Draws the key frames that show elementName with the named region. */
	public void changeRegion(TextureAtlas texture, String regionName, String elementName) {
		TextureRegion region = texture.findRegion(regionName);
		for (int i = 0; i < regions.length; i++) {
			if (layer.frames[i].element.equals(elementName))
				regions[i] = region;
		}
	}

	/** Element source[i] is drawn with region des[i]. */
	public void changeRegion(TextureAtlas texture, String[] source, String[] des) {
		for (int i = 0; i < source.length; i++) {
			changeRegion(texture, des[i], source[i]);
		}
	}

	/** Element source[i] is drawn with region des[i] + suffix. */
	public void changeRegion(TextureAtlas texture, String[] source, String[] des, String suffix) {
		for (int i = 0; i < source.length; i++) {
			changeRegion(texture, des[i] + suffix, source[i]);
		}
	}

	/** Back to the regions the file names. */
	public void defaultRegion() {
		System.arraycopy(defaultRegions, 0, regions, 0, regions.length);
	}

	/** Only the named elements are drawn from now on. */
	public void selectRegion(String[] source) {
		select = source;
	}
}
