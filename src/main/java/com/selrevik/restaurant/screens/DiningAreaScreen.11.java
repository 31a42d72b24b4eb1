package com.selrevik.restaurant.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.doodlemobile.gamecenter.Platform;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.RateGroup;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.StringUtils;

public class DiningAreaScreen extends DragListener implements Screen, EventListener {

	public Group constantGroup = new Group();

	public static User user;
	private LevelUpGroup levelUp;

	private OpenGroup Open;

	public class CloseGroup extends Group implements EventListener {

		private Group notBGGroup;
		private int starCount;
		private SimpleImage[] stars;
		private SimpleImage text_D;
		private SimpleImage text_A;
		private SimpleImage text_Y;
		private SimpleImage[] text_DayCount;

		public void getStars() {
			starCount = 1;
			// Bands of Exp/Max_XP: exactly 1 gives 5 stars, [0.7,1) 4, [0.4,0.7) 3, [0.2,0.4) 2,
			// anything else keeps 1. For example, 30/50 = 0.6 gives 3 stars.
			if ((float) user.day.Exp / user.day.Max_XP == 1) {
				starCount = 5;
			} else if ((float) user.day.Exp / user.day.Max_XP >= 0.7f
					&& (float) user.day.Exp / user.day.Max_XP < 1) {
				starCount = 4;
			} else if ((float) user.day.Exp / user.day.Max_XP >= 0.4f
					&& (float) user.day.Exp / user.day.Max_XP < 0.7f) {
				starCount = 3;
			} else if ((float) user.day.Exp / user.day.Max_XP >= 0.2f
					&& (float) user.day.Exp / user.day.Max_XP < 0.4f) {
				starCount = 2;
			}
			// One sound is played per star earned, so each case repeats the previous case's sounds
			// and adds one more.
			switch (starCount) {
			case 1:
				Doodle.activity.playSound(Audios.getSound(33));
				break;
			case 2:
				Doodle.activity.playSound(Audios.getSound(33));
				Doodle.activity.playSound(Audios.getSound(34));
				break;
			case 3:
				Doodle.activity.playSound(Audios.getSound(33));
				Doodle.activity.playSound(Audios.getSound(34));
				Doodle.activity.playSound(Audios.getSound(35));
				break;
			case 4:
				Doodle.activity.playSound(Audios.getSound(33));
				Doodle.activity.playSound(Audios.getSound(34));
				Doodle.activity.playSound(Audios.getSound(35));
				Doodle.activity.playSound(Audios.getSound(36));
				break;
			case 5:
				Doodle.activity.playSound(Audios.getSound(33));
				Doodle.activity.playSound(Audios.getSound(34));
				Doodle.activity.playSound(Audios.getSound(35));
				Doodle.activity.playSound(Audios.getSound(36));
				Doodle.activity.playSound(Audios.getSound(37));
				break;
			}

			for (int i = 0; i < 5; i++) {
				if (i < starCount) {
					stars[i].setVisible(true);
					// Clearing actions and resetting scale and y means that calling this again
					// restarts the animation instead of stacking a second one.
					stars[i].clearActions();
					stars[i].setScale(1.2f);
					stars[i].setPosition(stars[i].getX(), 347);
					// Stars appear 0.1 s apart after a 0.5 s wait, so the fifth star starts at 0.9
					// s. Each star flips its x scale between 0 and 1.2, then drops from y 347 to
					// 327 while shrinking to scale 1.
					stars[i].addAction(Actions.delay(
							0.5f + (float) i * 0.1f,
							Actions.sequence(

									Actions.alpha(1),
									Actions.scaleTo(0, 1.2f, 0.02f),
									Actions.scaleTo(1.2f, 1.2f, 0.03f),
									Actions.scaleTo(0, 1.2f, 0.04f),
									Actions.scaleTo(1.2f, 1.2f, 0.05f),
									Actions.scaleTo(0, 1.2f, 0.06f),
									Actions.scaleTo(1.2f, 1.2f, 0.07f),
									Actions.parallel(Actions.moveTo(stars[i]
											.getX(), 327,
											0.1f,
											Interpolation.sineIn),
											Actions.scaleTo(1, 1, 0.1f,
													Interpolation.sineIn)))));

				} else {
					stars[i].setVisible(false);
				}
			}
		}

		private RateGroup Rate;

