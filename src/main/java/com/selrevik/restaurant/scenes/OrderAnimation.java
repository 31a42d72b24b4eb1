/*
 * Plays a "collected orders fly to the till" effect with a fixed pool of four invisible images.
 * showOrderAnimation places the first orderCount images at a grid cell and queues fade-in,
 * fly-and-grow to (720, 400), then hide. act watches the first image; once it reaches y 400 during
 * the matching tutorial step, it moves to the next hint and switches the dining-screen button
 * state.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.screens.DiningAreaScreen;

public class OrderAnimation extends Group{
	private SimpleImage[] order;
	/**
	 * Pool size; showOrderAnimation indexes this array directly, so orderCount must not exceed it.
	 */
	public final static int MaxCoinCount = 4;
	public static final float MoveTime = 0.6f;
	public static final float AlphaTime = 0.2f;
	
	public OrderAnimation(){
		setTransform(false);
		
		
		order = new SimpleImage[MaxCoinCount];
		for (int i = 0; i < MaxCoinCount; i++) {
			order[i] = new SimpleImage(Assets.cooking(), "cr6");
			order[i].setTouchable(null);
			addActor(order[i]);
			// Keeps the tint colour but sets alpha to 0, so the images stay hidden until animated.
			order[i].setColor(order[i].getColor().r, order[i].getColor().g,
					order[i].getColor().b, 0.0f);
		}
	}
	
	/**
	 * 显示收集后飞到收银台的动画
	 * @param position 起始格子的位置
	 * @param orderCount 动画的个数
	 * @param offsetY y方向偏移量
	 */
	public void showOrderAnimation(int position,int orderCount,float offsetY) {
		for (int i = 0; i < orderCount; i++) {// 为每个订单创建动画，并且设置在指定位置
			order[i].clearActions();
			// Maps the cell index to a column (position % 4) and a row (position / 4); each row
			// also shifts x by 70. Position 5 gives x = 120 + 163 + 70 = 353 and y = 70 + 179 +
			// offsetY.
			order[i].setPosition(position % 4 * 120 + 163 + position / 4 * 70,
					position / 4 * 70 + 179 + offsetY);
			order[i].setScale(0.3f);
			// 动画 首先显示，然后飞到(720, 400)并且缩放，最后隐藏
			order[i].addAction(Actions.sequence(
					Actions.alpha(1, AlphaTime * i, Interpolation.sineOut),
					Actions.parallel(
							Actions.moveTo(720, 400, MoveTime,
									Interpolation.sineIn), Actions.scaleTo(1,
									1, MoveTime, Interpolation.sineIn)),
									Actions.alpha(0)));
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Runs only in the tutorial step where Hint[5] is set and Hint[6] is not. It fires once
		// the first image's fly ends exactly at y 400, and setting Hint[6] keeps it from running
		// again.
		if (DiningAreaScreen.user.Hint[5] && !DiningAreaScreen.user.Hint[6]
				&& this.order[0].getY() == 400) {
			DiningAreaScreen.user.Hint[6] = true;
			ChooseFoods.hint.remove();

			ChooseFoods.hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup,
					714, 383, 81, 90, false,22);
			DiningAreaScreen.ButtonState = DiningAreaScreen.TOCOOKINGAREA;
		}
	}

}
