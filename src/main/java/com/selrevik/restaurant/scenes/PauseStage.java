package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;

/**
 * Drawn over the dining or cooking area while the game is paused. Its buttons, 902 continue and
 * 903 main menu, reach whichever screen listens on the stage.
 */
public class PauseStage extends Stage {

	private SimpleImage mask;
	private RectBG rectBG;
	private Buttons btn_continue, btn_mainmenu;

	public PauseStage() {
		super(800, 480, false, Restaurant.game.spriteBatch);

		mask = new SimpleImage(Assets.constant(), "m");
		mask.setBounds(0, 0, 800, 480);
		mask.setColor(mask.getColor().r, mask.getColor().g, mask.getColor().b, 0.6f);
		addActor(mask);

		// The ad banner shown while paused covers the bottom of the screen (Doodle.getRect() is
		// in top-down coordinates), so the panel is centred in the space above it.
		float bannerHeight = Doodle.getRect().height();
		rectBG = new RectBG(Assets.constant().findRegion("dc"), Assets.constant().findRegion("de"),
				Assets.constant().findRegion("dm"), 340, 240, 27);
		rectBG.setPosition(230, bannerHeight + (480 - bannerHeight - 240) / 2);
		addActor(rectBG);

		btn_continue = new Buttons(Assets.constant(), "pco", 902);
		btn_continue.setPosition(400 - btn_continue.getWidth() / 2, rectBG.getY() + 135);
		addActor(btn_continue);

		btn_mainmenu = new Buttons(Assets.constant(), "pmm", 903);
		btn_mainmenu.setPosition(400 - btn_mainmenu.getWidth() / 2, rectBG.getY() + 35);
		addActor(btn_mainmenu);
	}

	/**
	 * The stage stops being acted as soon as a button hides it, so a press animation may have been
	 * left half done.
	 */
	public void init() {
		btn_continue.init();
		btn_mainmenu.init();
	}
}
