/*
 * Runs a frame-driven drink-making animation for one of four counter slots. The constructor loads
 * a cup, 15 liquid frames and four rows of five fruit frames from the cooking atlas.
 * `getAnimation` is called every frame with the slot number. Its first call adds the actors to the
 * shared group and hooks up the cup. Two timers then drive a looping foam and fruit cycle and a
 * staged fill that sets `result` and raises the slot's bell. `CookDone` clears the bell flag and
 * removes the frames, and `init` must run before the object is reused.
 */
package com.selrevik.restaurant.stuffs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.StringUtils;

public class DrinkAnimation extends Actor {
	
	private TextureAtlas DrinksAtlas;

	private SimpleImage[] drinksImage;
	private SimpleImage[][] fruitImage;
	public SimpleImage cup;	//杯子，点击时记录LightPosition

	private Color color;
	private Group DrinksGroup;

	private float upDrinksTime;	//用于确定泡沫和水果的动画
	public float downDrinksTime;	//用于确定饮料各阶段的动画并进行结束操作
	private boolean IsGroupHaveAddActor;
	public boolean IsCookDone;
	private int indexOfBellUp;	//负责该饮料的索引引用
	private InputListener cupListener;
	public int result;	//当前饮料的完成状态

	public DrinkAnimation(Group drinksGroup) {
		DrinksAtlas = Assets.cooking();
		DrinksGroup = drinksGroup;
		cup = new SimpleImage(DrinksAtlas,"cup");
		cup.setVisible(false);
		fruitImage = new SimpleImage[4][5];
		// Row order follows `drinkState`: row 0 serves slot 1, row 3 serves slot 4.
		for (int i = 0; i < 5; i++) fruitImage[0][i] = new SimpleImage(DrinksAtlas,"g"+StringUtils.toString(i+1));
		for (int i = 0; i < 5; i++) fruitImage[1][i] = new SimpleImage(DrinksAtlas,"lemon"+StringUtils.toString(i+1));
		for (int i = 0; i < 5; i++) fruitImage[2][i] = new SimpleImage(DrinksAtlas,"coke"+StringUtils.toString(i+1));
		for (int i = 0; i < 5; i++) fruitImage[3][i] = new SimpleImage(DrinksAtlas,"oran"+StringUtils.toString(i+1));
		drinksImage = new SimpleImage[15];
		for (int i = 0; i < 15; i++)
			drinksImage[i] = new SimpleImage(DrinksAtlas,"DW"+StringUtils.toString(i+1));

		init();
	}

	public void init() {
		upDrinksTime = 0;
		downDrinksTime = 0;
		color = new Color();
		IsGroupHaveAddActor = false;
		IsCookDone = false;
		// `result` starts at 3, becomes 2 from 2s, 1 from 5s, and 4 from 7s on `downDrinksTime`.
		result = 3;
	}

	/**
	 * Static, so it is shared by every instance: touching any visible cup stores that cup's slot
	 * number here.
	 */
	static public int LightPosition = 0;	//点击杯子

