/*
 * Drives one fryer slot in the cooking area: the left slot when built with x 0, the right slot
 * otherwise. It owns the basket images, the two-frame oil flicker, four food frames and a
 * NormalProgress timer. setFryState picks the food's frames. After that, cookFrenchFry is called
 * repeatedly to place and attach the actors, animate the oil and swap food frames as the timer
 * advances. Touch listeners on the basket images lower or lift the basket by swipe direction,
 * which starts or pauses the timer and drives the order's fire flag. CookDone or reset tear the
 * slot down through init for reuse.
 */
package com.selrevik.restaurant.stuffs;

import android.util.Log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.NormalProgress;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

public class FrenchFry {
	private TextureAtlas FryAtlas;

	/*Group*/
	private Group animationGroup;
	public Group thisPartGroup;// 存放SimpleImage Fryes
	
	/*Images*/
	public SimpleImage kitchware;// 锅
	private SimpleImage downKitchware;// 盖子锅
	private SimpleImage firstOil;
	private SimpleImage secondOil;
	/**
	 * Points at one of the four-frame food arrays chosen by setFryState. Index 0..3 is the cooking
	 * stage, and cookState holds the index currently on screen.
	 */
	private SimpleImage[] tempFries;
	private SimpleImage[] Chickenleg;
	private SimpleImage[] Fish;
	private SimpleImage[] Onion;
	private SimpleImage[] Meat;
	private SimpleImage[] Fry;
	
	/*Others*/
	public NormalProgress progress;
	/**
	 * Seconds accumulated for the oil flicker, only while the basket is down.
	 */
	private float animationTime;
	/**
	 * Makes addActorsToGroup attach actors and listeners once per cook; init clears it for the
	 * next cook.
	 */
	private boolean IsGroupHaveAddActors;
	private boolean getDown;
	private boolean getUp;
	private boolean IsCookDone;
	public int state;
	/**
	 * Index into tempFries of the shown frame, so the touch handler rescales the frame that is
	 * actually visible.
	 */
	private int cookState;
	/**
	 * x + 1, so 1 for the left slot and 2 for the right, matching LEFT and RIGHT. Minus one, it
	 * indexes CookingAreaScreen.indexFry.
	 */
	private int indexOfBellGetUp;

	// 左跟右标志
	public static int LEFT = 1;
	public static int RIGHT = 2;

	// 左右火焰灯位置
	public static int focusLightPosition = 0;
	/**
	 * focusLightPosition - 1 captured at teardown, giving 0 for left, 1 for right, or -1 if no
	 * side was set.
	 */
	public static int temFocus;

	/**
	 * Let each side claim the focus light only on its first cook, so later touches can move it.
	 */
	private static boolean IsInitLeftfocusLight = false;
	private static boolean IsInitRightfocusLight = false;

	public boolean isStartedCook;
	
	/*手和炸锅交互*/
	private float touchDownY;
	/**
	 * Compared with touchDownY in touchUp to tell the swipe direction.
	 */
	private float touchUpY;
	
	/*引导图片*/
	private SimpleImage []hintImage;
	/**
	 * Slot 0 is the take-out hint and slot 1 the put-in hint. Listeners and the timer set the
	 * wanted state; cookFrenchFry applies it.
	 */
	private boolean[]isShowHintImage;
	
