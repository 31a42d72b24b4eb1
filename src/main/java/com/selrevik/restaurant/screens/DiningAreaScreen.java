/*
 * Runs the dining-room screen: a tall building of seven floors under a roof that scrolls
 * vertically, with fixed counters, buttons and dialogs drawn over it. Two groups on the main stage
 * split the scene. moveGroup holds everything that scrolls and is moved by the Dragger and
 * getFloor; constantGroup holds the overlays, and each dialog is added to it when opened. Each
 * frame render keeps the kitchen cooking unless paused, acts and draws every stage in
 * visibleStages, then checks for closing events, cloud resets, unlock timing, training time and
 * day-end dimming. The static user and the floors array are the state the dialogs read and change.
 * While any of seven listed dialogs has a parent, checkIsNeedPause keeps the game paused, and
 * special events and mini-games move drawing and input onto a second stage.
 */
package com.selrevik.restaurant.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import android.util.Log;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;
import com.doodlemobile.gamecenter.Platform;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.MiniGame.BeatRats;
import com.selrevik.restaurant.MiniGame.WashDishes;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.RestaurantActivity;
import com.selrevik.restaurant.RestaurantState;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.floor.Floor;
import com.selrevik.restaurant.floor.SpecialEvent;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.order.OrderList;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.CoinAnimation;
import com.selrevik.restaurant.scenes.CoinGroup;
import com.selrevik.restaurant.scenes.DailyBonus;
import com.selrevik.restaurant.scenes.DialogGroup;
import com.selrevik.restaurant.scenes.DiamondGroup;
import com.selrevik.restaurant.scenes.FragmentEffect;
import com.selrevik.restaurant.scenes.HintDialog;
import com.selrevik.restaurant.scenes.LabelButton;
import com.selrevik.restaurant.scenes.OrderAnimation;
import com.selrevik.restaurant.scenes.PauseStage;
import com.selrevik.restaurant.scenes.RateGroup;
import com.selrevik.restaurant.scenes.RectBG;
import com.selrevik.restaurant.scenes.ResultEffect;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;
import com.selrevik.restaurant.utils.WarnMessage;

/**
 * The screen is its own DragListener as well as the Screen, so drag callbacks run on this same
 * instance.
 *
 * Screen for the dining area. moveGroup holds the building and carries the dragger listener;
 * constantGroup holds the exclamation mark and order animations outside it. The screen itself is
 * registered as a listener on both stages and on closeGroup.
 *
 * Screen for the dining area, also acting as a drag listener. The shared user and the floors array
 * are what the waiter dialog reads and changes.
 */
public class DiningAreaScreen extends DragListener implements Screen, EventListener {

	/**
	 * Button ids handled by onButton. The constructor builds the kitchen and pause buttons with
	 * the literals 801 and 802, so these values must stay equal to those literals.
	 */
	public static final int TOCOOKINGAREA = 801;
	public static final int PAUSE = 802;
	public static final int FLOOR = 803;

	public static final int OK = 804;
	public static final int BACK = 805;

	public static final int SHOP = 806;
	public static final int CHOOSEFOOD = 807;
	public static final int TRAINSCHOOL = 808;
	/**
	 * Same value as the literal id given to UnLockFloorDialog's Buy button and matched by its
	 * handler.
	 */
	public static final int BUY = 4563;
	/**
	 * First of seven consecutive ids, one per floor: floor i's buy-waiter button gets 3256 + i,
	 * and onButton maps ids 3256 to 3262 back to floor index id - 3256.
	 */
	public static final int BUYWAITER = 3256;
	/**
	 * Number of star bursts that getUnLockFloorStars plays. It equals the length of
	 * stars_unlockFloor, so raising it also needs that array to grow.
	 */
	public static final int MAX_StarsCount = 15;
	/**
	 * Set by OpenGroup.openDay on a cleaner day and cleared by init. OpenGroup.draw reads it to
	 * start the cleaner event once the day banner has gone.
	 */
	public static boolean isStartClearEvent;
	/**
	 * True on a critic day, every fifth day as set by openDay. It blocks the extra street
	 * customers in resetClouds and makes the banner start customers straight away.
	 */
	public static boolean isStartGourmetEvent;
	/**
	 * Save data shared by this screen and every inner dialog. It must be assigned before any code
	 * here reads it, for example checkLockGroup, render or a dialog's open method.
	 */
	public static User user;
	// 楼层解锁价格（金币） 价格逐步递增
	/**
	 * This table and FloorCostOfDiamond each have seven entries, the same count as StyleStr.
	 *
	 * Prices are indexed by style, parallel to StyleStr. Index i is the style whose floor name is
	 * i + 11, so index 1 (FRENCH) is floor 12.
	 */
	public static int[] FloorCostOfCoin = { 500, 2000, 3000, 5000, 10000,
			18000, 25000 };
	// 楼层解锁价格（钻石） 价格逐步递增
	public static int[] FloorCostOfDiamond = { 5, 10, 20, 30, 40, 50, 60 };

	// 0位：分别对应升级到1,2,3,4,5,6,7的花销
	// 服务员升级的花费
	// Per floor: coins for level 2, coins for level 3, diamonds for level 4
	public static int[][] WaiterLevelUpCost = { { 500, 1000, 20 },
			{ 1000, 2000, 40 }, { 2000, 4000, 60 }, { 4000, 8000, 80 },
			{ 8000, 16000, 100 }, { 16000, 32000, 120 }, { 32000, 64000, 140 } };// 最后一个解锁店员的花销

	/**
	 * ChooseFloorStyle builds one row per entry in this order, and UnLockFloorDialog prints the
	 * entry at UnlockState - 11 inside its question.
	 */
	public static final String[] StyleStr = new String[] { "FAST FOOD",
			"FRENCH", "ITALIAN", "DRINK BAR", "DESSERT BAR", "JAPANESE",
			"CHINESE" };// 店面风格

	/**
	 * Static and shared. pause and resume flip it, render skips kitchen cooking while it is true,
	 * and Clear resets it at the end of a day.
	 */
	public static boolean isPaused = false;
	/**
	 * Floor index of the food critic, -1 until OpenGroup.openDay picks a random open floor on a
	 * critic day. openDay only picks while the value is negative, so a chosen floor is kept.
	 */
	public static int FoodieEventFloor = -1;
	public static boolean isShowClickMoneyHint = false;
	// 本层餐厅需要上的菜已全部生产完毕
	public static boolean isShowNoStockUpDialog = false;
	// 楼层移动
	public static float MoveGroupY = 0.0F;
	/**
	 * Works together with isPaused. pause() leaves it true when it actually paused and false when
	 * the game was already paused. resume() only unpauses when it is true; otherwise it just sets
	 * it true for the next call.
	 */
	public static boolean isResume = false;
	/**
	 * Dragger.touchDown checks this before it accepts a drag. init turns it off;
	 * StartCommingCustomer and some tutorial steps turn it back on.
	 */
	public static boolean isDrag = true;
	/** -1 means no button action is pending. */
	public static int ButtonState = -1; //-1: can do anything
	/**
	 * Lowest floor index with stocked food, chosen by StartCommingCustomer. It keeps its old value
	 * when no floor is stocked.
	 */
	public static int FirstFloorToGetCustomer = 0;
	/**
	 * Two-frame flying figure that crosses the building from right to left. resetClouds relaunches
	 * it once it reaches x -180.
	 */
	private SuperManGroup SuperMan;
	/**
	 * Raised by the close-dialog methods. render then calls removeEvent every frame until the
	 * matching case finishes and lowers it again.
	 */
	public boolean isCloseEvent;
	/**
	 * Raised by getUnLockFloorStars to start the 1.2 s wait that checkIsUnlockFirstFloor counts.
	 */
	private boolean isUnlockFirstFloor;
	// 特殊事件
	private SpecialEvent specialEvent;
	/**
	 * Emitter that plays near the choose-food button while the street is in view.
	 */
	private Particle starParticle;
	/**
	 * Seconds since getUnLockFloorStars, summed from frame deltas by checkIsUnlockFirstFloor.
	 */
	private float waitFloorTime;
	/**
	 * True after getDark, so lastOneTime rises toward 1 (darker). False after getOpenDay, so it
	 * falls back toward 0.
	 */
	private boolean isCountLastOneTime = false;
	/**
	 * Day-end dimming amount, clamped to 0..1. Background colour is 1 - lastOneTime / 2, so fully
	 * dark means half brightness.
	 */
	private float lastOneTime = 0.0F;
	/**
	 * Layer fixed to the screen. It draws above moveGroup because init adds it to the stage
	 * second, and dialogs are added here when opened.
	 */
	public Group constantGroup = new Group();
	/**
	 * Scrolling building layer. Its y is 0 at street level and grows more negative for higher
	 * floors; the Dragger never lets it go above 0.
	 */
	public Group moveGroup = new Group();

	// 设置backgroup面板图片
	private Group BGGroup;
	/**
	 * One background per floor, 651 by 340, stacked every 387 px from y 468. The wood strip above
	 * each sits at y + 340.
	 */
	public SimpleImage[] FloorBG;
	// 组成楼层 背景
	private SimpleImage[] middleWood;
	/**
	 * Four ceiling lights that init hangs under floor backgrounds 1, 4, 2 and 6, centred on the
	 * wood strip's x.
	 */
	private SimpleImage[] Light;
	/**
	 * Ten tiles. init stacks bg[3] to bg[9] each on top of the previous one from y 480; bg[0] to
	 * bg[2] get fixed coordinates near the bottom.
	 */
	private SimpleImage[] bg;
	/**
	 * Fifteen 187 px tiles down the building's right edge from y 470.
	 */
	private SimpleImage[] rightBg;
	/**
	 * Per-floor number plates. The font on plate i shows i + 1, and init puts each plate to the
	 * right of its wood strip, 200 px below it.
	 */
	private Group[] floorNumImageGroup;
	private SimpleImage[] floorNumImage;
	private Font[] floorNumImage_font;

	/**
	 * Six clouds that drift from x -180 to 800 above the top tile. resetClouds restarts each one
	 * when it arrives.
	 */
	private SimpleImage[] Clouds;
	private SimpleImage Sun;
	private SimpleImage topRoof;
	private SimpleImage leftDoor;
	private SimpleImage rightDoor;
	private SimpleImage titleAtTop;

	// 左右服务员
	// 购买服务员 item
	private Group[] waiterGroup;
	/**
	 * Pieces of each floor's waiter bar (waiterGroup[i]): left cap, 50 px middle, the buy-waiter
	 * button, a spinning light and the level text. checkLockGroup adds the bar only for open
	 * floors.
	 */
	private SimpleImage[] BG_left;
	private SimpleImage[] BG_middle;
	private SimpleImage[] BG_right;
	/**
	 * checkIsCanBuyWaiter makes these pulse while the floor's next upgrade is affordable.
	 */
	private Buttons[] btn_buywaiter;
	/**
	 * Auto-manage badge, added to a floor's bar by checkIsAuto when user.isAutoManager is set for
	 * that floor.
	 */
	private SimpleImage[] AutoImage;
	private SimpleImage[] waiterLight;
	private Font[] font_WaiterLevel;

	// constnatGroup---------------------------

	private Group titleGroup;
	/**
	 * Opens the stocking menu. StartCommingCustomer hides it, and checkBuyFirstFloor shows it
	 * again except on the first day. The Particle draws only while it is visible.
	 */
	public Buttons chooseFoodButton;

	// End---------------------------
	// moveGroup---------------------------
	private Group FloorGroup;// 只包含楼层,培训学校和学校关闭的所有group
	/**
	 * The seven Floor actors, index i at y 468 + i * 387. Only indices below user.AvailableFloor
	 * are treated as open.
	 */
	public Floor[] floors;
	// 锁 item
	private Group[] LockGroup;
	/**
	 * Lock buttons all share the id FLOOR. checkLockGroup shows one only on index
	 * user.AvailableFloor, and the purchase stores the chosen style at that same index.
	 */
	private Buttons[] Lock;
	private SimpleImage[] LockMark;
	private SimpleImage[] LockBG;

	private SimpleImage[] LevelTitle;
	private Font[] LevelTitleFont;

	/**
	 * Closed-sign overlays. checkWhichFloorClose shows them on open floors that have nothing
	 * stocked today.
	 */
	private Group[] CloseFloorGroup;
	private SimpleImage[] CloseImage;
	private SimpleImage[] CloseBG;

	private OpenGroup Open;// 解锁楼层界面
	// 休息日， 或歇业
	public CloseGroup closeGroup;// 如果所有楼层都未解锁就提示去学习界面学习

	// End---------------------------
	private Stage stage;
	/**
	 * Second stage for special-event panels and the two mini-games. It is in visibleStages only
	 * while one of them runs, and the main stage holds moveGroup and constantGroup.
	 */
	private Stage MiniGameStage;
	// 游戏暂停时显示的界面，主要是暂停按钮
	public PauseStage pauseStage;
	private Buttons pause;
	private Buttons shop_btn;
	/**
	 * Stages drawn each frame in list order, so the last one is on top. The continue case in
	 * onButton gives input to the last entry.
	 */
	private Array<Stage> visibleStages;
	// 退出餐厅buton
	private Buttons toCookingArean;
	// 菜单板块
	private SimpleImage carte;
	private Font carte_font_day;
	private Font carte_font_day_num;
	private Font carte_font_customers;
	/**
	 * Scroll level used by getFloor and the Dragger: 0 is the street, 1 to 7 show the floor with
	 * index currentFloor - 1, and 8 is the roof.
	 */
	public int currentFloor;

	/**
	 * Number of scroll levels, so the highest level is totalFloor - 1 = 8.
	 */
	private int totalFloor;
	public CoinGroup coinGroup;// 金币
	public DiamondGroup diamondGroup;// 钻石背景
	public ChooseFoods chooseFoodsGroup;// 解锁楼层菜单栏
	/**
	 * SuperManGroup plays index 0 for its coin reward. Each one is added to constantGroup when
	 * shown, unlike orderAnimations, which the constructor adds up front.
	 */
	public CoinAnimation[] coinAnimations;
	// 订单动画
	public OrderAnimation[] orderAnimations;
	/**
	 * Filled on first use by getUnLockFloorStars, using the main menu's daily bonus.
	 */
	private DailyBonus.StartEffect[] stars_unlockFloor;
	// 感叹号
	public SimpleImage ExclamationMark;
	public Experience exp;// 经验值
	public Dragger dragger;// 拖动控件
	private BeatRats beatRatsGame; // 打老鼠小游戏
	private WashDishes washDishes; // 刷盘子小游戏
	// 购买楼层dialog
	private UnLockFloorDialog unlockFloorDialog;// 解锁楼层的面板
	private ChooseFloorStyle chooseFloorStyle;// 选择楼层风格的面板
	private ChooseFoods.ShowMaxDialog buyFloorSuccessDialog;// 购买楼层成功的面板
	public TrainingSchoolDialog trainingDialog;// 培训界面对话框
	// 下一天图片
	private SimpleImage OpenNextDayImage;
	private WarnMessage message;// 提示消息

	public ShopGroup Shop;// 商铺面板

	/**
	 * Level-up reward card. It is opened by the day summary's next button, and its particles copy
	 * Open's effect.
	 */
	private LevelUpGroup levelUp;// 升级面板
	public BuyWaiterDialog buyWaiterDialog;
	public NoStockUpFoodDialog noStockUpDialog;
	/**
	 * Blinking arrows at the screen edges, x 600 for a waiter call and x 550 for money. They are
	 * toggled by the checkIsCurrentFloorNeed methods.
	 */
	private SimpleImage NeedWaiterDown;
	private SimpleImage NeedWaiterUp;
	private SimpleImage NeedClickMoneyDown;
	private SimpleImage NeedClickMoneyUp;
	/**
	 * rect1, rect2, mask1 and mask2 form a pool of two backgrounds and two full-screen masks
	 * handed out by getRect and getMask. Two dialogs can be open at once without allocating.
	 */
	public RectBG rect1;
	public RectBG rect2;
	public SimpleImage mask1;
	public SimpleImage mask2;

	// 波波训练界面
	private Group TrainGroup;
	/**
	 * Training house and countdown shown above the training floor while user.isTraining.
	 * updateTime rewrites its four digit images.
	 */
	private SimpleImage house;
	public Buttons btn_train;
	private SimpleImage LevelTitleLight;
	private SimpleImage colon;// 冒号
	private SimpleImage[] Time;
	private Group XP_Group_train;
	private SimpleImage XP_bg_train;
	private SimpleImage XP_left_train;
	private SimpleImage XP_middle_train;
	/**
	 * Whole seconds since user.firstTrainTime, recomputed by updateTime every frame during
	 * training.
	 */
	private int PastTrainTime;

	/**
	 * Every atlas region named fr; getFragment picks one at random for each piece.
	 */
	private Array<TextureAtlas.AtlasRegion> regions;

	/**
	 * Values of user.trainState[i]. NeedTrain shows the training button, trainAtFloor sets
	 * Training, and NotNeedTrain lets the floor be bought.
	 */
	public static final int NeedTrain = 1;
	public static final int Training = 2;
	public static final int NotNeedTrain = 3;

