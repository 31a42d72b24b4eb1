/*
 * Runs the cake and ice-cream decorating step with scene2d actors: a topping machine slides down,
 * follows the progress pointer sideways, and drops a topping each time one of the food images is
 * touched. Cook advances the scene each time it is called. The touch listener stops the machine
 * and progress and calls getDown, which stores that drop's progress result and starts the falling
 * animation. Cook then watches for the topping to land and hands control back to the progress bar.
 * After three drops, Cook shows the Done badge once. CookDone writes the best of the three results
 * into the order and resets. State is shared through static fields of CookingAreaScreen,
 * ChooseFoods and DiningAreaScreen.
 */
package com.selrevik.restaurant.cook;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.DoneEffect;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.StringUtils;

import java.util.Random;

public class Ornament {
    public final static int CAKE_ORN = 1;
    public final static int ICE_ORN = 2;
    /**
     * Holds CAKE_ORN or ICE_ORN as last passed to Cook; getDown and reset branch on it, and any
     * other value makes them do nothing for toppings.
     */
    private int ornamentState;
    private TextureAtlas ornamentAtlas = Assets.cooking();
    /**
     * Its Y doubles as a state marker: 410 means parked out of view and 256 means lowered and
     * ready, both compared with == elsewhere.
     */
    private Group MachineGroup = new Group();
    private Group ornamentGroup;
    private SimpleImage BG;
    private Random random;
    private SimpleImage Plate, Cake, Ice;
    private SimpleImage[] IceCream, Mango, Fragment, Sugar;
    private SimpleImage Bowl;
    private SimpleImage MachineBG;
    private SimpleImage addCream, addStrawberry;
    private SimpleImage[] addSugar;
    private SimpleImage[] Cream;
    private SimpleImage Strawberry;
    private OrnProgress progress;
    private SimpleImage Done;
    private SimpleImage hintImage;
    private InputListener listener;
    /**
     * Number of drops made in the current round; getDown ignores touches once it reaches 3.
     */
    private int ClickCount;
    /**
     * One progress result per drop, indexed by the drop number 0 to 2; CookDone reduces it to the
     * maximum.
     */
    private int[] Result;
    /**
     * Index of the Sugar image picked at random on the last ice drop; addFragment spreads its
     * fragments around that image.
     */
    private int sugarIndex;
    /**
     * isAddDone makes the Done badge appear at most once per round. isCookDone is set by reset and
     * cleared when the machine lowers again.
     */
    private boolean isAddDone, isCookDone;
    private DoneEffect doneEffect;

