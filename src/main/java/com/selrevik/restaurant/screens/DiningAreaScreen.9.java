package com.selrevik.restaurant.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.DialogGroup;
import com.selrevik.restaurant.scenes.RectBG;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

public class DiningAreaScreen extends DragListener implements Screen,
		EventListener {
	public static User user;
	public static int ButtonState = -1; //-1: can do anything
	public Group constantGroup = new Group();	
	private OpenGroup Open;
	
	/**
	 * This dialog pays level-up rewards on the first claim click and changes screen once it has
	 * fully faded out.
	 */
	public class LevelUpGroup extends DialogGroup implements EventListener {
		private SimpleImage Mask;
		private RectBG rectBG;
		private Group rewardsGroup;
		private SimpleImage textBG;
		private SimpleImage Light;
		private SimpleImage[] clouds;
		private SimpleImage levelUpImage;
		private SimpleImage coin;
		private SimpleImage diamond;
		private SimpleImage ticket;
		private Buttons claim;
		
		private Font font_Level;
		private Font font_Rewards;
		private Font font_Money;
		private Font font_Diamond;
		private Font font_Ticket;
		
		private SimpleImage Title;
		private ParticleEffect[] particle;
		
		private boolean isClose;
		private boolean isToTurntable;
		
		public LevelUpGroup(){
			addListener(this);
			// Centering the origin on the 800x480 screen makes scale actions on the dialog pivot
			// on the screen centre.
			setOrigin(800 / 2, 480 / 2);
			
			rewardsGroup = new Group();
			addActor(rewardsGroup);
			
			textBG = new SimpleImage(Assets.constant(), "d9");
			textBG.setBounds(129, 110, 542, 82);
			textBG.addAction(Actions.alpha(0.5f));
			rewardsGroup.addActor(textBG);
			
			Light = new SimpleImage(Assets.uncompress(), "dl2");
			Light.setOrigin(Light.getWidth() / 2, Light.getHeight() / 2);
			Light.setScale(1.6f);
			Light.setPosition(400 - Light.getWidth() / 2, 160);
			Light.addAction(Actions.alpha(0.2f));
			// -360 and 0 are the same angle, so the 0.01s snap back is invisible and the light
			// appears to spin without stopping.
			Light.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(-360, 10), Actions.rotateTo(0, 0.01f))));
			addActor(Light);
			
			clouds = new SimpleImage[4];
			int i;
			for (i = 0; i < 4; i++) {
				clouds[i] = new SimpleImage(Assets.floorBG2(), "cloud");
				addActor(clouds[i]);
			}
			clouds[0].setScale(0.6f);
			clouds[0].setRotation(-5f);
			clouds[0].setPosition(52, 320);
			clouds[1].setScale(0.6f);
			clouds[1].setRotation(5f);
			clouds[1].setPosition(830 - clouds[1].getWidth(), 300);
			clouds[2].setPosition(93, 243);
			clouds[3].setPosition(545, 243);
			
			// Even clouds drift 52px left and odd clouds 52px right, 30s each way. The start
			// position is captured when the action is built, so setPosition must run before this
			// loop.
			for (i = 0; i < 4; i++) {
				if (i%2 == 0) {
					clouds[i].addAction(Actions.forever(Actions.sequence(
							Actions.moveTo(clouds[i].getX() - 52, clouds[i].getY(), 30),
							Actions.moveTo(clouds[i].getX(), clouds[i].getY(), 30))));
				} else {
					clouds[i].addAction(Actions.forever(Actions.sequence(
							Actions.moveTo(clouds[i].getX() + 52, clouds[i].getY(), 30),
							Actions.moveTo(clouds[i].getX(), clouds[i].getY(), 30))));
				}
			}
			
			levelUpImage = new SimpleImage(Assets.constant(), "lu");
			levelUpImage.setPosition(400 - levelUpImage.getWidth() / 2, 330);
			levelUpImage.setOrigin(levelUpImage.getWidth()/2, levelUpImage.getHeight()/2);
			addActor(levelUpImage);
			
			coin = new SimpleImage(Assets.constant(), "c");
			coin.setPosition(423, 137);
			rewardsGroup.addActor(coin);
			
			diamond = new SimpleImage(Assets.constant(), "d");
			diamond.setPosition(518, 133);
			rewardsGroup.addActor(diamond);
			
			ticket = new SimpleImage(Assets.constant(), "t5");
			ticket.setPosition(613, 125);
			rewardsGroup.addActor(ticket);
			
			claim = new Buttons(Assets.constant(), "cla", 893);
			claim.setScale(0.85f);
			claim.setPosition(400 - claim.getWidth() / 2, 60);
			addActor(claim);
			
			font_Level = new Font("LEVEL 1");
			font_Level.setScale(1);
			font_Level.setAlpha();
			font_Level.setColor(213, 103, 102);
			font_Level.setFontPosition(344, 215);
			addActor(font_Level);
			
			font_Rewards = new Font("REWARDS:");
			font_Rewards.setScale(0.8f);
			font_Rewards.setColor(199, 144, 143);
			font_Rewards.setFontPosition(200, 164);
			rewardsGroup.addActor(font_Rewards);
			
			font_Money = new Font("+500");
			font_Money.setScale(1);
			font_Money.setColor(161, 83, 82);
			rewardsGroup.addActor(font_Money);
			
			font_Diamond = new Font("+1");
			font_Diamond.setScale(1);
			font_Diamond.setColor(161, 83, 82);
			rewardsGroup.addActor(font_Diamond);
			
			font_Ticket = new Font("+2");
			font_Ticket.setScale(1);
			font_Ticket.setColor(161, 83, 82);
			rewardsGroup.addActor(font_Ticket);
			
			Title = new SimpleImage(Assets.floor(), "u1");
			Title.setOrigin(Title.getWidth() / 2, Title.getHeight() / 2);
			Title.setPosition(400 - Title.getWidth() / 2, 225);
			addActor(Title);
			
			particle = new ParticleEffect[6];
			for (i = 0; i < particle.length; i++) {
				// Every copy is made from Open.particleEffect, so Open must be assigned before
				// this group is constructed, or this throws a NullPointerException.
				particle[i] = new ParticleEffect(Open.particleEffect);
			}
			particle[0].setPosition(levelUpImage.getX() + 30, levelUpImage.getY() + 60);
			particle[3].setPosition(levelUpImage.getX() + 270, levelUpImage.getY() + 60);
			particle[1].setPosition(levelUpImage.getX() + 110, levelUpImage.getY() + 75);
			particle[2].setPosition(levelUpImage.getX() + 190, levelUpImage.getY() + 75);
			particle[4].setPosition(Title.getX() + 30, Title.getY() + 80);
			particle[5].setPosition(Title.getX() + 90, Title.getY() + 80);
			
			isClose = false;
			isToTurntable = false;
		}
		
		@Override
		public boolean handle(Event event) {
			if (event instanceof ClickEvent
					&& (event.getTarget() instanceof Buttons)
					&& !isClose) {
				// Level 1 pays nothing; the dialog just closes.
				if (user.Level-2 >= 0) {
					if (user.Level == 2) {
						user.Coins += 25;
					}
					else {
						// The cast to int comes before the division by Level, so the result
						// truncates. Level 3 gives (2*1*10+50)*1.5 = 105, and 105/3 = 35. Level 4
						// gives 165/4 = 41. Level 2 would give 75/2 = 37 here, so it is paid 25 by
						// the branch above instead.
						user.Coins += (int)(((user.Level-1)*(user.Level-2)*10+50)*1.5f)/user.Level;
					}
					user.Diamonds += 1;
					// Tickets are paid only at level 5, level 8 and levels 10 and up. open(),
					// updateData() and draw() test the same set and must be kept in step with
					// this.
					if (user.Level >= 10 || user.Level == 5 || user.Level == 8) {
						user.TicketCount += 1;
					}
				}
				user.showLevelUp = false;
				close();
				if (Restaurant.showAD) {
					Doodle.closeFeatureView();
				}
				event.stop();
				// isClose makes a second click ignored until draw() resets it after the fade-out,
				// so rewards are added only once per opening.
				isClose = true;
				return true;
			}
			return false;
		}
		
		@Override
		public void open() {
			// A new mask and background are made on every open. Indices 0 and 1 keep them behind
			// all other actors.
			Mask = getMask(0.6f);
			addActorAt(0, Mask);
			rectBG = getRect(644, 383);
			rectBG.setPosition(79, 49);
			addActorAt(1, rectBG);
			// The ticket icon and its text are added back or removed on each open, because the
			// level decides whether a ticket is paid.
			if (user.Level >= 10 || user.Level == 5 || user.Level == 8) {
				rewardsGroup.addActor(ticket);
				rewardsGroup.addActor(font_Ticket);
			} else {
				font_Ticket.remove();
				ticket.remove();
			}

			super.open();
			updateData();
			if (Gdx.app.getType() == Application.ApplicationType.Android) {
				Doodle.activity.playSound(Audios.getSound(11));
			}
			if (Restaurant.showAD) {
				Doodle.showFeatureView();
			}
			getFragment(constantGroup, 20, 100, 400);
			getFragment(constantGroup, 20, 300, 400);
			getFragment(constantGroup, 20, 500, 400);
			getFragment(constantGroup, 20, 700, 400);
		}
		
		public void updateData() {
			font_Level.setString("LEVEL " + StringUtils.toString(user.Level));
			if (user.Level == 2) {
				font_Money.setString("+25");
			}
			else {
				// This must match the amount paid in handle(), so the shown reward equals what is
				// added to Coins.
				font_Money.setString("+" + StringUtils.toString((int)(((user.Level-1)*(user.Level-2)*10+50)*1.5f)/user.Level));
			}
			// The money text is right-aligned 5px left of the coin, and the "REWARDS:" label 5px
			// left of that. Both are repositioned whenever the string width changes.
			font_Money.setFontPosition(coin.getX() - font_Money.getFontWidth() - 5, 166);
			font_Rewards.setFontPosition(font_Money.x - 5 - font_Rewards.getFontWidth(), 164);
			font_Diamond.setString("+1");
			font_Diamond.setFontPosition(diamond.getX()-font_Diamond.getFontWidth(), 166);
			if (user.Level >= 10 || user.Level == 5 || user.Level == 8) {
				font_Ticket.setString("+1");
				font_Ticket.setFontPosition(ticket.getX() - font_Ticket.getFontWidth() - 5, 166);
			} else {
				font_Ticket.setString("+0");
				font_Ticket.setFontPosition(ticket.getX() - font_Ticket.getFontWidth() - 5, 166);
			}
			int tem = 0;
			// Searching from index 7 down picks the highest title whose threshold Level has
			// reached, or 0 if none has been reached. That selects region names "u1" to "u8".
			for (int i = 7; i >= 0; i--) {
				if (user.Level >= UserInfoScreen.LevelForUpgrade[i]) {
					tem = i;
					break;
				}
			}
			Title.setRegion(Assets.floor().findRegion("u" + StringUtils.toString(tem+1)));
			Title.setPosition(400 - Title.getWidth() / 2, 225);
			Title.setScale(1);
			
			// Clearing actions and resetting the scale to 0 makes the pop replay on every opening.
			levelUpImage.clearActions();
			levelUpImage.setScale(0);
			levelUpImage.addAction(Actions.delay(0.2f, Actions.scaleTo(1, 1, 0.5f, Interpolation.elasticOut)));
			boolean isChangeTitle = false;
			// An exact match means this level just unlocked a new title. In that case the title
			// drops in from scale 1.5, and the rest of the dialog fades in later than on a plain
			// level-up.
			for (int i = 0; i < 8; i++) {
				if (user.Level == UserInfoScreen.LevelForUpgrade[i]) {
					Title.setScale(1.5f);
					Title.addAction(Actions.alpha(0));
					Title.setPosition(400 - Title.getWidth() / 2, Title.getY() + 40);
					Title.addAction(Actions.delay(0.8f, Actions.parallel(
							Actions.alpha(1),
							Actions.scaleTo(1, 1, 0.2f, Interpolation.sineIn),
							Actions.moveTo(400 - Title.getWidth() / 2, 225, 0.2f, Interpolation.sineIn))));
					particle[4].start();
					particle[5].start();
					isChangeTitle = true;
					if (Gdx.app.getType() == Application.ApplicationType.Android) {
						Doodle.activity.playSound(Audios.getSound(12));
					}
					break;
				}
			}
			if (isChangeTitle) {
				Light.addAction(Actions.alpha(0));
				Light.addAction(Actions.delay(1, Actions.alpha(0.2f, 0.6f)));
				font_Level.addAction(Actions.alpha(0));
				font_Level.addAction(Actions.delay(1, Actions.alpha(1, 0.6f)));
				rewardsGroup.addAction(Actions.alpha(0));
				rewardsGroup.addAction(Actions.delay(1.5f, Actions.alpha(1, 0.6f)));
				claim.addAction(Actions.alpha(0));
				claim.addAction(Actions.delay(1.8f, Actions.alpha(1, 0.4f)));
			} else {
				Title.addAction(Actions.alpha(0));
				Title.addAction(Actions.delay(0.6f, Actions.alpha(1, 0.6f)));
				Light.addAction(Actions.alpha(0));
				Light.addAction(Actions.delay(0.6f, Actions.alpha(0.2f, 0.6f)));
				font_Level.addAction(Actions.alpha(0));
				font_Level.addAction(Actions.delay(0.9f, Actions.alpha(1, 0.6f)));
				rewardsGroup.addAction(Actions.alpha(0));
				rewardsGroup.addAction(Actions.delay(1.2f, Actions.alpha(1, 0.6f)));
				claim.addAction(Actions.alpha(0));
				claim.addAction(Actions.delay(1.5f, Actions.alpha(1, 0.4f)));
			}
			
		}
		
		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			for (int i = 0; i < 4; i++) {
				// Particles 0-3 keep restarting while the elasticOut pop overshoots past scale 1.
				// Once the scale settles, each one plays out and stops.
				if (levelUpImage.getScaleX() > 1 || !particle[i].isComplete()) {
					if (particle[i].isComplete()) {
						particle[i].start();
					}
					particle[i].draw(batch, Gdx.graphics.getDeltaTime());
				}
			}
			for (int i = 4; i < 6; i++) {
				// Particles 4-5 are started in updateData() and never restarted here. They are
				// drawn only while Title sits at scale 1 and full alpha.
				if (Title.getScaleX() != 1 || particle[i].isComplete() || Title.getColor().a != 1) {
					continue;
				}
				particle[i].draw(batch, Gdx.graphics.getDeltaTime());
			}
			
			// While closing, rewardsGroup and font_Level have their own alpha actions. Copying the
			// group alpha onto them makes them fade out with the dialog.
			if (isClose) {
				rewardsGroup.addAction(Actions.alpha(getColor().a));
				font_Level.addAction(Actions.alpha(getColor().a));
			}
			// Full transparency marks the end of the close. The mask and background are removed so
			// the next open() can add fresh ones. Levels without a ticket go to the loading
			// screen. Ticket levels change screen only when isToTurntable is set.
			if (getColor().a == 0) {
				Mask.remove();
				rectBG.remove();
				remove();
				isClose = false;
				if (user.Level < 10
						&& user.Level != 5
						&& user.Level != 8) {
					Restaurant.game.setScreen(Restaurant.game.getLoadingScreen());
					user.day.state = 1;
				} else {
					if (isToTurntable) {
						Restaurant.game.setScreen(Restaurant.game.getMainMenuScreen());
						Restaurant.game.getMainMenuScreen().getTurntable(1);
					}
				}
			}
		}
	}
	
	/**
	 * This shows the player's name, level, title and experience bar. A click on its gender button
	 * opens the profile screen.
	 */
	public class Experience extends Group implements EventListener{
		private Group BG_Group;
		private SimpleImage BG_left;
		private SimpleImage BG_middle;
		private SimpleImage BG_right;
		
		private Group XP_Group;
		private SimpleImage XP_bg;
		private SimpleImage XP_left;
		private SimpleImage XP_middle;
		private SimpleImage XP;
		
		public Buttons gender;
		
		private Font font_level;
		private Font font_name;
		private Font font_rate;
		
		public boolean isLevelUp;
		
		public Experience(){
			addListener(this);
			
			BG_Group = new Group();
			BG_left = new SimpleImage(Assets.floorBG2(), "xb1");
			BG_left.setScaleY(1.2f);
			BG_Group.addActor(BG_left);
			BG_middle = new SimpleImage(Assets.floorBG2(), "xb2");
			BG_Group.addActor(BG_middle);
			BG_middle.setPosition(BG_left.getWidth(), 0);
			BG_middle.setWidth(85);
			BG_middle.setScaleY(1.2f);
			BG_right = new SimpleImage(Assets.floorBG2(), "xb3");
			BG_right.setScaleY(1.2f);
			BG_right.setPosition(BG_middle.getX() + BG_middle.getWidth(), 0);
			BG_Group.addActor(BG_right);
			BG_Group.setPosition(40, 20);
			addActor(BG_Group);
			
			XP_Group = new Group();
			XP_bg = new SimpleImage(Assets.constant(), "xb");
			XP_Group.addActor(XP_bg);
			XP_left = new SimpleImage(Assets.constant(), "xbb1");
			XP_left.setPosition(0, 6);
			XP_Group.addActor(XP_left);
			XP_middle = new SimpleImage(Assets.constant(), "xbb2");
			XP_middle.setPosition(XP_left.getX()+XP_left.getWidth(), XP_left.getY());
			XP_middle.setScaleX(0);
			XP_Group.addActor(XP_middle);
			XP = new SimpleImage(Assets.constant(), "xp");
			XP.setPosition(20, 5);
			XP_Group.addActor(XP);
			XP_Group.setPosition(35, 35);
			addActor(XP_Group);

			gender = new Buttons(Assets.constant(), "xbo", 28103);
			addActor(gender);
			
			font_level = new Font("LEVEL 12");
			font_level.setScale(0.5f);
			font_level.setColor(255, 248, 78);
			font_level.setFontPosition(0, 15);
			addActor(font_level);
			
			font_name = new Font(" ");
			font_name.setColor(255, 255, 255);
			font_name.setScale(0.55f);
			font_name.setFontPosition(60, 72);
			addActor(font_name);
			
			font_rate = new Font("NEW HAND");
			font_rate.setScale(0.5f);
			font_rate.setColor(255, 248, 78);
			font_rate.setFontPosition(60, 35);
			addActor(font_rate);
			
			isLevelUp = false;
		}
		
		public void updateEXP(){
			if (user.Gender == 1) {
				gender.setReigon(Assets.constant().findRegion("xbo"));
			} else {
				gender.setReigon(Assets.constant().findRegion("xg"));
			}
			if (user.Level >= 2) {
				int tem = 0;
				for (int i = 7; i >= 0; i--) {
					if (user.Level >= UserInfoScreen.LevelForUpgrade[i]) {
						tem = i;
						break;
					}
				}
				font_rate.setString(UserInfoScreen.levelForDesignation[tem]);
			} else {
				font_rate.setString("NEW HAND");
			}
			// The scale is reset before shrinking so a shorter title is not left smaller than it
			// needs to be.
			font_rate.setScale(0.5f);
			// shrink the title text until it fits the bar
			while (font_rate.getFontWidth() > 80) {
				font_rate.setScale(font_rate.getScaleX() - 0.05f);
			}
			
			if (user.Level > user.day.Level && !isLevelUp && user.Level != 1) {
				// Scale 50 is a full bar. After a level gained since the day began, the bar fills,
				// empties, then grows to the current fraction. For example, Exp 60 of 120 gives
				// 25, half the bar. isLevelUp keeps this sweep from repeating.
				XP_middle.addAction(Actions.sequence(
						Actions.scaleTo(50, 1, 0.3f),
						Actions.scaleTo(0,1),
						Actions.scaleTo(user.Exp*50/user.expForUpgrade, 1, 0.2f)));
				
				isLevelUp = true;
			} else {
				XP_middle.addAction(Actions.scaleTo(user.Exp*50/user.expForUpgrade, 1, 0.5f));
			}
			font_name.setString(user.Name);
			font_level.setString("LEVEL " + StringUtils.toString(user.Level));
			gender.init();
		}
		
		@Override
		public boolean handle(Event event) {
			if (event instanceof ClickEvent
					&& (event.getTarget() instanceof Buttons)) {
				Buttons button = (Buttons) event.getTarget();
				// ButtonState -1 lets any button respond. Otherwise only the button whose id it
				// holds reacts.
				if ((ButtonState == -1 || ButtonState == gender.id) && button.id == gender.id) {
					Restaurant.game.setScreen(Restaurant.game.getUserInfoScreen());
					Restaurant.game.getUserInfoScreen().showUserInfo();
					UserInfoScreen.preScreen = 2;
					// A hint still attached to the stage is taken off before leaving for the
					// profile screen.
					if (user.Hint[63] && !user.Hint[64]) {
						if (ChooseFoods.hint.getParent() != null) {
							ChooseFoods.hint.remove();
						}
					}
					Doodle.activity.flurryEvent_onClickProfile();
					event.stop();
					return true;
				}
			}
			return false;
		}
	}
	
	public class CloseGroup extends Group implements EventListener {
		public static final int MAIN = 3949;
		public static final int NEXT = 3450;
		
		private float delayTime;
		private int starCount;

		private Group notBGGroup;
		private Group BGGroup;
		private SimpleImage skyBG;
		private SimpleImage[] starsBG;
		private SimpleImage[] houseBG;
		private SimpleImage moonBG;
		private RectBG rectBG1;
		private RectBG rectBG3;
		private SimpleImage DayBG;
		private SimpleImage closeImage;
		private Buttons btn_main;
		private Buttons btn_next;
		private SimpleImage[] gray_stars;
	}
}
