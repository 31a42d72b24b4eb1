/*
 * Builds a full-screen 800x480 stage that lists 42 dishes as flip cards on three pages of 15, 15
 * and 12, with previous, next and back buttons and three page dots. The stage listens to its own
 * events. Clicks on Buttons page through the groups or return to the main menu, and the Back or
 * Escape key also returns. update() reads the shared user's unlocked floors and switches each
 * unlocked dish's card to its obtained look. A FoodItem card flips by squashing its x scale to 0;
 * its draw() sees the zero scale, swaps the front and back, and scales it back to 1.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.screens.MainMenuScreen;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

public class FoodsStage extends Stage implements EventListener {

	/**
	 * The per-card tables here are all indexed by card number 0 to 41. They hold the image index
	 * and include value for Foods.getImage (include is passed minus one, so 0 becomes -1), the row
	 * of Foods.foodsName, and the restaurant number that picks the back image.
	 */
	private final int[] indexOfImage = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
			27, 28, 29, 12, 13, 15, 16, 22, 23, 24, 25, 26, 17, 18, 19, 20, 21,
			44, 42, 44, 41, 42, 44, 48, 49, 50, 42, 43, 45, 45, 44 };
	private final int[] indexOfInclude = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 23, 24, 24, 24, 23,
			22, 26, 25, 24, 22, 24, 23, 22, 25 };
	// maps (floor name - 11) * 6 + dish slot to an index in foodItems
	private final int[] indexOfFood_5 = { 7, 20, 5, 15, 0,
			23, 17,
			1, 19,
			16,
			2, 24, 14,
			30, 3, 28, 4,
			29, 18, 21,
			31, 22,
			32, 33,
			26, 25,
			35,
			34,
			27, 36,
			37, 39,
			6, 41,
			38,
			10,
			40, 8,
			9, 11, 12, 13 };
	
	private final int[] indexOfName = { 4, 7, 10, 14, 16,
			2,
			32, 0,
			37,
			38, 35, 39, 40, 41,
			12, 3, 9, 6,
			18, 8,
			1, 19,
			21, 5,
			11, 25,
			24, 28,
			15, 17,
			13, 20,
			22, 23,
			27, 26,
			29, 30,
			34,
			31,
			36,
			33 };

	private final int[] indexOfRestaurant = { 0, 1, 1, 2, 2, 0, 5, 0, 6, 6, 5,
			2, 0, 1, 1, 3, 1, 0, 3, 3, 0, 1, 4, 4, 4, 2, 2, 2, 3, 3, 3, 4, 4, 4,
			5, 5, 5, 6, 6, 6, 6, 5 };
	private SimpleImage BG;
	private Group[] FoodItemGroups;
	private FoodItem[] foodItems;
	private Buttons btn_back;
	private Buttons btn_next;
	private Buttons btn_pre;
	/**
	 * Current page, 1 to 3; FoodItemGroups[state - 1] is the group on screen.
	 */
	public int state;
	private SimpleImage focus_white;
	/**
	 * The black dots sit at x 358, 378 and 398, and the white one moves 20 pixels per page turn to
	 * mark the current page.
	 */
	private SimpleImage[] focus_black;
	public final static int PRE = 2534;
	public final static int NEXT = 2535;
	public final static int BACK = 2536;

	public FoodsStage() {
		super(800, 480, false, Restaurant.game.spriteBatch);
		addListener(this);
		BG = new SimpleImage(Assets.user(), "BG");
		BG.setSize(800, 480);
		addActor(BG);

		FoodItemGroups = new Group[3];
		for (int i = 0; i < 3; i++) {
			FoodItemGroups[i] = new Group();
		}
		foodItems = new FoodItem[42];
		for (int i = 0; i < 42; i++) {
			foodItems[i] = new FoodItem(i, indexOfImage[i],
					indexOfInclude[i] - 1, indexOfName[i],indexOfRestaurant[i]);
			// Five columns 120 apart and three rows 130 apart per page; card 22 is the third card
			// of the second page's middle row, at 240, 130.
			foodItems[i].setPosition(i % 15 % 5 * 120, 260 - i % 15 / 5 * 130);
			FoodItemGroups[i / 15].addActor(foodItems[i]);
		}
		for (int i = 0; i < 3; i++)
			FoodItemGroups[i].setPosition(98, 30);

		addActor(FoodItemGroups[0]);

		btn_pre = new Buttons(Assets.cooking(), "left", PRE);
		addActor(btn_pre);
		btn_pre.setPosition(18, 220);

		btn_next = new Buttons(Assets.cooking(), "r", NEXT);
		addActor(btn_next);
		btn_next.setPosition(728, 220);

		btn_back = new Buttons(Assets.user(), "Re", BACK);
		addActor(btn_back);
		btn_back.setPosition(5, 386);

		state = 1;
		focus_black = new SimpleImage[3];
		focus_white = new SimpleImage(Assets.user(), "b5");
		for (int i = 0; i < 3; i++) {
			focus_black[i] = new SimpleImage(Assets.user(), "b6");
			focus_black[i].setPosition(358 + i * 20, 7);
			addActor(focus_black[i]);
		}
		focus_white.setPosition(358, 7);
		addActor(focus_white);
	}

	public void update() {
		// Slot index 6 * (name - 11) + j only fits the 42-entry table for floor names 11 to 17.
		// For example, name 12, slot 3 gives entry 9, which is card 16.
		for (int i = 0; i < DiningAreaScreen.user.AvailableFloor; i++) {
			for (int j = 0; j < 6; j++) {
				if (!DiningAreaScreen.user.isLockFood[i][j]) {
					foodItems[indexOfFood_5[6 * (DiningAreaScreen.user.AvailableFLoorName[i] - 11) + j]]
							.changeToGetState();
				}
			}
		}
	}

	@Override
	public boolean handle(Event event) {
		// Handles clicks on Buttons. PRE on page 1 and NEXT on page 3 stop the event and return
		// false without turning the page.
		boolean handle = false;
		if (event instanceof ClickEvent) {
			if (event.getTarget() instanceof Buttons) {
				Buttons cur = (Buttons) event.getTarget();
				switch (cur.id) {
				case PRE:
					if (state == 1) {
						event.stop();
						return handle;
					}
					// Swaps the visible group for its neighbour, fades the new one from alpha 0 to
					// 1 over 0.3s, then shifts the page index and the white dot together.
					FoodItemGroups[state - 1].remove();
					addActor(FoodItemGroups[state - 2]);
					FoodItemGroups[state - 2].addAction(Actions.sequence(
							Actions.alpha(0), Actions.alpha(1, 0.3f,
									Interpolation.sineOut)));
					state--;
					focus_white.setPosition(focus_white.getX() - 20, 7);
					break;
				case NEXT:
					if (state == 3) {
						event.stop();
						return handle;
					}
					FoodItemGroups[state - 1].remove();
					addActor(FoodItemGroups[state]);
					FoodItemGroups[state].addAction(Actions.sequence(
							Actions.alpha(0), Actions.alpha(1, 0.3f,
									Interpolation.sineOut)));
					state++;
					focus_white.setPosition(focus_white.getX() + 20, 7);
					break;
				// Clears the main menu's flag for this stage before showing the main menu screen.
				case BACK:
					MainMenuScreen.isShowFoodStage = false;
					Restaurant.game.getMainMenuScreen().show();
					break;
				}
				// Any other Buttons click, including an unknown id, is also stopped and reported
				// as handled.
				event.stop();
				handle = true;
			}
		} else if (event instanceof InputEvent) {
			handle = handleInput((InputEvent) event);
		}
		return handle;
	}

	private boolean handleInput(InputEvent event) {
		boolean wasHandled = false;
		// Only the key release of Back or Escape is acted on; every other input event returns
		// false.
		if (event.getType() == InputEvent.Type.keyUp) {
			if (event.getKeyCode() == Keys.BACK
					|| event.getKeyCode() == Keys.ESCAPE) {
				MainMenuScreen.isShowFoodStage = false;
				Restaurant.game.getMainMenuScreen().show();
				wasHandled = true;
			}
		}
		return wasHandled;
	}

	/**
	 * Finds the first card other than index that shows its back, flips it to the front after a
	 * 0.3s delay, and stops searching.
	 */
	public void changeAllSide(int index) {
		for (int i = 0; i < 42; i++) {
			if (i != index && foodItems[i].state == 2) {
				foodItems[i].changeSide(true);
				break;
			}
		}
	}

	/**
	 * One dish card: a front with the dish image and a name of up to two lines, and a back with
	 * the restaurant image and a lock label.
	 */
	public class FoodItem extends Group {
		public final static int FRONT = 1;
		public final static int BACK = 2;
		private SimpleImage[] BGs;
		private Group FoodImage;
		private Group FrontGroup;
		private Group BackGroup;
		private SimpleImage hasGet;
		private Font[] nameFont;
		private Font font_IsLocked;
		private SimpleImage restaurantImage;
		private int state;
		private int indexInAllFoods;

		public FoodItem(int index_AllFoods, int index_image, int include,
				int index_name,int index_restaurant) {
			// Origin at x 56, the middle of the 112-wide card, so squashing scaleX to 0 narrows
			// the card toward its centre.
			setOrigin(56, 62);
			indexInAllFoods = index_AllFoods;
			// Index 0 is the normal front background, index 1 is swapped in by changeToGetState,
			// and index 2 is the back.
			BGs = new SimpleImage[3];
			for (int i = 0; i < 3; i++)
				BGs[i] = new SimpleImage(Assets.user(), "b"
						+ StringUtils.toString(i + 1));

			FrontGroup = new Group();
			BackGroup = new Group();

			FrontGroup.addActor(BGs[0]);
			FoodImage = Foods.getImage(index_image, include);
			// Scales the dish image to 0.675 and centres it in 112 pixels; an image 100 wide
			// becomes 67.5 wide at x 22.25.
			FoodImage.setScale(0.67499995f);
			FoodImage.setPosition(
					(112 - FoodImage.getWidth() * FoodImage.getScaleX()) / 2,
					40);
			FrontGroup.addActor(FoodImage);

			nameFont = new Font[2];
			for (int i = 0; i < 2; i++) {
				nameFont[i] = new Font(Foods.foodsName[index_name][i]);
				nameFont[i].setScale(0.5f);
				// Shrinks each name line in 0.03 steps until it is under 108 wide. The two lines
				// sit at y 40 and 20.
				while (nameFont[i].getFontWidth() >= 108)
					nameFont[i].setScale(nameFont[i].getScaleX() - 0.03f);
				nameFont[i].setColor(255, 255, 255);
				nameFont[i].setFontPosition(
						(112 - nameFont[i].getFontWidth()) / 2, 40 - i * 20);
				FrontGroup.addActor(nameFont[i]);
			}
			// When the second name line is a single space it is dropped, and the first line is
			// recentred at y 25.
			if(nameFont[1].getString() == " "){
				nameFont[1].remove();
				nameFont[0].setFontPosition((112 - nameFont[0].getFontWidth()) /2 , 25);
			}
			hasGet = new SimpleImage(Assets.uncompress(), "d3");
			hasGet.setScale(0.5f);

			state = 1;
			addActor(FrontGroup);

			BackGroup.addActor(BGs[2]);
			// Restaurant numbers 0 to 6 select image suffixes 3 to 9; the image shrinks in 0.1
			// steps until it is at most 108 wide.
			restaurantImage = new SimpleImage(Assets.shopchoosewaiter(),"ct" + StringUtils.toString(index_restaurant + 3));
			while (restaurantImage.getWidth() * restaurantImage.getScaleX() > 108) {
				restaurantImage.setScale(restaurantImage.getScaleX() - 0.1f);
			}
			restaurantImage.setPosition(
					(112 - restaurantImage.getWidth()
							* restaurantImage.getScaleX()) / 2, 74);
			BackGroup.addActor(restaurantImage);

			font_IsLocked = new Font("LOCKED");
			font_IsLocked.setScale(0.5f);
			font_IsLocked.setColor(216, 189, 199);
			font_IsLocked.setFontPosition(
					(112 - font_IsLocked.getFontWidth()) / 2, 35);
			BackGroup.addActor(font_IsLocked);
			// Touches count only at full x scale, so a card in mid-flip ignores them. A card
			// showing its back flips to the front. Otherwise another card showing its back is
			// asked to turn over first, and then this card flips to its back.
			addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					boolean handle = false;
					if (getScaleX() == 1) {
						if (state == BACK)
							changeSide(false);
						else {
							changeAllSide(indexInAllFoods);
							changeSide(false);
						}
						handle = true;
					}
					return handle;
				}
			});
		}

		/**
		 * Inserts the new background at child index 0 so it stays beneath the image and the names,
		 * then adds the obtained mark and turns the lock label into a green UNLOCKED.
		 */
		public void changeToGetState() {
			BGs[0].remove();
			FrontGroup.addActorAt(0, BGs[1]);
			hasGet.setPosition(70, 40);
			FrontGroup.addActor(hasGet);
	
			font_IsLocked.setString("UNLOCKED");
			font_IsLocked.setColor(100,179,15);
			font_IsLocked.setFontPosition(
					(112 - font_IsLocked.getFontWidth()) / 2, 35);
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			// halfway through a flip: swap the visible side and scale back up
			if (getScaleX() == 0) {
				// The new scale action moves scaleX off 0 on the next act, so the swap below runs
				// once per flip.
				addAction(Actions
						.scaleTo(1, 1, 0.2f, Interpolation.sineOut));
				if (state == BACK) {
					FrontGroup.remove();
					addActor(BackGroup);
				} else {
					BackGroup.remove();
					addActor(FrontGroup);
				}
			}
		}

		/**
		 * Toggles state at once, then shrinks x to 0 over 0.2s with sineIn, optionally after a
		 * 0.3s delay. draw() finishes the flip with another 0.2s, so a flip takes 0.4s, or 0.7s
		 * when delayed.
		 */
		public void changeSide(boolean isDelay) {
			if (state == FRONT)
				state = BACK;
			else
				state = FRONT;

			if (isDelay) {
				addAction(Actions.delay(0.3f, Actions.scaleTo(0, 1, 0.2f,
						Interpolation.sineIn)));
			} else {
				addAction(Actions.scaleTo(0, 1, 0.2f, Interpolation.sineIn));
			}
		}
	}
}
