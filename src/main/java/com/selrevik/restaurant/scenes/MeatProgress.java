/*
 * Drives a two-sided power bar. UpPointer slides from x 0 to 186, and DownPointer, drawn rotated,
 * slides from 18 to 204, each over time seconds. pause and resume clear and rebuild the move
 * actions, and resume scales the duration by the distance left. Each side's score comes from its
 * pointer's x band. While parent is 3, act counts how long the pointer for the current state has
 * sat at its end and calls getFire(3) after 6 seconds. A flame image blinks near the end once a
 * pointer passes its threshold.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.MiniGame.FireExtinguish;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.screens.DiningAreaScreen;

public class MeatProgress extends Group {
	public float time = 2.0f; // 指针到达终点所需时间，默认为2 秒
	private TextureAtlas ornamentAtlas = Assets.cooking(); // 读取了一个Atlas
	private SimpleImage BG;// 动力条背景
	public SimpleImage UpPointer;// 正面动力条指针
	public SimpleImage DownPointer;// 反面动力条指针
	/**
	 * Seconds the active pointer has stayed at its end; act resets it to 0 whenever the counting
	 * condition fails.
	 */
	private float fireTime;// 起火时间
	private int parent;//父亲是什么
	public static final int 

	UP = 1,//表示上面
	DOWN = 2;//表示底下
	/**
	 * Compared with UP and DOWN in act. Any other value, including the default 0, disables both
	 * the fire count and the flame there.
	 */
	public int state;
	
	public MeatProgress() {
		setTouchable(Touchable.disabled); // 点击事件能穿过自己
		BG = new SimpleImage(ornamentAtlas, "pb");
		UpPointer = new SimpleImage(ornamentAtlas, "p");
		DownPointer = new SimpleImage(ornamentAtlas,"p");
		// DownPointer's track is UpPointer's shifted by 18 (0→186 becomes 18→204). That is why
		// every threshold in getDownSideResult is UpPointer's plus 18, for example 167 becomes
		// 185.
		DownPointer.setRotation(180);
		addActor(BG);
		addActor(UpPointer);
		addActor(DownPointer);

		// 设置指针位置
		UpPointer.setPosition(0, 20);
		DownPointer.setPosition(18,20);

		Fire = new SimpleImage(Assets.cooking(), "fire1");
		Fire.setScale(0.4f);
		Fire.setPosition(200, 8);
		Fire.addAction(Actions.forever(Actions.sequence(Actions.delay(.3f,
				Actions.alpha(0f, .5f, Interpolation.sineIn)),
				Actions.alpha(1f, .5f, Interpolation.sineOut))));
		Fire.setVisible(false);
		addActor(Fire);

	}
	
	public void setParent(int p){
		parent = p;
	}
	
	public void startUpSide(){
		UpPointer.addAction(Actions.moveTo(186, UpPointer.getY(), time));
	}
	
	public void startDownSide(){
		DownPointer.addAction(Actions.moveTo(204, DownPointer.getY(), time));
	}

	public void pauseUpSide() {
		UpPointer.clearActions();
		// The flame follows the other side's pointer, because the paused side is no longer
		// cooking.
		if (DownPointer.getX() > 185)
			Fire.setVisible(true);
		else
			Fire.setVisible(false);
	}

	public void pauseDownSide() {
		DownPointer.clearActions();
		if (UpPointer.getX() > 167)
			Fire.setVisible(true);
		else
			Fire.setVisible(false);
	}

	public void resumeUpSide() {
		UpPointer.clearActions();
		// Scales the full duration by the distance left so the speed stays the same. At x 93 with
		// time 2 this gives (186-93)/186*2 = 1 second.
		UpPointer.addAction(Actions.moveTo(186, UpPointer.getY(),((186 - UpPointer.getX()) / 186) * time));
	}

	public void resumeDownSide() {
		DownPointer.clearActions();
		// The full track 18→204 is also 186 units long. At x 111 with time 2 this gives
		// (204-111)/186*2 = 1 second.
		DownPointer.addAction(Actions.moveTo(204, DownPointer.getY(),(204-DownPointer.getX()) / 186 * time));
	}

	public void reset() {
		UpPointer.clearActions();
		UpPointer.setPosition(0, 20);
		DownPointer.clearActions();
		DownPointer.setPosition(18,20);
		Fire.setVisible(false);
	}

	public int getUpSideResult() {
		// Scores are symmetric around the middle. 1 is for x in 77–111, 2 for 51–77 or 111–137, 3
		// for 21–51 or 137–167, and 4 at or below 21 or above 167. For example x 90 scores 1 and x
		// 150 scores 3.
		if (UpPointer.getX() <= 21 || UpPointer.getX() > 167) {
			return 4;
		} else if ((UpPointer.getX() > 21 && UpPointer.getX() <= 51)
				|| (UpPointer.getX() > 137 && UpPointer.getX() <= 167)) {
			return 3;
		} else if ((UpPointer.getX() > 51 && UpPointer.getX() <= 77)
				|| (UpPointer.getX() > 111 && UpPointer.getX() <= 137)) {
			return 2;
		} else if (UpPointer.getX() > 77 && UpPointer.getX() <= 111) {
			return 1;
		}
		return 0;
	}
	public int getDownSideResult(){
		if (DownPointer.getX() <= 39 || DownPointer.getX() > 185) {
			return 4;
		} else if ((DownPointer.getX() > 39 && DownPointer.getX() <= 69)
				|| (DownPointer.getX() > 155 && DownPointer.getX() <= 185)) {
			return 3;
		} else if ((DownPointer.getX() > 69 && DownPointer.getX() <= 95)
				|| (DownPointer.getX() > 129 && DownPointer.getX() <= 155)) {
			return 2;
		} else if (DownPointer.getX() > 95 && DownPointer.getX() <= 129) {
			return 1;
		}
		return 0;
	
	}

	/**
	 * 动力条读秒时间
	 * @param t 时间
	 */
	public void setTime(float t) {
		time = t;
	}

	@Override
	public void act(float delta) {
		super.act(delta);

	// Counts only when parent is 3, the pointer for the current state has reached its end, and the
	// dining screen is not paused.
	if ((parent == 3) && ((UpPointer.getX() >= 186) && (state == UP) || (DownPointer.getX() >= 204) && (state == DOWN))
				&& !DiningAreaScreen.isPaused) {
				// Counting stops at 6, so getFire fires once per stay at the end; while
				// FireExtinguish.isOnFire is set nothing accumulates. It uses the global frame
				// delta, not the delta argument.
				if (fireTime < 6 && !FireExtinguish.isOnFire) {
					fireTime += Gdx.graphics.getDeltaTime();
					if (fireTime >= 6) {
						Restaurant.game.getCookingAreaScreen().getFire(3);
					}
				}
			} else
				fireTime = 0;

	// Only shows the flame; hiding it is left to the pause methods and reset.
	if (UpPointer.getX() > 167 && !Fire.isVisible() && (state == UP)) {
			Fire.setVisible(true);
		}
		if (DownPointer.getX() > 185 && !Fire.isVisible() && (state == DOWN)) {
			Fire.setVisible(true);
		}

	}
	private SimpleImage Fire;

	public void setOneSide() {
		DownPointer.setVisible(false);
	}

	public void setTwoSide() {
		DownPointer.setVisible(true);
	}

}
