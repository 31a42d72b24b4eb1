/*
 * Cooks one item in one of the pan slots, one call per frame, while a progress bar tracks how done
 * it is. setMeatState must run first: it picks the five texture frames and whether the bar times
 * one side or two. Cook(i) then attaches this instance's MeatGroup to the shared PanGroup, plays
 * an egg drop or a butter-then-batter pour driven by summed frame deltas, and hands off to
 * startCook. startCook does a one-time setup (oil, item image, progress bar, touch listener) and
 * then updates flips and frames every call. It shares state through static fields on
 * CookingAreaScreen, Pan, Items and DiningAreaScreen.user. RemoveGroup tears down the slot and
 * calls init so the same instance can cook again.
 */
package com.selrevik.restaurant.stuffs;

import android.util.Log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.cook.Pan;
import com.selrevik.restaurant.order.Items;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.MeatProgress;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

/**
 * Cooks one item (meat, egg or batter) in a pan slot, animating it and
 * tracking its doneness with a progress bar.
 */

public class Meat {

    /**
     * Public and static, so it is shared by every instance; it is applied to the progress bar in
     * the constructor and again in RemoveGroup.
     */
    public static float ProgressTotalTime = 40f;
    /**
     * Seconds each pour frame is shown. Butter has four frames, so the butter phase ends at 4 *
     * 0.06 = 0.24 s. The batter pour runs to 10 * 0.06 = 0.6 s.
     */
    private static float ButterFrequent = 0.06f, BatterFrequent = 0.06f;
    private TextureAtlas PanAtlas;
    private SimpleImage downOil, UpOil, meat;
    /**
     * Frame images for the batter pour (6), egg drop (3) and butter drop (4). They are built once
     * and only shown or hidden afterwards.
     */
    private SimpleImage[] Batter;
    private SimpleImage[] Egg;
    private SimpleImage[] Butter;
    private SimpleImage bowl;

    /**
     * PanGroup is supplied by the caller and may be shared. MeatGroup belongs to this instance: it
     * is attached to PanGroup once per cook and emptied in RemoveGroup.
     */
    private Group PanGroup;
    private Group MeatGroup;
    public MeatProgress progress;
    /**
     * The five doneness frames, index 0 to 4. setMeatState fills them, and each flip of a
     * two-sided item rebuilds them.
     */
    private TextureRegion[] regions;
    /**
     * The oil fade actions are rebuilt by init, so each cook attaches new action objects after
     * RemoveGroup has cleared the old ones.
     */
    private RepeatAction downOilRepeatAction;
    private RepeatAction upOilRepeatAction;
    private SequenceAction downOilSequenceAction;
    private SequenceAction upOilSequenceAction;
    private MoveToAction getUpAction;
    private MoveToAction getDownAction;
    private RotateToAction getUpRotateAction;
    private SequenceAction getUpActions;
    private SequenceAction getDownActions;
    /**
     * Vertical lift applied to the bowl and the first four batter frames, so the pour starts 80
     * units above the slot.
     */
    private static int offest = 80;
    /**
     * Seconds since each pour animation began. Each one only grows while its phase is running and
     * is reset to zero in init.
     */
    private float EggTime, BatterTime, ButterTime;

    /**
     * MeatState takes the values handled in setMeatState (31 to 38). The parity of clickMeatCount
     * decides which progress side is paused or resumed. indexOfBellGetUp is the slot index from
     * the last Cook call and selects this slot's flag in CookingAreaScreen.isAtMeatBellGetUp.
     */
    private int MeatState, clickMeatCount, indexOfBellGetUp;
    private float meatUpAndDownTime;
    /**
     * IsMeatClicked lasts one frame after a flip. IsStartMeatUpAndDownTime blocks new flips and
     * frame changes during the 0.4 s flip window. The other flags make the one-time additions
     * happen only once per cook.
     */
    private boolean IsMeatClicked, IsStartMeatUpAndDownTime, IsGroupHaveAddActors, IsPanGroupAddMeatGroup, isAddOil;
    /**
     * The 1-based stage (1 to 5) reached on the up and down sides, updated in ChangeColor. A flip
     * uses it to rebuild regions and to pick the frame shown when the flip lands.
     */
    private int up, down;

