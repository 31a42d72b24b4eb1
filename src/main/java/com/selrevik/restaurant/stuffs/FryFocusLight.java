/*
 * Cycles a three-frame light under the left or right fryer to show which slot is focused. The same
 * images are moved between sides by getLeftFoucsLight or getRightFoucsLight. These add the images
 * to the group once and advance the shared timer each call. removeFoucsLightToGroup detaches the
 * images and clears the flag so the next call re-adds them.
 */
package com.selrevik.restaurant.stuffs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;

/*
 *  作用： 在薯条锅左右下方添加一个灯光聚集点，作用在于方便观察哪一个孔
 * */

public class FryFocusLight {
	private TextureAtlas CookingAtlas;
	public SimpleImage[] imagesInAnimation;
	/**
	 * Keeps the get methods from adding the images again on every frame.
	 */
	private boolean IsGroupHaveAddActor;
	private float animationTime;

	public FryFocusLight() {
		this.CookingAtlas = Assets.cooking();
		this.imagesInAnimation = new SimpleImage[3];
		this.imagesInAnimation[0] = new SimpleImage(CookingAtlas, "light1");
		this.imagesInAnimation[1] = new SimpleImage(CookingAtlas, "light2");
		this.imagesInAnimation[2] = new SimpleImage(CookingAtlas, "light3");
		for (int i = 0; i < 3; i++) {
			this.imagesInAnimation[i].setTouchable(null);
		}
		this.animationTime = 0;
		this.IsGroupHaveAddActor = false;
	}

	public void getLeftFoucsLight(Group FryPartGroup) {
		this.imagesInAnimation[0].setPosition(3, -5);
		this.imagesInAnimation[1].setPosition(0, -10);
		this.imagesInAnimation[2].setPosition(3, -5);
		if (!this.IsGroupHaveAddActor) {
			addFoucsLightToGroup(FryPartGroup);
			this.IsGroupHaveAddActor = true;
		}
		this.getAnimation();
	}

	public void getRightFoucsLight(Group FryPartGroup) {
		// About 202 pixels right of the left positions, matching FrenchFry's 200-pixel slot
		// offset.
		this.imagesInAnimation[0].setPosition(205, -5);
		this.imagesInAnimation[1].setPosition(202, -10);
		this.imagesInAnimation[2].setPosition(205, -5);
		if (!this.IsGroupHaveAddActor) {
			addFoucsLightToGroup(FryPartGroup);
			this.IsGroupHaveAddActor = true;
		}
		this.getAnimation();
	}

	public void addFoucsLightToGroup(Group FryPartGroup) {
		FryPartGroup.addActor(this.imagesInAnimation[0]);
		FryPartGroup.addActor(this.imagesInAnimation[1]);
		FryPartGroup.addActor(this.imagesInAnimation[2]);
	}

	/**
	 * Clearing the flag lets the next get call attach the images again.
	 */
	public void removeFoucsLightToGroup(Group FryPartGroup) {
		FryPartGroup.removeActor(this.imagesInAnimation[0]);
		FryPartGroup.removeActor(this.imagesInAnimation[1]);
		FryPartGroup.removeActor(this.imagesInAnimation[2]);
		this.IsGroupHaveAddActor = false;
	}

	/**
	 * Each frame shows for 0.2 s and the cycle wraps at 0.6 s. At 0.45 s light3 shows; at 0.61 s
	 * the time resets, so the next call starts at light1 again.
	 */
	public void getAnimation() {
		this.animationTime += Gdx.graphics.getDeltaTime();
		if (this.animationTime < 0.2) {
			this.imagesInAnimation[0].setVisible(true);
			this.imagesInAnimation[1].setVisible(false);
			this.imagesInAnimation[2].setVisible(false);
		}
		if (this.animationTime >= 0.2 && this.animationTime < 0.4) {
			this.imagesInAnimation[1].setVisible(true);
			this.imagesInAnimation[0].setVisible(false);
			this.imagesInAnimation[2].setVisible(false);
		}
		if (this.animationTime >= 0.4 && this.animationTime < 0.6) {
			this.imagesInAnimation[2].setVisible(true);
			this.imagesInAnimation[0].setVisible(false);
			this.imagesInAnimation[1].setVisible(false);
		}
		if (this.animationTime >= 0.6) {
			this.animationTime = 0f;
		}

	}
}