	/**
	 * Each slot is offset 200 pixels, so x 1 puts the basket at (215, -80). Both basket images go
	 * in at index x + 1 of FryPartGroup, and thisPartGroup is added after them, so it draws on
	 * top.
	 */
	public FrenchFry(Group FryPartGroup, int x) {// x==0 ->left
		this.indexOfBellGetUp = x + 1;
		FryAtlas = Assets.cooking();
		this.thisPartGroup = new Group();
		this.animationGroup = new Group();
		this.kitchware = new SimpleImage(FryAtlas, "fbg");
		this.kitchware.setPosition(15 + x * 200, -80);
		this.downKitchware = new SimpleImage(FryAtlas, "fbg");

		this.downKitchware.setPosition(23 + x * 200, -73);
		FryPartGroup.addActorAt(x + 1, this.kitchware);
		FryPartGroup.addActorAt(x + 1, this.downKitchware);
		FryPartGroup.addActor(thisPartGroup);

		this.firstOil = new SimpleImage(FryAtlas, "foil1");
		this.secondOil = new SimpleImage(FryAtlas, "foil2");
		Chickenleg = new SimpleImage[4];
		Fish = new SimpleImage[4];
		Onion = new SimpleImage[4];
		Meat = new SimpleImage[4];
		Fry = new SimpleImage[4];
		// Fry[0] is an unscaled "fren1"; the loop fills Fry[1..3] with "fren1".."fren3" at 0.8
		// scale.
		Fry[0] = new SimpleImage(FryAtlas, "fren1");
		for (int i = 0; i < 4; i++) {
			this.Chickenleg[i] = new SimpleImage(FryAtlas,
					"chic" + StringUtils.toString(i + 1));
			this.Fish[i] = new SimpleImage(FryAtlas, "fi"
					+ StringUtils.toString(i + 1));
			this.Onion[i] = new SimpleImage(FryAtlas, "fon"
					+ StringUtils.toString(i + 1));
			this.Meat[i] = new SimpleImage(FryAtlas, "fm"
					+ StringUtils.toString(i + 1));

			if (i < 3) {
				this.Fry[i + 1] = new SimpleImage(FryAtlas, "fren"
						+ StringUtils.toString(i + 1));
				this.Fry[i + 1].setScale(0.8f);
			}

			Chickenleg[i].setTouchable(null);
			Fish[i].setTouchable(null);
			Onion[i].setTouchable(null);
			Meat[i].setTouchable(null);
			Fry[i].setTouchable(null);
		}

		this.progress = new NormalProgress();
		// Only a starting value: addActorsToGroup replaces it with 20 or 45.
		this.progress.setTime(58);
		progress.setParent(1);
		
		/*添加引导图片*/
		this.isShowHintImage=new boolean[2];
		this.hintImage=new SimpleImage[2];
		hintImage[0]=new SimpleImage(Assets.cooking(), "hint7");//提醒取薯条
		hintImage[0].setTouchable(null);
		hintImage[1]=new SimpleImage(Assets.cooking(), "hint5");//提醒放薯条
		hintImage[1].setTouchable(null);
		if(x==0){
			this.hintImage[0].setPosition(60, 180);
			this.hintImage[1].setPosition(60, 180);
		}else{
			this.hintImage[0].setPosition(263, 180);
			this.hintImage[1].setPosition(263, 180);
		}
		FryPartGroup.addActor(hintImage[0]);
		FryPartGroup.addActor(hintImage[1]);
		
		this.init();
	}

	/**
	 * Resets per-cook state. It also clears the static focus fields, so resetting one slot clears
	 * the focus-light setup for both sides.
	 */
	public void init() {
		this.animationGroup.setTouchable(null);
		this.firstOil.setTouchable(null);
		this.secondOil.setTouchable(null);
		this.kitchware.setVisible(true);
		this.downKitchware.setVisible(false);
		
		/*隐藏引导图片*/
		this.hintImage[0].setVisible(false);
		this.hintImage[1].setVisible(false);
		this.isShowHintImage[0]=false;
		this.isShowHintImage[1]=false;
		
		this.IsGroupHaveAddActors = false;
		this.animationTime = 0;
		this.getDown = false;
		this.getUp = false;
		focusLightPosition = 0;
		IsInitLeftfocusLight = false;
		IsInitRightfocusLight = false;
		this.IsCookDone = false;
		this.isStartedCook = false;

		// Restores the 0.8 scale, because the touch handlers rescale whichever frame is current.
		for (int i = 0; i < 3; i++) {
			this.Fry[i + 1].setScale(0.8f);
		}
		this.cookState = 0;
	}

	/**
	 * i is the slot index (0 left, 1 right) and picks the 200-pixel offset. setFryState must
	 * already have set tempFries, since positioning, attaching and frame swaps all index it.
	 */
	public void cookFrenchFry(int i) {
		this.setFrenchFryPosition(i);
		this.addActorsToGroup(i);
		this.getFrenchFryAnimation();
		this.changeFriesState();
		if (!IsInitLeftfocusLight && i == 0) {
			focusLightPosition = LEFT;
			IsInitLeftfocusLight = true;
		}
		if (!IsInitRightfocusLight && i == 1) {
			focusLightPosition = RIGHT;
			IsInitRightfocusLight = true;
		}
		
		// Hints are shown only while the cooking screen is in state 1; otherwise both are forced
		// hidden.
		if(CookingAreaScreen.currentState==1){
			if(isShowHintImage[0]){
				this.hintImage[0].setVisible(true);
			}else{
				this.hintImage[0].setVisible(false);
			}
			if(isShowHintImage[1]){
				this.hintImage[1].setVisible(true);
			}else{
				this.hintImage[1].setVisible(false);
			}
		}else{
			if (this.hintImage[0].isVisible()) {
				this.hintImage[0].setVisible(false);
			}
			if (this.hintImage[1].isVisible()) {
				this.hintImage[1].setVisible(false);
			}
		}
		
	}
	
