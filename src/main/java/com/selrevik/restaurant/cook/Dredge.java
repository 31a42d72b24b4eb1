/*
 * Runs the swipe-to-dredge cooking step for one of five dishes, advancing a four-frame food
 * animation each time the player swipes right on the cooking screen. Cook is the per-frame entry:
 * it first plays the tutorial stars, then attaches the swipe listener and delegates to MeatAction,
 * which consumes one swipe per frame. The listener sets isDragger, and MeatAction reads and clears
 * it, so the two share that flag and the frame counter state. Once finished, the dish is ended by
 * CookDone, which writes the progress pointer as the order's score, or by Trash, which does not.
 * Both detach the listener and call init so the next dish starts at frame 1.
 */
package com.selrevik.restaurant.cook;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.DailyBonus;
import com.selrevik.restaurant.scenes.DoneEffect;
import com.selrevik.restaurant.scenes.ReProgress;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.StringUtils;

public class Dredge {

	/**
	 * Dish codes passed to Cook and MeatAction; DREDGEFISH_SNACK and DREDGEFISH_DISH both animate
	 * the same fish frames.
	 */
	public static final int DREDGEMEAT = 1;
	public static final int DREDGEFISH_SNACK = 2;
	public static final int DREDGECHICKENLEG = 3;
	public static final int DREDGEONION = 4;
	public static final int DREDGEFISH_DISH = 5;

	/**
	 * Current frame number, 1 to 4: each accepted swipe hides frame state-1 and shows frame state,
	 * so three swipes take it from 1 to 4, which marks the dish done and keeps array indexes
	 * within 0..3.
	 */
	private int state;

	private boolean isCookDone;
	/**
	 * Set by the listener on touch-up and cleared by MeatAction once it has used it, so one swipe
	 * advances at most one frame.
	 */
	private boolean isDragger;
	/**
	 * Keeps Cook from adding the same listener again on every frame; cleared by clearListener and
	 * init.
	 */
	private boolean isAddListener;
	/**
	 * Makes sure the Done badge, the effect and the bell run only once per dish even if MeatAction
	 * is called again after completion.
	 */
	private boolean isAddDone;

	private SimpleImage[] Meat;
	private SimpleImage[] Fish;
	private SimpleImage[] Chickenleg;
	private SimpleImage[] Onion;
	private SimpleImage Done;
	private ReProgress progress;
	private SimpleImage[] Smoke;
	private SimpleImage hintImage;
	private DailyBonus.StartEffect[] stars;
	/**
	 * Seconds since the tutorial stars were launched; zero means they have not been launched yet
	 * for this hint.
	 */
	private float timeToShowHint;

	private Group dredgeGroup;
	private TextureAtlas DredgeAtals;

	private DoneEffect doneEffect;

	public Dredge(Group dredgeGroup) {
		this.dredgeGroup = dredgeGroup;
		DredgeAtals = Assets.cooking();

		Meat = new SimpleImage[4];
		Fish = new SimpleImage[4];
		Chickenleg = new SimpleImage[4];
		Onion = new SimpleImage[4];
		for (int i = 0; i < 4; i++) {
			Meat[i] = new SimpleImage(DredgeAtals, "meat" + StringUtils.toString(i + 1));
			Fish[i] = new SimpleImage(DredgeAtals, "fish" + StringUtils.toString(i + 1));
			Chickenleg[i] = new SimpleImage(DredgeAtals, "chi" + StringUtils.toString(i + 1));
			Onion[i] = new SimpleImage(DredgeAtals, "onion" + StringUtils.toString(i + 1));
		}
		progress = new ReProgress();

		Smoke = new SimpleImage[4];
		for (int i = 0; i < 4; i++) {
			Smoke[i] = new SimpleImage(DredgeAtals, "s");
			Smoke[i].setOrigin(30, 32);
			dredgeGroup.addActor(Smoke[i]);
		}
		// A swipe counts only on cooking screen state 7 and only when moving rightward by more
		// than 80: pressing at x=100 and releasing at 190 gives 90 and advances a frame, while
		// releasing at 170 gives 70 and does nothing.
		listener = new InputListener() {

			float temX;

			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (CookingAreaScreen.currentState == 7) {
					temX = x;
					return true;
				} else
					return false;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				if (CookingAreaScreen.currentState == 7) {
					if (x - temX > 80) {
						isDragger = true;
					} else
						isDragger = false;
				}
			}

		};

