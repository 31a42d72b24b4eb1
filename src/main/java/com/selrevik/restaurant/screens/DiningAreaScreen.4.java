package com.selrevik.restaurant.screens;

import android.util.Log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.RestaurantActivity;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.floor.Floor;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.DialogGroup;
import com.selrevik.restaurant.scenes.FragmentEffect;
import com.selrevik.restaurant.scenes.RectBG;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;
import com.selrevik.restaurant.utils.WarnMessage;

public class DiningAreaScreen extends DragListener implements Screen, EventListener {

	public static boolean isDrag = true;

	private Array<TextureAtlas.AtlasRegion> regions;

	// 本层餐厅需要上的菜已全部生产完毕
	public static boolean isShowNoStockUpDialog = false;

	public Group constantGroup = new Group();

	public Group moveGroup = new Group();

	private SimpleImage[] Light;

	public static User user;
	private Group FloorGroup;

	public Floor[] floors;

	public int currentFloor;

	private int totalFloor;

	public Experience exp;

	public TrainingSchoolDialog trainingDialog;

	private Group TrainGroup;

	private SimpleImage[] Time;

	private SimpleImage XP_middle_train;

	/**
	 * Turns vertical drags on moveGroup into floor changes. It keeps the last 8 movement samples
	 * in a ring buffer so that a quick flick can change floor even when the drag distance is
	 * short.
	 */
	private class Dragger extends DragListener {

		private float startStageY;
		private float startOffset;
		private float offset;
		private float tempY;

		private int index;
		// 记录每次移动的y坐标
		private final float deltaY[] = new float[8];
		// 记录每次移动是的时间
		private final long deltaTime[] = new long[8];

		// 上次移动的y坐标
		private float lastStageY;
		// 最后一次移动是的时间
		private long lastTime;

		/**
		 * Touches on Buttons are refused so the button gets its own click. tempY holds the group's
		 * y at the start, and every drag offset is added to it.
		 */
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			if ((event.getTarget() instanceof Buttons)) {
				return false;
			}
			if (!isDrag) {
				return false;
			}

			if (super.touchDown(event, x, y, pointer, button)) {

				tempY = moveGroup.getY();
				return true;
			} else {
				return false;
			}
		}

		@Override
		public void touchUp(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer,
				int button) {
			super.touchUp(event, x, y, pointer, button);

			getFloor(currentFloor);
		}

		/**
		 * Clears the samples from the previous gesture so they can't skew speed().
		 */
		@Override
		public void dragStart(InputEvent event, float x, float y, int pointer) {

			startStageY = event.getStageY();
			offset = startOffset = 0;

			for (int i = 0; i < 8; i++) {
				deltaY[i] = 0;
				deltaTime[i] = 0;
			}
			index = 0;
			lastStageY = event.getStageY();
			lastTime = System.currentTimeMillis();

		}

		/**
		 * Local offset shadows the field. The field, and so dragStop, only sees offsets that were
		 * accepted here. A fully blocked drag leaves it at the 0 set in dragStart, which snaps
		 * back.
		 */
		@Override
		public void drag(InputEvent event, float x, float y, int pointer) {
			float stageY = event.getStageY();
			float offset = startOffset + (stageY - startStageY);
			// 最高层不能再向上拖动；引导未完成时不能向下拖动
			if (currentFloor == 8 && offset < 0) {

			}

			else if (user.Hint[58] && !user.Hint[59] && offset > 0) {

			} else {

				// The group only moves while its y stays at or below 0. Samples are still recorded
				// either way.
				if (tempY + offset <= 0) {
					moveGroup.setPosition(moveGroup.getX(), tempY + offset);
				}
				this.offset = offset;

				deltaY[index] = stageY - lastStageY;
				lastStageY = stageY;
				long now = System.currentTimeMillis();
				deltaTime[index] = now - lastTime;
				lastTime = now;
				index = (index + 1) % deltaY.length;

			}
		}

