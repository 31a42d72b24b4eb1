/*
 * Runs the dish-choice dialog shown before customers arrive. The player uses seven floor tabs on
 * the left, a 2×3 grid of dishes for each floor, and Enter/Next/Stock-up-all buttons on the right.
 * Each floor is a FoodsGroup of six ItemGroup tiles. A tile toggles its dish's stock counter in
 * the static Foods tables and starts unlocking through the nested BuyFoodDialog or
 * BuyKitchenwareDialog, which charge coins or diamonds from DiningAreaScreen.user and then save.
 * Floors are addressed by their position in user.AvailableFLoorName, and the stored floor name
 * minus 11 indexes the seven grids. open() clears stock and rebuilds locks; when the dialog's
 * alpha reaches 0, draw() tears it down and starts customers if any floor is stocked.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.RestaurantState;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.screens.ShopGroup;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

/**
 * Dialog for choosing which foods to stock up on each floor.
 */
public class ChooseFoods extends DialogGroup {
    /**
     * Button ids handed to Buttons. ENTER's value 846 is also what the tile touch handler writes
     * into DiningAreaScreen.ButtonState during a tutorial hint.
     */
    public static final int ENTER = 846;
    public static final int STOCKUPALL = 847;
    public static final int BACK = 849;
    public static final int NEXT = 850;
    /**
     * Id of the OK button in ShowMaxDialog.
     */
    public static final int OkID = 10566;
    public static final int Max_Food_num = 20;
    public static final int Min_Food_num = 0;
    /**
     * Shared by the nested dialogs and the tiles, which open tutorial hints on it and remove it
     * after a purchase or an OK click.
     */
    public static HintDialog hint;
    /**
     * Size requested for the background rectangle in open(); BuyFoodDialog reuses dialogHeight for
     * its own panel.
     */
    public int dialogWeight = 675;
    public int dialogHeight = 420;
    /**
     * Seven floor tabs with ids 721 to 727; subtracting 720 from an id gives the 1-based
     * labelState.
     */
    public LabelButton[] labelButtons;
    /**
     * Grey covers over the tabs of floors the player does not have; changeLabelState removes the
     * covers of available floors.
     */
    public SimpleImage[] labelButtons_mask;
    /**
     * 1-based position of the selected tab. It is also the position in user.AvailableFLoorName and
     * the row in user.isLockFood for the floor on show.
     */
    public int labelState;
    public Buttons Enter;
    /**
     * For each tab, index 0 holds the "FLOOR" caption and index 1 the floor number.
     */
    public Font[][] labelStrings;
    private BuyKitchenwareDialog buyKitchenwareDialog;
    int currentFloor = 11;
    private SimpleImage mask;
    private RectBG rectBG;
    private TextureAtlas UIAtlas = Assets.shopchoosewaiter();
    private SimpleImage[] ConstantImageAtRight;
    private Buttons StockUpAll;
    private SimpleImage labelMask;
    private Buttons Next;
    /**
     * One dish grid per floor, indexed by floor name minus 11. Only the selected grid is attached
     * at a time; setLabelState swaps them.
     */
    private FoodsGroup[] floorFoods;
    private SimpleImage line;
    private BuyFoodDialog buyFoodDilaog;
    private Buttons back;
    /**
     * Shows the day's total customer count on the right panel and is refreshed in open().
     */
    private Font orderToComeFont;

    /**
     * Construct an empty chooseFood
     */
    public ChooseFoods() {
        setOrigin(352f, 220f);
        labelButtons = new LabelButton[7];
        labelButtons_mask = new SimpleImage[7];
        int i;
        // The first tab is built outside the loop because each later tab takes its id from the
        // previous one, which gives consecutive ids 721 to 727.
        labelButtons[0] = new LabelButton(UIAtlas, "cl", 721);

        for (i = 0; i < 7; i++) {
            if (i != 0)
                labelButtons[i] = new LabelButton(UIAtlas, "cl",
                        labelButtons[i - 1].id + 1);

            // Tabs are 56 pixels high and stacked downward from y 362, so tab 0 sits at 362 and
            // tab 6 at 26.
            labelButtons[i].setBounds(10, 362 - i * 56,
                    labelButtons[i].getWidth(), 56);
            addActor(labelButtons[i]);

            // Each tab gets a grey cover at the same spot, which stays until changeLabelState
            // finds that floor among the available ones.
            labelButtons_mask[i] = new SimpleImage(Assets.shopchoosewaiter(),
                    "clg");
            labelButtons_mask[i].setPosition(10, 362 - i * 56);
            addActor(labelButtons_mask[i]);
        }
        // Starts on the first tab; changeLabelState moves labelMask onto the selected tab.
        labelState = 1;
        labelMask = new SimpleImage(UIAtlas, "ccl");
        labelMask.setHeight(56);
        addActor(labelMask);
        // Enter and Next share the same bounds so either can stand in the same place. Neither is
        // attached here; changeLabelState decides which one is shown.
        Enter = new Buttons(UIAtlas, "ce", ENTER);
        Enter.setPosition(610, 35);
        Next = new Buttons(Assets.constant(), "ne", NEXT);
        Next.setBounds(Enter.getX(), Enter.getY(), Enter.getWidth(),
                Enter.getHeight());

        // All seven grids are built up front, but only grid 0 is attached. The others join the
        // dialog only when their tab is selected.
        floorFoods = new FoodsGroup[7];
        for (i = 0; i < 7; i++) {
            floorFoods[i] = new FoodsGroup(i);
            floorFoods[i].setPosition(130, 34);
            if (i == 0)
                addActor(floorFoods[i]);
        }
        // The right panel is built before the line and the nested dialogs, so those are added
        // later and sit above it.
        initRightPart();

        line = new SimpleImage(UIAtlas, "l");
        line.setPosition(586, 25);
        addActor(line);
        buyFoodDilaog = new BuyFoodDialog();
        buyKitchenwareDialog = new BuyKitchenwareDialog();

        hint = new HintDialog();

        back = new Buttons(Assets.constant(), "sx", BACK);
        back.setPosition(735, 395);
        addActor(back);

        // Captions are placed relative to each tab, so they follow the 56-pixel stacking used
        // above.
        labelStrings = new Font[7][2];
        for (i = 0; i < 7; i++) {
            labelStrings[i][0] = new Font("FLOOR", labelButtons[i].getX() + 12,
                    labelButtons[i].getY() + 34);
            labelStrings[i][0].setScale(0.6f);
            addActor(labelStrings[i][0]);
            // The number shown is the tab position plus 1, not the stored floor name.
            labelStrings[i][1] = new Font(StringUtils.toString(i + 1),
                    labelButtons[i].getX() + 78, labelButtons[i].getY() + 37);
            labelStrings[i][1].setScale(0.7f);
            addActor(labelStrings[i][1]);
        }

        // Starts as a single space; open() fills in the customer count.
        orderToComeFont = new Font(" ", 660, 230);
        orderToComeFont.setColor(115f, 64f, 33f);
        orderToComeFont.setScale(0.9f);
        addActor(orderToComeFont);

        // Applies the first colours, covers and Enter/Next choice for labelState 1.
        changeLabelState();
    }

    /**
     * Init the right part about description of dish
     */
    public void initRightPart() {
        // Builds the fixed right panel: a floor header image (region "ct3", replaced for each
        // floor by setLabelState), a cooking picture, a second title image and the Stock-up-all
        // button.
        ConstantImageAtRight = new SimpleImage[5];
        ConstantImageAtRight[0] = new SimpleImage(UIAtlas, "ct3");
        ConstantImageAtRight[0].setPosition(606, 353);
        addActor(ConstantImageAtRight[0]);
        ConstantImageAtRight[1] = new SimpleImage(Assets.cooking(), "c1");
        ConstantImageAtRight[1].setPosition(649, 270);
        addActor(ConstantImageAtRight[1]);
        ConstantImageAtRight[2] = new SimpleImage(UIAtlas, "ct2");
        ConstantImageAtRight[2].setScale(0.8f);
        ConstantImageAtRight[2].setPosition(612, 238);
        addActor(ConstantImageAtRight[2]);

        StockUpAll = new Buttons(UIAtlas, "sua", STOCKUPALL);
        StockUpAll.setPosition(610, 120);
        addActor(StockUpAll);
    }

