/*
 * Runs a single power bar whose pointer slides from x 0 to 186 over time seconds. start, pause,
 * resume and reset manage its move action, and resume scales the remaining duration by the
 * distance left. getResult scores the pointer's x in bands from 1 (middle) to 4 (edges). Each
 * frame act shows a flame past x 167. When parent is 8, or parent is 1 with isCountFireTime set,
 * act counts seconds at the end and calls getFire(parent) after 6.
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

public class NormalProgress extends Group {
	public float time = 2.0f; // 指针到达终点所需时间，默认为2 秒
	private TextureAtlas ornamentAtlas = Assets.cooking(); // 读取了一个Atlas
	private SimpleImage BG;// 动力条背景
	public SimpleImage Pointer;// 动力条指针

	public SimpleImage Fire;
	private float fireTime;// 起火时间
	private int parent;//父亲是什么
	


	public NormalProgress() {
		setTouchable(Touchable.disabled); // 点击事件能穿过自己
		BG = new SimpleImage(ornamentAtlas, "pb");
		Pointer = new SimpleImage(ornamentAtlas, "p");
		addActor(BG);
		addActor(Pointer);
		// 设置指针位置
		Pointer.setPosition(0, 20);// 20是相对于父坐标系
		fireTime = 0;
		// Only matters when parent is 1, where it gates both the fire count and the flame.
		isCountFireTime = false;

		Fire = new SimpleImage(Assets.cooking(), "fire1");
		Fire.setScale(0.4f);
		Fire.setPosition(200, 8);
		Fire.addAction(Actions.forever(Actions.sequence(Actions.delay(.3f,
				Actions.alpha(0f, .5f, Interpolation.sineIn)),
				Actions.alpha(1f, .5f, Interpolation.sineOut))));
		Fire.setVisible(false);
		addActor(Fire);
	}
	
	/**
	 * 
	 * @param p 装在哪里？方便判断
	 */
	public void setParent(int p){
		parent = p;
	}
	
	public void start(){
		Pointer.addAction(Actions.moveTo(186, Pointer.getY(), time));
	}
	
	public void pause(){
		Pointer.clearActions();
		// Hides the flame while paused; resume shows it again if the pointer is already past 167.
		Fire.setVisible(false);
	}
	public void resume(){
		Pointer.clearActions();
		// The remaining duration is proportional to the distance left. At x 93 with time 2 this
		// gives (186-93)/186*2 = 1 second.
		Pointer.addAction(Actions.moveTo(186, Pointer.getY(),((186 - Pointer.getX()) / 186) * time));
		if (Pointer.getX() > 167) {// 指针超过167时显示火焰
			Fire.setVisible(true);
		}
	}
	public void reset(){
		Pointer.clearActions();
		Pointer.setPosition(0, 20);
		Fire.setVisible(false);
	}
	
	public int getResult(){
		// Uses the same bands as MeatProgress.getUpSideResult. For example x 120 scores 2 and x 10
		// scores 4.
		if (Pointer.getX() <= 21 || Pointer.getX() > 167) {
			return 4;
		} else if ((Pointer.getX() > 21 && Pointer.getX() <= 51)
				|| (Pointer.getX() > 137 && Pointer.getX() <= 167)) {
			return 3;
		} else if ((Pointer.getX() > 51 && Pointer.getX() <= 77)
				|| (Pointer.getX() > 111 && Pointer.getX() <= 137)) {
			return 2;
		} else if (Pointer.getX() > 77 && Pointer.getX() <= 111) {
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
	public boolean isCountFireTime =false;
	
	@Override
	public void act(float delta) {
			super.act(delta);
			// Counts when parent is 8 always, or when parent is 1 only while isCountFireTime is
			// set, and only once the pointer reaches 186 and the dining screen is not paused.
			if ((((parent == 1) && isCountFireTime) || (parent == 8)) && (Pointer.getX() >= 186)
					&& !DiningAreaScreen.isPaused) {
				if (fireTime < 6 && !FireExtinguish.isOnFire) {
					fireTime += Gdx.graphics.getDeltaTime();
					// Stops at 6 so getFire(parent) is called once per stay at the end.
					if (fireTime >= 6) {
						Restaurant.game.getCookingAreaScreen().getFire(parent);
					}
				}
			} else
				fireTime = 0;
		// The flame follows the pointer every frame, but for parent 1 it is hidden again unless
		// fire time is being counted.
		if (Pointer.getX() > 167) {// 指针超过167时显示火焰
				Fire.setVisible(true);
				if ((parent == 1) && !isCountFireTime) {
					Fire.setVisible(false);
				}
			} else {
				if (Fire.isVisible()) {
					Fire.setVisible(false);
				}
			}
		}
	
	
}
