/*
 * Runs the kitchen view: a libGDX scene2d stage with a horizontally sliding moveGroup that holds a
 * row of cooking stations over a tiled background, and a fixed constantGroup with the buttons,
 * order list and serve bell. Taps arrive at handle, and handleClick sends each cooking button to a
 * cookAt* method by the tens digit of its id; that method claims a station slot, records the
 * current OrderList.index and sets the station's state. render calls Cooking every frame so each
 * station can advance. Pressing the bell runs RightOk, which finishes the dish at the station on
 * screen and scores its order. currentState holds the station code, and render slides moveGroup
 * whenever it changes. Much of this state is static and shared with Items, OrderList, Pan,
 * FrenchFry and DrinkAnimation, so Clear must reset it before a new session.
 */
package com.selrevik.restaurant.screens;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.MiniGame.FireExtinguish;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.cook.Chopping;
import com.selrevik.restaurant.cook.Dredge;
import com.selrevik.restaurant.cook.Drinks;
import com.selrevik.restaurant.cook.Fry;
import com.selrevik.restaurant.cook.Juicing;
import com.selrevik.restaurant.cook.Mixer;
import com.selrevik.restaurant.cook.Ornament;
import com.selrevik.restaurant.cook.Oven;
import com.selrevik.restaurant.cook.Pan;
import com.selrevik.restaurant.cook.Stockpot;
import com.selrevik.restaurant.floor.SpecialEvent;
import com.selrevik.restaurant.order.Items;
import com.selrevik.restaurant.order.Order;
import com.selrevik.restaurant.order.OrderList;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.stuffs.DrinkAnimation;
import com.selrevik.restaurant.stuffs.FrenchFry;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

/**
 * Listens on its own stage, so clicks and key events on any actor bubble up to handle.
 */
public class CookingAreaScreen implements Screen,EventListener{

    /**
     * Ids compared with button.id in handleClick. Cooking buttons use larger ids whose tens digit
     * picks the station; for example 31 / 10 = 3 goes to the pan.
     */
    public static final int TODINING = 1;
    public static final int CARTE = 2;
    public static final int PAUSE = 3;
    public static final int RIGHTOK = 4;
	
	/**
	 * Each holds the OrderList.index that was current when the station was loaded, and the
	 * matching RightOkAt* uses it to find the order that gets updateScore.
	 */
	public static int indexOven;
    public static int indexJuicing;
	public static int indexDredge;
	public static int indexStockpot;
	public static int indexMixer;
	public static int indexOrnament;
	
	
	/**
	 * Per-slot order indexes: two fry slots, four pan slots and four drink slots, allocated in
	 * initValue.
	 */
	public static int[] indexFry;
	public static int indexChopping;
	public static int[] indexPan;
	public static int[] indexDrinks;
    
    /**
     * fryGroupX is also the on-screen x where changeState parks whichever station is current,
     * because moveGroup slides to fryGroupX minus that station's x.
     */
    public static float fryGroupX;
    public static float fryGroupY;
	public static float panGroupX;
	public static float panGroupY;
	
	
	/**
	 * Recomputed on each accepted fry or pan click; false when any slot already reports a finished
	 * item.
	 */
	private boolean IsAddFryCount;
	private boolean IsAddMeatCount;
	
	/**
	 * fryCount is capped at 2, while fryClickCount grows with every accepted fry click; both go to
	 * fry.Cook each frame.
	 */
	private int fryCount;
	private int fryClickCount;
	
    /**
     * Station code shown on screen: 1 fry, 2 chopping, 3 pan, 4 drinks, 6 mixer, 7 dredge, 8
     * stockpot, 9 oven, 10 ornament, 11 juicing. priviousState is the last code that render passed
     * to changeState.
     */
    public static int currentState;
	private int priviousState;
	
	/**
	 * meatCount is capped at 4 in cookAtPan; meatClickCount counts every accepted pan click. Both
	 * go to pan.Cook each frame.
	 */
	private int meatCount;
	private int meatClickCount;
	/**
	 * currentMeatCount is recomputed by setMeatFoucus. stuffAtDrinks counts drink slots holding 1,
	 * and Clear keeps trashing drinks until it reaches 0.
	 */
	public static int currentMeatCount = 0;
    public static int stuffAtDrinks = 0;
    /**
     * Ready flags that getBellIsUp reads to decide whether the bell should bounce for the current
     * station. In this class they are only cleared, by Clear.
     */
    public static boolean[] isAtMeatBellGetUp = new boolean[4];
    public static boolean[] isAtDrinksBellGetUp = new boolean[4];
	public static boolean isAtLeftFryBellGetUp;
	public static boolean isAtRightFryBellGetUp;
	public static boolean isAtChoppingBellGetUp;
	public static boolean isAtMixerBellGetUp;
	public static boolean isAtDredgeBellGetUp;
	public static boolean isAtStockpotBellGetUp;
	public static boolean isAtOvenBellGetUp;
	public static boolean isAtOrnamentBellGetUp;
	public static boolean isAtJuicingBellGetUp;
    /**
     * True while getUpBell's endless bounce is running, so getBellIsUp does not restart it on
     * every station change.
     */
    public static boolean isBellUping = false;
    public static boolean isDrag = true;//控制禁止点击好穿停止移动

    /**
     * Running right edge during layout: each station is placed at NextX, then NextX moves on by
     * that station's width plus an 80 px gap.
     */
    float NextX;
	/**
	 * temY takes the y of the burning station in getFire.
	 */
	float temX = 0;
	float temY = 0;

    /**
     * When the one enabled id is clicked, handleClick drops this to 0, so a guided step accepts
     * exactly one press.
     */
    public static int ButtonState = -1;//-1: all buttons respond, 0: buttons locked, >0: only the button with that id responds
    
	/**
	 * Four drink slots, 0 empty and 1 loaded. cookAtDrinks maps button id 61..64 to slot 0..3.
	 */
	private int[] drinkState;
	
	/**
	 * Index into user.AvailableKitchenware of the station on screen. Swipes step it, and
	 * changeState resynchronises it from currentState.
	 */
	int temPosition = 0;

	/**
	 * While true, render also acts and draws the dining screen's pauseStage on top, and show hands
	 * input back to that stage.
	 */
	private boolean isPauseStageShowing = false;
	
	/**
	 * Tile holders filled by initBG.
	 */
	private SimpleImage[] BackgroundInside;
	private SimpleImage[] BackgroundOutside;
	
	private TextureAtlas CookingAtlas = Assets.cooking();
	/**
	 * Fixed 800×480 virtual stage drawing with the game's shared spriteBatch.
	 */
	public Stage stage = new Stage(800, 480, false,Restaurant.game.spriteBatch);
	/**
	 * moveGroup slides to show one station at a time; constantGroup stays fixed on screen above
	 * it.
	 */
	public Group moveGroup;
	private Group choppingGroup;
	private Group drinksGroup;
	private Group fryGroup;
	private Group panGroup;
	private Group ovenGroup;
    public Group constantGroup;//没颗右下角固定的，前面如果需要把它们移走的话需要加回来
	
	/**
	 * Zeroed in initValue and applied to backgroundGroup in initPosition.
	 */
	private int backgroundGroupX;
	private int backgroundGroupY;
	
	private Group backgroundGroup;
	private Group dredgeGroup;
	private Group mixerGroup;
	private Group stockpotGroup;
	private Group ornamentGroup;
    /**
     * Layout x/y of each station group. The x values are set while laying out and read by
     * changeState to compute the slide target.
     */
    private float juicingGroupX;
	
	
	private float drinksGroupX;
	private float choppingGroupX;
	private float ovenGroupX;
    private float juicingGroupY;
	private float dredgeGroupX;
	private float mixerGroupX;
	private float stockpotGroupX;
	private float ornamentGroupX;
	
	private float drinksGroupY;
	private float choppingGroupY;
	private float ovenGroupY;
	private float dredgeGroupY;
	private float mixerGroupY;
	private float stockpotGroupY;
	private float ornamentGroupY;
	
	/**
	 * Per-station recipe state passed to the station's Cook each frame. It is set from
	 * Items.get*State(id) when loaded and reset to 0 when the dish is served or trashed.
	 */
	public static int choppingState;
	public static int ornamentState;
	public static int stockpotState;
	public static int mixerState;
	public static int ovenState;
	public static int dredgeState;
	public static int juicingState;
	/**
	 * Station backdrops. Each is inserted as child 0 of its station group so it draws beneath the
	 * station's own actors; its width also drives layout spacing.
	 */
	private SimpleImage drinksBG;
	private SimpleImage choppingBG;
	private SimpleImage fryBG;
	private SimpleImage panBG;
	private SimpleImage ovenBG;
	private SimpleImage dredgeBG;
	private SimpleImage mixerBG;
	private SimpleImage stockpotBG;
	private SimpleImage ornamentBG;
    private SimpleImage rightBG;
	
	public Buttons toDining;
    private SimpleImage ToLeftAndRightHint;
	private SimpleImage carte;
	private Font carte_font_day;
	private Font carte_font_day_num;
	private Font carte_font_customers;
	private Buttons pause;
	private Buttons right_ok;
	
