/*
 * Draws a text string with the Alger font from Assets as a scene2d actor, at its own public x and
 * y fields rather than the Actor position. Colour is held as three values divided by 256 at draw
 * time. Alpha comes from the parent's colour unless setAlpha() switches it to this actor's own
 * colour, so fades applied to this actor only show after that call. A non-zero width set through
 * setFontWidth makes draw wrap lines at that width instead of drawing one line.
 */
package com.selrevik.restaurant.utils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrevik.restaurant.assets.Assets;

public class AlgerFont extends Actor {
	private String str;
	public float x;
	public float y;
	
	private int drawWidth;
	private float blue;
	private float red;
	private float green;
	private boolean isSetAlpha;

	public AlgerFont(String string, float x, float y) {
		str = string;
		this.x = x;
		this.y = y;
		drawWidth = 0;
		isSetAlpha = false;
		this.setTouchable(null);
	}

	public AlgerFont(float x, float y) {
		this.x = x;
		this.y = y;
		str = new String();
		drawWidth = 0;
		isSetAlpha = false;
		this.setTouchable(null);
	}

	public AlgerFont(String string) {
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
		Assets.font_alger().setScale(this.getScaleX());
		// Colours are divided by 256, so a red of 128 gives 0.5; fields never set stay 0 and draw
		// black. Without setAlpha() the actor must have a parent here.
		if (!isSetAlpha)
			Assets.font_alger().setColor(red / 256, green / 256, blue / 256,
				 this.getParent().getColor().a);
		else if(isSetAlpha)
			Assets.font_alger().setColor(red / 256, green / 256, blue / 256,
					 this.getColor().a);
		if (drawWidth == 0)
			Assets.font_alger().draw(batch, str, x, y);
		else
			Assets.font_alger().drawWrapped(batch, str, x, y, drawWidth);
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

	public float getStringLength() {
		return Assets.font_alger().getBounds(str).width;
	}
	
	public float getFontWidth() {
		Assets.font_alger().setScale(this.getScaleX());
		return Assets.font_alger().getBounds(str).width;
	}
}
