/*
 * Runs a two-mode juicer mini-game as a scene2d group. In ICE mode, ice drops into the jar,
 * rattles and turns into rising water. In BLUEBERRIES mode, milk pours in, berries drop and the
 * mix is blended while its tint deepens. Cook reads Gdx delta time, so it is driven once per
 * frame: it plays the drop-in animation, then, while the start knob has set isCooking, advances
 * timed stages and sweeps a pointer along a gauge. The stop knob pauses without clearing timers,
 * and CookDone turns the pointer's position into a score from 1 to 4 for the current order before
 * reset and init restore the start state.
 */
package com.selrevik.restaurant.cook;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

import java.util.Random;

public class Juicing extends Group {

    /**
     * Draw list used by drawChildren in place of the group's own children. An actor added with
     * addActor but not put here is never drawn, and its index here, not in the group, sets draw
     * order, with earlier entries drawn behind.
     */
    private final SnapshotArray<Actor> children = new SnapshotArray<Actor>(true, 4, Actor.class);

    private TextureAtlas JuicingAtlas = Assets.cooking();
    private SimpleImage Foundation = new SimpleImage(JuicingAtlas, "j3");
    private SimpleImage Pointer = new SimpleImage(JuicingAtlas, "j2");
    private SimpleImage Container = new SimpleImage(JuicingAtlas, "j4");
    private SimpleImage partContainer = new SimpleImage(JuicingAtlas, "j5");

    private SimpleImage firstKnob = new SimpleImage(JuicingAtlas, "j7");
    private SimpleImage secondKnob = new SimpleImage(JuicingAtlas, "j8");

    private SimpleImage Lid = new SimpleImage(JuicingAtlas, "j6");
    // Juicing background
    private SimpleImage juicingBG = new SimpleImage(Assets.cooking(), "jbg");
    /**
     * Four blade frames shown one at a time by getKniefAnimation; knief[0] is the resting frame
     * that init restores.
     */
    private SimpleImage[] knief;
    private Random random;
    /**
     * Five large ice pieces for ICE mode. getBigIceDown adds them to the group on first use rather
     * than addActors doing it, and init makes them transparent.
     */
    private SimpleImage[] BigIce;
    /**
     * Five water-level images in the jar; setWaterVisible shows at most one, and getWater advances
     * it once a second.
     */
    private SimpleImage[] Water;
    /**
     * Six crushed-ice pieces that Move jitters from one to five seconds into ICE cooking;
     * addActors randomizes their start spots once.
     */
    private SimpleImage[] SmallIce;
    /**
     * Four drops that each fall to y 120 in getWater; the starting y values set in init are what
     * getWater compares against so the fall is added only once.
     */
    private SimpleImage[] WaterDot;
    /**
     * Milk[0] is stretched by getMilkDown and Milk[1] slides down to y 87; landing at exactly 87
     * starts the milk timer.
     */
    private SimpleImage[] Milk;
    /**
     * Six jar-content frames: 0 to 2 while milk fills, 3 for the settled level, and 4 and 5
     * alternating while blending; setJuiceVisible shows one at a time.
     */
    private SimpleImage[] Juice;
    private SimpleImage[] Blueberries;
    private Color juiceColor;
    /**
     * Template effect loaded from particle/juice.p; only its twenty copies in JuiceParticle are
     * drawn.
     */
    private ParticleEffect juiceParticle;
    private ParticleEffect[] JuiceParticle;
    /**
     * Twenty tinted bits shown after blending stops; the number shown is getResult() times five.
     */
    private SimpleImage[] fragment;
    private SimpleImage hintImage;


    /**
     * Mode values passed to Cook and compared by isGetDown; for any other value Cook does nothing
     * and isGetDown returns true.
     */
    public static final int BLUEBERRIES = 1;
    public static final int ICE = 2;


    private int juicingState;


    /**
     * Set on the first start-knob press and cleared only by init, so it stays true through pauses.
     */
    private boolean isStartedCook;
    /**
     * True from a start-knob press to a stop-knob press; Cook advances the cooking stages only
     * while it is set.
     */
    public boolean isCooking;
    /**
     * Cleared by init and by the start knob, then set by reset after init, so IsCookDone reports a
     * finished or discarded batch until the next start.
     */
    private boolean isCookDone;
    /**
     * One-time setup guard for getMilkDown and getBigIceDown; init clears it so the drop-in
     * replays for the next batch.
     */
    private boolean isGroupHaveAddActor;
    /**
     * Timers in seconds accumulated from Gdx delta time: kniefTime wraps at 0.08 and juicingTime
     * at two frequent steps, while cookTime, milkTime and iceTime only grow until init clears
     * them.
     */
    private float kniefTime;
    private float juicingTime;
    private float cookTime;
    private float milkTime;
    private float iceTime;
    /**
     * Step length in seconds for the milk and blending frame flips; 0.1 gives a 0.2 s blend cycle
     * and a 1.1 s milk pour.
     */
    private float frequent;
    /**
     * Flipped on every ICE cooking frame so Move alternates a tall and a short random height,
     * which makes the ice appear to rattle.
     */
    boolean tem;
    /**
     * Pointer x on the gauge, from 103 up to about 305 in steps of 0.3; getResult scores it and
     * PointerY is derived from it.
     */
    private float PointerX;
    private double PointerY;
    /**
     * Turns on the JuiceParticle bursts in drawChildren; set only while blueberries blend past two
     * seconds of cookTime.
     */
    private boolean isPlayParticle;
    private boolean isAddActions;
    /**
     * While set, getPointerAnimation moves the pointer right. It is cleared once x reaches 305 and
     * only init sets it again, so the pointer makes one sweep per batch.
     */
    private boolean isPointerToLeft;
    /**
     * Current juice tint channels on a 0 to 256 scale; changeJuiceColor lowers them toward 225,
     * 169 and 253, and init restores 249, 223 and 255.
     */
    int r, g, b;
    /**
     * Ensures the berries' sink-and-fade actions are added only on the first blending frame.
     */
    private boolean blueberriesMoveAction;
    /**
     * Last score from getResult, 1 to 4, or 0 after init.
     */
    private int juicingResult;

