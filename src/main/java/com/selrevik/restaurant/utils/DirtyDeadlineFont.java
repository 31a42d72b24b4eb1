/*
 * Renders a string as a scene2d actor using the dirty font from Assets, positioned by its public x
 * and y fields instead of the Actor position. draw() applies the actor's X scale and a colour
 * built from the stored components over 256. It then draws a single line or, once setFontWidth
 * gives a non-zero width, text wrapped to that width.
 */
package com.selrevik.restaurant.utils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrevik.restaurant.assets.Assets;

public class DirtyDeadlineFont extends Actor {
	private String str;
	public float x;
	public float y;

	private int drawWidth;
	private float blue;
	private float red;
	private float green;
	private boolean isSetAlpha;

	public DirtyDeadlineFont(String string, float x, float y) {
		str = string;
		this.x = x;
		this.y = y;
		drawWidth = 0;
		isSetAlpha = false;
		this.setTouchable(null);
	}

	public DirtyDeadlineFont(float x, float y) {
		this.x = x;
		this.y = y;
		str = new String();
		drawWidth = 0;
		isSetAlpha = false;
		this.setTouchable(null);
	}

	public DirtyDeadlineFont(String string) {
		str = string;
		x = 0;
		y = 0;
		drawWidth = 0;
		isSetAlpha = false;
		this.setTouchable(null);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		Assets.font_dirty().setScale(this.getScaleX());
		// Alpha follows the parent's colour until setAlpha() is called, after which this actor's
		// own colour alpha is used, so actions fading this actor need that call first.
		if (!isSetAlpha)
			Assets.font_dirty().setColor(red / 256, green / 256, blue / 256,
					this.getParent().getColor().a);
		else if (isSetAlpha)
			Assets.font_dirty().setColor(red / 256, green / 256, blue / 256,
					this.getColor().a);
		if (drawWidth == 0)
			Assets.font_dirty().draw(batch, str, x, y);
		else
			Assets.font_dirty().drawWrapped(batch, str, x, y, drawWidth);
	}

	public void setFontWidth(int width) {
		drawWidth = width;
	}

	public void setAlpha() {
		isSetAlpha = true;
	}

	public void setColor(float r, float g, float b) {
		red = r;
		green = g;
		blue = b;
	}

	public void setString(String string) {
		if (string != str)
			str = string;
	}

	public String getString() {
		return str;
	}

	public void setFontPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setFontY(float y) {
		this.y = y;
	}

	/**
	 * Measures at whatever scale the font currently holds; getFontWidth applies this actor's X
	 * scale first.
	 */
	public float getStringLength() {
		return Assets.font_dirty().getBounds(str).width;
	}
	
	public float getFontWidth() {
		Assets.font_dirty().setScale(this.getScaleX());
		return Assets.font_dirty().getBounds(str).width;
	}
}