		Done = new SimpleImage(Assets.cooking(), "d");
		Done.setPosition(300, 220);
		Done.setOrigin(47, 36);

		doneEffect = new DoneEffect();

		hintImage = new SimpleImage(Assets.cooking(), "hint1");
		hintImage.setPosition(420, 100);
		dredgeGroup.addActor(hintImage);
		init();

		stars = new DailyBonus.StartEffect[8];
		timeToShowHint = 0;
	}

	/**
	 * Resets for the next dish: all frames are detached and collapsed, smoke is hidden, state
	 * returns to 1, all flags are cleared, and the progress bar is stopped and its pointer
	 * removed.
	 */
	public void init() {

		initPosition();

		for (int i = 0; i < 4; i++) {
			Smoke[i].addAction(Actions.alpha(0));
			Smoke[i].setScale(0.2f);
		}
		Smoke[0].setPosition(172, 217);
		Smoke[1].setPosition(244, 217);
		Smoke[2].setPosition(316, 217);
		Smoke[2].setVisible(false);
		Smoke[3].setPosition(242, 20);

		state = 1;
		isCookDone = false;
		isDragger = false;
		isAddListener = false;

		hintImage.setVisible(false);
		progress.clearAllActions();
		progress.removeCurrentPointer(dredgeGroup);

		initValue();
	}

	/**
	 * Detaches every frame and collapses it to horizontal scale 0, with the origin as the pivot.
	 * Each food has its own spacing, e.g. meat frames sit at x 48, 120, 192 and 264.
	 */
	public void initPosition() {
		for (int i = 0; i < 4; i++) {
			Meat[i].remove();
			Meat[i].setPosition(i * 72 + 48, 80);
			Meat[i].setOrigin(82, 0);
			Meat[i].setScale(0, 1);
			Fish[i].remove();
			Fish[i].setPosition(i * 58 + 88, 80);
			Fish[i].setOrigin(68, 0);
			Fish[i].setScale(0, 1);
			Chickenleg[i].remove();
			Chickenleg[i].setPosition(i * 64 + 88, 80);
			Chickenleg[i].setOrigin(74, 0);
			Chickenleg[i].setScale(0, 1);
			Onion[i].remove();
			Onion[i].setPosition(i * 56 + 90, 90);
			Onion[i].setOrigin(66, 0);
			Onion[i].setScale(0, 1);
			Smoke[i].addAction(Actions.alpha(0));
			Smoke[i].setScale(0.2f);
		}

	}

	/**
	 * Puts the progress pointer back at 1 and shrinks the Done badge to zero scale and alpha, so
	 * it can grow in again when the next dish finishes.
	 */
	public void initValue() {
		progress.pointerPosition = 1;
		progress.isGroupHaveAddAction = false;
		progress.isGroupHaveAddActors = false;

		Done.addAction(Actions.alpha(0));
		Done.setScale(0);
		isAddDone = false;
	}

	public void Cook(int dredgeState) {

		if (dredgeState > 0) {
			// Until the stars hint has been seen, cooking is blocked and only the star animation
			// runs.
			if (!DiningAreaScreen.user.Hint[40]) {
				getStars();
				return;
			}
			// Nothing cooks until Hint[42] is set, so swipes made earlier have no effect.
			if (!DiningAreaScreen.user.Hint[42]) {
				return;
			}

			if (!isAddListener) {
				setListener();
				if (!DiningAreaScreen.user.Hint[43])
					ChooseFoods.hint.getHandAction(dredgeGroup, 140, 50, 6);
			}
			MeatAction(dredgeState);
			// After the third swipe the progress actions are cleared, so the pointer stops where
			// the player finished.
			if (isCookDone)
				progress.clearAllActions();

			progress.addActorsToGroup(dredgeGroup, true);

		}

		// Runs even when no dish is selected, i.e. dredgeState is 0.
		progress.ChangeColor(dredgeGroup);

	}

	/**
	 * On its first call this launches eight stars at random positions in a 370 by 370 area, each
	 * starting 0.07 s after the previous one, and disables buttons and dragging. Delta time then
	 * adds up until more than one second has passed; the hint is shown, Hint[40] is set, and the
	 * timer returns to 0.
	 */
	public void getStars() {
		if (timeToShowHint == 0) {
			for (int i = 0; i < stars.length; i++) {
				if (stars[i] == null) {
					stars[i] = Restaurant.game.getMainMenuScreen().dailyBonus.new StartEffect();
				}
				dredgeGroup.addActor(stars[i]);
				stars[i].getStarsAnimation(Foods.random.nextInt(370), Foods.random.nextInt(370), i * 0.07f);
			}
			CookingAreaScreen.ButtonState = 0;
			CookingAreaScreen.isDrag = false;
		}

		timeToShowHint += Gdx.graphics.getDeltaTime();
		if (timeToShowHint > 1) {
			ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 0, 0, 0, 0, false, 7);
			DiningAreaScreen.user.Hint[40] = true;
			timeToShowHint = 0;
		}
	}

	public void MeatAction(int dredgeState) {
		if (dredgeState > 0) {

			// At frame 1, the first frame is shown at full width; the getParent check stops it
			// from being added again on every frame.
			if (state == 1) {
				if (CookingAreaScreen.currentState == 7)
					hintImage.setVisible(true);
				else
					hintImage.setVisible(false);

				switch (dredgeState) {
					case DREDGEMEAT:
						if (Meat[0].getParent() == null) {
							Meat[0].setScale(1, 1);
							dredgeGroup.addActor(Meat[0]);
						}
						break;
					case DREDGEFISH_SNACK:
						if (Fish[0].getParent() == null) {
							Fish[0].setScale(1, 1);
							dredgeGroup.addActor(Fish[0]);
						}
						break;
					case DREDGECHICKENLEG:
						if (Chickenleg[0].getParent() == null) {
							Chickenleg[0].setScale(1, 1);
							dredgeGroup.addActor(Chickenleg[0]);
						}
						break;
					case DREDGEONION:
						if (Onion[0].getParent() == null) {
							Onion[0].setScale(1, 1);
							dredgeGroup.addActor(Onion[0]);
						}
						break;
					case DREDGEFISH_DISH:
						if (Fish[0].getParent() == null) {
							Fish[0].setScale(1, 1);
							dredgeGroup.addActor(Fish[0]);
						}
						break;
				}
			}

			// Example with state 1: frame 0 shrinks to zero width over 0.3 s, and frame 1 is added
			// still collapsed from initPosition. After the 0.3 s delay it snaps to full width, so
			// the two frames hand over without overlapping.
			if (isDragger) {  //如果铲子处于滑动状态
				if (!isCookDone) {
					switch (dredgeState) {
						case DREDGEMEAT:
							Meat[state - 1].setScale(1, 1);
							Meat[state - 1].addAction(Actions.scaleTo(0, 1, 0.3f, Interpolation.sineOut));
							dredgeGroup.addActor(Meat[state]);
							Meat[state].addAction(Actions.delay(0.3f, Actions.scaleTo(1, 1)));
							break;
						case DREDGEFISH_SNACK:
							Fish[state - 1].setScale(1, 1);
							Fish[state - 1].addAction(Actions.scaleTo(0, 1, 0.3f, Interpolation.sineOut));
							dredgeGroup.addActor(Fish[state]);
							Fish[state].addAction(Actions.delay(0.3f, Actions.scaleTo(1, 1)));
							break;
						case DREDGECHICKENLEG:
							Chickenleg[state - 1].setScale(1, 1);
							Chickenleg[state - 1].addAction(Actions.scaleTo(0, 1, 0.3f, Interpolation.sineOut));
							dredgeGroup.addActor(Chickenleg[state]);
							Chickenleg[state].addAction(Actions.delay(0.3f, Actions.scaleTo(1, 1)));
							break;
						case DREDGEONION:
							Onion[state - 1].setScale(1, 1);
							Onion[state - 1].addAction(Actions.scaleTo(0, 1, 0.3f, Interpolation.sineOut));
							dredgeGroup.addActor(Onion[state]);
							Onion[state].addAction(Actions.delay(0.3f, Actions.scaleTo(1, 1)));
							break;
						case DREDGEFISH_DISH:
							Fish[state - 1].setScale(1, 1);
							Fish[state - 1].addAction(Actions.scaleTo(0, 1, 0.3f, Interpolation.sineOut));
							dredgeGroup.addActor(Fish[state]);
							Fish[state].addAction(Actions.delay(0.3f, Actions.scaleTo(1, 1)));
							break;
					}
					if (Gdx.app.getType() == Application.ApplicationType.Android) {
						Doodle.activity.playSound(Audios.getSound(Audios.Lettuce_Dredge));
					}
					state++;
					// Clearing the flag here means a swipe is counted once and not again on later
					// frames.
					isDragger = false;

					if (!DiningAreaScreen.user.Hint[43])
						ChooseFoods.hint.getHandAction(dredgeGroup, 140, 50, 6);

					// The second swipe releases one smoke puff; the third swipe releases the other
					// three.
					if (state == 3) {
						Smoke[0].addAction(Actions.delay(0.3f, Actions.sequence(Actions.alpha(1), Actions.scaleTo(0.6f, 0.6f, 0.5f, Interpolation.sineOut), Actions.alpha(0, 1, Interpolation.sineOut))));
					}
					if (state == 4) {
						isCookDone = true;
						if (!DiningAreaScreen.user.Hint[43]) {
							DiningAreaScreen.user.Hint[43] = true;
							ChooseFoods.hint.remove();

							// At the end of the tutorial this undoes getStars, which set
							// ButtonState to 0 and turned dragging off.
							CookingAreaScreen.ButtonState = -1;
							CookingAreaScreen.isDrag = true;
						}
						// Smoke 1 to 3 start 0.3, 0.4 and 0.5 s later, growing to full size and
						// then fading out over one second.
						for (int i = 1; i < 4; i++) {
							Smoke[i].addAction(Actions.delay(0.3f + (i - 1) * 0.1f, Actions
									.sequence(Actions.alpha(1), Actions.scaleTo(1, 1, 0.5f, Interpolation.sineOut), Actions
											.alpha(0, 1, Interpolation.sineOut))));
						}

						if (!isAddDone) {
							dredgeGroup.addActor(Done);
							Done.addAction(Actions.alpha(1, 0.8f, Interpolation.sineOut));
							Done.addAction(Actions.scaleTo(1, 1, 0.8f, Interpolation.sineOut));
							Done.addAction(Actions.delay(0.8f, Actions.alpha(0, 1.6f, Interpolation.sineIn)));
							Done.addAction(Actions.delay(0.8f, Actions.scaleTo(0, 0, 1.6f, Interpolation.sineIn)));
							isAddDone = true;
							// A finished done effect is taken out of the group before it is added
							// back and reset, so it restarts from its start.
							if (doneEffect.isComplete()) {
								dredgeGroup.removeActor(doneEffect);
							}
							dredgeGroup.addActor(doneEffect);
							doneEffect.reset();
							doneEffect.setPosition(150, 150);
							hintImage.setVisible(false);

							// The bell is raised only if the player is still on the dredge screen
							// and it is not already rising; the flag is set either way, so the
							// screen knows a dish is waiting.
							if (CookingAreaScreen.currentState == 7 && !CookingAreaScreen.isBellUping)
								Restaurant.game.getCookingAreaScreen().getUpBell();
							CookingAreaScreen.isAtDredgeBellGetUp = true;
						}
					}
				}
			}
		}

	}

	public void CookDone() {

		CookingAreaScreen.isAtDredgeBellGetUp = false;
		dredgeGroup.removeActor(Done);

		progress.reset(dredgeGroup);

		// The score is read after progress.reset and before the pointer is set back to 1, and it
		// is stored in the order at indexDredge.
		Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexDredge).score.DredgeScore = progress.pointerPosition;

		progress.pointerPosition = 1;

		clearListener();
		init();
	}

	/**
	 * Ends the dish like CookDone but writes no score to any order.
	 */
	public void Trash() {

		CookingAreaScreen.isAtDredgeBellGetUp = false;

		progress.reset(dredgeGroup);
		progress.pointerPosition = 1;

		clearListener();
		init();
	}

	public boolean IsCookDone() {
		return isCookDone;
	}

	/**
	 * The listener goes on the cooking screen's moveGroup, not on dredgeGroup, so swipes are
	 * detected across that group.
	 */
	public void setListener() {
		isAddListener = true;
		Restaurant.game.getCookingAreaScreen().moveGroup.addListener(listener);
	}

	public void clearListener() {
		isAddListener = false;
		Restaurant.game.getCookingAreaScreen().moveGroup.removeListener(listener);
	}

	private InputListener listener;

}