	public void getAnimation(final int drinkState) {

		// Kept so that `CookDone` clears the bell of the slot last animated.
		indexOfBellUp = drinkState-1;

		upDrinksTime +=  Gdx.graphics.getDeltaTime();
		downDrinksTime += Gdx.graphics.getDeltaTime();
		// `drinkState` must be 1 to 4, since `fruitImage` has four rows indexed by `drinkState -
		// 1`; other values keep the previous color.
		switch (drinkState) {
			case 1:
				color.set(0.46484375f, 0.0078125f, 0.63671875f, 1.0f);
				break;
			case 2:
				color.set(0.953125f, 0.83203125f, 0.0f, 1.0f);
				break;
			case 3:
				color.set(0.65234375f, 0.13671875f, 0.0546875f, 1.0f);
				break;
			case 4:
				color.set(0.99609375f, 0.421875f, 0.0f, 1.0f);
				break;
		}
		for (int i = 0; i < 15; i++) drinksImage[i].setColor(color);	//染色

		// Setup runs once per cycle; `CookDone` does not reset the flag, only `init` does.
		if (!IsGroupHaveAddActor) {
			Doodle.activity.playSound(Audios.getSound(Audios.CookDrink));
			IsCookDone = false;
			DrinksGroup.addActor(cup);
			cup.setVisible(true);
			// Slots are 84 px apart: slot 3 puts the cup at x = 2*84+27 = 195.
			cup.setPosition((drinkState - 1) * 84 + 27, 40);
			// The cup is reused across cycles, so the old listener is dropped to keep touches from
			// stacking handlers.
			if (cupListener != null) cup.removeListener(cupListener);
			cupListener = new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x,
										 float y, int pointer, int button) {
					if(cup.isVisible())
						LightPosition = drinkState;
					return true;
				}};
			cup.addListener(cupListener);
			// Example for slot 2: x = 84+57+1 = 142.
			drinksImage[0].setPosition((drinkState - 1) * 84 + 57 + (drinkState - 1), 170);	//泡沫
			drinksImage[1].setPosition((drinkState - 1) * 84 + 57 + (drinkState - 1), 132);	//泡沫的位置，用于动效的实现时的显示和隐藏
			drinksImage[2].setPosition((drinkState - 1) * 84 + 47 + (drinkState - 1), 128);	//饮料的显示
			drinksImage[3].setPosition((drinkState - 1) * 84 + 40, 128);
			drinksImage[4].setPosition((drinkState - 1) * 84 + 36, 128);
			drinksImage[5].setPosition((drinkState - 1) * 84 + 32, 128);
			drinksImage[6].setPosition((drinkState - 1) * 84 + 31, 128);
			drinksImage[7].setPosition((drinkState - 1) * 84 + 31, 87);
			drinksImage[8].setPosition((drinkState - 1) * 84 + 17+1, 39);
			drinksImage[9].setPosition((drinkState - 1) * 84 + 18+1, 39);
			drinksImage[10].setPosition((drinkState - 1) * 84 + 16+1, 39);
			drinksImage[11].setPosition((drinkState - 1) * 84 + 28+1, 54);
			drinksImage[12].setPosition((drinkState - 1) * 84 + 30, 62);
			drinksImage[13].setPosition((drinkState - 1) * 84 + 28, 47);
			drinksImage[14].setPosition((drinkState - 1) * 84 + 31, 128);
			fruitImage[drinkState - 1][0].setPosition((drinkState - 1) * 84 + 40 + (drinkState - 1), 132);	//果子，和泡沫一样，需要实现动效
			if (drinkState != 2) {
				fruitImage[drinkState - 1][1].setPosition((drinkState - 1) * 84 + 41 + (drinkState - 1), 132);
			} else {
				fruitImage[drinkState - 1][1].setPosition((drinkState - 1) * 84 + 40 + (drinkState - 1), 132);
			}
			fruitImage[drinkState - 1][2].setPosition((drinkState - 1) * 84 + 43 + (drinkState - 1), 132);
			fruitImage[drinkState - 1][3].setPosition((drinkState - 1) * 84 + 31 + (drinkState - 1), 130);
			fruitImage[drinkState - 1][4].setPosition((drinkState - 1) * 84 + 31 + (drinkState - 1), 130);
			for (int i = 0; i < 15; i++) {
				DrinksGroup.addActor(drinksImage[i]);
				// A null touchable is not equal to `Touchable.enabled`, so these frames are never
				// hit and do not block touches on the cup added beneath them.
				drinksImage[i].setTouchable(null);
			}
			for (int i = 0; i < 5; i++) {
				DrinksGroup.addActor(fruitImage[drinkState - 1][i]);
			}
			IsGroupHaveAddActor = true;
		}

		if(LightPosition != 0){
		}
		
		// For the first 0.1s only foam frame 0 shows. Afterwards foam frame 1 stays visible while
		// fruit frames 0, 1 and 2 each show for 0.1s, looping via the reset to 0.1.
		if (upDrinksTime < 0.1) {	//泡沫0,1阶段的显示与隐藏
			drinksImage[0].setVisible(true);
			drinksImage[1].setVisible(false);
			for (int i = 2; i < 15; i++)
				drinksImage[i].setVisible(false);
			for (int i = 0; i < 5; i++)
				fruitImage[drinkState - 1][i].setVisible(false);
		}
		if (upDrinksTime >= 0.1 && upDrinksTime < 0.2) {
			drinksImage[0].setVisible(false);
			drinksImage[1].setVisible(true);
			setFruitImageVisiblity(0,drinkState);	//果子0阶段的显示与隐藏
		}
		if (upDrinksTime >= 0.2 && upDrinksTime < 0.3) 	setFruitImageVisiblity(1,drinkState);	//果子1阶段的显示与隐藏
		if (upDrinksTime >= 0.3 && upDrinksTime < 0.4) 	setFruitImageVisiblity(2,drinkState);	//果子2阶段的显示与隐藏
		if (upDrinksTime >= 0.4) upDrinksTime = 0.1f;	//回到0.1，构成0.1->0.4的循环

		// Bounds are inclusive, so at exactly 3.0 both this block and the next run, and the later
		// call decides visibility.
		if (downDrinksTime >= 2 && downDrinksTime <= 3) {	//第1阶段
			drinksImage[2].setVisible(true);
			result = 2;
		}
		
		// Each later second hides frame n and shows frame n+1, stepping through frames 2 to 8.
		if (downDrinksTime >= 3 && downDrinksTime <= 4) 	setDrinksImageVisiblity(2);	//2->3的阶段
		if (downDrinksTime >= 4 && downDrinksTime <= 5) 	setDrinksImageVisiblity(3);	//3->4的阶段
		if (downDrinksTime >= 5 && downDrinksTime <= 6) {	//4->5的阶段
			setDrinksImageVisiblity(4);
			result = 1;
			// The bell is raised directly only when the cooking screen is in state 4 and no bell
			// animation is running; the flag below records the request regardless.
			if (CookingAreaScreen.currentState == 4&&!CookingAreaScreen.isBellUping) Restaurant.game.getCookingAreaScreen().getUpBell();
			CookingAreaScreen.isAtDrinksBellGetUp[indexOfBellUp] = true;	//该对应铃铛被戳起，所以为true
			// The tutorial hint shows once: it requires `Hint[27]` set, and setting `Hint[28]`
			// blocks a repeat.
			if (DiningAreaScreen.user.Hint[27] && !DiningAreaScreen.user.Hint[28]) {
				ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup,
						644, 0,
						176, 170, false, 21);
				DiningAreaScreen.user.Hint[28] = true;
				CookingAreaScreen.ButtonState = -1;
				CookingAreaScreen.isDrag = true;
			}
			// Pinning the timer keeps the drink in the 5s stage, with the bell up, while the hint
			// is attached.
			if(ChooseFoods.hint.getParent() != null) downDrinksTime = 5.0f;	//如果提示仍在显示，时间停在5.0f
		}
		
		if (downDrinksTime >= 6 && downDrinksTime <= 7) 	setDrinksImageVisiblity(5);	//5->6的阶段
		if (downDrinksTime >= 7 && downDrinksTime <= 7.1) {	//6->7的阶段
			setDrinksImageVisiblity(6);
			// A 0.1s window, so `result` is 4 only briefly before the loop below runs.
			result = 4;
		}
		
		if (downDrinksTime >= 7.1 && downDrinksTime <= 7.2) 	setDrinksImageVisiblity(7);	//7->8的阶段
		
		// With the next block and the reset to 7.2, frames 9 and 10 alternate every 0.1s until
		// `CookDone`.
		if (downDrinksTime >= 7.2 && downDrinksTime <= 7.3) {	//8->9的阶段
			drinksImage[9].setVisible(true);
			drinksImage[10].setVisible(false);
			drinksImage[8].setVisible(false);
		}
		
		if (downDrinksTime >= 7.3 && downDrinksTime <= 7.4) 	setDrinksImageVisiblity(9);	//9->10的阶段
		if (downDrinksTime >= 7.4) downDrinksTime = 7.2f;	//和上面的结合成7.2->7.4的阶段

	}

	public void setDrinksImageVisiblity(int index) {
		// No bounds check: index must be at most 13, and callers pass 2 to 9.
		drinksImage[index].setVisible(false);	//例如index为2时，2隐藏
		drinksImage[index + 1].setVisible(true);	//3显示
	}

	public void setFruitImageVisiblity(int index, int drinkState) {	//和上面异曲同工
		// Only fruit columns 0 to 2 are toggled here.
		for (int i = 0; i < 3; i++) {
			if (i == index) {
				fruitImage[drinkState - 1][i].setVisible(true);
			} else {
				fruitImage[drinkState - 1][i].setVisible(false);
			}
		}
		
	}
	
	public void CookDone(int drinkState) {
		if(ChooseFoods.hint.getParent() != null) ChooseFoods.hint.removeHint();
		// Uses `indexOfBellUp` from the last `getAnimation` call, while the fruit row comes from
		// the parameter, so both should name the same slot.
		CookingAreaScreen.isAtDrinksBellGetUp[indexOfBellUp] = false;	//该对应铃铛已完成，所以现在为false
		// If another slot still has its bell flagged, the bell is raised again for it.
		for(int i = 0; i<4; i++)	{	//check一下是否有其他饮料铃铛被戳起
			if(CookingAreaScreen.isAtDrinksBellGetUp[i]) {
				Restaurant.game.getCookingAreaScreen().getUpBell();
				break;

			}
		}
		IsCookDone = true;
		for (int i = 0; i < 15; i++) {
			DrinksGroup.removeActor(drinksImage[i]);
			drinksImage[i].setVisible(false);
		}
		for (int i = 0; i < 5; i++) {
			DrinksGroup.removeActor(fruitImage[drinkState - 1][i]);
		}
		// The cup stays in the group, hidden; the next setup re-adds it and shows it.
		cup.setVisible(false);
	}
}