	/**
	 * Each cooking object is given its group and draws into it; juicingGroup is a Juicing that is
	 * itself added to moveGroup as an actor.
	 */
	public Pan pan;
	public Chopping chopping;
	private Drinks drinks;
	public Fry fry;
	private Oven oven;
	private Juicing juicingGroup;
	private Dredge dredge;
	private Mixer mixer;
	private Stockpot stockpot;
	private Ornament ornament;
    /**
     * Blinking pointer shown only on the first restaurant day, by getOrderPointerHint.
     */
    public SimpleImage OrderPointerHint;

    /**
     * Blinking, non-touchable marks; initValue and Clear hide them.
     */
    public SimpleImage ExclamationMark_Money;
    public SimpleImage ExclamationMark_Waiter;

	/**
	 * Instance that manages the order UI; OrderList.orderList is the static list of orders it
	 * works on.
	 */
	public OrderList orderList;

	/**
	 * Swipe tracking in moveGroup coordinates. Only x is compared on release; both y values must
	 * lie in the bottom 60 px strip.
	 */
	private float touchDownX;
	private float touchDownY;
	private float touchUpX;
	
	/**
	 * Set by any RightOkAt* that completed a dish, so RightOk runs updateScore and checkOrder once
	 * and then clears it.
	 */
	private boolean isUpdateScore;
	
	private FireExtinguish fireGame;
	
	/**
	 * One-shot listener that serves a finished order per touch and then removes itself from
	 * constantGroup.
	 */
	public InputListener constantGroupTouchToContinueListenr;

