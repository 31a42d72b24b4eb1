package com.selrevik.restaurant.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.floor.Floor;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.RateGroup;
import com.selrevik.restaurant.scenes.RectBG;
import com.selrevik.restaurant.scenes.ResultEffect;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

public class DiningAreaScreen extends DragListener implements Screen, EventListener {

    public static User user;

    /** -1 means no button action is pending. */
    public static int ButtonState = -1;

    /**CloseGroup in which is in the Dining Area layer*/
    public class CloseGroup extends Group implements EventListener {

        /**
         * BGGroup is the night-sky backdrop and notBGGroup holds the summary panel. notBGGroup
         * stays detached until the backdrop has fully faded in; act() then attaches it.
         */
        private Group notBGGroup, BGGroup;
        private SimpleImage skyBG;
        private SimpleImage[] starsBG;
        private SimpleImage[] houseBG;
        private SimpleImage moonBG;


        private float delayTime;

        private RectBG rectBG1,
                rectBG3;
        private SimpleImage DayBG;
        private SimpleImage closeImage;
        private Buttons btn_main, btn_next;


        private SimpleImage gray_stars[];
        private SimpleImage stars[];
        private int starCount;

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

            // There are 50 twinkling stars. Each is placed at x in [0, 800) and y in [210, 480),
            // so they stay in the top part of the screen.
            starsBG = new SimpleImage[50];

            for (int i = 0; i < 50; i++) {
                starsBG[i] = new SimpleImage(Assets.constant(), "clo1");
                starsBG[i].setPosition(Foods.random.nextInt(800), Foods.random.nextInt(270) + 210);
                // The random delay of 0 to 4 whole seconds is drawn once per star, so each star
                // repeats its own fixed cycle of that delay plus 0.9s. This staggers the
                // twinkling.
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
                // The two copies sit side by side at x 0 and 400 across the 800-wide screen.
                houseBG[i].setPosition(i * 400, 0);
                BGGroup.addActor(houseBG[i]);
            }

            moonBG = new SimpleImage(Assets.constant(), "clo4");
            moonBG.setPosition(699, 360);
            BGGroup.addActor(moonBG);

            // The backdrop starts transparent; open() fades it in.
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
            // This inner panel is offset 75,65 from rectBG1 and drawn at 60% opacity.
            rectBG3.setPosition(rectBG1.getX() + 75, rectBG1.getY() + 65);
            rectBG3.addAction(Actions.alpha(0.6f));
            notBGGroup.addActor(rectBG3);

            DayBG = new SimpleImage(Assets.constant(), "clo2");
            DayBG.setPosition(39, 302);
            notBGGroup.addActor(DayBG);

            closeImage = new SimpleImage(Assets.constant(), "clo");
            // Centres the image horizontally on the 800-wide screen.
            closeImage.setPosition(400 - closeImage.getWidth() / 2, 407);
            notBGGroup.addActor(closeImage);

            btn_main = new Buttons(Assets.constant(), "me", 3949);
            // The buttons sit 224 px apart on the same row, at absolute x 221 and 445, y 80.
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
                // Each gold star sits exactly over its gray one, 71 px apart starting at x 229.
                // The gray star is added first so the gold one draws on top.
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
            // Letters overlap by 10 px. getWidth is the unscaled width, while the images are drawn
            // at 0.9 scale.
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
            // Each value is placed 20 px right of its label's measured width. Rows step down 30
            // px: 315, 285, 255, 225.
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
            // XP_middle starts at the right edge of XP_left. Its x scale is the bar fill, and 50
            // means full.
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
            // The eye image fades out and stays hidden for 1.8s, then shows for only about 0.05s
            // before fading again. It appears briefly once every ~1.9s. The girl's cycle is ~1.7s.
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
                // resultEffects and font_result both have 4 entries, while stars has 5.
                // setAllAlphaToZero relies on this split.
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

            // Removes notBGGroup as well, so the panel is never drawn before act() brings it back.
            setAllAlphaToZero();

        }

