package com.selrevik.restaurant.screens;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.selrevik.restaurant.RestaurantState;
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

public class DiningAreaScreen extends DragListener implements Screen,
        EventListener {
    public static User user;
    public static int[] FloorCostOfCoin = new int[]{500, 2000, 3000, 5000, 10000, 18000, 25000};
    public static int[] FloorCostOfDiamond = new int[]{5, 10, 20, 30, 40, 50, 60};
    public final static String[] StyleStr = new String[]{"FAST FOOD", "FRENCH", "ITALIAN", "DRINK BAR", "DESSERT BAR",
            "JAPANESE", "CHINESE"};
    public Group constantGroup = new Group();
    public CoinGroup coinGroup;
    private ChooseFloorStyle chooseFloorStyle;
    private ChooseFoods.ShowMaxDialog buyFloorSuccessDialog;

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
            // Slot 0 holds the fixed prefix, 1 the style name, 2 the suffix, 3 the coin cost and 4
            // the diamond cost. Slots 1 to 4 stay blank until setText().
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
            // The mask and background go at child indices 0 and 1 so they draw behind the buttons
            // and text added in the constructor. They are rebuilt on each open because draw()
            // removes them after closing.
            addActorAt(0, Mask);
            rectBG = getRect(630, 247);
            rectBG.setPosition(89, 114);
            addActorAt(1, rectBG);
            super.open();
            Buy.init();
            reSelect.init();
            checkIsNeedPause();
        }


        public void setText() {
            // UnlockState must be 11 to 17; that maps to indices 0 to 6 of the seven-entry tables,
            // and anything else throws ArrayIndexOutOfBoundsException.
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
            // States 14 and 15 use the short " ?" suffix and start at x 178. Other states start at
            // 128 or 138.
            if (chooseFloorStyle.UnlockState == 15 || chooseFloorStyle.UnlockState == 14) {
                coinFont[2].setString(" ?");
                coinFont[0].setFontPosition(178, 316);
            } else {

                if (chooseFloorStyle.UnlockState == 16 || chooseFloorStyle.UnlockState == 11) {
                    coinFont[0].setFontPosition(128, 316);
                } else coinFont[0].setFontPosition(138, 316);
                coinFont[2].setString(" Restaurant?");
            }


            // Each piece starts where the previous one ends, at its x plus its width.
            coinFont[1].setFontPosition(coinFont[0].getFontWidth() + coinFont[0].x, 316);
            coinFont[2].setFontPosition(coinFont[1].getFontWidth() + coinFont[1].x, 316);

            // Amounts are right-aligned to end 5 px left of their icon.
            coinFont[3].setFontPosition(coin.getX() - 5 - coinFont[3].getFontWidth(), 270);
            coinFont[4].setFontPosition(diamond.getX() - 5 - coinFont[4].getFontWidth(), 270);
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // Alpha reaching 0 means the close fade has finished, so the mask, the background and
            // the dialog itself are detached here.
            if (getColor().a == 0) {
                Mask.remove();
                rectBG.remove();
                remove();
                checkIsNeedPause();
            }
        }

        @Override
        public boolean handle(Event event) {
            boolean i = true;
            // Only button clicks are consumed; any other event returns false.
            if (event instanceof ClickEvent && event.getTarget() instanceof Buttons) {
                Buttons button = (Buttons) event.getTarget();
                switch (button.id) {
                    case 4563:
                        // Both currencies must cover the price; otherwise nothing is deducted or
                        // unlocked.
                        if (user.Coins >= FloorCostOfCoin[chooseFloorStyle.UnlockState - 11] && user.Diamonds >= FloorCostOfDiamond[chooseFloorStyle.UnlockState - 11]) {
                            // This flag array is indexed one lower than the style and cost tables:
                            // UnlockState 13 is style index 2 but sets remainFloor[1].
                            user.remainFloor[chooseFloorStyle.UnlockState - 11 - 1] = true;
                            user.Coins -= FloorCostOfCoin[chooseFloorStyle.UnlockState - 11];
                            user.Diamonds -= FloorCostOfDiamond[chooseFloorStyle.UnlockState - 11];
                            // Stores the raw state code, not the style index, in the next slot
                            // counted by AvailableFloor.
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
                            // Coins are checked first, so when both are short the shop opens on
                            // 212.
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

        public void back() {
            close();
            // Reinserts the style chooser at the index of coinGroup, so the coin display stays
            // drawn above it.
            constantGroup.addActorBefore(coinGroup, chooseFloorStyle);
            chooseFloorStyle.open();
        }
    }
}