    /**
     * Builds every image once and reuses them across batches. init must run before addActors,
     * because addActors places the Pointer using PointerX and PointerY, which init sets.
     */
    public Juicing() {
        tem = true;
        r = 249;
        g = 223;
        b = 255;
        juicingBG.setSize(juicingBG.getWidth() * 1.5f,
                juicingBG.getHeight() * 1.5f);
        // The background goes at index 0 in both the group and the draw list, so it is drawn
        // behind everything.
        addActorAt(0, juicingBG);
        children.add(juicingBG);

        knief = new SimpleImage[4];
        for (int i = 0; i < 4; i++) {

            knief[i] = new SimpleImage(JuicingAtlas, "k" + StringUtils.toString(i + 1));
        }

        random = new Random();

        BigIce = new SimpleImage[5];
        Water = new SimpleImage[5];
        SmallIce = new SimpleImage[6];
        WaterDot = new SimpleImage[4];
        // One loop fills arrays of three sizes: indexes below 5 fill BigIce and Water, indexes
        // below 4 fill WaterDot (alternating lice1 and lice2), and all six fill SmallIce.
        for (int i = 0; i < 6; i++) {
            if (i < 5) {
                BigIce[i] = new SimpleImage(JuicingAtlas, "ice1");
                Water[i] = new SimpleImage(JuicingAtlas, "wat" + StringUtils.toString(i + 1));
            }
            if (i < 4)
                WaterDot[i] = new SimpleImage(JuicingAtlas, "lice" + StringUtils.toString((i % 2) + 1));
            SmallIce[i] = new SimpleImage(JuicingAtlas, "ice2");
        }

        Milk = new SimpleImage[2];
        Juice = new SimpleImage[6];
        Blueberries = new SimpleImage[6];
        for (int i = 0; i < 6; i++) {

            Juice[i] = new SimpleImage(JuicingAtlas, "a" + StringUtils.toString(i + 1));
            Juice[i].setVisible(false);
            Blueberries[i] = new SimpleImage(JuicingAtlas, "j1");
            if (i < 2)
                Milk[i] = new SimpleImage(JuicingAtlas, "mil" + StringUtils.toString(i + 1));
        }
        Milk[0].setOriginY(2);
        juiceColor = new Color();

        juiceParticle = new ParticleEffect();
        juiceParticle.load(Gdx.files.internal("particle/juice.p"),
                Gdx.files.internal("particle/"));
        // Twenty independent copies of the template let several bursts play at once at random
        // spots in x 190 to 239 and y 120 to 169; init scatters them again for each batch.
        JuiceParticle = new ParticleEffect[20];
        fragment = new SimpleImage[20];
        for (int i = 0; i < 20; i++) {
            JuiceParticle[i] = new ParticleEffect(juiceParticle);
            JuiceParticle[i].setPosition(random.nextInt(50) + 190, (random.nextInt(50) + 120));
            JuiceParticle[i].reset();

            fragment[i] = new SimpleImage(JuicingAtlas, "l");
            fragment[i].setPosition(random.nextInt(50) + 190, (random.nextInt(50) + 120));
            fragment[i].setColor(201f / 256, 114f / 256, 247f / 256, 1);

        }

        // hintImage is added before the machine parts, so it is drawn beneath them; Cook shows it
        // only while CookingAreaScreen.currentState is 11.
        hintImage = new SimpleImage(Assets.cooking(), "hint9");
        hintImage.setPosition(450, 100);
        addActor(hintImage);
        children.add(hintImage);

        init();
        setListener();
        addActors();

    }