		public void getDay() {
			// All six digit images are detached first so that a shorter count leaves no digits
			// from the previous call.
			for (int i = 0; i < 6; i++) {
				text_DayCount[i].remove();
			}
			int tem = user.RestaurantHistory;

			// countOfBits is the number of decimal digits. It stays 0 when RestaurantHistory is 0,
			// so no digit is shown.
			Open.countOfBits = 0;

			while (tem != 0) {
				tem = tem / 10;
				Open.countOfBits++;
			}
			tem = user.RestaurantHistory;
			// Show each decimal digit of the day count as a number image
			for (int i = 0; i < Open.countOfBits; i++) {
				// Digits are taken from the most significant end. For example, 472 gives 4 and
				// leaves 72, then 7 and leaves 2, then 2.
				int digit = 0;
				if (Open.countOfBits != i + 1) {
					digit = tem
							/ (int) Math.pow(10, Open.countOfBits - (i + 1));
				} else {
					digit = tem % 10;
				}
				text_DayCount[i].setRegion(Assets.constant().findRegion(
						"o" + StringUtils.toString(digit + 5)));
				notBGGroup.addActor(text_DayCount[i]);
				if (Open.countOfBits != i + 1) {
					tem = tem
							% (int) Math.pow(10, Open.countOfBits - (i + 1));
				}
			}
			if (Open.countOfBits == 1)
				text_DayCount[0].setPosition(text_A.getX(),
						text_A.getY() - text_DayCount[0].getHeight());
			else if (Open.countOfBits == 2) {
				text_DayCount[0].setPosition(text_D.getX()
						+ text_D.getWidth() / 2, text_A.getY()
						- text_DayCount[0].getHeight());
				text_DayCount[1].setPosition(text_DayCount[0].getX()
						+ text_DayCount[0].getWidth(), text_DayCount[0].getY());
			} else if (Open.countOfBits == 3) {
				text_DayCount[0].setPosition(text_D.getX(), text_A.getY()
						- text_DayCount[0].getHeight());
				text_DayCount[1].setPosition(text_A.getX(), text_A.getY()
						- text_DayCount[0].getHeight());
				text_DayCount[2].setPosition(text_Y.getX(), text_A.getY()
						- text_DayCount[0].getHeight());

			} else {
				for (int i = 0; i < Open.countOfBits; i++) {
					text_DayCount[i].setScale(1 - (Open.countOfBits - 3) * 0.2f);
					text_DayCount[i]
							.setPosition(
									text_D.getX()
											+ text_DayCount[i].getWidth()
											* text_DayCount[i].getScaleX(),
									text_A.getY()
											- text_DayCount[0].getHeight());
				}
			}

		}

		@Override
		public boolean handle(Event e) {
			boolean result = true;
			if (e instanceof ClickEvent && e.getTarget() instanceof Buttons) {
				Buttons Fun = (Buttons) (e.getTarget());
				switch (Fun.id) {
				case 3450:
					if (Restaurant.showAD) {
						Doodle.closeFeatureView();
					}
					setAllAlphaToZero();
					remove();
					Open.countOfBits = 0;
					// The level is compared before user.day.openDay() runs.
					boolean isLevelUp = false;
					if (user.Level > user.day.Level) {
						isLevelUp = true;
					}
					user.day.openDay();
					if (isLevelUp) {
						constantGroup.addActor(levelUp);
						levelUp.open();
						levelUp.isToTurntable = true;
					} else {
						Restaurant.game.setScreen(Restaurant.game
								.getLoadingScreen());
						user.day.state = 1;
					}
					break;
				case 3949:
					setAllAlphaToZero();
					remove();
					Open.countOfBits = 0;
					user.day.openDay();
					Restaurant.game.setScreen(Restaurant.game.getMainMenuScreen());
					if (Restaurant.showAD) {
						Doodle.closeFeatureView();
					}
					break;
				case 467:
					Rate.remove();
					addActor(notBGGroup);
					break;
				case 468:
					addActor(notBGGroup);
					Rate.remove();
					user.isRate = true;
					if (Restaurant.showAD) {
						Doodle.Rate();
					}
					break;
				}

				e.stop();
			} else {
				// Returning false for anything other than a button click leaves the event to other
				// listeners.
				result = false;
			}
			return result;
		}

		public void back() {
			// Back closes the small full-screen view first, then the rate dialog, and only then
			// leaves for the main menu. Unlike button 3949, this path does not call
			// user.day.openDay().
			if (Restaurant.showAD && Platform.isFullScreenSmallShowing()) {
				Doodle.closeFullScreen_Small();
			} else {
				if (Rate.getParent() != null) {
					Rate.remove();
					addActor(notBGGroup);
				} else {
					if (Restaurant.showAD) {
						Doodle.closeFeatureView();
					}
					setAllAlphaToZero();
					remove();
					Open.countOfBits = 0;
					Restaurant.game.setScreen(Restaurant.game.getMainMenuScreen());
				}
			}
		}
	}
}