        public void open() {
            // Switch screens only when needed, so that re-opening from the dining area does not
            // reset the screen.
            if(!Restaurant.game.currentScreen.equals(Restaurant.game.getDiningAreaScreen())) {
                Restaurant.game.setScreen(Restaurant.game.getDiningAreaScreen());
            }

            if (ChooseFoods.hint.getParent() != null)
                ChooseFoods.hint.remove();

            // floors must hold at least user.AvailableFloor entries.
            for (int i = 0; i < user.AvailableFloor; i++) {
                floors[i].isGetCustomers = false;
            }

            delayTime = 0f;

            // The rate dialog appears only on histories 3, 7 and 11 and only while the user has
            // not rated. It detaches the summary panel. delayTime = 0.5 then shifts every later
            // delay 0.5s earlier.
            if ((user.RestaurantHistory == 3 || user.RestaurantHistory == 7 || user.RestaurantHistory == 11) &&
                    !user.isRate) {
                addActor(Rate);
                Rate.open();
                notBGGroup.remove();
                delayTime = 0.5f;
            }

            // The full-screen ad is tried on even-numbered histories only.
            if (user.RestaurantHistory % 2 == 0 && Restaurant.showAD) {
                Doodle.showFullScreen_Small(false);
            }

            // Gender 2 shows the girl; every other value shows the boy.
            if (user.Gender == 2) {
                BoyGroup.remove();
                GirlGroup.clearActions();
                GirlGroup.setScale(0.5f);
                // Alpha is set to 0 at once. After 1 - delayTime seconds (1s, or 0.5s with the
                // rate dialog) the character appears and springs from scale 0.5 to 0.7.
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

            // The backdrop alpha is forced back to 0 so the fade restarts on every open. act()
            // waits for this alpha to reach exactly 1, which the alpha action sets when it
            // finishes.
            BGGroup.setColor(BGGroup.getColor().r, BGGroup.getColor().g, BGGroup.getColor().b, 0);
            BGGroup.addAction((Actions.alpha(1, 0.5f, Interpolation.sineOut)));

            // Actions queued on notBGGroup or its children advance only while it is attached,
            // because a Group acts only its attached children.
            notBGGroup.addAction(
                    Actions.sequence(
                            Actions.alpha(0),
                            Actions.delay(0.5f - delayTime, Actions.alpha(1, 0.3f, Interpolation.sineOut))));

            btn_next.init();
            btn_main.init();

            // This must run after delayTime is set, since every delay in getSummary subtracts it.
            updateData();

            user.day.state = 3;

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
         * Hides every summary element so the staggered fade-ins in getSummary start from 0. Arrays
         * of 5 and 4 share one loop, hence the i < 4 guard.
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

        /**
         * Fills the texts and queues the reveal. The rows fade in 0.2s apart (1.4, 1.6, 1.8,
         * 2.0s), then the XP bar at 2.4s, the result counts at 3.3s and the buttons at 3.8s. All
         * of these are shifted earlier by delayTime.
         */
        public void getSummary() {
            if(user.RestaurantHistory%5==0)
                font_orders.setString("3");
            else
                font_orders.setString(StringUtils.toString(user.day.totalCustomers));
            font_income.setString("+"+StringUtils.toString(user.day.Income));
            font_customerlost.setString(StringUtils.toString(user.day.lostCustomers));

            // Non-negative XP gets an explicit "+". A negative value already carries its "-".
            if (user.day.Exp >= 0) {
                font_xp.setString("+" + StringUtils.toString(user.day.Exp));
            } else {
                font_xp.setString(StringUtils.toString(user.day.Exp));
            }

            font_result[0].setString(StringUtils.toString(user.day.PerfectCount));
            font_result[1].setString(StringUtils.toString(user.day.GreatCount));
            font_result[2].setString(StringUtils.toString(user.day.OkCount));
            font_result[3].setString(StringUtils.toString(user.day.PoorCount));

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

            // The bar starts at the day's stored progress before animating to the new one.
            XP_middle.setScaleX(user.day.MiddleXPScaleX);
            // The target scale is user.Exp * 50 / user.expForUpgrade. For example, Exp 30 and
            // expForUpgrade 100 give 15, which is 30% of the full scale 50. expForUpgrade must be
            // non-zero.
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
         * This keeps the layer order in step with the fades. The panel first goes in at index 0,
         * behind the backdrop, once the sky is fully shown. It moves to the front once the first
         * gold star's alpha passes 0.1.
         */
        @Override
        public void act(float delta) {
            super.act(delta);

            // The exact comparison works because the alpha action ends on exactly 1.
            if (notBGGroup.getParent() == null && BGGroup.getColor().a == 1) {
                addActorAt(0, notBGGroup);
            }
            if (notBGGroup.getParent() != null) {
                if (stars[0].getColor().a > 0.1f) {
                    // This only fires while the panel is still at index 0, so the reorder happens
                    // once per reveal.
                    if (getChildren().get(0).equals(notBGGroup)) {
                        // Clears any pending button action as the panel comes to the front.
                        ButtonState = -1;
                        // When the rate dialog is attached, the panel goes just beneath it, so the
                        // dialog stays on top.
                        if (Rate.getParent() != null)
                            addActorBefore(Rate, notBGGroup);
                        else
                            addActor(notBGGroup);
                    }
                }
            }
        }
    }



    public Floor[] floors;

    private Buttons toCookingArean;

    private Group BGGroup;

}
