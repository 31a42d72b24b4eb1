/*
 * Draws a string with the default font from Assets as a scene2d actor, skipping the draw when its
 * summed position falls outside a fixed area. Unlike the other font actors, the two-argument
 * constructors and the position setters also copy x and y into the Actor position, which is what
 * the culling test reads. The text itself is still drawn at the x and y fields.
 */
package com.selrevik.restaurant.utils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrevik.restaurant.assets.Assets;

public class Font extends Actor {
	private String str;
	public float x;
	public float y;
	
	private int drawWidth;
	private float blue;
	private float red;
	private float green;
	private boolean isSetAlpha;

	public Font(String string, float x, float y) {
		str = string;
		this.x = x;
		this.y = y;
		this.setX(x);
		this.setY(y);
		drawWidth = 0;
		isSetAlpha = false;
		this.setTouchable(null);
	}

	public Font(float x, float y) {
		this.x = x;
		this.y = y;
		this.setX(x);
		this.setY(y);
		str = new String();
		drawWidth = 0;
		isSetAlpha = false;
		this.setTouchable(null);
	}

	/**
	 * Leaves the Actor position at its default, so culling tests that position rather than the
	 * text position.
	 */
	public Font(String string) {
		str = string;
		x = 0;
		y = 0;
		drawWidth = 0;
		isSetAlpha = false;
		this.setTouchable(null);
	}

	/**
	 * Adds up Y through every ancestor; for example y 100 inside a group at y 400 gives 500, which
	 * draw() treats as above 480 and skips.
	 */
	private float getStageY(Actor actor){
		if(actor.getParent() == null)
			return actor.getY();
		else
			return actor.getY()+ this.getStageY(actor.getParent());
	}
	
	private float getStageX(Actor actor){
		if(actor.getParent() == null)
			return actor.getX();
		else
			return actor.getX()+ this.getStageX(actor.getParent());
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(this.getStageY(this)>480 ||  this.getStageY(this) + this.getHeight() <0)
			return;
		if(this.getStageX(this)>800 || this.getStageX(this) + this.getWidth() <0)
			return;
		Assets.font().setScale(this.getScaleX());
		if (!isSetAlpha)
			Assets.font().setColor(red / 256, green / 256, blue / 256,
					 this.getParent().getColor().a);
		else if(isSetAlpha)
			Assets.font().setColor(red / 256, green / 256, blue / 256,
					 this.getColor().a);
		if (drawWidth == 0)
			Assets.font().draw(batch, str, x, y);
		else
			Assets.font().drawWrapped(batch, str, x, y, drawWidth);
	}

	public void setFontWidth(int width) {
		drawWidth = width;
	}

	public void setAlpha() {
		isSetAlpha = true;
	}
	
	/**
	 * Only hides the text after setAlpha(), since draw otherwise reads the parent's alpha.
	 */
	public void setAlphaToZero(){
		this.setColor(this.getColor().r, this.getColor().g, this.getColor().b, 0f);
	}

	/**
	 * Stores components on a 0 to 256 scale; draw divides each by 256.
	 */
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
		this.setX(x);
		this.setY(y);
	}

	public void setFontY(float y) {
		this.y = y;
		this.setY(y);
	}

	public float getStringLength() {
		return Assets.font().getBounds(str).width;
	}
	
	public float getFontWidth() {
		Assets.font().setScale(this.getScaleX());
		return Assets.font().getBounds(str).width;
	}
}
