package com.selrevik.restaurant.screens;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.RestaurantState;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.floor.Floor;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.DialogGroup;
import com.selrevik.restaurant.scenes.RectBG;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

/**
 * Screen for the dining area, also acting as a drag listener. The shared user and the floors array
 * are what the waiter dialog reads and changes.
 */
public class DiningAreaScreen extends DragListener implements Screen, EventListener {
	public static User user;
	// Per floor: coins for level 2, coins for level 3, diamonds for level 4
	public static int[][] WaiterLevelUpCost = { { 500, 1000, 20 }, { 1000, 2000, 40 }, { 2000, 4000, 60 },
			{ 4000, 8000, 80 }, { 8000, 16000, 100 }, { 16000, 32000, 120 }, { 32000, 64000, 140 } };
	/**
	 * Layer that the level-up particle effect is drawn into.
	 */
	public Group constantGroup = new Group();
	private SimpleImage[] Light;
	private Font[] font_WaiterLevel;
	public Floor[] floors;

	/**
	 * Dialog for upgrading the waiter of floor floor_num. Its three cards buy levels 2, 3 and 4 in
	 * turn, and all of them read and write user data at index floor_num.
	 */
	public class BuyWaiterDialog extends DialogGroup implements EventListener {
		public int floor_num;
		private RectBG[] rectBGs;
		private SimpleImage middleline;
		private SimpleImage Title;
		private SimpleImage waiterMask;
		private Font waiterFont;
		private SimpleImage waiter;
		private SimpleImage SnowWaiter;
		private SimpleImage Eyes;
		private Buttons btn_buySnowWaiter;
		private SimpleImage hasGet;
		private SimpleImage increaseXP;
		private Buttons ChangeClothe;
		private SimpleImage auto_image;
		private SimpleImage auto_gray_image;
		private SimpleImage[] LevelBG;
		private SimpleImage[] LevelBG_Gray;
		private SimpleImage[] LevelImage;
		private Font[] font_LevelTitle;
		private Font[] font_Describe;
		private SimpleImage[] LevelImage_Gray;
		private SimpleImage[] Light;
		private Group[] ClickGroup;
		private SimpleImage[] ClickBG;
		private SimpleImage[] ClickUpgrate;
		private SimpleImage[] ClickDiamond;
		private Font[] Click_Font_Diamond;
		private SimpleImage[] ClickHasGet;
		private Group[] ClickGroup_Gray;
		private SimpleImage[] ClickBG_Gray;
		private SimpleImage[] people;
		private Font[] people_font;
		private SimpleImage coin_gray;
		private SimpleImage diamond_gray;
		private SimpleImage[] up_gray;
		private ClickListener listener;
		private Group on_offGroup;
		private SimpleImage on_bg;
		private SimpleImage off_bg;
		private SimpleImage on_image;
		private SimpleImage off_image;
		private Buttons btn_back;

