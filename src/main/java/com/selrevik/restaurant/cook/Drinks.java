/*
 * Drives the drink station: each of four drink slots has a DrinkAnimation, and a flashing light
 * column marks the slot chosen by the static DrinkAnimation.LightPosition. Cook is called every
 * frame. It keeps the animations' bounds in place, updates the light through showLight and
 * LightAnimation, and starts the tutorial stars or a slot's animation for each slot whose state is
 * nonzero. CookDone copies the selected slot's result into that slot's order score, then resets
 * the slot and clears LightPosition. Trash does the same without writing a score.
 */
package com.selrevik.restaurant.cook;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.DailyBonus;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.stuffs.DrinkAnimation;
import com.selrevik.restaurant.utils.StringUtils;

public class Drinks {

	/**
	 * Drink codes match slot numbers 1 to 4, which are also the values of
	 * DrinkAnimation.LightPosition.
	 */
	public static final int GRAPE = 1;
	public static final int LEMON = 2;
	public static final int COKE = 3;
	public static final int ORANGE = 4;

	private SimpleImage[] Light;   //亮条
	private SimpleImage[] light_up;  //高亮动画
	private DailyBonus.StartEffect[] stars;

	/**
	 * Seconds into the current light cycle: 0.6 s for the three Light frames and 0.8 s for the
	 * four light_up frames.
	 */
	private float LightTime;
	private float light_upTime;
	private Group DrinkGroup;
	/**
	 * Last slot seen in LightPosition; when the slot changes, both light cycles restart from their
	 * first frame.
	 */
	private int tempLightPosition;
	private float timeToshowHint;

	public DrinkAnimation[] drinkAnimation;

	public Drinks(Group DrinksGroup) {

		Light = new SimpleImage[3];
		light_up = new SimpleImage[4];
		drinkAnimation = new DrinkAnimation[4];
		LightTime = 0;
		light_upTime = 0;
		tempLightPosition = DrinkAnimation.LightPosition;
		DrinkGroup = DrinksGroup;
		stars = new DailyBonus.StartEffect[8];

		init(DrinksGroup);
		timeToshowHint = 0;
	}

	/**
	 * Creates three Light frames and four light_up frames, all hidden at first, plus one
	 * DrinkAnimation per slot in the same group.
	 */
	public void init(Group DrinksGroup) {

		for (int i = 0; i < 4; i++) {
			if (i < 3) {
				Light[i] = new SimpleImage(Assets.cooking(), "light" + StringUtils.toString(i + 1));
				Light[i].setSize(88, 165);
				Light[i].setTouchable(null);
				DrinksGroup.addActor(Light[i]);
				Light[i].setVisible(false);
			}
			light_up[i] = new SimpleImage(Assets.cooking(), "lt" + StringUtils.toString(i + 1));
			light_up[i].setTouchable(null);
			light_up[i].setVisible(false);
			DrinksGroup.addActor(light_up[i]);

			drinkAnimation[i] = new DrinkAnimation(DrinksGroup);
		}

	}

	/**
	 * Bounds are set again on every call, before the light is updated and before any animation
	 * steps.
	 */
	public void Cook(int[] drinkState) {

		for (int i = 0; i < 4; i++) {
			drinkAnimation[i].setBounds(20, 40, 98, 126);
		}

		showLight();

		for (int i = 0; i < 4; i++) {
			if (drinkState[i] != 0) {
				if (!DiningAreaScreen.user.Hint[26]) {
					getStars();
				}

				// A slot animates only after Hint[27] is set; before then a nonzero state only
				// starts the stars hint.
				if (DiningAreaScreen.user.Hint[27]) {
					drinkAnimation[i].getAnimation(i + 1);
				}
			}
		}
	}

