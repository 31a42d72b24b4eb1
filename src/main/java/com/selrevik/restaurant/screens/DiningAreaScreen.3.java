package com.selrevik.restaurant.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.MiniGame.BeatRats;
import com.selrevik.restaurant.MiniGame.WashDishes;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.RestaurantActivity;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.floor.Floor;
import com.selrevik.restaurant.floor.SpecialEvent;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.order.OrderList;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.CoinGroup;
import com.selrevik.restaurant.scenes.DiamondGroup;
import com.selrevik.restaurant.scenes.OrderAnimation;
import com.selrevik.restaurant.scenes.PauseStage;
import com.selrevik.restaurant.scenes.RectBG;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.LogUtils;

public class DiningAreaScreen extends DragListener implements Screen, EventListener {

    // 楼层解锁价格（金币） 价格逐步递增
    public static int[] FloorCostOfCoin = {500, 2000, 3000, 5000, 10000, 18000, 25000};
    // 楼层解锁价格（钻石） 价格逐步递增
    public static int[] FloorCostOfDiamond = {5, 10, 20, 30, 40, 50, 60};
    // 服务员升级的花费
    public static int[][] WaiterLevelUpCost = {
            {500, 1000, 20},
            {1000, 2000, 40},
            {2000, 4000, 60},
            {4000, 8000, 80},
            {8000, 16000, 100},
            {16000, 32000, 120},
            {32000, 64000, 140},
    };

    public Group constantGroup = new Group();
    public Group moveGroup = new Group();
    public SimpleImage[] FloorBG;

    // 购买服务员 item
    private Group[] waiterGroup;
    private Buttons[] btn_buywaiter;
    public Floor[] floors;
    // 锁 item
    private Group[] LockGroup;
    private Buttons[] Lock;
    private SimpleImage[] LockMark;
    private Group[] CloseFloorGroup;
    // 休息日， 或歇业
    public CloseGroup closeGroup;
    private Stage stage;
    private Stage MiniGameStage;
// 组成楼层 背景
private SimpleImage[] middleWood;
    private SimpleImage[] Light;
    private SimpleImage[] bg;
    private Group[] floorNumImageGroup;
    private SimpleImage[] Clouds;
    private SimpleImage Sun;
    private SimpleImage topRoof;
    // 游戏暂停时显示的界面，主要是暂停按钮
    public PauseStage pauseStage;
    private Buttons pause;
    private Buttons shop_btn;
    private Array<Stage> visibleStages;
    private SuperManGroup SuperMan;




    // 退出餐厅buton
    private Buttons toCookingArean;
    // 菜单板块
    private SimpleImage carte;
    private Font carte_font_day;
    private Font carte_font_day_num;
    private Font carte_font_customers;
    public CoinGroup coinGroup;
    public DiamondGroup diamondGroup;

    // 订单动画
    public OrderAnimation[] orderAnimations;
    public SimpleImage ExclamationMark;

    public Experience exp;
    private Particle starParticle;

    // 特殊事件
    private SpecialEvent specialEvent;
    private BeatRats beatRatsGame; // 打老鼠小游戏
    private WashDishes washDishes; // 刷盘子小游戏

    // 购买楼层dialog
    private UnLockFloorDialog unlockFloorDialog;
    private ChooseFloorStyle chooseFloorStyle;
    private ChooseFoods.ShowMaxDialog buyFloorSuccessDialog;
    public TrainingSchoolDialog trainingDialog;
    public  ShopGroup Shop;


    public BuyWaiterDialog buyWaiterDialog;
    public NoStockUpFoodDialog noStockUpDialog;

    public RectBG rect1;
    public RectBG rect2;
    public SimpleImage mask1, mask2;

    private float waitFloorTime;

