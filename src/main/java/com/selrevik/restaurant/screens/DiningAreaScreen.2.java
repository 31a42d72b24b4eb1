package com.selrevik.restaurant.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;
import com.selrevik.restaurant.MiniGame.BeatRats;
import com.selrevik.restaurant.MiniGame.WashDishes;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.floor.Floor;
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
import com.selrevik.restaurant.utils.StringUtils;
import com.selrevik.restaurant.utils.WarnMessage;

/**
 * Screen for the dining area. moveGroup holds the building and carries the dragger listener;
 * constantGroup holds the exclamation mark and order animations outside it. The screen itself is
 * registered as a listener on both stages and on closeGroup.
 */
public class DiningAreaScreen extends DragListener implements Screen, EventListener {
    public Group constantGroup = new Group();
    public Group moveGroup = new Group();
    private Group BGGroup, FloorGroup;
    public SimpleImage[] FloorBG;
    private SimpleImage[] middleWood;
    private SimpleImage[] Light;

    private SimpleImage[] bg, rightBg, Clouds;
    private SimpleImage Sun, topRoof, leftDoor, rightDoor, titleAtTop;

    private Group[] waiterGroup;
    private Buttons[] btn_buywaiter;
    private SimpleImage[] BG_left, BG_middle, BG_right;
    private SimpleImage[] waiterLight, AutoImage;
    private Font[] font_WaiterLevel;

    private Group[] floorNumImageGroup, LockGroup;
    private SimpleImage[] floorNumImage, LockMark, LockBG, CloseBG, LevelTitle, CloseImage;
    private Font[] floorNumImage_font, LevelTitleFont;

    public Floor[] floors;

    private Buttons[] Lock;

    private Group[] CloseFloorGroup;
    private OpenGroup Open;
    public CloseGroup closeGroup;
    private Group titleGroup;
    public Buttons chooseFoodButton;

    private Stage stage, MiniGameStage;
    public PauseStage pauseStage;
    private Buttons pause, shop_btn;

    private Array<Stage> visibleStages;

    private Buttons toCookingArean;
    private SimpleImage carte;
    private Font carte_font_day, carte_font_day_num, carte_font_customers;

    public int currentFloor;
    private int totalFloor;
    public CoinGroup coinGroup;
    public DiamondGroup diamondGroup;
    public ChooseFoods chooseFoodsGroup;
    public CoinAnimation[] coinAnimations;
    public OrderAnimation[] orderAnimations;
    private DailyBonus.StartEffect[] stars_unlockFloor;
    public static User user;
    public SimpleImage ExclamationMark;
    public Experience exp;
    public Dragger dragger;

    private BeatRats beatRatsGame;
    private WashDishes washDishes;
    private UnLockFloorDialog unlockFloorDialog;
    private ChooseFloorStyle chooseFloorStyle;
    private ChooseFoods.ShowMaxDialog buyFloorSuccessDialog;
    public TrainingSchoolDialog trainingDialog;
    private SimpleImage OpenNextDayImage;
    private WarnMessage message;
    public ShopGroup Shop;
    private LevelUpGroup levelUp;
    public BuyWaiterDialog buyWaiterDialog;
    public NoStockUpFoodDialog noStockUpDialog;
    private SimpleImage NeedWaiterDown, NeedWaiterUp;
    private SimpleImage NeedClickMoneyDown, NeedClickMoneyUp;
    public RectBG rect1, rect2;
    public SimpleImage mask1, mask2;

    private Group TrainGroup;
    private SimpleImage house;
    public Buttons btn_train;
    private SimpleImage LevelTitleLight, colon;
    private SimpleImage Time[];

    private Group XP_Group_train;
    private SimpleImage XP_bg_train, XP_left_train, XP_middle_train;
    private int PastTrainTime;
    private Array<TextureAtlas.AtlasRegion> regions;

