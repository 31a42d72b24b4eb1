/*
 * Runs the chopping station by sending each food-type code to one of five ingredient handlers,
 * picked by the code's tens digit. The handler's cooking state is copied into a shared progress
 * bar, and one of four hint images is shown while the cooking screen is in state 2. When the
 * handler reports it is done, a one-time "done" animation, a particle effect and any pending
 * tutorial hints are started. Callers invoke Cook repeatedly with the same type, then end the
 * round with CookDone (which records a score) or Trash; both reset the handler and progress and
 * return to init. State is shared through CookingAreaScreen statics and the user's Hint flags.
 */
package com.selrevik.restaurant.cook;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.DoneEffect;
import com.selrevik.restaurant.scenes.ReProgress;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.stuffs.Grate;
import com.selrevik.restaurant.stuffs.Ham;
import com.selrevik.restaurant.stuffs.Lettuce;
import com.selrevik.restaurant.stuffs.Minced;
import com.selrevik.restaurant.stuffs.Tomato;

public class Chopping {

    /**
     * Type codes are routed by integer tens digit: 1x tomato, 2x ham, 3x grate, 4x lettuce, 5x
     * minced. For example CARROT_GRATE 34 / 10 = 3 goes to grate, and ONION_SLICE_DRINK 10 / 10 =
     * 1 goes to the tomato handler.
     */
    public static final int TOMATO_SNACK = 11;
    public static final int ONION_SLICE_SNACK = 12;
    public static final int ONION_SLICE_DRINK = 10;
    public static final int SAUSAGE = 13;
    public static final int SCALLION = 14;
    public static final int BACON = 15;
    public static final int CARROT_SLICE = 16;
    public static final int TOMATO_DISH = 17;
    public static final int TOMATO_DRINK = 18;
    public static final int ONION_SLICE_DISH = 19;
    public static final int HAM = 21;
    public static final int ONION_DICE = 22;
    public static final int CARROT_DICE = 23;
    public static final int CHEESE_DISH = 31;
    public static final int CHEESE_DRINK = 32;
    public static final int CUCUMBER = 33;
    public static final int CARROT_GRATE = 34;
    public static final int LETTUCE_SNACK = 41;
    public static final int LETTUCE_DISH = 42;
    public static final int MINCED = 51;
    /**
     * Completion badge, kept transparent and at scale 0 except while its show-then-hide animation
     * runs.
     */
    private SimpleImage Done;
    private boolean isCooking;
    /**
     * Ensures the completion animation, effect and tutorial hints fire once per round even though
     * Cook keeps being called; only initValue clears it.
     */
    private boolean isAddDone;
    private Lettuce lettuce;
    private Tomato tomato;
    private Ham ham;
    private Grate grate;
    private Minced minced;
    /**
     * Indexed by handler: 0 for tomato and ham, 1 for lettuce, 2 for grate, 3 for minced. All
     * share one position, so at most one is made visible at a time.
     */
    private SimpleImage[] hintImage;
    private DoneEffect doneEffect;
    private ReProgress progress;
    private Group choppingGroup;

    public Chopping(Group choppingGroup, SpriteBatch batch) {
        this.choppingGroup = choppingGroup;
        lettuce = new Lettuce(choppingGroup, batch);
        tomato = new Tomato(choppingGroup);
        ham = new Ham(choppingGroup);
        grate = new Grate(choppingGroup);
        minced = new Minced(choppingGroup);
        progress = new ReProgress();
        Done = new SimpleImage(Assets.cooking(), "d");
        Done.setPosition(260f, 220f);
        // Origin near the image centre so the scale animation grows and shrinks it in place.
        Done.setOrigin(47f, 36f);
        Done.addAction(Actions.alpha(0));
        Done.setScale(0f);
        doneEffect = new DoneEffect();

        hintImage = new SimpleImage[4];
        hintImage[0] = new SimpleImage(Assets.cooking(), "hint8");
        hintImage[1] = new SimpleImage(Assets.cooking(), "hint6");
        hintImage[2] = new SimpleImage(Assets.cooking(), "hint4");
        hintImage[3] = new SimpleImage(Assets.cooking(), "hint9");
        for (int i = 0; i < 4; i++) {
            choppingGroup.addActor(hintImage[i]);
            hintImage[i].setPosition(402, 100);
        }
        // Called last because initValue hides the hint images, which must already exist.
        init();
    }

    public void init() {
        // Stops any running progress animation and removes its pointer before the values are
        // reset.
        progress.clearAllActions();
        progress.removeCurrentPointer(choppingGroup);
        initValue();
    }

