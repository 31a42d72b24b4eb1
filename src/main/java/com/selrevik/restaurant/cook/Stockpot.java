/*
 * Draws and animates a stockpot cooking station on a Scene2D group, and ties its cooking progress
 * to the order being cooked. The constructor builds every image once and adds it to the caller's
 * group, then init() hides and scatters them; init() runs again from CookDone() and Trash(), so
 * each cook starts from the same reset state. Cook(foodState) advances the animation by the frame
 * delta on each call. It picks the frame set for the dish, flips frames, jitters and clamps
 * ingredient images, and starts the progress bar once. It also raises the bell or marks the order
 * as burning, depending on the progress pointer's x position. Static flags on CookingAreaScreen,
 * DiningAreaScreen and ChooseFoods steer the one-time tutorial hint and the bell.
 */
package com.selrevik.restaurant.cook;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.DailyBonus;
import com.selrevik.restaurant.scenes.NormalProgress;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

import java.util.Random;

public class Stockpot {

	// Group
	private Group stockpotGroup;
	/**
	 * Shared source for the scatter positions, rotations and per-frame jitter below.
	 */
	private Random random = new Random();
	/**
	 * Seconds accumulated by cookAnimation(); wraps to 0 once it reaches four times frequency.
	 */
	private float cookTime;
	/**
	 * Seconds each boiling frame stays on screen; init() sets 0.1, and a value of 0 makes
	 * cookAnimation() do nothing.
	 */
	private float frequency;

	// stockpot
	private SimpleImage Pot;
	private SimpleImage Spaghetti;
	/**
	 * Twenty of each, shown only for the dumpling and broccoli dishes.
	 */
	private SimpleImage[] Dumpling_Bottom, Broccoli_Bottom;
	/**
	 * CookingSoup owns no images; Cook() points it at one of the three six-frame arrays, so it is
	 * null until the first Cook() call and the animation methods must not run before that.
	 */
	private SimpleImage[] OnionSlice, CheeseFragment, OnionDice, CarrotSlice,
			Tomato, FrenchOnionSoup, Borscht, SpaghettiSoup, CookingSoup,
			Smoke;
	/**
	 * Timer for the two-frame flip in soupAnimation(); wraps at 0.4 seconds.
	 */
	private float soupTime;
	/**
	 * Holds the onion slices and cheese so they share one child slot, and so one layer, in the
	 * stockpot group.
	 */
	private Group FrenchOnionSoupGroup;

	// progress
	private NormalProgress progress;
	/**
	 * Eight star effects, created lazily on the first getStars() call.
	 */
	private DailyBonus.StartEffect[] stars;
	/**
	 * Accumulates seconds while the stars play; 0 means the stars have not yet been launched for
	 * this showing.
	 */
	private float timeToShowHint;

