package com.selrevik.restaurant.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.floor.Floor;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.CoinAnimation;
import com.selrevik.restaurant.scenes.DialogGroup;
import com.selrevik.restaurant.scenes.RectBG;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

public class DiningAreaScreen extends DragListener implements Screen, EventListener {

    public static User user;
    /**
     * Row index is floor_num, so floor_num must be 0..6. Column 0 is the coin cost from level 1 to
     * 2, column 1 the coin cost from 2 to 3, and column 2 the diamond cost from 3 to 4. Level 4 is
     * the top level.
     */
    public static int[][] WaiterLevelUpCost = {{500, 1000, 20}, {1000, 2000, 40}, {2000, 4000, 60},
            {4000, 8000, 80},
            {8000, 16000, 100}, {16000, 32000, 120},
            {32000, 64000, 140}};
    public Group constantGroup = new Group();
    public Floor[] floors;

    public CoinAnimation[] coinAnimations;

    /**
     * Two-frame animated figure that gives coins on the first touch while
     * user.day.isFirstTouchSuperMan is set.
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
                    // touches only play sound 46.
                    if (user.day.isFirstTouchSuperMan) {
                        if (Gdx.app.getType() == Application.ApplicationType.Android)
                            Doodle.activity.playSound(Audios.getSound(Foods.random.nextInt(3) + 43));

                        user.day.isFirstTouchSuperMan = false;
                        constantGroup.addActor(coinAnimations[0]);
                        coinAnimations[0].showAnimation(supermanImage2.getStageX(supermanImage2), supermanImage2.getStageY(supermanImage2));
                        // The reward is 10, 20, 30, 40 or 50 coins.
                        int tem = Foods.random.nextInt(5) * 10;
                        user.Coins += tem + 10;
                    } else {
                        if (Gdx.app.getType() == Application.ApplicationType.Android)
                            Doodle.activity.playSound(Audios.getSound(46));
                    }
                    return true;
                }
            });
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);

            // Frame switching runs off draw time. The frames swap once more than 0.1 s has built
            // up, and any leftover time is dropped.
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
     * Dialog for one floor's waiter. It shows the three level-up slots, the snow waiter purchase
     * and, at level 4, the auto-manage toggle.
     */
    public class BuyWaiterDialog extends DialogGroup implements EventListener {
        public int floor_num;
        private SimpleImage Mask;
        private RectBG rectBG;

        private SimpleImage waiterMask;
        private Font waiterFont;
        private SimpleImage waiter, SnowWaiter, Eyes;
        private Buttons btn_buySnowWaiter;
        private SimpleImage hasGet, increaseXP;
        private Buttons ChangeClothe;

        private SimpleImage auto_image, auto_gray_image;

        private SimpleImage[] LevelBG, LevelBG_Gray, LevelImage;
        private Font[] font_LevelTitle, font_Describe;
        private SimpleImage[] LevelImage_Gray;

        private Group[] ClickGroup;
        private SimpleImage[] ClickUpgrate, ClickDiamond;
        private Font[] Click_Font_Diamond;
        private SimpleImage[] ClickHasGet;
        private Group[] ClickGroup_Gray;

        private ClickListener listener;

        private Group on_offGroup;
        private SimpleImage on_bg, off_bg, on_image, off_image;