    public Ornament(Group ornamentGroup) {
        this.ornamentGroup = ornamentGroup;
        BG = new SimpleImage(ornamentAtlas, "ibg");
        // The background is drawn at 1.5 times its atlas size; it is shown only in ice mode.
        BG.setSize(BG.getWidth() * 1.5f, BG.getHeight() * 1.5f);
        ornamentGroup.addActor(BG);
        BG.setVisible(false);
        random = new Random();
        Plate = new SimpleImage(ornamentAtlas, "bowl3");
        ornamentGroup.addActor(Plate);
        Plate.setPosition(52, 0);

        Cake = new SimpleImage(ornamentAtlas, "ca3");
        ornamentGroup.addActor(Cake);
        Cake.setPosition(122, 50);

        Ice = new SimpleImage(ornamentAtlas, "cupi");
        ornamentGroup.addActor(Ice);
        Ice.setPosition(92, 10);

        IceCream = new SimpleImage[2];
        IceCream[0] = new SimpleImage(ornamentAtlas, "i1");
        IceCream[1] = new SimpleImage(ornamentAtlas, "i2");
        ornamentGroup.addActor(IceCream[0]);
        ornamentGroup.addActor(IceCream[1]);
        IceCream[1].setPosition(110, Ice.getY() + 65);
        IceCream[1].setOrigin(IceCream[1].getWidth() / 2,
                IceCream[1].getHeight());

        Mango = new SimpleImage[5];
        for (int i = 0; i < 5; i++) {
            Mango[i] = new SimpleImage(ornamentAtlas, "mm");
            ornamentGroup.addActor(Mango[i]);
            Mango[i].setTouchable(null);
        }
        Fragment = new SimpleImage[13];
        // Two fragments share each image: i / 2 + 1 gives ors1 to ors5, and the rotation
        // alternates, for example i = 3 uses ors2 at 135 - 90 = 45 degrees and i = 4 uses ors3 at
        // 135 degrees.
        for (int i = 0; i < 10; i++) {
            Fragment[i] = new SimpleImage(ornamentAtlas, "ors"
                    + StringUtils.toString(i / 2 + 1));
            Fragment[i].setOrigin(2.5f, 7);
            Fragment[i].setRotation(135 - i % 2 * 90);
            ornamentGroup.addActor(Fragment[i]);
        }
        // Fragment[10] reuses ors5 without a rotation; init and addFragment work on indices 0 to
        // 10.
        Fragment[10] = new SimpleImage(ornamentAtlas, "ors5");
        ornamentGroup.addActor(Fragment[10]);
        Fragment[10].setOrigin(2.5f, 7);
        Sugar = new SimpleImage[3];
        for (int i = 0; i < 3; i++) {
            Sugar[i] = new SimpleImage(ornamentAtlas, "bsu"
                    + StringUtils.toString(i + 1));
            ornamentGroup.addActor(Sugar[i]);
        }

        Bowl = new SimpleImage(ornamentAtlas, "bo");
        ornamentGroup.addActor(Bowl);
        Bowl.setPosition(78, Ice.getY() + 36);

        MachineBG = new SimpleImage(ornamentAtlas, "m");
        MachineGroup.addActor(MachineBG);

        // The three tool faces are stacked at the same spot and origin in the machine, so only
        // visibility decides which one shows: cream, then strawberry for cake; addSugar[0], [1]
        // and [2] for the ice stages.
        addCream = new SimpleImage(ornamentAtlas, "bc");
        addStrawberry = new SimpleImage(ornamentAtlas, "bbl");
        addSugar = new SimpleImage[3];
        for (int i = 0; i < 3; i++) {
            addSugar[i] = new SimpleImage(ornamentAtlas, "bl"
                    + StringUtils.toString(i + 1));
            MachineGroup.addActor(addSugar[i]);
            addSugar[i].setPosition(56, 17);
            addSugar[i].setOrigin(24, 24);
        }
        MachineGroup.addActor(addStrawberry);
        MachineGroup.addActor(addCream);
        addCream.setPosition(56, 17);
        addCream.setOrigin(24, 24);
        addStrawberry.setPosition(56, 17);
        addStrawberry.setOrigin(24, 24);

        Cream = new SimpleImage[3];
        for (int i = 0; i < 3; i++) {
            Cream[i] = new SimpleImage(ornamentAtlas, "oml"
                    + StringUtils.toString(i + 1));
            ornamentGroup.addActor(Cream[i]);
        }
        Cream[0].setPosition(128, 87);
        Cream[1].setPosition(134, 100);

        Strawberry = new SimpleImage(ornamentAtlas, "bb");
        ornamentGroup.addActor(Strawberry);
        // The machine is added after the toppings so it is drawn over them, and the progress bar
        // is added after the machine.
        ornamentGroup.addActor(MachineGroup);

        progress = new OrnProgress();
        ornamentGroup.addActor(progress);
        progress.setPosition(75, -30);

        // Done is not added here; getDoneImage adds it and reset removes it.
        Done = new SimpleImage(ornamentAtlas, "d");
        Done.setPosition(260, 180);
        Done.setOrigin(47, 36);

        // The machine must be positioned before init, because initCream and initIceCream place the
        // falling pieces relative to its X.
        MachineGroup.setPosition(-5, 410);

        hintImage = new SimpleImage(Assets.cooking(), "hint9");
        hintImage.setPosition(378, 100);
        ornamentGroup.addActor(hintImage);

        init();
        listener = new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // progress state 2: the machine is already dropping
                if (progress.state != 2 && MachineGroup.getY() == 256) {
                    // The first touch also closes the tutorial hint opened by Cook and restores
                    // the screen's button and drag flags.
                    if (ChooseFoods.hint != null) {
                        ChooseFoods.hint.remove();
                        CookingAreaScreen.ButtonState = -1;
                        CookingAreaScreen.isDrag = true;
                    }
                    // Clearing the machine's actions first keeps a previous squash animation from
                    // overlapping the new one.
                    stop();
                    progress.stop();
                    getDown();
                    // Returning true claims the touch for this listener.
                    return true;
                }
                return false;
            }
        };


        Cake.addListener(listener);
        Cream[0].addListener(listener);
        Cream[1].addListener(listener);

        Bowl.addListener(listener);
        Ice.addListener(listener);
        IceCream[1].addListener(listener);
        doneEffect = new DoneEffect();
    }

    /**
     * Restores the start-of-round layout: all images hidden, falling pieces back at y 295,
     * counters cleared. It is also called from the constructor and from reset.
     */
    public void init() {
        addCream.setVisible(false);
        addStrawberry.setVisible(false);
        for (int i = 0; i < 3; i++) {
            addSugar[i].setVisible(false);
        }
        Cake.setVisible(false);
        Plate.setVisible(false);
        Ice.setVisible(false);
        Bowl.setVisible(false);
        hintImage.setVisible(false);
        for (int i = 0; i < 2; i++) {
            Cream[i].setVisible(false);
        }
        initCream();
        initIceCream();
        IceCream[1].clearActions();

        IceCream[1].setVisible(false);
        IceCream[1].setScale(0.6f, 0.3f);
        Strawberry.setPosition(150, 295);
        Strawberry.setVisible(false);
        // One loop covers all three arrays; the guards keep Mango (5) and Sugar (3) within bounds,
        // while Fragment uses indices 0 to 10.
        for (int i = 0; i < 11; i++) {
            if (i < 5) {
                Mango[i].setVisible(false);
                Mango[i].setPosition(161, 295);
            }
            if (i < 3) {
                Sugar[i].setPosition(161, 295);
                Sugar[i].setVisible(false);
            }
            Fragment[i].setPosition(174, 295);
            Fragment[i].setVisible(false);
        }

        // A machine already parked only has its X snapped back to -5. Otherwise it rises over 0.2
        // s and then moves sideways, so a later Cook sees Y 410 only after the rise has finished.
        if (MachineGroup.getY() == 410) {
            MachineGroup.setPosition(-5, 410);
        } else {
            MachineGroup.addAction(sequence(
                    moveTo(MachineGroup.getX(), 410, 0.2f, Interpolation.sineIn),
                    moveTo(-5, 410, 0.1f)));
        }
        ClickCount = 0;
        Result = new int[3];
        sugarIndex = 0;
        // Done starts transparent and at zero scale so getDoneImage can grow and fade it in.
        Done.addAction(alpha(0));
        Done.setScale(0);

        isAddDone = false;
        isCookDone = false;
    }

    /**
     * Handles one drop. It records the current progress result, squashes the machine vertically
     * around Y origin 154, and sets progress state 2 so that further touches are ignored until
     * Cook sets it back to 1.
     */
    public void getDown() {
        if (ClickCount < 3) {
            MachineGroup.addAction(sequence(
                    scaleTo(1.0f, 0.7f, 0.1f, Interpolation.sineOut),
                    scaleTo(1.0f, 1.0f, 0.1f, Interpolation.sineIn)));
            MachineGroup.setOriginY(154);
            progress.state = 2;
            Result[ClickCount] = progress.getResult();
            ClickCount++;
            Doodle.activity.playSound(Audios.getSound(Audios.Fry_Orn_UpDown));

            if (ornamentState == Ornament.CAKE_ORN) {
                // In cake mode the first two drops use Cream[2], which Cook turns into Cream[0]
                // and then Cream[1]. Once Cream[1] is showing, the third drop is the strawberry,
                // which falls to 125.
                if (Cream[1].isVisible()) {
                    Strawberry.setVisible(true);
                    Strawberry.setPosition(MachineGroup.getX() + 51, 295);
                    Strawberry.addAction(delay(
                            0.2f,
                            moveTo(MachineGroup.getX() + 51, 125, 0.3f,
                                    Interpolation.sineIn)));
                } else {
                    Cream[2].setVisible(true);
                    Cream[2].setPosition(MachineGroup.getX() + 51, 295);
                    Cream[2].addAction(delay(
                            0.2f,
                            moveTo(MachineGroup.getX() + 51, 135, 0.3f,
                                    Interpolation.sineIn)));
                }
            } else if (ornamentState == Ornament.ICE_ORN) {
                // addSugar[0] is visible only in the first ice stage, so this drop is the ice
                // cream scoop falling to y 135.
                if (addSugar[0].isVisible()) {
                    IceCream[0].setVisible(true);
                    IceCream[0].setPosition(MachineGroup.getX() + 63, 295);
                    IceCream[0].addAction(delay(
                            0.2f,
                            moveTo(MachineGroup.getX() + 63, 135, 0.3f,
                                    Interpolation.sineIn)));
                    // IceCream[0] was just placed at machine X + 63, so this tests a machine X
                    // between 69 and 119. Inside that range, IceCream[1] is reordered to draw over
                    // the cup and grows to full size over 3 s. Outside it, IceCream[1] goes behind
                    // the cup and only reaches scale 0.8 by 0.3.
                    if (IceCream[0].getX() >= 132 && IceCream[0].getX() <= 182) {
                        ornamentGroup.removeActor(IceCream[1]);
                        ornamentGroup.addActorAfter(Ice, IceCream[1]);
                        IceCream[1]
                                .addAction(delay(
                                        0.5f,
                                        Actions.scaleTo(1, 1, 3,
                                                Interpolation.sineOut)));
                    } else {
                        ornamentGroup.removeActor(IceCream[1]);
                        ornamentGroup.addActorBefore(Ice, IceCream[1]);
                        IceCream[1]
                                .addAction(delay(
                                        0.5f,
                                        Actions.scaleTo(0.8f, 0.3f, 1,
                                                Interpolation.sineOut)));
                    }
                } else if (!Mango[0].isVisible()) {

                    // Scatters five mango pieces. Each X moves by 50 - nextInt(100), which is -49
                    // to +50, and each lands at 96 - nextInt(20), which is 77 to 96. For example,
                    // machine X 100 gives a start of 161, and a random value of 30 lands it at
                    // 181.
                    for (int i = 0; i < 5; i++) {
                        Mango[i].setVisible(true);
                        Mango[i].setPosition(MachineGroup.getX() + 61, 295);
                        Mango[i].addAction(moveTo(Mango[i].getX() + 50
                                        - random.nextInt(100), 96 - random.nextInt(20),
                                0.3f, Interpolation.sineIn));
                        addSugar[1].setVisible(false);
                        addSugar[2].setVisible(true);
                    }

                } else {
                    // The third ice drop picks one of three sugar images at random and bursts
                    // fragments around it.
                    sugarIndex = random.nextInt(3);
                    Sugar[sugarIndex].setVisible(true);
                    Sugar[sugarIndex].setPosition(MachineGroup.getX() + 64, 295);
                    Sugar[sugarIndex].addAction(delay(
                            0.2f,
                            moveTo(MachineGroup.getX() + 64, 135, 0.3f,
                                    Interpolation.sineIn)));

                    addFragment();
                }
            }
        }
    }

    /**
     * Hides the falling cream and puts it back above the plate, so that Cook's landing test at y
     * 135 does not fire again.
     */
    public void initCream() {
        Cream[2].setVisible(false);
        Cream[2].setPosition(MachineGroup.getX() + 51, 255);
    }

    public void initIceCream() {
        IceCream[0].setVisible(false);
        IceCream[0].setPosition(MachineGroup.getX() + 70, 255);
    }

    /**
     * Advances the decoration each time it is called: it lowers the machine if parked, keeps it
     * over the progress pointer, and restarts progress when a dropped piece has landed.
     */
    public void Cook(int ornamentState) {
        this.ornamentState = ornamentState;
        // The tutorial hint is shown only the first time; Hint[45] records that it was shown, and
        // the screen's button and drag flags are locked until the first touch.
        if (ornamentState > 0 && !DiningAreaScreen.user.Hint[45]) {
            DiningAreaScreen.user.Hint[45] = true;
            ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 320, 110, 120, 114, false, 10);
            CookingAreaScreen.ButtonState = 0;
            CookingAreaScreen.isDrag = false;
        }
        if (ornamentState == CAKE_ORN) {

            if (CookingAreaScreen.currentState == 10) {
                if (!hintImage.isVisible())
                    hintImage.setVisible(true);
            } else
                hintImage.setVisible(false);
            // Only a parked machine starts lowering, so repeated calls do not restart the 0.2 s
            // move or re-show the tools.
            if (MachineGroup.getY() == 410) {
                MachineGroup.addAction(moveTo(MachineGroup.getX(), 256, 0.2f,
                        Interpolation.sineOut));
                Plate.setVisible(true);

                Cake.setVisible(true);
                addCream.setVisible(true);
                isCookDone = false;
                BG.setVisible(false);
            }
            // The machine keeps its Y but follows the pointer's X offset by -5, so the drop
            // position is wherever the pointer is at touch time.
            MachineGroup.setPosition(progress.Pointer.getX() - 5,
                    MachineGroup.getY());
            if (MachineGroup.getY() == 256
                    && progress.state == 1) {
                progress.start();
            }
            // A moveTo ends exactly on its target, so y 135 means the falling cream has landed.
            // The first landing shows Cream[0], and the second shows Cream[1] and switches the
            // tool to strawberry; both are shifted 22 left of the falling piece.
            if (Cream[2].getY() == 135) {
                if (!Cream[0].isVisible()) {
                    Cream[0].setVisible(true);
                    Cream[0].setPosition(Cream[2].getX() - 22, Cream[0].getY());
                } else {
                    Cream[1].setPosition(Cream[2].getX() - 22, Cream[1].getY());
                    Cream[1].setVisible(true);
                    addCream.setVisible(false);
                    addStrawberry.setVisible(true);
                }
                initCream();
                // After the third drop, progress stays in state 2 so no more touches are accepted.
                if (ClickCount < 3) {
                    progress.state = 1;
                }
            }

        } else if (ornamentState == ICE_ORN) {

            if (CookingAreaScreen.currentState == 10) {
                if (!hintImage.isVisible())
                    hintImage.setVisible(true);
            } else
                hintImage.setVisible(false);
            if (MachineGroup.getY() == 410) {
                MachineGroup.addAction(moveTo(MachineGroup.getX(), 256, 0.2f,
                        Interpolation.sineOut));
                Bowl.setVisible(true);

                Ice.setVisible(true);
                addSugar[0].setVisible(true);
                addSugar[2].setVisible(false);
                isCookDone = false;
                BG.setVisible(true);
            }
            MachineGroup.setPosition(progress.Pointer.getX() - 5,
                    MachineGroup.getY());
            if (MachineGroup.getY() == 256
                    && progress.state == 1) {
                progress.start();
            }
            // The scoop landing shows IceCream[1] 40 left of the falling piece and switches the
            // tool to the mango stage.
            if (IceCream[0].getY() == 135) {
                if (!IceCream[1].isVisible()) {
                    IceCream[1].setVisible(true);
                    IceCream[1].setPosition(IceCream[0].getX() - 40,
                            IceCream[1].getY());
                    addSugar[0].setVisible(false);
                    addSugar[1].setVisible(true);
                }
                initIceCream();
                if (ClickCount < 3) {

                    progress.state = 1;
                }
            }

            // Mango targets are at most 96, so the first mango reaches this only at the end of its
            // move; this releases progress for the final sugar drop.
            if (Mango[0].getY() <= 96 && progress.state == 2 && ClickCount < 3) {

                progress.state = 1;
            }
        }

        // With three drops made, the Done badge is triggered once, guarded by isAddDone.
        if (isAddDone == false && ClickCount == 3) {
            getDoneImage();
        }
        progress.getDirection();
    }

    /**
     * Done fades in and grows to full size over 0.8 s. Then two delayed actions fade and shrink it
     * over 1.6 s, so the badge lasts 2.4 s in all.
     */
    public void getDoneImage() {
        isAddDone = true;
        ornamentGroup.addActor(Done);
        Done.addAction(alpha(1, 0.8f, Interpolation.sineOut));
        Done.addAction(Actions.scaleTo(1, 1, 0.8f, Interpolation.sineOut));
        Done.addAction(delay(
                0.8f,
                alpha(0, 1.6f, Interpolation.sineIn)));
        Done.addAction(delay(
                0.8f,
                Actions.scaleTo(0, 0, 1.6f, Interpolation.sineIn)));

        // The effect is removed when finished and added again so it is drawn over the other actors
        // before being restarted.
        if (doneEffect.isComplete())
            ornamentGroup.removeActor(doneEffect);
        ornamentGroup.addActor(doneEffect);
        doneEffect.reset();
        doneEffect.setPosition(150, 150);

        hintImage.setVisible(false);


        // The bell is raised only when the screen is in state 10 and the bell is not already
        // rising; the flag below is set either way.
        if (CookingAreaScreen.currentState == 10 && !CookingAreaScreen.isBellUping) {
            Restaurant.game.getCookingAreaScreen().getUpBell();
        }
        CookingAreaScreen.isAtOrnamentBellGetUp = true;
    }

    public void stop() {
        MachineGroup.clearActions();
    }

    public void CookDone() {
        // Takes the largest of the three results with nested ternaries; for Result {2, 5, 3}, 2 >
        // 5 fails and gives 5, and 5 > 3 keeps 5. Before three drops this does nothing.
        if (ClickCount == 3) {
            Restaurant.game.getCookingAreaScreen().orderList
                    .getOrder(CookingAreaScreen.indexOrnament).score.OrnamentScore = ((Result[0] > Result[1] ? Result[0]
                    : Result[1]) > Result[2] ? (Result[0] > Result[1] ? Result[0]
                    : Result[1]) : Result[2]);
            reset();
        }
    }

    public boolean isCookDone() {
        return isCookDone;
    }

    public void Trash() {
        reset();
    }

    /**
     * Clears the round, and then shows the final tool face for the current mode again, because
     * init hid it.
     */
    public void reset() {
        CookingAreaScreen.isAtOrnamentBellGetUp = false;
        ornamentGroup.removeActor(Done);
        init();
        progress.reset();
        if (ornamentState == CAKE_ORN)
            addStrawberry.setVisible(true);
        else if (ornamentState == ICE_ORN)
            addSugar[2].setVisible(true);
        isCookDone = true;

    }

    public void addFragment() {
        // All eleven fragments are aligned on the chosen sugar's X at the y 295 set by init. Each
        // then falls to its own spot, from 26 left to 49 right of the sugar and between y 87 and
        // 132.
        for (int i = 0; i < 11; i++) {
            Fragment[i].setVisible(true);
            Fragment[i].setPosition(Sugar[sugarIndex].getX(),
                    Fragment[i].getY());
        }
        Fragment[1].addAction(moveTo(Sugar[sugarIndex].getX() - 26, 97, 0.3f,
                Interpolation.sineIn));
        Fragment[2].addAction(moveTo(Sugar[sugarIndex].getX() - 1, 87, 0.3f,
                Interpolation.sineIn));
        Fragment[5].addAction(moveTo(Sugar[sugarIndex].getX() + 24, 87, 0.3f,
                Interpolation.sineIn));
        Fragment[6].addAction(moveTo(Sugar[sugarIndex].getX() + 49, 97, 0.3f,
                Interpolation.sineIn));
        Fragment[8].addAction(moveTo(Sugar[sugarIndex].getX() - 14, 132, 0.3f,
                Interpolation.sineIn));
        Fragment[4].addAction(moveTo(Sugar[sugarIndex].getX() - 14, 112, 0.3f,
                Interpolation.sineIn));
        Fragment[9].addAction(moveTo(Sugar[sugarIndex].getX() + 2, 105, 0.3f,
                Interpolation.sineIn));
        Fragment[3].addAction(moveTo(Sugar[sugarIndex].getX() + 24, 108, 0.3f,
                Interpolation.sineIn));
        Fragment[10].addAction(moveTo(Sugar[sugarIndex].getX() + 46, 111,
                0.3f, Interpolation.sineIn));
        Fragment[0].addAction(moveTo(Sugar[sugarIndex].getX() + 46, 121, 0.3f,
                Interpolation.sineIn));
        Fragment[7].addAction(moveTo(Sugar[sugarIndex].getX() + 39, 131, 0.3f,
                Interpolation.sineIn));
    }

}