    /**
     * Builds every actor once. The order in which children are added fixes the draw order. init
     * runs near the end because it adds exp, which must already exist.
     */
    public DiningAreaScreen() {
        // Without transform a group draws its children shifted by its position only, skipping the
        // batch flush a transform needs; any scale or rotation set on these two groups would not
        // show.
        moveGroup.setTransform(false);
        constantGroup.setTransform(false);

        BGGroup = new Group();
        FloorBG = new SimpleImage[7];
        middleWood = new SimpleImage[7];

        Light = new SimpleImage[4];

        bg = new SimpleImage[10];
        rightBg = new SimpleImage[15];

        floorNumImageGroup = new Group[7];
        floorNumImage = new SimpleImage[7];
        floorNumImage_font = new Font[7];

        for (int i = 0; i < 7; i++) {
            FloorBG[i] = new SimpleImage(Assets.floorBG(), "f" + StringUtils.toString(i + 1));
            // Floor i sits 387 px above floor i - 1: floor 0 spans y 468 to 808 and floor 6 spans
            // 2790 to 3130. Its wood strip goes right on top at y + 340.
            FloorBG[i].setBounds(64, 468 + i * 387, 651, 340);
            BGGroup.addActor(FloorBG[i]);
            middleWood[i] = new SimpleImage(Assets.floorBG(), "mi");
            middleWood[i].setPosition(64, 468 + i * 387 + 340);

            // Fills bg[3] to bg[6] here. bg[7] to bg[9] come just below and bg[0] to bg[2] in the
            // cloud loop, all before init stacks them.
            if (i < 4) {
                bg[i + 3] = new SimpleImage(Assets.floorBG(), "bg" + StringUtils.toString(i + 4));
                BGGroup.addActor(bg[i + 3]);
            }
        }

        for (int i = 0; i < 4; i++) {
            Light[i] = new SimpleImage(Assets.floorBG(), "l" + StringUtils.toString(i + 4));
            Light[i].setTouchable(null);
            BGGroup.addActor(Light[i]);
        }

        bg[7] = new SimpleImage(Assets.floorBG2(), "bg8");
        BGGroup.addActor(bg[7]);
        bg[8] = new SimpleImage(Assets.floorBG2(), "bg9");
        BGGroup.addActor(bg[8]);
        bg[9] = new SimpleImage(Assets.uncompress(), "bg10");
        BGGroup.addActor(bg[9]);

        // Wood strips are added after the tiles and lights so they draw over them.
        for (int i = 0; i < 7; i++) {
            BGGroup.addActor(middleWood[i]);
        }

        Clouds = new SimpleImage[6];
        Sun = new SimpleImage(Assets.floor(), "su");

        for (int i = 0; i < 6; i++) {
            Clouds[i] = new SimpleImage(Assets.floorBG2(), "cloud");
            BGGroup.addActor(Clouds[i]);

            if (i < 3) {
                if (i == 0) {
                    bg[i] = new SimpleImage(Assets.uncompress(), "bg" + StringUtils.toString(i + 1));
                } else {
                    bg[i] = new SimpleImage(Assets.floorBG2(), "bg" + StringUtils.toString(i + 1));
                }
                BGGroup.addActor(bg[i]);
            }
        }

        // Added after the clouds and bg[0] to bg[2], so the sun draws above them.
        BGGroup.addActor(Sun);

        bg[0].setSize(800, 480);

        topRoof = new SimpleImage(Assets.floorBG2(), "rf");

        leftDoor = new SimpleImage(Assets.floorBG2(), "dl");

        rightDoor = new SimpleImage(Assets.floorBG2(), "dr");

        titleAtTop = new SimpleImage(Assets.floorBG2(), "bg3");

        // Both doors are inserted just before bg[1], so they draw beneath it.
        BGGroup.addActorBefore(bg[1], leftDoor);
        BGGroup.addActorBefore(bg[1], rightDoor);

        titleAtTop.setScale(1.2f);

        // The roof starts at 3147, 17 px above floor 6's wood strip at 3130, and the title sign
        // sits 80 px up on it.
        topRoof.setPosition(64, 3147);
        topRoof.setSize(737, 200);
        titleAtTop.setPosition(283, topRoof.getY() + 80);
        leftDoor.setPosition(296, 82);
        rightDoor.setPosition(398, 82);
        // Origin at the right door's right edge, so any scale or rotation applied to it pivots on
        // that edge.
        rightDoor.setOrigin(rightDoor.getWidth(), 0);

        waiterGroup = new Group[7];

        BG_left = new SimpleImage[7];
        BG_middle = new SimpleImage[7];
        BG_right = new SimpleImage[7];
        btn_buywaiter = new Buttons[7];

        AutoImage = new SimpleImage[7];

        waiterLight = new SimpleImage[7];

        font_WaiterLevel = new Font[7];

        for (int i = 0; i < 7; i++) {
            waiterGroup[i] = new Group();

            BG_left[i] = new SimpleImage(Assets.floorBG2(), "xb1");
            waiterGroup[i].addActor(BG_left[i]);

            BG_middle[i] = new SimpleImage(Assets.floorBG2(), "xb2");
            waiterGroup[i].addActor(BG_middle[i]);

            // The middle piece starts where the left cap ends and is stretched to 50 px. BG_right
            // is then placed after it.
            BG_middle[i].setPosition(BG_left[i].getX() + BG_left[i].getWidth(), BG_left[i].getY());
            BG_middle[i].setWidth(50);

            BG_right[i] = new SimpleImage(Assets.floorBG2(), "xb3");

            BG_right[i].setPosition(BG_middle[i].getX() + BG_middle[i].getWidth(), BG_left[i].getY());

            // each floor's buy-waiter button gets its own id, starting at 3256
            btn_buywaiter[i] = new Buttons(Assets.floorBG2(), "xw", i + 3256);
            btn_buywaiter[i].setPosition(50, -5);
            waiterGroup[i].addActor(btn_buywaiter[i]);

            AutoImage[i] = new SimpleImage(Assets.floorBG2(), "auto");
            AutoImage[i].setPosition(0, 8);

            waiterLight[i] = new SimpleImage(Assets.uncompress(), "xwb");

            waiterLight[i].setPosition(45, -5);
            waiterLight[i].setScale(1.5f);
            waiterLight[i].setTouchable(null);
            waiterLight[i].setOrigin(waiterLight[i].getWidth() / 2, waiterLight[i].getHeight() / 2);
            // Rotating to -360 over 6 s and snapping back to 0 in 0.01 s gives an endless spin,
            // since both angles look the same.
            waiterLight[i].addAction(Actions.forever(Actions.sequence(
                    Actions.rotateTo(-360, 6),
                    Actions.rotateTo(0, 0.01f))));

            // Blank at first. checkLockGroup and the waiter dialog write LV. and the level here.
            font_WaiterLevel[i] = new Font(" ");


            font_WaiterLevel[i].setColor(215, 179, 159);
            font_WaiterLevel[i].setScale(0.6f);
            font_WaiterLevel[i].setFontPosition(BG_left[i].getX() + 5, BG_left[i].getY() + 25);

            // Each bar sits at x 610, 5 px above its floor's wood strip.
            waiterGroup[i].setPosition(610, middleWood[i].getY() + 5);
        }

        // Light and level text are added in a second pass, after the button, so they draw over it.
        for (int i = 0; i < 7; i++) {
            waiterGroup[i].addActor(waiterLight[i]);
            waiterGroup[i].addActor(font_WaiterLevel[i]);
        }

        titleGroup = new Group();

        BGGroup.addActor(titleGroup);

        // Placed at street level, so it is only in view while moveGroup is at 0; the star particle
        // uses nearly the same spot.
        chooseFoodButton = new Buttons(Assets.floorBG2(), "bm", CHOOSEFOOD);
        chooseFoodButton.setPosition(105, 40);
        moveGroup.addActor(BGGroup);
        FloorGroup = new Group();

        floors = new Floor[7];
        LockGroup = new Group[7];
        Lock = new Buttons[7];
        LockMark = new SimpleImage[7];
        LockBG = new SimpleImage[7];
        LevelTitle = new SimpleImage[7];
        LevelTitleFont = new Font[7];

        CloseFloorGroup = new Group[7];
        CloseImage = new SimpleImage[7];
        CloseBG = new SimpleImage[7];

        for (int i = 0; i < 7; i++) {
            floors[i] = new Floor("d" + StringUtils.toString(i + 1), "c" + StringUtils.toString(i + 1), i);
            floors[i].setPosition(64, 468 + i * 387);
            FloorGroup.addActor(floors[i]);

            LockGroup[i] = new Group();
            Lock[i] = new Buttons(Assets.floor(), "lock", FLOOR);
            Lock[i].setPosition(250, 90);

            LockMark[i] = new SimpleImage(Assets.floor(), "ex");
            LockMark[i].setPosition(350, 150);
            LockMark[i].setTouchable(null);
            LockMark[i].setOrigin(LockMark[i].getWidth() / 2, LockMark[i].getHeight() / 2);
            // Wobbles the mark to -20 degrees and back in 0.4 s, endlessly.
            LockMark[i].addAction(Actions.forever(Actions.sequence(
                    Actions.rotateTo(-20, 0.2f, Interpolation.sineOut),
                    Actions.rotateTo(0, 0.2f, Interpolation.sineOut))));

            // A 0.8-alpha mask over the whole 651 by 340 floor area dims a floor that is still
            // locked.
            LockBG[i] = new SimpleImage(Assets.floor(), "m");
            LockBG[i].setBounds(0, 0, 651, 340);
            Color color = LockBG[i].getColor();
            LockBG[i].setColor(color.r, color.g, color.b, 0.8f);

            LevelTitle[i] = new SimpleImage(Assets.floor(), "u" + StringUtils.toString(i + 1));
            LevelTitle[i].setPosition(530, 230);
            LevelTitle[i].setScale(0.7f);
            LevelTitle[i].setTouchable(null);

            // Label above the required-title badge. checkLockGroup removes both once the floor's
            // trainState is NotNeedTrain.
            LevelTitleFont[i] = new Font("Title required:");
            LevelTitleFont[i].setColor(239, 239, 239);
            LevelTitleFont[i].setFontPosition(500, 335);
            LevelTitleFont[i].setScale(0.7f);

            LockGroup[i].addActor(LockBG[i]);
            LockGroup[i].addActor(LevelTitle[i]);
            LockGroup[i].addActor(LevelTitleFont[i]);
            LockGroup[i].addActor(Lock[i]);
            CloseFloorGroup[i] = new Group();
            CloseFloorGroup[i].setTransform(false);
            CloseImage[i] = new SimpleImage(Assets.floor(), "close");
            CloseImage[i].setPosition(270, 120);

            CloseBG[i] = new SimpleImage(Assets.floor(), "m");
            CloseBG[i].setBounds(0, 0, 651, 340);
            Color c = CloseBG[i].getColor();
            CloseBG[i].setColor(c.r, c.g, c.b, 0.8f);

            CloseFloorGroup[i].addActor(CloseBG[i]);
            CloseFloorGroup[i].addActor(CloseImage[i]);
        }

        // Fifteen tiles spaced 187 px cover the right edge from y 470 up to a last tile at 3088.
        for (int i = 0; i < 15; i++) {
            rightBg[i] = new SimpleImage(Assets.floorBG(), "rbg");
            rightBg[i].setPosition(713, 470 + i * 187);

            FloorGroup.addActor(rightBg[i]);
        }

        for (int i = 0; i < 7; i++) {
            floorNumImageGroup[i] = new Group();
            floorNumImage[i] = new SimpleImage(Assets.floorBG(), "fn");
            floorNumImage_font[i] = new Font(StringUtils.toString(i + 1));
            floorNumImage_font[i].setColor(179, 104, 56);
            floorNumImage_font[i].setScale(0.9f);

            floorNumImageGroup[i].addActor(floorNumImage[i]);
            floorNumImageGroup[i].addActor(floorNumImage_font[i]);

            floorNumImage_font[i].setFontPosition(10, 29);

            FloorGroup.addActor(floorNumImageGroup[i]);
        }

        FloorGroup.addActor(chooseFoodButton);

        // Roof and sign go near the end of FloorGroup. Later FloorGroup.addActor calls, for waiter
        // bars and lock or closed overlays, append after them.
        FloorGroup.addActor(topRoof);

        FloorGroup.addActor(titleAtTop);

        moveGroup.addActor(FloorGroup);

        // Open must exist before LevelUpGroup is built, because its particles copy
        // Open.particleEffect.
        Open = new OpenGroup();
        closeGroup = new CloseGroup();
        // The screen also listens on closeGroup, so clicks on the summary's next and main buttons
        // reach onButton, which clears the floors.
        closeGroup.addListener(this);
        // Stage with an 800 by 480 virtual size that shares the game's sprite batch. false means
        // the view is stretched to the screen rather than keeping the aspect ratio.
        stage = new Stage(800, 480, false, Restaurant.game.spriteBatch);
        // Listening on the stage itself catches back-key keyUp events and click events that bubble
        // up from any button.
        stage.addListener(this);

        MiniGameStage = new Stage(800, 480, false, Restaurant.game.spriteBatch);
        MiniGameStage.addListener(this);

        pauseStage = new PauseStage();

        // The literal 802 is the PAUSE id.
        pause = new Buttons(Assets.uncompress(), "pa", 802, 2);
        pause.setPosition(5, 10);

        shop_btn = new Buttons(Assets.constant(), "Sh", SHOP);
        shop_btn.setPosition(800 - shop_btn.getWidth(), pause.getY());
        shop_btn.setScale(0.9f);

        // At first only the main stage is drawn, and it also gets input.
        visibleStages = new Array<Stage>(3);
        visibleStages.add(stage);
        Gdx.input.setInputProcessor(stage);

        // The literal 801 is the TOCOOKINGAREA id.
        toCookingArean = new Buttons(Assets.constant(), "tc", 801, 2);

        carte = new SimpleImage(Assets.constant(), "day");
        carte_font_day = new Font("DAY");
        carte_font_day.setColor(185, 252, 152);
        carte_font_day.setScale(0.6f);
        // Centres the text in the 53 px board that starts at x 13: x = 13 + (53 - width) / 2.
        carte_font_day.setFontPosition(13 + (53 - carte_font_day.getFontWidth()) / 2, 355);
        carte_font_day_num = new Font("1");
        carte_font_day_num.setColor(185, 252, 152);
        carte_font_day_num.setScale(0.8f);

        carte_font_customers = new Font("0/1");
        carte_font_customers.setColor(107, 1, 1);
        carte_font_customers.setScale(0.7f);

        // The screen starts at street level; totalFloor 9 gives levels 0 to 8.
        currentFloor = 0;
        totalFloor = 9;

        coinGroup = new CoinGroup();
        diamondGroup = new DiamondGroup();
        chooseFoodsGroup = new ChooseFoods();

        coinAnimations = new CoinAnimation[8];
        orderAnimations = new OrderAnimation[8];
        stars_unlockFloor = new DailyBonus.StartEffect[15];

        ExclamationMark = new SimpleImage(Assets.constant(), "em");
        // Blink cycle: visible for 0.3 s, fade out over 0.5 s, fade in over 0.5 s, repeating every
        // 1.3 s.
        ExclamationMark.addAction(Actions.forever(Actions.sequence(
                Actions.delay(0.3f, Actions.alpha(0, 0.5f, Interpolation.sineIn)),
                Actions.alpha(1, 0.5f, Interpolation.sineOut))));
        ExclamationMark.setTouchable(null);
        constantGroup.addActor(ExclamationMark);

        exp = new Experience();
        exp.setPosition(10, 355);

        // init runs before the order animations are added, so those end up above everything init
        // puts into constantGroup.
        init();

        for (int i = 0; i < 8; i++) {
            coinAnimations[i] = new CoinAnimation();
            orderAnimations[i] = new OrderAnimation();
            constantGroup.addActor(orderAnimations[i]);
        }

        dragger = new Dragger();
        // The drag listener sits on moveGroup, so only drags that start on the building scroll it.
        moveGroup.addListener(dragger);

        beatRatsGame = new BeatRats();
        washDishes = new WashDishes();

        unlockFloorDialog = new UnLockFloorDialog();
        chooseFloorStyle = new ChooseFloorStyle();
        // ShowMaxDialog is an inner class of ChooseFoods, so it is created through that instance
        // with a qualified new.
        buyFloorSuccessDialog = chooseFoodsGroup.new ShowMaxDialog(true);
        trainingDialog = new TrainingSchoolDialog();
        OpenNextDayImage = new SimpleImage(Assets.constant(), "nextday");
        OpenNextDayImage.setPosition(400 - OpenNextDayImage.getWidth() / 2, 320);
        message = new WarnMessage();
        Shop = new ShopGroup();
        levelUp = new LevelUpGroup();
        buyWaiterDialog = new BuyWaiterDialog();
        noStockUpDialog = new NoStockUpFoodDialog();

        NeedWaiterDown = new SimpleImage(Assets.constant(), "nwd");
        NeedWaiterDown.setPosition(600, 0);
        NeedWaiterDown.setTouchable(null);
        NeedWaiterDown.addAction(Actions.forever(Actions.sequence(
                Actions.delay(0.3f, Actions.alpha(0, 0.5f, Interpolation.sineIn)),
                Actions.alpha(1, 0.5f, Interpolation.sineOut))));

        NeedWaiterUp = new SimpleImage(Assets.constant(), "nwu");
        NeedWaiterUp.setPosition(600, 480 - NeedWaiterUp.getHeight());
        NeedWaiterUp.setTouchable(null);
        NeedWaiterUp.addAction(Actions.forever(Actions.sequence(
                Actions.delay(0.3f, Actions.alpha(0, 0.5f, Interpolation.sineIn)),
                Actions.alpha(1, 0.5f, Interpolation.sineOut))));

        NeedClickMoneyDown = new SimpleImage(Assets.constant(), "nmd");
        NeedClickMoneyDown.setPosition(550, 0);
        NeedClickMoneyDown.setTouchable(null);
        NeedClickMoneyDown.addAction(Actions.forever(Actions.sequence(
                Actions.delay(0.3f, Actions.alpha(0, 0.5f, Interpolation.sineIn)),
                Actions.alpha(1, 0.5f, Interpolation.sineOut))));

        NeedClickMoneyUp = new SimpleImage(Assets.constant(), "nmu");
        NeedClickMoneyUp.setPosition(550, 480 - NeedClickMoneyUp.getHeight());
        NeedClickMoneyUp.setTouchable(null);
        NeedClickMoneyUp.addAction(Actions.forever(Actions.sequence(
                Actions.delay(0.3f, Actions.alpha(0, 0.5f, Interpolation.sineIn)),
                Actions.alpha(1, 0.5f, Interpolation.sineOut))));

        // Pooled backgrounds built from corner, edge and middle regions. The 100 by 100 size is
        // replaced by getRect each time one is handed out.
        rect1 = new RectBG(Assets.constant().findRegion("dc"), Assets.constant().findRegion("de"),
                Assets.constant().findRegion("dm"), 100, 100, 27);

        rect2 = new RectBG(Assets.constant().findRegion("dc"), Assets.constant().findRegion("de"),
                Assets.constant().findRegion("dm"), 100, 100, 27);

        mask1 = new SimpleImage(Assets.constant(), "m");
        mask1.setBounds(0, 0, 800, 480);

        mask2 = new SimpleImage(Assets.constant(), "m");
        mask2.setBounds(0, 0, 800, 480);

        TrainGroup = new Group();

        house = new SimpleImage(Assets.floor(), "ts");
        TrainGroup.addActor(house);

        btn_train = new Buttons(Assets.floor(), "ts3", TRAINSCHOOL);

        LevelTitleLight = new SimpleImage(Assets.floor(), "ts2");

        LevelTitleLight.setOrigin(LevelTitleLight.getWidth() / 2, LevelTitleLight.getHeight() / 2);
        // Pulses the badge light between scale 1 and 1.15, 0.8 s each way.
        LevelTitleLight.addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(1.15f, 1.15f, 0.8f),
                Actions.scaleTo(1, 1, 0.8f))));

        LevelTitleLight.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                // only reacts once the training hint has been unlocked
                if (!user.Hint[61]) {
                    return false;
                }
                getTrainDialog();
                event.stop();
                return true;
            }
        });

        colon = new SimpleImage(Assets.floor(), "limit4");
        colon.setPosition(house.getWidth() / 2, -30);
        TrainGroup.addActor(colon);

        // Four digit images forming mm:ss. Even indices start each pair at colon - 61 and colon +
        // 17; odd ones sit 32 px to the right of the previous digit.
        Time = new SimpleImage[4];

        for (int i = 0; i < 4; i++) {
            Time[i] = new SimpleImage(Assets.constant(), "o9");
            Time[i].setScale(0.6f);
            if (i % 2 == 0) {
                Time[i].setPosition(colon.getX() - 61 + i / 2 * 78, -38);
            } else {
                Time[i].setPosition(Time[i - 1].getX() + 32, -38);
            }

            TrainGroup.addActor(Time[i]);
        }

        XP_Group_train = new Group();

        XP_bg_train = new SimpleImage(Assets.constant(), "xb");
        XP_Group_train.addActor(XP_bg_train);

        XP_left_train = new SimpleImage(Assets.constant(), "xbb1");
        XP_left_train.setPosition(XP_bg_train.getX() + 3, XP_bg_train.getY() + 6);
        XP_Group_train.addActor(XP_left_train);

        XP_middle_train = new SimpleImage(Assets.constant(), "xbb2");
        XP_middle_train.setPosition(XP_left_train.getX() + XP_left_train.getWidth(), XP_left_train.getY());
        XP_Group_train.addActor(XP_middle_train);

        // Centres the training bar 51 px left of the colon, below the digits.
        XP_Group_train.setPosition(colon.getX() - 51, -60);
        TrainGroup.addActor(XP_Group_train);

        PastTrainTime = 0;

        // Loaded once here; every fragment burst picks from these regions.
        regions = Assets.constant().findRegions("fr");
    }

    /**
     * Returns rect1, then rect2, whichever has no parent, resized to width by height. If both are
     * on screen it builds a new one and logs. Callers must remove the returned rect when they
     * close, or its pool slot never frees up.
     */
    public RectBG getRect(float width, float height) {
        RectBG temp;
        if (rect1.getParent() == null) {
            temp = rect1;
            temp.setBound(width, height, 27);
        } else if (rect2.getParent() == null) {
            temp = rect2;
            temp.setBound(width, height, 27);
        } else {
            temp = new RectBG(Assets.constant().findRegion("dc"), Assets.constant().findRegion("de"),
                    Assets.constant().findRegion("dm"), width, height, 27);
            LogUtils.log(this, "new rect");
        }
        return temp;
    }

    /**
     * Same pooling for the full-screen mask: mask1 or mask2, whichever is unparented, gets the
     * given alpha; otherwise a new 800 by 480 mask is built and logged.
     */
    public SimpleImage getMask(float alpha) {
        SimpleImage temp;
        if (mask1.getParent() == null) {
            temp = mask1;
            temp.setColor(temp.getColor().r, temp.getColor().g, temp.getColor().b, alpha);
        } else if (mask2.getParent() == null) {
            temp = mask2;
            temp.setColor(temp.getColor().r, temp.getColor().g, temp.getColor().b, alpha);
        } else {
            temp = new SimpleImage(Assets.constant(), "m");
            temp.setBounds(0, 0, 800, 480);
            LogUtils.log(this, "new mask");
        }
        return temp;
    }

    /**
     * Lays out the background, starts the clouds and flying figure, fills constantGroup with the
     * menu board and counters, and resets session flags. Adding moveGroup to the stage before
     * constantGroup puts the overlays on top.
     */
    public void init() {
        // 楼层

        bg[0].setPosition(0, 0);
        bg[1].setPosition(20, 250);
        bg[2].setPosition(239, 302);
        // bg[3] starts at the screen top, 480, and the loop stacks bg[4] to bg[9] each on the
        // previous one's top edge. The sun and clouds read bg[9]'s y, so they are placed after
        // this.
        bg[3].setPosition(0, 480);
        for (int i = 4; i < 10; i++) {
            bg[i].setPosition(0, bg[i - 1].getY() + bg[i - 1].getHeight());
        }
        bg[9].setWidth(800);
        bg[9].setHeight(500);


        for (int i = 0; i < 6; i++) {
            // Cloud scale is 0.6 to 1.1 in steps of 0.1, and height 50 to 349 above bg[9]'s base.
            // Cloud i waits (10 to 19) * i s, so cloud 0 starts at once, and then crosses to x 800
            // over 80 to 119 s.
            Clouds[i].setScale(0.6f + Foods.random.nextInt(6) * 0.1f);
            Clouds[i].setPosition(-180, bg[9].getY() + Foods.random.nextInt(300) + 50);
            Clouds[i].addAction(Actions.delay((Foods.random.nextInt(10) + 10) * i,
                    moveTo(800, Clouds[i].getY(), Foods.random.nextInt(40) + 80)));
        }
        Sun.setPosition(446, bg[9].getY() + 200);


        // Overlays go to x 64 and to the y of each Floor's top edge as Floor reports it.
        for (int i = 0; i < 7; i++) {
            LockGroup[i].setPosition(64, floors[i].getHeight() + floors[i].getY());
            CloseFloorGroup[i].setPosition(64, floors[i].getHeight() + floors[i].getY());

            floorNumImageGroup[i].setPosition(middleWood[i].getX() + middleWood[i].getWidth() + 10,
                    middleWood[i].getY() - 200);
        }

        // Each light is centred on wood strip 3's x, and its top is lined up with the top edge of
        // floor background 1, 4, 2 or 6, at y + 340.
        Light[0].setPosition(middleWood[3].getX() + middleWood[3].getWidth() / 2 - Light[0].getWidth() / 2,
                FloorBG[1].getY() - Light[0].getHeight() + 340);
        Light[1].setPosition(middleWood[3].getX() + middleWood[3].getWidth() / 2 - Light[1].getWidth() / 2,
                FloorBG[4].getY() - Light[1].getHeight() + 340);
        Light[2].setPosition(middleWood[3].getX() + middleWood[3].getWidth() / 2 - Light[2].getWidth() / 2,
                FloorBG[2].getY() - Light[2].getHeight() + 340);
        Light[3].setPosition(middleWood[3].getX() + middleWood[3].getWidth() / 2 - Light[3].getWidth() / 2,
                FloorBG[6].getY() - Light[3].getHeight() + 340);

        SuperMan = new SuperManGroup();
        // Start height is random from 0 up to roof y + 379. After a wait of 5 to 14 s the figure
        // flies to x -180 over 5 s.
        SuperMan.setPosition(800, Foods.random.nextInt((int) topRoof.getY() + 380));
        SuperMan.addAction(Actions.delay(Foods.random.nextInt(10) + 5,
                moveTo(-180, SuperMan.getY(), 5)));
        moveGroup.addActor(SuperMan);

        // 菜单
        toCookingArean.setPosition(714, 383);
        // Menu board, counters, pause and shop buttons are added in draw order.
        constantGroup.addActor(toCookingArean);
        carte.setPosition(13, 280);
        constantGroup.addActor(carte);
        constantGroup.addActor(carte_font_day);
        constantGroup.addActor(carte_font_day_num);
        constantGroup.addActor(carte_font_customers);
        // The exclamation mark sits 10 px in from the kitchen button's left edge, just below it.
        ExclamationMark.setPosition(toCookingArean.getX() + 10, toCookingArean.getY() - ExclamationMark.getHeight());
        constantGroup.addActor(pause);
        constantGroup.addActor(shop_btn);

        specialEvent = new SpecialEvent();

        // moveGroup first and constantGroup second, so the overlays draw over the building.
        stage.addActor(moveGroup);
        stage.addActor(constantGroup);

        constantGroup.addActor(exp);
        starParticle = new Particle();
        starParticle.setPosition(0, 0);
        constantGroup.addActor(starParticle);
        constantGroup.addActor(coinGroup);
        coinGroup.setPosition(10, 435);

        constantGroup.addActor(diamondGroup);
        diamondGroup.setPosition(220, 435);

        // A fresh session starts with no special event, every button free (ButtonState -1) and
        // dragging off until customers come.
        isStartGourmetEvent = false;
        isStartClearEvent = false;
        isCloseEvent = false;
        ExclamationMark.setVisible(false);

        waitFloorTime = 0;
        isUnlockFirstFloor = false;

        isDrag = false;
        ButtonState = -1;
    }

    @Override
    public void dispose() {
        if (stage != null) {
            stage.dispose();
        }
        if (pauseStage != null) {
            pauseStage.dispose();
        }
        if (MiniGameStage != null) {
            MiniGameStage.dispose();
        }
    }

    @Override
    public void hide() {
    }

    /**
     * Called by each dialog when it opens and after it fades out. The game is paused while any of
     * the seven listed dialogs has a parent and resumed when none does; chooseFoodsGroup and
     * levelUp are not part of this check.
     */
    public void checkIsNeedPause() {
        if (unlockFloorDialog.getParent() == null && chooseFloorStyle.getParent() == null
                && buyFloorSuccessDialog.getParent() == null && Shop.getParent() == null
                && buyWaiterDialog.getParent() == null && noStockUpDialog.getParent() == null
                && trainingDialog.getParent() == null) {
            if (isPaused) {
                resume();
            }
        } else {
            if (!isPaused) {
                pause();
            }
        }
    }

    /**
     * From day 5 on, recomputes each open floor's waiter button: any pulse is cleared, then
     * restarted if the next step is affordable, with coins for levels 1 and 2 and diamonds for 3.
     * Level 4 just stops. Example: floor 0 at level 2 with 1500 coins pulses, because column 1
     * costs 1000.
     */
    public void checkIsCanBuyWaiter() {
        if (user.RestaurantHistory >= 5) {
            for (int i = 0; i < user.AvailableFloor; i++) {
                // A floor whose bar is not in the tree is skipped.
                if (waiterGroup[i].getParent() == null) {
                    continue;
                }
                switch (user.WaiterLevel[i]) {
                    case 1:
                        btn_buywaiter[i].clearActions();
                        btn_buywaiter[i].setScale(1);
                        if (user.Coins >= WaiterLevelUpCost[i][0]) {
                            btn_buywaiter[i].addAction(forever(sequence(scaleTo(0.9f, 0.9f, 0.5f, Interpolation.sineOut), scaleTo(1.1f, 1.1f, 0.5f, Interpolation.sineIn))));
                        }
                        break;
                    case 2:
                        btn_buywaiter[i].clearActions();
                        btn_buywaiter[i].setScale(1);
                        if (user.Coins >= WaiterLevelUpCost[i][1]) {
                            btn_buywaiter[i].addAction(forever(sequence(scaleTo(0.9f, 0.9f, 0.5f, Interpolation.sineOut), scaleTo(1.1f, 1.1f, 0.5f, Interpolation.sineIn))));
                        }
                        break;
                    case 3:
                        btn_buywaiter[i].clearActions();
                        btn_buywaiter[i].setScale(1);
                        if (user.Diamonds >= WaiterLevelUpCost[i][2]) {
                            btn_buywaiter[i].addAction(forever(sequence(scaleTo(0.9f, 0.9f, 0.5f, Interpolation.sineOut), scaleTo(1.1f, 1.1f, 0.5f, Interpolation.sineIn))));
                        }
                        break;
                    case 4:
                        btn_buywaiter[i].clearActions();
                        btn_buywaiter[i].setScale(1);
                        break;
                }
            }
        }
    }

    /**
     * Screen pause, also used by the dialogs through checkIsNeedPause. While the day summary is on
     * screen it first sets the day state to 1.
     */
    @Override
    public void pause() {
        if (closeGroup != null && closeGroup.getParent() != null) {
            user.day.state = 1;
        }

        // Example: a dialog pauses the game, then the app pauses as well, which leaves isResume
        // false. The app's resume only rearms the flag, and the dialog's close really unpauses.
        if (!isPaused) {
            isResume = true;
            isPaused = true;
            for (int i = 0; i < user.AvailableFloor; i++) {
                floors[i].pauseWaitFace();
            }
            LogUtils.log(this, "pause");
        } else {
            isResume = false;
        }
    }

    @Override
    public void resume() {
        if (isResume) {
            isPaused = false;
            for (int i = 0; i < user.AvailableFloor; i++) {
                floors[i].restartWaitFace();
            }
            LogUtils.log(this, "resume");
        } else {
            isResume = true;
        }
    }

    /**
     * Cooking runs here as well, so the kitchen keeps working while the dining room is shown. Then
     * every visible stage acts and draws, and the per-frame checks follow.
     */
    @Override
    public void render(float delta) {
        // 未暂停时厨房继续烹饪
        if (Restaurant.game.cookingAreaScreen != null) {
            if (!isPaused) {
                Restaurant.game.cookingAreaScreen.Cooking();
            }
        }
        // Only the colour buffer is cleared; the stages draw over it.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Stages later in the list draw on top of earlier ones.
        for (Stage s : visibleStages) {
            s.act();
            s.draw();
        }
        // removeEvent runs each frame until its case has finished the event.
        if (isCloseEvent) {
            removeEvent();
        }
        resetClouds();
        checkIsUnlockFirstFloor();

        // Copies the scroll position into the static MoveGroupY, which getFloor's note says Floor
        // measures its animations from.
        if (MoveGroupY != moveGroup.getY()) {
            MoveGroupY = moveGroup.getY();
        }
        // Training time comes from the wall clock, so updateTime only needs to run while a
        // training is on.
        if (user.isTraining) {
            updateTime();
        }
        updateLastOneTime();
    }

    /**
     * Advances the dining room without drawing it: each open floor's flash steps against the
     * shared batch, every visible stage acts and the dimming continues. The kitchen's cooking is
     * not called here.
     */
    public void keepDining() {
        for (int i = 0; i < user.AvailableFloor; i++) {
            floors[i].keepPlayFlash(Restaurant.game.spriteBatch);
        }
        for (Stage s : visibleStages) {
            s.act();
        }
        updateLastOneTime();
    }


    /**
     * While fewer than seven floors are open it clears remainFloor[0..5]. It then shows the
     * wobbling mark on the next floor's lock only if that lock is attached and the user can pay
     * the style at chooseFloorStyle.MinCost; with MinCost 1 that is 2000 coins and 10 diamonds.
     * During training the training floor loses its mark and lock.
     */
    public void checkLockMark() {
        if (user.AvailableFloor != 7) {
            for (int i = 0; i < 6; i++) {
                user.remainFloor[i] = false;
            }
            if (user.Coins >= FloorCostOfCoin[chooseFloorStyle.MinCost] && user.Diamonds >= FloorCostOfDiamond[chooseFloorStyle.MinCost] && Lock[user.AvailableFloor].getParent() != null) {
                LockGroup[user.AvailableFloor].addActor(LockMark[user.AvailableFloor]);
            } else {
                LockMark[user.AvailableFloor].remove();
            }
            if (user.isTraining) {
                LockMark[user.TrainFloor].remove();
                Lock[user.TrainFloor].remove();
            }
        }
    }

    /**
     * Polled every frame. 1.2 s after getUnLockFloorStars it shows hint 3 once, and once more than
     * one floor is open it scrolls back to the street and refreshes the closed signs. If neither
     * branch applies, the flag stays set and the check repeats next frame.
     */
    public void checkIsUnlockFirstFloor() {
        if (isUnlockFirstFloor) {
            waitFloorTime += Gdx.graphics.getDeltaTime();
            if (waitFloorTime > 1.2f) {
                if (user.Hint[2] && !user.Hint[3]) {
                    user.Hint[3] = true;
                    ChooseFoods.hint.getHint(constantGroup, 401, 0, 0, 0, false, 21);
                    isUnlockFirstFloor = false;
                    waitFloorTime = 0;
                }
                if (user.AvailableFloor > 1) {
                    getFloor(0);
                    checkWhichFloorClose();
                    isUnlockFirstFloor = false;
                    waitFloorTime = 0;
                }

            }
        }
    }

    /**
     * Identity comparison (false), so only this pauseStage instance counts.
     */
    public boolean isContainPauseStage() {
        return visibleStages.contains(pauseStage, false);
    }

    /**
     * Clouds and the flying figure end their moveTo exactly on 800 and -180, so equality marks
     * arrival. Each is then put back at its start with a new random height and speed: relaunched
     * clouds wait 0 to 9 s, the figure 30 to 39 s.
     */
    public void resetClouds() {
        for (int i = 0; i < 6; i++) {
            if (Clouds[i].getX() == 800) {
                Clouds[i].setPosition(-180, bg[9].getY() + Foods.random.nextInt(300) + 50);
                Clouds[i].setScale(0.6f + Foods.random.nextInt(6) * 0.1f);
                Clouds[i].addAction(delay(Foods.random.nextInt(10), moveTo(800, Clouds[i].getY(), Foods.random.nextInt(40) + 80)));
            }
        }

        if (SuperMan.getX() == -180) {
            // New height from 380 to 3526, given the roof at 3147.
            SuperMan.setPosition(800, Foods.random.nextInt((int) topRoof.getY()) + 380);
            SuperMan.addAction(Actions.delay(Foods.random.nextInt(10) + 30,
                    moveTo(-180, SuperMan.getY(), 5)));
            // On high-quality Android, from day 4 on a normal day that is not paused, past its
            // first customer and with at least two customers served, each new pass also calls
            // getVirtualCustomerAtFirstFloor on a random open floor.
            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                if (Doodle.activity.getQuality() == RestaurantActivity.Quality.HIGH_QUALITY) {
                    if (!isPaused && !user.day.isFirstCustomer && !isStartGourmetEvent && user.RestaurantHistory > 3) {
                        if (user.day.getTotalDoneCustomersCount() >= 2) {
                            floors[Foods.random.nextInt(user.AvailableFloor)].getVirtualCustomerAtFirstFloor();
                        }
                    }
                }
            }
        }

        // Keeps the figure as moveGroup's last child, so it flies in front of everything else in
        // the building. addActor moves it to the end if something was appended after it.
        if (!moveGroup.getChildren().get(moveGroup.getChildren().size - 1).equals(SuperMan)) {
            moveGroup.addActor(SuperMan);
        }
    }

    /**
     * Called every frame while isCloseEvent is set. Cases 1, 3 and 4 wait until the closing
     * panel's figure has shrunk to within 0.05 of scale 0.6, then finish; cases 5 to 7 finish at
     * once. An eventState not listed leaves the flag set.
     */
    public void removeEvent() {
        switch (SpecialEvent.eventState) {
            case 1:
                // Critic: play resumes, the mini-game stage is dropped, input goes back to the
                // main stage, and the order animation plays for the first queued order, so
                // OrderList must not be empty here.
                if (Math.abs(specialEvent.Gourmet.getScaleX() - 0.6f) <= 0.05) {
                    resume();
                    specialEvent.remove();

                    isCloseEvent = false;
                    visibleStages.removeValue(MiniGameStage, false);
                    Gdx.input.setInputProcessor(stage);

                    orderAnimations[OrderList.orderList.get(0).position].showOrderAnimation(
                            OrderList.orderList.get(0).position, OrderList.orderList.size(), 0
                    );
                }
                break;
            case 3:
                // State 3: the main stage stops drawing and the dishwashing game starts on the
                // mini-game stage, which still has input from startCleanerEvent.
                if (Math.abs(specialEvent.Cleaner.getScaleX() - 0.6f) <= 0.05) {
                    specialEvent.remove();

                    isCloseEvent = false;
                    visibleStages.removeValue(stage, false);
                    beatRatsGame.remove();
                    MiniGameStage.addActor(washDishes);
                    washDishes.initPlates();
                    Audios.playMusic(Audios.WashDishesMusic);
                }
                break;
            case 4:
                // State 4: same as state 3, but the rat game replaces the dish game.
                if (Math.abs(specialEvent.Cleaner.getScaleX() - 0.6f) <= 0.05) {
                    specialEvent.remove();

                    isCloseEvent = false;
                    visibleStages.removeValue(stage, false);
                    washDishes.remove();
                    MiniGameStage.addActor(beatRatsGame);
                    beatRatsGame.StartGame();
                }
                break;

            case 5:
                // Result states bring the main stage back, adding it only if it is missing so it
                // is never listed twice. Input returns to it, and checkBuyFirstFloor shows the
                // menu board.
                specialEvent.remove();

                isCloseEvent = false;
                visibleStages.removeValue(MiniGameStage, false);
                if (!visibleStages.contains(stage, false)) {
                    visibleStages.add(stage);
                }
                Gdx.input.setInputProcessor(stage);

                checkBuyFirstFloor();
                break;
            case 6:
                specialEvent.remove();

                isCloseEvent = false;
                visibleStages.removeValue(MiniGameStage, false);
                if (!visibleStages.contains(stage, false)) {
                    visibleStages.add(stage);
                }
                Gdx.input.setInputProcessor(stage);
                checkBuyFirstFloor();
                break;
            // State 7 gives input back without re-adding the main stage or touching the menu
            // board.
            case 7:
                specialEvent.remove();
                isCloseEvent = false;

                visibleStages.removeValue(MiniGameStage, false);
                Gdx.input.setInputProcessor(stage);
                break;
        }
    }


    /**
     * Scrolls to the critic's floor (level = index + 1), puts the mini-game stage on top with
     * input, clears any leftover mini-game and shows the critic panel.
     */
    public void startGourmetEvent() {
        getFloor(FoodieEventFloor + 1);
        if (!visibleStages.contains(MiniGameStage, false)) {
            visibleStages.add(MiniGameStage);
        }
        Gdx.input.setInputProcessor(MiniGameStage);
        beatRatsGame.remove();
        washDishes.remove();
        MiniGameStage.addActor(specialEvent);
        specialEvent.showGourmet();
    }

    /**
     * Starts the panel's closing animation; removeEvent finishes the event once the shrink reaches
     * its end scale.
     */
    public void closeGourmetEventDialog() {
        specialEvent.closeGourmet();
        isCloseEvent = true;
    }

    /**
     * Same stage and input swap as the critic event, with the cleaner panel instead.
     */
    public void startCleanerEvent() {
        if (!visibleStages.contains(MiniGameStage, false)) {
            visibleStages.add(MiniGameStage);
        }
        Gdx.input.setInputProcessor(MiniGameStage);
        beatRatsGame.remove();
        washDishes.remove();
        MiniGameStage.addActor(specialEvent);
        specialEvent.showCleaner();
    }

    public void closeCleanerEventDialog() {
        specialEvent.closeCleaner();
        isCloseEvent = true;
    }

    /**
     * Shows the event result panel on the mini-game stage; input moves there until removeEvent's
     * result case hands it back.
     */
    public void showEventResult() {
        if (!visibleStages.contains(MiniGameStage, false)) {
            visibleStages.add(MiniGameStage);
        }
        Gdx.input.setInputProcessor(MiniGameStage);
        MiniGameStage.addActor(specialEvent);
        specialEvent.showResult();
    }

    /**
     * Raises the close flag and clears mini-games by state: state 6 resets the plates and removes
     * the dish game, state 5 removes both games. Dining music returns for every state.
     */
    public void closeResultDialog() {
        isCloseEvent = true;
        if (SpecialEvent.eventState == 6) {
            washDishes.initPlates();
            washDishes.remove();
        } else if (SpecialEvent.eventState == 5) {
            beatRatsGame.remove();
            washDishes.remove();
        }
        Audios.playMusic(Audios.DiningMusic);
    }

    /**
     * Precondition: FoodieEventFloor holds a valid floor index, as openDay sets on a critic day.
     */
    public void getFoodieFlash() {
        floors[FoodieEventFloor].FoodieEvent();
    }

    @Override
    public void resize(int width, int height) {

    }

	/**
	 * 初始化各楼层的参数
	 */
	public void setFloorParameter() {

		// tem becomes the per-floor customer limit. Days 1 and 2: 1 customer, frequency 1. Days 3
		// to 9: 2 customers, frequency 16 - (day - 3) * 2, so day 3 gives 16 and day 7 gives 8,
		// with 2 less on days 8 and 9 (4 and 2). From day 10: day / 5 + 1 customers, frequency 2.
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

		// The limit is capped at 4: day 20 gives 20 / 5 + 1 = 5, stored as 4.
		if (tem > 4) {
			for (int i = 0; i < user.AvailableFloor; i++) {
				floors[i].Max_CustomersAtFloor = 4;
			}
		} else {

			for (int i = 0; i < user.AvailableFloor; i++) {
				floors[i].Max_CustomersAtFloor = tem;
			}
		}
		// Low quality on Android caps the limit further, to 2.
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

		// Cleared for the new day, so the lost-customer dialog stays hidden until the flag is
		// raised again.
		isShowNoStockUpDialog = false;

	}

	/**
	 * Spawns count pieces in the square 12 to 48 px right of and above (x, y), each with a random
	 * fr region. A count of 0 or less spawns nothing, because the pre-decrement test fails at
	 * once.
	 */
	public void getFragment(Group group, int count, float x, float y) {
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

		// Total experience always grows; day experience only when isAddToDay, so training gains do
		// not count toward the day's stars.
		user.Exp += addExp;
		if (isAddToDay) {
			user.day.Exp += addExp;
		}

		/**
		 * 第一家店最后一位顾客时直接升级
		 */

		if (user.RestaurantHistory == 1) {
			// Exp is raised to the threshold, not past it, so the loop below gives exactly one
			// level.
			if (user.day.getTotalDoneCustomersCount() == user.day.totalCustomers - 1) {
				if (user.Exp < user.expForUpgrade) {
					user.Exp = user.expForUpgrade;
				}
			}
		}

		// Loops so that a large gain can raise several levels, carrying the remainder each time.
		// The new threshold is (L * (L - 1) * 10 + 50) * 1.5: reaching level 2 sets 105, reaching
		// level 3 sets 165.
		while (user.Exp >= user.expForUpgrade) {
			user.showLevelUp = true;
			user.Level++;
			Doodle.activity.flurryEvent_onUserLevel(user.Level);

			user.Exp = user.Exp - user.expForUpgrade;
			user.expForUpgrade = (int) ((user.Level * (user.Level - 1) * 10 + 50) * 1.5f);

			// Lets Experience.updateEXP play its fill-and-reset animation for this level-up.
			exp.isLevelUp = false;
			// 有升级，则更新培训列表，并选择需要培训的楼层

			if (!user.isTraining) {

				// Outside training, the first bracket LevelForUpgrade[i] <= Level <
				// LevelForUpgrade[i + 1], for i from 1 to 6, marks floor i as needing no training
				// and makes i + 1 the next training floor. LevelForUpgrade therefore needs at
				// least eight entries.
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
		// Both totals are clamped at 0 after the subtraction, so a large penalty empties them
		// rather than going negative.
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
		// Charges the price the training dialog worked out on its last open, then starts the clock
		// and bar. The floor moves from NeedTrain to Training.
		user.Diamonds -= trainingDialog.cost;
		getTrainTime();

		user.trainState[user.TrainFloor] = 2;
		user.isTraining = true;
		checkLockGroup();
		checkLockMark();

		// Same placement checkLockGroup uses: x 314, 90 px above the floor's top edge.
		TrainGroup.setPosition(200 + 114, floors[user.TrainFloor].getHeight() + floors[user.TrainFloor].getY() + 90);

		FloorGroup.addActor(TrainGroup);

	}

	/**
	 * Stores the wall-clock start on the user, so elapsed time still counts while the screen is
	 * away. The bar grows from scale 0 to 50 (full) over totalTrainTime seconds, and both
	 * elapsed-second counters restart at 0.
	 */
	public void getTrainTime() {
		user.firstTrainTime = System.currentTimeMillis();
		XP_middle_train.setScaleX(0);
		XP_middle_train.clearActions();
		XP_middle_train.addAction(Actions.scaleTo(50, 1, user.totalTrainTime));
		PastTrainTime = 0;
		user.pre_pastTrainTime = 0;
	}

	/**
	 * @param level
	 * @return 返回升至此等级的所需经验值
	 */
	public int getTotalExp(int level) {
		// Sum of the per-level thresholds: 50 for reaching level 2, plus (int)(((i - 1) * i * 10 +
		// 50) * 1.5) for each i from 2 to level - 1. Level 3 gives 50 + 105 = 155; level 4 gives
		// 155 + 165 = 320.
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

	/**
	 * 更新界面剩余时间及经验点
	 */
	public void updateTime() {
		// Seconds since training began, by wall clock. Reaching totalTrainTime ends the training
		// at once.
		PastTrainTime = (int) (System.currentTimeMillis() - user.firstTrainTime) / 1000;

		if (PastTrainTime >= user.totalTrainTime) {
			TrainEnd();
		} else {
			// For each whole second since the last update, adds one share of exp_distance,
			// exp_distance / totalTrainTime, unless the title level is already reached. A frame
			// that spans 3 s adds three shares.
			if (user.pre_pastTrainTime != PastTrainTime) {
				for (int i = 0; i < PastTrainTime - user.pre_pastTrainTime; i++) {
					if (user.Level < UserInfoScreen.LevelForUpgrade[user.TrainFloor]) {
						addExp((int) Math.ceil(user.exp_distance / user.totalTrainTime), false);
					}
				}
				user.pre_pastTrainTime = PastTrainTime;
			}

			// Remaining seconds shown as mm:ss digits, digit d using region o(d + 5). Example: 125
			// s left gives 0, 2, 0, 5, that is 02:05.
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
		// The countdown house leaves the floor before the lock views refresh.
		TrainGroup.remove();

		// If the shares fell short of the title level, the rest is added in one go. Example: level
		// 3 with 20 exp and title level 5 adds 575 - 155 - 20 = 400, which lands exactly on level
		// 5 with 0 exp.
		if (user.Level < UserInfoScreen.LevelForUpgrade[user.TrainFloor]) {
			/**
			 * 看看当前经验到没到下一个等级需要的经验点，没到的话加成下一个等级需要的经验值
			 */

			addExp(
					getTotalExp(UserInfoScreen.LevelForUpgrade[user.TrainFloor]) - getTotalExp(user.Level) - user.Exp,
					false);

		}
		// The floor now needs no training, so checkLockGroup can offer its lock, and TrainFloor
		// moves on to the next floor.
		user.trainState[user.TrainFloor] = 3;
		user.totalTrainTime = 0;
		user.isTraining = false;
		checkLockGroup();
		checkLockMark();
		user.exp_distance = 0;
		user.TrainFloor++;
	}

	/**
	 * 显示警告信息
	 * 
	 * @param str
	 */
	public void showMessage(String str) {
		// The same WarnMessage actor is reused; adding it again moves it to the top of
		// constantGroup.
		message.setMessage(str);

		constantGroup.addActor(message);
	}

	/**
	 * Shows the lost-customer dialog once for each raise of the flag. show() calls this too, so a
	 * warning raised while away appears on return.
	 */
	public void showNoStockUpDialog() {
		if (isShowNoStockUpDialog) {

			constantGroup.addActor(noStockUpDialog);
			noStockUpDialog.open();
			isShowNoStockUpDialog = false;

		}

	}

	@Override
	public void show() {
		// Back from the kitchen or from a resume: input goes to the pause stage if it is still up.
		Gdx.input.setInputProcessor(isContainPauseStage() ? pauseStage : stage);
		// Button and event states reset every time the screen comes back.
		toCookingArean.init();
		coinGroup.initButton();
		diamondGroup.initButton();
		specialEvent.initButton();
		Audios.playMusic(Audios.DiningMusic);
		showNoStockUpDialog();
	}

	/**
	 * Entry point for the listeners on both stages and on closeGroup: ClickEvents go to
	 * handleClick, other InputEvents to handleInput, and anything else is left unhandled.
	 */
	@Override
	public boolean handle(Event event) {
		if (event instanceof ClickEvent) {
			return handleClick((ClickEvent) event);
		}
		if (event instanceof InputEvent) {
			return handleInput((InputEvent) event);
		}
		return false;
	}

	/**
	 * Back or Escape closes the dialog on top, else shows or hides the pause stage.
	 */
	private boolean handleInput(InputEvent event) {
		// Checks run in order, so with several layers open only the first listed one closes, and
		// the pause stage comes before every dialog. Pause is only offered when no hint is on
		// constantGroup and no button lock is set.
		if (event.getType() == InputEvent.Type.keyUp
				&& (event.getKeyCode() == Keys.BACK || event.getKeyCode() == Keys.ESCAPE)) {
			if (isContainPauseStage()) {
				onButton(902);
			} else if (Shop.getParent() != null) {
				Shop.back();
			} else if (closeGroup.getParent() != null) {
				closeGroup.back();
			} else if (chooseFoodsGroup.getParent() != null) {
				chooseFoodsGroup.back();
			} else if (buyWaiterDialog.getParent() != null) {
				buyWaiterDialog.back();
			} else if (unlockFloorDialog.getParent() != null) {
				unlockFloorDialog.back();
			} else if (chooseFloorStyle.getParent() != null) {
				chooseFloorStyle.back();
			} else if (buyFloorSuccessDialog.getParent() != null) {
				buyFloorSuccessDialog.back();
			} else if (trainingDialog.getParent() != null) {
				trainingDialog.close();
			} else if (noStockUpDialog.getParent() != null) {
				noStockUpDialog.back();
			} else if (ChooseFoods.hint.getParent() != constantGroup && ButtonState == -1) {
				onButton(PAUSE);
			}
			// Every back press is consumed, even when nothing reacts to it.
			return true;
		}
		return false;
	}

	/**
	 * ButtonState -1 lets every button through, 0 none, and any other value only the button with
	 * that id. Clicking that one button ends its tutorial step: the hint pointing at it goes and all
	 * buttons are free again.
	 */
	private boolean handleClick(ClickEvent event) {
		int id;
		// Only Buttons and LabelButton carry ids; clicks on any other target pass through.
		if (event.getTarget() instanceof Buttons) {
			id = ((Buttons) event.getTarget()).id;
		} else if (event.getTarget() instanceof LabelButton) {
			id = ((LabelButton) event.getTarget()).id;
		} else {
			return false;
		}
		if (ButtonState == 0 || (ButtonState > 0 && ButtonState != id)) {
			return false;
		}
		if (ButtonState == id) {
			ButtonState = -1;
			ChooseFoods.hint.remove();
		}
		onButton(id);
		event.stop();
		return true;
	}

	/**
	 * Dispatches a button id. It is also called directly for the back-key actions 902 and PAUSE.
	 */
	private void onButton(int id) {
		switch (id) {
		case TOCOOKINGAREA:
			Restaurant.game.setScreen(Restaurant.game.getCookingAreaScreen());
			break;
		case PAUSE:
			// Same swap as CookingAreaScreen's, the other way round: 902 and 903 come here.
			pause();
			// Added last, so the pause stage draws over every other stage.
			visibleStages.add(pauseStage);
			pauseStage.init();
			pauseStage.removeListener(Restaurant.game.getCookingAreaScreen());
			pauseStage.addListener(this);
			Gdx.input.setInputProcessor(pauseStage);
			if (Restaurant.showAD) {
				Doodle.showFeatureView();
			}
			break;
		case 902:// continue
			visibleStages.removeValue(pauseStage, false);
			// the mini-game stage keeps the input if an event is running
			Gdx.input.setInputProcessor(visibleStages.peek());
			resume();
			if (Restaurant.showAD) {
				Doodle.closeFeatureView();
			}
			break;
		case 903:// main menu
			Restaurant.game.setScreen(Restaurant.game.getMainMenuScreen());
			Clear();
			Restaurant.game.getCookingAreaScreen().Clear();
			if (Restaurant.showAD) {
				Doodle.closeFeatureView();
			}
			break;
		// The style chooser is inserted just before coinGroup, so the coin and diamond counters
		// stay drawn over it.
		case FLOOR:
			constantGroup.addActorBefore(coinGroup, chooseFloorStyle);
			chooseFloorStyle.open();
			break;
		case SHOP:
			showShop(211);
			break;
		case CoinGroup.PLUSCOIN:
			showShop(212);
			break;
		case DiamondGroup.PLUSDIAMOND:
			showShop(213);
			break;
		// Hint 21 appears once, after hint 20 from the day-2 tutorial.
		case CHOOSEFOOD:
			Doodle.activity.playSound(Audios.getSound(Audios.ChooseFood));
			chooseFoodButton.init();
			constantGroup.addActor(chooseFoodsGroup);
			chooseFoodsGroup.open();
			if (user.Hint[20] && !user.Hint[21]) {
				user.Hint[21] = true;
				ChooseFoods.hint.getHint(constantGroup, 401, 0, 0, 0, false, 21);
			}
			break;
		case TRAINSCHOOL:
			getTrainDialog();
			break;
		case ChooseFoods.ENTER:
			// Entering with dishes left unstocked warns once (hints 47 and 48) instead.
			if (!user.Hint[47] && !chooseFoodsGroup.isStockUpAll()) {
				user.Hint[47] = true;
				ChooseFoods.hint.getHint(constantGroup, 401, 0, 0, 0, false, HintDialog.showStockUpAll_1);
			} else {
				chooseFoodsGroup.saveStockedFood();
				chooseFoodsGroup.close();
			}
			break;
		case ChooseFoods.STOCKUPALL:
			chooseFoodsGroup.stockUpAll();
			Doodle.activity.flurryEvent_onClickStockUpAll();
			break;
		case ChooseFoods.BACK:
			chooseFoodsGroup.back();
			break;
		case ChooseFoods.NEXT:
			chooseFoodsGroup.setLabelState(chooseFoodsGroup.getLabelState() + 721);
			break;
		case CloseGroup.NEXT:
		case CloseGroup.MAIN:
			// the day is over: the floors start the next one empty
			Clear();
			break;
		// Ids 3256 to 3262 open the waiter dialog for floor id - 3256; ids 721 to 727 are passed
		// on as chooseFoodsGroup's label state.
		default:
			if (id >= BUYWAITER && id < BUYWAITER + 7) {
				constantGroup.addActor(buyWaiterDialog);
				buyWaiterDialog.open(id - BUYWAITER);
			} else if (id > 720 && id < 728) {
				chooseFoodsGroup.setLabelState(id);
			}
			break;
		}
	}

	/**
	 * Scrolls the building to level floor: 0 is the street, 1 to 7 are floors[0] to floors[6] and 8
	 * the roof. A floor in view sits with MoveGroupY = -410 - index * 387, the offset Floor measures
	 * its animations from.
	 */
	public void getFloor(int floor) {
		currentFloor = floor;
		// Clearing first stops a running scroll so the new target wins. Example: level 3 shows
		// floors[2] at y -410 - 2 * 387 = -1184.
		moveGroup.clearActions();
		moveGroup.addAction(Actions.moveTo(0, floor == 0 ? 0 : -410 - (floor - 1) * 387, 0.5f,
				Interpolation.sineOut));
		// The arrow hints depend on the level in view, so they refresh with every scroll.
		checkIsCurrentFloorNeedWaiter();
		checkIsCurrentFloorNeedClickMoney();
		// Hint 58 lets the player only drag upwards; reaching the roof ends that step.
		if (floor == totalFloor - 1 && user.Hint[58] && !user.Hint[59]) {
			user.Hint[59] = true;
			user.Hint[60] = true;
			ChooseFoods.hint.getHint(constantGroup, 0, 0, 0, 0, false, 21);
		}
	}

	/**
	 * @param state ShopGroup tab: 211 kitchenware, 212 coins, 213 gems
	 */
	public void showShop(int state) {
		// Added last, so the shop draws over any dialog that is already open.
		constantGroup.addActor(Shop);
		Shop.show();
		Shop.resetShop(state);
		Doodle.activity.flurryEvent_onClickShop();
	}

	/**
	 * Sets the building up for the day and plays the day banner.
	 */
	public void getOpenDay() {
		// Lets the dimmed building brighten again as updateLastOneTime runs lastOneTime back
		// toward 0.
		isCountLastOneTime = false;
		setFloorParameter();
		checkLockGroup();
		checkLockMark();
		// From waiter level 2 a floor takes orders by itself; auto-manage follows the saved
		// per-floor switch.
		for (int i = 0; i < user.AvailableFloor; i++) {
			floors[i].setAutoOrder(user.WaiterLevel[i] >= 2);
			floors[i].setAutoManage(user.isAutoManager[i]);
		}
		checkIsAuto();
		checkIsCanBuyWaiter();
		updateDayFont();
		// closeGroup.open() hid it at the end of the last day
		toCookingArean.setVisible(true);
		constantGroup.addActor(Open);
		Open.openDay();
	}

	public void loadFlashes(int floor) {
		floors[floor].addFlashes();
	}

	/**
	 * Opens the floors that have stocked dishes (on a critic day the critic's floor). The first
	 * customer walks in on the street of the lowest of them; the floors start getting customers
	 * when it has gone (setRandomPlayInAvailableFloor).
	 */
	public void StartCommingCustomer() {
		// Runs from the top floor down, so the last stocked floor found, the lowest, becomes
		// FirstFloorToGetCustomer. Example: floors 1 and 3 stocked and 0 not gives 1.
		for (int i = user.AvailableFloor - 1; i >= 0; i--) {
			user.isFloorStockFood[i] = chooseFoodsGroup.getFloorCustomerCount(i) > 0;
			if (user.isFloorStockFood[i]) {
				FirstFloorToGetCustomer = i;
			}
		}
		if (isStartGourmetEvent) {
			getFoodieFlash();
		}
		Floor.isPlayCustomerAtFirstFloor = true;
		floors[FirstFloorToGetCustomer].playCustomerAtFirstFloor();
		checkWhichFloorClose();
		// The menu board goes away and dragging turns on for the rest of the day.
		chooseFoodButton.setVisible(false);
		isDrag = true;
	}

	/**
	 * Only floors stocked today take customers.
	 */
	public void setRandomPlayInAvailableFloor() {
		for (int i = 0; i < user.AvailableFloor; i++) {
			floors[i].isGetCustomers = user.isFloorStockFood[i];
		}
	}

	/**
	 * The day starts with the menu board, except the first day, which the tutorial runs without
	 * stocking.
	 */
	public void checkBuyFirstFloor() {
		chooseFoodButton.setVisible(user.RestaurantHistory != 1);
	}

	/**
	 * Floors below AvailableFloor get their waiter bar, the others the lock overlay. A locked floor
	 * shows the title it requires until the title is won; then the next floor to buy gets the lock
	 * button. The training floor still needing its title gets the training button.
	 */
	public void checkLockGroup() {
		// The training button and light come off first and are re-added only on the floor that
		// qualifies, so they never appear twice.
		btn_train.remove();
		LevelTitleLight.remove();
		for (int i = 0; i < 7; i++) {
			if (i < user.AvailableFloor) {
				LockGroup[i].remove();
				font_WaiterLevel[i].setString("LV." + StringUtils.toString(user.WaiterLevel[i]));
				// addActor moves an existing child to the end, so repeated calls do not duplicate
				// the bar.
				FloorGroup.addActor(waiterGroup[i]);
				continue;
			}
			FloorGroup.addActor(LockGroup[i]);
			if (user.trainState[i] == NotNeedTrain) {
				LevelTitle[i].remove();
				LevelTitleFont[i].remove();
			} else {
				LockGroup[i].addActor(LevelTitle[i]);
				LockGroup[i].addActor(LevelTitleFont[i]);
			}
			// Only the first closed floor can be bought, and only once it needs no training.
			if (i == user.AvailableFloor && user.trainState[i] == NotNeedTrain) {
				LockGroup[i].addActor(Lock[i]);
			} else {
				Lock[i].remove();
			}
			// Example: AvailableFloor 2 and TrainFloor 2 with NeedTrain gives floor index 2 its
			// badge, light and training button but no lock.
			if (i == user.TrainFloor && user.trainState[i] == NeedTrain) {
				// both centred on the title badge, drawn at 0.7 scale
				float x = LevelTitle[i].getX() + LevelTitle[i].getWidth() * 0.35f;
				LevelTitleLight.setPosition(x - LevelTitleLight.getWidth() / 2,
						LevelTitle[i].getY() + LevelTitle[i].getHeight() * 0.35f - LevelTitleLight.getHeight() / 2);
				btn_train.setPosition(x - btn_train.getWidth() / 2, LevelTitle[i].getY() - btn_train.getHeight());
				LockGroup[i].addActorBefore(LevelTitle[i], LevelTitleLight);
				LockGroup[i].addActor(btn_train);
			}
		}
		if (user.isTraining) {
			// kept above the lock overlay it sits on
			TrainGroup.setPosition(200 + 114, floors[user.TrainFloor].getHeight() + floors[user.TrainFloor].getY() + 90);
			FloorGroup.addActor(TrainGroup);
		}
	}

	/**
	 * Floors that are open but serve no stocked dish today show the closed sign.
	 */
	public void checkWhichFloorClose() {
		for (int i = 0; i < user.AvailableFloor; i++) {
			if (user.isFloorStockFood[i]) {
				CloseFloorGroup[i].remove();
			} else {
				FloorGroup.addActor(CloseFloorGroup[i]);
			}
		}
	}

	/**
	 * Called once the new floor is paid for; UnLockFloorDialog has already stored its style.
	 */
	public void unlockFloor() {
		// The new floor's index is the old AvailableFloor, which is where UnLockFloorDialog stored
		// its style.
		user.AvailableFloor++;
		loadFlashes(user.AvailableFloor - 1);
		checkLockGroup();
	}

	/**
	 * Star bursts over the newest floor. checkIsUnlockFirstFloor() goes on from here 1.2 s later.
	 */
	public void getUnLockFloorStars() {
		// Level AvailableFloor shows the newest floor, index AvailableFloor - 1, because levels
		// count from 1.
		getFloor(user.AvailableFloor);
		Doodle.activity.playSound(Audios.getSound(Audios.UnLockFloor));
		// Each burst starts 0.07 s after the previous one, so 15 bursts spread over 0.98 s.
		for (int i = 0; i < MAX_StarsCount; i++) {
			if (stars_unlockFloor[i] == null) {
				stars_unlockFloor[i] = Restaurant.game.getMainMenuScreen().dailyBonus.new StartEffect();
			}
			constantGroup.addActor(stars_unlockFloor[i]);
			// anywhere over the floor in view, which covers x 64 to 715 and y 58 to 398
			stars_unlockFloor[i].getStarsAnimation(64 + Foods.random.nextInt(651), 58 + Foods.random.nextInt(340),
					i * 0.07f);
		}
		waitFloorTime = 0;
		isUnlockFirstFloor = true;
	}

	/**
	 * Opening the dialog during hint 61 also shows the next hint once and frees every button.
	 */
	public void getTrainDialog() {
		constantGroup.addActor(trainingDialog);
		trainingDialog.open();
		if (user.Hint[61] && !user.Hint[62]) {
			user.Hint[62] = true;
			ButtonState = -1;
			ChooseFoods.hint.getHint(constantGroup, 0, 0, 0, 0, false, 21);
		}
	}

	/**
	 * Once the day is over (getDark) the building dims over a second; when the next day opens it
	 * lights up again at the same pace.
	 */
	public void updateLastOneTime() {
		// Works only while there is distance left: rising toward 1 after getDark, falling toward 0
		// after getOpenDay. Each channel goes from 1 down to 0.5 after a second of dimming, and
		// alpha is kept so faded children stay faded.
		if (isCountLastOneTime ? lastOneTime < 1 : lastOneTime > 0) {
			lastOneTime = MathUtils.clamp(lastOneTime + (isCountLastOneTime ? 1 : -1) * Gdx.graphics.getDeltaTime(), 0, 1);
			for (Actor actor : BGGroup.getChildren()) {
				actor.setColor(1 - lastOneTime / 2, 1 - lastOneTime / 2, 1 - lastOneTime / 2, actor.getColor().a);
			}
		}
	}

	/**
	 * The last customer has paid: buttons stay locked until closeGroup shows its summary.
	 */
	public void getDark() {
		ButtonState = 0;
		isCountLastOneTime = true;
	}

	/**
	 * The day number is centred in the 53 px board, then shrunk by 0.05 and lowered 2 px per step
	 * until it fits; the customers line must fit in 50 px. The scale is reset first, so each call
	 * starts from full size.
	 */
	public void updateDayFont() {
		carte_font_day_num.setString(StringUtils.toString(user.RestaurantHistory));
		carte_font_day_num.setScale(0.8f);
		carte_font_day_num.setFontPosition(13 + (53 - carte_font_day_num.getFontWidth()) / 2, 343);
		while (carte_font_day_num.getFontWidth() > 53) {
			carte_font_day_num.setScale(carte_font_day_num.getScaleX() - 0.05f);
			carte_font_day_num.setFontPosition(13 + (53 - carte_font_day_num.getFontWidth()) / 2, carte_font_day_num.y - 2);
		}
		carte_font_customers.setString(StringUtils.toString(user.day.getTotalDoneCustomersCount()) + "/"
				+ StringUtils.toString(user.day.totalCustomers));
		carte_font_customers.setScale(0.7f);
		carte_font_customers.setFontPosition(13 + (53 - carte_font_customers.getFontWidth()) / 2, 325);
		while (carte_font_customers.getFontWidth() > 50) {
			carte_font_customers.setScale(carte_font_customers.getScaleX() - 0.05f);
			carte_font_customers.setFontPosition(13 + (53 - carte_font_customers.getFontWidth()) / 2, carte_font_customers.y - 2);
		}
	}

	/**
	 * The kitchen's waiter mark stays while any floor has a call bubble up.
	 */
	public void checkIsNeedWaiter() {
		boolean isNeed = false;
		for (int i = 0; i < user.AvailableFloor; i++) {
			// Short-circuits once true, so later floors are not asked.
			isNeed = isNeed || floors[i].isNeedWaiter();
		}
		Restaurant.game.getCookingAreaScreen().ExclamationMark_Waiter.setVisible(isNeed);
	}

	/**
	 * Arrows at the top or bottom of the screen point to floors above or below the one in view
	 * (index currentFloor - 1) whose customers call a waiter.
	 */
	public void checkIsCurrentFloorNeedWaiter() {
		NeedWaiterUp.remove();
		NeedWaiterDown.remove();
		for (int i = 0; i < user.AvailableFloor; i++) {
			if (floors[i].isNeedWaiter()) {
				// floors[i] is above the view when i >= currentFloor and below it when i <
				// currentFloor - 1; index currentFloor - 1 is the floor in view. Example: at level
				// 3, a call on floors[4] lights the up arrow and one on floors[0] the down arrow.
				if (i >= currentFloor) {
					constantGroup.addActor(NeedWaiterUp);
				} else if (i < currentFloor - 1) {
					constantGroup.addActor(NeedWaiterDown);
				}
			}
		}
	}

	/**
	 * The same arrows for floors with money left on a desk.
	 */
	public void checkIsCurrentFloorNeedClickMoney() {
		NeedClickMoneyUp.remove();
		NeedClickMoneyDown.remove();
		for (int i = 0; i < user.AvailableFloor; i++) {
			if (floors[i].isNeedShowMoney()) {
				if (i >= currentFloor) {
					constantGroup.addActor(NeedClickMoneyUp);
				} else if (i < currentFloor - 1) {
					constantGroup.addActor(NeedClickMoneyDown);
				}
			}
		}
	}

	/**
	 * Shows the kitchen's money mark while any open floor has money waiting.
	 */
	public void checkIsShowExclamationMark_Money() {
		boolean isNeed = false;
		for (int i = 0; i < user.AvailableFloor; i++) {
			isNeed = isNeed || floors[i].isNeedShowMoney();
		}
		Restaurant.game.getCookingAreaScreen().ExclamationMark_Money.setVisible(isNeed);
	}

	/**
	 * Orders from the floors go to the kitchen screen's order list.
	 */
	public void addOrder(int floor_num, int seat, boolean isAutoManage) {
		Restaurant.game.getCookingAreaScreen().orderList.addOrder(floor_num, seat, isAutoManage);
	}

	/**
	 * Empties the floors and leaves the pause stage.
	 */
	public void Clear() {
		for (int i = 0; i < user.AvailableFloor; i++) {
			floors[i].Clear();
		}
		// The Floor class's street-customer flag goes back off, so StartCommingCustomer must set
		// it again next day.
		Floor.isPlayCustomerAtFirstFloor = false;
		visibleStages.removeValue(pauseStage, false);
		isPaused = false;
		ExclamationMark.setVisible(false);
	}

	/**
	 * Syncs each open floor's auto badge with the saved flag; floors not yet open are left as they
	 * are.
	 */
	public void checkIsAuto() {
		for (int i = 0; i < user.AvailableFloor; i++) {
			if (user.isAutoManager[i]) {
				waiterGroup[i].addActor(AutoImage[i]);
			} else {
				AutoImage[i].remove();
			}
		}
	}

	// 星星粒子特效，楼层在最底部且点菜按钮可见时播放
	public class Particle extends Actor {
		private ParticleEffect starParticle = new ParticleEffect();

		public Particle() {
			starParticle.load(Gdx.files.internal("particle/stars.p"),
					Gdx.files.internal("particle/"));
			// The emitter sits at (105, 60) in stage coordinates, next to the choose-food button
			// at street level.
			starParticle.setPosition(105.0F, 60.0F);
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			if (!chooseFoodButton.isVisible())
				return;
			// Resetting while scrolled away makes the effect start fresh on return; when it
			// completes it restarts at once, so it loops.
			if (moveGroup.getY() == 0) {
				starParticle.draw(batch, Gdx.graphics.getDeltaTime());
				if (starParticle.isComplete()) {
					starParticle.reset();
				}
			} else {
				starParticle.reset();
			}

		}
	}

	/**
	 * Vertical drag on the building. dragStart records the start, drag moves moveGroup directly
	 * and logs the last eight moves in ring buffers, and dragStop picks the level: a drag over 170
	 * px, or over 30 px at more than 480 px/s, moves one level; anything else snaps back.
	 */
	private class Dragger extends DragListener {

		private float startStageY;
		private float startOffset;
		private float offset;
		private float tempY;

		/**
		 * Next slot in the eight-entry ring buffers.
		 */
		private int index;
		// 记录每次移动的y坐标
		private final float deltaY[] = new float[8];
		// 记录每次移动是的时间
		private final long deltaTime[] = new long[8];

		// 上次移动的y坐标
		private float lastStageY;
		// 最后一次移动是的时间
		private long lastTime;

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// A touch that starts on a button is left to that button, so tapping never scrolls.
			if ((event.getTarget() instanceof Buttons)) {
				return false;
			}
			if (!isDrag) {
				return false;
			}

			if (super.touchDown(event, x, y, pointer, button)) {

				// moveGroup's y when the finger went down; drag offsets are added to it.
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

			// super.touchUp has already run dragStop if a drag happened, so currentFloor is up to
			// date; this re-aims at it, which for a plain tap re-centres the view.
			getFloor(currentFloor);
		}

		@Override
		public void dragStart(InputEvent event, float x, float y, int pointer) {

			// Clears the ring buffers so speed() only sees this drag.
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

		@Override
		public void drag(InputEvent event, float x, float y, int pointer) {
			float stageY = event.getStageY();
			// A positive offset means the finger moved up, lifting moveGroup toward lower floors;
			// negative lowers it toward the roof.
			float offset = startOffset + (stageY - startStageY);
			// 最高层不能再向上拖动；引导未完成时不能向下拖动
			if (currentFloor == 8 && offset < 0) {

			}

			else if (user.Hint[58] && !user.Hint[59] && offset > 0) {

			} else {

				// moveGroup never rises above 0, the street view, but the offset is still
				// recorded.
				if (tempY + offset <= 0) {
					moveGroup.setPosition(moveGroup.getX(), tempY + offset);
				}
				this.offset = offset;

				// Distance and time of this move go into the slot at index, overwriting the oldest
				// entry after eight moves.
				deltaY[index] = stageY - lastStageY;
				lastStageY = stageY;
				long now = System.currentTimeMillis();
				deltaTime[index] = now - lastTime;
				lastTime = now;
				index = (index + 1) % deltaY.length;

			}
		}

		@Override
		public void dragStop(InputEvent event, float x, float y, int pointer) {

			// Finger moved up: one level down unless already on the street. Example: offset 90 px,
			// with eight moves totalling 150 px in 250 ms, gives 600 px/s, over 480, so it changes
			// level.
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

				// Finger moved down: one level up, capped at totalFloor - 1.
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
		 * Average speed over the buffered moves in px per second: total distance divided by total
		 * milliseconds / 1000, or 0 when no time passed. Any exception is logged and gives 100.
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
	 * Warning that a customer left because a dish was not stocked. It borrows a pooled mask and
	 * background when it opens and hands them back after fading out.
	 */
	public class NoStockUpFoodDialog extends DialogGroup implements EventListener {
		public static final int BACK = 6823;

		private SimpleImage Mask;

		private RectBG rectBG;
		private Buttons btn_back;
		private Group foodImage;
		private Font font_1;
		private Font font_2;
		private Font[] font_FoodName;

		/**
		 * Set by back(). draw tears the dialog down only when this is true and alpha has reached
		 * 0.
		 */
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
			// Mask at child 0 and background at child 1 keep both behind the dialog's own content.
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
			// Drops the previous food image, so each call shows exactly one.
			if (foodImage != null) {
				foodImage.remove();
				foodImage.clear();
				foodImage = null;
			}
			foodImage = Foods.getImage(index_image, include);
			foodImage.setScale(1.2f);
			// Centred on x 400 using the scaled width.
			foodImage.setPosition(400 - foodImage.getWidth() * foodImage.getScaleX() / 2, 133);
			this.addActor(foodImage);

			font_FoodName[0].setString(Foods.foodsName[index_name][0]);
			font_FoodName[1].setString(Foods.foodsName[index_name][1]);

			// A one-line name is centred at y 92; a two-line name uses 118 and 95.
			if (font_FoodName[1].getString() == " ") {
				font_FoodName[1].remove();
				font_FoodName[0].setFontPosition(400 - font_FoodName[0].getFontWidth() / 2, 92);
			} else {
				this.addActor(font_FoodName[1]);
				font_FoodName[0].setFontPosition(400 - font_FoodName[0].getFontWidth() / 2, 118);
				font_FoodName[1].setFontPosition(400 - font_FoodName[1].getFontWidth() / 2, 95);
			}
		}

		/**
		 * Consumes every event that reaches the dialog, so nothing behind it reacts, though it
		 * returns false.
		 */
		@Override
		public boolean handle(Event event) {

			if (event instanceof ClickEvent && event.getTarget() instanceof Buttons) {
				Buttons button = (Buttons) event.getTarget();

				if (button.id == btn_back.id) {
					back();
				}
			}
			event.stop();
			return false;
		}

		public void back() {
			isRemove = true;
			close();
		}

		/**
		 * Once faded to alpha 0 after back(), returns the mask and background to the pool, drops
		 * the food image and leaves; the pause check then resumes play if no other dialog is open.
		 */
		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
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

	/**
	 * Dialog for upgrading the waiter of floor floor_num. Its three cards buy levels 2, 3 and 4 in
	 * turn, and all of them read and write user data at index floor_num.
	 *
	 * Dialog for one floor's waiter. It shows the three level-up slots, the snow waiter purchase
	 * and, at level 4, the auto-manage toggle.
	 */
	public class BuyWaiterDialog extends DialogGroup implements EventListener {

		/**
		 * Ids local to this dialog's handler; the constructor builds the matching buttons with the
		 * same literals 6893 to 6895.
		 */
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
		/**
		 * One click listener shared by the three upgrade cards. update() strips it from bought
		 * cards and re-adds it to the active one.
		 */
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

		/**
		 * Set by update(); every card, the switch and the snow-waiter purchase act on this floor.
		 */
		public int floor_num;

		private Buttons ChangeClothe;

		private SimpleImage increaseXP;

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
			// The blink delay above is drawn once at construction, so this dialog keeps the same
			// interval, between 1.0 and 1.8 s.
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
				LevelBG[i].setPosition(i * 142 + 308, 104);
				addActor(LevelBG[i]);
				LevelBG_Gray[i] = new SimpleImage(Assets.shopchoosewaiter(),
						"uw14");
				LevelBG_Gray[i].setPosition(i * 142 + 308, 104);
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
				// Origin near the card's centre, so the pulse grows it in place.
				ClickGroup[i].setOrigin(68, 66);
				ClickUpgrate[i] = new SimpleImage(Assets.shopchoosewaiter(),
						"uw3");
				ClickUpgrate[i].setPosition(2, 50);
				ClickGroup[i].addActor(ClickUpgrate[i]);
				// Cards 0 and 1 are priced in coins and card 2 in diamonds, matching the cost
				// columns.
				if (i != 2)
					ClickDiamond[i] = new SimpleImage(Assets.constant(), "c");
				else
					ClickDiamond[i] = new SimpleImage(Assets.constant(), "d");
				ClickDiamond[i].setScale(0.8f);
				ClickDiamond[i].setPosition(95, 40);
				ClickGroup[i].addActor(ClickDiamond[i]);
				Click_Font_Diamond[i] = new Font(" ");
				Click_Font_Diamond[i].setScale(0.8f);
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
			// Gray icons are sized to 80% of the live icon, the same scale the live icon is drawn
			// at.
			coin_gray.setBounds(95, 40,
					(ClickDiamond[1].getWidth() * 0.8f), (ClickDiamond[1]
							.getHeight() * 0.8f));
			diamond_gray.setPosition(95, 40);
			ClickGroup_Gray[2].addActor(diamond_gray);
			diamond_gray.setBounds(95, 40,
					(ClickDiamond[2].getWidth() * 0.8f), (ClickDiamond[2]
							.getHeight() * 0.8f));
			// Card 0 is gray only below level 1, so only cards 1 and 2 get gray upgrade labels.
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
					// The current level L picks card L - 1 and cost column L - 1. If the user
					// cannot pay, the shop opens on coins (0xd4 = 212) for L of 1 or 2, or on
					// diamonds (0xd5 = 213) for L of 3. Example: floor 2 at level 2 with 3000
					// coins needs 4000, so the coin shop opens.
					if (user.WaiterLevel[floor_num] == 1
							&& user.Coins < WaiterLevelUpCost[floor_num][0]) {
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
								// Paid path: sparks fly, the card stops pulsing, a light sweeps up
								// the card and its level image fades back in. All of this is
								// indexed by the old level, before it rises.
								getFragment(
										constantGroup,
										40,
										LevelBG[(user.WaiterLevel[floor_num] - 1)]
												.getX() + 60, 350);
								ClickGroup[(user.WaiterLevel[floor_num] - 1)]
										.setScale(1.0f);
								ClickGroup[(user.WaiterLevel[floor_num] - 1)]
										.clearActions();
								Doodle.activity.playSound(Audios.getSound(Audios.NewTitle));
								addActor(Light[(user.WaiterLevel[floor_num] - 1)]);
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
								LevelImage[(user.WaiterLevel[floor_num] - 1)]
										.addAction(Actions.alpha(0.0f));
								LevelImage[(user.WaiterLevel[floor_num] - 1)]
										.addAction(Actions.delay(0.2f,
												Actions.alpha(1.0f)));
								// The level rises before the charge, so the branches below read
								// the new level: 2 charges column 0, 3 charges column 1 and adds a
								// waiter, and 4 charges diamonds and turns on auto-manage.
								user.WaiterLevel[floor_num]++;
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
									user.waiter_num[floor_num]++;
									floors[floor_num].setAutoOrder(true);
									floors[floor_num].setAutoManage(false);
									user.Coins -= WaiterLevelUpCost[floor_num][1];
								} else if (user.WaiterLevel[floor_num] == 4) {
									floors[floor_num].setAutoOrder(true);
									floors[floor_num].setAutoManage(true);
									user.Diamonds -= WaiterLevelUpCost[floor_num][2];
									user.isAutoManager[floor_num] = true;
								}
								// Redraws the cards, updates the floor's LV text, pulses the next
								// card if it is affordable, and saves.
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
			on_offGroup.setPosition(ClickGroup[2].getX(), ClickGroup[2].getY());
			// Level-4 switch: flips the floor's auto-manage and the saved flag, and swaps the on
			// and off art.
			on_offGroup.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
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

        /**
         * Picks the plain or snow waiter panel from the saved purchase flag, borrows the pooled
         * mask and background, fills card prices from the floor's row, opens, then refreshes the
         * cards through update. Pulses are cleared before checkIsCanLevelUp, so only the
         * affordable card pulses.
         */
        public void open(int floor_num) {
            waiter.remove();
            SnowWaiter.remove();
            hasGet.remove();
            btn_buySnowWaiter.remove();
            increaseXP.remove();
            on_offGroup.remove();

            // Not yet bought: plain waiter with the dress-up button. Bought: snow waiter with its
            // increaseXP image and no dress-up.
            if (!user.isGetSnowWaiter[floor_num]) {
                addActor(waiter);
                Eyes.setPosition(155, 244);
                addActor(hasGet);
                waiterFont.setString("HAPPY WAITER");
                waiterFont.setFontPosition((176 - waiterFont.getFontWidth()) / 2 + 93, waiterMask.getY() +
                        35);
                addActor(ChangeClothe);
            } else {
                addActor(SnowWaiter);
                Eyes.setPosition(155, 236);
                addActor(increaseXP);
                addActor(hasGet);
                waiterFont.setString("SNOW  QUEEN");
                waiterFont.setFontPosition((176 - waiterFont.getFontWidth()) / 2 + 93, waiterMask.getY() +
                        35);
                ChangeClothe.remove();
            }

            Mask = getMask(0.6f);
            addActorAt(0, Mask);

            rectBG = getRect(703, 423);
            rectBG.setPosition(47, 10);
            addActorAt(1, rectBG);

            for (int i = 0; i < 3; i++) {
                // Prices are right-aligned to the left edge of their icon.
                Click_Font_Diamond[i].setString(StringUtils.toString(WaiterLevelUpCost[floor_num][i]));
                Click_Font_Diamond[i].setFontPosition(ClickDiamond[i].getX() - Click_Font_Diamond[i].getFontWidth(), 68);
            }

            open();

            update(floor_num);

            checkIsNeedPause();
            for (int i = 0; i < 3; i++) {
                ClickGroup[i].clearActions();
                ClickGroup[i].setScale(1);
            }

            checkIsCanLevelUp();
        }

        /**
         * Only the card for the current level can pulse, and only when it is affordable; nothing
         * pulses at level 4.
         */
        public void checkIsCanLevelUp() {
            if (user.WaiterLevel[floor_num] != 4) {
                if (user.WaiterLevel[floor_num] == 1 && user.Coins >= WaiterLevelUpCost[floor_num][0]) {
                    ClickGroup[0].addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1, 1, 0.3f, Interpolation.sineOut),
                            Actions.scaleTo(1.1f, 1.1f, 0.3f, Interpolation.sineIn))));
                } else if (user.WaiterLevel[floor_num] == 2 && user.Coins >= WaiterLevelUpCost[floor_num][1]) {
                    ClickGroup[1].addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1, 1, 0.3f, Interpolation.sineOut),
                            Actions.scaleTo(1.1f, 1.1f, 0.3f, Interpolation.sineIn))));
                } else if (user.WaiterLevel[floor_num] == 3 && user.Diamonds >= WaiterLevelUpCost[floor_num][2]) {
                    ClickGroup[2].addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1, 1, 0.3f, Interpolation.sineOut),
                            Actions.scaleTo(1.1f, 1.1f, 0.3f, Interpolation.sineIn))));
                }
            }
        }

        /**
         * Card i is bought when i < L - 1, active when i = L - 1 and gray above that. Example: L =
         * 3 leaves cards 0 and 1 bought and card 2 active. At level 4 card 2 is replaced by the
         * auto-manage switch, showing the floor's current state.
         */
        public void update(int floor_num) {

            this.floor_num = floor_num;
            //管理员等级
            for (int i = 0; i < 3; i++) {
                if (i < user.WaiterLevel[floor_num] - 1) {
                    ClickGroup_Gray[i].remove();
                    addActor(ClickGroup[i]);

                    LevelBG_Gray[i].remove();
                    addActor(LevelImage[i]);

                    // Bought cards lose the click listener, so they cannot be paid for twice.
                    ClickGroup[i].clearListeners();
                    ClickUpgrate[i].remove();
                    ClickDiamond[i].remove();
                    Click_Font_Diamond[i].remove();
                    ClickGroup[i].addActor(ClickHasGet[i]);

                    font_LevelTitle[i].setColor(254, 255, 68);
                    font_Describe[i].setColor(154, 74, 59);
                } else {
                    if (i > user.WaiterLevel[floor_num] - 1) {
                        ClickGroup[i].remove();
                        addActor(ClickGroup_Gray[i]);

                        Click_Font_Diamond[i].setColor(89, 89, 89);
                        ClickGroup_Gray[i].addActor(Click_Font_Diamond[i]);

                        // The gray background is placed just above the normal one.
                        addActorAfter(LevelBG[i], LevelBG_Gray[i]);
                    } else {
                        ClickGroup_Gray[i].remove();
                        addActor(ClickGroup[i]);

                        ClickGroup[i].addListener(listener);
                        ClickGroup[i].addActor(ClickUpgrate[i]);
                        ClickGroup[i].addActor(ClickDiamond[i]);
                        ClickGroup[i].addActor(Click_Font_Diamond[i]);
                        Click_Font_Diamond[i].setColor(87, 14, 0);

                        ClickHasGet[i].remove();

                        LevelBG_Gray[i].remove();
                    }

                    LevelImage[i].remove();
                    addActor(LevelImage_Gray[i]);

                    font_LevelTitle[i].setColor(253, 253, 253);
                    font_Describe[i].setColor(89, 89, 89);
                }
            }

            if (user.WaiterLevel[floor_num] == 4) {
                ClickGroup_Gray[2].remove();
                ClickGroup[2].remove();
                LevelImage[2].remove();
                LevelImage_Gray[2].remove();

                addActor(on_offGroup);

                if (floors[floor_num].isAutoManange) {
                    on_offGroup.addActor(on_bg);
                    on_offGroup.addActor(on_image);
                    off_bg.remove();
                    off_image.remove();

                    addActor(auto_image);
                    auto_gray_image.remove();
                } else {
                    on_offGroup.addActor(off_bg);
                    on_offGroup.addActor(off_image);
                    on_bg.remove();
                    on_image.remove();

                    auto_image.remove();
                    addActor(auto_gray_image);
                }

            } else {
                on_offGroup.remove();
                auto_image.remove();
                auto_gray_image.remove();
            }
        }

        /**
         * Handles the dialog's three plain buttons; every event is consumed, though false is
         * returned.
         */
        public boolean handle(Event event) {
            if (event instanceof ClickEvent) {
                if (event.getTarget() instanceof Buttons) {
                    Buttons button = (Buttons) event.getTarget();

                    switch (button.id) {

                        case 6893:

                            // The snow waiter costs 35 diamonds on this floor; for floor 0 the
                            // main menu's getLimited is called as well.
                            if (user.Diamonds >= 35) {
                                user.Diamonds -= 35;
                                user.isGetSnowWaiter[floor_num] = true;
                                floors[floor_num].toSnowWaiter();
                                btn_buySnowWaiter.remove();
                                addActor(hasGet);

                                Doodle.activity.flurryEvent_onBuySnowWaiter(floor_num);

                                if (floor_num == 0) {
                                    Restaurant.game.getMainMenuScreen().getLimited();
                                }

                                ChangeClothe.remove();
                            } else {
                                showShop(213);
                            }
                            break;

                        case 6894:
                            back();
                            break;

                        case 6895:
                            // Dress-up previews the snow waiter, with the buy button or the
                            // has-got badge depending on the purchase; pressing again returns to
                            // the plain waiter.
                            if (waiter.getParent() != null) {
                                waiter.remove();
                                addActor(SnowWaiter);
                                addActor(Eyes);
                                Eyes.setPosition(155, 236);
                                addActor(increaseXP);
                                if (!user.isGetSnowWaiter[floor_num]) {
                                    hasGet.remove();
                                    addActor(btn_buySnowWaiter);
                                } else {
                                    btn_buySnowWaiter.remove();
                                    addActor(hasGet);
                                }
                                waiterFont.setString("SNOW  QUEEN");
                                waiterFont.setFontPosition((176 - waiterFont.getFontWidth()) / 2 + 93, waiterMask.getY() +
                                        35);
                            } else {
                                waiterFont.setString("HAPPY WAITER");
                                waiterFont.setFontPosition((176 - waiterFont.getFontWidth()) / 2 + 93, waiterMask.getY() +
                                        35);
                                SnowWaiter.remove();
                                addActor(waiter);
                                addActor(Eyes);
                                Eyes.setPosition(155, 244);
                                btn_buySnowWaiter.remove();
                                increaseXP.remove();
                                addActor(hasGet);
                            }
                            break;
                    }
                }
            }
            event.stop();
            return false;
        }

        public void back() {
            close();
        }

        /**
         * After the fade-out it returns the pooled parts and leaves, then refreshes the pause
         * state, the floor bars' pulses and the auto badges to match any changes made here.
         */
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);

            if (getColor().a == 0) {
                Mask.remove();
                rectBG.remove();
                remove();
                checkIsNeedPause();
                checkIsCanBuyWaiter();
                checkIsAuto();
            }
        }

	}

    /**
     * Two-frame flying figure. draw swaps the frames every 0.1 s of draw time, so it only animates
     * while drawn.
     */
    public class SuperManGroup extends Group {
        private SimpleImage supermanImage1 = new SimpleImage(Assets.floor(), "s1");
        private SimpleImage supermanImage2;
        private float time;

        public SuperManGroup() {
            this.addActor(supermanImage1);
            supermanImage2 = new SimpleImage(Assets.floor(), "s2");
            this.addActor(supermanImage2);

            supermanImage2.setVisible(false);
            time = 0;
            this.addListener(new InputListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // The coin reward is paid only on the first touch while the flag is set. Later
                    // touches only play SuperManDontTouchMe.
                    if (user.day.isFirstTouchSuperMan) {
                        if (Gdx.app.getType() == Application.ApplicationType.Android)
                            Doodle.activity.playSound(Audios.getSound(Foods.random.nextInt(3) + Audios.SuperManHello));

                        user.day.isFirstTouchSuperMan = false;
                        constantGroup.addActor(coinAnimations[0]);
                        coinAnimations[0].showAnimation(supermanImage2.getStageX(supermanImage2), supermanImage2.getStageY(supermanImage2));
                        // Reward of 10 to 50 coins in steps of 10.
                        int tem = Foods.random.nextInt(5) * 10;
                        user.Coins += tem + 10;
                    } else {
                        if (Gdx.app.getType() == Application.ApplicationType.Android)
                            Doodle.activity.playSound(Audios.getSound(Audios.SuperManDontTouchMe));
                    }
                    return true;
                }
            });
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);

            time += Gdx.graphics.getDeltaTime();
            if (time > 0.1f) {
                if (supermanImage2.isVisible()) {
                    supermanImage2.setVisible(false);
                    supermanImage1.setVisible(true);
                } else {
                    supermanImage1.setVisible(false);
                    supermanImage2.setVisible(true);
                }
                time = 0;
            }
        }
    }

    /**
     * Chooses one of seven styles. A touch inside the panel selects a row that is not yet owned,
     * setting UnlockState to 11 + row; OK passes the choice to UnLockFloorDialog and cancel goes
     * back.
     */
    public class ChooseFloorStyle extends DialogGroup implements EventListener {
        private SimpleImage Mask;
        private RectBG rectBG;
        private Group NotBGGroup;
        private Font title;
        private SimpleImage Light;
        private SimpleImage[] Line;
        private SimpleImage[] haveGet;
        private Font[] StyleFont;
        private Font[] CoinFont;
        private SimpleImage[] coin;
        private SimpleImage[] diamond;
        private Font[] DiamondFont;
        private Buttons Ok;
        private Buttons Cancel;
        /**
         * Selected style as 11 + row, the same numbering saved in user.AvailableFLoorName.
         */
        public int UnlockState;
        /**
         * Style index checkLockMark uses to test whether any floor is affordable; the constructor
         * sets it to 1.
         */
        public int MinCost;
        public final int OKID = 4568;
        public final int CANCELID = 4567;

        public ChooseFloorStyle() {
            setOrigin(400f, 240);
            addListener(this);
            NotBGGroup = new Group();
            title = new Font("Select the type of restaurant:", 215, 462);
            title.setScale(0.8f);
            title.setColor(255, 247, 223);
            NotBGGroup.addActor(title);

            Light = new SimpleImage(Assets.constant(), "lig");
            Light.setPosition(230, 338);
            NotBGGroup.addActor(Light);
            Line = new SimpleImage[7];
            haveGet = new SimpleImage[7];
            StyleFont = new Font[7];
            CoinFont = new Font[7];
            coin = new SimpleImage[7];
            diamond = new SimpleImage[7];
            DiamondFont = new Font[7];
            for (int i = 0; i < 7; i++) {
                Line[i] = new SimpleImage(Assets.shopchoosewaiter(), "l");
                Line[i].setRotation(270);
                // Row i's divider sits at y 390 - i * 45, so rows are 45 px apart.
                Line[i].setPosition(202, 390 - i * 45);
                NotBGGroup.addActor(Line[i]);
                haveGet[i] = new SimpleImage(Assets.uncompress(), "d3");
                haveGet[i].setPosition(537, 370 - i * 45);
                haveGet[i].setVisible(false);
                StyleFont[i] = new Font(StyleStr[i]);
                StyleFont[i].setScale(0.8f);
                StyleFont[i].setFontPosition(226, 415 - i * 45);
                StyleFont[i].setColor(115, 64, 33);
                NotBGGroup.addActor(StyleFont[i]);
                CoinFont[i] = new Font(StringUtils.toString(FloorCostOfCoin[i]));
                CoinFont[i].setScale(0.8f);
                // Coin prices are right-aligned to x 480 and diamond prices to x 555.
                CoinFont[i].setFontPosition(540 - CoinFont[i].getFontWidth() - 60, 415 - i * 45);
                CoinFont[i].setColor(115, 64, 33);
                DiamondFont[i] = new Font(StringUtils.toString(FloorCostOfDiamond[i]));
                DiamondFont[i].setScale(0.8f);
                DiamondFont[i].setFontPosition(540 - DiamondFont[i].getFontWidth() + 15, 415 - i * 45);
                DiamondFont[i].setColor(115, 64, 33);

                coin[i] = new SimpleImage(Assets.constant(), "c");
                coin[i].setScale(0.6f);
                coin[i].setPosition(485, 395 - i * 45);
                diamond[i] = new SimpleImage(Assets.uncompress(), "d");
                diamond[i].setScale(0.6f);
                diamond[i].setPosition(560, 393 - i * 45);
            }
            for (int i = 0; i < 7; i++) {
                NotBGGroup.addActor(haveGet[i]);
            }
            Ok = new Buttons(Assets.constant(), "ok", OKID);
            Ok.setPosition(419, 19);
            NotBGGroup.addActor(Ok);
            Cancel = new Buttons(Assets.constant(), "can", CANCELID);
            Cancel.setPosition(233, 19);
            NotBGGroup.addActor(Cancel);
            UnlockState = 0;
            // The whole panel is drawn at 0.9 scale, offset to (30, 15).
            NotBGGroup.setScale(0.9f);
            NotBGGroup.setPosition(30, 15);
            addActor(NotBGGroup);
            MinCost = 1;
        }

        /**
         * The background goes into NotBGGroup at index 0 so it scales with the panel. reset then
         * marks owned styles and the default choice.
         */
        public void open() {
            Mask = getMask(0.6f);
            addActorAt(0, Mask);
            rectBG = getRect(411, 428);
            rectBG.setPosition(194, 8);
            NotBGGroup.addActorAt(0, rectBG);
            super.open();
            Cancel.init();
            Ok.init();
            reset();
            checkIsNeedPause();
        }

        @Override
        public boolean handle(Event event) {
            if (event instanceof ClickEvent && event.getTarget() instanceof Buttons) {
                Buttons bt = ((Buttons) event.getTarget());
                if (bt.id == OKID) {
                    // The unlock dialog goes below the coin counter. setText reads UnlockState, so
                    // it must run after the selection.
                    constantGroup.addActorBefore(coinGroup, unlockFloorDialog);
                    unlockFloorDialog.open();
                    unlockFloorDialog.setText();
                    close();
                } else {
                    back();
                }
                event.stop();
                return true;
            }
            if (event instanceof InputEvent) {
                InputEvent ie = (InputEvent) event;
                // Only touch-down picks a row. Row 0 is hit at or above Line[0] - 10, row i + 1
                // between Line[i + 1] - 10 and Line[i] - 10, and owned rows are skipped. Example:
                // stage y 340 is below 380 and at least 335, so row 1, FRENCH, UnlockState 12.
                if (ie.getType() == InputEvent.Type.touchDown) {
                    if (ie.getStageX() >= rectBG.getX() && ie.getStageX() <= rectBG.getX() + 411) {
                        if (ie.getStageY() >= Line[0].getY() - 10 && !haveGet[0].isVisible()) {
                            Light.setVisible(true);
                            Light.setY(Line[0].getY() - 5);
                            UnlockState = 11;
                        } else {
                            for (int i = 0; i < 6; i++) {
                                if (ie.getStageY() < Line[i].getY() - 10 && ie.getStageY() >= Line[i + 1].getY() - 10
                                        && !haveGet[i + 1].isVisible()) {
                                    Light.setVisible(true);
                                    Light.setY(Line[i + 1].getY() - 5);
                                    UnlockState = i + 12;
                                    break;
                                }
                            }
                        }
                    }
                    event.stop();
                    return true;
                }
            }
            event.stop();
            return false;
        }

        /**
         * Closing after hint 52 shows hint 53 or 54 once, depending on whether style 1 is
         * affordable.
         */
        public void back() {
            close();
            if (!user.Hint[53] && user.Hint[52]) {
                user.Hint[53] = true;
                if (user.Coins >= FloorCostOfCoin[1] && user.Diamonds >= FloorCostOfDiamond[1]) {
                    ChooseFoods.hint.getHint(constantGroup, 0, 0, 0, 0, false, 53);
                } else {
                    ChooseFoods.hint.getHint(constantGroup, 0, 0, 0, 0, false, 54);
                }
            }
        }

        /**
         * Restores every row, then greys out the owned ones by their saved names; name 13, for
         * example, hides row 2's prices and shows its check. The first unowned row from 1 to 6
         * becomes the default; row 0 is never preselected.
         */
        public void reset() {

            for (int i = 0; i < 7; i++) {
                NotBGGroup.addActor(CoinFont[i]);
                NotBGGroup.addActor(coin[i]);
                NotBGGroup.addActor(DiamondFont[i]);
                NotBGGroup.addActor(diamond[i]);
                haveGet[i].setVisible(false);
                StyleFont[i].setColor(115, 64, 33);
            }
            for (int i = 0; i < 7; i++) {
                if (i < user.AvailableFloor) {
                    haveGet[((user.AvailableFLoorName[i]) - 11)].setVisible(true);
                    StyleFont[((user.AvailableFLoorName[i])) - 11].setColor(240, 155, 14);
                    CoinFont[((user.AvailableFLoorName[i])) - 11].remove();
                    coin[((user.AvailableFLoorName[i])) - 11].remove();
                    DiamondFont[((user.AvailableFLoorName[i])) - 11].remove();
                    diamond[((user.AvailableFLoorName[i])) - 11].remove();
                    haveGet[((user.AvailableFLoorName[i]) - 11)].setVisible(true);
                }
            }
            for (int i = 0; i < 6; i++) {
                if (!haveGet[(i + 12) - 11].isVisible()) {
                    Light.setY(Line[i + 1 - 1].getY() - 52);
                    UnlockState = i + 12;
                    break;
                }
            }
        }

        /**
         * NotBGGroup is a separate group, so its alpha is copied from the dialog's every frame to
         * fade with it.
         */
        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            NotBGGroup.setColor(NotBGGroup.getColor().r, NotBGGroup.getColor().g, NotBGGroup.getColor().b,
                    this.getColor().a);
            if (getColor().a == 0) {
                Mask.remove();
                rectBG.remove();
                remove();
                checkIsNeedPause();
            }
        }
    }



 /**
  * Offers training for diamonds toward the title needed by user.TrainFloor. open works out the
  * time and price; Yes charges them through trainAtFloor.
  */
 public class TrainingSchoolDialog extends DialogGroup implements
        EventListener {
        public int floor_num;
        private SimpleImage mask;
        private RectBG rectBG;
        private Font Title;
        private RectBG textBG;
        private SimpleImage house;
        private SimpleImage arrow;
        private SimpleImage LevelTitle;
        private Font font_time;
        private Font font_cost;
        private Font font_text;
        private Buttons btn_Yes;
        private Buttons btn_No;
        private SimpleImage Diamond;
        /**
         * Diamond price set by open and read by trainAtFloor.
         */
        private int cost;
        public static final int TRAINING_YES = 778;
        public static final int TRAINING_NO = 779;

        public TrainingSchoolDialog() {
            setOrigin(400, 240);
            addListener(this);

            Title = new Font("TRAINING SCHOOL");
            Title.setScale(1.3f);
            Title.setColor(255, 210, 0);
            Title.setFontPosition(400 - Title.getFontWidth() / 2f, 424);
            addActor(Title);

            textBG = new RectBG(Assets.constant().findRegion("d10"), Assets
                    .constant().findRegion("d11"), Assets.constant().findRegion(
                    "d9"), 203, 70, 12);
            textBG.setPosition(300, 210);
            addActor(textBG);

            house = new SimpleImage(Assets.floor(), "ts");
            house.setPosition(172, 212);
            addActor(house);

            arrow = new SimpleImage(Assets.constant(), "oh");
            arrow.setRotation(-90);
            arrow.setPosition(380, 330);
            arrow.addAction(Actions.forever(Actions.sequence(
                    Actions.moveTo(arrow.getX() + 20, arrow.getY(), 0.5f),
                    Actions.moveTo(arrow.getX() - 20, arrow.getY(), 0.5f))));
            addActor(arrow);

            LevelTitle = new SimpleImage(Assets.floor(), "u2");
            LevelTitle.setPosition(481, 244);
            addActor(LevelTitle);

            font_time = new Font("Time:50s");
            font_time.setScale(0.7f);
            font_time.setColor(132, 53, 25);
            font_time.setFontPosition(330, 270);
            addActor(font_time);
            font_cost = new Font("Cost:5000");
            font_cost.setScale(0.7f);
            font_cost.setColor(132, 53, 25);
            font_cost.setFontPosition(330, 240);
            addActor(font_cost);
            font_text = new Font(
                    "Wanna upgrade quicker? Take some professional trainings here, you will upgrade in a very short time!");
            font_text.setScale(0.6f);
            font_text.setColor(179, 106, 54);
            font_text.setFontPosition(233, 197);
            font_text.setFontWidth(350);
            addActor(font_text);

            btn_Yes = new Buttons(Assets.main(), "exit4", TRAINING_YES);
            btn_Yes.setPosition(418, 70);
            addActor(btn_Yes);
            btn_No = new Buttons(Assets.main(), "exit3", TRAINING_NO);
            btn_No.setPosition(236, 70);
            addActor(btn_No);
            Diamond = new SimpleImage(Assets.constant(), "d");
            Diamond.setScale(0.6f);
            addActor(Diamond);
        }

        public void open() {
            // TrainFloor is read fresh on each open, so the dialog targets the current training
            // floor.
            floor_num = user.TrainFloor;
            mask = getMask(.6f);
            addActorAt(0, mask);
            rectBG = getRect(505, 320);
            rectBG.setPosition(143, 60);

            addActorAt(1, rectBG);
            btn_No.init();
            btn_Yes.init();
            btn_Yes.setScale(0.75f);
            btn_No.setScale(0.75f);

            LevelTitle.setRegion(Assets.floor().findRegion(
                    "u" + StringUtils.toString(currentFloor)));
            // 30 s for each level still needed: level 3 toward title level 5 takes 60 s.
            user.totalTrainTime = (UserInfoScreen.LevelForUpgrade[floor_num] - user.Level) * 30;
            font_time.setString("Time:" + StringUtils.toString(user.totalTrainTime) + "s");

            // Exp still needed to reach the title level; updateTime spreads it over the training
            // time.
            user.exp_distance = getTotalExp(UserInfoScreen.LevelForUpgrade[floor_num]) - getTotalExp(user.Level) - user.Exp;
            // Price in diamonds: below level 5 it is 5 - Level, so level 3 pays 2. Levels 5 to 9
            // pay one per 300 exp needed and level 10 up one per 600, rounded down, so 299 needed
            // exp at level 6 costs 0.
            if (user.Level < 5) {
                cost = 5 - user.Level;
            } else if (user.Level >= 5 && user.Level < 10) {
                cost = user.exp_distance / 300;
            } else {
                cost = user.exp_distance / 600;
            }
            font_cost.setString("Cost:" + StringUtils.toString(cost));
            // The diamond icon goes right after the cost text.
            Diamond.setPosition(font_cost.getFontWidth() + font_cost.x + 1, font_cost.y - 22);
            super.open();
            checkIsNeedPause();
        }

        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            if (getColor().a == 0) {
                mask.remove();
                rectBG.remove();
                remove();
                checkIsNeedPause();
            }
        }

        @Override
        public boolean handle(Event event) {
            if (event instanceof ClickEvent && event.getTarget() instanceof Buttons) {
                Buttons bt = (Buttons) event.getTarget();
                switch (bt.id) {
                    case TRAINING_YES:
                        // Without enough diamonds the gem shop opens and the dialog stays.
                        if (user.Diamonds < cost) {
                            showShop(213);
                        } else {
                            close();
                            trainAtFloor();
                            Doodle.activity.flurryEvent_onBuyTrainingSchool(floor_num);
                        }

                        btn_Yes.setScale(0.75f);
                        break;
                    case TRAINING_NO:
                        close();
                        break;
                }
            }
            return false;
        }

        /**
         * During hint 63, closing points the next hint at the profile button and turns dragging
         * back on.
         */
        @Override
        public void close() {
            super.close();
            if (user.Hint[63] && !user.Hint[64]) {
                ChooseFoods.hint.getHint(constantGroup, (exp.gender.getX() + exp.getX()),
                        (exp.gender.getY() + exp.getY()), exp.gender.getWidth(),
                        exp.gender.getHeight(), false, 24);
                isDrag = true;
            }
        }

    }

    /**
     * Dialog asking the player to confirm unlocking a floor style for coins and diamonds.
     * Floor style states start at 11, so "UnlockState - 11" indexes the style and cost tables.
     */
    public class UnLockFloorDialog extends DialogGroup implements EventListener {
        private SimpleImage Mask;
        private RectBG rectBG;
        public final int RESELECT = 4564;
        private Buttons reSelect, Buy;
        private SimpleImage diamond, coin;
        private Font[] coinFont;

        public UnLockFloorDialog() {

            super();
            addListener(this);
            setOrigin(400, 240);
            reSelect = new Buttons(Assets.constant(), "re", RESELECT);

            reSelect.setPosition(216, 140);
            addActor(reSelect);

            Buy = new Buttons(Assets.constant(), "buy", 4563);

            Buy.setPosition(428, 140);
            addActor(Buy);
            diamond = new SimpleImage(Assets.uncompress(), "d");
            diamond.setPosition(465, 236);
            addActor(diamond);
            coin = new SimpleImage(Assets.constant(), "c");
            coin.setPosition(355, 240);
            addActor(coin);
            coinFont = new Font[5];
            coinFont[0] = new Font("Are you sure to open a ");
            coinFont[0].setColor(128, 79, 49);
            coinFont[0].setScale(0.8f);
            addActor(coinFont[0]);
            for (int i = 0; i < 4; i++) {
                coinFont[i + 1] = new Font(" ");
                addActor(coinFont[i + 1]);
            }
        }

        @Override
        public void open() {
            Mask = getMask(0.6f);
            addActorAt(0, Mask);
            rectBG = getRect(630, 247);
            rectBG.setPosition(89, 114);
            addActorAt(1, rectBG);
            super.open();
            Buy.init();
            reSelect.init();
            checkIsNeedPause();
        }


        /**
         * Builds the question from four pieces laid out left to right: lead-in, style name and
         * ending, with both prices right-aligned 5 px before their icons. Styles 14 and 15 end
         * with ? and start at x 178; 11 and 16 start at 128, and the rest at 138.
         */
        public void setText() {
            coinFont[1].setString(StyleStr[chooseFloorStyle.UnlockState - 11]);
            coinFont[1].setColor(240, 155, 14);
            coinFont[1].setScale(0.8f);

            coinFont[3].setString(StringUtils.toString(FloorCostOfCoin[chooseFloorStyle.UnlockState - 11]));
            coinFont[3].setColor(240, 155, 14);
            coinFont[3].setScale(1f);

            coinFont[4].setString(StringUtils.toString(FloorCostOfDiamond[chooseFloorStyle.UnlockState - 11]));
            coinFont[4].setColor(240, 155, 14);
            coinFont[4].setScale(1);

            coinFont[2].setColor(128, 79, 49);
            coinFont[2].setScale(0.8f);
            if (chooseFloorStyle.UnlockState == 15 || chooseFloorStyle.UnlockState == 14) {
                coinFont[2].setString(" ?");
                coinFont[0].setFontPosition(178, 316);
            } else {

                if (chooseFloorStyle.UnlockState == 16 || chooseFloorStyle.UnlockState == 11) {
                    coinFont[0].setFontPosition(128, 316);
                } else coinFont[0].setFontPosition(138, 316);
                coinFont[2].setString(" Restaurant?");
            }


            coinFont[1].setFontPosition(coinFont[0].getFontWidth() + coinFont[0].x, 316);
            coinFont[2].setFontPosition(coinFont[1].getFontWidth() + coinFont[1].x, 316);

            coinFont[3].setFontPosition(coin.getX() - 5 - coinFont[3].getFontWidth(), 270);
            coinFont[4].setFontPosition(diamond.getX() - 5 - coinFont[4].getFontWidth(), 270);
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            if (getColor().a == 0) {
                Mask.remove();
                rectBG.remove();
                remove();
                checkIsNeedPause();
            }
        }

        @Override
        public boolean handle(Event event) {
            // Only button clicks are consumed; other events return false and carry on.
            boolean i = true;
            if (event instanceof ClickEvent && event.getTarget() instanceof Buttons) {
                Buttons button = (Buttons) event.getTarget();
                switch (button.id) {
                    case 4563:
                        // Buys only when both currencies suffice. remainFloor is indexed by style
                        // - 12, so FRENCH sets entry 0. The style is stored at index
                        // AvailableFloor before unlockFloor raises that count, and checkLockMark
                        // runs after so it sees the new next floor.
                        if (user.Coins >= FloorCostOfCoin[chooseFloorStyle.UnlockState - 11] && user.Diamonds >= FloorCostOfDiamond[chooseFloorStyle.UnlockState - 11]) {
                            user.remainFloor[chooseFloorStyle.UnlockState - 11 - 1] = true;
                            user.Coins -= FloorCostOfCoin[chooseFloorStyle.UnlockState - 11];
                            user.Diamonds -= FloorCostOfDiamond[chooseFloorStyle.UnlockState - 11];
                            user.AvailableFLoorName[user.AvailableFloor] = chooseFloorStyle.UnlockState;

                            constantGroup.addActor(buyFloorSuccessDialog);
                            buyFloorSuccessDialog.open();
                            checkIsNeedPause();
                            buyFloorSuccessDialog.setBuyFloorSuccessString(chooseFloorStyle.UnlockState - 11);
                            close();
                            unlockFloor();
                            RestaurantState.save();
                            checkLockMark();
                        } else {
                            // Coins are checked first, so lacking both opens the coin shop.
                            if (user.Coins < FloorCostOfCoin[chooseFloorStyle.UnlockState - 11]) {
                                showShop(212);
                            } else if (user.Diamonds < FloorCostOfDiamond[chooseFloorStyle.UnlockState - 11]) {
                                showShop(213);
                            }
                        }
                        break;
                    case RESELECT:
                        back();
                        break;
                }
                event.stop();
            } else i = false;
            return i;
        }

        /**
         * Reselect closes this dialog and reopens the style chooser under the coin counter.
         */
        public void back() {
            close();
            constantGroup.addActorBefore(coinGroup, chooseFloorStyle);
            chooseFloorStyle.open();
        }
    }

	/**
	 * Level-up reward card. open lays it out and plays the entry sequence; the claim button pays
	 * coins, a diamond and possibly a ticket. After fading out it moves on to loading or, on
	 * ticket levels, to the main menu's turntable when asked to.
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

		/**
		 * Set on claim, so further clicks during the fade-out do nothing; reset after removal.
		 */
		private boolean isClose;
		/**
		 * Set by the day summary's next button when the day ended with a level-up.
		 */
		private boolean isToTurntable;

		public LevelUpGroup(){
			addListener(this);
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
			
			// Even clouds drift 52 px left and back, odd ones 52 px right and back, 30 s each way.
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
				// Six copies of the day banner's particle effect, so Open must already exist.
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
				// Coins for level L: 25 at level 2, otherwise (int)(((L - 1)(L - 2) * 10 + 50) *
				// 1.5) / L, so level 3 gets 105 / 3 = 35 and level 5 gets 255 / 5 = 51. There is
				// always one diamond, plus a ticket at levels 5, 8 and 10 up.
				if (user.Level-2 >= 0) {
					if (user.Level == 2) {
						user.Coins += 25;
					}
					else {
						user.Coins += (int)(((user.Level-1)*(user.Level-2)*10+50)*1.5f)/user.Level;
					}
					user.Diamonds += 1;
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
				isClose = true;
				return true;
			}
			return false;
		}

		@Override
		public void open() {
			Mask = getMask(0.6f);
			addActorAt(0, Mask);
			rectBG = getRect(644, 383);
			rectBG.setPosition(79, 49);
			addActorAt(1, rectBG);
			// The ticket row is shown only on ticket levels.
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
				Doodle.activity.playSound(Audios.getSound(Audios.LevelUp));
			}
			if (Restaurant.showAD) {
				Doodle.showFeatureView();
			}
			// Four spark bursts spaced 200 px apart along the top.
			getFragment(constantGroup, 20, 100, 400);
			getFragment(constantGroup, 20, 300, 400);
			getFragment(constantGroup, 20, 500, 400);
			getFragment(constantGroup, 20, 700, 400);
		}

		/**
		 * Repeats the reward amounts paid in handle, so both formulas must change together.
		 */
		public void updateData() {
			font_Level.setString("LEVEL " + StringUtils.toString(user.Level));
			if (user.Level == 2) {
				font_Money.setString("+25");
			}
			else {
				font_Money.setString("+" + StringUtils.toString((int)(((user.Level-1)*(user.Level-2)*10+50)*1.5f)/user.Level));
			}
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
			// Title index is the highest i with Level >= LevelForUpgrade[i], shown with region u(i
			// + 1).
			int tem = 0;
			for (int i = 7; i >= 0; i--) {
				if (user.Level >= UserInfoScreen.LevelForUpgrade[i]) {
					tem = i;
					break;
				}
			}
			Title.setRegion(Assets.floor().findRegion("u" + StringUtils.toString(tem+1)));
			Title.setPosition(400 - Title.getWidth() / 2, 225);
			Title.setScale(1);
			
			levelUpImage.clearActions();
			levelUpImage.setScale(0);
			levelUpImage.addAction(Actions.delay(0.2f, Actions.scaleTo(1, 1, 0.5f, Interpolation.elasticOut)));
			boolean isChangeTitle = false;
			// Reaching a title level exactly starts the title large and transparent and settles it
			// at 0.8 s; the rest then fades in later than usual.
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
						Doodle.activity.playSound(Audios.getSound(Audios.NewTitle));
					}
					break;
				}
			}
			// With a new title, light and level text come in at 1 s, rewards at 1.5 s and the
			// claim button at 1.8 s; otherwise at 0.6, 0.9, 1.2 and 1.5 s.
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

		/**
		 * Particles 0 to 3 keep restarting while the LEVEL UP image overshoots past scale 1 under
		 * elastic easing, then finish their run. Particles 4 and 5 run once, after the title has
		 * settled at scale 1 and full alpha.
		 */
		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			for (int i = 0; i < 4; i++) {
				if (levelUpImage.getScaleX() > 1 || !particle[i].isComplete()) {
					if (particle[i].isComplete()) {
						particle[i].start();
					}
					particle[i].draw(batch, Gdx.graphics.getDeltaTime());
				}
			}
			for (int i = 4; i < 6; i++) {
				if (Title.getScaleX() != 1 || particle[i].isComplete() || Title.getColor().a != 1) {
					continue;
				}
				particle[i].draw(batch, Gdx.graphics.getDeltaTime());
			}
			
			if (isClose) {
				rewardsGroup.addAction(Actions.alpha(getColor().a));
				font_Level.addAction(Actions.alpha(getColor().a));
			}
			// Without a ticket level the player goes to loading with day state 1. On a ticket
			// level only the summary's next path, isToTurntable, leads to the turntable.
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
	 * Profile badge at the top left with level, name, title and an XP bar whose middle piece is
	 * scaled from 0 (empty) to 50 (full). Tapping the badge opens the profile.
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

		/**
		 * Cleared by addExp on each level-up, so updateEXP plays the fill-and-reset animation once
		 * per level gained.
		 */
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
			// The title comes from the highest LevelForUpgrade entry reached; level 1 shows NEW
			// HAND.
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
			font_rate.setScale(0.5f);
			// shrink the title text until it fits the bar
			while (font_rate.getFontWidth() > 80) {
				font_rate.setScale(font_rate.getScaleX() - 0.05f);
			}
			
			// On the first update after a level-up today, the bar fills, empties and grows to the
			// new share. Example: 42 of 105 exp gives scale 42 * 50 / 105 = 20, which is 40% full.
			if (user.Level > user.day.Level && !isLevelUp && user.Level != 1) {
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
				// Respects the button lock like handleClick, with the badge's own id 28103 also
				// allowed through.
				if ((ButtonState == -1 || ButtonState == gender.id) && button.id == gender.id) {
					Restaurant.game.setScreen(Restaurant.game.getUserInfoScreen());
					Restaurant.game.getUserInfoScreen().showUserInfo();
					UserInfoScreen.preScreen = 2;
					// Following the profile hint removes it.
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

	/**CloseGroup in which is in the Dining Area layer*/
	public class CloseGroup extends Group implements EventListener {
		public static final int MAIN = 3949;
		public static final int NEXT = 3450;

		/**
		 * 0.5 s when the rate prompt is shown; most later fade-in delays are shortened by it.
		 */
		private float delayTime;
		/**
		 * Stars earned today, from 1 to 5, set by getStars.
		 */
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

        private SimpleImage stars[];

        private SimpleImage text_D,
                text_A,
                text_Y,
                text_DayCount[];

        private SimpleImage order;
        private Font font_orders_constant, font_orders;

        private SimpleImage coin;
        private Font font_income_constant, font_income;

        private SimpleImage customer;
        private Font font_customerlost_constant, font_customerlost;

        private SimpleImage xp;
        private Font font_xp;

        private SimpleImage XP_bg, XP_left, XP_middle;
        private Group XP_Group;

        private ResultEffect[] resultEffects;
        private Group BoyGroup;
        private SimpleImage BoyImage, BoyEyes;
        private Group GirlGroup;
        private SimpleImage GirlImage, GirlEyes;
        private Font font_result[];

        private RateGroup Rate;

        public CloseGroup() {
            super();
            this.setTransform(false);
            this.addListener(this);

            notBGGroup = new Group();
            BGGroup = new Group();

            skyBG = new SimpleImage(Assets.uncompress(), "clo5");
            skyBG.setBounds(0, 0, 800, 480);
            BGGroup.addActor(skyBG);

            starsBG = new SimpleImage[50];

            for (int i = 0; i < 50; i++) {
                starsBG[i] = new SimpleImage(Assets.constant(), "clo1");
                starsBG[i].setPosition(Foods.random.nextInt(800), Foods.random.nextInt(270) + 210);
                // Each star twinkles after a random 0 to 4 s gap, chosen once at construction.
                starsBG[i].addAction(
                        Actions.forever(
                                Actions.sequence(
                                        Actions.delay(Foods.random.nextInt(5)),
                                        Actions.sequence(
                                                Actions.alpha(1, 0.3f, Interpolation.sineIn)
                                                , Actions.alpha(0, 0.6f)))));
                BGGroup.addActor(starsBG[i]);
            }

            houseBG = new SimpleImage[2];
            for (int i = 0; i < 2; i++) {
                houseBG[i] = new SimpleImage(Assets.constant(), "clo3");
                houseBG[i].setPosition(i * 400, 0);
                BGGroup.addActor(houseBG[i]);
            }

            moonBG = new SimpleImage(Assets.constant(), "clo4");
            moonBG.setPosition(699, 360);
            BGGroup.addActor(moonBG);

            // The night sky starts transparent; open fades it in over 0.5 s.
            BGGroup.addAction(Actions.alpha(0));

            this.addActor(BGGroup);

            rectBG1 = new RectBG(
                    Assets.constant().findRegion("dc"),
                    Assets.constant().findRegion("de"),
                    Assets.constant().findRegion("dm"),
                    603, 370, 27);
            rectBG1.setPosition(98, 58);
            notBGGroup.addActor(rectBG1);

            rectBG3 = new RectBG(
                    Assets.constant().findRegion("d10"),
                    Assets.constant().findRegion("d11"),
                    Assets.constant().findRegion("d9"),
                    461, 259, 12);
            rectBG3.setPosition(rectBG1.getX() + 75, rectBG1.getY() + 65);
            rectBG3.addAction(Actions.alpha(0.6f));
            notBGGroup.addActor(rectBG3);

            DayBG = new SimpleImage(Assets.constant(), "clo2");
            DayBG.setPosition(39, 302);
            notBGGroup.addActor(DayBG);

            closeImage = new SimpleImage(Assets.constant(), "clo");
            closeImage.setPosition(400 - closeImage.getWidth() / 2, 407);
            notBGGroup.addActor(closeImage);

            btn_main = new Buttons(Assets.constant(), "me", 3949);
            btn_main.setPosition(rectBG1.getX() + 123, rectBG1.getY() + 22);
            notBGGroup.addActor(btn_main);

            btn_next = new Buttons(Assets.constant(), "ne", 3450);
            btn_next.setPosition(rectBG1.getX() + 347, rectBG1.getY() + 22);
            notBGGroup.addActor(btn_next);

            this.gray_stars = new SimpleImage[5];
            this.stars = new SimpleImage[5];

            for (int i = 0; i < 5; i++) {
                stars[i] = new SimpleImage(Assets.constant(), "gs");
                stars[i].setOrigin(stars[i].getWidth() / 2, stars[i].getHeight() / 2);
                gray_stars[i] = new SimpleImage(Assets.constant(), "bs");
                // Gold and gray stars share positions 71 px apart, so hidden gold stars leave the
                // gray ones showing.
                stars[i].setPosition(229 + i * 71, 327);
                gray_stars[i].setPosition(229 + i * 71, 327);
                notBGGroup.addActor(gray_stars[i]);
                notBGGroup.addActor(stars[i]);
            }


            text_D = new SimpleImage(Assets.constant(), "o2");
            text_D.setScale(0.9f);
            text_D.setPosition(DayBG.getX() + 21, DayBG.getY() + 74);
            notBGGroup.addActor(text_D);

            text_A = new SimpleImage(Assets.constant(), "o3");
            text_A.setScale(0.9f);
            text_A.setPosition(text_D.getX() + text_D.getWidth() - 10, text_D.getY());
            notBGGroup.addActor(text_A);

            text_Y = new SimpleImage(Assets.constant(), "o4");
            text_Y.setScale(0.9f);
            text_Y.setPosition(text_A.getX() + text_A.getWidth() - 10, text_D.getY());
            notBGGroup.addActor(text_Y);

            text_DayCount = new SimpleImage[6];

            for (int i = 0; i < 6; i++) {
                text_DayCount[i] = new SimpleImage(Assets.constant(), "o5");
                text_DayCount[i].setScale(0.9f);
            }

            order = new SimpleImage(Assets.constant(), "c1");
            order.setPosition(207, 290);
            order.setScale(0.4f);
            notBGGroup.addActor(order);
            font_orders_constant = new Font("ORDERS:");
            font_orders_constant.setScale(0.9f);
            font_orders_constant.setAlpha();
            font_orders_constant.setColor(128, 79, 49);
            font_orders_constant.setFontPosition(250, 315);
            font_orders = new Font(" ");
            font_orders.setScale(0.9f);
            font_orders.setAlpha();
            font_orders.setColor(171, 79, 22);
            font_orders.setFontPosition(
                    font_orders_constant.x + font_orders_constant.getFontWidth() + 20,
                    315);

            coin = new SimpleImage(Assets.constant(), "c");
            coin.setPosition(207, 260);
            coin.setScale(0.7f);
            notBGGroup.addActor(coin);
            font_income_constant = new Font("INCOME:");
            font_income_constant.setScale(0.9f);
            font_income_constant.setAlpha();
            font_income_constant.setColor(128, 79, 49);
            font_income_constant.setFontPosition(
                    font_orders_constant.x, font_orders_constant.y - 30);
            font_income = new Font(" ");
            font_income.setScale(0.9f);
            font_income.setAlpha();
            font_income.setColor(240, 155, 14);
            font_income.setFontPosition(
                    font_income_constant.x + font_income_constant.getFontWidth() + 20,
                    font_income_constant.y);

            customer = new SimpleImage(Assets.constant(), "pl");
            customer.setPosition(195, 224);
            notBGGroup.addActor(customer);
            font_customerlost_constant = new Font("CUSTOMER LOST:");
            font_customerlost_constant.setScale(0.9f);
            font_customerlost_constant.setAlpha();
            font_customerlost_constant.setColor(128, 79, 49);
            font_customerlost_constant.setFontPosition(
                    font_income_constant.x, font_income_constant.y - 30);
            font_customerlost = new Font(" ");
            font_customerlost.setScale(0.9f);
            font_customerlost.setAlpha();
            font_customerlost.setColor(145, 121, 86);
            font_customerlost.setFontPosition(
                    font_customerlost_constant.x + font_customerlost_constant.getFontWidth() + 20,
                    font_customerlost_constant.y);

            xp = new SimpleImage(Assets.constant(), "xp");
            xp.setPosition(208, 205);
            notBGGroup.addActor(xp);
            font_xp = new Font(" ");
            font_xp.setScale(0.9f);
            font_xp.setAlpha();
            font_xp.setColor(240, 155, 14);
            font_xp.setFontPosition(
                    font_income.x,
                    font_customerlost.y - 30);

            XP_Group = new Group();

            XP_bg = new SimpleImage(Assets.constant(), "xb");
            XP_bg.setPosition(
                    xp.getX() + xp.getWidth() + 15,
                    xp.getY() - 2
            );
            XP_Group.addActor(XP_bg);

            XP_left = new SimpleImage(Assets.constant(), "xbb1");
            XP_left.setPosition(
                    XP_bg.getX() + 3,
                    XP_bg.getY() + 6
            );
            XP_Group.addActor(XP_left);

            XP_middle = new SimpleImage(Assets.constant(), "xbb2");
            XP_middle.setPosition(
                    XP_left.getX() + XP_left.getWidth(), XP_left.getY());
            XP_Group.addActor(XP_middle);

            notBGGroup.addActor(XP_Group);

            resultEffects = new ResultEffect[4];

            BoyGroup = new Group();
            BoyImage = new SimpleImage(Assets.constant(), "bo");
            BoyImage.setTouchable(null);
            BoyGroup.addActor(BoyImage);
            BoyEyes = new SimpleImage(Assets.constant(), "be");
            BoyEyes.setTouchable(null);
            BoyEyes.setPosition(100, 285);
            BoyEyes.addAction(
                    Actions.forever(
                            Actions.sequence(
                                    Actions.alpha(0, 0.05f),
                                    Actions.delay(1.8f),
                                    Actions.alpha(1, 0.05f))));
            BoyGroup.addActor(BoyEyes);

            GirlGroup = new Group();
            GirlImage = new SimpleImage(Assets.constant(), "gi");
            GirlImage.setTouchable(null);
            GirlGroup.addActor(GirlImage);
            GirlEyes = new SimpleImage(Assets.constant(), "ge");
            GirlEyes.setTouchable(null);
            GirlEyes.setPosition(70, 258);
            GirlEyes.addAction(
                    Actions.forever(
                            Actions.sequence(
                                    Actions.alpha(0, 0.05f),
                                    Actions.delay(1.6f),
                                    Actions.alpha(1, 0.05f))));
            GirlGroup.addActor(GirlEyes);

            font_result = new Font[4];

            for (int i = 0; i < 4; i++) {
                resultEffects[i] = new ResultEffect(i + 1);
                resultEffects[i].setPosition(180 + i * 120, 160);
                notBGGroup.addActor(resultEffects[i]);
                font_result[i] = new Font(" ");
                font_result[i].setFontPosition(
                        resultEffects[i].getX() + resultEffects[i].getWidth() + 15,
                        resultEffects[i].getY() + 33);
                font_result[i].setScale(1);
                font_result[i].setAlpha();
                font_result[i].setColor(240, 155, 14);
                notBGGroup.addActor(font_result[i]);
            }

            notBGGroup.addActor(font_orders_constant);
            notBGGroup.addActor(font_orders);
            notBGGroup.addActor(font_income_constant);
            notBGGroup.addActor(font_income);
            notBGGroup.addActor(font_customerlost_constant);
            notBGGroup.addActor(font_customerlost);
            notBGGroup.addActor(font_xp);

            Rate = new RateGroup();

            setAllAlphaToZero();

        }

        /**
         * Switches to the dining screen if needed, stops every floor taking customers, sets up the
         * rate prompt, full-screen view and player figure, starts the fade-ins and fills in the
         * numbers. notBGGroup is not shown yet; act inserts it once the night sky is fully opaque.
         */
        public void open() {
            if(!Restaurant.game.currentScreen.equals(Restaurant.game.getDiningAreaScreen())) {
                Restaurant.game.setScreen(Restaurant.game.getDiningAreaScreen());
            }

            // A tutorial hint left on screen would sit over the summary, so it is taken off.
            if (ChooseFoods.hint.getParent() != null)
                ChooseFoods.hint.remove();

            for (int i = 0; i < user.AvailableFloor; i++) {
                floors[i].isGetCustomers = false;
            }

            delayTime = 0f;

            // The rate prompt shows on days 3, 7 and 11 until the user has rated, and the summary
            // waits behind it.
            if ((user.RestaurantHistory == 3 || user.RestaurantHistory == 7 || user.RestaurantHistory == 11) &&
                    !user.isRate) {
                addActor(Rate);
                Rate.open();
                notBGGroup.remove();
                delayTime = 0.5f;
            }

            if (user.RestaurantHistory % 2 == 0 && Restaurant.showAD) {
                Doodle.showFullScreen_Small(false);
            }

            // Gender 2 shows the girl and any other value the boy, popping in after 1 s minus
            // delayTime.
            if (user.Gender == 2) {
                BoyGroup.remove();
                GirlGroup.clearActions();
                GirlGroup.setScale(0.5f);
                GirlGroup.addAction(Actions.parallel(Actions.alpha(0),
                        Actions.delay(1 - delayTime, Actions.parallel(
                        Actions.alpha(1),
                        Actions.scaleTo(0.7f, 0.7f, 0.8f, Interpolation.elasticOut)))));
                GirlGroup.setPosition(650, 0);
                notBGGroup.addActor(GirlGroup);
            } else {
                GirlGroup.remove();
                BoyGroup.clearActions();
                BoyGroup.setScale(0.5f);
                BoyGroup.addAction(Actions.parallel(Actions.alpha(0),
                        Actions.delay(1 - delayTime, Actions.parallel(
                        Actions.alpha(1),
                        Actions.scaleTo(0.7f, 0.7f, 0.8f, Interpolation.elasticOut)))));
                BoyGroup.setPosition(630, 0);
                notBGGroup.addActor(BoyGroup);
            }

            BGGroup.setColor(BGGroup.getColor().r, BGGroup.getColor().g, BGGroup.getColor().b, 0);
            BGGroup.addAction((Actions.alpha(1, 0.5f, Interpolation.sineOut)));

            // The summary panel fades in 0.5 s minus delayTime after opening.
            notBGGroup.addAction(
                    Actions.sequence(
                            Actions.alpha(0),
                            Actions.delay(0.5f - delayTime, Actions.alpha(1, 0.3f, Interpolation.sineOut))));

            btn_next.init();
            btn_main.init();

            updateData();

            // Day state 3 while the summary is up; pause() sets 1 instead if the app pauses now.
            user.day.state = 3;

            // The kitchen button stays hidden until getOpenDay shows it again.
            toCookingArean.setVisible(false);

            starCount = 0;

            if (Restaurant.showAD)
                Doodle.showFeatureView();

        }

        public void updateData() {
            getDay();
            getStars();
            getSummary();
        }

        /**
         * Hides everything getSummary later fades in and takes notBGGroup off, so open can add it
         * again. Stars only go transparent; getStars decides which are visible.
         */
        public void setAllAlphaToZero() {
            font_orders.setAlphaToZero();
            font_orders_constant.setAlphaToZero();
            font_income.setAlphaToZero();
            order.setColor(order.getColor().r, order.getColor().g, order.getColor().b, 0);
            font_income_constant.setAlphaToZero();
            coin.setColor(coin.getColor().r, coin.getColor().g, coin.getColor().b, 0);
            font_customerlost.setAlphaToZero();
            font_customerlost_constant.setAlphaToZero();
            customer.setColor(customer.getColor().r, customer.getColor().g, customer.getColor().b, 0);
            font_xp.setAlphaToZero();
            xp.setColor(xp.getColor().r, xp.getColor().g, xp.getColor().b, 0);
            XP_Group.setColor(XP_Group.getColor().r, XP_Group.getColor().g, XP_Group.getColor().b, 0);
            btn_main.setColor(btn_main.getColor().r, btn_main.getColor().g, btn_main.getColor().b, 0);
            btn_next.setColor(btn_next.getColor().r, btn_next.getColor().g, btn_next.getColor().b, 0);
            for (int i = 0; i < 5; i++) {
                stars[i].setColor(stars[i].getColor().r, stars[i].getColor().g, stars[i].getColor().b, 0);
                if (i < 4) {
                    resultEffects[i].setColor(resultEffects[i].getColor().r, resultEffects[i].getColor().g, resultEffects[i].getColor().b, 0);
                    font_result[i].setAlphaToZero();
                }
            }
            notBGGroup.remove();
        }

        public void getSummary() {
            // Days divisible by 5 show 3 orders; other days show the day's customer total.
            if(user.RestaurantHistory%5==0)
                font_orders.setString("3");
            else
                font_orders.setString(StringUtils.toString(user.day.totalCustomers));
            font_income.setString("+"+StringUtils.toString(user.day.Income));
            font_customerlost.setString(StringUtils.toString(user.day.lostCustomers));

            if (user.day.Exp >= 0) {
                font_xp.setString("+" + StringUtils.toString(user.day.Exp));
            } else {
                font_xp.setString(StringUtils.toString(user.day.Exp));
            }

            font_result[0].setString(StringUtils.toString(user.day.PerfectCount));
            font_result[1].setString(StringUtils.toString(user.day.GreatCount));
            font_result[2].setString(StringUtils.toString(user.day.OkCount));
            font_result[3].setString(StringUtils.toString(user.day.PoorCount));

            // Rows appear 0.2 s apart from 1.4 s, the bar moves at 2.4 s, counts show at 3.3 s and
            // buttons at 3.8 s, each minus delayTime; result icons use a fixed 2.9 s.
            font_orders.addAction(Actions.delay(1.4f - delayTime, Actions.alpha(1, 0.4f)));
            font_orders_constant.addAction(Actions.delay(1.4f - delayTime, Actions.alpha(1, 0.4f)));
            order.addAction(Actions.delay(1.4f - delayTime, Actions.alpha(1, 0.4f)));
            font_income.addAction(Actions.delay(1.6f - delayTime, Actions.alpha(1, 0.4f)));
            font_income_constant.addAction(Actions.delay(1.6f - delayTime, Actions.alpha(1, 0.4f)));
            coin.addAction(Actions.delay(1.6f - delayTime, Actions.alpha(1, 0.4f)));
            font_customerlost.addAction(Actions.delay(1.8f - delayTime, Actions.alpha(1, 0.4f)));
            font_customerlost_constant.addAction(Actions.delay(1.8f - delayTime, Actions.alpha(1, 0.4f)));
            customer.addAction(Actions.delay(1.8f - delayTime, Actions.alpha(1, 0.4f)));
            font_xp.addAction(Actions.delay(2.0f - delayTime, Actions.alpha(1, 0.4f)));
            xp.addAction(Actions.delay(2.0f - delayTime, Actions.alpha(1, 0.4f)));
            XP_Group.addAction(Actions.delay(2.0f - delayTime, Actions.alpha(1, 0.4f)));

            // The bar starts from where it stood when the day began.
            XP_middle.setScaleX(user.day.MiddleXPScaleX);
            if (user.Level > user.day.Level) {
                // level up: fill the bar, reset it, then grow to the new progress
                XP_middle.addAction(
                        Actions.delay(2.4f - delayTime,
                                Actions.sequence(
                                        Actions.scaleTo(50, 1, 0.3f),
                                        Actions.scaleTo(0, 1),
                                        Actions.scaleTo(user.Exp * 50 / user.expForUpgrade, 1, 0.2f))));
            } else {
                XP_middle.addAction(Actions.delay(2.4f - delayTime, Actions.scaleTo(user.Exp * 50 / user.expForUpgrade, 1, 0.5f)));
            }

            for (int i = 0; i < 4; i++) {
                resultEffects[i].getAction(2.9f);
                font_result[i].addAction(Actions.delay(3.3f - delayTime, Actions.alpha(1, 0.4f)));
            }
            btn_main.addAction(Actions.delay(3.8f - delayTime, Actions.alpha(1, 0.4f)));
            btn_next.addAction(Actions.delay(3.8f - delayTime, Actions.alpha(1, 0.4f)));
        }

        /**
         * Once the sky is opaque, notBGGroup goes in at index 0, behind the sky, so its actions
         * run while hidden. When star 0 becomes visible it is moved forward, below the rate prompt
         * if one is up, and ButtonState -1 frees the buttons.
         */
        @Override
        public void act(float delta) {
            super.act(delta);

            if (notBGGroup.getParent() == null && BGGroup.getColor().a == 1) {
                addActorAt(0, notBGGroup);
            }
            if (notBGGroup.getParent() != null) {
                if (stars[0].getColor().a > 0.1f) {
                    if (getChildren().get(0).equals(notBGGroup)) {
                        ButtonState = -1;
                        if (Rate.getParent() != null)
                            addActorBefore(Rate, notBGGroup);
                        else
                            addActor(notBGGroup);
                    }
                }
            }
        }

		/**
		 * Stars come from day.Exp / day.Max_XP: exactly 1 gives 5, 0.7 up to 1 gives 4, 0.4 up to
		 * 0.7 gives 3, 0.2 up to 0.4 gives 2, and anything else gives 1. Example: 45 of 100 is
		 * 0.45, so 3 stars.
		 */
		public void getStars() {
			starCount = 1;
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
			// The sounds for stars 1 to starCount are all started in the same call.
			switch (starCount) {
			case 1:
				Doodle.activity.playSound(Audios.getSound(Audios.star_1));
				break;
			case 2:
				Doodle.activity.playSound(Audios.getSound(Audios.star_1));
				Doodle.activity.playSound(Audios.getSound(Audios.star_2));
				break;
			case 3:
				Doodle.activity.playSound(Audios.getSound(Audios.star_1));
				Doodle.activity.playSound(Audios.getSound(Audios.star_2));
				Doodle.activity.playSound(Audios.getSound(Audios.star_3));
				break;
			case 4:
				Doodle.activity.playSound(Audios.getSound(Audios.star_1));
				Doodle.activity.playSound(Audios.getSound(Audios.star_2));
				Doodle.activity.playSound(Audios.getSound(Audios.star_3));
				Doodle.activity.playSound(Audios.getSound(Audios.star_4));
				break;
			case 5:
				Doodle.activity.playSound(Audios.getSound(Audios.star_1));
				Doodle.activity.playSound(Audios.getSound(Audios.star_2));
				Doodle.activity.playSound(Audios.getSound(Audios.star_3));
				Doodle.activity.playSound(Audios.getSound(Audios.star_4));
				Doodle.activity.playSound(Audios.getSound(Audios.star_5));
				break;
			}

			// Each earned star starts 0.1 s after the previous one, flickers in width, then drops
			// 20 px into place as it shrinks to scale 1.
			for (int i = 0; i < 5; i++) {
				if (i < starCount) {
					stars[i].setVisible(true);
					stars[i].clearActions();
					stars[i].setScale(1.2f);
					stars[i].setPosition(stars[i].getX(), 347);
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

		/**
		 * Splits RestaurantHistory into decimal digits from left to right; for 123: 123 / 100 = 1
		 * leaves 23, 23 / 10 = 2 leaves 3, then 3 % 10 = 3. Digit d uses region o(d + 5). One to
		 * three digits sit under the DAY letters; four or more are shrunk by 0.2 per extra digit.
		 */
		public void getDay() {
			for (int i = 0; i < 6; i++) {
				text_DayCount[i].remove();
			}
			int tem = user.RestaurantHistory;

			// Open.countOfBits is borrowed as the digit counter, overwriting the banner's value;
			// the next and main buttons reset it to 0.
			Open.countOfBits = 0;

			while (tem != 0) {
				tem = tem / 10;
				Open.countOfBits++;
			}
			tem = user.RestaurantHistory;
			// Show each decimal digit of the day count as a number image
			for (int i = 0; i < Open.countOfBits; i++) {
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
			// One digit goes under the A, two are centred under D and A, and three sit under D, A
			// and Y.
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

		/**
		 * Next clears the summary and starts the new day's data, then shows the level-up card if
		 * the finished day raised the level, or goes to loading. Main does the same reset and goes
		 * to the main menu. 467 and 468 come from the rate prompt, and 468 also records the
		 * rating.
		 */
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
				// Leaving for the main menu still rolls the day over through openDay.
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
				result = false;
			}
			return result;
		}

		/**
		 * Back-key order: close the small full-screen view if it is showing, else the rate prompt,
		 * else go to the main menu without calling the day's openDay.
		 */
		public void back() {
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

	/**
	 * Day-start banner. A strip slides up, DAY and the digits fly in and pulse with particles, and
	 * the day's target and any special event appear. A tap after the cue slides everything away,
	 * and once the strip is back down draw removes the group and starts the day's flow.
	 */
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
			BG = new SimpleImage[8];
			for (int i = 0; i < BG.length; i++)
			{
				BG[i] = new SimpleImage(Assets.constant(), "o1");
				// Eight strip tiles laid side by side from x 0.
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

			// Both text groups wait off screen at x 800 until openDay slides them in.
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
				particle[i] = new ParticleEffect(particleEffect);
			}
			// Particles sit at each letter's centre in stage coordinates, using x 200, where the
			// text group comes to rest.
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

		/**
		 * Added by draw once the entry animation reaches its cue; any touch then dismisses the
		 * banner.
		 */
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
		/**
		 * Digit count of the day number; CloseGroup.getDay also writes it.
		 */
		public int countOfBits;

		/**
		 * Acts only once the dismiss listener is in place. The text moves a little right, then off
		 * to the left, and 0.6 s later the strip drops to -134; isOpen tells draw to finish.
		 */
		public void back()
		{
			if (getListeners().contains(listener, false))
			{
				textGroup_up.addAction(
						Actions.sequence(Actions.moveTo(220, textGroup_up.getY(), 0.2f, Interpolation.sineOut), Actions.moveTo(-600, textGroup_up.getY(), 0.2f, Interpolation.sineIn)));
				textGroup_down.addAction(
						Actions.sequence(Actions.moveTo(220, textGroup_up.getY(), 0.2f, Interpolation.sineOut), Actions.moveTo(-450, textGroup_up.getY(), 0.2f, Interpolation.sineIn)));
				BGGroup.addAction(Actions.delay(0.6f, Actions.moveTo(BGGroup.getX(), -134, 0.3f, Interpolation.sineOut)));
				isOpen = true;
			}
		}

		public void openDay()
		{
			if (Gdx.app.getType() == Application.ApplicationType.Android)
			{
				Doodle.activity.playSound(Audios.getSound(Audios.OpenDay));
			}

			// The strip rises to y 150 and the text groups arrive at 0.3 s and 0.5 s. The letters
			// pulse at 1.0, 1.1 and 1.2 s, and the digits from 1.3 s in 0.1 s steps.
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
			int tem = user.RestaurantHistory;
			while (tem != 0)
			{
				tem /= 10;
				countOfBits++;
			}
			tem = user.RestaurantHistory;
			for (int i = 0; i < countOfBits; i++)
			{
				int tem2;
				if (countOfBits != i + 1)
					tem2 = tem / (int) (Math.pow(10, countOfBits - (i + 1)));
				else
				{
					tem2 = tem % 10;
				}

				text_DayCount[i].setRegion(Assets.constant().findRegion("o" + StringUtils.toString(tem2 + 5)));
				// Digits follow the Y at 43 px spacing, shifted 10 px left for each extra digit;
				// particle i + 3 follows digit i.
				text_DayCount[i].setPosition(text_Y.getX() + text_Y.getWidth() + 40 + i * 43 - (countOfBits - 1) * 10, text_Y.getY());
				particle[i + 3].setPosition(200 + text_DayCount[i].getX() + text_DayCount[i].getWidth() / 2, textGroup_up.getY() + text_DayCount[i].getY() + text_DayCount[i].getHeight() / 2);
				textGroup_up.addActor(text_DayCount[i]);
				text_DayCount[i].addAction(Actions.delay(1.1f + i * 0.1f + 0.2f, Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.1f, Interpolation.sineIn), Actions.scaleTo(1, 1, 0.1f, Interpolation.sineOut))));
				if (countOfBits != i + 1)
					tem %= (int) (Math.pow(10, (countOfBits - (i + 1))));
			}

			// Every fifth day is a critic day; the critic's floor is only picked if none is set
			// yet.
			if (user.RestaurantHistory % 5 == 0)
			{
				isStartGourmetEvent = true;
				text_TargetServerCount_Font.setString("1");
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

			// Each open floor's arrival timer is reloaded from the frequency setFloorParameter
			// computed.
			for (int i = 0; i < user.AvailableFloor; i++)
			{
				floors[i].getCustomersTime = Floor.getCustomersFrequency;
			}

			if (user.RestaurantHistory > 3)
			{
				if (user.Hint[55])
					user.Hint[55] = false;
			}

			// Every fourth day that is not a critic day brings the cleaner, so day 20 has only the
			// critic. CleanerEvent 3 gets the RAT INFESTATION label, any other value HEALTH
			// EXAMINATION.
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
			// On a plain day the event art, mark and labels are taken off the banner.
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

		/**
		 * Each frame: keep each letter's particle going while the letter is mid-pulse, add the
		 * dismiss listener at the cue, and after back() finish once the strip is down.
		 */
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

			// The cue is the event figure at full scale on event days, otherwise the last digit's
			// pulse.
			if (isStartGourmetEvent)
			{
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
				if (text_DayCount[countOfBits - 1].getScaleX() > 1)
				{
					this.addListener(listener);
				}
			}

			// Digit particles start at index 3, after the three used by the letters.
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

			// After back() the listeners are cleared each frame, so further taps do nothing.
			if (isOpen)
			{
				this.clearListeners();
			}
			// Finishing order: remove the banner, start a cleaner event, run the tutorial steps,
			// then start customers on a critic day or show the menu board on a plain day.
			if (isOpen && BGGroup.getY() == -134)
			{
				isOpen = false;
				remove();
				if (isStartClearEvent)
				{
					startCleanerEvent();
				}

				// First-run hint 0 locks every button and turns dragging off.
				if (!user.Hint[0])
				{
					user.CurrentHint = 0;
					ChooseFoods.hint.getHint(constantGroup, 0, 0, 0, 0, false, 22);
					user.Hint[0] = true;
					ButtonState = 0;
					isDrag = false;
				}

				// Day-2 tutorial: only the choose-food button can be pressed, and dragging is off.
				if (user.RestaurantHistory == 2 && (!user.Hint[20]))
				{
					getFloor(0);
					user.Hint[20] = true;
					ChooseFoods.hint.getHint(constantGroup, 105, 40, 126, 141, false, 21);
					ButtonState = CHOOSEFOOD;
					isDrag = false;
				}

				// Day-3 tutorial while floors remain to buy: every button is locked and dragging
				// is on, but Dragger.drag allows only upward scrolling until the roof is reached.
				if (user.RestaurantHistory == 3 && (!user.Hint[58]) && (user.AvailableFloor != 7))
				{
					getFloor(0);
					user.Hint[58] = true;
					user.CurrentHint = 45;
					ChooseFoods.hint.getHint(constantGroup, 0, 0, 0, 0, false, 21);
					ButtonState = 0;
					isDrag = true;
				}

				// On a critic day customers start right away, without the menu board.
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