	/**
	 * Same timing as in the dredge step: eight stars staggered by 0.07 s, then after more than one
	 * second hint 4 is shown and Hint[26] is set.
	 */
	public void getStars() {
		if (timeToshowHint == 0) {

			for (int i = 0; i < stars.length; i++) {
				if (stars[i] == null) {
					stars[i] = Restaurant.game.getMainMenuScreen().dailyBonus.new StartEffect();
				}
				DrinkGroup.addActor(stars[i]);
				stars[i].getStarsAnimation(Foods.random.nextInt(370), Foods.random.nextInt(370), i * 0.07f);
			}
			CookingAreaScreen.ButtonState = 0;
			CookingAreaScreen.isDrag = false;
		}

		timeToshowHint += Gdx.graphics.getDeltaTime();
		if (timeToshowHint > 1) {
			ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 0, 0, 0, 0, false, 4);
			DiningAreaScreen.user.Hint[26] = true;
			timeToshowHint = 0;
		}
	}

	public void showLight() {

		//饮料界面上还显示着提示，或者提示还没看完时，隐藏灯光
		if (ChooseFoods.hint.getParent() != null && CookingAreaScreen.currentState == 4 || !DiningAreaScreen.user.Hint[28]) {
			LightTime = 0;
			light_upTime = 0;
			for (int i = 0; i < 3; i++) {
				Light[i].setVisible(false);
			}
			for (int i = 0; i < 4; i++) {
				light_up[i].setVisible(false);
			}
		} else {
			if (DrinkAnimation.LightPosition != 0) {
				if (tempLightPosition != DrinkAnimation.LightPosition) {
					tempLightPosition = DrinkAnimation.LightPosition;

					LightTime = 0;
					light_upTime = 0;
					for (int i = 0; i < 3; i++) {
						Light[i].setVisible(false);
					}
					for (int i = 0; i < 4; i++) {
						light_up[i].setVisible(false);
					}
				}

				// Each slot is 84 wide: slot 3 puts the lights at x = 2*84+22 = 190.
				Light[0].setPosition((DrinkAnimation.LightPosition - 1) * 84 + 22, 40);
				Light[1].setPosition((DrinkAnimation.LightPosition - 1) * 84 + 22, 40);
				Light[2].setPosition((DrinkAnimation.LightPosition - 1) * 84 + 22, 40);
				// The glow frames are stacked downward from 306: y 306, 259, 242 and 235.
				light_up[0].setPosition((DrinkAnimation.LightPosition - 1) * 84 + 32, 306);
				light_up[1].setPosition((DrinkAnimation.LightPosition - 1) * 84 + 32, light_up[0].getY() - 47);
				light_up[2].setPosition((DrinkAnimation.LightPosition - 1) * 84 + 32, light_up[1].getY() - 17);
				light_up[3].setPosition((DrinkAnimation.LightPosition - 1) * 84 + 32, light_up[2].getY() - 7);
				LightAnimation();
			} else {
				LightTime = 0;
				light_upTime = 0;
				for (int i = 0; i < 3; i++) {
					Light[i].setVisible(false);
				}
				for (int i = 0; i < 4; i++) {
					light_up[i].setVisible(false);
				}
			}
		}

	}

	/**
	 * Each frame lasts 0.2 s, and each frame's branch hides the previous frame. When the timer
	 * wraps, the last frame stays visible until the next call, where the under-0.2 branch hides
	 * it.
	 */
	public void LightAnimation() {

		LightTime += Gdx.graphics.getDeltaTime();
		if (LightTime < 0.2) {
			Light[0].setVisible(true);
			Light[2].setVisible(false);
		}

		if (LightTime >= 0.2) {
			Light[1].setVisible(true);
			Light[0].setVisible(false);
		}

		if (LightTime >= 0.4) {
			Light[2].setVisible(true);
			Light[1].setVisible(false);
		}
		if (LightTime >= 0.6) {
			LightTime = 0;

		}

		light_upTime += Gdx.graphics.getDeltaTime();
		if (light_upTime < 0.2) {
			light_up[0].setVisible(true);
			light_up[3].setVisible(false);
		}
		if (light_upTime >= 0.2) {
			light_up[1].setVisible(true);
			light_up[0].setVisible(false);
		}
		if (light_upTime >= 0.4) {
			light_up[2].setVisible(true);
			light_up[1].setVisible(false);
		}
		if (light_upTime >= 0.6) {
			light_up[3].setVisible(true);
			light_up[2].setVisible(false);
		}
		if (light_upTime >= 0.8) {
			light_upTime = 0;
		}

	}

	/**
	 * Binding must happen before init and before LightPosition is cleared, because it chooses the
	 * score field and order index from LightPosition and reads the slot's result.
	 */
	public void CookDone() {
		//把结果赋给点单流程
		if (DrinkAnimation.LightPosition != 0) {
			drinkAnimation[DrinkAnimation.LightPosition - 1].CookDone(DrinkAnimation.LightPosition);
			bindingResultToOrder();
			drinkAnimation[DrinkAnimation.LightPosition - 1].init();
			DrinkAnimation.LightPosition = 0;
			timeToshowHint = 0;
		}
	}

	/**
	 * The switch puts the slot's result into the score field for that drink, in the order given by
	 * indexDrinks for the slot. Any exception is caught and logged only when it has a message.
	 */
	public void bindingResultToOrder() {
		try {
			switch (DrinkAnimation.LightPosition) {
				case GRAPE:
					Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexDrinks[DrinkAnimation.LightPosition - 1]).score.GrapeScore = drinkAnimation[DrinkAnimation.LightPosition - 1].result;
					break;
				case LEMON:
					Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexDrinks[DrinkAnimation.LightPosition - 1]).score.LemonScore = drinkAnimation[DrinkAnimation.LightPosition - 1].result;
					break;
				case COKE:
					Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexDrinks[DrinkAnimation.LightPosition - 1]).score.CokeScore = drinkAnimation[DrinkAnimation.LightPosition - 1].result;
					break;
				case ORANGE:
					Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexDrinks[DrinkAnimation.LightPosition - 1]).score.OrangeScore = drinkAnimation[DrinkAnimation.LightPosition - 1].result;
					break;
			}
		} catch (Exception e) {
			if (e.getMessage() != null) Log.e("Drinks", "bindingResultToOrder: " + e.getMessage());
		}
	}

	/**
	 * Resets the selected slot like CookDone but skips bindingResultToOrder, so no score is
	 * written.
	 */
	public void Trash() {
		if (DrinkAnimation.LightPosition != 0) {
			drinkAnimation[DrinkAnimation.LightPosition - 1].CookDone(DrinkAnimation.LightPosition);
			drinkAnimation[DrinkAnimation.LightPosition - 1].init();
			DrinkAnimation.LightPosition = 0;
			timeToshowHint = 0;
		}
	}

}