    /**
     * Creates every image once. init then hides them and resets the per-cook counters, so
     * construction leaves nothing visible.
     */
    public Meat(Group panGroup) {
        PanGroup = panGroup;
        MeatGroup = new Group();
        PanAtlas = Assets.cooking();

        IsMeatClicked = false;
        downOil = new SimpleImage(PanAtlas, "poi1");
        UpOil = new SimpleImage(PanAtlas, "poi2");
        meat = new SimpleImage(Assets.cooking(), "b10");
        progress = new MeatProgress();
        progress.setParent(3);
        progress.setScale(0.7f);
        progress.setTime(ProgressTotalTime);
        Egg = new SimpleImage[3];
        for (int i = 0; i < 3; i++) {
            // Egg frames take suffixes 1 to 3. Batter uses 1 to 6 and butter 1 to 4, built in the
            // loop below.
            Egg[i] = new SimpleImage(PanAtlas, "om" + StringUtils.toString(i + 1));
            Egg[i].setScale(0.7f);
        }
        Batter = new SimpleImage[6];
        Butter = new SimpleImage[4];
        // One loop fills both arrays. The i < 4 guard is needed because Butter has only four
        // slots.
        for (int i = 0; i < 6; i++) {
            Batter[i] = new SimpleImage(PanAtlas, "ba" + StringUtils.toString(i + 1));
            if (i < 4) {
                Butter[i] = new SimpleImage(PanAtlas, "bu" + StringUtils.toString(i + 1));
            }
        }
        bowl = new SimpleImage(PanAtlas, "bowl2");
        // The bowl's origin is set to its bottom centre, so the rotations in getBatterDown tip it
        // about its base.
        bowl.setOrigin(bowl.getWidth() / 2, 0);
        regions = new TextureRegion[5];
        init();
    }

    /**
     * Resets only per-cook progress. MeatState, regions and indexOfBellGetUp are kept, so
     * setMeatState still decides the next item.
     */
    public void init() {
        // The two oil layers fade in opposite phase at 0.1 s per step. One brightens while the
        // other dims, giving a 0.2 s shimmer cycle.
        downOilSequenceAction = Actions.sequence(Actions.alpha(0, 0.1f), Actions.alpha(1, 0.1f));
        downOilRepeatAction = Actions.forever(downOilSequenceAction);
        upOilSequenceAction = Actions.sequence(Actions.alpha(1, 0.1f), Actions.alpha(0, 0.1f));
        upOilRepeatAction = Actions.forever(upOilSequenceAction);
        IsGroupHaveAddActors = false;
        clickMeatCount = 0;
        meatUpAndDownTime = 0;
        IsStartMeatUpAndDownTime = false;
        IsPanGroupAddMeatGroup = false;
        EggTime = 0;
        for (int i = 0; i < 3; i++)
            Egg[i].setVisible(false);
        BatterTime = 0;
        ButterTime = 0;
        bowl.setVisible(false);
        for (int i = 0; i < 6; i++) {
            Batter[i].setVisible(false);
            if (i < 4)
                Butter[i].setVisible(false);
        }
        isAddOil = false;
        up = 1;
        down = 1;
    }

