/*
 * Runs a timed dish-washing mini game inside a scene2d Group. Ten plates wait in a stack on the
 * left and one sits in the middle, and the player drags a sponge over it until all nine dirt marks
 * on it have faded. A single DragListener, shared by every plate's background image, moves the
 * sponge, passes the touch point and the sponge corners to the current plate's checkDirty, spawns
 * bubbles and loops the scrubbing sounds. Each draw call moves on to the next plate once the
 * current one reports isDone, and counts elapsed time while the dining screen is not paused. After
 * the last plate it grades the time into SpecialEvent.result and asks the dining screen to show
 * the outcome.
 */
package com.selrevik.restaurant.MiniGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.floor.SpecialEvent;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

import java.util.Random;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;

public class WashDishes extends Group {
    private TextureAtlas gameAtlas = Assets.mini();
    private SimpleImage BG = new SimpleImage(gameAtlas, "wb");
    private static final float washDirtyTime = 0.5f;//洗碟子需要的时间系数

    /**
     * Number of plates: the plates array is sized from it when the game is built, and initPlates
     * and draw loop up to it.
     */
    public static int TotalCount = 10;
    /**
     * Seconds taken by the scale-and-move animation that swaps the finished plate for the next
     * one.
     */
    public static float changePlateTime = 0.2f;
    private SimpleImage Frame;
    private SimpleImage Sponge;

    private Group BubbleGroup;

    private Random random;
    private TextureRegion bubbleRegion;


    /**
     * Set once getGameResult runs; from then on draw stops checking plates and stops the timer,
     * until initPlates clears it.
     */
    private boolean isGetResult;//是否获取了游戏结果

    private Plate[] plates;
    private Bubble[] bubbles;


    private Font TimeString;
    private Font CountString;

    private float GameTime;//游戏时长
    /**
     * Index of the plate being washed and also the number finished so far, so it must stay below
     * the plates length whenever plates[doneCount] is read.
     */
    private int doneCount;

    private DragListener listener;

    public WashDishes() {
        BG.setSize(800, 480);
        addActor(BG);

        Frame = new SimpleImage(gameAtlas, "fr2");
        Frame.setPosition(18, 397);
        Frame.setTouchable(null);
        addActor(Frame);

        random = new Random();
        bubbleRegion = gameAtlas.findRegion("wbu");
        BubbleGroup = new Group();
        // A fixed pool of 20 bubbles is reused: the drag handler restarts only those whose fade
        // has reached alpha 0.
        bubbles = new Bubble[20];
        for (int i = 0; i < bubbles.length; i++) {
            bubbles[i] = new Bubble(bubbleRegion);
            BubbleGroup.addActor(bubbles[i]);
        }
        addActor(BubbleGroup);

        // Attached to each plate's background image, so a drag can only start on a plate, and it
        // always works on plates[doneCount].
        listener = new DragListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The sponge appears only when DragListener accepts the press; the -60/-70 offset
                // places it relative to the finger the same way drag does.
                if (super.touchDown(event, x, y, pointer, button)) {
                    Sponge.setVisible(true);
                    Sponge.setPosition(event.getStageX() - 60, event.getStageY() - 70);
                    return true;
                }
                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Sponge.setVisible(false);
                // Detaching the group hides all bubbles when the finger lifts; dragStart attaches
                // it again.
                BubbleGroup.remove();

                Audios.stopSound(Audios.WashDishes);
                Audios.stopSound(Audios.WashDishesBubble);
            }

            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                Doodle.activity.playSound(Audios.getSound(Audios.WashDishes));
                Audios.loopSound(Audios.WashDishes);
                Doodle.activity.playSound(Audios.getSound(Audios.WashDishesBubble));
                Audios.loopSound(Audios.WashDishesBubble);

                // addActor appends the group after the existing children, so the bubbles draw on
                // top of the plates.
                addActor(BubbleGroup);
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                Sponge.setPosition(event.getStageX() - 60, event.getStageY() - 70);