    /**
     * Two reusable frames are kept. One counts as free while it has no parent, so callers must
     * attach it to use it and remove it to give it back. When both are attached, a new frame is
     * allocated and logged.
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
     * The same two-slot reuse as getRect(). Only the alpha is changed on a reused mask, while a
     * new one covers the full 800x480 screen.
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

    public void init() {
        // 楼层

        bg[0].setPosition(0, 0);
        bg[1].setPosition(20, 250);
        bg[2].setPosition(239, 302);
        bg[3].setPosition(0, 480);
        // Backgrounds 4 to 9 are stacked, each starting at the top edge of the previous one.
        // Clouds and Sun are then placed relative to bg[9], so it must be positioned first.
        for (int i = 4; i < 10; i++) {
            bg[i].setPosition(0, bg[i - 1].getY() + bg[i - 1].getHeight());
        }
        bg[9].setWidth(800);
        bg[9].setHeight(500);


        for (int i = 0; i < 6; i++) {
            // nextInt(6) gives a scale from 0.6 to 1.1 in 0.1 steps. Y lands 50 to 349 above
            // bg[9].
            Clouds[i].setScale(0.6f + Foods.random.nextInt(6) * 0.1f);
            Clouds[i].setPosition(-180, bg[9].getY() + Foods.random.nextInt(300) + 50);
            // The delay is (10..19) * i, so cloud 0 starts at once and later clouds are staggered.
            // Each crossing takes 80 to 119 seconds.
            Clouds[i].addAction(Actions.delay((Foods.random.nextInt(10) + 10) * i,
                    moveTo(800, Clouds[i].getY(), Foods.random.nextInt(40) + 80)));
        }
        Sun.setPosition(446, bg[9].getY() + 200);


        for (int i = 0; i < 7; i++) {
            LockGroup[i].setPosition(64, floors[i].getHeight() + floors[i].getY());
            CloseFloorGroup[i].setPosition(64, floors[i].getHeight() + floors[i].getY());

            floorNumImageGroup[i].setPosition(middleWood[i].getX() + middleWood[i].getWidth() + 10,
                    middleWood[i].getY() - 200);
        }

        // All four lights are centred on middleWood[3] and sit 340 above the bottom of the chosen
        // floor background, minus their own height.
        Light[0].setPosition(middleWood[3].getX() + middleWood[3].getWidth() / 2 - Light[0].getWidth() / 2,
                FloorBG[1].getY() - Light[0].getHeight() + 340);
        Light[1].setPosition(middleWood[3].getX() + middleWood[3].getWidth() / 2 - Light[1].getWidth() / 2,
                FloorBG[4].getY() - Light[1].getHeight() + 340);
        Light[2].setPosition(middleWood[3].getX() + middleWood[3].getWidth() / 2 - Light[2].getWidth() / 2,
                FloorBG[2].getY() - Light[2].getHeight() + 340);
        Light[3].setPosition(middleWood[3].getX() + middleWood[3].getWidth() / 2 - Light[3].getWidth() / 2,
                FloorBG[6].getY() - Light[3].getHeight() + 340);

        SuperMan = new SuperManGroup();
        SuperMan.setPosition(800, Foods.random.nextInt((int) topRoof.getY() + 380));
        SuperMan.addAction(Actions.delay(Foods.random.nextInt(10) + 5,
                moveTo(-180, SuperMan.getY(), 5)));
        moveGroup.addActor(SuperMan);

        // 菜单
        toCookingArean.setPosition(714, 383);
        constantGroup.addActor(toCookingArean);
        carte.setPosition(13, 280);
        constantGroup.addActor(carte);
        constantGroup.addActor(carte_font_day);
        constantGroup.addActor(carte_font_day_num);
        constantGroup.addActor(carte_font_customers);
        ExclamationMark.setPosition(toCookingArean.getX() + 10, toCookingArean.getY() - ExclamationMark.getHeight());
        constantGroup.addActor(pause);
        constantGroup.addActor(shop_btn);

        specialEvent = new SpecialEvent();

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

        // These flags are static and outlive a screen instance, so init() resets them for each new
        // game.
        isStartGourmetEvent = false;
        isStartClearEvent = false;
        isCloseEvent = false;
        ExclamationMark.setVisible(false);

        waitFloorTime = 0;
        isUnlockFirstFloor = false;

        isDrag = false;
        ButtonState = -1;
    }

    // 星星粒子特效，楼层在最底部且点菜按钮可见时播放
    public class Particle extends Actor {

        private ParticleEffect starParticle = new ParticleEffect();

        public Particle( ) {
            starParticle.load(Gdx.files.internal("particle/stars.p"), Gdx.files.internal("particle/"));
            starParticle.setPosition(105, 60);
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            // Stars play only while the order button is visible and the building is scrolled to
            // the bottom (y 0). Scrolling away resets the effect so it starts fresh on return, and
            // it loops by resetting when complete.
            if (chooseFoodButton.isVisible()) {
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

    public static boolean isStartGourmetEvent = false;
    public static boolean isStartClearEvent = false;



    @Override
    public void hide() {
    }

    /**
     * The game is paused while any of these dialogs has a parent and resumed when all are
     * detached. A new dialog must be added to this list, or play keeps running behind it.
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

    public void checkIsCanBuyWaiter() {
        // Waiter upgrades are highlighted only after 5 restaurant days. The row of
        // WaiterLevelUpCost is the floor and the column is the current level. Levels 1 and 2 are
        // paid in coins, level 3 in diamonds, and level 4 has nothing to buy. For example, floor 0
        // at level 1 pulses once Coins >= 500.
        if (user.RestaurantHistory >= 5) {
            for (int i = 0; i < user.AvailableFloor; i++) {
                if (waiterGroup[i].getParent() == null) {
                    continue;
                }
                switch (user.WaiterLevel[i]) {
                    case 1:
                        // Actions are cleared and the scale reset first, so repeated calls do not
                        // stack pulses. The pulse swings 0.9 to 1.1 over one second.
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



    private boolean isUnlockFirstFloor;
    public static User user;
    public static boolean isPaused = false;
    public static int FoodieEventFloor = -1;
    public static float MoveGroupY = 0; // 楼层移动
    public boolean isCloseEvent;

    @Override
    public void pause() {
        if (closeGroup != null && closeGroup.getParent() != null) {
            user.day.state = 1;
        }

        // Calling pause() while already paused clears isResume, so the next resume() only re-arms
        // the flag and the game stays paused. Only a second resume() unpauses. Keep pause/resume
        // calls paired.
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

    public static boolean isResume = false;

    @Override
    public void resume() {
        // This pairs with pause(): a resume that follows a nested pause is swallowed here, and
        // floors restart their wait faces only on the real unpause.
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

    @Override
    public void render(float delta) {
        // 未暂停时厨房继续烹饪
        if (Restaurant.game.cookingAreaScreen != null) {
            // The kitchen keeps cooking while this screen is shown, but never while paused.
            if (!isPaused) {
                Restaurant.game.cookingAreaScreen.Cooking();
            }
        }
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Stages act and draw in list order, so later stages appear on top.
        for (Stage s : visibleStages) {
            s.act();
            s.draw();
        }
        if (isCloseEvent) {
            removeEvent();
        }
        resetClouds();
        checkIsUnlockFirstFloor();

        // The static MoveGroupY mirrors the current scroll offset of the floors.
        if (MoveGroupY != moveGroup.getY()) {
            MoveGroupY = moveGroup.getY();
        }
        if (user.isTraining) {
            updateTime();
        }
        updateLastOneTime();
    }

    public static boolean isDrag = true;
    public static int ButtonState = -1;

    /**
     * This only advances actions and floor flashes. Nothing is drawn here.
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


    public void checkLockMark() {
        if (user.AvailableFloor != 7) {
            // remainFloor[0..5] is cleared on every check.
            for (int i = 0; i < 6; i++) {
                user.remainFloor[i] = false;
            }
            // MinCost picks the cheapest floor style, so the lock mark shows on the next locked
            // floor only when both coins and diamonds cover that price. This runs only below 7
            // floors, which keeps Lock[user.AvailableFloor] inside the 7-entry arrays.
            if (user.Coins >= FloorCostOfCoin[chooseFloorStyle.MinCost] && user.Diamonds > FloorCostOfDiamond[chooseFloorStyle.MinCost] && Lock[user.AvailableFloor].getParent() != null) {
                LockGroup[user.AvailableFloor].addActor(LockMark[user.AvailableFloor]);
            } else {
                LockMark[user.AvailableFloor].remove();
            }
            if (user.isTraining) {
                // While training, the training floor shows neither lock nor mark.
                LockMark[user.TrainFloor].remove();
                Lock[user.TrainFloor].remove();
            }
        }
    }

    public void checkIsUnlockFirstFloor() {
        if (isUnlockFirstFloor) {
            waitFloorTime += Gdx.graphics.getDeltaTime();
            // This waits more than 1.2 s of frame time. The flags reset only inside a branch, so
            // checks continue every frame until one applies. Hint 3 is shown once, and only after
            // hint 2.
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

    public boolean isContainPauseStage() {
        return visibleStages.contains(pauseStage, false);
    }

    public void resetClouds() {
        for (int i = 0; i < 6; i++) {
            // The cloud is tested by exact equality with 800. This works because moveTo ends on
            // its target value exactly. A different end point must change both numbers.
            if (Clouds[i].getX() == 800) {
                Clouds[i].setPosition(-180, bg[9].getY() + Foods.random.nextInt(300) + 50);
                Clouds[i].setScale(0.6f + Foods.random.nextInt(6) * 0.1f);
                Clouds[i].addAction(delay(Foods.random.nextInt(10), moveTo(800, Clouds[i].getY(), Foods.random.nextInt(40) + 80)));
            }
        }

        // Same exact-equality test against the -180 target of the moveTo below and in init().
        if (SuperMan.getX() == -180) {
            // This respawns SuperMan with a 30 to 39 second delay and a 5 second crossing from x
            // 800 to -180.
            SuperMan.setPosition(800, Foods.random.nextInt((int) topRoof.getY()) + 380);
            SuperMan.addAction(Actions.delay(Foods.random.nextInt(10) + 30,
                    moveTo(-180, SuperMan.getY(), 5)));
            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                if (Doodle.activity.getQuality() == RestaurantActivity.Quality.HIGH_QUALITY) {
                    // A virtual customer is spawned on a random unlocked floor only on Android at
                    // high quality, while not paused, with no gourmet event, after more than 3
                    // restaurant days and at least 2 served customers.
                    if (!isPaused && !user.day.isFirstCustomer && !isStartGourmetEvent && user.RestaurantHistory > 3) {
                        if (user.day.getTotalDoneCustomersCount() >= 2) {
                            floors[Foods.random.nextInt(user.AvailableFloor)].getVirtualCustomerAtFirstFloor();
                        }
                    }
                }
            }
        }

        // This re-adds SuperMan whenever another actor was added after it, so it stays the last
        // child and is drawn above every floor.
        if (!moveGroup.getChildren().get(moveGroup.getChildren().size - 1).equals(SuperMan)) {
            moveGroup.addActor(SuperMan);
        }
    }

    /**
     * This is polled from render() while isCloseEvent is set. Cases 1, 3 and 4 wait until the
     * close animation brings the scale within 0.05 of 0.6, then tear down.
     */
    public void removeEvent() {
        switch (SpecialEvent.eventState) {
            case 1:
                if (Math.abs(specialEvent.Gourmet.getScaleX() - 0.6f) <= 0.05) {
                    resume();
                    specialEvent.remove();

                    isCloseEvent = false;
                    visibleStages.removeValue(MiniGameStage, false);
                    Gdx.input.setInputProcessor(stage);

                    // This needs at least one order in OrderList. It replays the animation for the
                    // first order's position.
                    orderAnimations[OrderList.orderList.get(0).position].showOrderAnimation(
                            OrderList.orderList.get(0).position, OrderList.orderList.size(), 0
                    );
                }
                break;
            case 3:
                if (Math.abs(specialEvent.Cleaner.getScaleX() - 0.6f) <= 0.05) {
                    specialEvent.remove();

                    isCloseEvent = false;
                    // The main stage leaves the draw list so only the mini game renders. Case 3
                    // switches to dish washing, case 4 to rat beating.
                    visibleStages.removeValue(stage, false);
                    beatRatsGame.remove();
                    MiniGameStage.addActor(washDishes);
                    washDishes.initPlates();
                    Audios.playMusic(5);
                }
                break;
            case 4:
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
                specialEvent.remove();

                isCloseEvent = false;
                visibleStages.removeValue(MiniGameStage, false);
                // The main stage may have been dropped by case 3 or 4, so it is re-added once,
                // without a duplicate.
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
            case 7:
                specialEvent.remove();
                isCloseEvent = false;

                visibleStages.removeValue(MiniGameStage, false);
                Gdx.input.setInputProcessor(stage);
                break;
        }
    }


