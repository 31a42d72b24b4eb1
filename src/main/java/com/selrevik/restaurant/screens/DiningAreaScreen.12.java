package com.selrevik.restaurant.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.floor.Floor;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

public class DiningAreaScreen extends DragListener implements Screen, EventListener
{
	public static User user;
	public Group constantGroup = new Group();
	public Group moveGroup = new Group();
	public Buttons chooseFoodButton;

	public Floor floors[];

	public static boolean isDrag = true;
	public static int ButtonState = -1;

	public class Particle extends Actor
	{
		public Particle()
		{
			starParticle.load(Gdx.files.internal("particle/stars.p"), Gdx.files.internal("particle/"));
			starParticle.setPosition(105, 60);
		}

		private ParticleEffect starParticle = new ParticleEffect();

		@Override
		public void draw(SpriteBatch batch, float parentAlpha)
		{
			// Stars play only while moveGroup is at y 0. Elsewhere they are reset so they start
			// fresh on return, and a finished run is reset to loop.
			if (chooseFoodButton.isVisible())
			{
				if (moveGroup.getY() == 0)
				{
					starParticle.draw(batch, Gdx.graphics.getDeltaTime());
					if (starParticle.isComplete())
					{
						starParticle.reset();
					}
				} else
				{
					starParticle.reset();
				}
			}
		}
	}

	public static boolean isStartGourmetEvent;
	public static boolean isStartClearEvent;
	public static int FoodieEventFloor = -1;

	public class OpenGroup extends Group
	{
		private SimpleImage Mask = new SimpleImage(Assets.constant(), "m");
		private Group BGGroup;
		private SimpleImage[] BG;
		private Group textGroup_up, textGroup_down;
		private SimpleImage text_D, text_A, text_Y, text_TargetImage;
		private SimpleImage[] text_DayCount;
		private Font text_TargetServerCount_Font;
		public ParticleEffect particleEffect;
		private ParticleEffect[] particle;
		private boolean isOpen;

