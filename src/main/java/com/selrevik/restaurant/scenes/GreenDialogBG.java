package com.selrevik.restaurant.scenes;

import com.selrevik.restaurant.assets.Assets;

/**
 * Dialog on a green panel, laid out in screen coordinates like the other dialogs. Subclasses add
 * the message and the buttons on top; the panel spans x 180..620 and y 10..310.
 */
public class GreenDialogBG extends DialogGroup {

	private SimpleImage BG;

	public GreenDialogBG() {
		super();
		BG = new SimpleImage(Assets.constant(), "gbg");
		BG.setPosition(180, 10);
		addActor(BG);
	}
}