		public BuyWaiterDialog() {
			setOrigin(400, 240);
			addListener(this);
			rectBGs = new RectBG[2];
			rectBGs[0] = new RectBG(Assets.constant().findRegion("d10"),
					Assets.constant().findRegion("d11"), Assets.constant()
							.findRegion("d9"), 217, 387, 12);
			rectBGs[0].setPosition(71, 28);
			addActor(rectBGs[0]);
			rectBGs[1] = new RectBG(Assets.constant().findRegion("d10"),
					Assets.constant().findRegion("d11"), Assets.constant()
							.findRegion("d9"), 425, 387, 12);
			rectBGs[1].setPosition(302, 28);
			addActor(rectBGs[1]);
			middleline = new SimpleImage(Assets.shopchoosewaiter(), "l");
			middleline.setPosition(288, 26);
			addActor(middleline);
			Title = new SimpleImage(Assets.shopchoosewaiter(), "uw1");
			Title.setPosition(380, 407);
			addActor(Title);
			waiterMask = new SimpleImage(Assets.cooking(), "id");
			waiterMask.setPosition(93, 340);
			addActor(waiterMask);
			waiterFont = new Font("HAPPY WAITER");
			waiterFont.setScale(0.7f);
			waiterFont.setColor(250.0f, 229.0f, 194.0f);
			addActor(waiterFont);
			waiter = new SimpleImage(Assets.shopchoosewaiter(), "w");
			waiter.setPosition(100, 80);
			SnowWaiter = new SimpleImage(Assets.shopchoosewaiter(), "limit1");
			SnowWaiter.setPosition(99, 86);
			Eyes = new SimpleImage(Assets.shopchoosewaiter(), "limit9");
			// Blink: hide briefly, then wait a random while before showing again
			Eyes.addAction(Actions.forever(Actions.sequence(
					Actions.alpha(0.0f, 0.05f),
					Actions.delay(1 + Foods.random.nextInt(5) * 0.2f),
					Actions.alpha(1.0f, 0.05f))));
			addActor(Eyes);
			btn_buySnowWaiter = new Buttons(Assets.shopchoosewaiter(), "35",
					6893);
			btn_buySnowWaiter.setPosition(128, 42);
			hasGet = new SimpleImage(Assets.uncompress(), "d3");
			hasGet.setScale(0.6f);
			hasGet.setPosition(150, 35);
			increaseXP = new SimpleImage(Assets.shopchoosewaiter(), "limit5");
			increaseXP.setPosition(240, 290);
			ChangeClothe = new Buttons(Assets.shopchoosewaiter(), "uw16", 6895);
			ChangeClothe.setPosition(20, 328);
			addActor(ChangeClothe);
			auto_image = new SimpleImage(Assets.shopchoosewaiter(), "au");
			auto_image.setPosition(617, 340);
			auto_gray_image = new SimpleImage(Assets.shopchoosewaiter(), "aug");
			auto_gray_image.setPosition(617, 340);

			LevelBG = new SimpleImage[3];
			LevelBG_Gray = new SimpleImage[3];
			LevelImage = new SimpleImage[3];
			font_LevelTitle = new Font[3];
			font_Describe = new Font[3];
			LevelImage_Gray = new SimpleImage[3];
			Light = new SimpleImage[3];
			for (int i = 0; i < 3; i++) {
				LevelBG[i] = new SimpleImage(Assets.shopchoosewaiter(), "uw13");
				// Cards sit 142 px apart, starting at x 308: that gives 308, 450 and 592.
				LevelBG[i].setPosition(i * 142 + 308, 104);
				addActor(LevelBG[i]);
				LevelBG_Gray[i] = new SimpleImage(Assets.shopchoosewaiter(),
						"uw14");
				LevelBG_Gray[i].setPosition(i * 142 + 308, 104);
				// The colored card names come from i*2+7, which gives uw7, uw9 and uw11. The third
				// card uses uw10 instead of uw11. Gray names come from i*2+8: uw8, uw10 and uw12.
				if (i * 2 + 7 != 11)
					LevelImage[i] = new SimpleImage(Assets.shopchoosewaiter(),
							"uw" + StringUtils.toString((i * 2 + 7)));
				else
					LevelImage[i] = new SimpleImage(Assets.shopchoosewaiter(),
							"uw" + StringUtils.toString((i * 2 + 6)));
				LevelImage[i].setPosition(i * 142 + 333, 340);
				LevelImage_Gray[i] = new SimpleImage(Assets.shopchoosewaiter(),
						"uw" + StringUtils.toString((i * 2 + 8)));
				LevelImage_Gray[i].setPosition(i * 142 + 333, 340);
				addActor(LevelImage_Gray[i]);
				font_LevelTitle[i] = new Font(" ");
				font_LevelTitle[i].setScale(0.7f);
				addActor(font_LevelTitle[i]);
				font_Describe[i] = new Font(" ");
				font_Describe[i].setScale(0.55f);
				font_Describe[i].setFontWidth(125);
				addActor(font_Describe[i]);
				Light[i] = new SimpleImage(Assets.shopchoosewaiter(), "uw4");
				Light[i].setPosition(i * 142 + 315, 104);
				// With the origin on the top edge, scaling Y down to 0 collapses the light toward
				// its top, where the upward sweep ends.
				Light[i].setOrigin(0, Light[i].getHeight());
			}
			font_LevelTitle[0].setString("SENIOR");
			font_LevelTitle[0].setFontPosition(337, 286);
			font_LevelTitle[1].setString("SUPERIOR");
			font_LevelTitle[1].setFontPosition(464, 286);
			font_LevelTitle[2].setString("ALMIGHTY");
			font_LevelTitle[2].setFontPosition(608, 286);
			font_Describe[0]
					.setString("Waiter could      order automatically in this floor.");
			font_Describe[0].setFontPosition(320, 244);
			font_Describe[1]
					.setString("    Upgrade to hire one more waiter in this floor.");
			font_Describe[1].setFontPosition(462, 244);
			font_Describe[2]
					.setString("Waiter could manage the restaurant in this floor automatically.");
			font_Describe[2].setFontPosition(604, 256);
			ClickGroup = new Group[3];
			ClickBG = new SimpleImage[3];
			ClickUpgrate = new SimpleImage[3];
			ClickDiamond = new SimpleImage[3];
			Click_Font_Diamond = new Font[3];
			ClickHasGet = new SimpleImage[3];
			ClickGroup_Gray = new Group[3];
			ClickBG_Gray = new SimpleImage[3];
			people = new SimpleImage[3];
			people_font = new Font[3];
			for (int i = 0; i < 3; i++) {
				ClickGroup[i] = new Group();
				ClickBG[i] = new SimpleImage(Assets.shopchoosewaiter(), "uw2");
				ClickGroup[i].addActor(ClickBG[i]);
				ClickGroup[i].setOrigin(68, 66);
				ClickUpgrate[i] = new SimpleImage(Assets.shopchoosewaiter(),
						"uw3");
				ClickUpgrate[i].setPosition(2, 50);
				ClickGroup[i].addActor(ClickUpgrate[i]);
				// The first two cards show the coin icon and the third shows the diamond icon,
				// matching the currency columns of WaiterLevelUpCost.
				if (i != 2)
					ClickDiamond[i] = new SimpleImage(Assets.constant(), "c");
				else
					ClickDiamond[i] = new SimpleImage(Assets.constant(), "d");
				ClickDiamond[i].setScale(0.8f);
				ClickDiamond[i].setPosition(95, 40);
				ClickGroup[i].addActor(ClickDiamond[i]);
				Click_Font_Diamond[i] = new Font(" ");
				Click_Font_Diamond[i].setScale(0.8f);
				// Right-aligns the price text to end where the icon begins. The width is measured
				// while the text is still " ".
				Click_Font_Diamond[i].setFontPosition(ClickDiamond[i].getX()
						- Click_Font_Diamond[i].getFontWidth(), 65);
				ClickHasGet[i] = new SimpleImage(Assets.uncompress(), "d3");
				ClickHasGet[i].setPosition(25, 33);
				ClickGroup[i].setPosition(LevelBG[i].getX() + 7, 20);
				ClickGroup_Gray[i] = new Group();
				ClickBG_Gray[i] = new SimpleImage(Assets.shopchoosewaiter(),
						"uw15");
				ClickGroup_Gray[i].setPosition(ClickGroup[i].getX(),
						ClickGroup[i].getY());
				ClickGroup_Gray[i].addActor(ClickBG_Gray[i]);
				people[i] = new SimpleImage(Assets.shopchoosewaiter(), "pl2");
				people[i].setPosition(LevelBG[i].getX() + 17, 140);
				addActor(people[i]);
				people_font[i] = new Font(people[i].getX()
						+ people[i].getWidth() + 3, 170);
				people_font[i].setScale(0.7f);
				people_font[i].setColor(252.0f, 108.0f, 3.0f);
				addActor(people_font[i]);
			}
			people_font[0].setString("+10%");
			people_font[1].setString("+20%");
			people_font[2].setString("+50%");
			coin_gray = new SimpleImage(Assets.shopchoosewaiter(), "uw18");
			diamond_gray = new SimpleImage(Assets.shopchoosewaiter(), "uw17");
			ClickGroup_Gray[1].addActor(coin_gray);
			// setScale does not change the reported width, so the gray icon is sized by hand to
			// 80% to match the scaled colored icon.
			coin_gray.setBounds(95, 40,
					(ClickDiamond[1].getWidth() * 0.8f), (ClickDiamond[1]
							.getHeight() * 0.8f));
			diamond_gray.setPosition(95, 40);
			ClickGroup_Gray[2].addActor(diamond_gray);
			diamond_gray.setBounds(95, 40,
					(ClickDiamond[2].getWidth() * 0.8f), (ClickDiamond[2]
							.getHeight() * 0.8f));
			// Only the gray groups of cards 1 and 2 get an up arrow. Card 0's gray group holds
			// just its background.
			up_gray = new SimpleImage[2];
			for (int i = 0; i < 2; i++) {
				up_gray[i] = new SimpleImage(Assets.shopchoosewaiter(), "uw19");
				up_gray[i].setPosition(2, 50);
				ClickGroup_Gray[i + 1].addActor(up_gray[i]);
			}
			listener = new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// The cost column is the current level minus 1. Levels 1 and 2 are paid in
					// coins, level 3 in diamonds. For example, floor index 0 at level 1 needs 500
					// coins.
					if (user.WaiterLevel[floor_num] == 1
							&& user.Coins < WaiterLevelUpCost[floor_num][0]) {
						// A coin shortfall and a diamond shortfall open the shop with different
						// codes.
						showShop(0xd4);
					} else {
						if (user.WaiterLevel[floor_num] == 2
								&& user.Coins < WaiterLevelUpCost[floor_num][1]) {
							showShop(0xd4);
						}

						else {
							if (user.WaiterLevel[floor_num] == 3
									&& user.Diamonds < WaiterLevelUpCost[floor_num][2]) {
								showShop(0xd5);
							} else {
								// Current level minus 1 picks the card being bought: level 1 gives
								// card 0, SENIOR. Every index in this block relies on running
								// before the increment below.
								getFragment(
										constantGroup,
										40,
										LevelBG[(user.WaiterLevel[floor_num] - 1)]
												.getX() + 60, 350);
								// Stops any running action on the card's button and leaves it at
								// normal size.
								ClickGroup[(user.WaiterLevel[floor_num] - 1)]
										.setScale(1.0f);
								ClickGroup[(user.WaiterLevel[floor_num] - 1)]
										.clearActions();
								Doodle.activity.playSound(Audios.getSound(12));
								addActor(Light[(user.WaiterLevel[floor_num] - 1)]);
								// Resets position and height so a repeated sweep starts again from
								// the bottom. It rises to y 323 over 0.3 s, then collapses in 0.05
								// s.
								Light[(user.WaiterLevel[floor_num] - 1)].setY(
										104);
								Light[(user.WaiterLevel[floor_num] - 1)]
										.setScaleY(1.0f);
								Light[(user.WaiterLevel[floor_num] - 1)]
										.addAction(Actions
												.sequence(
														Actions.moveTo(
																Light[(user.WaiterLevel[floor_num] - 1)]
																		.getX(),
																323, 0.3f,
																Interpolation.sineOut),
														Actions.scaleTo(1.0f,
																0.0f, 0.05f)));
								// Hides the card art for 0.2 s while the light passes, then shows
								// it again at once.
								LevelImage[(user.WaiterLevel[floor_num] - 1)]
										.addAction(Actions.alpha(0.0f));
								LevelImage[(user.WaiterLevel[floor_num] - 1)]
										.addAction(Actions.delay(0.2f,
												Actions.alpha(1.0f)));
								// The increment comes first, so the branches below test the new
								// level. Reaching level 2 charges column 0: on floor index 1 that
								// is 1000 coins.
								user.WaiterLevel[floor_num]++;
								// Analytics get a 1-based floor number.
								if (user.WaiterLevel[floor_num] == 2)
									Doodle.activity
											.flurryEvent_onBuyWaiterLevelUpTo2(floor_num + 1);
								else if (user.WaiterLevel[floor_num] == 3)
									Doodle.activity
											.flurryEvent_onBuyWaiterLevelUpTo3(floor_num + 1);
								else if (user.WaiterLevel[floor_num] == 4)
									Doodle.activity
											.flurryEvent_onBuyWaiterLevelUpTo4(floor_num + 1);
								if (user.WaiterLevel[floor_num] == 2) {
									floors[floor_num].setAutoOrder(true);
									floors[floor_num].setAutoManage(false);
									user.Coins -= WaiterLevelUpCost[floor_num][0];
								} else if (user.WaiterLevel[floor_num] == 3) {
									// Level 3 adds one waiter to this floor, as card 1 describes.
									user.waiter_num[floor_num]++;
									floors[floor_num].setAutoOrder(true);
									floors[floor_num].setAutoManage(false);
									user.Coins -= WaiterLevelUpCost[floor_num][1];
								} else if (user.WaiterLevel[floor_num] == 4) {
									floors[floor_num].setAutoOrder(true);
									floors[floor_num].setAutoManage(true);
									user.Diamonds -= WaiterLevelUpCost[floor_num][2];
									// Recorded in user so the auto-manage state is kept by the
									// save below.
									user.isAutoManager[floor_num] = true;
								}
								// The card state and label are refreshed before the save, which
								// stores the new level and the reduced balance.
								update(floor_num);
								font_WaiterLevel[floor_num]
										.setString("LV."
												+ StringUtils
														.toString(user.WaiterLevel[floor_num]));
								checkIsCanLevelUp();
								RestaurantState.save();
							}
						}
					}

				}
			};
			for (int i = 0; i < 3; i++) {
				ClickGroup[i].addListener(listener);
			}
			on_offGroup = new Group();
			on_bg = new SimpleImage(Assets.shopchoosewaiter(), "uw2");
			off_bg = new SimpleImage(Assets.shopchoosewaiter(), "uw15");
			on_image = new SimpleImage(Assets.cooking(), "on");
			off_image = new SimpleImage(Assets.cooking(), "off");
			on_image.setPosition(38, 53);
			off_image.setPosition(30, 48);
			// Placed exactly over the third card's button.
			on_offGroup.setPosition(ClickGroup[2].getX(), ClickGroup[2].getY());
			on_offGroup.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// Keeps the floor and user.isAutoManager in step. The images are swapped so
					// only one of the on set or the off set is attached.
					if (floors[floor_num].isAutoManange) {
						floors[floor_num].setAutoManage(false);
						user.isAutoManager[floor_num] = false;
						auto_image.remove();
						addActor(auto_gray_image);
						on_offGroup.addActor(off_bg);
						on_offGroup.addActor(off_image);
						on_bg.remove();
						on_image.remove();
					} else {
						floors[floor_num].setAutoManage(true);
						user.isAutoManager[floor_num] = true;
						auto_gray_image.remove();
						addActor(auto_image);
						on_offGroup.addActor(on_bg);
						on_offGroup.addActor(on_image);
						off_bg.remove();
						off_image.remove();
					}
				}
			});
			btn_back = new Buttons(Assets.constant(), "sx", 6894);
			btn_back.setPosition(714, 397);
			addActor(btn_back);
		}
	}

}