    /**
     * Builds every actor first, then calls init, which adds the groups to the stage. rightBG,
     * right_ok and the OrderList actors are added after init so they draw above the buttons and
     * carte in constantGroup.
     */
    public CookingAreaScreen() {
    	stage.addListener(this);
    	
    	moveGroup = new Group();
    	choppingGroup = new Group();
    	drinksGroup = new Group();
    	fryGroup = new Group();
    	panGroup = new Group();
    	ovenGroup = new Group();
    	constantGroup = new Group();
    	backgroundGroup = new Group();
    	dredgeGroup = new Group();
    	mixerGroup = new Group();
    	stockpotGroup = new Group();
    	ornamentGroup = new Group();
		
		// The inside array has 160 slots for background tiles and the outside array 11, one per
		// bg2 strip.
		BackgroundInside = new SimpleImage[160];
		BackgroundOutside = new SimpleImage[11];
		
		drinksBG = new SimpleImage(CookingAtlas , "dr");
		choppingBG = new SimpleImage(CookingAtlas , "ch");
		fryBG = new SimpleImage(CookingAtlas , "fr");
		panBG = new SimpleImage(CookingAtlas , "pan");
		// The 1.5 scale changes getWidth, so the enlarged size also widens the spacing that
		// addKitchenware computes from NextX.
		panBG.setSize(panBG.getWidth()*1.5f, panBG.getHeight()*1.5f);
		ovenBG = new SimpleImage(CookingAtlas , "ov");
		ovenBG.setSize(ovenBG.getWidth()*1.5f, ovenBG.getHeight()*1.5f);
		dredgeBG = new SimpleImage(CookingAtlas , "b");
		dredgeBG.setSize(dredgeBG.getWidth()*1.5f, dredgeBG.getHeight()*1.5f);
		mixerBG = new SimpleImage(CookingAtlas , "mbg");
		mixerBG.setSize(mixerBG.getWidth()*1.5f, mixerBG.getHeight()*1.5f);
		stockpotBG = new SimpleImage(CookingAtlas , "sbg");
		stockpotBG.setSize(stockpotBG.getWidth()*1.5f, stockpotBG.getHeight()*1.5f);
		ornamentBG = new SimpleImage(CookingAtlas , "cbg");
		ornamentBG.setSize(ornamentBG.getWidth()*1.5f, ornamentBG.getHeight()*1.5f);
        rightBG = new SimpleImage(CookingAtlas , "ok1");
		
		toDining = new Buttons(CookingAtlas, "td", TODINING,2);
        ToLeftAndRightHint = new SimpleImage(CookingAtlas , "lr");
        ToLeftAndRightHint.setOrigin(ToLeftAndRightHint.getWidth()/2f, ToLeftAndRightHint.getHeight()/2f);
        ToLeftAndRightHint.setTouchable(null);
        // Fades to transparent over 1 s and back over 1 s, forever.
        ToLeftAndRightHint.addAction(Actions.forever(Actions.sequence(Actions.alpha(0, 1f),Actions.alpha(1, 1f))));

		carte = new SimpleImage(CookingAtlas, "c1");
		carte_font_day = new Font("DAY");
		carte_font_day.setColor(236 , 85 , 28);
		carte_font_day.setScale(0.6f);
		carte_font_day_num = new Font("1");
		carte_font_day_num.setColor(236 , 85 , 28);
		carte_font_day_num.setScale(0.8f);
		// Placeholder text; updateDayFont writes the real done/total count.
		carte_font_customers = new Font("0/1");
		carte_font_customers.setColor(135 , 3 , 24);
		carte_font_customers.setScale(0.7f);
		pause = new Buttons(Assets.uncompress(), "pa", PAUSE,2);
		right_ok = new Buttons(CookingAtlas, "ok2", RIGHTOK,1);
		// Bottom-centre origin, so the squash and stretch in getUpBell scale the bell from its
		// base.
		right_ok.setOrigin(right_ok.getWidth()/2, 0);
		
		pan = new Pan(panGroup);
        chopping = new Chopping(choppingGroup,Restaurant.game.spriteBatch);
        drinks = new Drinks(drinksGroup);
        fry = new Fry(fryGroup);
        oven = new Oven(ovenGroup);
        juicingGroup = new Juicing();
        dredge = new Dredge(dredgeGroup);
        mixer = new Mixer(mixerGroup);
        stockpot = new Stockpot(stockpotGroup);
        ornament = new Ornament(ornamentGroup);
        OrderPointerHint = new SimpleImage(Assets.constant(), "oh");

        ExclamationMark_Money = new SimpleImage(Assets.cooking(), "cr11");
        ExclamationMark_Money.setTouchable(null);
        // Right edge lands at x 714, the left edge of toDining as placed by initPosition, at the
        // same height.
        ExclamationMark_Money.setPosition(714-ExclamationMark_Money.getWidth(), 383);
        // Blink cycle: wait 0.3 s, fade out over 0.5 s, then fade back in over 0.5 s, repeated
        // forever.
        ExclamationMark_Money.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f, Actions.alpha(0, 0.5f,Interpolation.sineIn)),Actions.alpha(1, 0.5f,Interpolation.sineOut))));

        ExclamationMark_Waiter = new SimpleImage(Assets.cooking(), "cr10");
        ExclamationMark_Waiter.setTouchable(null);
        ExclamationMark_Waiter.setPosition(734-ExclamationMark_Waiter.getWidth(), 343);
        ExclamationMark_Waiter.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f, Actions.alpha(0, 0.5f,Interpolation.sineIn)),Actions.alpha(1, 0.5f,Interpolation.sineOut))));
        // Must run before the bell and OrderList are added, so those actors sit above init's
        // constantGroup children.
        init();
        
        constantGroup.addActor(rightBG);
		constantGroup.addActor(right_ok);
		orderList = new OrderList(constantGroup);
		fireGame = new FireExtinguish();
		
		constantGroupTouchToContinueListenr = new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				//serve the first finished order whose done image has not been shown yet
				for (int i = 0; i < OrderList.orderList.size(); i++) {
					// Outside a gourmet event, the order's floor starts eating. During the event,
					// money and xp are summed into SpecialEvent instead. The break limits each
					// touch to one order.
					Order order = OrderList.orderList.get(i);
					if (order.isOrderDone && !order.isShowedDoneImage) {
						if (!DiningAreaScreen.isStartGourmetEvent) {
							Restaurant.game.diningAreaScreen.floors[order.floor_num].setEating(order);
						} else {
							SpecialEvent.FoodieMoney += order.getMoney();
							SpecialEvent.FoodieXp += order.getXp();
						}
						orderList.orderUp(order);
						order.isShowedDoneImage = true;
						break;
					}
				}
				// Clearing the flag lets the next finished order trigger its own done image.
				orderList.showDoneImage();
				OrderList.isShowingFoodDoneImage = false;
				
				if (DiningAreaScreen.isStartGourmetEvent) {
					// Any order not yet done keeps the event from being rated on this touch.
					boolean isAllOrderDone = true;
					for (int i = 0; i < OrderList.orderList.size(); i++) {
						if (!OrderList.orderList.get(i).isOrderDone) {
							isAllOrderDone = false;
						}
					}
					if (isAllOrderDone) {
						// Only the first order's floor is set eating when the whole gourmet set is
						// done.
						Restaurant.game.diningAreaScreen.floors[OrderList.orderList.get(0).floor_num].setEating(OrderList.orderList.get(0));
						//rate the gourmet event by the summed order scores
						int tem = 0;
						for (int i = 0; i < OrderList.orderList.size(); i++) {
							// Each order adds 60 - result*10. For example, results 1,1,1 give 150
							// and rating 1; results 1,2,2 give 130 and rating 2; results 2,3,3
							// give 100 and rating 3. A sum above 150 matches no branch and leaves
							// SpecialEvent.result unchanged.
							tem += 60 - OrderList.orderList.get(i).result * 10;
						}
						if (tem == 150) {
							SpecialEvent.result = 1;
						} else if (tem < 150 && tem >= 110) {
							SpecialEvent.result = 2;
						} else if (tem < 110 && tem > 70) {
							SpecialEvent.result = 3;
						} else if (tem <= 70) {
							SpecialEvent.result = 4;
						}
					}
				}
				
				// Self-removal makes this a one-touch listener; it must be added again to handle
				// the next done order.
				constantGroup.removeListener(constantGroupTouchToContinueListenr);
				// Hint 15 is shown once, the first time this path runs.
				if (!DiningAreaScreen.user.Hint[15]) {
					DiningAreaScreen.user.Hint[15] = true;
					ChooseFoods.hint.getHint(constantGroup, 0, 0, 0, 0, false, 22);
				}
				
				// Enlarges only the first unfinished order and opens its carte.
				for (int i = 0; i < OrderList.orderList.size(); i++) {
					if (!OrderList.orderList.get(i).isOrderDone) {
						OrderList.orderList.get(i).toLarge();
						Restaurant.game.getCookingAreaScreen().orderList.showCarteGroup(OrderList.orderList.get(i).id);
						break;
					}
				}
				if (orderList.isAllOrderDone()) {
					Restaurant.game.getDiningAreaScreen().ExclamationMark.setVisible(false);
				}
				// Stopping the event keeps the touch from reaching moveGroup's swipe listener.
				event.stop();
				return true;
			}
		};
	}
    /**
     * Lays out the four base stations from left to right with 80 px gaps: fry at 210, chopping at
     * 210+428+80 = 718, pan at 718+382+80 = 1180, drinks at 1180+428+80 = 1688. NextX ends past
     * drinks. Inserting at index 1 keeps every station above backgroundGroup, which is child 0.
     */
    public void initKitchenware(){
		fryGroupX = 210;
		choppingGroupX = fryGroupX + 428 + 80;
        panGroupX = choppingGroupX + 382 + 80;
        NextX = panGroupX + 428 + 80;
        drinksGroupX = NextX;//80是两个厨房用品之间的空隙
        NextX = drinksGroupX + drinksBG.getWidth() + 80;

        drinksGroupY = 50;
        choppingGroupY = 80;
        fryGroupY = 80;
        panGroupY = 80;
        ovenGroupY = 50;
        juicingGroupY = 70;
        dredgeGroupY = 70;
        mixerGroupY = 70;
        stockpotGroupY = 80;
        ornamentGroupY = 70;
        
        fryGroup.addActorAt(0, fryBG);
        choppingGroup.addActorAt(0, choppingBG);
        panGroup.addActor(panBG);
        drinksGroup.addActorAt(0, drinksBG);
        
        moveGroup.addActorAt(1, fryGroup);
        moveGroup.addActorAt(1, choppingGroup);
        moveGroup.addActorAt(1, panGroup);
        moveGroup.addActorAt(1, drinksGroup);
        
        fryGroup.setPosition(fryGroupX, fryGroupY);
        panGroup.setPosition(panGroupX, panGroupY);
        choppingGroup.setPosition(choppingGroupX, choppingGroupY);
        drinksGroup.setPosition(drinksGroupX, drinksGroupY);

		// Optional stations are removed first so a repeated call re-adds them instead of stacking
		// duplicates. Their layout needs the saved user, hence the guard.
		if (DiningAreaScreen.user != null) {
			ovenGroup.remove();
			dredgeGroup.remove();
			mixerGroup.remove();
			stockpotGroup.remove();
			ornamentGroup.remove();
			juicingGroup.remove();
			
			ovenBG.remove();
			dredgeBG.remove();
			mixerBG.remove();
			stockpotBG.remove();
			ornamentBG.remove();
			addKitchenware(4);
		}
    }
    
    /**
     * Appends the owned optional stations, in AvailableKitchenware order from index start, each at
     * NextX. Example: [1,2,3,4,9,6] with start 4 puts the oven at NextX and the mixer at the
     * oven's x + ovenBG width + 80, then sets currentState to 9. With four or fewer entries, only
     * the reset to station 1 and position 0 happens.
     */
    public void addKitchenware(int start) {
    	currentState = 1;
    	temPosition = 0;
		if (DiningAreaScreen.user.AvailableKitchenwareCount > 4) {
			for (int i = start; i < DiningAreaScreen.user.AvailableKitchenwareCount; i++) {
				
				switch (DiningAreaScreen.user.AvailableKitchenware[i]) {//注意新添加的顺序，必须和之前的或者以既定的顺序
				
				case 6:
			        mixerGroupX = NextX;
			        NextX = mixerGroupX + mixerBG.getWidth() + 80;

					mixerGroup.addActorAt(0, mixerBG);
		            moveGroup.addActorAt(1, mixerGroup);
		            mixerGroup.setPosition(mixerGroupX, mixerGroupY);
					break;

				case 7:
			        dredgeGroupX = NextX;
			        NextX = dredgeGroupX + dredgeBG.getWidth() + 80;

					dredgeGroup.addActorAt(0, dredgeBG);
		            moveGroup.addActorAt(1, dredgeGroup);
		            dredgeGroup.setPosition(dredgeGroupX, dredgeGroupY);
					break;
					
				case 8:
			        stockpotGroupX = NextX;
			        NextX = stockpotGroupX + stockpotBG.getWidth() + 80;

					stockpotGroup.addActorAt(0, stockpotBG);
		            moveGroup.addActorAt(1, stockpotGroup);
		            stockpotGroup.setPosition(stockpotGroupX, stockpotGroupY);
					break;
					
				case 9:
			        ovenGroupX = NextX;
			        NextX = ovenGroupX + ovenBG.getWidth() + 80;
					ovenGroup.addActorAt(0, ovenBG);
		            moveGroup.addActorAt(1, ovenGroup);
		            ovenGroup.setPosition(ovenGroupX, ovenGroupY);
					break;
					
				case 10:
			        ornamentGroupX = NextX;
			        NextX = ornamentGroupX + ornamentBG.getWidth() + 80;
					ornamentGroup.addActorAt(0, ornamentBG);
		            moveGroup.addActorAt(1, ornamentGroup);
		            ornamentGroup.setPosition(ornamentGroupX, ornamentGroupY);
					break;
					
				case 11:
                    juicingGroupX = NextX;
                    // Juicing has no backdrop image, so a fixed width of 430 advances NextX.
                    NextX = juicingGroupX + 430 + 80;

                    moveGroup.addActorAt(1, this.juicingGroup);
                    juicingGroup.setPosition(juicingGroupX, juicingGroupY);
                    break;
                    
				default:
					break;
				}
			}
			// temPosition is set to the last index here, but changeState recomputes it from
			// currentState on the next render.
			currentState = DiningAreaScreen.user.AvailableKitchenware[start];
			temPosition = DiningAreaScreen.user.AvailableKitchenwareCount-1;
		}
	}

    /**
     * Ignored while a fire is already running or the game is paused. Setting currentState scrolls
     * the burning station into view. The fire overlay goes in constantGroup at fryGroupX, the x
     * where the current station is parked. Only codes 1, 3 and 8 set temY; any other code reuses
     * the previous temY.
     */
    public void getFire(int FirePosition){
        if(FireExtinguish.isOnFire || DiningAreaScreen.isPaused){
            return;
        }
    	currentState = FirePosition;
    	switch (FirePosition) {
		case 1:
			temY = fryGroupY;
			break;
		case 3:
			temY = panGroupY;
			break;
		case 8:
			temY = stockpotGroupY;
			break;
		}
    	constantGroup.addActor(fireGame);
        fireGame.setPosition(fryGroupX, temY);
        fireGame.startGame(-fryGroupX,-temY);

        // Locks every button while the fire game runs.
        ButtonState = 0;
    }
    
    /**
     * Drops moveGroup's swipe listener and makes the extinguisher follow the finger, offset by
     * -300 on both axes. Each call adds another listener to the extinguisher. setListener is what
     * restores swiping.
     */
    public void addMoveGroupListener(){
    	moveGroup.clearListeners();
    	
    	fireGame.extinguisher.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				fireGame.extinguisher.setPosition(event.getStageX()-300, event.getStageY()-300);
				FireExtinguish.isTouchDown = true;
		        return true;
			}
			
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				fireGame.extinguisher.setPosition(event.getStageX()-300, event.getStageY()-300);
			} 

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				fireGame.stopWhiteSmoke();
				// Lifting the finger stops the white smoke and clears the pressed flag that
				// FireExtinguish reads.
				FireExtinguish.isTouchDown = false;
			}
		});

    	
    }
    
	/**
	 * Steps run in order: values first, then the background (which becomes moveGroup's child 0),
	 * positions, constant UI and listeners. moveGroup is added to the stage before constantGroup
	 * so the fixed UI draws on top.
	 */
	public void init() {
		initValue();
        initBG();
        initPosition();
        initStage();
        setListener();
        stage.addActor(moveGroup);
        stage.addActor(constantGroup);
	}

	/**
	 * Resets per-session counters and reallocates the slot arrays: four pan, two fry and four
	 * drink slots.
	 */
	public void initValue() {
		backgroundGroupX = 0;
		backgroundGroupY = 0;
		
		currentState = 1;
		priviousState = 0;

		meatCount = 0;
		meatClickCount = 0;		
		IsAddMeatCount = true;
			
		drinkState = new int[4];
		
		fryCount = 0;
		fryClickCount = 0;
		
		indexPan = new int[4];
		indexFry = new int[2];
		
		indexDrinks = new int[4];
		indexChopping = 0;
		indexOven = 0;
		indexJuicing = 0;
		indexDredge = 0;
		indexMixer = 0;
		indexStockpot = 0;
		indexOrnament = 0;

		isUpdateScore = false;
		
		ExclamationMark_Money.setVisible(false);
        ExclamationMark_Waiter.setVisible(false);
        isPauseStageShowing = false;

        isDrag = true;
        ButtonState = -1;
	}

	/**
	 * Lays bg1 tiles on a 150×201 grid, 40 columns by 4 rows, reaching about x 5850, and then 11
	 * bg2 strips every 511 px. The whole group slides with moveGroup.
	 */
	public void initBG() {
		for (int i = 0; i < 40; i++) {
	        for (int j = 0; j < 4; j++) {
	        	BackgroundInside[j*10+i] = new SimpleImage(CookingAtlas, "bg1");
	        	BackgroundInside[j*10+i].setPosition(i*150,j*201);
	        	backgroundGroup.addActor(BackgroundInside[j*10+i]);
	        } 
        }	
		for (int i = 0; i < 11; i++) {
			BackgroundOutside[i] = new SimpleImage(CookingAtlas, "bg2");
			BackgroundOutside[i].setPosition(i*511,0);
			backgroundGroup.addActor(BackgroundOutside[i]);
		}
        
		moveGroup.addActor(backgroundGroup);
	}
	
	public void initPosition() {
		toDining.setPosition(714 , 383);
        ToLeftAndRightHint.setPosition(299, 0);
		carte.setPosition(638 , 405);
		// Centres the text in a 55 px column starting at 638; a 35 px wide label lands at 638 + 10
		// = 648.
		carte_font_day.setFontPosition(638 + (55-carte_font_day.getFontWidth())/2 , 465);
		pause.setPosition(5 , 10);
		rightBG.setPosition(624, 0);
		right_ok.setPosition(644 , 0);
		backgroundGroup.setPosition(backgroundGroupX , backgroundGroupY);
	}
	
	public void initStage() {
		constantGroup.addActor(toDining);
		
		constantGroup.addActor(carte);
		constantGroup.addActor(carte_font_day);
		constantGroup.addActor(carte_font_day_num);
		constantGroup.addActor(carte_font_customers);
		constantGroup.addActor(pause);

		constantGroup.addActor(ExclamationMark_Money);
		constantGroup.addActor(ExclamationMark_Waiter);
	}

    /**
     * Counts busy stations, with all pan slots counted as one and all fry slots as one, plus
     * drinks when a cup is lit. The left/right hint is shown only when two or more are busy.
     */
    public void checkIsNeedToLeftAndRightHint(){
        int UseingKitchenware = 0;
        if(Items.isChoppingUsed)
            UseingKitchenware++;
        if(Items.isPanUsed[0] || Items.isPanUsed[1] || Items.isPanUsed[2] || Items.isPanUsed[3])
            UseingKitchenware++;
        if(Items.isFryUsed[0] || Items.isFryUsed[1])
            UseingKitchenware++;
        if(Items.isOvenUsed)
            UseingKitchenware++;
        if(Items.isJuicingUsed)
            UseingKitchenware++;
        if(Items.isDredgeUsed)
            UseingKitchenware++;
        if(Items.isMixerUsed)
            UseingKitchenware++;
        if(Items.isStockpotUsed)
            UseingKitchenware++;
        if(Items.isOrnamentUsed)
            UseingKitchenware++;
        if(DrinkAnimation.LightPosition != 0)
            UseingKitchenware++;
        if(UseingKitchenware > 1){
            constantGroup.addActor(ToLeftAndRightHint);
        }else{
            ToLeftAndRightHint.remove();
        }
    }
	
	/**
	 * Clears before adding, so repeated calls do not stack listeners. Taps on the drinks backdrop
	 * between y 230 and 350 light one of four 79 px wide cup columns, but only if that cup is
	 * visible.
	 */
	public void setListener(){
		drinksBG.clearListeners();
		moveGroup.clearListeners();
		drinksBG.addListener(new InputListener() {

		@Override
		public boolean touchDown(InputEvent event, float x, float y,	int pointer, int button) {
			if (y >= 230 && y <= 350) {
				if (x >= 27 && x <= 106) {
					if(drinks.drinkAnimation[0].cup.isVisible())//防止空旋转
						DrinkAnimation.LightPosition = 1;
				}
				if (x >= 111 && x <= 190) {
					if(drinks.drinkAnimation[1].cup.isVisible())
						DrinkAnimation.LightPosition = 2;
				}	
				if (x >= 195 && x <= 274) {
					if(drinks.drinkAnimation[2].cup.isVisible())
						DrinkAnimation.LightPosition = 3;
				}
				if (x >= 279 && x <= 358) {
					if(drinks.drinkAnimation[3].cup.isVisible())
						DrinkAnimation.LightPosition = 4;
				}				
			}
			
			return true;
		}
	});
	
    moveGroup.addListener(new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        	if(isDrag == false){
        		return false;
        	}
        	touchDownX = x;
        	touchDownY = y;
        	return true;
        }
        
    	@Override
    	public void touchDragged(InputEvent event, float x, float y, int pointer) {
    	}
        
        @Override
        public void touchUp (InputEvent event, float x, float y, int pointer, int button) {   
        	if(isDrag == false){
        		return;
        	}
        	touchUpX = x;
        	// A release more than 5 px to the left of the press moves to the next owned station; a
        	// release to the right moves back; both stop at the ends. Example: temPosition 1 with
        	// 5 stations, swipe left, temPosition becomes 2 and currentState becomes
        	// AvailableKitchenware[2]; render then slides the view.
        	if ((touchUpX < touchDownX) && touchDownX - touchUpX > 5 && touchDownY < 60 && y < 60) {//向左拖动
        		if(temPosition < DiningAreaScreen.user.AvailableKitchenwareCount-1)
        		currentState = DiningAreaScreen.user.AvailableKitchenware[++temPosition];
			}
        	if ((touchUpX > touchDownX) && touchUpX - touchDownX > 5 && touchDownY < 60 && y < 60) {//向右拖动
        		if(temPosition > 0)
    			currentState = DiningAreaScreen.user.AvailableKitchenware[--temPosition];
			}
        }
    });
    }
	
	@Override
	public void dispose() {
		if (stage != null) {
			stage.dispose();
		}
	}

	@Override
	public void hide() {
        stopSound();
	}

	@Override
	public void pause() {
		LogUtils.log(this, "pause");
		Restaurant.game.getDiningAreaScreen().pause();
        stopSound();
	}

    /**
     * Stops the six cooking sounds that can be left playing when the screen is hidden, paused or
     * left.
     */
    private void stopSound() {
		Audios.stopSound(Audios.Stockpot);//锅声音
		Audios.stopSound(Audios.CookMeat);
		Audios.stopSound(Audios.Juicing);
		Audios.stopSound(Audios.Oven);
		Audios.stopSound(Audios.Mixer);
		Audios.stopSound(Audios.Fry);
	}

	@Override
	public void render(float delta) {
        if(ButtonState == -1) Restaurant.game.diningAreaScreen.keepDining();
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (currentState != priviousState) {
        	priviousState = currentState;
        	changeState();
        	
        }
        stage.draw();
        Cooking();
        if(isPauseStageShowing){
        	Restaurant.game.getDiningAreaScreen().pauseStage.act();
        	Restaurant.game.getDiningAreaScreen().pauseStage.draw();
        }
	}

	/**
	 * While paused, neither the stations nor stage.act advance, so every running action freezes
	 * too.
	 */
	public void Cooking() {
		if(DiningAreaScreen.isPaused){
			return;
		}
		pan.Cook(meatCount,meatClickCount);
		drinks.Cook(drinkState);
		fry.Cook(fryCount,fryClickCount);
		oven.Cook(ovenState);
		dredge.Cook(dredgeState);
		mixer.Cook(mixerState);
		stockpot.Cook(stockpotState);
		ornament.Cook(ornamentState);
		stage.act();
		chopping.Cook(choppingState);
		juicingGroup.Cook(juicingState);
	}
	
	/**
	 * Shrinks each label by 0.05 scale and lowers it 2 px per step until it fits: 53 px for the
	 * day number, 50 px for the done/total count. It re-centres in the 55 px column after each
	 * step.
	 */
	public void updateDayFont(){
		carte_font_day_num.setString(StringUtils.toString(DiningAreaScreen.user.RestaurantHistory));
    	carte_font_day_num.setScale(0.8f);
    	carte_font_day_num.setFontPosition(638 + (55-carte_font_day_num.getFontWidth())/2 , 453);
		while(carte_font_day_num.getFontWidth() > 53){
			carte_font_day_num.setScale(carte_font_day_num.getScaleX()-0.05f);
			carte_font_day_num.setFontPosition(638 + (55-carte_font_day_num.getFontWidth())/2 , carte_font_day_num.y-2);
		}
		carte_font_customers.setString(StringUtils.toString(DiningAreaScreen.user.day.getTotalDoneCustomersCount()) + "/" + StringUtils.toString(DiningAreaScreen.user.day.totalCustomers));
		carte_font_customers.setScale(0.7f);
		carte_font_customers.setFontPosition(638 + (55-carte_font_customers.getFontWidth())/2 , 435);
		while(carte_font_customers.getFontWidth() > 50){
			carte_font_customers.setScale(carte_font_customers.getScaleX()-0.05f);
			carte_font_customers.setFontPosition(638 + (55-carte_font_customers.getFontWidth())/2 , carte_font_customers.y-2);
			}
	}

	/**
	 * Finds the first owned slot holding currentState, refreshes the bell, and slides moveGroup
	 * over 0.5 s so that station's x lands at fryGroupX. Example: pan at 1180 gives a target of
	 * 210 - 1180 = -970. Code 5 has no case, so the view does not move.
	 */
	public void changeState() {

		for (int i = 0; i < DiningAreaScreen.user.AvailableKitchenwareCount; i++) {
			if (DiningAreaScreen.user.AvailableKitchenware[i] == currentState) {
				temPosition = i;
				break;
			}
		}
		getBellIsUp();
		switch (currentState) {
		case 1:
			moveGroup.addAction(Actions.moveTo(fryGroupX-fryGroupX, 0, 0.5f,Interpolation.sineOut));
			break;
		case 2:
			moveGroup.addAction(Actions.moveTo(fryGroupX-choppingGroupX, 0, 0.5f,Interpolation.sineOut));
			break;
		case 3:
			moveGroup.addAction(Actions.moveTo(fryGroupX-panGroupX, 0, 0.5f,Interpolation.sineOut));
			break;
		case 4:
			moveGroup.addAction(Actions.moveTo(fryGroupX-drinksGroupX, 0, 0.5f,Interpolation.sineOut));
			break;
		case 6:
			moveGroup.addAction(Actions.moveTo(fryGroupX-mixerGroupX, 0, 0.5f,Interpolation.sineOut));
			break;
		case 7:
			moveGroup.addAction(Actions.moveTo(fryGroupX-dredgeGroupX, 0, 0.5f,Interpolation.sineOut));
			break;
		case 8:
			moveGroup.addAction(Actions.moveTo(fryGroupX-stockpotGroupX, 0, 0.5f,Interpolation.sineOut));
			break;
		case 9:
			moveGroup.addAction(Actions.moveTo(fryGroupX-ovenGroupX, 0, 0.5f,Interpolation.sineOut));
			break;
		case 10:
			moveGroup.addAction(Actions.moveTo(fryGroupX-ornamentGroupX, 0, 0.5f,Interpolation.sineOut));
			break;
		case 11:
            moveGroup.addAction(Actions.moveTo(fryGroupX-juicingGroupX, 0, 0.5f,Interpolation.sineOut));
            break;
        }
    }

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {
        LogUtils.log(this, "resume");
        Restaurant.game.getDiningAreaScreen().resume();
	}

	@Override
	public void show() {
		// The stage takes input first; the branches below may give it to the pause stage instead.
		Gdx.input.setInputProcessor(stage);

		toDining.init();
        try{
            // With no orders, a hint pointing at the dining button is shown without a hand, mask
            // or touch-to-continue. Failures here are only logged.
            if(OrderList.orderList.size() == 0){
                ChooseFoods.hint.remove();
                ChooseFoods.hint.getHint(constantGroup,toDining.getX(),toDining.getY(),toDining.getWidth(),toDining.getHeight(),false,57);
                ChooseFoods.hint.removeHand();
                ChooseFoods.hint.removeMask();
                ChooseFoods.hint.removeTouchToContinueLister();
                ChooseFoods.hint.removeTouchToContinueFont();
            }else if(DiningAreaScreen.user.CurrentHint == 45){
            	ChooseFoods.hint.remove();
            }
        }catch(Exception e){if(e.getMessage() != null)Log.e("CookingArea", "show(): " + e.getMessage());}
		orderList.initOrderButtons();
        // Runs once: shows hint 24 and sets hint 7, then locks swiping and all buttons.
        if(DiningAreaScreen.user.Hint[6] == true && DiningAreaScreen.user.Hint[7] == false){
        	ChooseFoods.hint.getHint(constantGroup, 240, 407, 64, 70, false,24);
            DiningAreaScreen.user.Hint[7] = true;
        	isDrag = false;
        	ButtonState = 0;
        }
		if(OrderList.orderList.size() == 0){
			vanishCarteGroup();
		}
		updateDayFont();
        Audios.playMusic(Audios.CookingMusic);
        // Coming back while paused gives input to the pause stage instead of the kitchen stage.
        if(isPauseStageShowing){
        	Gdx.input.setInputProcessor(Restaurant.game.getDiningAreaScreen().pauseStage);
            if(Restaurant.showAD){
                Doodle.showFeatureView();
            }
        }
	}

    /**
     * Shown only when RestaurantHistory is 1. clearActions comes first so repeated calls do not
     * stack blink loops. The pointer is positioned so its top edge sits at y 402.
     */
    public void getOrderPointerHint(){
        if(DiningAreaScreen.user.RestaurantHistory == 1){
            constantGroup.addActor(OrderPointerHint);
            OrderPointerHint.clearActions();
            OrderPointerHint.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f, Actions.alpha(0, 0.5f,Interpolation.sineIn)),Actions.alpha(1, 0.5f,Interpolation.sineOut))));
            OrderPointerHint.setPosition(250, 402-OrderPointerHint.getHeight());
        }else{
            OrderPointerHint.remove();
        }
    }

	@Override
	public boolean handle(Event event) {
		if (event instanceof ClickEvent) {
            return handleClick((ClickEvent) event);
        }
		if(event instanceof InputEvent){
			return handleInput((InputEvent) event);
		}
		 return false;
	}

    /**
     * A keyUp on either listed key code toggles the pause stage, but only when no hint is in
     * constantGroup and buttons are unlocked. On pausing, the dining screen's listener on
     * pauseStage is swapped for this screen so that pause ids 902 and 903 reach handleClick.
     */
    private boolean handleInput(InputEvent event){
        if (event.getType() == InputEvent.Type.keyUp) {
            if (event.getKeyCode() == 4
                    || event.getKeyCode() == 131) {
                if(ChooseFoods.hint.getParent() != constantGroup && ButtonState == -1){
                    if(!isPauseStageShowing){
                    	pause();
                    	isPauseStageShowing = true;
                        Gdx.input.setInputProcessor(Restaurant.game.getDiningAreaScreen().pauseStage);
                        Restaurant.game.getDiningAreaScreen().pauseStage.init();
                    	Restaurant.game.getDiningAreaScreen().pauseStage.removeListener(Restaurant.game.getDiningAreaScreen());
                        Restaurant.game.getDiningAreaScreen().pauseStage.addListener(this);
                        if(Restaurant.showAD){
                            Doodle.showFeatureView();
                        }
                    }else{
                        isPauseStageShowing = false;
                        Gdx.input.setInputProcessor(stage);
                    	resume();
                        if(Restaurant.showAD){
                            Doodle.closeFeatureView();
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }
    
	/**
	 * Slides the carte off to x -201 over 0.2 s; RightOk slides it back to 0.
	 */
	public void vanishCarteGroup(){
        if(OrderList.isCarteGroupShowing) {
            orderList.carteGroup.addAction(Actions.moveTo(-201, 93, 0.2f,Interpolation.sineOut));
            OrderList.isCarteGroupShowing = false;
        }
	}
    /**
     * Gate: with ButtonState 0 every button is refused; above 0 only the matching id passes, and
     * that press then locks everything. The first switch handles exact ids. The second uses id /
     * 10 to pick a station family. Ids 1–4 give 0 and 902/903 give 90, so they never match the
     * second switch.
     */
    public boolean handleClick(ClickEvent event) {
        if (event.getTarget() instanceof Buttons) {
            Buttons button = (Buttons) event.getTarget();
            
            
            if(ButtonState == 0){
			    return false;
			}else if(ButtonState > 0){
				if(ButtonState != button.id){
					return false;
				}
			}
			if(ButtonState == button.id){
				ButtonState = 0;
			}
            
            switch (button.id) {

            case CookingAreaScreen.PAUSE:
                pause();
                isPauseStageShowing = true;
                Gdx.input.setInputProcessor(Restaurant.game.getDiningAreaScreen().pauseStage);
                Restaurant.game.getDiningAreaScreen().pauseStage.init();
                Restaurant.game.getDiningAreaScreen().pauseStage.removeListener(Restaurant.game.getDiningAreaScreen());
                Restaurant.game.getDiningAreaScreen().pauseStage.addListener(this);
                if(Restaurant.showAD){
                    Doodle.showFeatureView();
                }
				break;
            	
            case TODINING:
                if (DiningAreaScreen.user.Hint[16] && !DiningAreaScreen.user.Hint[17]) {
                    DiningAreaScreen.isShowClickMoneyHint = true;
                }
				Restaurant.game.setScreen(Restaurant.game.getDiningAreaScreen());
				break;
				
			case CookingAreaScreen.RIGHTOK:
				Doodle.activity.playSound(Audios.getSound(Audios.Bell));
                // The bell press stops the bounce and returns the bell to the ground before
                // serving.
                isBellUping = false;
				right_ok.setY(0);
				if(OrderList.orderList.size() != 0)
				RightOk();
                // Removing a hint that sits in constantGroup also unlocks input for the two guided
                // steps keyed by hint pairs 32/33 and 35/36.
                if(ChooseFoods.hint.getParent() != null && ChooseFoods.hint.getParent().equals(constantGroup)){
                	ChooseFoods.hint.remove();
                	if(DiningAreaScreen.user.Hint[32] && !DiningAreaScreen.user.Hint[33]){
                		DiningAreaScreen.user.Hint[33] = true;
                		ButtonState = -1;
        	    		CookingAreaScreen.isDrag = true;
                	}
                	if(!DiningAreaScreen.user.Hint[36] && DiningAreaScreen.user.Hint[35]){
                		ButtonState = -1;
        	    		CookingAreaScreen.isDrag = true;
                		DiningAreaScreen.user.Hint[36] = true;
                	}
                }
                checkIsNeedToLeftAndRightHint();
				break;
                
            case 902://continue from the pause stage
                isPauseStageShowing = false;
                Gdx.input.setInputProcessor(stage);
                resume();
                if(Restaurant.showAD){
                    Doodle.closeFeatureView();
                }
                break;
            case 903://back to the main menu from the pause stage
                isPauseStageShowing = false;
                Gdx.input.setInputProcessor(stage);
                Restaurant.game.setScreen(Restaurant.game.getMainMenuScreen());
                Restaurant.game.getDiningAreaScreen().Clear();
                Clear();
                stopSound();
                if(Restaurant.showAD){
                    Doodle.closeFeatureView();
                }
                break;
				
            }
            
            // Example: id 62 gives 6, so cookAtDrinks loads slot 1. Both 4x and 13x ids go to
            // chopping.
            switch (button.id / 10) {
			case 3:
				cookAtPan(button.id);
                checkIsNeedToLeftAndRightHint();
				break;
				
			case 4:
                // A visible hint is removed and buttons are locked again after this press.
                if(ChooseFoods.hint.getParent() != null){
                	ChooseFoods.hint.remove();
                	ButtonState = 0;
                }
				cookAtChopping(button.id);
                checkIsNeedToLeftAndRightHint();
				break;
				
			case 5:
				cookAtFry(button.id);
                checkIsNeedToLeftAndRightHint();
				break;
				
			case 6:
				cookAtDrinks(button.id);
                checkIsNeedToLeftAndRightHint();
				break;
				
			case 7:
				cookAtOven(button.id);
                checkIsNeedToLeftAndRightHint();
				break;
				
			case 8:
                // Until hint 46 is set, a juicing press locks buttons and swiping.
                if(!DiningAreaScreen.user.Hint[46]){
                    ButtonState = 0;
                    CookingAreaScreen.isDrag = false;
                }
				cookAtJuicing(button.id);
                checkIsNeedToLeftAndRightHint();
				break;
				
			case 9:
				cookAtDredge(button.id);
                checkIsNeedToLeftAndRightHint();
				break;
				
			case 10:
				cookAtMixer(button.id);
				checkIsNeedToLeftAndRightHint();
				break;
				
			case 11:
				cookAtStockpot(button.id);
				checkIsNeedToLeftAndRightHint();
				break;
				
			case 12:
				cookAtOrnament(button.id);
				checkIsNeedToLeftAndRightHint();
				break;
			case 13:
                if(ChooseFoods.hint.getParent() != null){
                	ChooseFoods.hint.remove();
                	ButtonState = 0;
                }
				cookAtChopping(button.id);
				checkIsNeedToLeftAndRightHint();
				break;
			}
            
            
            event.stop();
            return true;
        }
        return false;
    }
    
    /**
     * For the station on screen, starts the bell bounce if any of its ready flags is set, unless
     * it is already bouncing; otherwise grounds the bell. Station code 5 or an unknown code
     * changes nothing.
     */
    public void getBellIsUp(){
		switch (currentState) {
		case 1:
			if(isAtLeftFryBellGetUp || isAtRightFryBellGetUp){
                if(!isBellUping){
				getUpBell();
                }
			}else{
				getDownBell();
			}
			break;
		case 2:
			if(isAtChoppingBellGetUp){
                if(!isBellUping){
				getUpBell();
                }
			}else{
				getDownBell();
			}
			break;
		case 3:
			if(isAtMeatBellGetUp[0]|| isAtMeatBellGetUp[1]|| isAtMeatBellGetUp[2]|| isAtMeatBellGetUp[3]){
                if(!isBellUping){
				getUpBell();
                }
			}else{
				getDownBell();
			}
			break;
		case 4:
			if(isAtDrinksBellGetUp[0]|| isAtDrinksBellGetUp[1]|| isAtDrinksBellGetUp[2]|| isAtDrinksBellGetUp[3]){
                if(!isBellUping){
				getUpBell();
                }
			}else{
				getDownBell();
			}
			break;
		case 6:
			if(isAtMixerBellGetUp){
                if(!isBellUping){
				getUpBell();
                }
			}else{
				getDownBell();
			}
			break;
		case 7:
			if(isAtDredgeBellGetUp){
                if(!isBellUping){
				getUpBell();
                }
			}else{
				getDownBell();
			}
			break;
		case 8:
			if(isAtStockpotBellGetUp){
                if(!isBellUping){
				getUpBell();
                }
			}else{
				getDownBell();
			}
			break;
		case 9:
			if(isAtOvenBellGetUp){
                if(!isBellUping){
				getUpBell();
                }
			}else{
				getDownBell();
			}
			break;
		case 10:
			if(isAtOrnamentBellGetUp){
                if(!isBellUping){
				getUpBell();
                }
			}else{
				getDownBell();
			}
			break;
		case 11:
			if(isAtJuicingBellGetUp){
                if(!isBellUping){
				getUpBell();
                }
			}else{
				getDownBell();
			}
			break;
		}
    }
    
    /**
     * Loop of about 0.7 s: squash to 0.8×1.2 in 0.05 s, rise to y 50 while relaxing to normal
     * scale in 0.3 s, fall back to y 0 in 0.3 s, then flatten to 1.05×0.9. The x is captured when
     * the bounce starts.
     */
    public void getUpBell(){
        Doodle.activity.playSound(Audios.getSound(Audios.RightOk_GetUp));
        right_ok.clearActions();
        right_ok.setScale(1.05f, 0.9f);
		MoveToAction getUp = Actions.moveTo(right_ok.getX(), 50, 0.3f,Interpolation.sineOut);
		ScaleToAction scaleToHigh = Actions.scaleTo(0.8f, 1.2f, 0.05f);
		ScaleToAction scaleToNormal = Actions.scaleTo(1.0f, 1.0f, 0.25f);
		MoveToAction getDown = Actions.moveTo(right_ok.getX(), 0, 0.3f,Interpolation.sineIn);
		ScaleToAction scaleToWidth = Actions.scaleTo(1.05f, 0.9f, 0.05f);
		right_ok.addAction(Actions.forever(Actions.sequence(scaleToHigh,Actions.parallel(getUp,scaleToNormal),getDown,scaleToWidth)));
        isBellUping = true;
        
    }
    public void getDownBell(){
		right_ok.setY(0);
		right_ok.init();
        isBellUping = false;
    }
    
    /**
     * Does nothing without orders or when the carte's first item is 0. It slides the carte in,
     * finishes the dish at the station on screen if that station is occupied, and then scores
     * once. Drinks skips the occupancy check because RightOkAtDrinks tests the lit cup itself.
     */
    public void RightOk(){
    	if(OrderList.orderList.size() == 0) return;
    	if(orderList.carteGroup.items[0] == 0) return;
        orderList.carteGroup.addAction(Actions.moveTo(0, 93, 0.2f,Interpolation.sineOut));
        OrderList.isCarteGroupShowing = true;
    	switch (currentState) {
		
		case 2:
			if (Items.isChoppingUsed) {
				RightOkAtChopping();
			}
			break;
			
		case 3:
			for (int i = 0; i < 4; i++) {
				if(Items.isPanUsed[i]){
					RightOkAtPan();
					break;
				}
			}
			break;
			
		case 1:
			for (int i = 0; i < 2; i++) {
				if (Items.isFryUsed[i]) {
					RightOkAtFry();
					break;
				}
			}
			break;
			
		case 9:
			if (Items.isOvenUsed) {
				RightOkAtOven();
			}
			break;
		
		case 4:
				RightOkAtDrinks();
			break;
			
		case 11:
			if (Items.isJuicingUsed) {
				RightOkAtJuicing();
			}
			break;
			
		case 7:
			if (Items.isDredgeUsed) {
				RightOkAtDredge();
			}
			break;
			
			
		case 6:
			if (Items.isMixerUsed) {
				RightOkAtMixer();
			}
			break;
			
		case 8:
			if (Items.isStockpotUsed) {
				RightOkAtStockpot();
			}
			break;
			
		case 10:
			if (Items.isOrnamentUsed) {
				RightOkAtOrnament();
			}
			break;
		}
    	if(isUpdateScore){
			updateScore();
			orderList.checkOrder();//检查一下能不能完成某一个订单
			isUpdateScore = false;
		}
    }
	/**
	 * Resets a session. The pan, fry and drink slots are trashed one at a time, refocusing after
	 * each, until their focus values reach 0. The other stations are trashed if in use. Only after
	 * that are the lists and Items flags cleared, because trashing reads Items.MeatID, Items.FryID
	 * and the index arrays to unmark each order's cooking flags.
	 */
	public void Clear() {
        isPauseStageShowing = false;
		isAtLeftFryBellGetUp = false;
		isAtRightFryBellGetUp = false;
		isAtChoppingBellGetUp = false;
		isAtMeatBellGetUp = new boolean[4];
		isAtDrinksBellGetUp = new boolean[4];
		isAtMixerBellGetUp = false;
		isAtDredgeBellGetUp = false;
		isAtStockpotBellGetUp = false;
		isAtOvenBellGetUp = false;
		isAtOrnamentBellGetUp = false;
		isAtJuicingBellGetUp = false;
        isBellUping = false;
		right_ok.clearActions();
		right_ok.setY(0);
		
		ExclamationMark_Money.setVisible(false);
        ExclamationMark_Waiter.setVisible(false);

        isDrag = true;
        ButtonState = -1;
		
		
		while(Pan.focusMeat != 0){
			for (int i = 0; i < 4; i++) {
				if(Items.isPanUsed[i]){
					trashAtPan();
				}
			}
		}
		pan.meatFocusLight.IsHaveAddActor = false;
		
		while(FrenchFry.focusLightPosition != 0){
			for (int i = 0; i < 2; i++) {
				if(Items.isFryUsed[i]){
			        if (FrenchFry.focusLightPosition > 0) {
			            Items.isFryUsed[FrenchFry.focusLightPosition - 1] = false;
			            // Frees the focused fry slot, clears its order's cooking flag for that
			            // item, and refocuses on the remaining busy slot.
			            this.orderList.getOrder(CookingAreaScreen.indexFry[(FrenchFry.focusLightPosition - 1)]).isCookingAtFry[this.orderList.getOrder(CookingAreaScreen.indexFry[(FrenchFry.focusLightPosition - 1)]).getIndex(Items.FryID[(FrenchFry.focusLightPosition - 1)])] = false;
			            fry.Clear();
			            if ((Items.isFryUsed[0]) && (!Items.isFryUsed[1])) {
			            	FrenchFry.focusLightPosition = (1 );
			            }

			            if ((Items.isFryUsed[1]) && (!Items.isFryUsed[0])) {
			            	FrenchFry.focusLightPosition = (2 );
			            }

			          } else {
			            LogUtils.log(this, "Pick a snack");
			          }
				}
			}
		}
		
		while(stuffAtDrinks != 0){
			trashAtDrinks();
		}
		
		if(Items.isChoppingUsed){
			trashAtChopping();
		}
		if(Items.isOvenUsed){
			trashAtOven();
		}
		if(Items.isJuicingUsed){
			trashAtJuicing();
		}
		if(Items.isDredgeUsed){
			trashAtDredge();
		}
		if(Items.isMixerUsed){
			trashAtMixer();
		}
		if(Items.isStockpotUsed){
			trashAtStockpot();
		}
		if(Items.isOrnamentUsed){
			trashAtOrnament();
		}
		
		OrderList.orderList.clear();
		OrderList.autoOrderList.clear();
		orderList.init();
		
		Items.isChoppingUsed = false;
		Items.isPanUsed = new boolean[4];
		Items.isFryUsed = new boolean[2];
		Items.MeatID = new int[4];
		Items.FryID = new int[2];
		Items.isOvenUsed = false;
		Items.isJuicingUsed = false;
		Items.isDredgeUsed = false;
		Items.isMixerUsed = false;
		Items.isStockpotUsed = false;
		Items.isOrnamentUsed = false;
	}
	
	
	
	public void RightOkAtChopping() {
		try {
			// Serves only a finished dish. Any exception is logged and the chopping board stays
			// occupied.
			if (chopping.IsCookDone(choppingState)) {
				isUpdateScore = true;
				chopping.CookDone(choppingState);
				orderList.getOrder(indexChopping).updateScore();
				choppingState = 0;
				Items.isChoppingUsed = false;
			}
		} catch (Exception e) {
			 if(e.getMessage() != null) Log.e("CookingArea", "right ok at chopping: " + e.getMessage());
		}
	}
	
	public void RightOkAtDredge() {
		if (dredge.IsCookDone()) {
			isUpdateScore = true;
			dredge.CookDone();
			orderList.getOrder(indexDredge).updateScore();
			dredgeState = 0;
			Items.isDredgeUsed = false;
		} else {
			LogUtils.log(this, "Dredge is not cook done");
		}
	}
		
	public void RightOkAtStockpot() {
		if (stockpot.IsCookDone()) {
			isUpdateScore = true;
			stockpot.CookDone();
			orderList.getOrder(indexStockpot).updateScore();
			stockpotState = 0;
			Items.isStockpotUsed = false;
		} else {
			LogUtils.log(this, "Stockpot is not cookDone");
		}
	}
	
	public void RightOkAtPan() {
		// Frees the focused pan slot. The order to update is found through Pan.temFocusMeat, and
		// setMeatFoucus then moves the focus to the lowest remaining busy slot.
		if (Pan.focusMeat > 0) {
			Items.isPanUsed[Pan.focusMeat - 1] = false;
			isUpdateScore = true;
		}
		pan.CookDone();
		orderList.getOrder(indexPan[Pan.temFocusMeat]).updateScore();
		setMeatFoucus();
	}
	
	public void RightOkAtDrinks() {
		try{
			if(DrinkAnimation.LightPosition != 0){
				isUpdateScore = true;
				drinkState[DrinkAnimation.LightPosition - 1] = 0;
				// The slot is captured before drinks.CookDone runs, so the order lookup uses the
				// cup that was lit when the bell was pressed.
				int tem = DrinkAnimation.LightPosition - 1;
				drinks.CookDone();
				orderList.getOrder(indexDrinks[tem]).updateScore();
				setDrinksFoucs();
			}
		}catch(Exception e){if(e.getMessage() != null) Log.e("CookingArea", "right ok at drinks: " + e.getMessage());}
	}
	
	public void RightOkAtFry() {
		// Serving needs fries that were started and then lifted up. Pan.temFocus is not used here;
		// the order is found through FrenchFry.temFocus.
		if (fry.isStartedCook()) {
			if (fry.isUp()) {
				if (FrenchFry.focusLightPosition > 0) {
					isUpdateScore = true;
					Items.isFryUsed[FrenchFry.focusLightPosition - 1] = false;
				}
				fry.CookDone();
				orderList.getOrder(indexFry[FrenchFry.temFocus]).updateScore();
			} else {
				LogUtils.log(this, "please stop cook, get up kitchen");
			}
		} else {
			LogUtils.log(this, "please start cook");
		}
	}
	
	public void RightOkAtOven() {
		if (oven.isStartedCook()) {
			// CookDone is invoked first; IsCookDone then decides whether the oven resets. Clearing
			// oven.isCookDone readies the oven for the next dish.
			oven.CookDone();
			if (oven.IsCookDone()) {
				isUpdateScore = true;
				orderList.getOrder(indexOven).updateScore();
				ovenState = 0;
				Items.isOvenUsed = false;
				oven.isCookDone = false;
			} else {
				LogUtils.log(this, "oven is not cook done");
			}
		} else {
			LogUtils.log(this, "please start cook");
		}
	}
	
	public void RightOkAtMixer() {
		if (mixer.isStartedCook()) {
			// Same pattern as the oven: CookDone is invoked first, then the done check decides
			// whether the mixer is freed.
			mixer.CookDone();
			if (mixer.isCookDone()) {
				isUpdateScore = true;
				orderList.getOrder(indexMixer).updateScore();
				mixerState = 0;
				Items.isMixerUsed = false;
			} else {
				LogUtils.log(this, "mixer is not cook done");
			}
		} else {
			LogUtils.log(this, "please start cook");
		}
	}
	
	public void RightOkAtOrnament() {
		// Unlike oven, mixer and juicing, there is no started check; CookDone runs directly and
		// the done check frees the ornament station.
		ornament.CookDone();
		if (ornament.isCookDone()) {
			isUpdateScore = true;
			orderList.getOrder(indexOrnament).updateScore();
			ornamentState = 0;
			Items.isOrnamentUsed = false;
		} else {
			LogUtils.log(this, "ornament is not cook done");
		}
	}
	
	public void RightOkAtJuicing() {
		if (juicingGroup.isStartedCook()) {
				juicingGroup.CookDone();
			if (juicingGroup.IsCookDone()) {
				isUpdateScore = true;
				LogUtils.log(this, "Juicing cook done");
				orderList.getOrder(indexJuicing).updateScore();
				juicingState = 0;
				Items.isJuicingUsed = false;
			} else {
				LogUtils.log(this, "Juicing is not cook done");
			}
		} else {
			LogUtils.log(this, "please start cook");
		}
	}
	
	public void updateScore() {
		// Finds the order the carte reflects and refreshes its items and score image. A null
		// result is logged but still passed on.
		Order tem = orderList.carteGroup.checkCarteGroupState();
		if(tem == null){
			LogUtils.log(this, "current state: " +  currentState);
		}
		orderList.carteGroup.getStuffs(tem);
		orderList.carteGroup.showItems(tem);
		orderList.carteGroup.showScoreImage(tem);
	}
	
	
	
	public void trashAtChopping(){
		
		chopping.Trash(choppingState);
		Items.isChoppingUsed = false;
		choppingState = 0;
	}
	
	public void trashAtPan() {
		if (Pan.focusMeat > 0) {
			Items.isPanUsed[Pan.focusMeat - 1] = false;
			// Unmarks the trashed item on its order so cookAtPan will accept that same item again,
			// then refocuses the pan.
			orderList.getOrder(indexPan[(Pan.focusMeat - 1)]).isCookingAtPan[orderList.getOrder(indexPan[(Pan.focusMeat - 1)]).getIndex(Items.MeatID[(Pan.focusMeat - 1)])] = false;
			pan.Trash();
			setMeatFoucus();
		} else {
			LogUtils.log(this, "Pick a meat");
		}
	}
	
	public void trashAtDrinks(){
		if(DrinkAnimation.LightPosition != 0){
			// Empties the lit cup's slot and relights the first loaded cup, if any remain.
			drinkState[DrinkAnimation.LightPosition - 1] = 0;
			drinks.Trash();
			setDrinksFoucs();
		}else{
			LogUtils.log(this, "Pick a drink");
		}
	}
	
	public void trashAtFry(){
		if (FrenchFry.focusLightPosition > 0) {
			Items.isFryUsed[FrenchFry.focusLightPosition - 1] = false;
			// Frees the focused fry slot and unmarks its item on the order, so cookAtFry can
			// accept it again.
			orderList.getOrder(indexFry[(FrenchFry.focusLightPosition - 1)]).isCookingAtFry[orderList.getOrder(indexFry[(FrenchFry.focusLightPosition - 1)]).getIndex(Items.FryID[(FrenchFry.focusLightPosition - 1)])] = false;
			fry.Trash();
		} else {
			LogUtils.log(this, "Pick a snack");
		}	
	}
	
	public void trashAtOven(){
		oven.Trash();
		// The oven is freed only if Trash leaves it reporting done; otherwise its state and
		// occupancy stay.
		if (oven.IsCookDone()) {
			ovenState = 0;
			Items.isOvenUsed = false;
			oven.isCookDone = false;
		} else {
			LogUtils.log(this, "turn off the oven");
		}	
	}
	
	public void trashAtMixer(){
		mixer.Trash();
		if (mixer.isCookDone()) {
			mixerState = 0;
			Items.isMixerUsed = false;
		} else {
			LogUtils.log(this, "turn off the mixer");
		}	
	}
	
	public void trashAtOrnament() {
		ornament.Trash();
		if (ornament.isCookDone()) {
			ornamentState = 0;
			Items.isOrnamentUsed = false;
		} else {
			LogUtils.log(this, "turn off the ornament");
		}	
	}
	

	public void trashAtJuicing(){
		juicingGroup.Trash();
		if (juicingGroup.IsCookDone()) {
			juicingState = 0;
			Items.isJuicingUsed = false;
		} else {
			LogUtils.log(this, "turn off the Juicing");
		}	
	}
	
	public void trashAtDredge(){
		// Dredge and stockpot are freed unconditionally after Trash.
		dredge.Trash();
			dredgeState = 0;
			Items.isDredgeUsed = false;
	}
	
	public void trashAtStockpot(){
		stockpot.Trash();
			stockpotState = 0;
			Items.isStockpotUsed = false;
	}
	
	/**
	 * Switches the view to the pan. It does nothing if this order's item is already cooking or all
	 * four slots are full. The first free slot is taken and focused. Example: slots busy, free,
	 * busy, free gives slot 1 and focusMeat 2. Failures are only logged.
	 */
	public void cookAtPan(int id) {
		currentState = 3;
      	try{
			if (!orderList.getCurrentOrder().isCookingAtPan[orderList.getCurrentOrder().getIndex(id)]) {
				if(!(Items.isPanUsed[0]&& Items.isPanUsed[1]&&Items.isPanUsed[2]&&Items.isPanUsed[3])){
					IsAddMeatCount = true;
					for (int i = 0; i < 4; i++) {
						if (pan.Done[i] == 1) {
							IsAddMeatCount = false;
						}
					}
					// The displayed meat count rises, up to 4, only while no slot reports a
					// finished item; the click count always rises.
					if (meatCount < 4 && IsAddMeatCount) {
						meatCount++;
					}
					meatClickCount++;
					orderList.getCurrentOrder().isCookingAtPan[orderList.getCurrentOrder().getIndex(id)] = true;
					pan.setMeatState(id);
					for (int i = 0; i < 4; i++) {
						if (!Items.isPanUsed[i]) {
							Items.MeatID[i] = id;
							Items.isPanUsed[i] = true;
							Pan.focusMeat = i + 1;
							indexPan[i] = OrderList.index;
							break;
						}
					}
				}
			}
      	}catch (Exception e){ if(e.getMessage() != null) Log.e("cookingarea", "cookatpan: " + e.getMessage());}
	}
	
	/**
	 * Single-occupancy station: a second dish is refused while one is loaded; only the view switch
	 * still happens.
	 */
	public void cookAtChopping (int id) {
		currentState = 2;
		if (!Items.isChoppingUsed) {
			indexChopping = OrderList.index;
			choppingState = Items.getChoppingState(id);
			Items.isChoppingUsed = true;
		} else {
			LogUtils.log(this, "Chopping is occupied");
		}
	}
	
	/**
	 * Button ids 61..64 map to slots 0..3; an already loaded slot is left alone. Loading relights
	 * the first loaded cup.
	 */
	public void cookAtDrinks (int id) {
		currentState = 4;
		if (drinkState[id - 61] == 0) {
			drinkState[id - 61] = 1;
			indexDrinks[id - 61] = OrderList.index;
			setDrinksFoucs();
		}
	}
	
	/**
	 * Mirrors cookAtPan with two slots and a cap of 2, but sets no focus itself.
	 */
	public void cookAtFry(int id) {
		currentState = 1;
      	try{
			if (!orderList.getCurrentOrder().isCookingAtFry[orderList.getCurrentOrder().getIndex(id)]) {
				if(!(Items.isFryUsed[0]&& Items.isFryUsed[1])){
					IsAddFryCount = true;
					for (int i = 0; i < 2; i++) {
						if (fry.IsFrenchFryCookDone[i]) {
							IsAddFryCount = false;
						}
					}
					if (fryCount < 2 && IsAddFryCount) {
						fryCount++;
					}
					fryClickCount++;
					orderList.getCurrentOrder().isCookingAtFry[orderList.getCurrentOrder().getIndex(id)] = true;
					fry.setFryState(id);
					for (int i = 0; i < 2; i++) {
						if (!Items.isFryUsed[i]) {
							Items.FryID[i] = id;
							Items.isFryUsed[i] = true;
							indexFry[i] = OrderList.index;
							break;
						}
					}
				}
			}
      	}catch (Exception e){ if(e.getMessage() != null) Log.e("cookingarea", "cookatfry: " + e.getMessage());}
	}	

    /**
     * The oven, dredge, stockpot, mixer, ornament and juicing loaders all switch the view, then
     * claim the station only when it is free, recording the order index and recipe state.
     */
    public void cookAtOven(int id) {
		currentState = 9;
		if (!Items.isOvenUsed) {
			indexOven = OrderList.index;
			ovenState = Items.getOvenState(id);
			Items.isOvenUsed = true;
		}
	}
	
	public void cookAtDredge(int id) {
		currentState = 7;
		if (!Items.isDredgeUsed) {
			indexDredge = OrderList.index;
			dredgeState = Items.getDredgeState(id);
			Items.isDredgeUsed = true;
		}		
	}
	
	public void cookAtStockpot(int id) {
		currentState = 8;
		if (!Items.isStockpotUsed) {
			indexStockpot = OrderList.index;
			stockpotState = Items.getStockpotState(id);
			Items.isStockpotUsed = true;
			// The stockpot sound plays only when a dish is actually loaded.
			Doodle.activity.playSound(Audios.getSound(Audios.Stockpot));
		}		
	}
	
	public void cookAtMixer(int id) {
		currentState = 6;		
		if (!Items.isMixerUsed) {
			indexMixer = OrderList.index;
			mixerState = Items.getMixerState(id);
			Items.isMixerUsed = true;
		}
	}
	
	public void cookAtOrnament(int id) {
		currentState = 10;
		if (!Items.isOrnamentUsed) {
			indexOrnament = OrderList.index;
			ornamentState = Items.getOrnamentState(id);
			Items.isOrnamentUsed = true;
		}			
	}
	
	public void cookAtJuicing(int id) {
		currentState = 11;
		if (!Items.isJuicingUsed) {
			indexJuicing = OrderList.index;
			juicingState = Items.getJuicingState(id);
			Items.isJuicingUsed = true;
		}			
	}
	
	/**
	 * Counts loaded cups; if there are any, lights the first non-empty slot, 1-based. With none,
	 * LightPosition keeps its old value.
	 */
	public void setDrinksFoucs() {
		stuffAtDrinks = 0;
		for (int i = 0; i < 4; i++) {
			if (drinkState[i] == 1) {
				stuffAtDrinks++;
			}
		}
		if (stuffAtDrinks > 0) {
			for (int i = 0; i < 4; i++) {
				if (drinkState[i] != 0) {
					DrinkAnimation.LightPosition = (i + 1);
					break;
				}
			}
	    }
	}
	
	/**
	 * Counts busy pan slots; if there are any, focuses the lowest one, 1-based. With none,
	 * Pan.focusMeat keeps its old value.
	 */
	public void setMeatFoucus() {
		currentMeatCount = 0;
		for(int i = 0; i < 4; i++){
			if(Items.isPanUsed[i]){
				currentMeatCount++;
			}
		}
		if(currentMeatCount >= 1){
			for (int i = 0; i < 4; i++) {
				if (Items.isPanUsed[i]) {
					Pan.focusMeat = i + 1;
					break;
				}
			}
		}
	}
}