    /**
     * Returns the machine to its pre-batch state without re-adding actors: hides the pointer,
     * juice, water, milk, berries and fragments, zeroes the timers and the score, and puts movable
     * pieces back at their start spots. The reset positions matter because getWater and
     * getMilkDown test exact y values to detect a fresh run. Lid alpha is not touched here; Cook
     * restores it.
     */
    public void init() {

        knief[0].setVisible(true);
        knief[1].setVisible(false);
        knief[2].setVisible(false);
        knief[3].setVisible(false);

        firstKnob.setVisible(true);
        secondKnob.setVisible(false);


        Pointer.setVisible(false);

        hintImage.setVisible(false);

        isPointerToLeft = true;
        isCooking = false;
        isCookDone = false;
        isGroupHaveAddActor = false;

        kniefTime = 0;
        juicingResult=0;
        juicingTime = 0;
        cookTime = 0;
        isPlayParticle = false;
        milkTime = 0;
        frequent = 0.1f;
        isAddActions = false;
        iceTime = 0;
        r = 249;
        g = 223;
        b = 255;
        blueberriesMoveAction = false;
        isStartedCook = false;

        PointerX = 103;
        PointerY = 280;
        for (int i = 0; i < 6; i++) {

            Juice[i].setVisible(false);
            Juice[i].setColor(255, 255, 255, 1);
            if(i<5) {
                // An alpha action with no duration makes each big ice piece fully transparent on
                // the next act; getBigIceDown fades them back in.
                BigIce[i].addAction(Actions.alpha(0));
                Water[i].setVisible(false);
            }

            // Berries are scattered at x 144 to 251 and y 200 to 279; getBlueberries drops them
            // from here, reading x when it builds its actions.
            Blueberries[i].setPosition(random.nextInt(108) + 144, random.nextInt(80) + 200);
            Blueberries[i].setVisible(false);
            Blueberries[i].addAction(Actions.alpha(1));
        }

        for (int i = 0; i < 6; i++) {
            SmallIce[i].setVisible(false);
        }

        Milk[0].setVisible(false);
        Milk[1].setVisible(false);
        Milk[0].setScale(1);
        // Putting Milk[1] back at 465 keeps getMilkDown's landing check at y 87 false until the
        // next pour finishes.
        Milk[1].setPosition(200, 465);


        for (int i = 0; i < 20; i++) {
            JuiceParticle[i].setPosition(random.nextInt(50) + 190, random.nextInt(50) + 120);
            fragment[i].setPosition(random.nextInt(50) + 190, random.nextInt(50) + 120);
            fragment[i].setRotation(random.nextInt(360));
            fragment[i].setVisible(false);
        }

        // Fixed drop-start heights; every piece except BigIce[3] starts above 188, so isGetDown
        // stays false for ICE until the getDown bounces settle.
        BigIce[0].setPosition(208, 280);
        BigIce[1].setPosition(180, 250);
        BigIce[2].setPosition(200, 200);
        BigIce[3].setPosition(160, 180);
        BigIce[4].setPosition(195,220);

        // These starting y values are the exact values getWater compares against before it adds
        // each drop's fall.
        WaterDot[0].setPosition(160,220);
        WaterDot[1].setPosition(200,200);
        WaterDot[2].setPosition(230,210);
        WaterDot[3].setPosition(195,230);

        for (int i = 0; i < 4; i++) {
            WaterDot[i].setVisible(false);
        }


    }

