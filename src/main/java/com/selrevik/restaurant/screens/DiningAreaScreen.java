package com.selrevik.restaurant.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;
import com.selrevik.restaurant.MiniGame.BeatRats;
import com.selrevik.restaurant.MiniGame.WashDishes;
import com.selrevik.restaurant.floor.Floor;
import com.selrevik.restaurant.floor.SpecialEvent;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.CoinAnimation;
import com.selrevik.restaurant.scenes.CoinGroup;
import com.selrevik.restaurant.scenes.DailyBonus;
import com.selrevik.restaurant.scenes.DiamondGroup;
import com.selrevik.restaurant.scenes.OrderAnimation;
import com.selrevik.restaurant.scenes.PauseStage;
import com.selrevik.restaurant.scenes.RectBG;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.WarnMessage;

/**
 * The screen is its own DragListener as well as the Screen, so drag callbacks run on this same
 * instance.
 */
public class DiningAreaScreen extends DragListener implements Screen, EventListener {


	/**
	 * Inner class, so draw reads the enclosing screen's chooseFoodButton and moveGroup. Both must
	 * be set before this actor is first drawn, or draw throws a NullPointerException.
	 */
	public class Particle extends Actor {
		private ParticleEffect starParticle = new ParticleEffect();

		public Particle() {
			// The second argument is the folder the effect's images are loaded from.
			starParticle.load(Gdx.files.internal("particle/stars.p"),
					Gdx.files.internal("particle/"));
			// This fixed position is where the effect is drawn. Moving the Particle actor does not
			// move it.
			starParticle.setPosition(105.0F, 60.0F);
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			if (!chooseFoodButton.isVisible())
				return;
			// This is an exact float comparison. Stars show only while moveGroup rests exactly at
			// y = 0; any scroll offset, however small, hides them.
			if (moveGroup.getY() == 0) {
				starParticle.draw(batch, Gdx.graphics.getDeltaTime());
				// Restarting a finished effect makes the stars loop for as long as the button
				// stays visible.
				if (starParticle.isComplete()) {
					starParticle.reset();
				}
			} else {
				// Resetting while scrolled means the effect starts from the beginning when the
				// group returns to 0, not part-way through.
				starParticle.reset();
			}

		}
	}

	/**
	 * The values 801 to 808, 4563 and 3256 are all different from one another.
	 */
	public static final int TOCOOKINGAREA = 801;
	public static final int PAUSE = 802;
	public static final int FLOOR = 803;

	public static final int OK = 804;
	public static final int BACK = 805;

	public static final int SHOP = 806;
	public static final int CHOOSEFOOD = 807;
	public static final int TRAINSCHOOL = 808;
	public static final int BUY = 4563;
	public static final int BUYWAITER = 3256;
	public static final int MAX_StarsCount = 15;
	public static boolean isStartClearEvent;
	public static boolean isStartGourmetEvent;
	public static User user;
	/**
	 * This table and FloorCostOfDiamond each have seven entries, the same count as StyleStr.
	 */
	public static int[] FloorCostOfCoin = { 500, 2000, 3000, 5000, 10000,
			18000, 25000 };
	public static int[] FloorCostOfDiamond = { 5, 10, 20, 30, 40, 50, 60 };

	// 0位：分别对应升级到1,2,3,4,5,6,7的花销
	public static int[][] WaiterLevelUpCost = { { 500, 1000, 20 },
			{ 1000, 2000, 40 }, { 2000, 4000, 60 }, { 4000, 8000, 80 },
			{ 8000, 16000, 100 }, { 16000, 32000, 120 }, { 32000, 64000, 140 } };// 最后一个解锁店员的花销

	public static final String[] StyleStr = new String[] { "FAST FOOD",
			"FRENCH", "ITALIAN", "DRINK BAR", "DESSERT BAR", "JAPANESE",
			"CHINESE" };// 店面风格

	/**
	 * These flags are static, so they are shared by every instance and keep their values when a
	 * new screen is created.
	 */
	public static boolean isPaused = false;
	public static int FoodieEventFloor = -1;
	public static boolean isShowClickMoneyHint = false;
	public static boolean isShowNoStockUpDialog = false;
	/**
	 * Static, so the last vertical offset outlives any single screen instance.
	 */
	public static float MoveGroupY = 0.0F;
	public static boolean isResume = false;
	public static boolean isDrag = true;
	public static int ButtonState = -1;
	public static int FirstFloorToGetCustomer = 0;
	private SuperManGroup SuperMan;
	public boolean isCloseEvent;
	private boolean isUnlockFirstFloor;
	private SpecialEvent specialEvent;
	private Particle starParticle;
	private float waitFloorTime;
	private boolean isCountLastOneTime = false;
	private float lastOneTime = 0.0F;
	public Group constantGroup = new Group();
	public Group moveGroup = new Group();