    public void initValue() {
        // 1 is the starting pointer value; CookDone stores the pointer value as the order's
        // chopping score.
        progress.pointerPosition = 1;
        isCooking = false;
        progress.isGroupHaveAddAction = false;
        progress.isGroupHaveAddActors = false;
        for (int i = 0; i < 4; i++) {
            hintImage[i].setVisible(false);
        }
        isAddDone = false;
        Done.addAction(Actions.alpha(0f));
        Done.setScale(0f);
    }

    /**
     * Called once per chopping step; the handler advances, then the progress bar, hint and
     * completion state are refreshed from it.
     */
    public void Cook(int type) {
        switch (type / 10) {
            case 1:
                tomato.CookTomato(type);
                /* 更新 isCooking */
                isCooking = tomato.isCooking();
                // Once the handler is done, the progress actions are cleared so the pointer stops
                // where it is, fixing the score.
                if (tomato.isCookDone()) {
                    progress.clearAllActions();
                }
                progress.addActorsToGroup(choppingGroup, isCooking);
                // The visibility check avoids redoing the switch every call, and isAddDone keeps
                // the hint from reappearing after completion; outside state 2 only this handler's
                // hint is hidden.
                if (CookingAreaScreen.currentState == 2) {
                    if (!hintImage[0].isVisible() && !isAddDone) {
                        hintImage[0].setVisible(true);
                        hintImage[1].setVisible(false);
                        hintImage[2].setVisible(false);
                        hintImage[3].setVisible(false);
                    }
                } else {
                    hintImage[0].setVisible(false);
                }

                break;
            case 2:
                ham.CookHam(type);
                /* 更新 isCooking */
                isCooking = ham.isCooking();
                if (ham.isCookDone()) {
                    progress.clearAllActions();
                }
                progress.addActorsToGroup(choppingGroup, isCooking);

                if (CookingAreaScreen.currentState == 2) {
                    if (!hintImage[0].isVisible() && !isAddDone) {
                        hintImage[0].setVisible(true);
                        hintImage[1].setVisible(false);
                        hintImage[2].setVisible(false);
                        hintImage[3].setVisible(false);
                    }
                } else {
                    hintImage[0].setVisible(false);
                }
                break;
            case 3:
                // First use of case 3 shows tutorial hint 5, sets ButtonState to 0, stops dragging
                // and returns early, skipping the completion check and ChangeColor. Later calls
                // only cook if Hint[38] is set; otherwise the grate is not advanced and only the
                // completion check below runs.
                if (!DiningAreaScreen.user.Hint[37]){
                    DiningAreaScreen.user.Hint[37] = true;
                    ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup,0,0,0,0,false,5);
                    CookingAreaScreen.ButtonState = 0;
                    CookingAreaScreen.isDrag = false;
                    return;
                }else if (DiningAreaScreen.user.Hint[38]) {
                    grate.Cook(type);
                    /* 更新 isCooking */
                    isCooking = grate.isCooking();
                    if (grate.isCookDone()) {
                        progress.clearAllActions();
                    }
                    progress.addActorsToGroup(choppingGroup, isCooking);

                    if (CookingAreaScreen.currentState == 2) {
                        if (!hintImage[2].isVisible() && !isAddDone) {
                            hintImage[2].setVisible(true);
                            hintImage[1].setVisible(false);
                            hintImage[0].setVisible(false);
                            hintImage[3].setVisible(false);
                        }
                    } else {
                        hintImage[2].setVisible(false);
                    }
                }
                break;
            case 4:
                lettuce.CookVegetable();
                /* 更新 isCooking */
                isCooking = lettuce.isCooking();
                if (lettuce.isCookDone()) {
                    progress.clearAllActions();
                }
                progress.addActorsToGroup(choppingGroup, isCooking);
                if (CookingAreaScreen.currentState == 2) {
                    if (!hintImage[1].isVisible() && !isAddDone) {
                        hintImage[1].setVisible(true);
                        hintImage[0].setVisible(false);
                        hintImage[2].setVisible(false);
                        hintImage[3].setVisible(false);
                    }
                } else {
                    hintImage[1].setVisible(false);
                }
                break;
            case 5:
                minced.CookMeat();
                /* 更新 isCooking */
                isCooking = minced.isCooking();
                if (minced.isCookDone()) {
                    progress.clearAllActions();
                }
                progress.addActorsToGroup(choppingGroup, isCooking);
                if (CookingAreaScreen.currentState == 2) {
                    if (!hintImage[3].isVisible() && !isAddDone) {
                        hintImage[3].setVisible(true);
                        hintImage[1].setVisible(false);
                        hintImage[2].setVisible(false);
                        hintImage[0].setVisible(false);
                    }
                } else {
                    hintImage[3].setVisible(false);
                }
                break;
            default:
                break;

        }
        /* 检测是否完成 */
        if (IsCookDone(type) && !isAddDone) {

            choppingGroup.addActor(Done);
            // The fade-in and grow take 0.8 s together; the delayed fade-out and shrink then run
            // for 1.6 s, so the badge is gone after 2.4 s.
            Done.addAction(Actions.alpha(1f, 0.8f, Interpolation.sineOut));
            Done.addAction(Actions.scaleTo(1f, 1f, 0.8f, Interpolation.sineOut));
            Done.addAction(Actions.delay(0.8f, Actions.alpha(0f, 1.6f, Interpolation.sineIn)));
            Done.addAction(Actions.delay(0.8f, Actions.scaleTo(0f, 0f, 1.6f, Interpolation.sineIn)));
            isAddDone = true;
            if (doneEffect.isComplete()) {
                choppingGroup.removeActor(doneEffect);
            }
            choppingGroup.addActor(doneEffect);
            doneEffect.reset();
            doneEffect.setPosition(150, 150);
            // All hints are hidden on completion, whichever one was showing.
            for (int i = 0; i < 4; i++) {
                hintImage[i].setVisible(false);
            }



            // Tutorial chain: each pair (8,9), (11,12), (13,14) shows hint 21 with a highlighted
            // region once, after its first flag is set, and sets ButtonState to 4. Several can
            // trigger on the same completion.
            if (DiningAreaScreen.user.Hint[8] && !DiningAreaScreen.user.Hint[9]) {
                DiningAreaScreen.user.Hint[9] = true;
                ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 644, 0, 176, 170, true, 21);
                CookingAreaScreen.ButtonState = 4;
            }
            if (DiningAreaScreen.user.Hint[11] && !DiningAreaScreen.user.Hint[12]) {
                DiningAreaScreen.user.Hint[12] = true;
                ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 644, 0, 176, 170, true, 21);
                CookingAreaScreen.ButtonState = 4;

            }
            if (DiningAreaScreen.user.Hint[13] && !DiningAreaScreen.user.Hint[14]) {
                DiningAreaScreen.user.Hint[14] = true;
                ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 644, 0, 176, 170, true, 21);
                CookingAreaScreen.ButtonState = 4;

            }
            // The bell is raised only in state 2 and when it is not already rising.
            if (CookingAreaScreen.currentState == 2 && !CookingAreaScreen.isBellUping) {
                Restaurant.game.getCookingAreaScreen().getUpBell();
            }
            // Stays true until reset clears it at the end of the round.
            CookingAreaScreen.isAtChoppingBellGetUp = true;
        }
        // Runs on every call, including non-completing ones, but not after the case 3 tutorial
        // return.
        progress.ChangeColor(choppingGroup);
    }

    /**
     * 食材制作完成后 调用
     * 重置chopping里面相应food的值
     * 根据进度添加分数到订单中
     * 回到init()
     */
    public void CookDone(int type) {
        // Handler and progress are reset before the score is read, so the stored score is whatever
        // pointerPosition holds after progress.reset.
        reset(type);

        /* 记录本次制作完成后的分数 */
        try {
            // indexChopping selects which order receives the score. Any exception is swallowed,
            // and logged only when it has a message, so the round still resets and returns to
            // init.
            Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexChopping).score.ChoppingScore = progress.pointerPosition;
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("Chopping", "cookdone: " + e.getMessage());
            }
        }
        progress.pointerPosition = 1;
        init();
    }

    /**
     * Returns false for any code whose tens digit is not 1–5.
     */
    public boolean IsCookDone(int type) {
        boolean isDone = false;
        switch (type / 10) {
            case 1:
                isDone = tomato.isCookDone();
                break;
            case 2:
                isDone = ham.isCookDone();
                break;
            case 3:
                isDone = grate.isCookDone();
                break;
            case 4:
                isDone = lettuce.isCookDone();
                break;
            case 5:
                isDone = minced.isCookDone();
                break;
            default:
                break;
        }
        return isDone;
    }

    /**
     * 步骤：
     * 1.reset(type)
     * 2.返回到init() 变回初始状态
     */
    public void Trash(int type) {
        // Same teardown as CookDone but without writing a score to the order.
        reset(type);
        progress.pointerPosition = 1;
        init();
    }

    /**
     * 重置progressGroup
     */
    public void reset(int type) {
        // Shared teardown: clears the bell flag, resets the progress group, removes the badge and
        // tells the matching handler to finish. The badge's alpha and scale are restored later by
        // initValue.
        CookingAreaScreen.isAtChoppingBellGetUp = false;
        progress.reset(choppingGroup);
        choppingGroup.removeActor(Done);
        // Uses the same tens-digit routing as Cook; other codes reset only the shared parts.
        switch (type / 10) {
            case 1:
                tomato.CookDone();
                break;
            case 2:
                ham.CookDone();
                break;
            case 3:
                grate.CookDone();
                break;
            case 4:
                lettuce.CookDone();
                break;
            case 5:
                minced.CookDone();
                break;

            default:
                break;

        }
    }
}