		/**
		 * A drag moves one floor when it goes past 170 units. A shorter drag also moves one floor
		 * if it travelled more than 30 units and its flick speed is above 480 in the same
		 * direction. Every other case snaps back to the current floor. The floor index stays
		 * within 0 to totalFloor - 1.
		 */
		@Override
		public void dragStop(InputEvent event, float x, float y, int pointer) {

			if (this.offset > 0) {
				if (this.offset > 170) {

					if (currentFloor > 0) {
						currentFloor--;

						getFloor(currentFloor);
					}

				} else {

					if (event.getStageY() - startStageY > 30 && speed() > 480) {

						if (currentFloor > 0) {
							currentFloor--;

							getFloor(currentFloor);
						}
					} else {

						getFloor(currentFloor);
					}
				}

			} else if (this.offset < 0) {

				if (this.offset < -170) {

					if (currentFloor < totalFloor - 1)

						currentFloor++;
					getFloor(currentFloor);

				} else {

					if (event.getStageY() - startStageY < -30 && speed() < -480) {
						if (currentFloor < totalFloor - 1)

							currentFloor++;
						getFloor(currentFloor);
					} else {

						getFloor(currentFloor);
					}
				}

			} else {

				getFloor(currentFloor);
			}
		}

		/**
		 * Average speed over the 8 samples, in stage units per second. For example, 240 units over
		 * 400 ms gives 600. When no time has passed it returns 0. If an exception is caught it
		 * returns 100.
		 */
		private float speed() {
			float distance = 0;
			long time = 0;
			float Speed = 0;
			try {
				for (int i = 0; i < deltaY.length; i++) {
					distance += deltaY[i];
					time += deltaTime[i];

				}
				if (time == 0)
					Speed = 0;
				else {

					Speed = distance / (time / 1000f);
				}
			} catch (Exception e) {
				if (e.getMessage() != null) {
					Log.e("speep()", "speed(): " + e.getMessage());

				}

				Speed = 100;
			}
			return Speed;
		}
	}

	/**
	 * 初始化各楼层的参数
	 */
	public void setFloorParameter() {

		// tem is the customer cap per floor. It is limited to 4, and to 2 on low quality Android.
		// For example, history 5 gives frequency 16 - 2*2 = 12. History 8 gives 16 - 10 - 2 = 4.
		// History 9 gives 2. History 20 gives tem 5, which is capped to 4.
		int tem = 0;

		if (user.RestaurantHistory <= 2) {
			tem = 1;
			Floor.getCustomersFrequency = 1;
		}

		else if (user.RestaurantHistory < 10) {
			tem = 2;
			Floor.getCustomersFrequency = 16 - (user.RestaurantHistory - 3) * 2;
			if (user.RestaurantHistory == 8 || user.RestaurantHistory == 9) {
				Floor.getCustomersFrequency = Floor.getCustomersFrequency - 2;
			}
		}

		else {
			tem = user.RestaurantHistory / 5 + 1;
			Floor.getCustomersFrequency = 2;
		}

		if (tem > 4) {
			for (int i = 0; i < user.AvailableFloor; i++) {
				floors[i].Max_CustomersAtFloor = 4;
			}
		} else {

			for (int i = 0; i < user.AvailableFloor; i++) {
				floors[i].Max_CustomersAtFloor = tem;
			}
		}
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			if (Doodle.activity.getQuality() ==

			RestaurantActivity.Quality.LOW_QUALITY) {
				if (tem > 2)
					for (int i = 0; i < user.AvailableFloor; i++) {
						floors[i].Max_CustomersAtFloor = 2;
					}

			}
		}
		for (int i = 0; i < user.AvailableFloor; i++) {
			floors[i].getCustomersTime = Floor.getCustomersFrequency;
		}

		/**
		 * 第六个店
		 */
		if (user.RestaurantHistory >= 6) {
			Foods.isGetAllFood = true;
		}

		isShowNoStockUpDialog = false;

	}

	public void getFragment(Group group, int count, float x, float y) {
		// Spawns count pieces, each 12 to 48 units from (x, y). A count of zero or less spawns
		// none.
		while (--count >= 0) {

			TextureRegion region = regions.random();
			float posX = x + MathUtils.random(12f, 48f);
			float posY = y + MathUtils.random(12f, 48f);
			FragmentEffect.create(group, region, posX, posY);
		}
	}

	/**
	 * 添加经验
	 * 
	 * @param addExp
	 * @param isAddToDay
	 */
	public void addExp(int addExp, boolean isAddToDay) {

		user.Exp += addExp;
		if (isAddToDay) {
			user.day.Exp += addExp;
		}

		/**
		 * 第一家店最后一位顾客时直接升级
		 */

		if (user.RestaurantHistory == 1) {
			// In the first restaurant, this fills the bar when the done count is one less than the
			// day's total.
			if (user.day.getTotalDoneCustomersCount() == user.day.totalCustomers - 1) {
				if (user.Exp < user.expForUpgrade) {
					user.Exp = user.expForUpgrade;
				}
			}
		}

		// A loop rather than an if, so one large gain can raise several levels. Leftover exp
		// carries over to the next level.
		while (user.Exp >= user.expForUpgrade) {
			user.showLevelUp = true;
			user.Level++;
			Doodle.activity.flurryEvent_onUserLevel(user.Level);

			user.Exp = user.Exp - user.expForUpgrade;
			// Cost of the next level. Level 2 gives (20+50)*1.5 = 105, and level 3 gives 165.
			user.expForUpgrade = (int) ((user.Level * (user.Level - 1) * 10 + 50) * 1.5f);

			exp.isLevelUp = false;
			// 有升级，则更新培训列表，并选择需要培训的楼层

			if (!user.isTraining) {

				// Reads LevelForUpgrade up to index 7. It marks the first floor whose level range
				// contains the new level.
				for (int i = 1; i < 7; i++) {
					if (user.Level >= UserInfoScreen.LevelForUpgrade[i]
							&& user.Level < UserInfoScreen.LevelForUpgrade[i + 1]) {
						user.trainState[i] = 3;
						checkLockGroup();
						checkLockMark();
						user.TrainFloor = i + 1;
						break;
					}
				}
			}
		}
		exp.updateEXP();

	}

	/**
	 * 减少经验，总经验和当天经验都不低于0
	 * 
	 * @param reduceExp
	 */
	public void reduceExp(int reduceExp) {
		// Clamps at 0 and never lowers the level.
		user.Exp -= reduceExp;
		user.day.Exp -= reduceExp;
		if (user.Exp < 0) {
			user.Exp = 0;
		}
		if (user.day.Exp < 0) {
			user.day.Exp = 0;
		}
		exp.updateEXP();
	}

	/**
	 * 用于在培训前显示“培训中”
	 */
	public void trainAtFloor() {
		// Diamonds are deducted here and are not checked against cost.
		user.Diamonds -= trainingDialog.cost;
		getTrainTime();

		user.trainState[user.TrainFloor] = 2;
		user.isTraining = true;
		checkLockGroup();
		checkLockMark();

		TrainGroup.setPosition(200 + 114, floors[user.TrainFloor].getHeight() + floors[user.TrainFloor].getY() + 90);

		FloorGroup.addActor(TrainGroup);

	}

	public void getTrainTime() {
		user.firstTrainTime = System.currentTimeMillis();
		XP_middle_train.setScaleX(0);
		XP_middle_train.clearActions();
		// The bar scales from 0 to 50 over totalTrainTime seconds.
		XP_middle_train.addAction(Actions.scaleTo(50, 1, user.totalTrainTime));
		PastTrainTime = 0;
		user.pre_pastTrainTime = 0;
	}

	/**
	 * @param level
	 * @return 返回升至此等级的所需经验值
	 */
	public int getTotalExp(int level) {
		// Total exp for a level. Level 1 is 0, level 2 is 50, and level 3 is 50 + 105 = 155.
		int result = 50;
		if (level == 1) {
			result = 0;
		} else {
			for (int i = 2; i < level; i++) {
				int tem = (int) (((i - 1) * i * 10 + 50) * 1.5f);
				result += tem;
			}
		}
		return result;
	}

	private int PastTrainTime;

	/**
	 * 更新界面剩余时间及经验点
	 */
	public void updateTime() {
		// Whole seconds since training began.
		PastTrainTime = (int) (System.currentTimeMillis() - user.firstTrainTime) / 1000;

		if (PastTrainTime >= user.totalTrainTime) {
			TrainEnd();
		} else {
			if (user.pre_pastTrainTime != PastTrainTime) {
				// Adds exp once for each second passed since the last call, so skipped frames
				// still give the same total.
				for (int i = 0; i < PastTrainTime - user.pre_pastTrainTime; i++) {
					if (user.Level < UserInfoScreen.LevelForUpgrade[user.TrainFloor]) {
						addExp((int) Math.ceil(user.exp_distance / user.totalTrainTime), false);
					}
				}
				user.pre_pastTrainTime = PastTrainTime;
			}

			// Remaining time as MM:SS digits, each offset by 5 before the region lookup. For
			// example, 125 s gives 0, 2, 0, 5.
			Time[3].setRegion(Assets.constant().findRegion(
					"o" + StringUtils.toString((user.totalTrainTime - PastTrainTime) % 60 % 10 + 5)));
			Time[2].setRegion(Assets.constant().findRegion(
					"o" + StringUtils.toString((user.totalTrainTime - PastTrainTime) % 60 / 10 + 5)));
			Time[1].setRegion(Assets.constant().findRegion(
					"o" + StringUtils.toString((user.totalTrainTime - PastTrainTime) / 60 % 10 + 5)));
			Time[0].setRegion(Assets.constant().findRegion(
					"o" + StringUtils.toString((user.totalTrainTime - PastTrainTime) / 60 / 10 + 5)));

		}
	}

	/**
	 * 训练结束
	 */
	public void TrainEnd() {
		TrainGroup.remove();

		// Tops exp up to the exact total needed for the target level. Nothing is added if that
		// level is already reached.
		if (user.Level < UserInfoScreen.LevelForUpgrade[user.TrainFloor]) {
			/**
			 * 看看当前经验到没到下一个等级需要的经验点，没到的话加成下一个等级需要的经验值
			 */

			addExp(
					getTotalExp(UserInfoScreen.LevelForUpgrade[user.TrainFloor]) - getTotalExp(user.Level) - user.Exp,
					false);

		}
		user.trainState[user.TrainFloor] = 3;
		user.totalTrainTime = 0;
		user.isTraining = false;
		checkLockGroup();
		checkLockMark();
		user.exp_distance = 0;
		// The next training floor is the one after the floor that just finished.
		user.TrainFloor++;
	}

	private WarnMessage message;

	/**
	 * 显示警告信息
	 * 
	 * @param str
	 */
	public void showMessage(String str) {
		message.setMessage(str);

		constantGroup.addActor(message);
	}

	public void showNoStockUpDialog() {
		if (isShowNoStockUpDialog) {

			constantGroup.addActor(noStockUpDialog);
			noStockUpDialog.open();
			// The flag is cleared so the dialog opens only once per setting.
			isShowNoStockUpDialog = false;

		}

	}

	public class NoStockUpFoodDialog extends DialogGroup implements EventListener {
		public static final int BACK = 6823;

		private SimpleImage Mask;

		private RectBG rectBG;
		private Buttons btn_back;
		private Group foodImage;
		private Font font_1;
		private Font font_2;
		private Font[] font_FoodName;

		private boolean isRemove;

		public NoStockUpFoodDialog() {
			setOrigin(400, 240);
			addListener(this);
			btn_back = new Buttons(Assets.constant(), "sx", BACK);
			btn_back.setPosition(630, 346);
			this.addActor(btn_back);

			font_1 = new Font("You lost a customer !");
			font_1.setScale(1.1f);
			font_1.setColor(201, 27, 2);
			font_1.setFontPosition(400 - font_1.getFontWidth() / 2, 340);
			this.addActor(font_1);
			font_2 = new Font("You didn't stock up this dish.");
			font_2.setScale(0.9f);
			font_2.setColor(127, 76, 47);

			font_2.setFontPosition(400 - font_2.getFontWidth() / 2, 300);
			this.addActor(font_2);

			font_FoodName = new Font[2];
			for (int i = 0; i < 2; i++) {
				font_FoodName[i] = new Font(" ");
				font_FoodName[i].setScale(0.9f);
				font_FoodName[i].setColor(226, 111, 5);
				this.addActor(font_FoodName[i]);
			}

		}

		@Override
		public void open() {
			// A new mask and background are made on every open. They go in at indices 0 and 1 so
			// they draw behind the content.
			Mask = getMask(0.6f);
			this.addActorAt(0, Mask);
			rectBG = getRect(547, 331);

			rectBG.setPosition(126, 55);
			this.addActorAt(1, rectBG);
			super.open();
			isRemove = false;
			checkIsNeedPause();
		}

		/**
		 * 获取未采购的食物图标、名字及编号
		 */
		public void getImageAndName(int index_image, int index_name, int include) {
			if (foodImage != null) {
				foodImage.remove();
				foodImage.clear();
				foodImage = null;
			}
			foodImage = Foods.getImage(index_image, include);
			foodImage.setScale(1.2f);
			foodImage.setPosition(400 - foodImage.getWidth() * foodImage.getScaleX() / 2, 133);
			this.addActor(foodImage);

			font_FoodName[0].setString(Foods.foodsName[index_name][0]);
			font_FoodName[1].setString(Foods.foodsName[index_name][1]);

			if (font_FoodName[1].getString() == " ") {
				font_FoodName[1].remove();
				font_FoodName[0].setFontPosition(400 - font_FoodName[0].getFontWidth() / 2, 92);
			} else {
				this.addActor(font_FoodName[1]);
				font_FoodName[0].setFontPosition(400 - font_FoodName[0].getFontWidth() / 2, 118);
				font_FoodName[1].setFontPosition(400 - font_FoodName[1].getFontWidth() / 2, 95);
			}
		}

		@Override
		public boolean handle(Event event) {

			if (event instanceof ClickEvent && event.getTarget() instanceof Buttons) {
				Buttons button = (Buttons) event.getTarget();

				if (button.id == btn_back.id) {
					back();
				}
			}
			// Stops every event so none reach the screen behind the dialog.
			event.stop();
			return false;
		}

		public void back() {
			isRemove = true;
			close();
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			// Teardown waits until the close fade reaches alpha 0, and only after back().
			if (this.getColor().a == 0 && isRemove == true) {

				Mask.remove();
				rectBG.remove();
				foodImage.remove();
				foodImage = null;
				remove();
				checkIsNeedPause();
			}
		}
	}

	public NoStockUpFoodDialog noStockUpDialog;

	public class BuyWaiterDialog extends DialogGroup implements EventListener {

		public static final int BUYSNOWWAITER = 6893;
		public static final int BACK = 6894;
		public static final int CHANGECLOTHE = 6895;
		private SimpleImage Mask;
		private RectBG rectBG;
		private RectBG[] rectBGs;
		private SimpleImage Title;
		private SimpleImage[] LevelBG;
		private SimpleImage[] LevelBG_Gray;
		private SimpleImage[] LevelImage;
		private SimpleImage[] LevelImage_Gray;
		private SimpleImage[] Light;
		private SimpleImage waiterMask;
		private Font waiterFont;
		private Font[] font_Describe;
		private Font[] font_LevelTitle;
		private SimpleImage middleline;

		private SimpleImage[] ClickBG;
		private SimpleImage[] ClickBG_Gray;
		private SimpleImage[] ClickDiamond;
		private SimpleImage[] ClickHasGet;
		private SimpleImage[] ClickUpgrate;
		private Group[] ClickGroup;
		private Group[] ClickGroup_Gray;
		private ClickListener listener;

		private Font[] Click_Font_Diamond;

		private SimpleImage[] people;
		private Font[] people_font;

		private SimpleImage diamond_gray;
		private SimpleImage coin_gray;

		private SimpleImage[] up_gray;

		private SimpleImage waiter;
		private SimpleImage auto_image;
		private SimpleImage auto_gray_image;

		private SimpleImage hasGet;

		private Buttons btn_buySnowWaiter;

		private SimpleImage SnowWaiter;
		private SimpleImage Eyes;

		public int floor_num;

		private Buttons ChangeClothe;

		private SimpleImage increaseXP;

		private Group on_offGroup;
		private SimpleImage on_bg;
		private SimpleImage off_bg;
		private SimpleImage on_image;
		private SimpleImage off_image;

		private Buttons btn_back;

	}
}