                // The guard keeps the index inside the ten-element plates array once the last
                // plate is done. Each of the five points adds one frame's delta to any mark it
                // lies on, so a mark under several points fades faster.
                if (doneCount < 10) {//检查触点和海绵四个角是否碰到当前盘子上的污渍
                    plates[doneCount].checkDirty(event.getStageX(), event.getStageY());
                    plates[doneCount].checkDirty(Sponge.getX(), Sponge.getY());
                    plates[doneCount].checkDirty(Sponge.getX() + Sponge.getWidth(), Sponge.getY());
                    plates[doneCount].checkDirty(Sponge.getX(), Sponge.getY() + Sponge.getHeight());
                    plates[doneCount].checkDirty(Sponge.getX() + Sponge.getWidth(), Sponge.getY() + Sponge.getHeight());

                }

                // Bubbles appear only for touches with stage x between 144 and 644 and stage y
                // below 386.
                if (event.getStageX() > 144 && event.getStageY() < 386 && event.getStageX() < 644) {//在指定区域内拖动时产生泡泡
                    for (int i = 0; i < bubbles.length; i++) {
                        // A bubble whose fade has ended is made opaque at half scale and replays
                        // the pop animation after a random delay of 0 to 0.2 seconds.
                        if (bubbles[i].getColor().a == 0) {
                            bubbles[i].setColor(bubbles[i].getColor().r, bubbles[i].getColor().g, bubbles[i].getColor().b, 1);
                            bubbles[i].setScale(0.5f);
                            bubbles[i].addAction(delay(0.05f * random.nextInt(5), parallel(scaleTo(1, 1, 0.5f, Interpolation.elasticOut), fadeOut(0.3f))));
                        }
                        // Every bubble, including ones still animating, moves to a random spot
                        // from 40 px left of and below the sponge's corner up to 103 px right of
                        // and 127 px above it.
                        bubbles[i].setPosition(Sponge.getX() + random.nextInt(144) - 40, Sponge.getY() + random.nextInt(168) - 40);
                    }
                }

            }

            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                Audios.stopSound(Audios.WashDishesBubble);
                Audios.stopSound(Audios.WashDishes);
            }
        };

        plates = new Plate[TotalCount];
        for (int i = 0; i < plates.length; i++) {
            plates[i] = new Plate();
            addActor(plates[i]);
        }
        initPlates();

        Sponge = new SimpleImage(gameAtlas, "ws");
        Sponge.setVisible(false);
        addActor(Sponge);


        TimeString = new Font("0");//游戏计时
        TimeString.setScale(1f);
        TimeString.setColor(176, 41, 48);
        TimeString.setFontPosition(145, 447);
        addActor(TimeString);

        CountString = new Font("0/10");
        CountString.setScale(1f);
        CountString.setColor(106, 20, 7);
        CountString.setFontPosition(653, 452);
        addActor(CountString);
    }

    /**
     * Resets every plate's dirt and places plate 0 at full size at (228, 50). The rest are stacked
     * at scale 0.6 on the left, 5 px apart from y 20, so plate 9 sits at y 60. The counter, result
     * flag and timer are then cleared.
     */
    public void initPlates() {
        for (int i = 0; i < TotalCount; i++) {
            plates[i].init();
            if (i != 0) {
                plates[i].setScale(0.6f);
                plates[i].setPosition(-30, (i - 1) * 5 + 20);  //与后续盘子堆起来
            }
        }
        plates[0].setScale(1);
        plates[0].setPosition(228, 50);

        doneCount = 0;
        isGetResult = false;
        GameTime = 0;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (!isGetResult) {
            // Progress is checked once per frame here. The finished plate shrinks and moves to the
            // right-hand stack at y = doneCount*5+20, and the next plate, if there is one, grows
            // and slides to the centre.
            if (plates[doneCount].isDone) {
                plates[doneCount].addAction(parallel(scaleTo(0.6f, 0.6f, changePlateTime), moveTo(625, doneCount * 5 + 20, changePlateTime)));
                doneCount++;
                if (doneCount < TotalCount) {
                    plates[doneCount].addAction(parallel(scaleTo(1f, 1f, changePlateTime), moveTo(228, 50, changePlateTime)));
                }
            }
            // When the tenth plate finishes, doneCount reaches TotalCount in the same frame and
            // the result is taken at once; isGetResult then keeps plates[doneCount] from being
            // read out of range.
            if (doneCount == TotalCount) getGameResult();
            if (!DiningAreaScreen.isPaused) {
                GameTime += Gdx.graphics.getDeltaTime();
                // Shown as whole seconds, truncated: 12.9 s displays as 12.
                TimeString.setString(StringUtils.toString((int) GameTime));
            }
        }
        // The counter text is refreshed every frame, even after the game ends.
        CountString.setString(StringUtils.toString(doneCount) + "/" + StringUtils.toString(TotalCount));

        super.draw(batch, parentAlpha);
    }

    /**
     * One plate made of a background image and nine dirt images; it tracks how long each mark has
     * been scrubbed and sets isDone once all nine are gone.
     */
    public class Plate extends Group {
        private SimpleImage plateBG = new SimpleImage(gameAtlas, "wp");
        private SimpleImage[] dirtyThings;//盘子上的9块污渍
        private float[] alpha;//裂缝图片的透明度
        private float[] washTime;//污渍被擦洗的累计时间
        private int dirtyDoneCount;//被洗好的裂缝数量
        private boolean isDone;//该盘子是否洗好

        public Plate() {
            addActor(plateBG);
            plateBG.addListener(listener);

            dirtyThings = new SimpleImage[9];
            // Indices 0 to 7 use the regions wd1 to wd8; index 8 reuses wd8 and is later rotated
            // 180 degrees.
            for (int i = 0; i < dirtyThings.length - 1; i++) {
                dirtyThings[i] = new SimpleImage(gameAtlas, "wd" + StringUtils.toString(i + 1));
            }
            dirtyThings[dirtyThings.length - 1] = new SimpleImage(gameAtlas, "wd" + StringUtils.toString(8));
            addActor(dirtyThings[8]);

            alpha = new float[dirtyThings.length];
            washTime = new float[dirtyThings.length];

            init();
            initPosition();
        }

        /**
         * Makes all nine marks opaque and attached again, clears their scrub times and clears the
         * done state, so initPlates can reuse the plate.
         */
        public void init() {
            for (int i = 0; i < dirtyThings.length; i++) {
                dirtyThings[i].setColor(dirtyThings[i].getColor().r, dirtyThings[i].getColor().g, dirtyThings[i].getColor().b, 1);
                addActor(dirtyThings[i]);
                dirtyThings[i].setTouchable(Touchable.disabled);
                alpha[i] = 1;
                washTime[i] = 0;
            }

            isDone = false;
            dirtyDoneCount = 0;
        }

        /**
         * Tests one stage point against each mark still attached to the plate. Mark positions are
         * relative to the plate, so the plate's x and y are added; the plate's scale is not
         * applied to these sums.
         */
        public void checkDirty(float stageX, float stageY) {
            for (int i = 0; i < dirtyThings.length; i++) {
                if (dirtyThings[i].getParent() != null) {
                    if (i == 8) {//旋转了180度，区域向左下方延伸
                        if (stageX < dirtyThings[i].getX() + getX() && stageX > dirtyThings[i].getX() + getX() - dirtyThings[i].getWidth() && stageY < dirtyThings[i].getY() + getY() && stageY > dirtyThings[i].getY() - dirtyThings[i].getHeight() + getY()) {
                            washDirty(i);
                        }
                    } else {
                        if (stageX > dirtyThings[i].getX() + getX() && stageX < dirtyThings[i].getX() + getX() + dirtyThings[i].getWidth() && stageY > dirtyThings[i].getY() + getY() && stageY < dirtyThings[i].getY() + dirtyThings[i].getHeight() + getY()) {
                            washDirty(i);
                        }
                    }
                }
            }
        }

        /**
         * Adds one frame's delta to the mark's scrub time and maps it to opacity as (T - washTime)
         * / T, where T is 0.02 s for marks 1 and 5, 0.1 s for mark 6 and 0.5 s for the rest. With
         * T = 0.5, a scrub time of 0.4 gives 0.2 and the mark stays, while 0.41 gives 0.18 and
         * removes it.
         */
        public void washDirty(int i) {
            washTime[i] += Gdx.graphics.getDeltaTime();
            if (i != 1 && i != 5) {
                if (i == 6) {
                    if (alpha[i] != 0) {
                        alpha[i] = (0.1f - washTime[i]) / 0.1f;
                    }
                } else {
                    if (alpha[i] != 0) {
                        alpha[i] = (0.5f - washTime[i]) / 0.5f;
                    }
                }
            } else {
                if (alpha[i] != 0) {
                    alpha[i] = (0.02f - washTime[i]) / 0.02f;
                }
            }
            // Each removal adds one to the counter, and the ninth sets isDone. Afterwards washTime
            // and alpha go back to their starting values, so the removed image is left fully
            // opaque.
            if (alpha[i] < 0.2) {
                if (alpha[i] != 0) {
                    dirtyDoneCount++;
                }
                alpha[i] = 0;
                if (dirtyDoneCount == 9) isDone = true;
                dirtyThings[i].remove();

                washTime[i] = 0;
                alpha[i] = 1;
            }
            dirtyThings[i].setColor(dirtyThings[i].getColor().r, dirtyThings[i].getColor().g, dirtyThings[i].getColor().b, alpha[i]);
        }

        public boolean getIsDone() {
            return isDone;
        }

        /**
         * Places the marks in plate-local coordinates. Mark 8 is rotated 180 degrees, which is why
         * checkDirty tests its box to the left of and below (323, 208).
         */
        public void initPosition() {
            dirtyThings[0].setPosition(18, 236);
            dirtyThings[1].setPosition(207, 190);
            dirtyThings[2].setPosition(270, 80);
            dirtyThings[3].setPosition(187, 60);
            dirtyThings[4].setPosition(76, 0);
            dirtyThings[5].setPosition(18, 56);
            dirtyThings[6].setPosition(29, 145);
            dirtyThings[7].setPosition(0, 119);
            dirtyThings[8].setRotation(180);
            dirtyThings[8].setPosition(323, 208);
        }


    }

    /**
     * A bubble plays its pop animation once when created, so the pool starts faded to alpha 0 and
     * ready for the drag handler to reuse.
     */
    public class Bubble extends SimpleImage{

        public Bubble(TextureRegion region) {
            super(region);
            setScale(0.5f);
            addAction(
                    delay(0.05f * random.nextInt(5),
                            parallel(
                                    scaleTo(1, 1, 0.5f, Interpolation.elasticOut),
                                    fadeOut(0.3f)
                            )
                    )
            );
            setTouchable(null);
        }
    }

    /**
     * Grades the time against the player's threshold A: up to A gives 1, up to A+2 gives 2, up to
     * A+4 gives 3, and anything slower gives 4. With A = 20, a time of 21.5 s gives 2. The
     * threshold then drops by one per finished game while it is above 15, so it never goes below
     * 15: 16 becomes 15 and stays there.
     */
    public void getGameResult() {
        isGetResult = true;
        if (GameTime > DiningAreaScreen.user.WashDishesGetAScoreTime + 4) {
            SpecialEvent.result = 4;
        } else if (GameTime > DiningAreaScreen.user.WashDishesGetAScoreTime + 2 && GameTime <= DiningAreaScreen.user.WashDishesGetAScoreTime + 4) {
            SpecialEvent.result = 3;
        } else if (GameTime > DiningAreaScreen.user.WashDishesGetAScoreTime && GameTime <= DiningAreaScreen.user.WashDishesGetAScoreTime + 2) {
            SpecialEvent.result = 2;
        } else if (GameTime <= DiningAreaScreen.user.WashDishesGetAScoreTime) {
            SpecialEvent.result = 1;
        }
        if (DiningAreaScreen.user.WashDishesGetAScoreTime > 15){
            DiningAreaScreen.user.WashDishesGetAScoreTime-= 1;
        }
        Restaurant.game.getDiningAreaScreen().showEventResult();
    }
}