    /**
     * Registers touch handlers on the two knobs, which sit at the same spot with only one visible
     * at a time: firstKnob starts or resumes cooking and secondKnob stops it.
     */
    public void setListener() {
        firstKnob.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {

                // A nonzero screen juicingState means a drink was chosen. Hint[46] is set only by
                // Cook once the ice or milk has settled, so returning false here blocks starting
                // during the drop-in.
                if (CookingAreaScreen.juicingState != 0) {
                    if (!DiningAreaScreen.user.Hint[46]) {
                        return false;
                    }
                    firstKnob.setVisible(false);
                    secondKnob.setVisible(true);
                    isCooking = true;
                    isCookDone = false;
                    if(!isStartedCook){
                        isStartedCook = true;
                    }
                    // The first start also removes the ChooseFoods hint that Cook attached, sets
                    // ButtonState to -1 and enables isDrag.
                    if (ChooseFoods.hint.getParent() != null) {
                        ChooseFoods.hint.remove();
                        children.removeValue(ChooseFoods.hint, false);
                        CookingAreaScreen.ButtonState = -1;
                        CookingAreaScreen.isDrag = true;
                    }
                    // Restarts the knob pulse when resuming after the pointer has already passed x
                    // 185, because the stop handler cleared the actions; the scale check avoids
                    // stacking a second forever action.
                    if(PointerX>185 && secondKnob.getScaleX()==1) {

                        secondKnob.addAction(Actions.forever(Actions.sequence(
                                Actions.scaleTo(1.2f, 1.2f, 0.3f, Interpolation.sineOut),
                                Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.sineIn)
                        )));
                    }

                    // In state 11 the screen bell is lowered while the machine runs and raised
                    // again by the stop handler; isAtJuicingBellGetUp tracks which of the two
                    // happened last.
                    if(CookingAreaScreen.currentState==11&&CookingAreaScreen.isBellUping){
                        Restaurant.game.getCookingAreaScreen().getDownBell();
                    }
                    CookingAreaScreen.isAtJuicingBellGetUp = false;

                    // The sound is played only on Android, through the activity.
                    if (Gdx.app.getType() == Application.ApplicationType.Android)
                        Doodle.activity.playSound(Audios.getSound(Audios.Juicing));
                } else {
                    LogUtils.log(Oven.class, "pick a food to cook");
                }
                return true;
            }
        });

        secondKnob.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Stopping keeps every timer and PointerX, so a later start resumes the same
                // batch, and the pointer position at this moment is what CookDone scores.
                firstKnob.setVisible(true);
                secondKnob.setVisible(false);
                isCooking = false;

                // Clearing actions ends the forever pulse, and setScale(1) restores the size so
                // the scale checks can add the pulse again.
                secondKnob.clearActions();


                secondKnob.setScale(1);

                if(CookingAreaScreen.currentState==11&&!CookingAreaScreen.isBellUping)
                    Restaurant.game.getCookingAreaScreen().getUpBell();
                CookingAreaScreen.isAtJuicingBellGetUp = true;
                Audios.stopSound(Audios.Juicing);

                if (ChooseFoods.hint.getParent() != null) {
                    ChooseFoods.hint.remove();
                }
                return true;
            }

        });
    }

    /**
     * Adds the machine parts to the group once, from the constructor, mirroring each add in the
     * private draw list. The jar contents are inserted directly before partContainer, so each one
     * lands after those inserted earlier and before partContainer, Container, the knobs, Lid and
     * Pointer. From back to front the result is milk, juice, fragments, berries, water drops, then
     * water levels.
     */
    public void addActors() {
        Foundation.setPosition(113, -10);
        Container.setPosition(85, 77);
        partContainer.setPosition(113, 258);
        Lid.setPosition(113, 258);
        firstKnob.setPosition(187, 7);
        secondKnob.setPosition(187, 7);
        // A centred origin makes the pulse added in setListener and getPointerAnimation scale the
        // knob in place.
        secondKnob.setOrigin(secondKnob.getWidth() / 2, secondKnob.getHeight() / 2);
        secondKnob.clearActions();
        knief[0].setPosition(161, 88);
        knief[1].setPosition(163, 88);
        knief[2].setPosition(161, 93);
        knief[3].setPosition(169, 91);
        Pointer.setPosition(PointerX, (float)PointerY);

        addActor(Foundation);
        children.add(Foundation);

        for (int i = 0; i < 4; i++) {
            addActor(knief[i]);
            children.add(knief[i]);
        }
        addActor(partContainer);
        children.add(partContainer);
        addActor(Container);
        children.add(Container);
        addActor(firstKnob);
        children.add(firstKnob);
        addActor(secondKnob);
        children.add(secondKnob);
        addActor(Lid);
        children.add(Lid);
        addActor(Pointer);
        children.add(Pointer);

        Milk[0].setPosition(200, 478);
        Milk[1].setPosition(200, 465);

        for (int i = 0; i < 6; i++) {
            // SmallIce start spots, x 160 to 207 and y 88 to 117, are chosen only here; init does
            // not repeat this, and Move later overwrites them.
            SmallIce[i].setPosition(random.nextInt(48) + 160, random.nextInt(30) + 88);

        }
        addActorBefore(partContainer, Milk[0]);
        children.insert(children.indexOf(partContainer, false), Milk[0]);
        addActorBefore(partContainer, Milk[1]);
        children.insert(children.indexOf(partContainer, false), Milk[1]);


        Juice[0].setPosition(140, 77);
        Juice[1].setPosition(137, 77);
        Juice[2].setPosition(136, 77);
        Juice[3].setPosition(124, 77);
        Juice[4].setPosition(120, 77);
        Juice[5].setPosition(120, 77);

        Water[0].setPosition(156, 80);
        Water[1].setPosition(153, 80);
        Water[2].setPosition(147, 80);
        Water[3].setPosition(142, 80);
        Water[4].setPosition(138, 80);

        for (int i = 0; i < 6; i++) {
            addActorBefore(partContainer, Juice[i]);
            children.insert(children.indexOf(partContainer, false), Juice[i]);

        }
        for (int i = 0; i < 20; i++) {
            addActorBefore(partContainer, fragment[i]);
            children.insert(children.indexOf(partContainer, false), fragment[i]);

        }
        for (int i = 0; i < 6; i++) {
            addActorBefore(partContainer, Blueberries[i]);
            children.insert(children.indexOf(partContainer, false), Blueberries[i]);

        }
        for(int i=0;i<4;i++){
            addActorBefore(partContainer, WaterDot[i]);
            children.insert(children.indexOf(partContainer, false), WaterDot[i]);
        }

        for(int i=0;i<5;i++){
            addActorBefore(partContainer, Water[i]);
            children.insert(children.indexOf(partContainer, false), Water[i]);
        }

    }

    /**
     * Advances one frame for the given mode. Each call first runs that mode's drop-in,
     * getBigIceDown or getMilkDown. Once isGetDown reports that the contents have settled, the
     * first time through it sets Hint[46] to unlock the start knob and shows the hint. Only then
     * does isCooking make the crushing or blending stages progress.
     */
    public void Cook(int juicingState) {
        this.juicingState = juicingState;
        if (juicingState == ICE) {

            if (CookingAreaScreen.currentState == 11) {
                if (!hintImage.isVisible())
                    hintImage.setVisible(true);
            } else
                hintImage.setVisible(false);

            getBigIceDown();
            if (isGetDown()) {
                if (!DiningAreaScreen.user.Hint[46]) {
                    DiningAreaScreen.user.Hint[46] = true;
                    ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 398, 80, 58, 45, false, 11);
                }
                if (isCooking) {
                    if (isGetDown()) {

                        iceTime += Gdx.graphics.getDeltaTime();

                        // Stage by iceTime: under 1 s the big pieces rattle; from 1 to 5 s they
                        // are hidden and the small pieces rattle instead; past 5 s Move stops and
                        // getWater hides the small pieces.
                        if (iceTime < 1) {
                            for(int i=0;i<5;i++)
                                Move(BigIce[i],1);
                            tem = tem ? false : true;
                        } else if (iceTime >= 1&& iceTime < 5&&isCooking) {
                            for (int i=0;i<6;i++) {
                                if(i<5)
                                    BigIce[i].addAction(Actions.alpha(0));
                                Move(SmallIce[i],2);
                            }
                            tem = tem ? false : true;
                        }
                        // The pointer starts sweeping three seconds into ICE cooking; in
                        // BLUEBERRIES mode the same happens once cookTime passes two seconds.
                        if(iceTime>3) {
                            getPointerAnimation();
                        }
                        getWater();
                        getKniefAnimation();
                    }
                }


            }


        } else if (juicingState == BLUEBERRIES) {
            if (CookingAreaScreen.currentState == 11) {
                if (!hintImage.isVisible())
                    hintImage.setVisible(true);
            } else
                hintImage.setVisible(false);

            getMilkDown();
            if(isGetDown()) {
                if (!DiningAreaScreen.user.Hint[46]) {
                    DiningAreaScreen.user.Hint[46] = true;
                    ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 398, 80, 58, 45, false, 11);
                }
                // When the lid fade-out started by getMilkDown has reached alpha 0, the lid is
                // faded back in to close the jar.
                if (Lid.getColor().a == 0) {
                    Lid.addAction(Actions.alpha(1, (float) 0.5, Interpolation.sineOut));
                }
                if (isCooking) {
                    juicingTime += Gdx.graphics.getDeltaTime();
                    // Fragments are hidden and scattered again on every blending frame, so the
                    // pile drawn after stopping always starts from fresh random spots.
                    for (int i = 0; i < 20; i++) {
                        fragment[i].setVisible(false);
                        fragment[i].setPosition(random.nextInt(50) + 190, (random.nextInt(50) + 120));
                    }
                    // With frequent at 0.1, frames 4 and 5 alternate every 0.1 s; the first call
                    // at or past 0.2 s resets the timer to 0 and leaves the previous frame
                    // showing.
                    if (juicingTime < (frequent)) {
                        setJuiceVisible(4);
                    } else if (juicingTime >= (frequent) &&
                            juicingTime < (frequent * 2)) {

                        setJuiceVisible(5);
                    } else if (juicingTime >= (frequent * 2)) {

                        juicingTime = 0;
                    }
                    changeJuiceColor();

                    // changeJuiceColor has just advanced cookTime, so this check sees the updated
                    // value; past 2 s the particles start and the pointer sweeps.
                    if(cookTime>2){
                        isPlayParticle=true;
                        getPointerAnimation();
                    }
                    // Added once: each berry sinks to y 120 over 2 s while fading out over 1 s.
                    if(!blueberriesMoveAction) {
                        for (int i = 0; i < 6; i++) {
                            Blueberries[i].addAction(Actions.moveTo(Blueberries[i].getX(), 120, 2));
                            Blueberries[i].addAction(Actions.alpha(0,1));
                        }
                        blueberriesMoveAction=true;
                    }

                } else {
                    // While stopped, the jar shows the settled frame 3 and no particles.
                    isPlayParticle = false;
                    setJuiceVisible(3);// Juice[3]

                    // changeJuiceColor hides the berries between 2 and 3 s of cookTime. From then
                    // on, stopping shows getResult() times 5 fragments, for example 5 when
                    // PointerX is 200 and 20 at 103. Each fragment slides down 0.5 per frame until
                    // its y is no longer above 90.
                    if (!Blueberries[0].isVisible()) {
                        for (int i = 0; i < getResult()*5; i++) {
                            fragment[i].setVisible(true);
                            if(fragment[i].getY()>90)
                                fragment[i].setPosition(fragment[i].getX(),fragment[i].getY()-(float)0.5);
                        }
                    }
                }
            }
        }

    }
    /**
     * Shows one water level per second of iceTime from 1 to 6 s, levels 0 to 4, and from 1 to 5 s
     * also releases one drop per second. Each drop's 3 s fall to y 120 is added only while the
     * drop is still at its init y, so the fall starts once even though this runs every frame.
     */
    public void getWater(){
        if(iceTime>1&&iceTime<=2){
            setWaterVisible(0);
            WaterDot[0].setVisible(true);
            if(WaterDot[0].getY()==220)
                WaterDot[0].addAction(Actions.moveTo(WaterDot[0].getX(),120,3));
        }
        else if(iceTime>2&&iceTime<=3){
            setWaterVisible(1);
            WaterDot[1].setVisible(true);
            if(WaterDot[1].getY()==200)
                WaterDot[1].addAction(Actions.moveTo(WaterDot[1].getX(),120,3));

        }
        else if(iceTime>3&&iceTime<=4){
            setWaterVisible(2);
            WaterDot[2].setVisible(true);
            if(WaterDot[2].getY()==210)
                WaterDot[2].addAction(Actions.moveTo(WaterDot[2].getX(),120,3));

        }
        else if(iceTime>4&&iceTime<=5){
            setWaterVisible(3);
            WaterDot[3].setVisible(true);
            if(WaterDot[3].getY()==230)
                WaterDot[3].addAction(Actions.moveTo(WaterDot[3].getX(),120,3));

        }
        else if(iceTime>5&&iceTime<=6){
            // Final level; the crushed ice is hidden here, and since Move no longer runs past 5 s,
            // nothing shows it again this batch.
            setWaterVisible(4);
            for(int i=0;i<6;i++){
                SmallIce[i].setVisible(false);
            }
        }
    }
    /**
     * Shows only Water[num]; a num outside 0 to 4 hides all five.
     */
    public void setWaterVisible(int num){
        for(int i=0;i<5;i++){
            if(i==num)
                Water[i].setVisible(true);
            else
                Water[i].setVisible(false);

        }
    }

    /**
     * Adds the frame time to cookTime and tints all six juice frames by blending time. From 1 to 2
     * s the current r, g, b apply. From 2 to 3 s the channels step down once per call, r by 4, g
     * by 9 and b by 1, until they reach 225, 169 and 253. After that each second up to 7 s applies
     * its own fixed tint, and past 7 s the colour stays. Example from 249, 223, 255: six steps
     * give r 225 and g 169, and two steps give b 253.
     */
    public void changeJuiceColor() {
        cookTime += Gdx.graphics.getDeltaTime();
        if (cookTime > 1 && cookTime <= 2) {
            juiceColor.set((float) r / 256, (float) g / 256, (float) b / 256, 1);
            for (int i = 0; i < 6; i++) {
                Juice[i].setColor(juiceColor);
            }
        } else if (cookTime > 2 && cookTime <= 3) {
            if (r > 225) {
                r -=4;    ////225
            }
            if(g > 169){
                g -= 9;     ////169
            }
            if(b > 253){
                b -= 1;     ////253
            }
            juiceColor.set((float) r / 256, (float) g / 256, (float) b / 256, 1);
            for (int i = 0; i < 6; i++) {
                Juice[i].setColor(juiceColor);
                // Hiding the berries here is also what lets Cook show the fragment pile once
                // blending stops.
                Blueberries[i].setVisible(false);
            }
        } else if (cookTime > 3 && cookTime <= 4) {
            juiceColor.set(221f / 256, 160f / 256, 252f / 256, 1);
            for (int i = 0; i < 6; i++) {
                Juice[i].setColor(juiceColor);
            }
        } else if (cookTime > 4 && cookTime <= 5) {
            juiceColor.set(217f / 256, 151f / 256, 251f / 256, 1);
            for (int i = 0; i < 6; i++) {
                Juice[i].setColor(juiceColor);
            }
        } else if (cookTime > 5 && cookTime <= 6) {
            juiceColor.set(213f / 256, 142f / 256, 250f / 256, 1);
            for (int i = 0; i < 6; i++) {
                Juice[i].setColor(juiceColor);
            }
        } else if (cookTime > 6 && cookTime <= 7) {
            juiceColor.set(209f / 256, 132f / 256, 249f / 256, 1);
            for (int i = 0; i < 6; i++) {
                Juice[i].setColor(juiceColor);
            }
        }
    }


    /**
     * The first call per batch fades the lid out, shows both milk images and starts the 0.5 s
     * pour. Later calls wait for Milk[1] to land at y 87, then flip the juice frames every
     * frequent seconds in the order 0,1,0,1,0,1,2,1,2,1,2 over 1.1 s. In the window from 1.1 to
     * 1.2 s the milk is hidden, frame 3 is shown and the berries drop; past 1.2 s no window
     * matches, so frame 3 stays.
     */
    public void getMilkDown() {

        if (!isGroupHaveAddActor) {
            Lid.addAction(Actions.alpha(0, (float) 0.5, Interpolation.sineOut));
            Milk[0].setVisible(true);
            Milk[1].setVisible(true);
            // Milk[0] is stretched 190 times vertically around the origin y of 2 set in the
            // constructor to draw the pour.
            Milk[0].addAction(Actions.scaleTo(1, 190, (float) 0.5, Interpolation.sineOut));
            Milk[1].addAction(Actions.moveTo(200, 87, (float) 0.5, Interpolation.sineOut));
            isGroupHaveAddActor = true;
        }
        if (Milk[1].getY() == 87) {
            milkTime += Gdx.graphics.getDeltaTime();

            if (milkTime < frequent) {
                setJuiceVisible(0);
            }
            if (milkTime >= frequent &&
                    milkTime < (frequent * 2)) {
                setJuiceVisible(1);
            }
            if (milkTime >= (frequent * 2) &&
                    milkTime < (frequent * 3)) {
                setJuiceVisible(0);
            }
            if (milkTime >= (frequent * 3) &&
                    milkTime < (frequent * 4)) {
                setJuiceVisible(1);
            }
            if (milkTime >= (frequent * 4) &&
                    milkTime < (frequent * 5)) {
                setJuiceVisible(0);
            }
            if (milkTime >= (frequent * 5) &&
                    milkTime < (frequent * 6)) {
                setJuiceVisible(1);
            }
            if (milkTime >= (frequent * 6) &&
                    milkTime < (frequent * 7)) {
                setJuiceVisible(2);
            }
            if (milkTime >= (frequent * 7) &&
                    milkTime < (frequent * 8)) {
                setJuiceVisible(1);
            }
            if (milkTime >= (frequent * 8) &&
                    milkTime < (frequent * 9)) {
                setJuiceVisible(2);
            }
            if (milkTime >= (frequent * 9) &&
                    milkTime < (frequent * 10)) {
                setJuiceVisible(1);
            }
            if (milkTime >= (frequent * 10) &&
                    milkTime < (frequent * 11)) {
                setJuiceVisible(2);
            }
            if (milkTime >= (frequent * 11) &&
                    milkTime < (frequent * 12)) {

                Milk[0].setVisible(false);
                Milk[1].setVisible(false);
                setJuiceVisible(3);// Juice[3]

                getBlueberries();
            }

        }

    }

    /**
     * Once per batch, shows the six berries and drops each from its scattered spot to y 185 in 0.2
     * s, then to a random height from 146 to 185 in 0.3 s. x is read when the actions are built,
     * so each berry falls straight down.
     */
    public void getBlueberries() {
        if (!isAddActions) {
            for (int i = 0; i < 6; i++) {
                Blueberries[i].setVisible(true);
                Blueberries[i].addAction(Actions.sequence(
                        Actions.moveTo(Blueberries[i].getX(), 185, (float) 0.2, Interpolation.sineIn),
                        Actions.moveTo(Blueberries[i].getX(), 185 - random.nextInt(40), (float) 0.3, Interpolation.sineOut)));
            }
            isAddActions = true;
        }
    }


    /**
     * Shows only Juice[num]; a value outside 0 to 5 hides all six.
     */
    public void setJuiceVisible(int num) {
        for (int i = 0; i < 6; i++) {
            if (i == num)
                Juice[i].setVisible(true);
            else
                Juice[i].setVisible(false);
        }
    }

    /**
     * For ICE, returns true only when no big piece is above y 188. That holds once getDown settles
     * the pieces between 88 and 117, but it can flip back while a piece bounces up. For
     * BLUEBERRIES, returns true once milkTime passes 1.5 s, 0.3 s after the berries drop. Any
     * other mode counts as settled.
     */
    public boolean isGetDown() {
        if (juicingState == ICE) {
            for (int i = 0; i < 5; i++)
                if (BigIce[i].getY() > 188) {
                    return false;
                }
            return true;
        } else if (juicingState == BLUEBERRIES) {
            if (milkTime > 1.5)
                return true;
            else
                return false;
        }
        return true;
    }

    /**
     * Steps through the four blade frames every 0.02 s and wraps at 0.08 s. At about 0.0167 s per
     * frame the timer reads 0.017, 0.033, 0.050, 0.067, then 0.083, which resets it to 0 without
     * changing the frame, so frame 3 shows for two calls.
     */
    public void getKniefAnimation() {
        kniefTime += Gdx.graphics.getDeltaTime();
        if (kniefTime < (0.02)) {
            setKniefVisible(0);
        }
        if (kniefTime >= (0.02) &&
                kniefTime < (0.04)) {
            setKniefVisible(1);
        }
        if (kniefTime >= (0.04) &&
                kniefTime < (0.06)) {

            setKniefVisible(2);
        }
        if (kniefTime >= (0.06) &&
                kniefTime < (0.08)) {

            setKniefVisible(3);
        }
        if (kniefTime >= (0.08)) {

            kniefTime = 0;
        }
    }
    public void setKniefVisible(int num) {
        for (int i = 0; i < 4; i++) {
            if (i == num)
                knief[i].setVisible(true);
            else
                knief[i].setVisible(false);
        }
    }
    /**
     * Called on each cooking frame once the stage delay has passed. It places the pointer at the
     * stored position before updating it, so the pointer is drawn one step behind the values
     * computed below.
     */
    public void getPointerAnimation() {
        Pointer.setVisible(true);
        Pointer.setPosition(PointerX, (float)PointerY);
        // Moves 0.3 per call while the flag is set and x is under 305, so a sweep from 103 takes
        // about 674 calls. On the arc, x 103 gives y 280, and the midpoint 205.5 gives a root of
        // 102.5 and a y of about 262.9.
        if(PointerX<305&&isPointerToLeft){
            PointerX += 0.3f;
            // pointer follows an elliptical arc across the gauge
            PointerY =  280.0 - 17.0 * Math.sqrt((PointerX - 103f) * (308f - PointerX)) / 102.0;
        }
        if (PointerX >= 305) {
            isPointerToLeft = false;
        }
        // The pulse begins as x crosses from 185 to 186, just before the band that getResult
        // scores 1 (above 186 up to 224). Once the first pulse has started scaling the knob, the
        // scale check stops later calls in that span from stacking another forever action.
        if (PointerX < 186 && PointerX > 185
                &&secondKnob.getScaleX()==1) {
            secondKnob.addAction(Actions.forever(Actions.sequence(
                    Actions.scaleTo(1.2f, 1.2f, 0.3f, Interpolation.sineOut),
                    Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.sineIn)
            )));
        }

    }

    /**
     * On the first call per batch, fades the lid out and inserts the ice into both lists just
     * before Water[0], so it draws over the water drops and under the water levels. Each piece is
     * first removed from the private list so repeated batches do not leave duplicates there.
     */
    public void getBigIceDown() {
        if (!isGroupHaveAddActor) {
            Lid.addAction(Actions.alpha(0, (float) 0.5, Interpolation.sineOut));

            for(int i=0;i<6;i++){
                if(i<5)
                    children.removeValue(BigIce[i], false);
                children.removeValue(SmallIce[i], false);
            }

            addActorBefore(Water[0],BigIce[0]);
            children.insert(children.indexOf(Water[0], false), BigIce[0]);

            // Each piece also fades in over 0.5 s. Depth rule: a piece placed higher than the
            // previous one goes just before it and is drawn behind it; otherwise it goes just
            // before Water[0]. With the init heights, BigIce[4] at 220 is higher than BigIce[3] at
            // 180, so it goes behind it.
            for(int i=0;i<5;i++) {
                BigIce[i].addAction(Actions.alpha(1, (float) 0.5, Interpolation.sineOut));
                if (i>0) {
                    if (BigIce[i].getY()>BigIce[i-1].getY()) {
                        addActorBefore(BigIce[(i-1)], BigIce[i]);
                        children.insert(children.indexOf(BigIce[i-1], false), BigIce[i]);
                    }
                    else{
                        addActorBefore(Water[0], BigIce[i]);
                        children.insert(children.indexOf(Water[0], false), BigIce[i]);
                    }
                }
            }

            addActorBefore(Water[0], SmallIce[0]);
            children.insert(children.indexOf(Water[0], false), SmallIce[0]);
            // The same depth rule for the crushed ice, using whatever positions the pieces have at
            // this point.
            for(int i=0;i<6;i++){
                if(i>0){
                    if (SmallIce[i].getY()>SmallIce[i-1].getY()) {
                        addActorBefore(SmallIce[(i-1)], SmallIce[i]);
                        children.insert(children.indexOf(SmallIce[i-1], false), SmallIce[i]);
                    }
                    else{
                        addActorBefore(Water[0], SmallIce[i]);
                        children.insert(children.indexOf(Water[0], false), SmallIce[i]);
                    }
                }
            }
            isGroupHaveAddActor = true;
        }

        // Once the lid fade has reached alpha 0, the lid is faded back in and each big piece gets
        // its drop; after that alpha is above 0, so the drops are added only once.
        if(Lid.getColor().a==0) {
            Lid.addAction(Actions.alpha(1, (float) 0.5, Interpolation.sineOut));
            for(int i=0;i<5;i++){
                getDown(BigIce[i]);
            }
        }

    }

    /**
     * Chains three moves on one piece: down to a random y from 88 to 117 in 0.3 s, up by 0 to 99
     * in 0.2 s, then back to the same low y in 0.15 s. The later moves reuse the first move's
     * target, so the piece ends where it first landed; for example, a landing at 100 with a rise
     * of 60 goes 100, 160, 100.
     */
    public void getDown(SimpleImage image) {
        MoveToAction down = Actions.moveTo(image.getX(), (random.nextInt(30) + 88), (float) 0.3, Interpolation.sineIn);
        MoveToAction up = Actions.moveTo(down.getX(), (down.getY() + random.nextInt(100) ), (float) 0.2, Interpolation.sineOut);
        MoveToAction down2 = Actions.moveTo(down.getX(), (down.getY()), (float) 0.15, Interpolation.sineIn);
        image.addAction(Actions.sequence(down, up,down2));
    }

    /**
     * Teleports a piece to a random x from 160 to 207. State 1 picks y from 88 to 187 when tem is
     * set and 88 to 97 otherwise; any other state picks 88 to 137 or 88 to 97. Called every frame
     * with tem flipping, it alternates tall and short jumps.
     */
    public void Move(SimpleImage image,int state){

        image.setVisible(true);
        if(state==1) {
            if (tem) {
                image.setPosition(random.nextInt(48) + 160, random.nextInt(100) + 88);
            } else {
                image.setPosition(random.nextInt(48) + 160, random.nextInt(10)+ 88);
            }
        }
        else{
            if (tem) {
                image.setPosition(random.nextInt(48) + 160, random.nextInt(50)+ 88);
            } else {
                image.setPosition(random.nextInt(48) + 160, random.nextInt(10)+ 88);
            }
        }
    }


    /**
     * Draws the visible actors in the private list's order, then, while isPlayParticle is set,
     * draws each of the twenty bursts. Each burst advances by the frame time and restarts when
     * finished, so the bursts loop. Particles are drawn after all actors, so they appear on top.
     */
    @Override
    protected void drawChildren(SpriteBatch batch,
                                float parentAlpha) {
        Actor[] actors = children.begin();
        for (int i = 0, n = children.size; i < n; i++) {
            Actor child = actors[i];
            if (child.isVisible()) {
                child.draw(batch, parentAlpha);
            }

        }
        if(isPlayParticle) {
            for (int i = 0; i < 20; i++) {
                JuiceParticle[i].draw(batch, Gdx.graphics.getDeltaTime());
                if (JuiceParticle[i].isComplete()) {
                    JuiceParticle[i].reset();
                }
            }
        }
    }

    /**
     * Discards the batch: the same reset as CookDone, but no score is written.
     */
    public void Trash() {

        reset();
    }

    /**
     * Scores only when the machine is stopped (firstKnob showing) and the pointer has appeared,
     * which means the sweep has begun; otherwise it only logs and keeps the batch.
     */
    public void CookDone() {
        if (firstKnob.isVisible()&&Pointer.isVisible()) {
            bindingResultToOrder();
            reset();
        } else {
            LogUtils.log(this,"turn off the machine or not cook down");
        }
    }
    public boolean isStartedCook(){
        return isStartedCook;
    }

    /**
     * Refreshes juicingResult from the pointer, then stores it as the JuicingScore of the order at
     * CookingAreaScreen.indexJuicing.
     */
    public void bindingResultToOrder() {
        getResult();
        Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexJuicing).score.JuicingScore = juicingResult;

    }

    /**
     * Maps PointerX to a score: 1 above 186 up to 224; 2 from 155 to 186 or from 224 to 255; 3
     * from 125 to 155 or from 255 to 275; 4 at or below 125 or above 275. The bands do not overlap
     * and cover every x, so exactly one assignment applies. Examples: the start position 103 gives
     * 4, 170 gives 2, 200 gives 1 and 265 gives 3.
     */
    public int getResult(){
        if(PointerX<=125||PointerX>275){
            juicingResult=4;
        }
        if((PointerX>125&&PointerX<=155)||(PointerX>255&&PointerX<=275)){
            juicingResult=3;
        }
        if((PointerX>155&&PointerX<=186)||(PointerX>224&&PointerX<=255)){
            juicingResult=2;
        }
        if(PointerX>186&&PointerX<=224){
            juicingResult=1;
        }
        return juicingResult;
    }

    public boolean IsCookDone() {
        return isCookDone;
    }

    /**
     * Clears the bell flag, runs init, and only then sets isCookDone, because init clears it;
     * IsCookDone then stays true until the start knob is pressed again.
     */
    public void reset() {
        CookingAreaScreen.isAtJuicingBellGetUp = false;
        init();
        isCookDone = true;
    }


}