	/**
	 * Uses the progress pointer's x as the cooking gauge. Past 167 with the basket down (kitchware
	 * hidden), the order is marked as burning; otherwise the mark is cleared. Order lookup
	 * failures are logged and swallowed, so the frame swaps below still run.
	 */
	public void changeFriesState() {
		try {
			if (this.progress.Pointer.getX() > 167 && !this.kitchware.isVisible()) {
				Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexFry[indexOfBellGetUp - 1]).isFryFire = true;
				Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexFry[indexOfBellGetUp - 1]).addFireMark();
			} else {
				Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexFry[indexOfBellGetUp - 1]).isFryFire = false;
				Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexFry[indexOfBellGetUp - 1]).removeFireMark();
			}

		} catch (Exception e) {
			if (e.getMessage() != null) 
				Log.e("FrenchFry", "changeFriesState: " + e.getMessage());
		}

		// Each swap runs once, because it fires only while the old frame is still attached.
		// addActorBefore keeps the new frame beneath the oil animation.
		if (this.progress.getResult() == 3
				&& tempFries[0].getParent() != null) {
			this.tempFries[0].remove();
			this.thisPartGroup.addActorBefore(this.animationGroup,
					this.tempFries[1]);
			this.cookState = 1;
		}
		if (this.progress.getResult() == 2
				&& tempFries[1].getParent() != null) {
			this.tempFries[1].remove();
			this.thisPartGroup.addActorBefore(this.animationGroup,
					this.tempFries[2]);
			this.cookState = 2;
		}
		// At result 1 the first time, tutorial hint 34 appears and the timer pauses. The take-out
		// hint is armed only while the basket is down.
		if (this.progress.getResult() == 1) {
			if (!DiningAreaScreen.user.Hint[34]) {
				DiningAreaScreen.user.Hint[34] = true;
				ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 0, 0, 0, 0,false,1);
				this.progress.pause();
			}
			if (!this.isShowHintImage[0]&&!this.kitchware.isVisible()) {
				this.isShowHintImage[0]=true;
			}
		}
		// Once the pointer passes 111, the last frame replaces frame 2; the touch handler's
		// take-out hint uses the same threshold.
		if (this.progress.Pointer.getX() > 111
				&& tempFries[2].getParent() != null) {
			this.tempFries[2].remove();
			this.thisPartGroup.addActorBefore(this.animationGroup,
					this.tempFries[3]);
			this.cookState = 3;
		}
	}

	/**
	 * Food placement depends on the food: state 56 in the right slot lands at (258, 58), and fries
	 * (51/57) in the left slot at (25, 30).
	 */
	public void setFrenchFryPosition(int i) {
		this.progress.setPosition(i * 200 + 5, -45);
		if (this.state == 57 || this.state == 51) {
			for (int m = 0; m < 4; m++) {
				this.tempFries[m].setPosition(i * 200 + 30 - 5, 30);
			}
		} else if (this.state == 56) {
			for (int m = 0; m < 4; m++) {
				this.tempFries[m].setPosition(i * 200 + 30 + 28, 58);
			}
		} else {
			for (int m = 0; m < 4; m++) {
				this.tempFries[m].setPosition(i * 200 + 30 + 10, 35);
			}
		}
		this.firstOil.setPosition(i * 200 + 28, 25);
		this.secondOil.setPosition(i * 200 + 28, 25);
	}

	/**
	 * The adds give the draw order food, then oil, then progress bar. Listeners go on both basket
	 * images so either can take the swipe.
	 */
	public void addActorsToGroup(int i) {
		if (!this.IsGroupHaveAddActors) {
			this.thisPartGroup.addActorAt(i + 2, this.progress);
			this.firstOil.setVisible(false);
			this.animationGroup.addActor(this.firstOil);
			this.animationGroup.addActor(this.secondOil);
			this.thisPartGroup.addActorBefore(this.progress,
					this.animationGroup);
			this.thisPartGroup.addActorBefore(this.animationGroup,
					this.tempFries[0]);
			if (this.state == 57 || this.state == 51) {
				this.tempFries[0].setScale(0.9f);
			} else {
				this.tempFries[0].setScale(1.1f);
			}
			this.secondOil.setVisible(false);
			this.IsGroupHaveAddActors = true;
			setListener(kitchware, i);
			setListener(downKitchware, i);
			this.isShowHintImage[0]=false;
			this.isShowHintImage[1]=true;
			// Until tutorial hint 35 is done, a hand hint is shown and the timer is shortened to
			// 20, against 45 normally.
			if(!DiningAreaScreen.user.Hint[35]){
				ChooseFoods.hint.getHandAction(this.thisPartGroup, 150, 150, 1);
				CookingAreaScreen.ButtonState=0;
				CookingAreaScreen.isDrag=false;
				this.progress.setTime(20);
			}else{
				this.progress.setTime(45);
			}
		}
	}

	/**
	 * With a 0.016 s frame, about six frames pass after lowering before firstOil appears. After
	 * that the two oil images alternate every 0.1 s.
	 */
	public void getFrenchFryAnimation() {
		if (this.getDown) {
			this.animationTime += Gdx.graphics.getDeltaTime();
		}
		if (this.animationTime >= 0.1 && this.animationTime < 0.2) {
			this.firstOil.setVisible(true);
			this.secondOil.setVisible(false);
		}
		if (this.animationTime >= 0.2 && this.animationTime < 0.3) {
			this.secondOil.setVisible(true);
			this.firstOil.setVisible(false);
		}
		// Wrapping to 0.1 rather than 0 skips the blank first phase on later cycles.
		if (this.animationTime >= 0.3) {
			this.animationTime = 0.1f;
		}
		if (this.getUp) {
			this.animationTime = 0.1F;
			this.secondOil.setVisible(false);
			this.firstOil.setVisible(false);
		}

	}

	public void setListener(Actor act, final int index) {
		act.addListener(new InputListener() {// 用鼠标按下和抬起来事件判断。
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Touching either basket moves the shared focus light to this slot (index + 1).
				touchDownY=y;
				focusLightPosition = index + 1;
				return true;// 必须返回true才能收到touchUp
			}

			// 按住并且移动时调用此方法。
			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				touchUpY=y;
				// Scene2d y grows upward, so an up-point below the down-point is a downward swipe,
				// which lowers a raised basket.
				if (kitchware.isVisible()&&(touchUpY < touchDownY)) {
					
					// In the tutorial, after hint 34 but before hint 36, lowering is ignored.
					if(DiningAreaScreen.user.Hint[34]&&!DiningAreaScreen.user.Hint[36]){
						return;
					}
					
					if (Gdx.app.getType() == Application.ApplicationType.Android) {
						Doodle.activity.playSound(Audios.getSound(Audios.Fry));
						
						if(!DiningAreaScreen.user.Hint[36]){
							Audios.loopSound(Audios.Fry);
						}
					}
					kitchware.setVisible(false);
					downKitchware.setVisible(true);
					
					// The food shrinks while submerged and is restored to 0.9 or 1.1 when lifted.
					if (state == 57 || state == 51) {
						tempFries[cookState].setScale(0.8f);
					} else {
						tempFries[cookState].setScale(1f);
					}
					getDown = true;
					getUp = false;
					if (Gdx.app.getType() == Application.ApplicationType.Android) {
						Doodle.activity.playSound(Audios.getSound(Audios.Fry_Orn_UpDown));
					}
					progress.isCountFireTime = true;
					progress.resume();
					if (!isStartedCook) {
						isStartedCook = true;
					}
					
					isShowHintImage[1]=false;
					if(progress.Pointer.getX()>111){
						isShowHintImage[0]=true;
					}else{
						isShowHintImage[0]=false;//取消前提示
					}
					
					if(!DiningAreaScreen.user.Hint[34]){
						DiningAreaScreen.user.CurrentHint=25;
						ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 250, 241, 160, 125,false,22);
						ChooseFoods.hint.rectBG.setPosition(ChooseFoods.hint.rectBG.getX(),ChooseFoods.hint.rectBG.getY()+300);
						ChooseFoods.hint.removeHand();
						ChooseFoods.hint.removeMask();
					}
					
					// Lowering clears this slot's bell flag and drops the bell if it is up in
					// state 1.
					if (indexOfBellGetUp == LEFT) {
						CookingAreaScreen.isAtLeftFryBellGetUp = false;
					} else {
						CookingAreaScreen.isAtRightFryBellGetUp = false;
					}
					if(CookingAreaScreen.currentState==1&&CookingAreaScreen.isBellUping){
						Restaurant.game.getCookingAreaScreen().getDownBell();
					}

				}
				// An upward swipe lifts a lowered basket, but only once tutorial hint 34 is done;
				// the first lift also shows hint 35.
				if (!kitchware.isVisible()&&(touchUpY>touchDownY)) {
					
					if(DiningAreaScreen.user.Hint[34]){
						if(!DiningAreaScreen.user.Hint[35]){
							DiningAreaScreen.user.Hint[35]=true;
							CookingAreaScreen.ButtonState = 4;
							ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 644, 0, 176, 170,true,21);
						}
					}else{
						return;
					}
					if (state == 57 || state == 51) {
						tempFries[cookState].setScale(0.9f);
					} else {
						tempFries[cookState].setScale(1.1f);
					}
					kitchware.setVisible(true);
					downKitchware.setVisible(false);
					getUp = true;
					getDown = false;
					progress.isCountFireTime = false;
					if (Gdx.app.getType() == Application.ApplicationType.Android) {
						Doodle.activity.playSound(Audios.getSound(Audios.Fry_Orn_UpDown));
					}
					progress.pause();
				
					if(CookingAreaScreen.currentState==1&&!CookingAreaScreen.isBellUping){
						Restaurant.game.getCookingAreaScreen().getUpBell();
					}
					if (indexOfBellGetUp == LEFT) {
						CookingAreaScreen.isAtLeftFryBellGetUp = true;
					} else {
						CookingAreaScreen.isAtRightFryBellGetUp = true;
					}
					Audios.stopSound(Audios.Fry);
					
					isShowHintImage[0]=false;//取消前提示
					// The put-in hint returns only if the pointer is still below 77, meaning the
					// food is undercooked.
					if(progress.Pointer.getX()<77){
						isShowHintImage[1]=true;
					}else{
						isShowHintImage[1]=false;
					}
					
				}
			}
		});
	}

	/**
	 * Acts only with the basket up, so food can't be finished while frying. Actor.clear drops the
	 * listeners, so the next addActorsToGroup does not stack duplicates.
	 */
	public void CookDone() {
		if (kitchware.isVisible()) {
			Restaurant.game.getCookingAreaScreen().orderList
					.getOrder(CookingAreaScreen.indexFry[indexOfBellGetUp - 1]).isFryFire = false;
			Restaurant.game.getCookingAreaScreen().orderList
					.getOrder(CookingAreaScreen.indexFry[indexOfBellGetUp - 1]).removeFireMark();

			temFocus = focusLightPosition - 1;
			this.init();
			this.kitchware.clear();
			this.downKitchware.clear();
			this.animationGroup.clear();
			this.thisPartGroup.clear();
			this.IsCookDone = true;
			this.progress.reset();
			if (indexOfBellGetUp == LEFT) {
				CookingAreaScreen.isAtLeftFryBellGetUp = false;
				// If the other slot is still waiting with its bell flag set, the bell is raised
				// again for it.
				if (CookingAreaScreen.isAtRightFryBellGetUp) {
					Restaurant.game.getCookingAreaScreen().getUpBell();
				}
			} else {
				CookingAreaScreen.isAtRightFryBellGetUp = false;
				if (CookingAreaScreen.isAtLeftFryBellGetUp) {
					Restaurant.game.getCookingAreaScreen().getUpBell();
				}
			}
		}
	}

	/**
	 * Same teardown as CookDone, but without the basket check and without touching the order or
	 * bell.
	 */
	public void reset() {
		temFocus = focusLightPosition - 1;
		this.init();
		this.kitchware.clear();
		this.downKitchware.clear();
		this.animationGroup.clear();
		this.thisPartGroup.clear();
		this.IsCookDone = true;
		this.progress.reset();
	}

	public boolean getIsCookDone() {
		return IsCookDone;
	}

	/**
	 * Maps a food id to its frames: 51 and 57 share the fries, and 54 and 58 share the fish. Other
	 * ids keep the previous array, and the log fires only if none was ever set.
	 */
	public void setFryState(int fry) {
		this.state = fry;
		switch (this.state) {
		case 51:
			tempFries = Fry;
			break;
		case 52:
			tempFries = Chickenleg;
			break;
		case 54:
			tempFries = Fish;
			break;
		case 55:
			tempFries = Onion;
			break;
		case 56:
			tempFries = Meat;
			break;
		case 57:
			tempFries = Fry;
			break;
		case 58:
			tempFries = Fish;
			break;
		default:
			break;
		}

		if (tempFries == null)
			LogUtils.log(this, "button id: " + fry);
	}
}
