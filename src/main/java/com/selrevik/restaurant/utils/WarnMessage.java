/*
 * Shows a red message centred horizontally at height 400 that fades as it is drawn and removes
 * itself once nearly transparent.
 */
package com.selrevik.restaurant.utils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrevik.restaurant.assets.Assets;

public class WarnMessage extends Actor {
	private String message = " ";
	private float alpha = 1;
	public static final int FontScale = 1;

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		Assets.font().setScale(FontScale);
		Assets.font().setColor(255f / 256, 0f, 0f, alpha);
		// Drops 0.005 per draw, so fading from 1 to below 0.1 takes about 180 draws.
		alpha -= 0.005;
		Assets.font().draw(batch, message, getMessageX(),
				400);
		if (alpha < 0.1f)
			this.remove();
	}

	@Override
	public boolean remove() {
		// Resets alpha only when actually detached, so a re-added message fades from full again.
		if (super.remove()) {
			alpha = 1;
			return true;
		} else
			return false;
	}

	public float getMessageX() {
		return (800 - Assets.font().getBounds(message).width) / 2;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