		public OpenGroup()
		{
			Mask.setBounds(0, 0, 800, 480);
			Mask.addAction(Actions.alpha(0.1f));
			this.addActor(Mask);

			BGGroup = new Group();
			// Eight backdrop tiles sit edge to edge. They start at y -134, below the screen, until
			// openDay slides them to 150.
			BG = new SimpleImage[8];
			for (int i = 0; i < BG.length; i++)
			{
				BG[i] = new SimpleImage(Assets.constant(), "o1");
				BG[i].setPosition(i * (BG[i].getWidth()), 0);
				BGGroup.addActor(BG[i]);
			}
			this.addActor(BGGroup);
			BGGroup.setPosition(0, -134);

			textGroup_up = new Group();
			textGroup_down = new Group();
			text_D = new SimpleImage(Assets.constant(), "o2");
			text_D.setPosition(70, 30);
			text_D.setOrigin(text_D.getWidth() / 2, 0);
			textGroup_up.addActor(text_D);
			text_A = new SimpleImage(Assets.constant(), "o3");
			text_A.setPosition(text_D.getX() + text_D.getWidth() - 5, text_D.getY());
			text_A.setOrigin(text_A.getWidth() / 2, 0);
			textGroup_up.addActor(text_A);
			text_Y = new SimpleImage(Assets.constant(), "o4");
			text_Y.setPosition(text_A.getX() + text_A.getWidth() - 5, text_D.getY());
			text_Y.setOrigin(text_Y.getWidth() / 2, 0);
			textGroup_up.addActor(text_Y);
			text_TargetImage = new SimpleImage(Assets.constant(), "o15");
			textGroup_down.addActor(text_TargetImage);

			// Both text groups start at x 800, the right edge of the 800-wide mask, and slide in
			// from there.
			textGroup_up.setPosition(800, 175);
			addActor(textGroup_up);
			textGroup_down.setPosition(800, 175);
			textGroup_down.setOrigin(200, 0);
			addActor(textGroup_down);

			text_DayCount = new SimpleImage[6];
			for (int i = 0; i < text_DayCount.length; i++)
			{
				text_DayCount[i] = new SimpleImage(Assets.constant(), "o5");
				text_DayCount[i].setOrigin(text_DayCount[i].getWidth() / 2, 0);
			}
			text_TargetServerCount_Font = new Font("1");
			text_TargetServerCount_Font.setColor(231, 219, 37);
			text_TargetServerCount_Font.setScale(1.2f);
			textGroup_down.addActor(text_TargetServerCount_Font);

			particleEffect = new ParticleEffect();
			particleEffect.load(Gdx.files.internal("particle/day.p"), Gdx.files.internal("particle/"));
			particle = new ParticleEffect[8];
			for (int i = 0; i < particle.length; i++)
			{
				// Each slot is a copy of the loaded effect, so bursts start and finish
				// independently.
				particle[i] = new ParticleEffect(particleEffect);
			}
			// +200 and textGroup_up.getY() place each burst where the letter will rest after the
			// slide-in, not at its starting x of 800.
			particle[0].setPosition(text_D.getX() + 200 + text_D.getWidth() / 2, textGroup_up.getY() + text_D.getY() + text_D.getHeight() / 2);
			particle[1].setPosition(text_A.getX() + 200 + text_A.getWidth() / 2, textGroup_up.getY() + text_A.getY() + text_A.getHeight() / 2);
			particle[2].setPosition(text_Y.getX() + 200 + text_Y.getWidth() / 2, textGroup_up.getY() + text_Y.getY() + text_Y.getHeight() / 2);

			isOpen = false;
			countOfBits = 0;

			Foodie = new SimpleImage(Assets.constant(), "sf");
			Foodie.setPosition(350, 15);
			Foodie.setOrigin(Foodie.getWidth() / 2, Foodie.getHeight() / 2);
			Cleaner = new SimpleImage(Assets.constant(), "scl");
			Cleaner.setPosition(350, 15);
			Cleaner.setOrigin(Cleaner.getWidth() / 2, Cleaner.getHeight() / 2);
			Mark = new SimpleImage(Assets.floor(), "ex");
			Mark.setPosition(20, 60);
			font_SpecialEvent = new Font[2];
			for (int i = 0; i < font_SpecialEvent.length; i++)
			{
				font_SpecialEvent[i] = new Font(" ");
				font_SpecialEvent[i].setScale(0.6f);
				font_SpecialEvent[i].setAlpha();
			}
		}