    /**
     * stock up all
     */
    public void stockUpAll() {
        // Once every floor is stocked the player can go on at once, so Enter replaces Next
        // whatever tab is selected.
        addActor(Enter);
        Enter.init();
        Next.remove();
        // Walks floors by their position in the available list and maps each stored name to its
        // grid by subtracting 11; a name of 13 reaches floorFoods[2].
        for (int i = 0; i < DiningAreaScreen.user.AvailableFloor; i++)
            floorFoods[DiningAreaScreen.user.AvailableFLoorName[i] - 11]
                    .stockUpAll();
    }

    /**
     * Mark the locked dishes the player can afford to unlock
     */
    public void checkMark() {
        // Passes the list position i, not the floor name, because ItemGroup.checkMark looks the
        // floor name up again from that position to find the unlock cost.
        for (int i = 0; i < DiningAreaScreen.user.AvailableFloor; i++)
            floorFoods[DiningAreaScreen.user.AvailableFLoorName[i] - 11]
                    .checkMark(i);
    }

    /**
     * cancel stock up
     */
    public void cancelStockUpAll() {
        // Restores the Enter/Next rule of changeLabelState: Next while the selected tab is not the
        // last available floor, except at RestaurantHistory 2, where Enter is shown.
        if (labelState != DiningAreaScreen.user.AvailableFloor
                && DiningAreaScreen.user.RestaurantHistory != 2) {
            addActor(Next);
            Next.init();
            Enter.remove();
        } else {
            addActor(Enter);
            Enter.init();
            Next.remove();
        }

        // Un-stocks every tile of every available floor; cancelStockUp does nothing on a locked
        // tile.
        for (int i = 0; i < DiningAreaScreen.user.AvailableFloor; i++)
            floorFoods[DiningAreaScreen.user.AvailableFLoorName[i] - 11]
                    .cancelStockUpAll();
    }

    /**
     * if close is clicked, remove all dialog
     */
    public void back() {
        // The close button first dismisses whichever nested purchase dialog is attached. Only when
        // neither is attached does it close the whole dialog.
        if (buyFoodDilaog.getParent() != null) {
            buyFoodDilaog.close();
        } else if (buyKitchenwareDialog.getParent() != null) {
            buyKitchenwareDialog.close();
        } else {
            // Before closing, the dining screen's open button is shown again and all stock choices
            // and saved stock flags are cleared, so no tile counts as stocked when draw() checks
            // after the fade-out.
            Restaurant.game.getDiningAreaScreen().chooseFoodButton
                    .setVisible(true);
            cancelStockUpAll();
            cancelSaveStockedFood();
            close();
        }
    }