	/**
	 * Actors are added in a fixed order, and a Scene2D group draws its children in that order, so
	 * the soup frames added later draw over the ingredients.
	 */
	public Stockpot(Group group) {
		stockpotGroup = group;
		Pot = new SimpleImage(stockpotAtlas, "st");
		group.addActor(Pot);
		Pot.setPosition(43 - 31, 184 - 142);

		Spaghetti = new SimpleImage(stockpotAtlas, "pa");
		group.addActor(Spaghetti);
		Spaghetti.setPosition(104 - 31, 282 - 142);

		// Scaled about the centre so the random rotation set in init() spins each piece in place.
		Dumpling_Bottom = new SimpleImage[20];
		for (int i = 0; i < 20; i++) {
			Dumpling_Bottom[i] = new SimpleImage(stockpotAtlas, "dum");
			group.addActor(Dumpling_Bottom[i]);
			Dumpling_Bottom[i].setOrigin(Dumpling_Bottom[i].getWidth() / 2,
					Dumpling_Bottom[i].getHeight() / 2);
			Dumpling_Bottom[i].setScale(0.6f);
		}

		Broccoli_Bottom = new SimpleImage[20];
		for (int i = 0; i < 20; i++) {
			Broccoli_Bottom[i] = new SimpleImage(stockpotAtlas, "bro");
			group.addActor(Broccoli_Bottom[i]);
			Broccoli_Bottom[i].setOrigin(Broccoli_Bottom[i].getWidth() / 2,
					Broccoli_Bottom[i].getHeight() / 2);
			Broccoli_Bottom[i].setScale(0.6f);
		}

		FrenchOnionSoupGroup = new Group();
		OnionSlice = new SimpleImage[6];
		CheeseFragment = new SimpleImage[6];
		for (int i = 0; i < 6; i++) {
			OnionSlice[i] = new SimpleImage(stockpotAtlas, "on3");
			FrenchOnionSoupGroup.addActor(OnionSlice[i]);
			// Indices 2 and 5 use the "chh1" region, the other four "chh2".
			if ((i + 1) % 3 == 0) {
				CheeseFragment[i] = new SimpleImage(stockpotAtlas, "chh1");
			} else {
				CheeseFragment[i] = new SimpleImage(stockpotAtlas, "chh2");
			}
			FrenchOnionSoupGroup.addActor(CheeseFragment[i]);
		}
		group.addActor(FrenchOnionSoupGroup);

		OnionDice = new SimpleImage[5];
		CarrotSlice = new SimpleImage[5];
		Tomato = new SimpleImage[5];
		for (int i = 0; i < 5; i++) {
			CarrotSlice[i] = new SimpleImage(stockpotAtlas, "car");
			group.addActor(CarrotSlice[i]);
			Tomato[i] = new SimpleImage(stockpotAtlas, "to1");
			group.addActor(Tomato[i]);
			// Odd indices use "on1", even indices "on2".
			if (i % 2 == 1) {
				OnionDice[i] = new SimpleImage(stockpotAtlas, "on1");
			} else {
				OnionDice[i] = new SimpleImage(stockpotAtlas, "on2");
			}
			group.addActor(OnionDice[i]);
		}

		// Frame arrays use regions numbered 1 to 6: frames 0 and 1 are the simmer pair, frames 2
		// to 5 the boiling cycle.
		FrenchOnionSoup = new SimpleImage[6];
		Borscht = new SimpleImage[6];
		SpaghettiSoup = new SimpleImage[6];
		for (int i = 0; i < 6; i++) {
			FrenchOnionSoup[i] = new SimpleImage(stockpotAtlas, "so"
					+ StringUtils.toString(i + 1));
			group.addActor(FrenchOnionSoup[i]);
			Borscht[i] = new SimpleImage(stockpotAtlas, "bs"
					+ StringUtils.toString(i + 1));
			group.addActor(Borscht[i]);
			SpaghettiSoup[i] = new SimpleImage(stockpotAtlas, "sp"
					+ StringUtils.toString(i + 1));
			group.addActor(SpaghettiSoup[i]);
		}

		// Only frames 0 and 1 are placed here; init() places frames 2 to 5.
		FrenchOnionSoup[0].setPosition(70, 137);
		FrenchOnionSoup[1].setPosition(65, 137);

		Borscht[0].setPosition(70, 137);
		Borscht[1].setPosition(65, 137);

		SpaghettiSoup[0].setPosition(70, 137);
		SpaghettiSoup[1].setPosition(65, 137);

		// Smoke comes from the general cooking atlas, one image per boiling frame, so Smoke[k]
		// pairs with frame k + 2.
		Smoke = new SimpleImage[4];
		for (int i = 0; i < 4; i++) {
			Smoke[i] = new SimpleImage(Assets.cooking(),
					"smoke" + StringUtils.toString(i + 1));
			group.addActor(Smoke[i]);
			Smoke[i].setPosition(88, 200);
			Smoke[i].setScale(1.5f);
		}

		progress = new NormalProgress();
		progress.setParent(8);
		group.addActor(progress);
		progress.setPosition(87 - 12, 0 - 30);
		progress.setTime(40);

		// init() must run after every array above is filled, since it indexes all of them.
		init();

		stars = new DailyBonus.StartEffect[8];
		timeToShowHint = 0f;

	}