		private InputListener listener = new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				back();
				return true;
			}
		};

		private SimpleImage Foodie, Cleaner, Mark;
		private Font[] font_SpecialEvent;
		public int countOfBits;

		/**
		 * Acts only once draw has attached the listener, that is, after the intro finished.
		 * Setting isOpen makes draw drop all listeners and remove the group once BGGroup is back
		 * at -134.
		 */
		public void back()
		{
			if (getListeners().contains(listener, false))
			{
				textGroup_up.addAction(
						Actions.sequence(Actions.moveTo(220, textGroup_up.getY(), 0.2f, Interpolation.sineOut), Actions.moveTo(-600, textGroup_up.getY(), 0.2f, Interpolation.sineIn)));
				textGroup_down.addAction(
						Actions.sequence(Actions.moveTo(220, textGroup_up.getY(), 0.2f, Interpolation.sineOut), Actions.moveTo(-450, textGroup_up.getY(), 0.2f, Interpolation.sineIn)));
				// The 0.6s delay lets both 0.2s text moves finish before the backdrop slides down.
				BGGroup.addAction(Actions.delay(0.6f, Actions.moveTo(BGGroup.getX(), -134, 0.3f, Interpolation.sineOut)));
				isOpen = true;
			}
		}

		public void openDay()
		{
			// Doodle.activity is used only on Android, so the sound is skipped elsewhere.
			if (Gdx.app.getType() == Application.ApplicationType.Android)
			{
				Doodle.activity.playSound(Audios.getSound(13));
			}

			// Timeline: text slides in from 0.3s to 0.8s, letters pulse at 1.0 to 1.2s, digits at
			// 1.3s + 0.1s each, target at 1.5s, event icon at 1.8s, labels fade in at 1.9s.
			BGGroup.addAction(Actions.moveTo(0, 150, 0.3f, Interpolation.sineOut));
			textGroup_up.setPosition(800, 175);
			textGroup_up.addAction(Actions.delay(0.3f, Actions.moveTo(200, textGroup_up.getY(), 0.5f, Interpolation.elasticOut)));
			textGroup_down.setPosition(800, 175);
			textGroup_down.addAction(Actions.delay(0.5f, Actions.moveTo(200, textGroup_up.getY(), 0.5f, Interpolation.elasticOut)));
			textGroup_down.addAction(Actions.delay(1.5f, Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.15f, Interpolation.sineIn), Actions.scaleTo(1, 1, 0.15f, Interpolation.sineOut))));
			text_D.addAction(Actions.delay(1.0f, Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.1f, Interpolation.sineIn), Actions.scaleTo(1, 1, 0.1f, Interpolation.sineOut))));
			text_A.addAction(Actions.delay(1.1f, Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.1f, Interpolation.sineIn), Actions.scaleTo(1, 1, 0.1f, Interpolation.sineOut))));
			text_Y.addAction(Actions.delay(1.2f, Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.1f, Interpolation.sineIn), Actions.scaleTo(1, 1, 0.1f, Interpolation.sineOut))));

			for (int i = 0; i < text_DayCount.length; i++)
			{
				text_DayCount[i].remove();
			}

			// count the decimal digits of the day number
			countOfBits = 0;
			// A day of 0 leaves countOfBits at 0, so no digit images are added.
			int tem = user.RestaurantHistory;
			while (tem != 0)
			{
				tem /= 10;
				countOfBits++;
			}
			tem = user.RestaurantHistory;
			// Splits the day into digits, most significant first. Example: day 123 gives
			// countOfBits 3; i=0: 123/100 = 1, tem = 23; i=1: 23/10 = 2, tem = 3; i=2: 3 % 10 = 3.
			for (int i = 0; i < countOfBits; i++)
			{
				int tem2;
				if (countOfBits != i + 1)
					tem2 = tem / (int) (Math.pow(10, countOfBits - (i + 1)));
				else
				{
					tem2 = tem % 10;
				}

				// Digit d uses region "o" + (d + 5), so digit 0 maps to "o5".
				text_DayCount[i].setRegion(Assets.constant().findRegion("o" + StringUtils.toString(tem2 + 5)));
				// Digits sit 43 apart and the whole run shifts 10 left per extra digit. Example: 3
				// digits start 20 left of a single digit.
				text_DayCount[i].setPosition(text_Y.getX() + text_Y.getWidth() + 40 + i * 43 - (countOfBits - 1) * 10, text_Y.getY());
				// Digit i drives particle[i + 3]; slots 0 to 2 belong to the letters. The +200
				// matches the x that textGroup_up slides to, because particles are drawn in this
				// group's coordinates.
				particle[i + 3].setPosition(200 + text_DayCount[i].getX() + text_DayCount[i].getWidth() / 2, textGroup_up.getY() + text_DayCount[i].getY() + text_DayCount[i].getHeight() / 2);
				textGroup_up.addActor(text_DayCount[i]);
				text_DayCount[i].addAction(Actions.delay(1.1f + i * 0.1f + 0.2f, Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.1f, Interpolation.sineIn), Actions.scaleTo(1, 1, 0.1f, Interpolation.sineOut))));
				if (countOfBits != i + 1)
					tem %= (int) (Math.pow(10, (countOfBits - (i + 1))));
			}

			// Every fifth day is a food-critic day. It takes precedence over the day-multiple-of-4
			// event, so day 20 runs only the critic.
			if (user.RestaurantHistory % 5 == 0)
			{
				isStartGourmetEvent = true;
				text_TargetServerCount_Font.setString("1");
				// The floor is chosen only while FoodieEventFloor is negative, so a previous
				// choice is kept. nextInt needs AvailableFloor above zero.
				if (FoodieEventFloor < 0)
				{
					FoodieEventFloor = Foods.random.nextInt(user.AvailableFloor);
				}

				Cleaner.remove();
				textGroup_up.addActor(Foodie);
				Foodie.setScale(0);
				Foodie.clearActions();
				Foodie.addAction(Actions.delay(1.8f, (Actions.scaleTo(1, 1, 0.3f, Interpolation.elasticOut))));
				font_SpecialEvent[0].setString("FOOD");
				font_SpecialEvent[1].setString("CRITIC");
				for (int i = 0; i < 2; i++)
				{
					textGroup_up.addActor(font_SpecialEvent[i]);
					font_SpecialEvent[i].clearActions();
					font_SpecialEvent[i].addAction((Actions.sequence(Actions.alpha(0), Actions.delay(1.9f, Actions.alpha(1, 0.2f, Interpolation.sineOut)))));
					font_SpecialEvent[i].setColor(255, 249, 58);
					font_SpecialEvent[i].setFontPosition(Foodie.getX() + Foodie.getWidth() + 3, 90 - i * 20);
				}
				textGroup_up.addActor(Mark);
			} else
			{
				isStartGourmetEvent = false;
			}

			// Both branches show totalCustomers, which replaces the "1" set above. x 195 instead
			// of 215 makes room for two or more digits.
			String test = "";
			if (!isStartGourmetEvent)
			{
				test = StringUtils.toString(user.day.totalCustomers);
				text_TargetServerCount_Font.setString(test);
				if (user.day.totalCustomers < 10)
					text_TargetServerCount_Font.setFontPosition(215, 30);
				else
					text_TargetServerCount_Font.setFontPosition(195, 30);
			} else
			{
				test = StringUtils.toString(user.day.totalCustomers);
				text_TargetServerCount_Font.setString(test);
				text_TargetServerCount_Font.setFontPosition(215, 30);
			}

			// Resets each unlocked floor's customer timer; floors must hold at least
			// AvailableFloor entries.
			for (int i = 0; i < user.AvailableFloor; i++)
			{
				floors[i].getCustomersTime = Floor.getCustomersFrequency;
			}

			if (user.RestaurantHistory > 3)
			{
				if (user.Hint[55])
					user.Hint[55] = false;
			}

			if (user.RestaurantHistory % 4 == 0 && !isStartGourmetEvent)
			{
				isStartClearEvent = true;
				Foodie.remove();
				textGroup_up.addActor(Cleaner);
				Cleaner.setScale(0);
				Cleaner.clearActions();
				Cleaner.addAction(Actions.delay(1.8f, (Actions.scaleTo(1, 1, 0.3f, Interpolation.elasticOut))));
				if (user.CleanerEvent == 3)
				{
					font_SpecialEvent[0].setString("RAT");
					font_SpecialEvent[1].setString("INFESTATION");
				} else
				{
					font_SpecialEvent[0].setString("HEALTH");
					font_SpecialEvent[1].setString("EXAMINATION");
				}
				for (int i = 0; i < 2; i++)
				{
					textGroup_up.addActor(font_SpecialEvent[i]);
					font_SpecialEvent[i].clearActions();
					font_SpecialEvent[i].addAction((Actions.sequence(Actions.alpha(0), Actions.delay(1.9f, Actions.alpha(1, 0.2f, Interpolation.sineOut)))));
					font_SpecialEvent[i].setColor(31, 80, 240);
					font_SpecialEvent[i].setFontPosition(Cleaner.getX() + Cleaner.getWidth() + 3, 90 - i * 20);
				}
				textGroup_up.addActor(Mark);
			}
			if (!isStartClearEvent && !isStartGourmetEvent)
			{
				Foodie.remove();
				Cleaner.remove();
				Mark.remove();
				for (int i = 0; i < 2; i++)
				{
					textGroup_up.addActor(font_SpecialEvent[i]);
					font_SpecialEvent[i].remove();
				}
			}
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha)
		{
			super.draw(batch, parentAlpha);

			// PARTICLES
			if (text_D.getScaleX() > 1 || !particle[0].isComplete())
			{
				if (particle[0].isComplete())
				{
					particle[0].start();
				}
				particle[0].draw(batch, Gdx.graphics.getDeltaTime());
			}
			if (text_A.getScaleX() > 1 || !particle[1].isComplete())
			{
				if (particle[1].isComplete())
				{
					particle[1].start();
				}
				particle[1].draw(batch, Gdx.graphics.getDeltaTime());
			}
			if (text_Y.getScaleX() > 1 || !particle[2].isComplete())
			{
				if (particle[2].isComplete())
				{
					particle[2].start();
				}
				particle[2].draw(batch, Gdx.graphics.getDeltaTime());
			}

			if (isStartGourmetEvent)
			{
				// scaleTo ends at exactly 1, so taps are accepted only after the event icon has
				// fully popped in.
				if (Foodie.getScaleX() == 1)
				{
					this.addListener(listener);
				}
			} else if (isStartClearEvent)
			{
				if (Cleaner.getScaleX() == 1)
				{
					this.addListener(listener);
				}
			} else
			{
				// On the plain-day path the listener is enabled while the last digit is mid-pulse;
				// this indexes countOfBits - 1, so it relies on openDay having produced at least
				// one digit.
				if (text_DayCount[countOfBits - 1].getScaleX() > 1)
				{
					this.addListener(listener);
				}
			}

			for (int i = 3; i < countOfBits + 3; i++)
			{
				if (text_DayCount[i - 3].getScaleX() > 1 || !particle[i].isComplete())
				{
					if (particle[i].isComplete())
					{
						particle[i].start();
					}
					particle[i].draw(batch, Gdx.graphics.getDeltaTime());
				}
			}

			if (isOpen)
			{
				this.clearListeners();
			}
			// Exact float compare works because moveTo ends by setting the target y itself.
			if (isOpen && BGGroup.getY() == -134)
			{
				isOpen = false;
				remove();
				if (isStartClearEvent)
				{
					startCleanerEvent();
				}

				if (!user.Hint[0])
				{
					user.CurrentHint = 0;
					ChooseFoods.hint.getHint(constantGroup, 0, 0, 0, 0, false, 22);
					user.Hint[0] = true;
					ButtonState = 0;
					isDrag = false;
				}

				// Hint blocks run in order, so a later matching one overrides ButtonState and
				// isDrag set by an earlier one.
				if (user.RestaurantHistory == 2 && (!user.Hint[20]))
				{
					getFloor(0);
					user.Hint[20] = true;
					ChooseFoods.hint.getHint(constantGroup, 105, 40, 126, 141, false, 21);
					ButtonState = 807;
					isDrag = false;
				}

				if (user.RestaurantHistory == 3 && (!user.Hint[58]) && (user.AvailableFloor != 7))
				{
					getFloor(0);
					user.Hint[58] = true;
					user.CurrentHint = 45;
					ChooseFoods.hint.getHint(constantGroup, 0, 0, 0, 0, false, 21);
					ButtonState = 0;
					isDrag = true;
				}

				if (isStartGourmetEvent)
				{
					StartCommingCustomer();
				}

				if (!isStartGourmetEvent && !isStartClearEvent)
				{
					checkBuyFirstFloor();
				}
			}
		}
	}
}
