package com.selrevik.restaurant.scenes;

import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.utils.Font;

/**
 * Asks for a rating at the end of a day. Its buttons, 467 later and 468 rate, are left to the
 * parent CloseGroup, which removes the dialog. It owns its mask and panel, since it is removed
 * directly rather than faded out.
 */
public class RateGroup extends DialogGroup {

	private SimpleImage mask;
	private RectBG rectBG;
	private Font text;
	private Buttons btn_later, btn_rate;

	public RateGroup() {
		super();
		setOrigin(400, 240);

		mask = new SimpleImage(Assets.constant(), "m");
		mask.setBounds(0, 0, 800, 480);
		mask.setColor(mask.getColor().r, mask.getColor().g, mask.getColor().b, 0.6f);
		addActor(mask);

		rectBG = new RectBG(Assets.constant().findRegion("dc"), Assets.constant().findRegion("de"),
				Assets.constant().findRegion("dm"), 432, 250, 27);
		rectBG.setPosition(184, 115);
		addActor(rectBG);

		text = new Font("Enjoying the restaurant? Please take a moment to rate it!", 224, 320);
		text.setFontWidth(352);
		text.setColor(176, 118, 72);
		text.setScale(0.8f);
		addActor(text);

		btn_later = new Buttons(Assets.constant(), "rl", 467);
		btn_later.setPosition(rectBG.getX() + 30, rectBG.getY() + 30);
		addActor(btn_later);

		btn_rate = new Buttons(Assets.constant(), "rr", 468);
		btn_rate.setPosition(rectBG.getX() + 432 - 30 - btn_rate.getWidth(), rectBG.getY() + 30);
		addActor(btn_rate);
	}
}