	/**
	 * Hides and rescatters every image and clears the timers and isAddAction, so the next Cook()
	 * call starts a fresh fade and restarts the progress bar.
	 */
	public void init() {
		for (int i = 0; i < 6; i++) {
			FrenchOnionSoup[i].setVisible(false);
			Borscht[i].setVisible(false);
			SpaghettiSoup[i].setVisible(false);
			// Frames 0 and 1 keep the positions set in the constructor.
			if (i > 1) {
				FrenchOnionSoup[i].setPosition(105, 147);
				Borscht[i].setPosition(105, 147);
				SpaghettiSoup[i].setPosition(105, 147);
			}
			// Smoke has only four entries, hence the bound.
			if (i < 4) {
				Smoke[i].setVisible(false);
			}
		}
		// frequency is reset to 0.1 here, which keeps cookAnimation() running.
		soupTime = 0f;
		cookTime = 0f;
		frequency = 0.1f;
		isAddAction = false;

		Spaghetti.setVisible(false);

		for (int i = 0; i < 20; i++) {
			// Scatter range is x 80 to 199 and y 100 to 219; the check methods then pull pieces
			// into the pot area while cooking.
			Dumpling_Bottom[i].setRotation(random.nextInt(360));
			Dumpling_Bottom[i].setVisible(false);
			Dumpling_Bottom[i].setPosition(80 + random.nextInt(120),
					158 - 58 + random.nextInt(120));
			Broccoli_Bottom[i].setRotation(random.nextInt(360));
			Broccoli_Bottom[i].setVisible(false);
			Broccoli_Bottom[i].setPosition(80 + random.nextInt(120),
					158 - 58 + random.nextInt(120));
			if (i < 6) {
				CheeseFragment[i].setPosition(80 + random.nextInt(120),
						158 - 58 + random.nextInt(120));
				CheeseFragment[i].setVisible(false);
				CheeseFragment[i].setRotation(random.nextInt(360));
				// Alpha goes back to 1 because Cook() fades ingredients to 0.4.
				CheeseFragment[i].setColor(CheeseFragment[i].getColor().r,
						CheeseFragment[i].getColor().g,
						CheeseFragment[i].getColor().b, 1f);
				OnionSlice[i].setPosition(80 + random.nextInt(120),
						158 - 58 + random.nextInt(120));
				OnionSlice[i].setVisible(false);
				// Onion slices and tomatoes tilt between -45 and 44 degrees; the other pieces take
				// any angle.
				OnionSlice[i].setRotation(random.nextInt(90) - 45);
				OnionSlice[i].setColor(OnionSlice[i].getColor().r,
						OnionSlice[i].getColor().g, OnionSlice[i].getColor().b,
						1f);
				if (i < 5) {
					OnionDice[i].setVisible(false);
					OnionDice[i].setPosition(
							80 + random.nextInt(120),
							158 - 58 + random.nextInt(120));
					OnionDice[i].setRotation(random.nextInt(360));
					OnionDice[i].setColor(OnionDice[i].getColor().r,
							OnionDice[i].getColor().g,
							OnionDice[i].getColor().b, 1f);
					CarrotSlice[i].setVisible(false);
					CarrotSlice[i]
							.setPosition(80 + random.nextInt(120),
									158 - 58 + random.nextInt(120));
					CarrotSlice[i].setRotation(random.nextInt(360));
					CarrotSlice[i].setColor(CarrotSlice[i].getColor().r,
							CarrotSlice[i].getColor().g,
							CarrotSlice[i].getColor().b, 1f);
					Tomato[i].setVisible(false);
					Tomato[i].setPosition(80 + random.nextInt(120),
							158 - 58 + random.nextInt(120));
					Tomato[i].setRotation(random.nextInt(90) - 45);
					Tomato[i].setColor(Tomato[i].getColor().r,
							Tomato[i].getColor().g, Tomato[i].getColor().b, 1f);
				}
				// Borscht and French onion frames start translucent so the ingredients underneath
				// show through until Cook() fades the frames up to 1.
				Borscht[i].setColor(Borscht[i].getColor().r,
						Borscht[i].getColor().g, Borscht[i].getColor().b, 0.4f);
				FrenchOnionSoup[i].setColor(FrenchOnionSoup[i].getColor().r,
						FrenchOnionSoup[i].getColor().g,
						FrenchOnionSoup[i].getColor().b, 0.4f);
			}
		}
	}