    public void startGourmetEvent() {
        getFloor(FoodieEventFloor + 1);
        if (!visibleStages.contains(MiniGameStage, false)) {
            visibleStages.add(MiniGameStage);
        }
        // Touches go only to MiniGameStage until removeEvent() hands input back to stage.
        Gdx.input.setInputProcessor(MiniGameStage);
        beatRatsGame.remove();
        washDishes.remove();
        MiniGameStage.addActor(specialEvent);
        specialEvent.showGourmet();
    }

    public void closeGourmetEventDialog() {
        specialEvent.closeGourmet();
        isCloseEvent = true;
    }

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

    public void showEventResult() {
        if (!visibleStages.contains(MiniGameStage, false)) {
            visibleStages.add(MiniGameStage);
        }
        Gdx.input.setInputProcessor(MiniGameStage);
        MiniGameStage.addActor(specialEvent);
        specialEvent.showResult();
    }

    public void closeResultDialog() {
        // The teardown itself happens in removeEvent() on the next render.
        isCloseEvent = true;
        if (SpecialEvent.eventState == 6) {
            washDishes.initPlates();
            washDishes.remove();
        } else if (SpecialEvent.eventState == 5) {
            beatRatsGame.remove();
            washDishes.remove();
        }
        Audios.playMusic(2);
    }

    public void getFoodieFlash() {
        // This requires FoodieEventFloor to be set. The default -1 would index outside floors.
        floors[FoodieEventFloor].FoodieEvent();
    }

    @Override
    public void resize(int width, int height) {

    }
}