    public DiningAreaScreen() {
        // With transform off, the group offset is added to its children's positions. Any rotation
        // or scale set on these two groups is not applied.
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

        // Floors are stacked 387 units apart, starting at y 468. Floor 0 spans 468..808, floor 1
        // starts at 855, and floor 6 starts at 2790.
        for (int i = 0; i < 7; i++) {
            FloorBG[i] = new SimpleImage(Assets.floorBG(), "f" + StringUtils.toString(i + 1));
            FloorBG[i].setBounds(64, 468 + i * 387, 651, 340);
            BGGroup.addActor(FloorBG[i]);
            middleWood[i] = new SimpleImage(Assets.floorBG(), "mi");
            // The wood strip fills the 47-unit gap above each 340-high floor (387 - 340). For
            // floor 0 it sits at y 808.
            middleWood[i].setPosition(64, 468 + i * 387 + 340);

            if (i < 4) {
                // Region names bg4..bg7 go into slots 3..6. Slots 0..2 are filled in the cloud
                // loop and slots 7..9 just below.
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
        // Unlike its neighbours, bg10 comes from the uncompress atlas, as bg1 does.
        bg[9] = new SimpleImage(Assets.uncompress(), "bg10");
        BGGroup.addActor(bg[9]);

        // Added after the backgrounds and lights so that the wood strips draw on top of them.
        for (int i = 0; i < 7; i++) {
            BGGroup.addActor(middleWood[i]);
        }

        Clouds = new SimpleImage[6];
        Sun = new SimpleImage(Assets.floor(), "su");

        for (int i = 0; i < 6; i++) {
            Clouds[i] = new SimpleImage(Assets.floorBG2(), "cloud");
            BGGroup.addActor(Clouds[i]);

            // Clouds and bg1..bg3 are added alternately, so each background draws above the clouds
            // added before it.
            if (i < 3) {
                if (i == 0) {
                    bg[i] = new SimpleImage(Assets.uncompress(), "bg" + StringUtils.toString(i + 1));
                } else {
                    bg[i] = new SimpleImage(Assets.floorBG2(), "bg" + StringUtils.toString(i + 1));
                }
                BGGroup.addActor(bg[i]);
            }
        }

        BGGroup.addActor(Sun);

        // bg[0] is stretched to the full 800x480 view.
        bg[0].setSize(800, 480);

        topRoof = new SimpleImage(Assets.floorBG2(), "rf");

        leftDoor = new SimpleImage(Assets.floorBG2(), "dl");

        rightDoor = new SimpleImage(Assets.floorBG2(), "dr");

        titleAtTop = new SimpleImage(Assets.floorBG2(), "bg3");

        // Both doors are inserted just before bg[1], so they draw beneath it.
        BGGroup.addActorBefore(bg[1], leftDoor);
        BGGroup.addActorBefore(bg[1], rightDoor);

        titleAtTop.setScale(1.2f);

        // Floor 6's wood strip sits at y 3130, so the roof at 3147 caps the stack. The title lands
        // at 3147 + 80 = 3227.
        topRoof.setPosition(64, 3147);
        topRoof.setSize(737, 200);
        titleAtTop.setPosition(283, topRoof.getY() + 80);
        leftDoor.setPosition(296, 82);
        rightDoor.setPosition(398, 82);
        // The origin is set at the bottom-right corner, so any rotation or scale pivots on that
        // edge.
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

            // The bar pieces are chained left to right: the middle starts where the left piece
            // ends and is fixed at 50 wide, and the right piece follows it.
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
            // Snapping back to 0 after reaching -360 lets the next cycle rotate a full turn again.
            // Without it, rotateTo(-360) would find the light already at -360 and not move.
            waiterLight[i].addAction(Actions.forever(Actions.sequence(
                    Actions.rotateTo(-360, 6),
                    Actions.rotateTo(0, 0.01f))));

            font_WaiterLevel[i] = new Font(" ");


            font_WaiterLevel[i].setColor(215, 179, 159);
            font_WaiterLevel[i].setScale(0.6f);
            font_WaiterLevel[i].setFontPosition(BG_left[i].getX() + 5, BG_left[i].getY() + 25);

            // The y offset places each waiter bar 5 units above the bottom of that floor's wood
            // strip.
            waiterGroup[i].setPosition(610, middleWood[i].getY() + 5);
        }

        // These are added after the buy-waiter button, so the light and level text draw over it.
        for (int i = 0; i < 7; i++) {
            waiterGroup[i].addActor(waiterLight[i]);
            waiterGroup[i].addActor(font_WaiterLevel[i]);
        }

        titleGroup = new Group();

        BGGroup.addActor(titleGroup);

        chooseFoodButton = new Buttons(Assets.floorBG2(), "bm", 807);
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
            // All seven lock buttons share id 803, unlike the per-floor buy-waiter ids.
            Lock[i] = new Buttons(Assets.floor(), "lock", 803);
            Lock[i].setPosition(250, 90);

            LockMark[i] = new SimpleImage(Assets.floor(), "ex");
            LockMark[i].setPosition(350, 150);
            LockMark[i].setTouchable(null);
            LockMark[i].setOrigin(LockMark[i].getWidth() / 2, LockMark[i].getHeight() / 2);
            LockMark[i].addAction(Actions.forever(Actions.sequence(
                    Actions.rotateTo(-20, 0.2f, Interpolation.sineOut),
                    Actions.rotateTo(0, 0.2f, Interpolation.sineOut))));

            LockBG[i] = new SimpleImage(Assets.floor(), "m");
            // The overlay is 651x340, the same size as a floor, so it covers the whole floor.
            LockBG[i].setBounds(0, 0, 651, 340);
            Color color = LockBG[i].getColor();
            // Only alpha is changed, to 0.8. The region's own tint is kept.
            LockBG[i].setColor(color.r, color.g, color.b, 0.8f);

            LevelTitle[i] = new SimpleImage(Assets.floor(), "u" + StringUtils.toString(i + 1));
            LevelTitle[i].setPosition(530, 230);
            LevelTitle[i].setScale(0.7f);
            LevelTitle[i].setTouchable(null);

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

        // Fifteen 187-unit tiles start at 470, so the last one sits at 470 + 14 * 187 = 3088.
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

        // The roof and title are added after the floors so they draw above them.
        FloorGroup.addActor(topRoof);

        FloorGroup.addActor(titleAtTop);

        moveGroup.addActor(FloorGroup);

        Open = new OpenGroup();
        closeGroup = new CloseGroup();
        closeGroup.addListener(this);
        // Both stages use an 800x480 coordinate space, which the hard-coded 800 and 480 positions
        // below rely on. They also share the game's sprite batch.
        stage = new Stage(800, 480, false, Restaurant.game.spriteBatch);
        stage.addListener(this);

        MiniGameStage = new Stage(800, 480, false, Restaurant.game.spriteBatch);
        MiniGameStage.addListener(this);

        pauseStage = new PauseStage();

        pause = new Buttons(Assets.uncompress(), "pa", 802, 2);
        pause.setPosition(5, 10);

        shop_btn = new Buttons(Assets.constant(), "Sh", 806);
        // Aligned flush with the right edge of the 800-wide view, at the same height as the pause
        // button.
        shop_btn.setPosition(800 - shop_btn.getWidth(), pause.getY());
        shop_btn.scale(0.9f);

        visibleStages = new Array<Stage>(3);
        visibleStages.add(stage);
        // Only the main stage receives input at first. The mini-game stage is created but not yet
        // made visible or given input.
        Gdx.input.setInputProcessor(stage);

        toCookingArean = new Buttons(Assets.constant(), "tc", 801, 2);

        carte = new SimpleImage(Assets.constant(), "day");
        carte_font_day = new Font("DAY");
        carte_font_day.setColor(185, 252, 152);
        carte_font_day.setScale(0.6f);
        // Centres the label in a 53-wide slot starting at x 13. For example, a text width of 33
        // gives x = 13 + 10 = 23.
        carte_font_day.setFontPosition(13 + (53 - carte_font_day.getFontWidth()) / 2, 355);
        carte_font_day_num = new Font("1");
        carte_font_day_num.setColor(185, 252, 152);
        carte_font_day_num.setScale(0.8f);

        carte_font_customers = new Font("0/1");
        carte_font_customers.setColor(107, 1, 1);
        carte_font_customers.setScale(0.7f);

        currentFloor = 0;
        totalFloor = 9;

        coinGroup = new CoinGroup();
        diamondGroup = new DiamondGroup();
        chooseFoodsGroup = new ChooseFoods();

        coinAnimations = new CoinAnimation[8];
        orderAnimations = new OrderAnimation[8];
        stars_unlockFloor = new DailyBonus.StartEffect[15];

        ExclamationMark = new SimpleImage(Assets.constant(), "em");
        // Each cycle waits 0.3s, fades out over 0.5s, then fades back in over 0.5s, for 1.3s per
        // blink. The need-waiter and need-money hints below blink the same way.
        ExclamationMark.addAction(Actions.forever(Actions.sequence(
                Actions.delay(0.3f, Actions.alpha(0, 0.5f, Interpolation.sineIn)),
                Actions.alpha(1, 0.5f, Interpolation.sineOut))));
        ExclamationMark.setTouchable(null);
        constantGroup.addActor(ExclamationMark);

        exp = new Experience();
        exp.setPosition(10, 355);

        // init() runs before the loop below fills the animation slots. At that point every
        // coinAnimations and orderAnimations entry is still null, and the dragger and dialogs are
        // not created yet.
        init();

        for (int i = 0; i < 8; i++) {
            coinAnimations[i] = new CoinAnimation();
            orderAnimations[i] = new OrderAnimation();
            constantGroup.addActor(orderAnimations[i]);
        }

        dragger = new Dragger();
        moveGroup.addListener(dragger);

        beatRatsGame = new BeatRats();
        washDishes = new WashDishes();

        unlockFloorDialog = new UnLockFloorDialog();
        chooseFloorStyle = new ChooseFloorStyle();
        // This is an inner-class instance, so it must be created after chooseFoodsGroup.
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
        // The Up hints are pinned to the top edge of the 480-high view and the Down hints to y 0.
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

        btn_train = new Buttons(Assets.floor(), "ts3", 808);

        LevelTitleLight = new SimpleImage(Assets.floor(), "ts2");

        LevelTitleLight.setOrigin(LevelTitleLight.getWidth() / 2, LevelTitleLight.getHeight() / 2);
        LevelTitleLight.addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(1.15f, 1.15f, 0.8f),
                Actions.scaleTo(1, 1, 0.8f))));

        // Reads the static user, which this constructor never assigns, so it must be set before
        // any touch arrives.
        LevelTitleLight.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                // only reacts once the training hint has been unlocked
                if (!user.Hint[61]) {
                    // Returning false leaves the touch unclaimed, so other listeners still receive
                    // it.
                    return false;
                }
                getTrainDialog();
                // Stopping the event keeps this touch from propagating further, for example to a
                // drag on the enclosing groups.
                event.stop();
                return true;
            }
        });

        colon = new SimpleImage(Assets.floor(), "limit4");
        colon.setPosition(house.getWidth() / 2, -30);
        TrainGroup.addActor(colon);

        Time = new SimpleImage[4];

        // Two digit pairs surround the colon. With the colon at x = c, the digits sit at c-61 and
        // c-29, then c+17 and c+49. i / 2 is integer division, giving a 78-unit step between
        // pairs.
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

        // The XP bar is placed relative to the colon, 51 units left of it and just below the
        // digits.
        XP_Group_train.setPosition(colon.getX() - 51, -60);
        TrainGroup.addActor(XP_Group_train);

        PastTrainTime = 0;

        regions = Assets.constant().findRegions("fr");
    }
}