	/**
	 * The pointer check runs on every call: from x 80 the bell flag is set, and the bell is raised
	 * while the screen state is 8 and it is not already rising.
	 */
	public void Cook(int foodState) {
		if(progress.Pointer.getX()>=80){
			if(CookingAreaScreen.currentState==8&&!CookingAreaScreen.isBellUping){
				Restaurant.game.getCookingAreaScreen().getUpBell();
			}
			CookingAreaScreen.isAtStockpotBellGetUp=true;
		}
		// While tutorial hint 40 is unseen, any positive dish code shows the stars and hint
		// instead of cooking; Hint[40] becomes true after getStars() finishes.
		if (foodState > 0 && !DiningAreaScreen.user.Hint[40]) {
				getStars();
		} else if (ChooseFoods.hint.getParent() == null) {
			try {
				// Past x 167 the order at indexStockpot is flagged as burning on every call; a
				// failed lookup is logged with the index instead of interrupting the frame.
				if (progress.Pointer.getX() > 167) {
					try {
					Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexStockpot).isStockpotFire = true;
					Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexStockpot).addFireMark();
					} catch (Exception e) {
						LogUtils.log(this, "indexStockpot: " + CookingAreaScreen.indexStockpot);
					}
				}
			} catch (Exception e) {
				if (e.getMessage() != null)
					Log.e("Stockpot", "cook: " + e.getMessage());
			}
			switch (foodState) {
			case FRENCHONIONSOUP:
				CookingSoup = FrenchOnionSoup;
				soupAnimation();
				cookAnimation();
				// isAddAction makes the eight-second fades and progress.start() run once per cook,
				// until init() clears it.
				if (!isAddAction) {
					for (int i = 0; i < 6; i++) {
						CookingSoup[i].setColor(CookingSoup[i].getColor().r,
								CookingSoup[i].getColor().g,
								CookingSoup[i].getColor().b, 0.4f);
						// Soup frames fade from 0.4 to 1 while the cheese and onion fade to 0.4
						// over the same 8 seconds.
						CookingSoup[i].addAction(Actions.alpha(1f, 8f));
						CheeseFragment[i].addAction(Actions.alpha(0.4f, 8f));
						OnionSlice[i].addAction(Actions.alpha(0.4f, 8f));
					}
					isAddAction = true;
					progress.start();
				}

				// Once frame 0 reaches full alpha the soup covers the ingredients, so they are
				// hidden rather than jittered.
				if (CookingSoup[0].getColor().a != 1f) {
					for (int i = 0; i < 6; i++) {
						CheeseFragment[i].setVisible(true);
						// nextInt(3) - 1 is -1, 0 or 1, so each axis moves by -0.4, 0 or 0.4
						// pixels per frame before clamping.
						CheeseFragment[i].setPosition(CheeseFragment[i].getX()
								+ (random.nextInt(3) - 1) / 2.5f,
								CheeseFragment[i].getY()
										+ (random.nextInt(3) - 1) / 2.5f);
						checkSoup(CheeseFragment[i]);
						OnionSlice[i].setVisible(true);
						OnionSlice[i].setPosition(OnionSlice[i].getX()
								+ (random.nextInt(3) - 1) / 2.5f,
								OnionSlice[i].getY()
										+ (random.nextInt(3) - 1) / 2.5f);
						checkSoup(OnionSlice[i]);
					}
				} else {
					for (int i = 0; i < 6; i++) {
						CheeseFragment[i].setVisible(false);
						OnionSlice[i].setVisible(false);
					}
				}
				break;
			case BORSCHT:
				CookingSoup = Borscht;
				soupAnimation();
				cookAnimation();
				if (!isAddAction) {
					for (int i = 0; i < 6; i++) {
						CookingSoup[i].setColor(CookingSoup[i].getColor().r,
								CookingSoup[i].getColor().g,
								CookingSoup[i].getColor().b, 0.4f);
						CookingSoup[i].addAction(Actions.alpha(1f, 8f));
						if (i < 5) {
							CarrotSlice[i].addAction(Actions.alpha(0.4f, 8f));
							OnionDice[i].addAction(Actions.alpha(0.4f, 8f));
							Tomato[i].addAction(Actions.alpha(0.4f, 8f));
						}
					}
					isAddAction = true;
					progress.start();
				}
				if (CookingSoup[0].getColor().a != 1f) {
					for (int i = 0; i < 5; i++) {
						CarrotSlice[i].setVisible(true);
						OnionDice[i].setVisible(true);
						Tomato[i].setVisible(true);
						CarrotSlice[i].setPosition(CarrotSlice[i].getX()
								+ (random.nextInt(3) - 1) / 2.5f,
								CarrotSlice[i].getY()
										+ (random.nextInt(3) - 1) / 2.5f);
						checkSoup(CarrotSlice[i]);
						OnionDice[i].setPosition(OnionDice[i].getX()
								+ (random.nextInt(3) - 1) / 2.5f,
								OnionDice[i].getY()
										+ (random.nextInt(3) - 1) / 2.5f);
						checkSoup(OnionDice[i]);
						Tomato[i].setPosition(Tomato[i].getX()
								+ (random.nextInt(3) - 1) / 2.5f, Tomato[i]
								.getY() + (random.nextInt(3) - 1) / 2.5f);
						checkSoup(Tomato[i]);
					}
				} else {
					for (int i = 0; i < 5; i++) {
						CarrotSlice[i].setVisible(false);
						OnionDice[i].setVisible(false);
						Tomato[i].setVisible(false);
					}
				}
				break;
			case SPAGHETTI:
				CookingSoup = SpaghettiSoup;
				soupAnimation();
				cookAnimation();
				// Spaghetti has no fade: its frames keep their current alpha and the noodle image
				// is simply shown.
				if (!isAddAction) {
					isAddAction = true;
					progress.start();
				}
				Spaghetti.setVisible(true);
				break;
			case DUMPING:
				// Dumplings and broccoli reuse the spaghetti frames; their pieces jitter on every
				// call with no fade or hide.
				CookingSoup = SpaghettiSoup;
				soupAnimation();
				cookAnimation();
				for (int i = 0; i < 20; i++) {
						Dumpling_Bottom[i].setVisible(true);
						Dumpling_Bottom[i]
								.setPosition(Dumpling_Bottom[i].getX()
										+ (random.nextInt(3) - 1) / 2.5f,
										Dumpling_Bottom[i].getY()
												+ (random.nextInt(3) - 1) / 2.5f);
						checkDumplingAndBroccoli(Dumpling_Bottom[i]);
				}
				if (!isAddAction) {
					isAddAction = true;
					progress.start();
				}
				break;
			case BROCCOLI:
				CookingSoup = SpaghettiSoup;
				soupAnimation();
				cookAnimation();
				for (int i = 0; i < 20; i++) {
						Broccoli_Bottom[i].setVisible(true);
						Broccoli_Bottom[i].setPosition(
								Broccoli_Bottom[i].getX()
										+ (random.nextInt(3) - 1) / 2.5f,
								Broccoli_Bottom[i].getY()
										+ (random.nextInt(3) - 1) / 2.5f);
						checkDumplingAndBroccoli(Broccoli_Bottom[i]);
				}
				if (!isAddAction) {
					isAddAction = true;
					progress.start();
				}
				break;
			}
		}
	}

	/**
	 * Launches the stars on the first call and shows the hint after more than one second of calls;
	 * button input and dragging are suspended in between.
	 */
	public void getStars() {
		// Star effects are created once and re-added on each showing, at random positions from 0
		// to 369 on each axis.
		if (timeToShowHint == 0) {
			for (int i = 0; i < stars.length; i++) {
				if (stars[i] == null) {
					stars[i] =Restaurant.game.getMainMenuScreen().dailyBonus. new StartEffect();
				}
				stockpotGroup.addActor(stars[i]);
				// The third argument grows by 0.07 for each star.
				stars[i].getStarsAnimation(Foods.random.nextInt(370),
						Foods.random.nextInt(370), 0.07f * i);
			}
			CookingAreaScreen.ButtonState = 0;
			CookingAreaScreen.isDrag = false;
		}
		// Frame deltas add up until the total passes 1 second, e.g. about 61 frames at 1/60 s.
		timeToShowHint = timeToShowHint + Gdx.graphics.getDeltaTime();
		// Marking Hint[40] here stops Cook() from calling getStars() again, and restores
		// ButtonState -1 and dragging.
		if (timeToShowHint > 1f) {
			ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup,
					0, 0, 0, 0, false, 8);
			DiningAreaScreen.user.Hint[40] = true;
			timeToShowHint = 0;
			CookingAreaScreen.ButtonState = -1;
			CookingAreaScreen.isDrag = true;
		}
	}

	/**
	 * Clamps dumpling and broccoli pieces to x 80 to 200 and y 145 to 200.
	 */
	public void checkDumplingAndBroccoli(SimpleImage actor) {
		if (actor.getX() > 200) {
			actor.setX(200);
		}
		if (actor.getY() > 216 - 16) {
			actor.setY(216 - 16);
		}
		if (actor.getX() < 100- 20) {
			actor.setX(100- 20);
		}
		if (actor.getY() < 170- 25) {
			actor.setY(170- 25);
		}
	}

	/**
	 * Clamps soup ingredients to x 135 to 200 and at most y 200.
	 */
	public void checkSoup(SimpleImage actor) {
		if (actor.getX() > 200) {
			actor.setX(200);
		}
		if (actor.getY() > 216 - 16) {
			actor.setY(216 - 16);
		}
		if (actor.getX() < 135) {
			actor.setX(135);
		}
		// Tomatoes, carrot slices and onion slices get a floor of y 180; onion dice and cheese
		// keep the lower floor of 170.
		if (actor.equals(Tomato[0]) || actor.equals(CarrotSlice[0])
				|| actor.equals(Tomato[1]) || actor.equals(CarrotSlice[1])
				|| actor.equals(Tomato[2]) || actor.equals(CarrotSlice[2])
				|| actor.equals(Tomato[3]) || actor.equals(CarrotSlice[3])
				|| actor.equals(Tomato[4]) || actor.equals(CarrotSlice[4])
				|| actor.equals(OnionSlice[0]) || actor.equals(OnionSlice[1])
				|| actor.equals(OnionSlice[2]) || actor.equals(OnionSlice[3])
				|| actor.equals(OnionSlice[4]) || actor.equals(OnionSlice[5])) {
			if (actor.getY() < 200 - 20) {
				actor.setY(200 - 20);
			}
		} else {
			if (actor.getY() < 170) {
				actor.setY(170);
			}
		}
	}

	/**
	 * Shows frame 0 for the first 0.2 seconds and frame 1 for the next 0.2; e.g. soupTime 0.15
	 * shows frame 0 and 0.3 shows frame 1.
	 */
	public void soupAnimation() {
		soupTime += Gdx.graphics.getDeltaTime();
		if (soupTime < 0.2) {
			CookingSoup[0].setVisible(true);
			CookingSoup[1].setVisible(false);
		} else if (soupTime >= 0.2 && soupTime < 0.4) {
			CookingSoup[1].setVisible(true);
			CookingSoup[0].setVisible(false);
		} else if (soupTime >= 0.4) {
			soupTime = 0f;
		}
	}

	/**
	 * Cycles frames 2 to 5 with their smoke; with frequency 0.1, cookTime 0.25 falls in the third
	 * band and calls setVisible(4), showing frame 4 and Smoke[2].
	 */
	public void cookAnimation() {
		if (frequency != 0) {
			cookTime += Gdx.graphics.getDeltaTime();
			if (cookTime < frequency) {
				setVisible(2);
			} else if (cookTime >= frequency && cookTime < frequency * 2) {
				setVisible(3);
			} else if (cookTime >= frequency * 2 && cookTime < frequency * 3) {
				setVisible(4);
			} else if (cookTime >= frequency * 3 && cookTime < frequency * 4) {
				setVisible(5);
			} else if (cookTime >= frequency * 4) {
				cookTime = 0f;
			}
		}
	}

	/**
	 * Leaves exactly one of frames 2 to 5 visible, together with its paired smoke image, and hides
	 * the other three pairs.
	 */
	public void setVisible(int index) {
		for (int i = 2; i < 6; i++) {
			if (i != index) {
				CookingSoup[i].setVisible(false);
				Smoke[i - 2].setVisible(false);
			} else {
				Smoke[i - 2].setVisible(true);
				CookingSoup[i].setVisible(true);
			}
		}
	}

	public boolean IsCookDone() {
		return true;
	}

	/**
	 * Clears the burning flag and mark on the current order, stops the stockpot sound, and stores
	 * the progress result as the order's stockpot score.
	 */
	public void CookDone() {
		Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexStockpot).isStockpotFire = false;
		Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexStockpot).removeFireMark();
		Audios.stopSound(Audios.Stockpot);
		CookingAreaScreen.isAtStockpotBellGetUp = false;
		// The result is read before progress.reset() and init() run.
		Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexStockpot).score.StockpotScore = progress
				.getResult();
		progress.reset();
		init();
	}

	/**
	 * Resets like CookDone() but leaves the order, its score and the sound untouched.
	 */
	public void Trash() {
		CookingAreaScreen.isAtStockpotBellGetUp = false;
		progress.reset();
		init();
	}

	/**
	 * Set when Cook() starts the fades and progress bar; cleared only by init().
	 */
	public boolean isAddAction;
	/**
	 * Dish codes passed as foodState to Cook().
	 */
	public final static int FRENCHONIONSOUP = 1;
	public final static int BORSCHT = 2;
	public final static int SPAGHETTI = 3;
	public final static int DUMPING = 4;
	public final static int BROCCOLI = 5;
	/**
	 * Instance initializers run before the constructor body, so this atlas is ready when the
	 * constructor uses it.
	 */
	private TextureAtlas stockpotAtlas = Assets.cooking();
}