	// 设置backgroup面板图片
	private Group BGGroup;
	public SimpleImage[] FloorBG;
	private SimpleImage[] middleWood;
	private SimpleImage[] Light;
	private SimpleImage[] bg;
	private SimpleImage[] rightBg;
	private Group[] floorNumImageGroup;
	private SimpleImage[] floorNumImage;
	private Font[] floorNumImage_font;

	private SimpleImage[] Clouds;
	private SimpleImage Sun;
	private SimpleImage topRoof;
	private SimpleImage leftDoor;
	private SimpleImage rightDoor;
	private SimpleImage titleAtTop;

	// 左右服务员
	private Group[] waiterGroup;
	private SimpleImage[] BG_left;
	private SimpleImage[] BG_middle;
	private SimpleImage[] BG_right;
	private Buttons[] btn_buywaiter;
	private SimpleImage[] AutoImage;
	private SimpleImage[] waiterLight;
	private Font[] font_WaiterLevel;

	// constnatGroup---------------------------

	private Group titleGroup;
	public Buttons chooseFoodButton;

	// End---------------------------
	// moveGroup---------------------------
	private Group FloorGroup;// 只包含楼层,培训学校和学校关闭的所有group
	public Floor[] floors;
	private Group[] LockGroup;
	private Buttons[] Lock;
	private SimpleImage[] LockMark;
	private SimpleImage[] LockBG;

	private SimpleImage[] LevelTitle;
	private Font[] LevelTitleFont;

	private Group[] CloseFloorGroup;
	private SimpleImage[] CloseImage;
	private SimpleImage[] CloseBG;

	private OpenGroup Open;// 解锁楼层界面
	public CloseGroup closeGroup;// 如果所有楼层都未解锁就提示去学习界面学习

	// End---------------------------
	private Stage stage;
	private Stage MiniGameStage;
	public PauseStage pauseStage;
	private Buttons pause;
	private Buttons shop_btn;
	private Array<Stage> visibleStages;
	private Buttons toCookingArean;
	private SimpleImage carte;
	private Font carte_font_day;
	private Font carte_font_day_num;
	private Font carte_font_customers;
	public int currentFloor;

	private int totalFloor;
	public CoinGroup coinGroup;// 金币
	public DiamondGroup diamondGroup;// 钻石背景
	public ChooseFoods chooseFoodsGroup;// 解锁楼层菜单栏
	public CoinAnimation[] coinAnimations;
	public OrderAnimation[] orderAnimations;
	private DailyBonus.StartEffect[] stars_unlockFloor;
	// 感叹号
	public SimpleImage ExclamationMark;
	public Experience exp;// 经验值
	public Dragger dragger;// 拖动控件
	private BeatRats beatRatsGame;
	private WashDishes washDishes;
	private UnLockFloorDialog unlockFloorDialog;// 解锁楼层的面板
	private ChooseFloorStyle chooseFloorStyle;// 选择楼层风格的面板
	private ChooseFoods.ShowMaxDialog buyFloorSuccessDialog;// 购买楼层成功的面板
	public TrainingSchoolDialog trainingDialog;// 培训界面对话框
	// 下一天图片
	private SimpleImage OpenNextDayImage;
	private WarnMessage message;// 提示消息

	public ShopGroup Shop;// 商铺面板

	private LevelUpGroup levelUp;// 升级面板
	public BuyWaiterDialog buyWaiterDialog;
	public NoStockUpFoodDialog noStockUpDialog;
	private SimpleImage NeedWaiterDown;
	private SimpleImage NeedWaiterUp;
	private SimpleImage NeedClickMoneyDown;
	private SimpleImage NeedClickMoneyUp;
	public RectBG rect1;
	public RectBG rect2;
	public SimpleImage mask1;
	public SimpleImage mask2;

	// 波波训练界面
	private Group TrainGroup;
	private SimpleImage house;
	public Buttons btn_train;
	private SimpleImage LevelTitleLight;
	private SimpleImage colon;// 冒号
	private SimpleImage[] Time;
	private Group XP_Group_train;
	private SimpleImage XP_bg_train;
	private SimpleImage XP_left_train;
	private SimpleImage XP_middle_train;
	private int PastTrainTime;

	private Array<TextureAtlas.AtlasRegion> regions;

	/**
	 * The three training states are 1, 2 and 3, so none of them equals the default int 0.
	 */
	public static final int NeedTrain = 1;
	public static final int Training = 2;
	public static final int NotNeedTrain = 3;

}