    public void Cook(int i) {
        indexOfBellGetUp = i;
        try {
            // && binds tighter than ||, so each pointer threshold only counts while its own side
            // is cooking. Example: UpPointer at x = 170 with state 1 sets the fire mark, while
            // DownPointer at 170 with state 2 clears it. A failing order lookup is caught and
            // logged (only if it has a message), so the frame's cooking still goes on.
            if (progress.UpPointer.getX() > 167 && progress.state == 1 || progress.DownPointer.getX() > 185 && progress.state == 2) {
                Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexPan[i]).isPanFire = true;
                Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexPan[i]).addFireMark();
            } else {
                Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexPan[i]).isPanFire = false;
                Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexPan[i]).removeFireMark();
            }
        } catch (Exception e) {

            if (e.getMessage() != null)
                Log.e("Meat", "cook: " + e.getMessage());
        }

        // Only the frames for the current item kind are added, so setMeatState must have run
        // before the first Cook. PanGroup gets MeatGroup once until RemoveGroup resets the flag.
        if (!IsPanGroupAddMeatGroup) {
            if (MeatState == 34 || MeatState == 35) {
                for (int j = 0; j < 3; j++) {
                    MeatGroup.addActor(Egg[j]);
                }
            }
            if (MeatState == 36 || MeatState == 37 || MeatState == 38) {
                MeatGroup.addActor(bowl);

                for (int j = 0; j < 6; j++) {
                    MeatGroup.addActor(Batter[j]);
                    if (j < 4)
                        MeatGroup.addActor(Butter[j]);
                }
            }
            PanGroup.addActor(MeatGroup);
            IsPanGroupAddMeatGroup = true;
        }
        if (MeatState == 34 || MeatState == 35) {
            getEggDown(i);
        } else if (MeatState == 36 || MeatState == 37 || MeatState == 38) {
            // ButterTime only grows inside getButter, so once it reaches 0.24 s every later call
            // goes to the batter pour. The last butter frame is hidden here. Oil is added once
            // through isAddOil, and startCook skips oil for these states.
            if (ButterTime < (4 * ButterFrequent)) {
                getButter(i);
            } else {
                getBatterDown(i);
                Butter[3].setVisible(false);
                if (!isAddOil) {
                    // Slot layout: column i % 2 is 180 units apart and row i / 2 is 140 units
                    // lower. Example: i = 3 puts the oil at x = 180 + 54 = 234 and y = 201 - 140 -
                    // 40 = 21.
                    downOil.setPosition(i % 2 * 180 + 34 + 20, 201 - i / 2 * 140 - 40);
                    UpOil.setPosition(i % 2 * 180 + 34 + 20, 201 - i / 2 * 140 - 40);
                    downOil.addAction(downOilRepeatAction);
                    UpOil.addAction(upOilRepeatAction);
                    MeatGroup.addActor(downOil);
                    MeatGroup.addActor(UpOil);
                    isAddOil = true;
                }
            }

        } else {
            startCook(i);
        }

    }


    /**
     * Picks the frame from elapsed time in 0.06 s bands, hiding the previous one. Example:
     * ButterTime 0.13 falls in [0.12, 0.18), so Butter[2] is shown. The last branch has no upper
     * bound, so Butter[3] stays visible until Cook hides it.
     */
    public void getButter(int i) {
        ButterTime += Gdx.graphics.getDeltaTime();
        if (ButterTime < ButterFrequent) {
            Butter[0].setVisible(true);
            Butter[0].setPosition(i % 2 * 180 + 34 + 60, 201 - i / 2 * 140 - 5);
        } else if (ButterTime >= ButterFrequent && ButterTime < 2 * ButterFrequent) {
            Butter[0].setVisible(false);
            Butter[1].setVisible(true);
            Butter[1].setPosition(i % 2 * 180 + 34 + 52, 201 - i / 2 * 140 - 10);
        } else if (ButterTime >= 2 * ButterFrequent && ButterTime < 3 * ButterFrequent) {
            Butter[1].setVisible(false);
            Butter[2].setVisible(true);
            Butter[2].setPosition(i % 2 * 180 + 34 + 30, 201 - i / 2 * 140 - 22);
        } else if (ButterTime >= 3 * ButterFrequent) {
            Butter[2].setVisible(false);
            Butter[3].setVisible(true);
            Butter[3].setPosition(i % 2 * 180 + 34 + 18, 201 - i / 2 * 140 - 32);
        }

    }

    public void getBatterDown(int i) {
        BatterTime += Gdx.graphics.getDeltaTime();

        if (BatterTime < BatterFrequent) {
            // The bowl appears with the first drop and then tilts to 45, 85, 90 and 100 degrees as
            // the batter falls. Its bottom-centre origin keeps the base in place while it tilts.
            Batter[0].setPosition(i % 2 * 180 + 68 + 63, 267 - i / 2 * 140 + 42 + offest);
            bowl.setPosition(i % 2 * 180 + 68 + 60, 267 - i / 2 * 140 + offest);
            Batter[0].setVisible(true);
            bowl.setVisible(true);
        } else if (BatterTime >= BatterFrequent && BatterTime < 2 * BatterFrequent) {
            Batter[1].setPosition(i % 2 * 180 + 68 + 30, 267 - i / 2 * 140 - 30 + offest);
            Batter[1].setVisible(true);
            Batter[0].setVisible(false);
            bowl.setRotation(45f);
        } else if (BatterTime >= 2 * BatterFrequent && BatterTime < 3 * BatterFrequent) {
            Batter[2].setPosition(i % 2 * 180 + 68 + 40, 267 - i / 2 * 140 - 105 + offest);
            Batter[2].setVisible(true);
            Batter[1].setVisible(false);
            bowl.setRotation(85f);
        } else if (BatterTime >= 3 * BatterFrequent && BatterTime < 4 * BatterFrequent) {
            Batter[3].setPosition(i % 2 * 180 + 68 + 40, 267 - i / 2 * 140 - 150 + offest);
            Batter[3].setVisible(true);
            Batter[2].setVisible(false);
            bowl.setRotation(90f);
        } else if (BatterTime >= 4 * BatterFrequent && BatterTime < 8 * BatterFrequent) {
            // This frame holds for four bands, from 0.24 s to 0.48 s. The last frame follows from
            // 0.48 s to 0.6 s.
            Batter[4].setPosition(i % 2 * 180 + 48 + 20 + 3, 217 - i / 2 * 140 - 30);
            Batter[4].setVisible(true);
            Batter[3].setVisible(false);
            bowl.setRotation(100f);
        } else if (BatterTime >= 8 * BatterFrequent && BatterTime < 10 * BatterFrequent) {
            // setBounds also forces the size to 99 x 82, the same box startCook gives the item
            // image for states other than 33.
            Batter[5].setBounds(i % 2 * 180 + 48 + 20 + 3, 217 - i / 2 * 140 - 40, 99, 82);
            Batter[5].setVisible(true);
            Batter[4].setVisible(false);
        } else if (BatterTime > 10 * BatterFrequent) {
            // From here BatterTime keeps growing, so every later frame hides all pour images again
            // and calls startCook.
            Batter[0].setVisible(false);
            Batter[1].setVisible(false);
            Batter[2].setVisible(false);
            Batter[3].setVisible(false);
            Batter[4].setVisible(false);
            Batter[5].setVisible(false);
            bowl.setVisible(false);
            startCook(i);
        }


    }

    /**
     * Three drop frames are switched at 0.1, 0.2 and 0.25 s. After that every call hides them and
     * runs startCook, because EggTime is never reset until init.
     */
    public void getEggDown(int i) {
        EggTime += Gdx.graphics.getDeltaTime();
        if (EggTime < 0.1) {
            Egg[0].setPosition(i % 2 * 180 + 28 + 20 + 20, 217 - i / 2 * 140 - 40 + 60 + 30);
            Egg[0].setVisible(true);
        } else if (EggTime >= 0.1 && EggTime < 0.2) {
            Egg[1].setPosition(i % 2 * 180 + 28 + 20 + 9, 217 - i / 2 * 140 - 40 + 40 + 30);
            Egg[1].setVisible(true);
            Egg[0].setVisible(false);
        } else if (EggTime >= 0.2 && EggTime < 0.25) {
            Egg[2].setPosition(i % 2 * 180 + 28 + 20 - 10, 217 - i / 2 * 140 - 40 + 30);
            Egg[2].setVisible(true);
            Egg[1].setVisible(false);
        } else if (EggTime >= 0.25) {
            Egg[0].setVisible(false);
            Egg[1].setVisible(false);
            Egg[2].setVisible(false);
            startCook(i);

        }

    }

    public void startCook(final int i) {

        // The setup block runs once per cook, guarded by IsGroupHaveAddActors. Everything after it
        // runs on every call.
        if (!IsGroupHaveAddActors) {
            // State 1 means the up side is cooking. A flip toggles it between 1 and 2.
            progress.state = 1;
            // batter items already got their oil while the batter was poured
            if (MeatState != 36 && MeatState != 38 && MeatState != 37) {
                downOil.setPosition(i % 2 * 180 + 34 + 20, 201 - i / 2 * 140 - 40);
                UpOil.setPosition(i % 2 * 180 + 34 + 20, 201 - i / 2 * 140 - 40);
                downOil.addAction(downOilRepeatAction);
                UpOil.addAction(upOilRepeatAction);

                MeatGroup.addActor(downOil);
                MeatGroup.addActor(UpOil);
                LogUtils.log(this, "Add oil");
            }

            // State 33 gets a smaller 78 x 79 box, shifted 10 units right and 1 unit up. Every
            // call ends by reapplying the matching size.
            if (MeatState == 33) {
                meat.setBounds(i % 2 * 180 + 81, 178 - i / 2 * 140, 78, 79);
            } else {
                meat.setBounds(i % 2 * 180 + 71, 177 - i / 2 * 140, 99, 82);
            }
            // Centring the origin makes the flip's rotateTo turn the image about its middle.
            meat.setOrigin(meat.getWidth() / 2, meat.getHeight() / 2);
            MeatGroup.addActor(meat);
            meat.setRotation(0);
            LogUtils.log(this, "Add Meat");
            // Sound plays only on Android. It also loops unless hint flag 33 is already set.
            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                Doodle.activity.playSound(Audios.getSound(Audios.CookMeat));
                if (!DiningAreaScreen.user.Hint[33])
                    Audios.loopSound(Audios.CookMeat);
            }

            progress.setPosition(i % 2 * 180 + 18 + 20 + 3, 217 - i / 2 * 140 - 75);
            MeatGroup.addActor(progress);
            // The bar is reset before the up side starts, so a reused instance does not carry over
            // the last cook's pointer positions.
            progress.reset();
            progress.startUpSide();
            IsGroupHaveAddActors = true;

            // Added only once per cook. RemoveGroup clears listeners, which keeps repeated cooks
            // from stacking handlers. i is captured as final for the closure.
            meat.addListener(new InputListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    // A touch counts while ButtonState is nonzero, or once the up side reports
                    // result 1 and the down side either reports 1 or its pointer sits at x <= 18.
                    if (CookingAreaScreen.ButtonState != 0 || (progress.getUpSideResult() == 1 && (progress.getDownSideResult() == 1 || progress.DownPointer.getX() <= 18))) {

                        // Pan.focusMeat holds a 1-based slot number. A touch on an unfocused slot
                        // only focuses it, and a touch on the focused slot flips a two-sided item.
                        if (Pan.focusMeat == i + 1) {
                            if (MeatState == 31 || MeatState == 32 || MeatState == 33) {

                                if (meat.isVisible()) {
                                    // Further flips are ignored until the 0.4 s flip window
                                    // started here has finished.
                                    if (!IsStartMeatUpAndDownTime) {
                                        // flip the meat: lift, rotate, drop back
                                        if (MeatState == 33) {
                                            getUpAction = Actions.moveTo(meat.getX(), 228 - i / 2 * 140, 0.12f);
                                            getDownAction = Actions.moveTo(meat.getX(), 178 - i / 2 * 140, 0.2f);
                                        } else {
                                            getUpAction = Actions.moveTo(meat.getX(), 218 - i / 2 * 140, 0.12f);
                                            getDownAction = Actions.moveTo(meat.getX(), 177 - i / 2 * 140, 0.2f);
                                        }
                                        getUpRotateAction = Actions.rotateTo(90f, 0.08f);
                                        getUpActions = Actions.sequence(getUpAction, getUpRotateAction);
                                        getDownActions = Actions.sequence(getDownAction);
                                        meat.clearActions();
                                        meat.addAction(Actions.sequence(getUpActions, getDownActions));
                                        IsStartMeatUpAndDownTime = true;
                                        IsMeatClicked = true;
                                        clickMeatCount++;

                                        // The five regions are rebuilt from the stage reached on
                                        // the current side, with name suffix (stage - 1) * 5 + j +
                                        // 1. Example: up = 3 with state 1 gives suffixes 11 to 15.
                                        // Which set is loaded depends on the state before the
                                        // toggle below, so the order matters.
                                        switch (MeatState) {
                                            case 31:
                                                if (progress.state == 1) {
                                                    for (int j = 0; j < 5; j++) {
                                                        regions[j] = Assets.cooking().findRegion(StringUtils.toString((up - 1) * 5 + j + 1));
                                                    }
                                                } else {
                                                    for (int j = 0; j < 5; j++) {
                                                        regions[j] = Assets.cooking().findRegion(StringUtils.toString((down - 1) * 5 + j + 1));
                                                    }
                                                }
                                                break;
                                            case 32:
                                                if (progress.state == 1) {
                                                    for (int j = 0; j < 5; j++) {
                                                        regions[j] = Assets.cooking().findRegion("b" + StringUtils.toString((up - 1) * 5 + j + 1));
                                                    }
                                                } else {
                                                    for (int j = 0; j < 5; j++) {
                                                        regions[j] = Assets.cooking().findRegion("b" + StringUtils.toString((down - 1) * 5 + j + 1));
                                                    }
                                                }
                                                break;
                                            case 33:
                                                if (progress.state == 1) {
                                                    for (int j = 0; j < 5; j++) {
                                                        regions[j] = Assets.cooking().findRegion("f" + StringUtils.toString((up - 1) * 5 + j + 1));
                                                    }
                                                } else {
                                                    for (int j = 0; j < 5; j++) {
                                                        regions[j] = Assets.cooking().findRegion("f" + StringUtils.toString((down - 1) * 5 + j + 1));
                                                    }
                                                }
                                                break;
                                        }
                                        if (progress.state == 2)
                                            progress.state = 1;
                                        else
                                            progress.state = 2;
                                    }
                                }
                            }
                        } else {

                            Pan.focusMeat = i + 1;


                        }
                        // A tutorial step. If hint 31 has been seen but not 32, the current hint
                        // is replaced, CurrentHint drops by 2 and the hand and mask overlays are
                        // removed.
                        if (DiningAreaScreen.user.Hint[31] && !DiningAreaScreen.user.Hint[32]) {
                            ChooseFoods.hint.remove();
                            DiningAreaScreen.user.CurrentHint -= 2;
                            ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 250, 241, 160, 125, false, 22);
                            ChooseFoods.hint.removeHand();
                            ChooseFoods.hint.removeMask();
                        }
                    }
                    // Returning false leaves the touch unhandled, so this listener gets no later
                    // touchUp or touchDragged for it.
                    return false;
                }
            });
        }
        ChangeColor();
        if (MeatState == 31 || MeatState == 32 || MeatState == 33) {

            // On the frame after a flip, the side chosen by click parity is paused. It resumes
            // once meatUpAndDownTime reaches 0.4 s. Example: at 60 frames per second that takes
            // about 24 calls.
            if (IsMeatClicked) {
                RemoveActions();
                IsMeatClicked = false;
            }
            if (IsStartMeatUpAndDownTime) {
                meatUpAndDownTime += Gdx.graphics.getDeltaTime();
            }
            if (meatUpAndDownTime >= 0.4) {
                AddActions();
                meatUpAndDownTime = 0;
                IsStartMeatUpAndDownTime = false;

            }

            // rotateTo ends exactly at 90, which marks the middle of the flip. The frame then
            // switches to the stored stage of the side now being cooked, and the rotation returns
            // to 0.
            if (meat.getRotation() == 90f) {
                if (progress.state == 2) {

                    meat.setRegion(regions[down - 1]);
                } else {
                    meat.setRegion(regions[up - 1]);
                }
                meat.setRotation(0f);
            }
        }
        if (MeatState == 33) {
            meat.setSize(78, 79);
        } else {
            meat.setSize(99, 82);
        }

    }


    /**
     * Click parity decides the side. After the first flip (count 1) the up side is paused and
     * AddActions later resumes the down side. After the second flip (count 2) the reverse happens.
     */
    public void RemoveActions() {
        if (clickMeatCount % 2 == 0) {

            progress.pauseDownSide();
        } else if (clickMeatCount % 2 == 1) {
            progress.pauseUpSide();

        }
    }

    public void AddActions() {
        if (clickMeatCount % 2 == 0) {
            progress.resumeUpSide();
        } else if (clickMeatCount % 2 == 1) {
            progress.resumeDownSide();

        }

    }

    /**
     * Raises the bell when the down pointer is hidden, as on one-sided items, or is visible at x
     * >= 95. getUpBell is only called while currentState is 3 and no bell is rising, but this
     * slot's flag is set either way.
     */
    public void checkDownBell() {
        if (progress.DownPointer.isVisible()) {
            if (progress.DownPointer.getX() >= 95) {
                if (CookingAreaScreen.currentState == 3 && !CookingAreaScreen.isBellUping) {
                    Restaurant.game.getCookingAreaScreen().getUpBell();
                }
                CookingAreaScreen.isAtMeatBellGetUp[indexOfBellGetUp] = true;

            }
        } else {
            if (CookingAreaScreen.currentState == 3 && !CookingAreaScreen.isBellUping) {
                Restaurant.game.getCookingAreaScreen().getUpBell();
            }
            CookingAreaScreen.isAtMeatBellGetUp[indexOfBellGetUp] = true;
        }
    }

    /**
     * Maps pointer x to one of five frames using bands. The up side uses 21, 51, 77 and 111; the
     * down side uses 39, 69, 95 and 129. Example: UpPointer at x = 60 falls in (51, 77], so
     * regions[2] is shown and up becomes 3.
     */
    public void ChangeColor() {
        if (MeatState != 31 && MeatState != 32 && MeatState != 33) {
            // one-sided items (egg, batter)
            if (progress.getUpSideResult() == 1) {
                // A tutorial step for one-sided items. It marks hints 31 and 32, shows the next
                // hint, pauses the up side and sets ButtonState to 4, which also lets the listener
                // accept touches.
                if (DiningAreaScreen.user.Hint[30] && !DiningAreaScreen.user.Hint[32]) {
                    DiningAreaScreen.user.Hint[32] = true;
                    DiningAreaScreen.user.Hint[31] = true;
                    ++DiningAreaScreen.user.CurrentHint;
                    ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 644, 0, 176, 170, false, 21);
                    progress.pauseUpSide();
                    CookingAreaScreen.ButtonState = 4;
                }

                checkDownBell();
            }

            // The one-sided branch has no case for x <= 21, so the frame set by setMeatState
            // (regions[0]) stays until the pointer passes 21.
            if (progress.UpPointer.getX() > 21 && progress.UpPointer.getX() <= 51) {
                meat.setRegion(regions[1]);
            } else if (progress.UpPointer.getX() > 51 && progress.UpPointer.getX() <= 77) {
                meat.setRegion(regions[2]);
            } else if (progress.UpPointer.getX() > 77 && progress.UpPointer.getX() <= 111) {
                meat.setRegion(regions[3]);
            } else if (progress.UpPointer.getX() > 111) {
                meat.setRegion(regions[4]);
            }
        } else {
            if (progress.getUpSideResult() == 1) {
                // The first tutorial pause for two-sided items happens when the up side finishes
                // and hint 31 is not yet seen.
                if (DiningAreaScreen.user.Hint[30] && !DiningAreaScreen.user.Hint[31]) {
                    DiningAreaScreen.user.Hint[31] = true;
                    ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 250, 241, 160, 125, false, 24);
                    progress.pauseUpSide();
                }

                checkDownBell();
            }

            // When the down side finishes, the bell needs the up pointer at x >= 77, and
            // checkDownBell is not used here.
            if (progress.getDownSideResult() == 1) {
                if (DiningAreaScreen.user.Hint[31] && !DiningAreaScreen.user.Hint[32]) {
                    DiningAreaScreen.user.Hint[32] = true;
                    ++DiningAreaScreen.user.CurrentHint;
                    ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 644, 0, 176, 170, false, 21);
                    progress.pauseDownSide();
                    progress.pauseUpSide();
                    CookingAreaScreen.ButtonState = 4;
                }
                if (progress.UpPointer.getX() >= 77) {
                    if (CookingAreaScreen.currentState == 3 && !CookingAreaScreen.isBellUping) {
                        Restaurant.game.getCookingAreaScreen().getUpBell();
                    }
                    CookingAreaScreen.isAtMeatBellGetUp[indexOfBellGetUp] = true;

                }

            }

            // Skipped during a flip, so the swap at 90 degrees decides the frame while the item is
            // in the air.
            if (!IsStartMeatUpAndDownTime) {
                if (progress.state == 1) {
                    if (progress.UpPointer.getX() <= 21) {
                        meat.setRegion(regions[0]);
                        up = 1;
                    } else if (progress.UpPointer.getX() > 21 && progress.UpPointer.getX() <= 51) {
                        meat.setRegion(regions[1]);
                        up = 2;
                    } else if (progress.UpPointer.getX() > 51 && progress.UpPointer.getX() <= 77) {
                        meat.setRegion(regions[2]);
                        up = 3;
                    } else if (progress.UpPointer.getX() > 77 && progress.UpPointer.getX() <= 111) {
                        meat.setRegion(regions[3]);
                        up = 4;
                    } else if (progress.UpPointer.getX() > 111) {
                        meat.setRegion(regions[4]);
                        up = 5;
                    }
                } else {
                    if (progress.DownPointer.getX() <= 39) {
                        meat.setRegion(regions[0]);
                        down = 1;
                    } else if (progress.DownPointer.getX() > 39 && progress.DownPointer.getX() <= 69) {
                        meat.setRegion(regions[1]);
                        down = 2;
                    } else if (progress.DownPointer.getX() > 69 && progress.DownPointer.getX() <= 95) {
                        meat.setRegion(regions[2]);
                        down = 3;
                    } else if (progress.DownPointer.getX() > 95 && progress.DownPointer.getX() <= 129) {
                        meat.setRegion(regions[3]);
                        down = 4;
                    } else if (progress.DownPointer.getX() > 129) {
                        meat.setRegion(regions[4]);
                        down = 5;
                    }
                }
            }
        }
    }

    /**
     * Clears this slot's bell flag, then raises the bell again if any of the first four slot flags
     * is still set. Cooking sound stops only when no pan in Items.isPanUsed is marked used.
     */
    public void RemoveGroup() {

        progress.setTime(ProgressTotalTime);
        CookingAreaScreen.isAtMeatBellGetUp[indexOfBellGetUp] = false;
        for (int i = 0; i < 4; i++) {
            if (CookingAreaScreen.isAtMeatBellGetUp[i]) {
                Restaurant.game.getCookingAreaScreen().getUpBell();
                break;
            }
        }
        cleanImageActions();
        downOil.clearActions();
        UpOil.clearActions();
        // init runs after the oil actions are cleared, so the new forever actions it builds are
        // only attached on the next cook.
        init();
        meat.clearListeners();
        MeatGroup.clear();
        if (!Items.isPanUsed[0] && !Items.isPanUsed[1] && !Items.isPanUsed[2] && !Items.isPanUsed[3])
            Audios.stopSound(Audios.CookMeat);

    }

    /**
     * Pausing both sides stops the bar for the slot being removed, whichever side was running.
     */
    public void cleanImageActions() {
        progress.pauseDownSide();
        progress.pauseUpSide();
    }

    /**
     * Must be called before Cook. States 31 to 33 use a two-sided bar; 34 to 38 use a one-sided
     * bar. 34 and 35 share the same frames, as do 36 to 38. Any other value keeps the previous
     * regions, and the item then shows regions[0].
     */
    public void setMeatState(int state) {
        MeatState = state;
        switch (state) {
            case 31:
                progress.setTwoSide();
                for (int i = 0; i < 5; i++) {
                    regions[i] = Assets.cooking().findRegion(StringUtils.toString(i + 1));
                }
                break;
            case 32:
                progress.setTwoSide();
                for (int i = 0; i < 5; i++) {
                    regions[i] = Assets.cooking().findRegion("b" + StringUtils.toString(i + 1));
                }
                break;
            case 33:
                progress.setTwoSide();
                for (int i = 0; i < 5; i++) {
                    regions[i] = Assets.cooking().findRegion("f" + StringUtils.toString(i + 1));
                }
                break;
            case 34:
                progress.setOneSide();
                for (int i = 0; i < 5; i++) {
                    regions[i] = Assets.cooking().findRegion("om" + StringUtils.toString(i + 4));
                }
                break;
            case 35:
                progress.setOneSide();
                for (int i = 0; i < 5; i++) {
                    regions[i] = Assets.cooking().findRegion("om" + StringUtils.toString(i + 4));
                }
                break;
            case 36:
                progress.setOneSide();
                for (int i = 0; i < 5; i++) {
                    regions[i] = Assets.cooking().findRegion("ba" + StringUtils.toString(i + 7));
                }
                break;
            case 37:
                progress.setOneSide();
                for (int i = 0; i < 5; i++) {
                    regions[i] = Assets.cooking().findRegion("ba" + StringUtils.toString(i + 7));
                }
                break;
            case 38:
                progress.setOneSide();
                for (int i = 0; i < 5; i++) {
                    regions[i] = Assets.cooking().findRegion("ba" + StringUtils.toString(i + 7));
                }
                break;
        }
        meat.setRegion(regions[0]);

    }

}