        public void open(int floor_num) {
            // Every optional actor is removed first and then added back to match the current
            // state, so opening the dialog again never shows both waiter variants.
            waiter.remove();
            SnowWaiter.remove();
            hasGet.remove();
            btn_buySnowWaiter.remove();
            increaseXP.remove();
            on_offGroup.remove();

            if (!user.isGetSnowWaiter[floor_num]) {
                addActor(waiter);
                Eyes.setPosition(155, 244);
                addActor(hasGet);
                waiterFont.setString("HAPPY WAITER");
                // This centres the text in a band 176 wide that starts at x=93.
                waiterFont.setFontPosition((176 - waiterFont.getFontWidth()) / 2 + 93, waiterMask.getY() +
                        35);
                addActor(ChangeClothe);
            } else {
                addActor(SnowWaiter);
                Eyes.setPosition(155, 236);
                addActor(increaseXP);
                hasGet.remove();
                waiterFont.setString("SNOW  QUEEN");
                waiterFont.setFontPosition((176 - waiterFont.getFontWidth()) / 2 + 93, waiterMask.getY() +
                        35);
                ChangeClothe.remove();
            }

            // The mask and backdrop are created again on every open. They go in at index 0 and 1
            // so they draw behind the dialog contents.
            Mask = getMask(0.6f);
            addActorAt(0, Mask);

            rectBG = getRect(703, 423);
            rectBG.setPosition(47, 10);
            addActorAt(1, rectBG);

            for (int i = 0; i < 3; i++) {
                Click_Font_Diamond[i].setString(StringUtils.toString(WaiterLevelUpCost[floor_num][i]));
                // The cost text is right-aligned so that it ends where its diamond icon begins.
                Click_Font_Diamond[i].setFontPosition(ClickDiamond[i].getX() - Click_Font_Diamond[i].getFontWidth(), 68);
            }

            open();

            // This must run before checkIsCanLevelUp, because update is what sets this.floor_num.
            update(floor_num);

            checkIsNeedPause();
            // Clear the old pulse and reset the scale before checkIsCanLevelUp adds a new forever
            // action. Otherwise pulses stack up on every reopen.
            for (int i = 0; i < 3; i++) {
                ClickGroup[i].clearActions();
                ClickGroup[i].setScale(1);
            }

            checkIsCanLevelUp();
        }

        public void checkIsCanLevelUp() {
            // At level 4 nothing is pulsed. Otherwise only the slot matching the current level
            // pulses, and only if the player can afford it.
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

        public void update(int floor_num) {

            this.floor_num = floor_num;
            //管理员等级
            for (int i = 0; i < 3; i++) {
                // For level L, slots below L-1 are already bought, slot L-1 is the one that can be
                // bought now, and higher slots are greyed out. For example, L=2 gives slot 0
                // bought, slot 1 active and slot 2 grey.
                if (i < user.WaiterLevel[floor_num] - 1) {
                    ClickGroup_Gray[i].remove();
                    addActor(ClickGroup[i]);

                    LevelBG_Gray[i].remove();
                    addActor(LevelImage[i]);

                    // A bought slot loses its click listener, so it can no longer be tapped to
                    // upgrade.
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

                        // The grey background goes right after LevelBG in draw order so that it
                        // covers it.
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

            // At level 4 all three slots count as bought. Slot 2's actors are then removed so the
            // auto-manage toggle and icon can take that place.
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

        public boolean handle(Event event) {
            if (event instanceof ClickEvent) {
                if (event.getTarget() instanceof Buttons) {
                    Buttons button = (Buttons) event.getTarget();

                    switch (button.id) {

                        case 6893:

                            // The snow waiter costs 35 diamonds. If the player is short, the shop
                            // opens instead.
                            if (user.Diamonds >= 35) {
                                user.Diamonds -= 35;
                                user.isGetSnowWaiter[floor_num] = true;
                                floors[floor_num].toSnowWaiter();
                                btn_buySnowWaiter.remove();
                                addActor(hasGet);

                                Doodle.activity.flurryEvent_onBuySnowWaiter(floor_num);

                                // Buying on floor 0 also tells the main menu screen to call
                                // getLimited.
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
                            // Button 6895 switches the preview between the two waiters. Whether
                            // waiter currently has a parent decides which one is showing.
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
            // Every event that reaches this handler is stopped, and it always returns false.
            event.stop();
            return false;
        }

        public void back() {
            close();
        }

        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);

            // An alpha of 0 means the close fade has ended. The dialog then removes itself and its
            // backdrop and refreshes the screen state that depends on it.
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
}