    /**
     * Once the dialog has faded out, remove it and start the customers
     * coming if any food is stocked up.
     */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Copies the dialog's alpha onto all seven grids each frame, including detached ones, so
        // the grids fade with the dialog.
        super.draw(batch, parentAlpha);
        for (int i = 0; i < 7; i++) {
            floorFoods[i].setColor(floorFoods[i].getColor().r,
                    floorFoods[i].getColor().g, floorFoods[i].getColor().b,
                    getColor().a);
        }
        // When alpha has reached exactly 0, the dialog clears the badges of stocked dishes,
        // detaches its mask and background, and removes itself. It then starts customers if any
        // floor counts as stocked. Because remove() detaches the dialog, this block runs once per
        // closing.
        if (getColor().a == 0.0f) {
            // Runs while the tiles still show their stock state; reset() in the next open() clears
            // that state.
            checkIsNeedNewLogo();
            mask.remove();
            rectBG.remove();
            remove();
            if (isStockUp())
                Restaurant.game.getDiningAreaScreen().StartCommingCustomer();
        }

    }

    /**
     * change labelState
     */
    public void changeLabelState() {
        // Available floors take the first AvailableFloor tabs: their captions get the bright
        // colours and their grey covers are removed, while the other tabs stay grey.
        for (int i = 0; i < 7; i++) {
            if (i < DiningAreaScreen.user.AvailableFloor) {
                labelStrings[i][0].setColor(229, 197, 135);
                labelStrings[i][1].setColor(240, 155, 14);
                labelButtons_mask[i].remove();
            } else {
                labelStrings[i][0].setColor(175, 175, 175);
                labelStrings[i][1].setColor(175, 175, 175);
            }
        }
        // labelState is 1-based, hence the -1 for array access. The highlight mask and the
        // brighter caption colours mark the selected tab.
        labelMask.setPosition(labelButtons[labelState - 1].getX(),
                labelButtons[labelState - 1].getY());
        labelStrings[labelState - 1][0].setColor(255, 234, 129);
        labelStrings[labelState - 1][1].setColor(255, 250, 108);
        // Enter appears only on the last available floor and Next on earlier ones; with 3 floors,
        // tabs 1 and 2 show Next and tab 3 shows Enter.
        if (labelState == DiningAreaScreen.user.AvailableFloor) {
            addActor(Enter);
            Enter.init();
            Next.remove();
        } else {
            addActor(Next);
            Next.init();
            Enter.remove();
        }
        // At RestaurantHistory 2 Enter is forced whatever the tab, overriding the choice just
        // made.
        if (DiningAreaScreen.user.RestaurantHistory == 2) {
            addActor(Enter);
            Enter.init();
            Next.remove();
        }
    }

    /**
     * listener of label.
     *
     * @param labelID
     */

    public void setLabelState(int labelID) {
        // Ids arrive as 721 to 727, so labelID - 720 gives the 1-based tab. Reselecting the
        // current tab skips the swap and only refreshes through changeLabelState.
        if (labelID != labelState + 720) {
            // Detaches the current grid and attaches the chosen one. Any exception here is logged
            // with the current labelState, and the selection falls back to tab 1.
            try {
                floorFoods[DiningAreaScreen.user.AvailableFLoorName[labelState
                        - 1] - 11].remove();
                labelState = labelID - 720;
                addActor(floorFoods[DiningAreaScreen.user.AvailableFLoorName[labelState
                        - 1] - 11]);
            } catch (Exception e) {
                LogUtils.log(this, "labelState: " + labelState);
                labelState = 1;
            }
            // The newly shown grid starts at alpha 0.4 with an action easing it to 1 over 0.3
            // seconds. clearActions drops any unfinished fade from an earlier switch.
            floorFoods[DiningAreaScreen.user.AvailableFLoorName[labelState - 1] - 11]
                    .setColor(floorFoods[DiningAreaScreen.user.AvailableFLoorName[labelState - 1] - 11]
                            .getColor().r,
                            floorFoods[DiningAreaScreen.user.AvailableFLoorName[labelState - 1] - 11]
                                    .getColor().g,
                            floorFoods[DiningAreaScreen.user.AvailableFLoorName[labelState - 1] - 11]
                                    .getColor().b, 0.4f);
            floorFoods[DiningAreaScreen.user.AvailableFLoorName[labelState - 1] - 11]
                    .clearActions();
            floorFoods[DiningAreaScreen.user.AvailableFLoorName[labelState - 1] - 11]
                    .addAction(Actions.alpha(1, 0.3f, Interpolation.sineIn));
            // The header region name is "ct" followed by the grid index plus 3, so grid 0 uses
            // "ct3" (the image set in initRightPart) and grid 2 uses "ct5".
            ConstantImageAtRight[0]
                    .setRegion(UIAtlas.findRegion("ct"
                            + StringUtils
                            .toString(DiningAreaScreen.user.AvailableFLoorName[labelState
                                    - 1] - 11 + 3)));
            // Centres the header on x 681 using its new width, since regions can differ in size.
            ConstantImageAtRight[0].setPosition(681
                    - ConstantImageAtRight[0].getWidth() / 2, 353);
        }
        // Runs even when the tab did not change, so reset() can call this just to refresh colours
        // and buttons.
        changeLabelState();
    }

    /**
     * set the unlock group
     */
    public void setLockGroup() {
        // user.isLockFood is indexed by list position i, while the grid comes from the floor name,
        // so both must describe the same floor.
        for (int i = 0; i < DiningAreaScreen.user.AvailableFloor; i++) {
            // Only the first locked dish on a floor gets the clickable lock; later locked dishes
            // show the "LOCKED" text. Dishes therefore unlock in slot order.
            boolean isFirstLock = true;
            for (int j = 0; j < 6; j++) {
                if (DiningAreaScreen.user.isLockFood[i][j]) {
                    if (isFirstLock) {
                        floorFoods[DiningAreaScreen.user.AvailableFLoorName[i] - 11].FoodsItems[j]
                                .AddLock(true);
                        isFirstLock = false;
                    } else {
                        floorFoods[DiningAreaScreen.user.AvailableFLoorName[i] - 11].FoodsItems[j]
                                .AddLock(false);
                    }
                } else {
                    // Unlocked dishes lose their lock overlay; this also refreshes a tile just
                    // bought through BuyFoodDialog.
                    floorFoods[DiningAreaScreen.user.AvailableFLoorName[i] - 11].FoodsItems[j]
                            .removeLock();
                }
            }
        }
        // Marks depend on the lock layout just applied, since only a visible lock button can be
        // marked.
        checkMark();
    }

    public int getLabelState() {
        return labelState;
    }

    public void reset() {
        // Locks are rebuilt first so that reset() on each tile knows whether to place StockUp
        // under the lock overlay.
        setLockGroup();
        for (int i = 0; i < 7; i++) {
            labelStrings[i][0].setVisible(true);
            labelStrings[i][1].setVisible(true);
        }
        // Selects the first tab, id 721. When labelState is already 1 this only refreshes the tab
        // look; labelState is then set to 1 explicitly.
        setLabelState(721);
        labelState = 1;
        // Un-stocks every tile of the available floors and restores StockUp buttons and new
        // badges.
        for (int i = 0; i < DiningAreaScreen.user.AvailableFloor; i++)
            floorFoods[DiningAreaScreen.user.AvailableFLoorName[i] - 11].reset();
    }

    @Override
    public void open() {
        // The mask and background come from the dining screen and are inserted at child indices 0
        // and 1, so they draw beneath the tabs and grids. draw() removes them after the fade-out.
        mask = Restaurant.game.getDiningAreaScreen().getMask(0.6f);

        addActorAt(0, mask);
        rectBG = Restaurant.game.getDiningAreaScreen().getRect(dialogWeight,
                dialogHeight);
        rectBG.setPosition(110, 12);
        addActorAt(1, rectBG);
        super.open();

        // Shows the day's totalCustomers as text in the right panel.
        orderToComeFont.setString(StringUtils
                .toString(DiningAreaScreen.user.day.totalCustomers));
        // Zeroes the stock counters in Foods for every dish of each available floor before the
        // tiles are reset.
        for (int i = 0; i < DiningAreaScreen.user.AvailableFloor; i++) {
            floorFoods[DiningAreaScreen.user.AvailableFLoorName[i] - 11]
                    .resetFood(0);
        }
        reset();
        // Tutorial step: at RestaurantHistory 3, with the third dish of the first listed floor
        // still locked, a hint opens on the dining screen's constantGroup around the rectangle at
        // (135,165), 174 by 112.
        if (DiningAreaScreen.user.RestaurantHistory == 3
                && DiningAreaScreen.user.isLockFood[0][2]) {
            hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup,
                    135, 165, 174, 112, false, 49);
            hint.getMask(135, 165, 174, 112);
            hint.removeMask();
        }
    }

    /**
     * num is a position in the available-floor list. The method returns 1 if any of the floor's
     * six tiles is stocked (its StockUp button detached) and 0 otherwise; it stops at the first
     * stocked tile.
     */
    public int getFloorCustomerCount(int num) {
        // During the gourmet event tile choices are ignored: only the position equal to
        // FoodieEventFloor counts, and it counts as 1.
        if (!DiningAreaScreen.isStartGourmetEvent) {
            int count = 0;
            for (int j = 0; j < 6; j++)
                if (floorFoods[DiningAreaScreen.user.AvailableFLoorName[num] - 11].FoodsItems[j].StockUp
                        .getParent() == null) {
                    count++;
                    break;
                }
            return count;
        } else {
            if (num == DiningAreaScreen.FoodieEventFloor)
                return 1;
            else
                return 0;
        }
    }

    /**
     * True as soon as one available floor has a count above 0; with no available floors it stays
     * false.
     */
    public boolean isStockUp() {
        boolean isStock = false;
        for (int i = 0; i < DiningAreaScreen.user.AvailableFloor; i++)
            if (getFloorCustomerCount(i) > 0) {
                isStock = true;
                break;
            }

        return isStock;
    }

    /**
     * False when any unlocked dish still has its StockUp button attached. Locked dishes are
     * skipped, so a floor whose dishes are all locked counts as fully stocked.
     */
    public boolean isStockUpAll() {
        for (int i = 0; i < DiningAreaScreen.user.AvailableFloor; i++)
            for (int j = 0; j < 6; j++) {
                if (!DiningAreaScreen.user.isLockFood[i][j]
                        && floorFoods[DiningAreaScreen.user.AvailableFLoorName[i] - 11].FoodsItems[j].StockUp
                        .getParent() != null)
                    return false;
            }
        return true;
    }

    /**
     * Writes 1 into user.stockedFood at the dish's global index (floor index × 6 + slot) for each
     * unlocked, stocked dish. Entries of other dishes are not touched.
     */
    public void saveStockedFood() {
        for (int i = 0; i < DiningAreaScreen.user.AvailableFloor; i++)
            for (int j = 0; j < 6; j++) {
                if (!DiningAreaScreen.user.isLockFood[i][j]
                        && floorFoods[DiningAreaScreen.user.AvailableFLoorName[i] - 11].FoodsItems[j].StockUp
                        .getParent() == null) {
                    DiningAreaScreen.user.stockedFood[floorFoods[DiningAreaScreen.user.AvailableFLoorName[i] - 11].FoodsItems[j].indexInAllFloor] = 1;
                }
            }
    }

    /**
     * Clears all 42 global stock entries (7 floors × 6 dishes) and the per-floor stock flags of
     * the available floors.
     */
    public void cancelSaveStockedFood() {

        for (int i = 0; i < 7 * 6; i++) {
            DiningAreaScreen.user.stockedFood[i] = 0;
        }
        for (int i = 0; i < DiningAreaScreen.user.AvailableFloor; i++) {
            DiningAreaScreen.user.isFloorStockFood[i] = false;
        }
    }

    /**
     * A dish keeps its "new" badge until it has been stocked once: unlocked, stocked dishes that
     * carry the badge lose it when the dialog finishes closing.
     */
    public void checkIsNeedNewLogo() {
        for (int i = 0; i < DiningAreaScreen.user.AvailableFloor; i++)
            for (int j = 0; j < 6; j++) {
                if (!DiningAreaScreen.user.isLockFood[i][j]
                        && floorFoods[DiningAreaScreen.user.AvailableFLoorName[i] - 11].FoodsItems[j].StockUp
                        .getParent() == null
                        && floorFoods[DiningAreaScreen.user.AvailableFLoorName[i] - 11].FoodsItems[j].isNeedNewLogo)
                    floorFoods[DiningAreaScreen.user.AvailableFLoorName[i] - 11].FoodsItems[j]
                            .removeNewLogo();
            }
    }

    /**
     * Attaches the kitchenware prompt as a child of this dialog, opens it, and then shows the
     * picture for the missing kitchenware id.
     */
    public void getIsBuyKitchenwareDilaog(int index) {
        addActor(buyKitchenwareDialog);
        buyKitchenwareDialog.open();
        buyKitchenwareDialog.setRegion(index);
    }

    /**
     * open() must come before setFoodGroup because open() clears foodGroup; in the other order the
     * dish image just added would be wiped.
     */
    public void getIsBuyFoodDialog(Group image, Font[] name, int cost, int index) {
        addActor(buyFoodDilaog);
        buyFoodDilaog.open();
        buyFoodDilaog.setFoodGroup(image, name, cost, index);
    }

    /**
     * Message box with one OK button. isUnlockFloor makes OK also call the dining screen's
     * getUnLockFloorStars.
     */
    public class ShowMaxDialog extends DialogGroup implements EventListener {
        private SimpleImage mask;
        private RectBG rectBG;

        private Buttons Ok;

        private Font title;
        private Font count;
        private Font end;

        private boolean isUnlockFloor;

        /**
         * The text positions set in the constructor fit the maximum-orders case; setFont and
         * setBuyFloorSuccessString move them.
         */
        public ShowMaxDialog(boolean isUnlockFloor) {
            this.isUnlockFloor = isUnlockFloor;
            addListener(this);
            setOrigin(400, 240);
            Ok = new Buttons(Assets.constant(), "ok", OkID);
            Ok.setPosition(335, 147);
            addActor(Ok);

            title = new Font("Today's orders has reached maximum ", 171, 280);
            title.setColor(128f, 79f, 49f);
            title.setScale(0.8f);
            addActor(title);

            count = new Font(" ");
            count.setColor(240f, 155f, 14f);
            count.setScale(1);
            addActor(count);

            end = new Font("!");
            end.setColor(128f, 79f, 49f);
            end.setScale(0.8f);
            addActor(end);

        }

        @Override
        public void open() {

            mask = Restaurant.game.getDiningAreaScreen().getMask(0.6f);

            addActorAt(0, mask);
            rectBG = Restaurant.game.getDiningAreaScreen().getRect(556, 222);
            rectBG.setPosition(129, 125);
            addActorAt(1, rectBG);
            super.open();
            Ok.init();
        }

        /**
         * Builds three lines centred on x 400: the title at y 315, the style name at 285 and the
         * invitation at 255. Each x is 400 minus half the text width.
         */
        public void setBuyFloorSuccessString(int indexOfFloorStyle) {

            title.setString("Congratulations! You have open a ");
            title.setFontPosition(400 - title.getFontWidth() / 2, 315);
            // Styles 3 and 4 print their name with a full stop; every other style gets "
            // RESTAURANT." appended.
            if (indexOfFloorStyle == 3 || indexOfFloorStyle == 4)
                count.setString(DiningAreaScreen.StyleStr[indexOfFloorStyle]
                        + ".");
            else
                count.setString(DiningAreaScreen.StyleStr[indexOfFloorStyle]
                        + " RESTAURANT.");

            count.setFontPosition(400 - count.getFontWidth() / 2, 285);

            end.setString("Come to see what's new here!");
            end.setFontPosition(400 - end.getFontWidth() / 2, 255);
        }

        /**
         * Chooses between the maximum-reached and need-to-reach wording. The two titles start at
         * different x (171 or 206), and getCount receives that start plus 10 so the number follows
         * the title.
         */
        public void setFont(boolean isMax) {

            if (isMax) {
                title.setString("Today's orders has reached maximum ");
                title.setFontPosition(171, 280);
                getCount(181);
            } else {
                title.setString("Today's orders need to reach ");
                title.setFontPosition(206, 280);
                getCount(216);
            }
        }

        /**
         * Writes the day's customer total and lays the line out at y 280. With a title width of
         * 300 and x 181, the count starts at 471, just where the title from 171 ends, and "!"
         * follows at 481 plus the count width.
         */
        public void getCount(int x) {

            count.setString(StringUtils
                    .toString(DiningAreaScreen.user.day.totalCustomers));
            count.setFontPosition(title.getFontWidth() + x - 10, 280);
            end.setFontPosition(
                    title.getFontWidth() + x + count.getFontWidth(), 280);
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // Zero alpha ends the dialog: its mask and background go, it detaches itself, and the
            // dining screen re-checks whether it should pause.
            if (getColor().a == 0.0f) {
                mask.remove();
                rectBG.remove();
                remove();

                Restaurant.game.getDiningAreaScreen().checkIsNeedPause();
            }

        }

        /**
         * Only clicks whose target is a Buttons are consumed. OK closes the dialog, and any button
         * click also removes the shared hint if it is attached.
         */
        public boolean handle(Event event) {
            if (event instanceof ClickEvent) {
                if (event.getTarget() instanceof Buttons) {
                    Buttons button = (Buttons) event.getTarget();
                    if (button.id == Ok.id)
                        back();

                    if (hint.getParent() != null)
                        hint.remove();
                    event.stop();
                    return true;
                }
            }
            return false;
        }

        /**
         * For a floor-unlock notice, OK also asks the dining screen for the unlock-floor stars
         * right after close().
         */
        public void back() {
            close();
            if (isUnlockFloor)
                Restaurant.game.getDiningAreaScreen().getUnLockFloorStars();
        }
    }

    /**
     * Confirmation for unlocking one dish. It shows the dish enlarged with its name and price; on
     * OK it charges coins or diamonds, unlocks the dish and saves.
     */
    public class BuyFoodDialog extends DialogGroup implements EventListener {
        private SimpleImage mask;
        private RectBG rectBG;
        private Buttons Ok;
        private Buttons Cancel;
        private SimpleImage[] light;
        private Group foodGroup;
        private int index;
        private Group ImageGroup;
        private Font[] nameFont;
        private Font costFont;

        private SimpleImage coin;
        private SimpleImage diamond;

        public BuyFoodDialog() {

            addListener(this);
            setOrigin(400, 240);
            // Ids 10015 and 10016 are only compared with Ok.id in handle; any other button, Cancel
            // included, closes the dialog.
            Ok = new Buttons(Assets.constant(), "ok", 10015);

            Ok.setPosition(428, 30);
            addActor(Ok);
            Cancel = new Buttons(Assets.constant(), "can", 10016);

            Cancel.setPosition(226, 30);
            addActor(Cancel);
            // Three light images "dl3", "dl2" and "dl1" are stacked in that order, each centred on
            // (400,270), where the dish image is also placed.
            light = new SimpleImage[3];
            for (int i = 0; i < 3; i++) {
                light[i] = new SimpleImage(Assets.uncompress(), "dl"
                        + StringUtils.toString(3 - i));
                light[i].setPosition(400 - light[i].getWidth() / 2, 270
                        - light[i].getHeight() / 2);
                addActor(light[i]);
            }

            // Holds the enlarged dish image; open() empties it so each opening shows only the
            // current dish.
            foodGroup = new Group();
            addActor(foodGroup);
            nameFont = new Font[2];
            nameFont[0] = new Font(" ");
            nameFont[0].setColor(128f, 79f, 49f);

            nameFont[1] = new Font(" ");
            nameFont[1].setColor(128f, 79f, 49f);

            // The name and price fonts are attached only in setFoodGroup, once they have text.
            costFont = new Font(" ");
            costFont.setColor(240f, 155f, 14f);
            costFont.setScale(1);

            // Currency icons; setFoodGroup attaches exactly one of them beside the price.
            coin = new SimpleImage(Assets.constant(), "c");
            coin.setPosition(416, 113);
            diamond = new SimpleImage(Assets.uncompress(), "d");
            diamond.setPosition(416, 109);
        }

        /**
         * index is the dish's global index, and index % 6 gives the slot. The floor comes from the
         * selected tab, so the dish image is rebuilt from that tab's floor tables.
         */
        public void setFoodGroup(Group image, Font[] name, int cost, int index) {
            this.index = index;
            ImageGroup = Foods.getImage(
                    Foods.indexOfFood[DiningAreaScreen.user.AvailableFLoorName[labelState - 1] - 11][index % 6],
                    Foods.indexOfInclude[DiningAreaScreen.user.AvailableFLoorName[labelState - 1] - 11][index % 6] - 1);

            ImageGroup.setScale(1.5f);
            // Centres the image after the 1.5 scale: a 100×80 image lands at x 325, y 210.
            ImageGroup.setPosition(400 - ImageGroup.getWidth() * 1.5f / 2,
                    270 - ImageGroup.getHeight() * 1.5f / 2);
            foodGroup.addActor(ImageGroup);
            // Copies both name lines from the tile and centres them at y 387 and 357.
            for (int i = 0; i < 2; i++) {
                nameFont[i].setString(name[i].getString());
                nameFont[i].setScale(1);
                nameFont[i].setFontPosition(
                        400 - nameFont[i].getFontWidth() / 2, 387 - i * 30);
                addActor(nameFont[i]);
            }
            costFont.setString(StringUtils.toString(cost));

            // Right-aligns the price so it ends at x 407, just left of the icon at 416.
            costFont.setFontPosition(407 - costFont.getFontWidth(), 147);
            addActor(costFont);

            // Prices strictly between 0 and 50 show the diamond icon; 0 and prices of 50 or more
            // show the coin.
            if (cost > 0 && cost < 50) {
                coin.remove();
                addActor(diamond);
            } else {
                diamond.remove();
                addActor(coin);
            }
        }

        /**
         * Same panel set-up as ChooseFoods.open but with a 410-wide rectangle at (194,12).
         * foodGroup is cleared after super.open(), so no image from an earlier opening remains.
         */
        @Override
        public void open() {

            mask = Restaurant.game.getDiningAreaScreen().getMask(0.6f);

            addActorAt(0, mask);
            rectBG = Restaurant.game.getDiningAreaScreen().getRect(410,
                    dialogHeight);
            rectBG.setPosition(194, 12);
            addActorAt(1, rectBG);
            super.open();
            foodGroup.clear();
            Ok.init();
            Cancel.init();
            // Tutorial hint on the OK button, under the same condition as in ChooseFoods.open.
            if (DiningAreaScreen.user.RestaurantHistory == 3
                    && DiningAreaScreen.user.isLockFood[0][2]) {
                hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup, 428, 30, Ok.getWidth() + 30,
                        Ok.getHeight(), true, 50);
                hint.getMask(428, 30, Ok.getWidth() + 30, Ok.getHeight());
                hint.removeMask();
            }
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            // After the fade-out the dish image is detached and dropped, so the next setFoodGroup
            // builds a new one.
            super.draw(batch, parentAlpha);
            if (getColor().a == 0.0f) {
                mask.remove();
                rectBG.remove();
                ImageGroup.remove();
                ImageGroup = null;
                remove();
            }

        }

        /**
         * The price is read from Foods.unLockCost at grid index × 6 + slot; grid 1 with slot 2
         * reads entry 8.
         */
        public boolean handle(Event event) {
            if (event instanceof ClickEvent) {
                if (event.getTarget() instanceof Buttons) {
                    Buttons button = (Buttons) event.getTarget();
                    if (button.id == Ok.id) {
                        // Prices strictly between 0 and 100 are charged in diamonds; all other
                        // prices go through the coin branch.
                        if (Foods.unLockCost[(DiningAreaScreen.user.AvailableFLoorName[labelState - 1] - 11) * 6
                                + index % 6] > 0
                                && Foods.unLockCost[(DiningAreaScreen.user.AvailableFLoorName[labelState - 1] - 11)
                                * 6 + index % 6] < 100) {
                            // With enough diamonds the purchase goes through; otherwise the shop
                            // opens with 213.
                            if (DiningAreaScreen.user.Diamonds >= Foods.unLockCost[(DiningAreaScreen.user.AvailableFLoorName[labelState - 1] - 11)
                                    * 6 + index % 6]) {
                                close();
                                // Unlocks the dish in the selected tab's isLockFood row and badges
                                // it as new; rebuilding the locks below hands the lock button to
                                // the next locked dish.
                                DiningAreaScreen.user.isLockFood[labelState - 1][index % 6] = false;
                                floorFoods[DiningAreaScreen.user.AvailableFLoorName[labelState - 1] - 11].FoodsItems[index
                                        % 6].addNewLogo();
                                DiningAreaScreen.user.Diamonds -= Foods.unLockCost[(DiningAreaScreen.user.AvailableFLoorName[labelState - 1] - 11)
                                        * 6 + index % 6];
                                // Reports the purchase to the activity with the 1-based dish
                                // number, one more than the cost index.
                                Doodle.activity.flurryEvent_onBuyFood((DiningAreaScreen.user.AvailableFLoorName[labelState - 1] - 11)
                                        * 6 + index % 6 + 1);
                                // The lock rebuild must come after isLockFood is updated,
                                // otherwise the bought dish would keep its overlay.
                                setLockGroup();
                                hint.remove();
                                hint.getBuyFoodSuccessHint(Restaurant.game.getDiningAreaScreen().chooseFoodsGroup, DiningAreaScreen.user.Gender);
                                Doodle.activity.playSound(Audios.getSound(Audios.UnLockFood));
                                RestaurantState.save();
                            } else
                                Restaurant.game.getDiningAreaScreen()
                                        .showShop(213);
                        } else if (DiningAreaScreen.user.firstUnLockFood
                                || DiningAreaScreen.user.Coins >= Foods.unLockCost[(DiningAreaScreen.user.AvailableFLoorName[labelState - 1] - 11)
                                * 6 + index % 6]) {
                            // Reached when firstUnLockFood is set or the coins cover the price;
                            // otherwise the shop opens with 212.
                            close();
                            DiningAreaScreen.user.isLockFood[labelState - 1][index % 6] = false;

                            floorFoods[DiningAreaScreen.user.AvailableFLoorName[labelState - 1] - 11].FoodsItems[index
                                    % 6].addNewLogo();
                            // The first coin unlock is free: the flag passes the coin check and
                            // skips the deduction, and it is cleared below so later unlocks are
                            // paid.
                            if (!DiningAreaScreen.user.firstUnLockFood)
                                DiningAreaScreen.user.Coins -= Foods.unLockCost[(DiningAreaScreen.user.AvailableFLoorName[labelState - 1] - 11)
                                        * 6 + index % 6];
                            Doodle.activity.flurryEvent_onBuyFood((DiningAreaScreen.user.AvailableFLoorName[labelState - 1] - 11)
                                    * 6 + index % 6 + 1);
                            setLockGroup();
                            hint.remove();
                            hint.getBuyFoodSuccessHint(Restaurant.game.getDiningAreaScreen().chooseFoodsGroup, DiningAreaScreen.user.Gender);
                            DiningAreaScreen.user.firstUnLockFood = false;
                            Doodle.activity.playSound(Audios.getSound(Audios.UnLockFood));
                            RestaurantState.save();
                        } else
                            Restaurant.game.getDiningAreaScreen().showShop(212);
                    } else
                        close();
                    event.stop();
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Shown when a dish needs kitchenware the player lacks; Buy takes the player to that
     * kitchenware in the shop.
     */
    public class BuyKitchenwareDialog extends DialogGroup implements
            EventListener {
        private SimpleImage mask;
        private RectBG rectBG;
        /**
         * Kitchenware id taken from ItemGroup.lackOfKitchenware. setRegion picks the picture from
         * it, and handle turns it into a shop page and item.
         */
        private int index = 0;
        private Buttons Buy;
        private Buttons back;
        private SimpleImage kitchenware;

        private Font title;

        public BuyKitchenwareDialog() {
            addListener(this);
            setOrigin(400, 240);
            Buy = new Buttons(Assets.constant(), "buy", 10056);

            Buy.setPosition(428, 127);
            addActor(Buy);
            back = new Buttons(Assets.constant(), "can", 10059);
            // Cancel gets fixed 156×76 bounds at (226,127), beside Buy at (428,127).
            back.setBounds(226, 127, 156, 76);
            addActor(back);

            kitchenware = new SimpleImage(UIAtlas, "sk1");
            addActor(kitchenware);

            title = new Font("New appliance required!", 232, 363);
            title.setColor(240f, 155f, 14f);
            title.setScale(1);
            addActor(title);
        }

        @Override
        public void open() {

            mask = Restaurant.game.getDiningAreaScreen().getMask(0.6f);

            addActorAt(0, mask);
            rectBG = Restaurant.game.getDiningAreaScreen().getRect(450, 296);
            rectBG.setPosition(175, 104);
            addActorAt(1, rectBG);
            super.open();
            Buy.init();
            back.init();
        }

        /**
         * Ids other than 7 use region "sk" plus the id minus 3, so id 4 shows "sk1"; id 7 uses
         * region "b" of the cooking atlas at a fixed 137×107. The picture is then centred on
         * (400,270).
         */
        public void setRegion(int index) {
            this.index = index;
            if (index != 7) {
                kitchenware.setRegion(UIAtlas.findRegion("sk"
                        + StringUtils.toString(index - 3)));
                kitchenware.setSize(kitchenware.getWidth(),
                        kitchenware.getHeight());
            } else {
                kitchenware.setRegion(Assets.cooking().findRegion("b"));
                kitchenware.setSize(137, 107);
            }
            kitchenware.setPosition(400 - kitchenware.getWidth() / 2, 270
                    - kitchenware.getHeight() / 2);
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            if (getColor().a == 0.0f) {
                mask.remove();
                rectBG.remove();
                remove();
            }

        }

        /**
         * Buy closes this prompt, opens the shop with 211 and jumps to the needed item: page
         * (index - 5) / 3 and item index - 5. Id 8 gives page 1 and item 3. The previous page is
         * removed before the new one is shown, and the item gets focus.
         */
        public boolean handle(Event event) {
            if (event instanceof ClickEvent) {
                if (event.getTarget() instanceof Buttons) {
                    Buttons button = (Buttons) event.getTarget();
                    if (button.id == Buy.id) {
                        close();
                        Restaurant.game.getDiningAreaScreen().showShop(211);
                        Restaurant.game.getDiningAreaScreen().Shop.KitchenwareGroup[Restaurant.game
                                .getDiningAreaScreen().Shop.KitchenwareState]
                                .remove();
                        Restaurant.game.getDiningAreaScreen().Shop
                                .showGroup(Restaurant.game.getDiningAreaScreen().Shop.KitchenwareGroup[(index - 5) / 3]);
                        Restaurant.game.getDiningAreaScreen().Shop.KitchenwareState = (index - 5) / 3;
                        Restaurant.game.getDiningAreaScreen().Shop
                                .setPreAndNext();
                        Restaurant.game.getDiningAreaScreen().Shop.kitchenwareItems[index - 5]
                                .addFocus();
                    } else
                        close();
                    event.stop();
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * One image represents a single food on the screen
     */

    public class ItemGroup extends Group implements EventListener {

        /**
         * Button ids for the tile's stock toggles. The lock button uses the dish's global index, 0
         * to 41, so it does not clash with these.
         */
        public final int STOCKUP = 26596;
        public final int UNSTOCKUP = 26597;
        public boolean isStockUp;
        public Font[] nameFont;
        /**
         * Global dish index, floor index × 6 + slot (0 to 41). It selects the Foods arrays,
         * popularity, names and the stockedFood entry.
         */
        public int indexInAllFloor;
        /**
         * Set by isHaveKitchenware to the first required kitchenware id found missing; it keeps
         * its last value when nothing is missing.
         */
        private int lackOfKitchenware = 0;
        /**
         * stockUp:stock up the food;
         * CancelStockUp:Unstock up the food;
         * hasStockUpImage:a image shows the food has been stock up.
         */
        private Buttons StockUp;
        private Buttons CancelStockUp;
        private SimpleImage hasStockUpImage;
        /**
         * LockGroup: shown while the food is locked
         */
        private Group LockGroup;
        private Buttons Lock;
        private SimpleImage LockBG;
        private Font LockedFont;
        /**
         * Show the popularity of one food.
         */
        private float popularity;
        private SimpleImage[] heart;
        /**
         * When this food is newly unlocked, show the NewLogoImage
         */
        private SimpleImage NewLogoImage;
        /**
         * foodImage:image of the food
         * BG:Background of one food
         */
        private Group foodImage;
        private SimpleImage BG;
        /**
         * mark the locked food the player can afford to unlock
         */
        private SimpleImage Mark;
        private boolean isNeedNewLogo;

        /**
         * i is the floor index (0 to 6) and j the slot (0 to 5); together they fix the global
         * index, popularity, names and lock id.
         */
        public ItemGroup(Group image, int i, int j) {
            addListener(this);
            foodImage = image;
            BG = new SimpleImage(UIAtlas, "cib");
            addActor(BG);
            // Centres the image on (60, 62) and then scales it to 0.825 around its own centre.
            image.setPosition(60 - image.getWidth() / 2,
                    57 - image.getHeight() / 2 + 5);
            image.setScale(0.82500005f);
            image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
            addActor(image);
            StockUp = new Buttons(Assets.shopchoosewaiter(), "su", STOCKUP);
            StockUp.setPosition(110, 5);
            addActor(StockUp);
            CancelStockUp = new Buttons(Assets.shopchoosewaiter(), "canc",
                    UNSTOCKUP);
            CancelStockUp.setPosition(116, 5);
            // isStockUp starts false; CancelStockUp and the stocked badge are attached only by
            // stockUp().
            isStockUp = false;
            hasStockUpImage = new SimpleImage(Assets.uncompress(), "d3");
            hasStockUpImage.setPosition(25, 25);
            indexInAllFloor = i * 6 + j;
            // The lock overlay holds a background, the lock button and the "LOCKED" text; AddLock
            // shows either the button or the text.
            LockGroup = new Group();
            Lock = new Buttons(UIAtlas, "l1", i * 6 + j);
            Lock.setPosition(76, 21);
            LockBG = new SimpleImage(UIAtlas, "l2");
            LockedFont = new Font("LOCKED");
            LockedFont.setColor(53, 27, 15);
            LockedFont.setScale(0.8f);
            LockedFont.setFontPosition(getX() + 60, getY() + 80);
            LockGroup.addActor(LockBG);
            LockGroup.addActor(Lock);
            LockGroup.addActor(LockedFont);
            popularity = 6f;
            heart = new SimpleImage[5];
            for (int k = 0; k < 5; k++) {
                heart[k] = new SimpleImage(Assets.shopchoosewaiter(), "he1");
                heart[k].setPosition(k * heart[k].getWidth() + 5, 5);
                addActor(heart[k]);
            }

            // Replaces the initial 6 with the table value before the value is read.
            popularity = Foods.Popularity[i * 6 + j];
            // Popularity is doubled and truncated to pick the heart layout. 3.0 (6) hides hearts 4
            // and 5; 3.5 (7) gives heart 4 the "he2" region and hides 5; 4.0 (8) hides heart 5;
            // 4.5 (9) gives heart 5 "he2". Any other value keeps all five "he1" hearts, for
            // example 5.0 (10) or 2.5 (5).
            switch ((int) (popularity * 2)) {
                case 6:
                    heart[3].setVisible(false);
                    heart[4].setVisible(false);
                    break;
                case 7:
                    heart[3].setRegion(Assets.shopchoosewaiter()
                            .findRegion("he2"));
                    heart[4].setVisible(false);
                    break;
                case 8:
                    heart[4].setVisible(false);
                    break;
                case 9:
                    heart[4].setRegion(Assets.shopchoosewaiter()
                            .findRegion("he2"));
                    break;

            }

            NewLogoImage = new SimpleImage(UIAtlas, "new");
            NewLogoImage.setPosition(0, 72);
            isNeedNewLogo = false;

            // Attention mark shown by checkMark. It swings to -20 degrees and back forever, 0.2
            // seconds each way, around its centre.
            Mark = new SimpleImage(Assets.shopchoosewaiter(), "ex");
            Mark.setBounds(177, 76, 40, 40);
            Mark.setOrigin(Mark.getWidth() / 2, Mark.getHeight() / 2);

            Mark.addAction(Actions.forever(Actions.sequence(
                    Actions.rotateTo(-20f, 0.2f, Interpolation.sineOut),
                    Actions.rotateTo(0f, 0.2f, Interpolation.sineOut))));
            getNameFont(i, j);
            // Touching an unlocked tile anywhere toggles its stock and claims the touch. A locked
            // tile returns false, so the touch is not claimed here.
            addListener(new InputListener() {
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    if (LockGroup.getParent() == null) {
                        if (isStockUp)
                            cancelStockUp();
                        else {
                            stockUp();
                            // Tutorial chain: if hint 22 was reached and 23 was not, 23 is
                            // recorded and a hint opens. Likewise 25 after 24, whose hint
                            // surrounds the Enter button and sets ButtonState to Enter's id.
                            if (DiningAreaScreen.user.Hint[22]
                                    && !DiningAreaScreen.user.Hint[23]) {
                                DiningAreaScreen.user.Hint[23] = true;
                                hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup, 401,
                                        0, 0, 0, false, 21);
                            }
                            if (DiningAreaScreen.user.Hint[24]
                                    && !DiningAreaScreen.user.Hint[25]) {
                                DiningAreaScreen.user.Hint[25] = true;
                                hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup,
                                        Enter.getX(), Enter.getY(),
                                        Enter.getWidth(), Enter.getHeight(),
                                        false, 21);
                                hint.removeMask();
                                DiningAreaScreen.ButtonState = 846;

                            }
                        }
                        event.stop();
                        return true;
                    }
                    return false;
                }
            });

        }

        /**
         * set lock group color to the group color
         */

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            // Keeps the lock overlay's alpha equal to that of the whole dish-choice dialog, read
            // from the dining screen's chooseFoodsGroup.
            super.draw(batch, parentAlpha);
            LockGroup.setColor(LockGroup.getColor().r,
                    LockGroup.getColor().g, LockGroup.getColor().b,
                    Restaurant.game.getDiningAreaScreen().chooseFoodsGroup.getColor().a);
        }

        /**
         * reset the parent
         */
        public void reset() {
            // Un-stocks the tile and restores StockUp. When locked, StockUp goes under the lock
            // overlay and the new badge flag is dropped; when unlocked, StockUp goes on top.
            isStockUp = false;
            if (LockGroup.getParent() != null) {
                addActorBefore(LockGroup, StockUp);
                isNeedNewLogo = false;
            } else
                addActor(StockUp);

            CancelStockUp.remove();
            StockUp.init();
            hasStockUpImage.remove();
            // An unlocked dish whose badge was never cleared gets it back.
            if (isNeedNewLogo)
                addNewLogo();
        }

        /**
         * Mark this dish if it is locked and the player can afford to unlock it
         *
         * @param k : index of the floor of this dish
         */
        public void checkMark(int k) {
            // Only a dish showing the lock button can be marked. If kitchenware is missing, its
            // coin cost (indexed by id minus 4, so id 6 reads entry 2) decides. Otherwise slots 0
            // to 4 compare coins, and slot 5 compares diamonds, with floor k's unlock cost.
            if (LockGroup.getParent() != null) {
                if (Lock.isVisible()) {
                    // isHaveKitchenware also sets lackOfKitchenware, which the next line reads.
                    if (!isHaveKitchenware()) {
                        if (DiningAreaScreen.user.Coins >= ShopGroup.costOfKitchenware[lackOfKitchenware - 4])
                            addActor(Mark);
                        else
                            Mark.remove();
                    } else if (indexInAllFloor % 6 != 5) {
                        if (DiningAreaScreen.user.Coins >= Foods.unLockCost[(DiningAreaScreen.user.AvailableFLoorName[k] - 11)
                                * 6 + indexInAllFloor % 6])
                            addActor(Mark);
                        else
                            Mark.remove();
                    } else {
                        if (DiningAreaScreen.user.Diamonds >= Foods.unLockCost[(DiningAreaScreen.user.AvailableFLoorName[k] - 11)
                                * 6 + indexInAllFloor % 6])
                            addActor(Mark);
                        else
                            Mark.remove();
                    }
                } else
                    Mark.remove();

            } else
                Mark.remove();

        }

        /**
         * adds a lock when the food has not been unlocked.
         *
         * @param isCurrent whether this is the first locked food, which shows the lock button
         */
        public void AddLock(boolean isCurrent) {
            // Attaching LockGroup makes the tile count as locked for stockUp, cancelStockUp,
            // reset, checkMark and the touch handler, which all test its parent.
            addActor(LockGroup);
            if (isCurrent) {
                Lock.setVisible(true);
                LockedFont.setVisible(false);
            } else {
                Lock.setVisible(false);
                LockedFont.setVisible(true);
            }
        }

        public void removeLock() {
            LockGroup.remove();
        }

        /**
         * isNeedNewLogo lets reset() restore the badge and lets checkIsNeedNewLogo clear it once
         * the dish is stocked.
         */
        public void addNewLogo() {
            addActor(NewLogoImage);
            isNeedNewLogo = true;
        }

        public void removeNewLogo() {
            NewLogoImage.remove();
            isNeedNewLogo = false;
        }

        /**
         * Builds two name lines from Foods.foodsName, right-aligned at x 212 and placed at y 110
         * and 90.
         */
        public void getNameFont(int i, int j) {
            nameFont = new Font[2];
            for (int k = 0; k < 2; k++) {
                nameFont[k] = new Font(Foods.foodsName[i * 6 + j][k]);
                nameFont[k].setScale(0.6f);
                nameFont[k].setColor(128f, 79f, 49f);
                nameFont[k].setFontPosition(
                        212 - nameFont[k].getFontWidth(), 110 - k * 20);
                addActor(nameFont[k]);
            }
        }

        @Override
        public boolean handle(Event event) {
            // Button clicks dispatch by id. The lock starts the unlock flow, StockUp stocks with
            // the same tutorial steps as a touch, and CancelStockUp un-stocks. Every other event
            // is also stopped, but reported as unhandled.
            if (event instanceof ClickEvent && event.getTarget() instanceof Buttons) {
                Buttons button = (Buttons) event.getTarget();
                if (button.id == Lock.id) {
                    unlockFood();
                } else if (button.id == StockUp.id) {
                    stockUp();
                    if (DiningAreaScreen.user.Hint[22]
                            && !DiningAreaScreen.user.Hint[23]) {
                        DiningAreaScreen.user.Hint[23] = true;
                        hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup, 401,
                                0, 0, 0, false, 21);
                    }
                    if (DiningAreaScreen.user.Hint[24]
                            && !DiningAreaScreen.user.Hint[25]) {
                        DiningAreaScreen.user.Hint[25] = true;
                        hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup, Enter.getX(), Enter.getY(),
                                Enter.getWidth(), Enter.getHeight(), false, 21);
                        hint.removeMask();
                        DiningAreaScreen.ButtonState = 846;
                    }
                } else if (button.id == CancelStockUp.id) {
                    cancelStockUp();
                }
                event.stop();
                return true;
            } else
                event.stop();
            return false;
        }

        /**
         * Has no effect on a locked tile. Otherwise it swaps StockUp for CancelStockUp, adds the
         * stocked badge and sets the dish's Foods counter to 1.
         */
        public void stockUp() {
            if (LockGroup.getParent() == null) {
                isStockUp = true;
                StockUp.remove();
                addActor(CancelStockUp);
                addActor(hasStockUpImage);
                resetFoods(1);
            }
        }

        /**
         * Reverses stockUp and is likewise ignored while locked; the Foods counter returns to 0.
         */
        public void cancelStockUp() {
            if (LockGroup.getParent() == null) {
                isStockUp = false;
                hasStockUpImage.remove();
                addActor(StockUp);
                CancelStockUp.remove();
                resetFoods(0);
            }
        }

        /**
         * Writes the count into element 12 of the Foods array for this dish. Indices 0 to 41 each
         * map to one dish array; any other index writes nothing.
         */
        public void resetFoods(int FoodCount) {
            switch (indexInAllFloor) {
                case 0:
                    Foods.ColdSandwich[12] = FoodCount;
                    break;
                case 1:
                    Foods.Coke[12] = FoodCount;
                    break;
                case 2:
                    Foods.HamburgerFries[12] = FoodCount;
                    break;
                case 3:
                    Foods.FriedChicken[12] = FoodCount;
                    break;
                case 4:
                    Foods.HamCheeseOmelet[12] = FoodCount;
                    break;
                case 5:
                    Foods.BorScht[12] = FoodCount;
                    break;
                case 6:
                    Foods.GreenSalade[12] = FoodCount;
                    break;
                case 7:
                    Foods.SteakFries[12] = FoodCount;
                    break;
                case 8:
                    Foods.Lemon[12] = FoodCount;
                    break;
                case 9:
                    Foods.OnionRings[12] = FoodCount;
                    break;
                case 10:
                    Foods.SteakEggs[12] = FoodCount;
                    break;
                case 11:
                    Foods.FrenchOnionSoup[12] = FoodCount;
                    break;
                case 12:
                    Foods.FrenchFry[12] = FoodCount;
                    break;
                case 13:
                    Foods.OnionAndCoke[12] = FoodCount;
                    break;
                case 14:
                    Foods.Spaghetti[12] = FoodCount;
                    break;
                case 15:
                    Foods.OnionAndLemon[12] = FoodCount;
                    break;
                case 16:
                    Foods.Pizza[12] = FoodCount;
                    break;
                case 17:
                    Foods.FryCheickenAndCoke[12] = FoodCount;
                    break;
                case 18:
                    Foods.Grape[12] = FoodCount;
                    break;
                case 19:
                    Foods.Orange[12] = FoodCount;
                    break;
                case 20:
                    Foods.FryAndCoke[12] = FoodCount;
                    break;
                case 21:
                    Foods.BlueberryMilk[12] = FoodCount;
                    break;
                case 22:
                    Foods.FryCheickenAndLemon[12] = FoodCount;
                    break;
                case 23:
                    Foods.OnionAndGrape[12] = FoodCount;
                    break;
                case 24:
                    Foods.Pancake[12] = FoodCount;
                    break;
                case 25:
                    Foods.Cake[12] = FoodCount;
                    break;
                case 26:
                    Foods.PancakeAndOrange[12] = FoodCount;
                    break;
                case 27:
                    Foods.CakeAndBlueberry[12] = FoodCount;
                    break;
                case 28:
                    Foods.Ice[12] = FoodCount;
                    break;
                case 29:
                    Foods.IceAndCoke[12] = FoodCount;
                    break;
                case 30:
                    Foods.FryCheickenAndGrape[12] = FoodCount;
                    break;
                case 31:
                    Foods.SaladAndLemon[12] = FoodCount;
                    break;
                case 32:
                    Foods.PorkKatsu[12] = FoodCount;
                    break;
                case 33:
                    Foods.OnionAndOrange[12] = FoodCount;
                    break;
                case 34:
                    Foods.FishStickAndCoke[12] = FoodCount;
                    break;
                case 35:
                    Foods.SalmonSteak[12] = FoodCount;
                    break;
                case 36:
                    Foods.SaladAndGrape[12] = FoodCount;
                    break;
                case 37:
                    Foods.FishSticksFries[12] = FoodCount;
                    break;
                case 38:
                    Foods.Dumplings[12] = FoodCount;
                    break;
                case 39:
                    Foods.HamAndEggInstantNoodle[12] = FoodCount;
                    break;
                case 40:
                    Foods.BekingSoybeanSauceNoodle[12] = FoodCount;
                    break;
                case 41:
                    Foods.DragonTwister[12] = FoodCount;
                    break;
            }

        }

        /**
         * Required ids are read from Foods.needKitchenwareOfFood until a 0 or the fourth entry,
         * and each is searched among the first AvailableKitchenwareCount owned ids. The flag is
         * reset before each id, so the result is the outcome for the last id checked. The first
         * missing id stops the loop and is stored. Needing 4 and 6 with only 4 owned: 4 is found,
         * 6 is not, lackOfKitchenware becomes 6 and false is returned.
         */
        public boolean isHaveKitchenware() {
            boolean isHaveKitchen = false;
            for (int k = 0; k < 4; k++) {
                if (Foods.needKitchenwareOfFood[indexInAllFloor][k] != 0) {
                    isHaveKitchen = false;
                    for (int j = 0; j < DiningAreaScreen.user.AvailableKitchenwareCount; j++) {
                        if (Foods.needKitchenwareOfFood[indexInAllFloor][k] == DiningAreaScreen.user.AvailableKitchenware[j]) {
                            isHaveKitchen = true;
                            break;
                        }
                    }

                } else
                    break;
                if (!isHaveKitchen) {
                    lackOfKitchenware = Foods.needKitchenwareOfFood[indexInAllFloor][k];
                    break;
                }
            }
            return isHaveKitchen;
        }


        /**
         * Missing kitchenware takes precedence over the dish price. Otherwise the price comes from
         * the selected tab's floor and this dish's slot.
         */
        public void unlockFood() {
            if (!isHaveKitchenware())
                getIsBuyKitchenwareDilaog(lackOfKitchenware);
            else
                getIsBuyFoodDialog(foodImage, nameFont, Foods.unLockCost[(DiningAreaScreen.user.AvailableFLoorName[labelState - 1] - 11)
                        * 6 + indexInAllFloor % 6], indexInAllFloor);
        }
    }

    /**
     * The foods of one floor. Including 6 items in one group
     */
    public class FoodsGroup extends Group {
        /**
         * Slots 0 to 5 of the floor. Slot j sits at x (j % 2) × 229, y 254 − (j / 2) × 127, so
         * slot 3 is at (229, 127) and slot 5 at (229, 0).
         */
        public ItemGroup[] FoodsItems;

        /**
         * n is the floor index 0 to 6, the same as this grid's index in floorFoods.
         */
        public FoodsGroup(int n) {
            setOrigin(226, 188);
            getFoodImage(n);
        }

        public void getFoodImage(int i) {
            FoodsItems = new ItemGroup[6];
            for (int j = 0; j < 6; j++) {
                FoodsItems[j] = new ItemGroup(
                        Foods.getImage(
                                Foods.indexOfFood[i][j],
                                Foods.indexOfInclude[i][j] - 1), i, j);
                FoodsItems[j].setPosition(j % 2 * 229, 254 - j / 2 * 127);
                addActor(FoodsItems[j]);
            }
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            // Pushes the group's alpha onto each tile before drawing, so the tiles fade with the
            // grid.
            for (int j = 0; j < 6; j++) {
                FoodsItems[j].setColor(FoodsItems[j].getColor().r,
                        FoodsItems[j].getColor().g,
                        FoodsItems[j].getColor().b, getColor().a);
            }
            super.draw(batch, parentAlpha);
        }

        public void reset() {
            for (int j = 0; j < 6; j++) {
                FoodsItems[j].reset();
            }

        }

        /**
         * Sets the stock counter of all six dishes to 0.
         */
        public void resetFood(int FoodCount) {
            for (int i = 0; i < 6; i++)
                FoodsItems[i].resetFoods(0);
        }

        /**
         * Locked tiles ignore these calls, so only unlocked dishes change.
         */
        public void stockUpAll() {
            for (int i = 0; i < 6; i++)
                FoodsItems[i].stockUp();
        }

        public void cancelStockUpAll() {
            for (int i = 0; i < 6; i++)
                FoodsItems[i].cancelStockUp();
        }

        public void checkMark(int k) {
            for (int i = 0; i < 6; i++)
                FoodsItems[i].checkMark(k);
        }
    }
}
