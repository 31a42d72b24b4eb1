/*
 * Runs one floor of the dining area as a scene2d group: eight seats (outside 0–3, inside 4–7) with
 * their desks, chairs and per-seat overlays, plus customer animation players that move between the
 * pools CustomersOutSide and CustomersInSide. Each frame drawAll walks the four row groups from
 * back to front and, between rows, advances each customer through one timeline whose positions
 * mark its phases: approach, waiting to be served, ordering with a waiter, waiting for food,
 * eating and leaving. After the rows it tries to spawn customers on a timer, ages this floor's
 * orders and checks patience. Payment is settled either in leave or when a money label is clicked,
 * and it writes into the shared DiningAreaScreen.user day counters and the static OrderList lists.
 * addFlashes has to run before customers can arrive, because it fills the outside pool, creates
 * the waiters and starts the players.
 */
package com.selrevik.restaurant.floor;

import android.util.Log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.RestaurantActivity;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.flash.FlashPlayer;
import com.selrevik.restaurant.order.Order;
import com.selrevik.restaurant.order.OrderList;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.LabelButton;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Floor extends Group implements EventListener {
    /**
     * Timeline position that separates the approach from the seated phase: drawAll draws a
     * customer on its chair-row pass before this point and on its desk-row pass from it on.
     */
    public static final float TimeToChangeToBeforeChair = 8.5f;
    public static final float WaitTimeToLeave = 3;
    /**
     * 3 + 117 = 120 s, the same span as the food-wait bar that WaitFace.reset sets up.
     */
    public static final float waitTimeToEat = WaitTimeToLeave + 117;
    /**
     * Most customers this floor lets in at once; setRandomPlay compares CustomersAtFloor against
     * it.
     */
    public int Max_CustomersAtFloor = 1;
    /**
     * Seconds between spawn attempts. It is static, so every floor shares it, and setRandomPlay
     * raises it to at least 4 once a floor's arrivals reach its maximum.
     */
    public static float getCustomersFrequency = 1.0f;
    /**
     * Static flag; while true, drawAll skips the normal seated-customer logic, plays only the
     * first inside customer's waiting animation, and skips the leaving pass that runs after the
     * rows.
     */
    public static boolean isPlayCustomerAtFirstFloor = false;
    public FlashPlayer foodieFlash;
    public FlashPlayer manFlash;
    public FlashPlayer womanFlash;
    public FlashPlayer girlFlash;
    public FlashPlayer boyFlash;
    /**
     * initWaiter always makes two players; how many are used is bounded by user.waiter_num for
     * this floor.
     */
    public FlashPlayer[] waiterFlash;
    /**
     * Private list that shadows Group's own child list. drawAll walks this one, so index i names
     * the row being drawn (0 inside chairs, 1 inside desks, 2 outside chairs, 3 outside desks) and
     * customers can be drawn between rows.
     */
    private final SnapshotArray<Actor> children = new SnapshotArray<>(true, 4, Actor.class);
    public Random random = new Random();
    /**
     * When set, orders are mirrored in OrderList.autoOrderList and paid at their maximum
     * experience and tip in leave, and the patience bar and order ageing are skipped.
     */
    public boolean isAutoManange;
    /**
     * Customers seated or walking in; it rises when a seat is handed out and drops once per
     * customer in leave.
     */
    public int CustomersAtFloor;
    public boolean isGetCustomers; //true indicate to get customers, false is stop to get
    /**
     * Spawn timer fed by getCustomers; setting it to getCustomersFrequency makes the next frame
     * try a spawn.
     */
    public float getCustomersTime;
    /**
     * Set by play; until then playPreTalkFlash and playPreEatFlash do nothing.
     */
    private boolean isPlayFlash = false;
    /**
     * Computed by setRandomPlay and read by setRandomPosition so that a full floor is not
     * searched.
     */
    private boolean isAllSeatNotAvailable = false;
    private TextureAtlas DiningAtlas;
    private Group outsideChairGroup;
    private Group insideChairGroup;
    private Group outsideDeskGroup;
    private Group insideDeskGroup;
    private SimpleImage[] insideChair;
    private SimpleImage[] outsideChair;
    private SimpleImage[] insideDesk;
    private SimpleImage[] outsideDesk;
    /**
     * Seat anchor points, 0–3 outside and 4–7 inside; drawAll also compares customer y against
     * these exact values.
     */
    private Vector2[] SeatLocation;
    /**
     * Set to false by setRandomPosition or a foodie seating; leave, a money click or Clear set it
     * back to true.
     */
    private boolean[] isSeatAvailable;
    /**
     * Each per-seat array below has 8 entries indexed by seat number.
     */
    private Group[] FoodAtDesk;
    private LabelButton[] Money;
    private SimpleImage[] Menu;
    private Buttons[] Talk;
    private WaitFace[] waitFaceGroup;
    private Gains[] gainsGroup;
    private Group[] FoodImageGroup;
    private SimpleImage[] FoodImageBG;
    /**
     * Customers in play on this floor, including virtual walkers and the foodie; entries return to
     * CustomersOutSide when their animation ends.
     */
    private List<FlashPlayer> CustomersInSide;
    /**
     * Pool of idle customer players from which arrivals are picked at random.
     */
    private List<FlashPlayer> CustomersOutSide;
    private int randomInOutSide;
    private int floor_num;
    private SimpleImage plate;
    /**
     * Scratch reference to the dish image being built, shared by playEatFlash and getFoodImage
     * across all seats.
     */
    private Group FoodImage;
    /**
     * With auto ordering the waiter is called and the meal paid without any click, and the seat is
     * freed as soon as the customer leaves.
     */
    private boolean isAutoOrder;
    private boolean isSnowed;

    /**
     * Builds the fixed layout: four chair and desk images per row from the given atlas regions,
     * eight seat anchors and the per-seat overlays, all hidden. Customers are created later by
     * addFlashes.
     */
    public Floor(String DeskRegion, String chairRegion, int floor_num) {
        addListener(this);
        this.floor_num = floor_num;
        this.DiningAtlas = Assets.floor();


        outsideChairGroup = new Group();
        outsideChairGroup.setTransform(false);
        insideChairGroup = new Group();
        insideChairGroup.setTransform(false);
        outsideDeskGroup = new Group();
        outsideDeskGroup.setTransform(false);
        insideDeskGroup = new Group();
        insideDeskGroup.setTransform(false);
        // The order of adding matters: the inside rows go first, so the outside rows draw over
        // them.
        addActor(insideChairGroup);
        addActor(insideDeskGroup);
        addActor(outsideChairGroup);
        addActor(outsideDeskGroup);

        // The same four groups go into the private children list that drawAll walks, in the same
        // order.
        children.add(insideChairGroup);
        children.add(insideDeskGroup);
        children.add(outsideChairGroup);
        children.add(outsideDeskGroup);
        insideChair = new SimpleImage[4];
        insideDesk = new SimpleImage[4];
        outsideChair = new SimpleImage[4];
        outsideDesk = new SimpleImage[4];
        for (int i = 0; i < 4; i++) {
            insideChair[i] = new SimpleImage(DiningAtlas, chairRegion);
            outsideChair[i] = new SimpleImage(DiningAtlas, chairRegion);
            insideDesk[i] = new SimpleImage(DiningAtlas, DeskRegion);
            outsideDesk[i] = new SimpleImage(DiningAtlas, DeskRegion);
            insideChairGroup.addActor(insideChair[i]);
            outsideChairGroup.addActor(outsideChair[i]);
            insideDeskGroup.addActor(insideDesk[i]);
            outsideDeskGroup.addActor(outsideDesk[i]);
            // The inside rows sit 70 px right of and 70 px above the outside rows; for column 1
            // the inside chair is at (290, 90) and the outside chair at (220, 20).
            insideChair[i].setPosition(i * 120 + 170, 90);
            insideDesk[i].setPosition(i * 120 + 140, 70);
            outsideChair[i].setPosition(i * 120 + 100, 20);
            outsideDesk[i].setPosition(i * 120 + 70, 0);
        }
        SeatLocation = new Vector2[8];
        isSeatAvailable = new boolean[8];
        // Row i=0 gives the outside seats 0–3 at y 35 and row i=1 the inside seats 4–7 at y 105;
        // seat 6 is (70 + 80 + 240, 105) = (390, 105).
        for (int i = 0; i < 2; i++)
            for (int j = 0; j < 4; j++) {
                SeatLocation[i * 4 + j] = new Vector2(i * 70 + 80 + j * 120, i * 70 + 35);
                isSeatAvailable[i * 4 + j] = true;
            }
        FoodAtDesk = new Group[8];
        Money = new LabelButton[8];
        Menu = new SimpleImage[8];
        Talk = new Buttons[8];
        waitFaceGroup = new WaitFace[8];
        gainsGroup = new Gains[8];
        FoodImageGroup = new Group[8];
        FoodImageBG = new SimpleImage[8];
        for (int i = 0; i < 8; i++) {
            FoodAtDesk[i] = new Group();
            Money[i] = new LabelButton(this.DiningAtlas, "mo1", i);
            Money[i].setSize(58, 39);
            Menu[i] = new SimpleImage(this.DiningAtlas, "menu-01");
            Talk[i] = new Buttons(this.DiningAtlas, "t", i, 1);
            FoodImageBG[i] = new SimpleImage(this.DiningAtlas, "w1");
            FoodImageBG[i].setTouchable(null);
            waitFaceGroup[i] = new WaitFace();
            gainsGroup[i] = new Gains();
            FoodImageGroup[i] = new Group();
            // Overlays for seats above 3 go into the inside desk group, so they draw behind the
            // outside row; gainsGroup and FoodImageGroup are attached only later, when they are
            // used.
            if (i > 3) {
                insideDeskGroup.addActor(FoodAtDesk[i]);
                insideDeskGroup.addActor(Money[i]);
                insideDeskGroup.addActor(Menu[i]);
                insideDeskGroup.addActor(Talk[i]);
                insideDeskGroup.addActor(waitFaceGroup[i]);
            } else {
                outsideDeskGroup.addActor(FoodAtDesk[i]);
                outsideDeskGroup.addActor(Money[i]);
                outsideDeskGroup.addActor(Menu[i]);
                outsideDeskGroup.addActor(Talk[i]);
                outsideDeskGroup.addActor(waitFaceGroup[i]);
            }
            // Every overlay uses one anchor per seat: x = column*120 + 83 + row*70 and y = row*70
            // + 79, with row = i/4, so seat 5 is at (273, 149). The money label sits 10 px lower,
            // the wait face 30 px lower, the menu 20 px right and up, and the Talk button 80 px
            // right and 80 px up.
            FoodAtDesk[i].setPosition(i % 4 * 120 + 83 + i / 4 * 70, i / 4 * 70 + 79);
            Money[i].setPosition(i % 4 * 120 + 83 + i / 4 * 70, i / 4 * 70 + 79 - 10);
            Menu[i].setPosition(i % 4 * 120 + 83 + i / 4 * 70 + 20, i / 4 * 70 + 79 + 20);
            Talk[i].setPosition(i % 4 * 120 + 153 + i / 4 * 70 + 10, i / 4 * 70 + 139 + 20);
            waitFaceGroup[i].setPosition(i % 4 * 120 + 83 + i / 4 * 70 + 20, i / 4 * 70 + 79 - 30);
            gainsGroup[i].setPosition(i % 4 * 120 + 83 + i / 4 * 70, i / 4 * 70 + 79 + 20);
            Talk[i].setVisible(false);
            FoodAtDesk[i].setVisible(false);
            Money[i].setVisible(false);
            Menu[i].setVisible(false);
            waitFaceGroup[i].setVisible(false);
        }
        CustomersInSide = new ArrayList<>();
        CustomersOutSide = new ArrayList<>();
        isGetCustomers = false;
        getCustomersTime = getCustomersFrequency;
        CustomersAtFloor = 0;
        isSnowed = false;
    }

    /**
     * Loads the customer, waiter and foodie players once per floor; a second call only logs,
     * because foodieFlash is no longer null.
     */
    public void addFlashes() {
        if (foodieFlash != null) {
            LogUtils.log(this, "has loaded flash, floor: " + floor_num);
        } else {
            LogUtils.log(this, "load flash, floor: " + floor_num);
            initWoman();
            initMan();
            // Girl and boy are skipped on Android below high quality; play and Clear repeat this
            // same test before they touch those two players.
            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                if (Doodle.activity.getQuality() == RestaurantActivity.Quality.HIGH_QUALITY) {
                    initGirl();
                    initBoy();
                }
            } else {
                initGirl();
                initBoy();
            }
            initWaiter();
            initFoodie();
            play();
        }
    }

    public void initGirl() {
        girlFlash = new FlashPlayer(Assets.girlXml(), Assets.floor(), new Vector2(270, 105), false);
        girlFlash.setRole(1, floor_num);
        girlFlash.setTimeToWait(12.6f);
        setRandomOutside(girlFlash);
        CustomersOutSide.add(girlFlash);
    }

    public void initBoy() {
        boyFlash = new FlashPlayer(Assets.boyXml(), Assets.floor(), new Vector2(270, 105), false);
        boyFlash.setRole(2, floor_num);
        boyFlash.setTimeToWait(12.6f);
        setRandomOutside(boyFlash);
        CustomersOutSide.add(boyFlash);
    }

    public void initWoman() {
        womanFlash = new FlashPlayer(Assets.womanXml(), Assets.floor(), new Vector2(270, 105), false);
        womanFlash.setRole(3, floor_num);
        womanFlash.setTimeToWait(12.6f);
        setRandomOutside(womanFlash);
        CustomersOutSide.add(womanFlash);
    }

    public void initMan() {
        manFlash = new FlashPlayer(Assets.manXml(), Assets.floor(), new Vector2(270, 105), false);
        manFlash.setRole(4, floor_num);
        manFlash.setTimeToWait(12.6f);
        setRandomOutside(manFlash);
        CustomersOutSide.add(manFlash);
    }

    /**
     * Both waiters are built whatever waiter_num is; the second gets SetSecondWaiter, and both
     * take the snow look if the user already owns it for this floor.
     */
    public void initWaiter() {
        waiterFlash = new FlashPlayer[2];
        for (int i = 0; i < 2; i++) {
            waiterFlash[i] = new FlashPlayer(Assets.waiterXml(), Assets.floor(), new Vector2(270, 105), false);
            waiterFlash[i].setRole(5, floor_num);
            if (i == 1)
                waiterFlash[i].SetSecondWaiter(true);
            if (DiningAreaScreen.user.isGetSnowWaiter[floor_num])
                waiterFlash[i].toSnowWaiter();
        }
    }

    /**
     * Switches the existing waiters to the snow look at most once per floor, guarded by isSnowed;
     * initWaiter must have run first.
     */
    public void toSnowWaiter() {
        if (!isSnowed && DiningAreaScreen.user.isGetSnowWaiter[floor_num]) {
            isSnowed = true;
            waiterFlash[0].toSnowWaiter();
            waiterFlash[1].toSnowWaiter();
        }
    }

    public void initFoodie() {
        foodieFlash = new FlashPlayer(Assets.foodieXml(), Assets.floor(), new Vector2(270, 105), false);
        foodieFlash.setRole(6, floor_num);
        foodieFlash.setTimeToWait(12.6f);
    }

    /**
     * Replaces Group's child drawing so that customer and waiter animations can be drawn between
     * the four rows.
     */
    @Override
    protected void drawChildren(SpriteBatch batch, float parentAlpha) {
        drawAll(batch, parentAlpha, true);
    }

    /**
     * Draws the rows when isDraw is true and, between them, advances and draws customers according
     * to their row and timeline position; then it runs the per-frame game logic unless the screen
     * is paused. With isDraw false, as keepPlayFlash uses it, the rows are skipped but customers,
     * waiters and the spawn timer still advance.
     */
    public void drawAll(SpriteBatch batch, float parentAlpha, boolean isDraw) {
        final SnapshotArray<Actor> children = this.children;
        final Actor[] actors = children.begin();
        for (int i = 0, n = children.size; i < n; i++) {
            final Actor child = actors[i];
            if (!child.isVisible()) continue;
            // In this mode only the first inside customer is animated, on the inside-chair pass.
            if (Floor.isPlayCustomerAtFirstFloor) {
                if (CustomersInSide.size() > 0 && i == 0 && !DiningAreaScreen.isPaused) {
                    playPreTalkFlash(CustomersInSide.get(0), batch);
                }
                if (isDraw)
                    child.draw(batch, parentAlpha);
            } else {
                for (int j = 0; j < CustomersInSide.size(); j++) {
                    // Virtual customers are advanced only on pass 0. After disappearTime, once
                    // they fade below 0.25 alpha, they get a new look and go back to the outside
                    // pool.
                    if (CustomersInSide.get(j).isVirtual) {
                        if (i == 0 && !DiningAreaScreen.isPaused) {
                            playFlash(CustomersInSide.get(j), batch);
                            if (CustomersInSide.get(j).getTimePosition() > FlashPlayer.disappearTime && CustomersInSide.get(j).alphaMultiplier < 0.25f) {
                                CustomersInSide.get(j).alphaMultiplier = 1;
                                setRandomOutside(CustomersInSide.get(j));
                                CustomersInSide.get(j).reset();
                                CustomersInSide.get(j).rePlay();
                                CustomersOutSide.add(CustomersInSide.get(j));
                                CustomersInSide.remove(j);
                            }
                        }
                    }
                    // Pass 0 takes inside customers (175 - 2*35 = 105) and pass 2 outside ones
                    // (175 - 4*35 = 35) while the timeline is before TimeToChangeToBeforeChair, so
                    // they draw behind their chair row. The j < size test covers the removal just
                    // above.
                    if ((i == 0 || i == 2) && (j < CustomersInSide.size() &&
                            CustomersInSide.get(j).position.y == 175 - (i + 2) * 35) && !DiningAreaScreen.isPaused && CustomersInSide.get(j).getTimePosition() < Floor.TimeToChangeToBeforeChair) {
                        playPreTalkFlash(CustomersInSide.get(j), batch);
                    }
                    // Passes 1 and 3 match inside (175 - 2*35 = 105) and outside (175 - 4*35 = 35)
                    // customers from TimeToChangeToBeforeChair on, so a seated customer draws
                    // after its chair row and before its desk row.
                    if (i == 1 || i == 3) {
                        if (CustomersInSide.get(j).getTimePosition() >= Floor.TimeToChangeToBeforeChair) {
                            if (CustomersInSide.get(j).position.y == 175 - (i + 1) * 35) {
                                if (!DiningAreaScreen.isPaused) {
                                    if (!CustomersInSide.get(j).isStartEating) {
                                        // Once the customer has ordered and has a waiter,
                                        // TimeToTalk gains three frame deltas per frame. With a
                                        // waiterStartTime of 4 the threshold 8 - 4 = 4 is reached
                                        // after about 1.33 s of real time.
                                        if (CustomersInSide.get(j).isOrder && CustomersInSide.get(j).whichWaiter >= 0) {
                                            CustomersInSide.get(j).TimeToTalk += Gdx.graphics.getDeltaTime();
                                            CustomersInSide.get(j).TimeToTalk += Gdx.graphics.getDeltaTime();
                                            CustomersInSide.get(j).TimeToTalk += Gdx.graphics.getDeltaTime();
                                        }
                                        if (CustomersInSide.get(j).SeatPosition >= 0) {
                                            // The wait face filled before any waiter came. The
                                            // customer turns angry and jumps to 24.4, just past
                                            // leave's 24.3 threshold, the Talk button is
                                            // withdrawn, 10 experience is deducted and the day's
                                            // lost count rises. Clearing isEnd keeps this from
                                            // firing twice.
                                            if (waitFaceGroup[CustomersInSide.get(j).SeatPosition].isEnd && CustomersInSide.get(j).whichWaiter < 0) {
                                                if (waitFaceGroup[CustomersInSide.get(j).SeatPosition].isVisible()) {
                                                    waitFaceGroup[CustomersInSide.get(j).SeatPosition].setVisible(false);
                                                    CustomersInSide.get(j).setTimePosition(24.4f);
                                                    CustomersInSide.get(j).toAngry();
                                                    if (Talk[CustomersInSide.get(j).SeatPosition].isVisible()) {
                                                        Talk[CustomersInSide.get(j).SeatPosition].setVisible(false);
                                                        Restaurant.game.getDiningAreaScreen().checkIsCurrentFloorNeedWaiter();
                                                        Restaurant.game.getDiningAreaScreen().checkIsNeedWaiter();
                                                    }
                                                    Restaurant.game.getDiningAreaScreen().reduceExp(10);
                                                    DiningAreaScreen.user.day.lostCustomers++;
                                                    waitFaceGroup[CustomersInSide.get(j).SeatPosition].isEnd = false;
                                                    // Hint 55 appears once, only while closeGroup is
                                                    // detached; it pauses the screen and calls getFloor
                                                    // with floor_num + 1.
                                                    if (!DiningAreaScreen.user.Hint[55] && Restaurant.game.getDiningAreaScreen().closeGroup.getParent() == null) {
                                                        Restaurant.game.getDiningAreaScreen().pause();
                                                        DiningAreaScreen.user.Hint[55] = true;
                                                        ChooseFoods.hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup, 0, 0, 0, 0, false, 55);
                                                        if (!DiningAreaScreen.user.Hint[4]) {
                                                            DiningAreaScreen.ButtonState = 0;
                                                            DiningAreaScreen.isDrag = false;
                                                        }
                                                        Restaurant.game.getDiningAreaScreen().getFloor(floor_num + 1);
                                                    }
                                                }
                                            }
                                        }
                                        // Before the talk threshold the customer keeps the waiting
                                        // pose; after it the pre-eat loop runs until setEating
                                        // sets isStartEating.
                                        if (CustomersInSide.get(j).TimeToTalk < (8.0f - CustomersInSide.get(j).waiterStartTime)) {
                                            playPreTalkFlash(CustomersInSide.get(j), batch);
                                        } else {
                                            playPreEatFlash(CustomersInSide.get(j), batch);
                                        }
                                        getMenuInCustomerHand(j);
                                    } else {
                                        playEatFlash(j, batch);
                                    }
                                } else {
                                    stopPlay(CustomersInSide.get(j), batch);
                                }
                            }
                        }
                    }
                    // Inside customers who are leaving have y 105, or 60 after leave moves them.
                    // They and their waiter draw on pass 2, in front of the inside desks and
                    // behind the outside chairs.
                    if (i == 2) {
                        if ((CustomersInSide.get(j).position.y == 105 || CustomersInSide.get(j).position.y == 60)) {
                            leave(CustomersInSide.get(j), batch, 60);
                            playWaiter(j, batch);
                        }
                    }
                }
                if (isDraw)
                    child.draw(batch, parentAlpha);
            }
        }
        // Outside customers who are leaving (y 35, then 0 after leave) and their waiters draw
        // after all four rows, in front of everything.
        if (!isPlayCustomerAtFirstFloor) {
            for (int j = 0; j < CustomersInSide.size(); j++) {
                if (CustomersInSide.get(j).position.y == 35 || CustomersInSide.get(j).position.y == 0) {
                    leave(CustomersInSide.get(j), batch, 0);
                    playWaiter(j, batch);
                }
            }
        }
        // Game logic runs once per drawAll call, after drawing, and only while unpaused;
        // auto-managed floors skip order ageing.
        if (!DiningAreaScreen.isPaused) {
            getCustomers();
            if (!isAutoManange)
                changeOrderState();
            checkIsAngry();
        }
    }

    /**
     * Only wait faces reset after an order count here. After 110 s of waitTime (the reset bar runs
     * 120 s), the first customer at that seat who is still before eating time 21 turns angry, and
     * this repeats on each frame while those conditions hold.
     */
    public void checkIsAngry() {
        for (int i = 0; i < 8; i++) {
            if (waitFaceGroup[i].isVisible())
                if (waitFaceGroup[i].isReset)
                    if (waitFaceGroup[i].waitTime > 110) {
                        for (int j = 0; j < CustomersInSide.size(); j++) {
                            if (CustomersInSide.get(j).SeatPosition == i) {
                                if (CustomersInSide.get(j).getTimePosition() < 21) {
                                    CustomersInSide.get(j).toAngry();
                                    break;
                                }
                            }
                        }
                    }
        }
    }

    /**
     * Ages this floor's orders in the shared orderList. Each order below temState 16 gathers frame
     * time, and every 24 s it gets changeStateImageRegion and its stateTime goes back to 0.
     */
    public void changeOrderState() {
        for (int i = 0; i < OrderList.orderList.size(); i++) {
            if (OrderList.orderList.get(i).floor_num == floor_num) {
                if (OrderList.orderList.get(i).temState < 16) {
                    OrderList.orderList.get(i).stateTime += Gdx.graphics.getDeltaTime();
                    if (OrderList.orderList.get(i).stateTime >= 24) {
                        OrderList.orderList.get(i).stateTime = 0;
                        OrderList.orderList.get(i).changeStateImageRegion();
                    }
                }
            }
        }
    }

    /**
     * Once the timer strictly exceeds getCustomersFrequency, setRandomPlay is tried and the timer
     * restarts at 0; with the default 1.0 this is about once a second. Setting the timer to the
     * frequency elsewhere makes the next frame with a positive delta spawn at once.
     */
    public void getCustomers() {
        if (isGetCustomers) {
            getCustomersTime += Gdx.graphics.getDeltaTime();
            if (getCustomersTime > getCustomersFrequency) {
                setRandomPlay();
                getCustomersTime = 0;
            }
        }
    }

    /**
     * Advances the floor when the stage is not drawing it. It wraps drawAll in its own batch begin
     * and end, so the caller must not have the batch open.
     */
    public void keepPlayFlash(SpriteBatch batch) {
        batch.begin();
        drawAll(batch, 1, false);
        batch.end();
    }

    /**
     * Finds, among the floor's first waiter_num waiters, the one serving customer j's seat. It
     * plays that waiter while the seat is still occupied, or after the seat was freed if the
     * customer's isPlayWaiter is still set; waiter_num indexes the two-element waiterFlash array.
     */
    public void playWaiter(int j, SpriteBatch batch) {
        if (CustomersInSide.size() != 0) {
            if (j < CustomersInSide.size() && CustomersInSide.get(j).isOrder && CustomersInSide.get(j).isGetWaiter && CustomersInSide.get(j).whichWaiter >= 0) {
                for (int i = 0; i < DiningAreaScreen.user.waiter_num[floor_num]; i++) {
                    if (CustomersInSide.get(j).SeatPosition == waiterFlash[i].whichCustomer) {
                        if (CustomersInSide.get(j).SeatPosition >= 0) {
                            if (!isSeatAvailable[CustomersInSide.get(j).SeatPosition]) {
                                playWaiterFlash(batch, i);
                                break;
                            } else if (CustomersInSide.get(j).isPlayWaiter) {
                                playWaiterFlash(batch, i);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on each frame for a leaving customer once its timeline passes 24.3. On the first such
     * frame with food still on the desk it settles the meal: manual ordering shows the money label
     * (or the event result during a gourmet event), while auto ordering frees the seat and pays at
     * once. The isToDeskForward block then runs once to move the customer to exit row y and
     * release the seat.
     */
    public void leave(FlashPlayer flash, SpriteBatch batch, float y) {
        if (flash.getTimePosition() > 24.3f && !flash.isVirtual) {
            // Visible food marks a meal that is not yet settled; hiding it here lets settlement
            // happen only once.
            if (FoodAtDesk[flash.SeatPosition].isVisible()) {
                FoodAtDesk[flash.SeatPosition].setVisible(false);
                if (!isAutoOrder) {
                    if (!DiningAreaScreen.isStartGourmetEvent) {
                        Money[flash.SeatPosition].setVisible(true);
                        Restaurant.game.getCookingAreaScreen().ExclamationMark_Money.setVisible(true);
                        Restaurant.game.getDiningAreaScreen().checkIsCurrentFloorNeedClickMoney();
                        showClickMoneyHint();
                    } else {
                        if (!Restaurant.game.currentScreen.equals(Restaurant.game.getDiningAreaScreen()))
                            Restaurant.game.setScreen(Restaurant.game.getDiningAreaScreen());
                        Restaurant.game.getDiningAreaScreen().showEventResult();
                    }
                } else {
                    // Auto ordering frees the seat at once. The manual path leaves Money visible,
                    // which stops setRandomPosition and setRandomPlay from reusing the seat until
                    // the label is clicked.
                    isSeatAvailable[flash.SeatPosition] = true;
                    if (!DiningAreaScreen.isStartGourmetEvent) {
                        // Floors are stacked 387 px apart starting at -410, so offsetY is the
                        // scroll relative to this floor; for floor 1 it is MoveGroupY + 797.
                        float offsetY = DiningAreaScreen.MoveGroupY - (-410 - floor_num * 387);
                        Restaurant.game.getDiningAreaScreen().constantGroup.addActor(Restaurant.game.getDiningAreaScreen().coinAnimations[flash.SeatPosition]);
                        Restaurant.game.getDiningAreaScreen().coinAnimations[flash.SeatPosition].showCoinAnimation(flash.SeatPosition, offsetY);
                        // Auto-managed floors pay the order's maximum experience and tip from
                        // autoOrderList. If the order is also in orderList it is removed through
                        // the cooking screen's list; otherwise it is recycled and dropped from
                        // autoOrderList directly.
                        if (isAutoManange) {
                            for (int i = 0; i < OrderList.autoOrderList.size(); i++) {
                                if (OrderList.autoOrderList.get(i).floor_num == floor_num && OrderList.autoOrderList.get(i).position == flash.SeatPosition) {
                                    gainsGroup[flash.SeatPosition].getGains(flash.SeatPosition, OrderList.autoOrderList.get(i).getMoney(), OrderList.autoOrderList.get(i).getMaxExp(), OrderList.autoOrderList.get(i).getMaxTip());
                                    DiningAreaScreen.user.Coins += OrderList.autoOrderList.get(i).getMoney() + OrderList.autoOrderList.get(i).getMaxTip();
                                    DiningAreaScreen.user.day.Income += OrderList.autoOrderList.get(i).getMoney() + OrderList.autoOrderList.get(i).getMaxTip();
                                    Restaurant.game.getDiningAreaScreen().addExp(OrderList.autoOrderList.get(i).getMaxExp(), true);
                                    DiningAreaScreen.user.day.Max_XP += OrderList.autoOrderList.get(i).getMaxExp();
                                    if (OrderList.orderList.contains(OrderList.autoOrderList.get(i)))
                                        Restaurant.game.getCookingAreaScreen().orderList.removeOrder(OrderList.orderList.indexOf(OrderList.autoOrderList.get(i)));
                                    else {
                                        OrderList.autoOrderList.get(i).recycle();
                                        OrderList.autoOrderList.remove(i);
                                    }
                                    break;
                                }
                            }
                        } else {
                            for (int i = 0; i < OrderList.orderList.size(); i++) {
                                if (OrderList.orderList.get(i).floor_num == floor_num && OrderList.orderList.get(i).position == flash.SeatPosition) {
                                    // An expired wait face (isEnd) pays only the base money, with
                                    // no tip or experience. In both branches the day's Max_XP
                                    // grows by the order's maximum experience.
                                    if (!waitFaceGroup[flash.SeatPosition].isEnd) {
                                        gainsGroup[flash.SeatPosition].getGains(flash.SeatPosition, OrderList.orderList.get(i).getMoney(), OrderList.orderList.get(i).getXp(), OrderList.orderList.get(i).getTip());
                                        DiningAreaScreen.user.Coins += OrderList.orderList.get(i).getMoney() + OrderList.orderList.get(i).getTip();
                                        DiningAreaScreen.user.day.Income += OrderList.orderList.get(i).getMoney() + OrderList.orderList.get(i).getTip();
                                        Restaurant.game.getDiningAreaScreen().addExp(OrderList.orderList.get(i).getXp(), true);
                                        DiningAreaScreen.user.day.Max_XP += OrderList.orderList.get(i).getMaxExp();
                                    } else {
                                        if (waitFaceGroup[flash.SeatPosition].isEnd) {
                                            gainsGroup[flash.SeatPosition].getGains(flash.SeatPosition, OrderList.orderList.get(i).getMoney(), 0, 0);
                                            DiningAreaScreen.user.Coins += OrderList.orderList.get(i).getMoney();
                                            DiningAreaScreen.user.day.Income += OrderList.orderList.get(i).getMoney();
                                            DiningAreaScreen.user.day.Max_XP += OrderList.orderList.get(i).getMaxExp();
                                        }
                                    }
                                    Restaurant.game.getCookingAreaScreen().orderList.removeOrder(i);
                                    break;
                                }
                            }
                        }
                        // Only customers who ordered count as done; when the day's done total
                        // equals totalCustomers, getDark is called.
                        if (flash.isOrder) {
                            DiningAreaScreen.user.day.doneCustomers[floor_num]++;
                            Restaurant.game.getCookingAreaScreen().updateDayFont();
                            Restaurant.game.getDiningAreaScreen().updateDayFont();
                            if (DiningAreaScreen.user.day.getTotalDoneCustomersCount() == DiningAreaScreen.user.day.totalCustomers)
                                Restaurant.game.getDiningAreaScreen().getDark();
                        }
                    } else {
                        if (!Restaurant.game.currentScreen.equals(Restaurant.game.getDiningAreaScreen()))
                            Restaurant.game.setScreen(Restaurant.game.getDiningAreaScreen());
                        Restaurant.game.getDiningAreaScreen().showEventResult();
                    }
                }
            }
            // isToDeskForward guards the one-time exit step, so moving to the exit y, decrementing
            // CustomersAtFloor and freeing the seat do not repeat on later frames.
            if (!flash.isToDeskForward) {
                flash.isToDeskForward = true;
                flash.setPosition(flash.getPosition().x, y);
                CustomersAtFloor--;
                if (Talk[flash.SeatPosition].isVisible()) {
                    Talk[flash.SeatPosition].setVisible(false);
                    Restaurant.game.getDiningAreaScreen().checkIsNeedWaiter();
                    Restaurant.game.getDiningAreaScreen().checkIsCurrentFloorNeedWaiter();
                }
                isSeatAvailable[flash.SeatPosition] = true;
            }
            // While paused, the player is drawn at its current frame without advancing.
            if (!DiningAreaScreen.isPaused) {
                if (!flash.isPlaying())
                    flash.play();
                playFlash(flash, batch);
            } else
                flash.drawFlash(batch, flash.Role, false);
        }
    }

    /**
     * Shows hint 22 once, at the first visible money label, when hint 16 is done, hint 17 is not
     * and isShowClickMoneyHint is set. ButtonState is reset and the mask removed even when no
     * label is visible.
     */
    public void showClickMoneyHint() {
        if (DiningAreaScreen.user.Hint[16] && !DiningAreaScreen.user.Hint[17]) {
            if (DiningAreaScreen.isShowClickMoneyHint) {
                for (int i = 0; i < 8; i++) {
                    if (Money[i].isVisible()) {
                        ChooseFoods.hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup, Money[i].getX() + 64, Money[i].getY() + 65, Money[i].getWidth(), Money[i].getHeight(), false, 22);
                        DiningAreaScreen.user.Hint[17] = true;
                        break;
                    }
                }
                DiningAreaScreen.ButtonState = 0;
                ChooseFoods.hint.removeMask();
            }
        }
    }

    /**
     * Draws a seated customer's current frame without advancing while paused, and draws nothing
     * once it has passed the leaving point 24.3.
     */
    public void stopPlay(FlashPlayer flash, SpriteBatch batch) {
        if (flash.getTimePosition() <= 24.3f) {
            flash.drawFlash(batch, flash.Role, false);
        }
    }

    /**
     * Plays the eating phase for inside entry j. On the first frame after food arrives (FoodAtDesk
     * still hidden) it builds the dish on the desk from the order matching floor and seat, looking
     * first in orderList and then in autoOrderList. It then hides the wait face and drops the
     * small order image; playFlash advances the player on each frame.
     */
    public void playEatFlash(int j, SpriteBatch batch) {
        if (CustomersInSide.get(j).getTimePosition() < 24.3f && CustomersInSide.get(j).isPlaying()) {
            if (CustomersInSide.get(j).isStartEating) {
                if (!CustomersInSide.get(j).isVirtual) {
                    if (!FoodAtDesk[CustomersInSide.get(j).SeatPosition].isVisible()) {
                        // FoodImage is shared by all seats; clearing it before the search lets the
                        // autoOrderList fallback below tell that orderList had no match.
                        if (FoodImage != null)
                            FoodImage = null;
                        FoodAtDesk[CustomersInSide.get(j).SeatPosition].clear();
                        for (int i = 0; i < OrderList.orderList.size(); i++) {
                            if (OrderList.orderList.get(i).floor_num == floor_num &&
                                    OrderList.orderList.get(i).position == CustomersInSide.get(j).SeatPosition) {
                                FoodImage = OrderList.orderList.get(i).getImage(0, 0);
                                // food[5] values 22 to 26 switch the customer to the drink-holding
                                // hand; any other value uses the normal hand.
                                if (OrderList.orderList.get(i).food[5] >= 22 && OrderList.orderList.get(i).food[5] <= 26)
                                    CustomersInSide.get(j).toDrinkHand(true);
                                else
                                    CustomersInSide.get(j).toDrinkHand(false);
                                // Images wider than 135 px are squashed to 0.4 by 0.2 with no
                                // plate, and narrower ones get 0.45 scale on a plate. In both
                                // cases the dish is centred 32 px right of the seat anchor: a 100
                                // px image at 0.45 is 45 px wide, so the group starts at anchor x
                                // + 32 - 22.5.
                                if (FoodImage.getWidth() > 135) {
                                    FoodImage.setScale(0.4f, 0.2f);
                                    FoodAtDesk[CustomersInSide.get(j).SeatPosition].setPosition(CustomersInSide.get(j).SeatPosition % 4 * 120 + 83 + CustomersInSide.get(j).SeatPosition / 4 * 70 + 32 - FoodImage.getWidth() * FoodImage.getScaleX() / 2, CustomersInSide.get(j).SeatPosition / 4 * 70 + 79 + 10 - FoodImage.getHeight() * FoodImage.getScaleY() / 2);
                                    break;
                                } else {
                                    if (plate != null)
                                        plate = null;
                                    plate = new SimpleImage(Assets.floor().findRegion("plate"));
                                    FoodAtDesk[CustomersInSide.get(j).SeatPosition].addActor(plate);
                                    FoodImage.setScale(0.45000002f, 0.45000002f);
                                    FoodAtDesk[CustomersInSide.get(j).SeatPosition].setPosition(CustomersInSide.get(j).SeatPosition % 4 * 120 + 83 + CustomersInSide.get(j).SeatPosition / 4 * 70 + 32 - FoodImage.getWidth() * FoodImage.getScaleX() / 2, CustomersInSide.get(j).SeatPosition / 4 * 70 + 79 + 20 - FoodImage.getHeight() * FoodImage.getScaleY() / 2);
                                    // The plate is centred under the scaled dish and 3 px below
                                    // it.
                                    plate.setPosition(FoodImage.getWidth() * FoodImage.getScaleX() / 2 - plate.getWidth() / 2, -3);
                                    break;
                                }
                            }
                        }
                        // Auto-managed orders are found only here, when orderList held nothing for
                        // this seat.
                        if (FoodImage == null) {
                            for (int i = 0; i < OrderList.autoOrderList.size(); i++) {
                                if (OrderList.autoOrderList.get(i).floor_num == floor_num &&
                                        OrderList.autoOrderList.get(i).position == CustomersInSide.get(j).SeatPosition) {
                                    FoodImage = OrderList.autoOrderList.get(i).getImage(0, 0);
                                    if (OrderList.autoOrderList.get(i).food[5] >= 22 && OrderList.autoOrderList.get(i).food[5] <= 26)
                                        CustomersInSide.get(j).toDrinkHand(true);
                                    else
                                        CustomersInSide.get(j).toDrinkHand(false);
                                    if (FoodImage.getWidth() > 135) {
                                        FoodImage.setScale(0.4f, 0.2f);
                                        FoodAtDesk[CustomersInSide.get(j).SeatPosition].setPosition(CustomersInSide.get(j).SeatPosition % 4 * 120 + 83 + CustomersInSide.get(j).SeatPosition / 4 * 70 + 32 - FoodImage.getWidth() * FoodImage.getScaleX() / 2, CustomersInSide.get(j).SeatPosition / 4 * 70 + 79 + 10 - FoodImage.getHeight() * FoodImage.getScaleY() / 2);
                                        break;
                                    } else {
                                        if (plate != null)
                                            plate = null;
                                        plate = new SimpleImage(Assets.floor().findRegion("plate"));
                                        FoodAtDesk[CustomersInSide.get(j).SeatPosition].addActor(plate);
                                        FoodImage.setScale(0.45000002f, 0.45000002f);
                                        FoodAtDesk[CustomersInSide.get(j).SeatPosition].setPosition(CustomersInSide.get(j).SeatPosition % 4 * 120 + 83 + CustomersInSide.get(j).SeatPosition / 4 * 70 + 32 - FoodImage.getWidth() * FoodImage.getScaleX() / 2, CustomersInSide.get(j).SeatPosition / 4 * 70 + 79 + 20 - FoodImage.getHeight() * FoodImage.getScaleY() / 2);
                                        plate.setPosition(FoodImage.getWidth() * FoodImage.getScaleX() / 2 - plate.getWidth() / 2, -3);
                                        break;
                                    }
                                }
                            }
                        }
                        // Adding the dish and showing FoodAtDesk marks the meal as served. This
                        // stops this block on later frames and lets leave settle payment.
                        FoodAtDesk[CustomersInSide.get(j).SeatPosition].addActor(FoodImage);
                        FoodAtDesk[CustomersInSide.get(j).SeatPosition].setVisible(true);
                        waitFaceGroup[CustomersInSide.get(j).SeatPosition].setVisible(false);
                        waitFaceGroup[CustomersInSide.get(j).SeatPosition].isEnd = false;
                        waitFaceGroup[CustomersInSide.get(j).SeatPosition].isReset = false;
                        FoodImageGroup[CustomersInSide.get(j).SeatPosition].clear();
                        FoodImageGroup[CustomersInSide.get(j).SeatPosition].remove();
                    }
                }
            }
        }
        // A stopped player is restarted, so the eating phase keeps advancing.
        if (!CustomersInSide.get(j).isPlaying())
            CustomersInSide.get(j).play();
        playFlash(CustomersInSide.get(j), batch);
    }

    /**
     * Drives the ordering moment from the timeline. The menu shows between 14.1 and 14.5 and is
     * hidden after 14.5. The first frame past 14.1 and before 23 places the order once
     * (isAddOrder), restarts the wait face as the 120 s food-wait bar and makes the customer
     * happy.
     */
    public void getMenuInCustomerHand(int j) {
        if (CustomersInSide.get(j).getTimePosition() > 14.1f && CustomersInSide.get(j).getTimePosition() <= 14.5f) {
            if (!Menu[CustomersInSide.get(j).SeatPosition].isVisible())
                Menu[CustomersInSide.get(j).SeatPosition].setVisible(true);
        }
        if (CustomersInSide.get(j).getTimePosition() > 14.1f && !CustomersInSide.get(j).isAddOrder) {
            if (CustomersInSide.get(j).getTimePosition() < 23.0f) {
                CustomersInSide.get(j).isAddOrder = true;
                waitFaceGroup[CustomersInSide.get(j).SeatPosition].reset();
                CustomersInSide.get(j).toHappy();
                // Under auto-management the customer's isCountAutoTime is also set; during a
                // gourmet event the foodie order is placed instead.
                if (!DiningAreaScreen.isStartGourmetEvent) {
                    if (isAutoManange)
                        CustomersInSide.get(j).isCountAutoTime = true;
                    addOrder(CustomersInSide.get(j).SeatPosition);
                } else {
                    addFoodieOrder(CustomersInSide.get(j).SeatPosition);
                }
            }
        }
        if (CustomersInSide.get(j).getTimePosition() > 14.5f && Menu[CustomersInSide.get(j).SeatPosition].isVisible())
            Menu[CustomersInSide.get(j).SeatPosition].setVisible(false);
    }

    /**
     * Waiters run at up to three times normal speed. The player is stepped by up to three frame
     * deltas, with an end check between steps, so a finished waiter is reset and reassigned
     * instead of being stepped past its end.
     */
    public void playWaiterFlash(SpriteBatch batch, int i) {
        if (!DiningAreaScreen.isPaused) {
            waiterFlash[i].updateRunTime(Gdx.graphics.getDeltaTime());
            if (!checkWaiterIsEnd(i))
                waiterFlash[i].updateRunTime(Gdx.graphics.getDeltaTime());
            if (!checkWaiterIsEnd(i))
                waiterFlash[i].updateRunTime(Gdx.graphics.getDeltaTime());
            checkWaiterIsEnd(i);
            waiterFlash[i].drawFlash(batch, waiterFlash[i].Role, false);
        } else
            waiterFlash[i].drawFlash(batch, waiterFlash[i].Role, false);
    }

    /**
     * Returns true when waiter i has finished. Every customer it served loses isPlayWaiter and
     * isGetWaiter, the waiter is reset, and it is then handed to the first inside customer who
     * ordered, has no waiter, is not virtual and is before 24.3.
     */
    public boolean checkWaiterIsEnd(int i) {
        if (waiterFlash[i].getIsEnd() || waiterFlash[i].getTimePosition() >= waiterFlash[i].flashElement.endTime) {
            for (int j = 0; j < CustomersInSide.size(); j++) {
                if (CustomersInSide.get(j).whichWaiter == i) {
                    CustomersInSide.get(j).isPlayWaiter = false;
                    CustomersInSide.get(j).isGetWaiter = false;
                }
            }
            waiterFlash[i].reset();
            // hand the free waiter to the next customer who ordered but has none yet
            for (int j = 0; j < CustomersInSide.size(); j++) {
                if (CustomersInSide.get(j).isOrder && CustomersInSide.get(j).whichWaiter < 0 && CustomersInSide.get(j).getTimePosition() < 24.3 && !CustomersInSide.get(j).isVirtual) {
                    waiterFlash[i].whichCustomer = CustomersInSide.get(j).SeatPosition;
                    CustomersInSide.get(j).whichWaiter = i;
                    // The waiter stands 60 px right of the seat and 45 px (inside) or 35 px
                    // (outside) below it; for seat 6 at (390, 105) that is (450, 60).
                    if (CustomersInSide.get(j).SeatPosition >= 4) {
                        waiterFlash[i].setPosition(SeatLocation[CustomersInSide.get(j).SeatPosition].x + 60, SeatLocation[CustomersInSide.get(j).SeatPosition].y - 45);
                    } else {
                        waiterFlash[i].setPosition(SeatLocation[CustomersInSide.get(j).SeatPosition].x + 60, SeatLocation[CustomersInSide.get(j).SeatPosition].y - 35);
                    }
                    waiterFlash[i].rePlay();
                    // The start time is the seat column + 2, so 4 for seat 6; the same value goes
                    // to setWaiterTime and to the timeline position.
                    waiterFlash[i].setWaiterTime(CustomersInSide.get(j).SeatPosition % 4 + 2);
                    waiterFlash[i].setTimePosition(CustomersInSide.get(j).SeatPosition % 4 + 2);
                    break;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Called with a delivered order: only the first customer at the order's seat who is not yet
     * eating and is before 21 starts eating at timeline 20, and that seat's order image is
     * removed.
     */
    public void setEating(Order order) {
        for (int j = 0; j < CustomersInSide.size(); j++) {
            if (!CustomersInSide.get(j).isStartEating) {
                if (CustomersInSide.get(j).SeatPosition == order.position) {
                    if (CustomersInSide.get(j).getTimePosition() < 21) {
                        CustomersInSide.get(j).isStartEating = true;
                        CustomersInSide.get(j).setTimePosition(20);
                        FoodImageGroup[CustomersInSide.get(j).SeatPosition].clear();
                        FoodImageGroup[CustomersInSide.get(j).SeatPosition].remove();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Sets isPlayFlash, which gates playPreTalkFlash and playPreEatFlash, and starts the players;
     * girl and boy are started only under the same platform and quality test addFlashes used to
     * create them.
     */
    public void play() {
        isPlayFlash = true;
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            if (Doodle.activity.getQuality() == RestaurantActivity.Quality.HIGH_QUALITY) {
                girlFlash.play();
                boyFlash.play();
            }
        } else {
            girlFlash.play();
            boyFlash.play();
        }
        womanFlash.play();
        manFlash.play();
        foodieFlash.play();
    }

    /**
     * A customer advances by two frame deltas while its timeline is below 10 and by one after
     * that; at 5 s with a 0.016 s delta it moves to 5.032. A finished player gets a new look, is
     * reset, leaves the inside list and, unless it is the foodie, goes back to the outside pool.
     */
    public void playFlash(FlashPlayer flash, SpriteBatch batch) {
        if (flash.getTimePosition() < 10)
            flash.updateRunTime(Gdx.graphics.getDeltaTime());
        flash.updateRunTime(Gdx.graphics.getDeltaTime());
        if (flash.getIsEnd() || flash.getTimePosition() >= flash.flashElement.endTime)//check is end
        {
            setRandomOutside(flash);
            flash.reset();
            flash.rePlay();
            CustomersInSide.remove(flash);
            if (!flash.equals(foodieFlash))
                CustomersOutSide.add(flash);
        }
        flash.drawFlash(batch, flash.Role, false);
    }

    /**
     * Holds a seated customer who has not been served. Past its TimeToWait (12.6 for each customer
     * set up here) and before 24.3, the timeline snaps back to 12.1 and the player is paused.
     */
    public void playPreTalkFlash(FlashPlayer flash, SpriteBatch batch) {
        if (isPlayFlash) {
            if (!flash.isVirtual) {
                if (flash.getTimePosition() > flash.TimeToWait && flash.getTimePosition() < 24.3f) {
                    flash.setTimePosition(12.1f);
                    flash.pause();
                    // If this floor has already taken all the orders allotted for today and no
                    // waiter is assigned, the customer gives up: the wait face is hidden, the
                    // timeline jumps to 24.4 so leave takes over, the Talk button is withdrawn and
                    // the floor's arrival count drops by one.
                    if (DiningAreaScreen.user.day.orderedCustomers[floor_num] == DiningAreaScreen.user.day.totalCustomers_AtEveryFloor[floor_num] && flash.whichWaiter < 0 && !flash.isVirtual && flash.SeatPosition >= 0 && flash.SeatPosition < 8) {
                        waitFaceGroup[flash.SeatPosition].setVisible(false);
                        flash.setTimePosition(24.4f);
                        if (!flash.isPlaying())
                            flash.play();
                        if (Talk[flash.SeatPosition].isVisible()) {
                            Talk[flash.SeatPosition].setVisible(false);
                            Restaurant.game.getDiningAreaScreen().checkIsNeedWaiter();
                            Restaurant.game.getDiningAreaScreen().checkIsCurrentFloorNeedWaiter();
                        }
                        DiningAreaScreen.user.day.comeInCustomers[floor_num]--;
                        return;
                    }
                    // For an unordered customer the Talk button is raised once, with a role sound
                    // on Android (role 6 uses the man's sound), the waiter exclamation mark and,
                    // once, hint 24. With auto ordering getWaiter is called directly instead.
                    if (!flash.isOrder && !flash.isVirtual && flash.SeatPosition >= 0 && flash.SeatPosition < 8) {
                        if (!isAutoOrder) {
                            if (!Talk[flash.SeatPosition].isVisible()) {
                                Talk[flash.SeatPosition].setVisible(true);
                                switch (flash.Role) {
                                    case 1:
                                        if (Gdx.app.getType() == Application.ApplicationType.Android)
                                            Doodle.activity.playSound(Audios.getSound(Audios.Girl));
                                        break;
                                    case 2:
                                        if (Gdx.app.getType() == Application.ApplicationType.Android)
                                            Doodle.activity.playSound(Audios.getSound(Audios.Boy));
                                        break;
                                    case 3:
                                        if (Gdx.app.getType() == Application.ApplicationType.Android)
                                            Doodle.activity.playSound(Audios.getSound(Audios.Woman));
                                        break;
                                    case 4:
                                        if (Gdx.app.getType() == Application.ApplicationType.Android)
                                            Doodle.activity.playSound(Audios.getSound(Audios.Man));
                                        break;
                                    case 6:
                                        if (Gdx.app.getType() == Application.ApplicationType.Android)
                                            Doodle.activity.playSound(Audios.getSound(Audios.Man));
                                        break;
                                    default:
                                        break;
                                }
                                Restaurant.game.getDiningAreaScreen().checkIsCurrentFloorNeedWaiter();

                                Restaurant.game.getCookingAreaScreen().ExclamationMark_Waiter.setVisible(true);
                                if (DiningAreaScreen.user.Hint[3]) {
                                    if (!DiningAreaScreen.user.Hint[4]) {
                                        DiningAreaScreen.user.Hint[4] = true;
                                        ChooseFoods.hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup, Talk[flash.SeatPosition].getX() + 64, Talk[flash.SeatPosition].getY() + 65, Talk[flash.SeatPosition].getWidth(), Talk[flash.SeatPosition].getHeight(), false, 24);
                                        ChooseFoods.hint.removeMask();
                                    }
                                }
                            }
                        } else
                            getWaiter(flash);
                        // The 3 s patience bar starts only on manually managed floors, and only if
                        // it is not already showing.
                        if (!isAutoManange) {
                            if (flash.SeatPosition >= 0 && flash.SeatPosition < 8) {
                                if (!waitFaceGroup[flash.SeatPosition].isVisible()) {
                                    waitFaceGroup[flash.SeatPosition].start();
                                    waitFaceGroup[flash.SeatPosition].setVisible(true);
                                }
                            }
                        }
                    }
                }
                // While held exactly at 12.1, BlinkInterval counts frames. At 80 the player
                // resumes, runs until it passes TimeToWait again and snaps back, which gives a
                // short movement about every 80 frames.
                if (flash.getTimePosition() == 12.1f)
                    flash.BlinkInterval++;
                if (flash.BlinkInterval == 80) {
                    flash.play();
                    flash.BlinkInterval = 0;
                }
                playFlash(flash, batch);
            }
        }
    }

    /**
     * Loops the customer between 14.9 and 15.4 after ordering. While the assigned waiter plays and
     * is before 11, two extra steps per frame hurry the customer to 14.9. Past 15.4 the customer
     * snaps back to 14.9 and pauses, with the same 80-frame blink as the pre-talk hold.
     */
    public void playPreEatFlash(FlashPlayer flash, SpriteBatch batch) {
        if (isPlayFlash) {
            if (!flash.isVirtual) {
                // A player held exactly at 14.9 stays paused; otherwise it is resumed.
                if (!flash.isPlaying()) {
                    if (flash.getTimePosition() != 14.9f)
                        flash.play();
                }
                for (int j = 0; j < DiningAreaScreen.user.waiter_num[floor_num]; j++) {
                    if (waiterFlash[j].whichCustomer == flash.SeatPosition) {
                        if (waiterFlash[j].isPlaying() && waiterFlash[j].getTimePosition() < 11.0f) {
                            if (flash.getTimePosition() < 14.9f) {
                                flash.updateRunTime(Gdx.graphics.getDeltaTime());
                                flash.updateRunTime(Gdx.graphics.getDeltaTime());
                            }
                        }
                        break;
                    }
                }
                if (flash.getTimePosition() > 15.4) {
                    flash.setTimePosition(14.9f);
                    flash.pause();
                }
                if (flash.getTimePosition() == 14.9f)
                    flash.BlinkInterval++;
                if (flash.BlinkInterval == 80) {
                    flash.play();
                    flash.BlinkInterval = 0;
                }
                playFlash(flash, batch);
            }
        }
    }

    /**
     * Gives a recycled customer a new look: roles 2 and 3 choose among 3 hair styles and other
     * roles among 2, then 3 eye and 10 clothing variants are picked.
     */
    public void setRandomOutside(FlashPlayer flash) {
        if (flash.Role == 2 || flash.Role == 3)
            flash.setRandomHair(random.nextInt(3));
        else
            flash.setRandomHair(random.nextInt(2));
        flash.setRandomEyes(random.nextInt(3));
        flash.setRandomClothes(random.nextInt(10));
    }

    /**
     * Set position
     */
    public void setRandomPosition(FlashPlayer flash) {
        // The loop below keeps drawing seats until one is free and has no uncollected money. The
        // early return on isAllSeatNotAvailable, which setRandomPlay computes, is what stops it
        // spinning when all eight seats are taken.
        if (isAllSeatNotAvailable) return;
        if (flash == null) return;
        flash.reset();
        flash.SeatPosition = random.nextInt(8);
        while (true) {
            if (isSeatAvailable[flash.SeatPosition] && !Money[flash.SeatPosition].isVisible())
                break;
            flash.SeatPosition = random.nextInt(8);
        }
        flash.setPosition(SeatLocation[flash.SeatPosition]);
        // The starting point depends on the seat column: seat 7 (column 3) starts at 4 and seat 4
        // at 1.
        flash.setTimePosition(flash.SeatPosition % 4 + 1);
        isSeatAvailable[flash.SeatPosition] = false;
    }

    /**
     * Counts seats with a money label still waiting to be clicked; setRandomPlay counts these
     * against the floor's quota.
     */
    public int getMoneyAtDeskCount() {
        int count = 0;
        for (int i = 0; i < 8; i++)
            if (Money[i].isVisible())
                count++;
        return count;
    }

    /**
     * Tries to bring one customer onto the floor, subject to hint state, the day's per-floor
     * quota, free seats and Max_CustomersAtFloor. It acts only when hint 19 is done or hint 4 is
     * not.
     */
    public void setRandomPlay() {
        if (DiningAreaScreen.user.Hint[19] || !DiningAreaScreen.user.Hint[4]) {
            // Redistributes the day's customers across floors whenever the per-floor totals no
            // longer add up to totalCustomers.
            if (DiningAreaScreen.user.day.getTotalAtFloorCustomersCount() != DiningAreaScreen.user.day.totalCustomers)
                DiningAreaScreen.user.day.setCustomersAtEveryFloor();
            if (DiningAreaScreen.user.day.totalCustomers != DiningAreaScreen.user.day.getTotalDoneCustomersCount()) {
                // Stops when seated customers plus uncollected money already cover what is left of
                // this floor's quota. For example, quota 10 with 7 done, one seated and two money
                // labels gives 3 >= 3, so nobody new comes.
                if (CustomersAtFloor + getMoneyAtDeskCount() >= DiningAreaScreen.user.day.totalCustomers_AtEveryFloor[floor_num] - DiningAreaScreen.user.day.doneCustomers[floor_num])
                    return;
                // Seats with a money label count as taken. With none free, the player is told to
                // collect the money and getFloor(floor_num + 1) is called.
                isAllSeatNotAvailable = true;
                for (int i = 0; i < 8; i++) {
                    if (isSeatAvailable[i] && !Money[i].isVisible()) {
                        isAllSeatNotAvailable = false;
                        break;
                    }
                }
                if (isAllSeatNotAvailable) {
                    Restaurant.game.getDiningAreaScreen().showMessage("Please click the money!");
                    Restaurant.game.getDiningAreaScreen().getFloor(floor_num + 1);
                    return;
                }
                // During a gourmet event only the first customer floor gets anyone, and only the
                // foodie. It is placed once, at seat 2 or 6 (random 0 or 1, times 4, plus 2), at
                // timeline 4.
                if (DiningAreaScreen.isStartGourmetEvent) {
                    if (floor_num == DiningAreaScreen.FirstFloorToGetCustomer) {
                        if (DiningAreaScreen.user.day.comeInCustomers[floor_num] == 0) {
                            DiningAreaScreen.user.day.comeInCustomers[floor_num]++;
                            CustomersAtFloor++;
                            foodieFlash.SeatPosition = random.nextInt(2) * 4 + 2;
                            foodieFlash.setPosition(SeatLocation[foodieFlash.SeatPosition]);
                            foodieFlash.setTimePosition(4);
                            isSeatAvailable[foodieFlash.SeatPosition] = false;
                        }
                    }
                } else {
                    // For the day's first customer (when RestaurantHistory is not 1) the customer
                    // already in the inside list is reused instead of drawing from the pool: entry
                    // 0 restarts at 0 and the last entry gets a seat.
                    if (floor_num == DiningAreaScreen.FirstFloorToGetCustomer)
                        if (DiningAreaScreen.user.RestaurantHistory != 1)
                            if (DiningAreaScreen.user.day.isFirstCustomer)
                                if (CustomersInSide.size() > 0) {
                                    DiningAreaScreen.user.day.isFirstCustomer = false;
                                    CustomersInSide.get(0).setTimePosition(0);
                                    setRandomPosition(CustomersInSide.get(CustomersInSide.size() - 1));
                                    CustomersAtFloor++;
                                    DiningAreaScreen.user.day.comeInCustomers[floor_num]++;
                                    if (CustomersInSide.get(CustomersInSide.size() - 1).alphaMultiplier != 1)
                                        CustomersInSide.get(CustomersInSide.size() - 1).alphaMultiplier = 1;
                                    return;
                                }
                    // Normal arrival: while below Max_CustomersAtFloor, a random outside customer
                    // moves to the inside list and gets a seat. The arrival count rises even when
                    // the pick is already inside.
                    if (CustomersAtFloor < Max_CustomersAtFloor) {
                        if (CustomersOutSide.size() > 0) {
                            DiningAreaScreen.user.day.comeInCustomers[floor_num]++;
                            randomInOutSide = random.nextInt(CustomersOutSide.size());
                            if (!CustomersInSide.contains(CustomersOutSide.get(randomInOutSide))) {
                                CustomersInSide.add(CustomersOutSide.get(randomInOutSide));
                                CustomersOutSide.remove(randomInOutSide);
                                setRandomPosition(CustomersInSide.get(CustomersInSide.size() - 1));
                                CustomersAtFloor++;
                                // After this floor's arrivals reach Max_CustomersAtFloor, the
                                // static spawn interval is raised to at least 4 s, which affects
                                // every floor.
                                if (DiningAreaScreen.user.day.comeInCustomers[floor_num] >= Max_CustomersAtFloor) {
                                    if (getCustomersFrequency < 4)
                                        getCustomersFrequency = 4;
                                }
                                // A faded player is restored to full alpha before it is seen.
                                if (CustomersInSide.get(CustomersInSide.size() - 1).alphaMultiplier != 1)
                                    CustomersInSide.get(CustomersInSide.size() - 1).alphaMultiplier = 1;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When isPlayCustomerAtFirstFloor is set, starts the first inside customer at x 120, y -400 -
     * 387 * FirstFloorToGetCustomer and timeline 0. Outside gourmet events a random outside
     * customer is moved in first, so the pool must not be empty; during an event the entry already
     * at index 0 is used.
     */
    public void playCustomerAtFirstFloor() {
        if (DiningAreaScreen.isStartGourmetEvent) {
            if (isPlayCustomerAtFirstFloor) {
                CustomersInSide.get(0).play();
                CustomersInSide.get(0).setPosition(120, -400 - ((DiningAreaScreen.FirstFloorToGetCustomer) * 387));
                CustomersInSide.get(0).setTimePosition(0);
                isPlayFlash = true;
            }
        } else {
            if (isPlayCustomerAtFirstFloor) {
                randomInOutSide = random.nextInt(CustomersOutSide.size());
                CustomersInSide.add(CustomersOutSide.get(randomInOutSide));
                CustomersOutSide.remove(randomInOutSide);
                CustomersInSide.get(0).play();
                CustomersInSide.get(0).setPosition(120, -400 - ((DiningAreaScreen.FirstFloorToGetCustomer) * 387));
                CustomersInSide.get(0).setTimePosition(0);
                isPlayFlash = true;
            }
        }
    }

    /**
     * Adds a virtual customer taken from the outside pool, restarted and placed at y -400 - 387 *
     * floor_num. drawAll returns it to the pool once it passes FlashPlayer.disappearTime and
     * fades; an empty pool only logs.
     */
    public void getVirtualCustomerAtFirstFloor() {
        if (CustomersOutSide.size() == 0)
            LogUtils.log(this, "CustomersOutSide.size() == 0");
        else {
            randomInOutSide = random.nextInt(CustomersOutSide.size());
            CustomersInSide.add(CustomersOutSide.get(randomInOutSide));
            CustomersOutSide.remove(randomInOutSide);
            CustomersInSide.get(CustomersInSide.size() - 1).reset();
            CustomersInSide.get(CustomersInSide.size() - 1).rePlay();
            CustomersInSide.get(CustomersInSide.size() - 1).isVirtual = true;
            CustomersInSide.get(CustomersInSide.size() - 1).setPosition(120, -400 - (floor_num * 387));
            CustomersInSide.get(CustomersInSide.size() - 1).setTimePosition(0);
        }
    }

    /**
     * Puts the foodie in the inside list. It takes a seat (2 or 6, at timeline 4) and counts as an
     * arrival only when this floor already has arrivals; otherwise seating is left to
     * setRandomPlay's gourmet branch.
     */
    public void FoodieEvent() {
        CustomersInSide.add(foodieFlash);
        LogUtils.log(this, "add foodieFlash");
        if (DiningAreaScreen.user.day.comeInCustomers[floor_num] != 0) {
            DiningAreaScreen.user.day.comeInCustomers[floor_num]++;
            CustomersAtFloor++;
            foodieFlash.SeatPosition = random.nextInt(2) * 4 + 2;
            foodieFlash.setPosition(SeatLocation[foodieFlash.SeatPosition]);
            foodieFlash.setTimePosition(4);
            isSeatAvailable[foodieFlash.SeatPosition] = false;
        }
    }

    /**
     * Only click events are handled; for those, handleClick stops the event and returns true even
     * when the target is neither a Talk button nor a money label.
     */
    @Override
    public boolean handle(Event event) {
        if (event instanceof ClickEvent)
            return handleClick((ClickEvent) event);
        return false;
    }

    public boolean handleClick(ClickEvent event) {
        // Talk buttons are Buttons whose id is the seat. Clicking one hides it and calls a waiter
        // for the customer at that seat, if that customer is still before timeline 20.
        if (event.getTarget() instanceof Buttons) {
            Buttons button = (Buttons) event.getTarget();
            button.setVisible(false);
            Restaurant.game.getDiningAreaScreen().checkIsNeedWaiter();
            Restaurant.game.getDiningAreaScreen().checkIsCurrentFloorNeedWaiter();
            for (int i = 0; i < CustomersInSide.size(); i++) {
                if (CustomersInSide.get(i).SeatPosition == button.id) {
                    if (CustomersInSide.get(i).getTimePosition() < 20) {
                        getWaiter(CustomersInSide.get(i));
                        break;
                    }
                }
            }
            // Hint 5 appears once after hint 4, pointing at the seat's wait face, and pauses the
            // screen until it is touched.
            if (DiningAreaScreen.user.Hint[4]) {
                if (!DiningAreaScreen.user.Hint[5]) {
                    DiningAreaScreen.user.Hint[5] = true;
                    ChooseFoods.hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup, waitFaceGroup[button.id % 8].getX() + 64, waitFaceGroup[button.id % 8].getY() + 54, 80, 30, false, 24);
                    ChooseFoods.hint.addTouchToContinueListener();
                    ChooseFoods.hint.getTouchToContinueFont();
                    ChooseFoods.hint.hintLight.setTouchable(Touchable.enabled);
                    Restaurant.game.getDiningAreaScreen().pause();
                }
            }
        } else if (event.getTarget() instanceof LabelButton) {
            // Money labels are LabelButtons carrying the seat id. Collecting one plays the coin
            // sound and animation, pays the order the same way the manual branch of leave would,
            // and marks the customer done.
            LabelButton button = (LabelButton) event.getTarget();
            button.setVisible(false);
            Doodle.activity.playSound(Audios.getSound(Audios.CoinClick));
            if (DiningAreaScreen.user.Hint[17]) {
                if (ChooseFoods.hint.getParent() != null)
                    ChooseFoods.hint.remove();
            }
            if (DiningAreaScreen.user.Hint[17] && !DiningAreaScreen.user.Hint[18]) {
                DiningAreaScreen.user.Hint[18] = true;
                ChooseFoods.hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup, 0, 0, 0, 0, false, 22);
            }
            // The seat becomes reusable only now, because setRandomPosition also refuses seats
            // with a visible money label.
            isSeatAvailable[button.id % 8] = true;
            float offsetY = DiningAreaScreen.MoveGroupY - (-410 - floor_num * 387);
            Restaurant.game.getDiningAreaScreen().constantGroup.addActor(Restaurant.game.getDiningAreaScreen().coinAnimations[button.id % 8]);
            Restaurant.game.getDiningAreaScreen().coinAnimations[button.id % 8].showCoinAnimation(button.id % 8, offsetY);
            for (int i = 0; i < OrderList.orderList.size(); i++)
                if (OrderList.orderList.get(i).floor_num == floor_num && OrderList.orderList.get(i).position == button.id % 8) {
                    if (!waitFaceGroup[button.id % 8].isEnd) {
                        gainsGroup[button.id % 8].getGains(button.id % 8, OrderList.orderList.get(i).getMoney(), OrderList.orderList.get(i).getXp(), OrderList.orderList.get(i).getTip());
                        DiningAreaScreen.user.Coins += OrderList.orderList.get(i).getMoney() + OrderList.orderList.get(i).getTip();
                        DiningAreaScreen.user.day.Income += OrderList.orderList.get(i).getMoney() + OrderList.orderList.get(i).getTip();
                        Restaurant.game.getDiningAreaScreen().addExp(OrderList.orderList.get(i).getXp(), true);
                        DiningAreaScreen.user.day.Max_XP += OrderList.orderList.get(i).getMaxExp();
                    } else {
                        if (waitFaceGroup[button.id % 8].isEnd) {
                            gainsGroup[button.id % 8].getGains(button.id % 8, OrderList.orderList.get(i).getMoney(), 0, 0);
                            DiningAreaScreen.user.Coins += OrderList.orderList.get(i).getMoney();
                            DiningAreaScreen.user.day.Income += OrderList.orderList.get(i).getMoney();
                            DiningAreaScreen.user.day.Max_XP += OrderList.orderList.get(i).getMaxExp();
                        }
                    }
                    Restaurant.game.getCookingAreaScreen().orderList.removeOrder(i);
                    break;
                }
            Restaurant.game.getDiningAreaScreen().checkIsShowExclamationMark_Money();
            Restaurant.game.getDiningAreaScreen().checkIsCurrentFloorNeedClickMoney();
            DiningAreaScreen.user.day.doneCustomers[floor_num]++;
            Restaurant.game.getDiningAreaScreen().updateDayFont();
            if (DiningAreaScreen.user.day.getTotalDoneCustomersCount() == DiningAreaScreen.user.day.totalCustomers)
                Restaurant.game.getDiningAreaScreen().getDark();
        }
        event.stop();
        return true;
    }

    /**
     * Marks a customer as ordered and assigns the first idle waiter (whichCustomer < 0) among the
     * floor's waiter_num. It requires no order yet, no waiter, a non-virtual customer, a valid
     * seat and isGetWaiter set. If no waiter is idle, whichWaiter stays negative and
     * checkWaiterIsEnd picks the customer up later.
     */
    public void getWaiter(FlashPlayer flash) {
        if (!flash.isOrder) {
            if (flash.whichWaiter < 0 && !flash.isVirtual && flash.SeatPosition >= 0 && flash.isGetWaiter) {
                flash.isOrder = true;
                if (Talk[flash.SeatPosition].isVisible()) {
                    Talk[flash.SeatPosition].setVisible(false);
                    Restaurant.game.getDiningAreaScreen().checkIsNeedWaiter();
                    Restaurant.game.getDiningAreaScreen().checkIsCurrentFloorNeedWaiter();
                }
                for (int j = 0; j < DiningAreaScreen.user.waiter_num[floor_num]; j++) {
                    if (waiterFlash[j].whichCustomer < 0) {
                        if (flash.SeatPosition >= 4) {
                            waiterFlash[j].setPosition(SeatLocation[flash.SeatPosition].x + 60, SeatLocation[flash.SeatPosition].y - 45);
                        } else {
                            waiterFlash[j].setPosition(SeatLocation[flash.SeatPosition].x + 60, SeatLocation[flash.SeatPosition].y - 35);
                        }
                        waiterFlash[j].whichCustomer = flash.SeatPosition;
                        waiterFlash[j].setWaiterTime(flash.SeatPosition % 4 + 2);
                        flash.whichWaiter = j;
                        waiterFlash[j].rePlay();
                        waiterFlash[j].setTimePosition(waiterFlash[j].waiterStartTime);
                        break;
                    }
                }
                // The customer gets the same start value as its waiter, seat column + 2, even when
                // no waiter was free.
                flash.setWaiterTime(flash.SeatPosition % 4 + 2);
            }
        }
    }

    /**
     * Creates the order through the dining screen and shows its image. Manual floors take the
     * newest orderList entry as the one just added; if it cannot be stocked it is withdrawn and
     * the spawn timer is primed. Auto-managed floors use the newest autoOrderList entry and always
     * prime the timer, so the next spawn attempt comes on the next frame.
     */
    public void addOrder(int id) {
        Restaurant.game.getDiningAreaScreen().addOrder(floor_num, id, isAutoManange);
        if (!isAutoManange) {
            if (Restaurant.game.currentScreen.equals(Restaurant.game.getCookingAreaScreen()))
                Restaurant.game.getCookingAreaScreen().orderList.initOrderButtons();
            if (!checkIsOrderNoStockUp(id)) {
                getFoodImage(OrderList.orderList.get(OrderList.orderList.size() - 1), id % 8);
                DiningAreaScreen.user.day.orderedCustomers[floor_num]++;
            } else
                getCustomersTime = getCustomersFrequency;
        } else {
            DiningAreaScreen.user.day.orderedCustomers[floor_num]++;
            getFoodImage(OrderList.autoOrderList.get(OrderList.autoOrderList.size() - 1), id);
            getCustomersTime = getCustomersFrequency;
        }
    }

    /**
     * Checks the newest order. Unless RestaurantHistory is 1, an order whose food[12] is not
     * positive and whose stockedFood entry at food[11] is not positive counts as unstocked: the
     * no-stock dialog is prepared, the order's minimum experience is deducted, the customer is
     * counted lost and the order is removed.
     */
    public boolean checkIsOrderNoStockUp(int id) {
        boolean isNoStockUp = false;
        if (DiningAreaScreen.user.RestaurantHistory != 1)
            if (OrderList.orderList.get(OrderList.orderList.size() - 1).food[12] <= 0)
                if (DiningAreaScreen.user.stockedFood[OrderList.orderList.get(OrderList.orderList.size() - 1).food[11]] <= 0) {
                    isNoStockUp = true;
                    DiningAreaScreen.isShowNoStockUpDialog = true;
                    if (Restaurant.game.currentScreen.equals(Restaurant.game.getDiningAreaScreen()))
                        Restaurant.game.getDiningAreaScreen().showNoStockUpDialog();
                    Restaurant.game.getDiningAreaScreen().noStockUpDialog.getImageAndName(OrderList.orderList.get(OrderList.orderList.size() - 1).food[5],
                            OrderList.orderList.get(OrderList.orderList.size() - 1).food[11]
                            , OrderList.orderList.get(OrderList.orderList.size() - 1).food[13]);
                    Restaurant.game.getDiningAreaScreen().reduceExp(OrderList.orderList.get(OrderList.orderList.size() - 1).getMinExp());
                    DiningAreaScreen.user.day.lostCustomers++;
                    Restaurant.game.getCookingAreaScreen().orderList.removeOrder(OrderList.orderList.size() - 1);
                    // When the last order is gone, the cooking screen replaces any current hint
                    // with hint 57.
                    if (OrderList.orderList.size() == 0) {
                        if (Restaurant.game.currentScreen.equals(Restaurant.game.getCookingAreaScreen())) {
                            ChooseFoods.hint.remove();
                            ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 714, 383, 81, 90, false, 57);
                            ChooseFoods.hint.removeHand();
                            ChooseFoods.hint.removeMask();
                            ChooseFoods.hint.removeTouchToContinueLister();
                            ChooseFoods.hint.removeTouchToContinueFont();
                        }
                    }
                    // The waiting customer at that seat leaves angry: timeline 24.4 passes leave's
                    // 24.3 threshold, and isPlayWaiter keeps its waiter playing after the seat is
                    // freed.
                    for (int j = 0; j < CustomersInSide.size(); j++) {
                        if (CustomersInSide.get(j).SeatPosition == id) {
                            if (CustomersInSide.get(j).getTimePosition() < 24.4) {
                                CustomersInSide.get(j).isPlayWaiter = true;
                                CustomersInSide.get(j).toAngry();
                                waitFaceGroup[id].setVisible(false);
                                CustomersInSide.get(j).setTimePosition(24.4f);
                                waitFaceGroup[CustomersInSide.get(j).SeatPosition].isEnd = false;
                                break;
                            }
                        }
                    }
                }
        return isNoStockUp;
    }

    /**
     * True while any seat's Talk button is showing.
     */
    public boolean isNeedWaiter() {
        for (int i = 0; i < 8; i++)
            if (Talk[i].isVisible())
                return true;
        return false;
    }

    /**
     * True while any seat has a money label waiting to be clicked.
     */
    public boolean isNeedShowMoney() {
        for (int i = 0; i < 8; i++)
            if (Money[i].isVisible())
                return true;
        return false;
    }

    /**
     * Builds the small order image above a seat from a background and the dish, placed at the Talk
     * button's spot in that seat's row group. The dish is centred in a 53 by 48 area and lifted 2
     * px, so a 45 by 45 image at scale 1 lands at (4, 3.5).
     */
    public void getFoodImage(Order order, int position) {
        if (FoodImage != null)
            FoodImage = null;
        FoodImage = order.getImage(45, 45);
        FoodImage.setPosition((53 - FoodImage.getWidth() * FoodImage.getScaleX()) / 2, (48 - FoodImage.getHeight() * FoodImage.getScaleY()) / 2 + 2);
        FoodImage.setTouchable(null);
        FoodImageGroup[position].addActor(FoodImageBG[position]);
        FoodImageGroup[position].addActor(FoodImage);
        FoodImageGroup[position].setTouchable(null);
        if (position > 3)
            insideDeskGroup.addActor(FoodImageGroup[position]);
        else
            outsideDeskGroup.addActor(FoodImageGroup[position]);
        FoodImageGroup[position].setPosition(Talk[position].getX(), Talk[position].getY());
        if (!isAutoManange) {
            float offsetY = DiningAreaScreen.MoveGroupY - (-410 - floor_num * 387);
            // The order animation is shown only on manually managed floors.
            Restaurant.game.getDiningAreaScreen().orderAnimations[position].showOrderAnimation(position, 1, offsetY);
        }
    }

    /**
     * A foodie places three orders for the same seat but counts as one ordered customer. During a
     * gourmet event the dining screen is shown, the event started and the screen paused.
     */
    public void addFoodieOrder(int id) {
        for (int i = 0; i < 3; i++)
            Restaurant.game.getDiningAreaScreen().addOrder(floor_num, id, false);
        DiningAreaScreen.user.day.orderedCustomers[floor_num]++;
        if (Restaurant.game.currentScreen.equals(Restaurant.game.getCookingAreaScreen()))
            Restaurant.game.getCookingAreaScreen().orderList.initOrderButtons();
        if (DiningAreaScreen.isStartGourmetEvent) {
            if (!Restaurant.game.currentScreen.equals(Restaurant.game.getDiningAreaScreen()))
                Restaurant.game.setScreen(Restaurant.game.getDiningAreaScreen());
            Restaurant.game.getDiningAreaScreen().startGourmetEvent();
            Restaurant.game.getDiningAreaScreen().pause();
        }
    }

    public void setAutoOrder(boolean isAutoOrder) {
        this.isAutoOrder = isAutoOrder;
    }

    /**
     * Turning auto-management on copies this floor's current orderList entries into autoOrderList;
     * turning it off leaves autoOrderList unchanged.
     */
    public void setAutoManage(boolean isAutoManange) {
        this.isAutoManange = isAutoManange;
        if (isAutoManange)
            for (int i = 0; i < OrderList.orderList.size(); i++)
                if (OrderList.orderList.get(i).floor_num == floor_num)
                    OrderList.autoOrderList.add(OrderList.orderList.get(i));
    }

    /**
     * Resets the floor for a new day: counters, the spawn flag and, once addFlashes has run, the
     * waiters and both pools. Woman, man and, under the same quality test, girl and boy go back
     * outside; the foodie is reset but not pooled. Exceptions are caught and logged only when they
     * carry a message.
     */
    public void Clear() {
        try {
            LogUtils.log(this, "Clear at floor " + StringUtils.toString(floor_num));
            CustomersAtFloor = 0;
            isGetCustomers = false;
            if (foodieFlash != null) {
                foodieFlash.setTimePosition(0);
                for (int i = 0; i < 2; i++) {
                    waiterFlash[i].setTimePosition(0);
                    waiterFlash[i].reset();
                }
                CustomersOutSide.clear();
                CustomersInSide.clear();
                CustomersOutSide.add(womanFlash);
                CustomersOutSide.add(manFlash);
                womanFlash.reset();
                womanFlash.rePlay();
                manFlash.reset();
                manFlash.rePlay();
                foodieFlash.reset();
                foodieFlash.rePlay();
                if (Gdx.app.getType() == Application.ApplicationType.Android) {
                    if (Doodle.activity.getQuality() == RestaurantActivity.Quality.HIGH_QUALITY) {
                        CustomersOutSide.add(girlFlash);
                        CustomersOutSide.add(boyFlash);
                        girlFlash.reset();
                        girlFlash.rePlay();
                        boyFlash.reset();
                        boyFlash.rePlay();
                    }
                } else {
                    CustomersOutSide.add(girlFlash);
                    CustomersOutSide.add(boyFlash);
                    girlFlash.reset();
                    girlFlash.rePlay();
                    boyFlash.reset();
                    boyFlash.rePlay();
                }
            }

            // All per-seat overlays are hidden and each seat is freed, so any uncollected money is
            // dropped.
            for (int i = 0; i < 8; i++) {
                Talk[i].setVisible(false);
                FoodAtDesk[i].setVisible(false);
                FoodAtDesk[i].clear();
                Money[i].setVisible(false);
                Menu[i].setVisible(false);
                waitFaceGroup[i].setVisible(false);
                waitFaceGroup[i].isEnd = false;
                isSeatAvailable[i] = true;
                FoodImageGroup[i].clear();
                FoodImageGroup[i].remove();
            }
            // Priming the timer makes the first spawn come as soon as isGetCustomers is set again.
            getCustomersTime = getCustomersFrequency;
        } catch (Exception e) {
            if (e.getMessage() != null)
                Log.e("Floor", "Clear: " + e.getMessage());
        }
    }

    /**
     * Freezes the visible wait-face bars by dropping their actions; restartWaitFace resumes them.
     */
    public void pauseWaitFace() {
        for (int i = 0; i < 8; i++)
            if (waitFaceGroup[i].isVisible())
                waitFaceGroup[i].pause();
    }

    public void restartWaitFace() {
        for (int i = 0; i < 8; i++)
            if (waitFaceGroup[i].isVisible())
                waitFaceGroup[i].restart();
    }

    /**
     * Patience bar for one seat: Progress_Cover scales in x over the bar, and draw raises isEnd
     * once it is fully covered. isReset tells the 120 s food-wait mode (after reset) from the 3 s
     * pre-order mode (after start).
     */
    public class WaitFace extends Group {
        private SimpleImage BadFace, goodFace;
        private SimpleImage Progress, Progress_Cover;
        public boolean isEnd, isReset;
        public float waitTime;

        public WaitFace() {
            setTransform(false);
            BadFace = new SimpleImage(DiningAtlas, "w4");
            BadFace.setTouchable(null);
            addActor(BadFace);
            Progress = new SimpleImage(DiningAtlas, "w3");
            Progress.setPosition(BadFace.getWidth() - 15, (BadFace.getHeight() - Progress.getHeight()) / 2);
            Progress.setTouchable(null);
            addActorAt(0, Progress);
            Progress_Cover = new SimpleImage(DiningAtlas, "w2");
            Progress_Cover.setPosition(Progress.getX(), Progress.getY());
            // With the origin at the right edge, the cover grows leftward as its x scale rises
            // from 0 to 1.
            Progress_Cover.setOrigin(Progress_Cover.getWidth(), 0);
            Progress_Cover.setScaleX(0);
            Progress_Cover.setTouchable(null);
            addActorAt(1, Progress_Cover);
            goodFace = new SimpleImage(DiningAtlas, "w5");
            goodFace.setPosition(Progress.getX() + Progress.getWidth() - 13, 0);
            goodFace.setTouchable(null);
            addActor(goodFace);
            isEnd = false;
            isReset = false;
            waitTime = 0;
        }

        /**
         * Pre-order mode: the cover fills in 3 s, after which draw sets isEnd and drawAll sends
         * the unserved customer away.
         */
        public void start() {
            Progress_Cover.setScaleX(0);
            Progress_Cover.clearActions();
            Progress_Cover.addAction(Actions.scaleTo(1, 1, 3));
            isReset = false;
            isEnd = false;
            waitTime = 0;
        }

        public void pause() {
            Progress_Cover.clearActions();
        }

        /**
         * Resumes with a duration proportional to what is left: in food-wait mode a scale of 0.25
         * leaves 0.75 * 120 = 90 s, and in pre-order mode the same gap takes 2.25 s.
         */
        public void restart() {
            if (isReset)
                Progress_Cover.addAction(Actions.scaleTo(1, 1, (1 - Progress_Cover.getScaleX()) * 120));
            else
                Progress_Cover.addAction(Actions.scaleTo(1, 1, (1 - Progress_Cover.getScaleX()) * 3));
        }

        /**
         * Food-wait mode: the cover shrinks to 0 in 0.5 s and then refills over 120 s, while
         * checkIsAngry acts once waitTime passes 110 s.
         */
        public void reset() {
            Progress_Cover.clearActions();
            Progress_Cover.addAction(Actions.sequence(Actions.scaleTo(0, 1, 0.5f), Actions.scaleTo(1, 1, 120)));
            isEnd = false;
            isReset = true;
            waitTime = 0;
        }

        /**
         * waitTime counts only visible, unpaused frames. A full cover sets isEnd except during
         * gourmet events; while RestaurantHistory is below 4 it is cleared again straight away, so
         * expiry never triggers for those values.
         */
        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            if (isVisible() && !DiningAreaScreen.isPaused)
                waitTime += Gdx.graphics.getDeltaTime();
            if (Progress_Cover.getScaleX() == 1) {
                if (isVisible() && !isEnd && !DiningAreaScreen.isStartGourmetEvent) {
                    isEnd = true;
                    if (DiningAreaScreen.user.RestaurantHistory < 4)
                        isEnd = false;
                }
            }
        }
    }

    /**
     * Floating reward readout for one seat, with three rows of plus sign, icon and number, reused
     * for each payment at that seat. It starts fully transparent and detaches itself from its
     * parent whenever its alpha is exactly 0.
     */
    public class Gains extends Group {
        private SimpleImage[] plusImage;
        private SimpleImage[] stuffImage;
        private Font[] font_stuff;

        public Gains() {
            plusImage = new SimpleImage[3];
            stuffImage = new SimpleImage[3];
            font_stuff = new Font[3];
            stuffImage[0] = new SimpleImage(Assets.floor(), "xp1");
            stuffImage[1] = new SimpleImage(Assets.floor(), "xp");
            stuffImage[2] = new SimpleImage(Assets.floor(), "c");
            stuffImage[2].setScale(0.5f);
            for (int i = 0; i < 3; i++) {
                plusImage[i] = new SimpleImage(Assets.floor(), "xp2");
                plusImage[i].setTouchable(null);
                stuffImage[i].setTouchable(null);
                addActor(plusImage[i]);
                addActor(stuffImage[i]);
                font_stuff[i] = new Font(" ");
                font_stuff[i].setColor(0, 0, 0);
                font_stuff[i].setScale(0.8f);
            }
            // Row layout: font 0 (tip) at (40, 0), font 1 (xp) at (0, 20) and font 2 (money) at
            // (50, 40); each icon follows its plus sign and each number follows its icon, 19 px
            // above the row base.
            plusImage[0].setPosition(40, 0);
            plusImage[1].setPosition(0, 20);
            plusImage[2].setPosition(50, 40);
            for (int i = 0; i < 3; i++) {
                stuffImage[i].setPosition(plusImage[i].getX() + plusImage[i].getWidth(), plusImage[i].getY());
                font_stuff[i].setFontPosition(stuffImage[i].getX() + stuffImage[i].getWidth() * stuffImage[i].getScaleX(), plusImage[i].getY() + 19);
                addActor(font_stuff[i]);
            }
            setColor(getColor().r, getColor().g, getColor().b, 0);
        }

        /**
         * Re-attaches the readout to the seat's row group and moves it 20 px above the seat
         * anchor, so seat 5 gives (273, 169). It then writes tip, xp and money into the three rows
         * and plays the pop-up.
         */
        public void getGains(int id, int money, int xp, int tip) {
            if (id > 3)
                insideDeskGroup.addActor(gainsGroup[id]);
            else
                outsideDeskGroup.addActor(gainsGroup[id]);
            setPosition(id % 4 * 120 + 83 + id / 4 * 70, id / 4 * 70 + 79 + 20);
            font_stuff[0].setString(StringUtils.toString(tip));
            font_stuff[1].setString(StringUtils.toString(xp));
            font_stuff[2].setString(StringUtils.toString(money));
            setScale(0);
            // All parts run in parallel: scale 0 to 1 in 0.4 s with sine-out, alpha to 1 in 0.4 s,
            // a 10 px rise over 2 s, and after a 1.2 s delay a 0.4 s fade to 0, which makes draw
            // detach it.
            addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1, 1, 0.4f, Interpolation.sineOut), Actions.sequence(Actions.alpha(1, 0.4f)), Actions.parallel(Actions.moveTo(getX(), getY() + 10, 2f), Actions.delay(1.2f, Actions.alpha(0, 0.4f))))));
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            if (getColor().a == 0)
                remove();
        }
    }
}
