package com.selrevik.restaurant.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.CoinGroup;
import com.selrevik.restaurant.scenes.DialogGroup;
import com.selrevik.restaurant.scenes.RectBG;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

public class DiningAreaScreen extends DragListener implements Screen, EventListener {
    public static User user;
    /**
     * Prices are indexed by style, parallel to StyleStr. Index i is the style whose floor name is
     * i + 11, so index 1 (FRENCH) is floor 12.
     */
    public static int[] FloorCostOfCoin = {500, 2000, 3000, 5000, 10000, 18000, 25000};
    public static int[] FloorCostOfDiamond = {5, 10, 20, 30, 40, 50, 60};
    public static final String[] StyleStr = {"FAST FOOD", "FRENCH", "ITALIAN", "DRINK BAR", "DESSERT BAR", "JAPANESE", "CHINESE"};
    public static boolean isDrag = true;
    public Group constantGroup = new Group();
    public int currentFloor;
    public CoinGroup coinGroup;
    public Experience exp;
    private UnLockFloorDialog unlockFloorDialog;

    /**
     * Dialog listing the seven restaurant styles with their unlock prices. Row i stands for floor
     * name i + 11. Choosing an unowned row stores that name in UnlockState, and OK hands over to
     * the unlock dialog.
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
        public int UnlockState;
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
                // Right-aligns each coin price so it ends at x = 480 (540 - 60). The diamond price
                // ends at x = 555, whatever its digit count.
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
            // Added after the row loop so the owned marks are drawn above the lines and style
            // labels of every row.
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
            NotBGGroup.setScale(0.9f);
            NotBGGroup.setPosition(30, 15);
            addActor(NotBGGroup);
            MinCost = 1;
        }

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
                    // Inserts the unlock dialog before coinGroup in draw order, so the coin
                    // display stays drawn on top of it.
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
                if (ie.getType() == InputEvent.Type.touchDown) {
                    // The hit test spans the background's 411 px width. Row 0 takes any touch at
                    // or above Line[0] - 10. Row i + 1 takes the band between Line[i] - 10 and
                    // Line[i + 1] - 10. Rows already owned are ignored and leave UnlockState as it
                    // was.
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
            // Every other event is stopped here but reported as unhandled.
            event.stop();
            return false;
        }

        public void back() {
            close();
            // Shows the follow-up hint once, only after hint 52 has been seen. Hint 53 needs both
            // the coin and diamond price of the FRENCH floor to be affordable; otherwise hint 54
            // is shown.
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
         * Re-adds every price label and icon first, then removes those of owned styles. Reopening
         * after a purchase therefore starts from the full list rather than from the last state.
         * Re-adding an actor already in the group moves it rather than duplicating it.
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
                // Only the first AvailableFloor names are read. Each must lie in 11..17, or the
                // index falls outside the seven rows.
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
            // Preselects the first unowned style among rows 1..6; row 0 is never preselected. If
            // all of them are owned, UnlockState keeps its previous value.
            for (int i = 0; i < 6; i++) {
                if (!haveGet[(i + 12) - 11].isVisible()) {
                    // Line[i] - 52 equals Line[i + 1] - 7, because rows are 45 px apart.
                    Light.setY(Line[i + 1 - 1].getY() - 52);
                    UnlockState = i + 12;
                    break;
                }
            }
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // Keeps the group's own RGB but follows the dialog's alpha.
            NotBGGroup.setColor(NotBGGroup.getColor().r, NotBGGroup.getColor().g, NotBGGroup.getColor().b,
                    this.getColor().a);
            // Alpha 0 means the close fade has finished. The mask and background are detached here
            // because open() creates and inserts new ones each time. Without this they would stack
            // up on every reopen.
            if (getColor().a == 0) {
                Mask.remove();
                rectBG.remove();
                remove();
                checkIsNeedPause();
            }
        }
    }



 /**
  * Offers to skip the remaining levels to user.TrainFloor's target for a diamond price.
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
            // user.TrainFloor must be a valid index into UserInfoScreen.LevelForUpgrade.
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

            // The level badge is picked by currentFloor, not by floor_num.
            LevelTitle.setRegion(Assets.floor().findRegion(
                    "u" + StringUtils.toString(currentFloor)));
            // 30 seconds per missing level, e.g. three levels short gives 90 s.
            user.totalTrainTime = (UserInfoScreen.LevelForUpgrade[floor_num] - user.Level) * 30;
            font_time.setString("Time:" + StringUtils.toString(user.totalTrainTime) + "s");

            // Experience still needed: the total for the target level, minus the total for the
            // current level, minus experience already earned within it.
            user.exp_distance = getTotalExp(UserInfoScreen.LevelForUpgrade[floor_num]) - getTotalExp(user.Level) - user.Exp;
            // Below level 5 the price is 5 - Level, so level 1 costs 4. From level 5 to 9 it is
            // one diamond per 300 experience, and from level 10 one per 600. Integer division
            // truncates, so 1000 experience at level 6 costs 3, and under 300 costs 0.
            if (user.Level < 5) {
                cost = 5 - user.Level;
            } else if (user.Level >= 5 && user.Level < 10) {
                cost = user.exp_distance / 300;
            } else {
                cost = user.exp_distance / 600;
            }
            font_cost.setString("Cost:" + StringUtils.toString(cost));
            // Places the diamond icon 1 px right of the cost text and 22 px below it.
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
                        // With too few diamonds the shop opens and this dialog stays open.
                        if (user.Diamonds < cost) {
                            showShop(213);
                        } else {
                            close();
                            trainAtFloor();
                            Doodle.activity.flurryEvent_onBuyTrainingSchool(floor_num);
                        }

                        // Restores the 0.75 scale set in open().
                        btn_Yes.setScale(0.75f);
                        break;
                    case TRAINING_NO:
                        close();
                        break;
                }
            }
            // Clicks are always reported unhandled and are not stopped.
            return false;
        }

        @Override
        public void close() {
            super.close();
            // Hint 64 is not set in this method, so hint 24 appears on every close while hint 63
            // is set and 64 is not. The hint rectangle is the gender icon offset by the Experience
            // group's position.
            if (user.Hint[63] && !user.Hint[64]) {
                ChooseFoods.hint.getHint(constantGroup, (exp.gender.getX() + exp.getX()),
                        (exp.gender.getY() + exp.getY()), exp.gender.getWidth(),
                        exp.gender.getHeight(), false, 24);
                isDrag = true;
            }
        }

    }

}
