/*
 * Runs a fire-fighting mini game in the kitchen. It has five fires, looping black smoke clouds,
 * and an extinguisher that sprays white foam puffs while the static isTouchDown flag is set.
 * startGame places the fires, starts the first smoke cloud and opens the intro dialog. Each frame,
 * draw sprays foam and staggers the other smoke clouds. A foam puff covering a fire's center
 * counts against that fire; when all fires are out, the success dialog appears, and its button
 * calls endGame to leave the game. Fire.init also resets the outer spray timer, so that state is
 * shared across the inner classes.
 */
package com.selrevik.restaurant.MiniGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.GreenDialogBG;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.utils.StringUtils;

import java.util.Random;

public class FireExtinguish extends Group {

	public Extinguisher extinguisher;
	private Fire[] fires;
	/**
	 * Set from outside this class; while true, draw emits foam every frame.
	 */
	public static boolean isTouchDown = false;
	private TextureAtlas fireAtlas = Assets.cooking();
	private TextureRegion whiteSmokeRegion;
	private SimpleImage whiteSmokeImage;
	private Dialog dialog;
	private SimpleImage mask = new SimpleImage(Assets.constant(), "m");
	
	/**
	 * Static flag that other code can read to tell whether the game is running; startGame sets it
	 * and endGame clears it.
	 */
	public static boolean isOnFire = false;
	private Group WhiteSmokeGroup;
	private boolean isInitWhiteSmoke;
	private SimpleImage[] BlackSmoke;
	private float BlackSmokeTime;
	private boolean[] isInitedBlackSmoke;
	private boolean isAddDialog;
	private int currentDoneFireCount;
	private Random random = new Random();
	
	/**
	 * Hits a fire takes before it goes out; checkFire removes it on the hit after the count
	 * reaches this value, which makes 11 puffs in all.
	 */
	public static final int fireInSmokeCount = 10;
	public static final int Max_BlackSmoke = 5;
	public static final float getWhiteSmokeTime = 0.1f;
	public static final float WhiteSmokeGetDownTime = 10;
	public static final float WhiteSmokeToNormalScaleTime = 2;
	public static final float WhiteSmokeGetDownDistance = 200;
	public static final int Max_Fire_Num = 5;
	
	public FireExtinguish() {
		mask.setBounds(0, 0, 800, 480);
		mask.setColor(mask.getColor().r, mask.getColor().g, mask.getColor().b, 0);
		
		fires = new Fire[Max_Fire_Num];
		for(int i = 0; i < Max_Fire_Num; i ++){
			fires[i] = new Fire();
		}
		
		extinguisher = new Extinguisher();
		whiteSmokeRegion = fireAtlas.findRegion("fsw");
		
		BlackSmoke = new SimpleImage[Max_BlackSmoke];
		for(int i = 0; i < Max_BlackSmoke; i ++){
			BlackSmoke[i] = new SimpleImage(fireAtlas, "fsb");
			BlackSmoke[i].setOrigin(30, 32);
			addActor(BlackSmoke[i]);
		}
		
		WhiteSmokeGroup = new Group();
		addActor(WhiteSmokeGroup);
		
		BlackSmokeTime = 0;
		isInitedBlackSmoke = new boolean[Max_BlackSmoke];
		
		dialog = new Dialog();
		addListener(dialog);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Foam is emitted before the smoke is updated, so a puff spawned this frame is hit-tested
		// at its spawn position.
		if(isTouchDown)
			getWhiteSmoke();

		if(currentDoneFireCount < Max_Fire_Num){
		// Staggers the launches: smoke 0 starts in startGame, and smokes 2, 3, 4 and 1 start when
		// the truncated timer reads 2, 4, 6 and 8 s. Setting index 1 last stops the timer.
		if(!isInitedBlackSmoke[1]){
			BlackSmokeTime += Gdx.graphics.getDeltaTime();
			if((int)BlackSmokeTime == 2 && !isInitedBlackSmoke[2]){
					initBlackSmoke(2);
					isInitedBlackSmoke[2] = true;
			}
			else if((int)BlackSmokeTime == 4 && !isInitedBlackSmoke[3]){
					initBlackSmoke(3);
					isInitedBlackSmoke[3] = true;
			}
			else if((int)BlackSmokeTime == 6 && !isInitedBlackSmoke[4]){
					initBlackSmoke(4);
					isInitedBlackSmoke[4] = true;
			}
			else if((int)BlackSmokeTime == 8 && !isInitedBlackSmoke[1]){
					initBlackSmoke(1);
					isInitedBlackSmoke[1] = true;
			}
		}
		
			// Relaunches any cloud whose fade has reached alpha 0, so the smoke loops until every
			// fire is out.
			for(int i = 0; i < Max_BlackSmoke; i ++){
				if(BlackSmoke[i].getColor().a == 0)
					initBlackSmoke(i);
			}
		}
		
		
		super.draw(batch, parentAlpha);
	}

	public void startGame(float x, float y) {
		for(int i = 0; i < Max_Fire_Num; i ++){
			// Index 0 places each fire behind the smoke, dialog and extinguisher added later.
			addActorAt(0, fires[i]);
			fires[i].setPosition(random.nextInt(300), random.nextInt(250));
			fires[i].init();
			BlackSmoke[i].setVisible(false);
		}
		BlackSmokeTime = 0;
		
		initBlackSmoke(0);
		addActor(extinguisher);
		
		addActor(dialog);
		dialog.open();
		dialog.setPosition(x, y);
		isAddDialog = false;
		dialog.setDialogState(Dialog.Begin);
		
		extinguisher.init();
		isOnFire = true;
		
		currentDoneFireCount = 0;
		isInitedBlackSmoke = new boolean[Max_BlackSmoke];
		
		// The mask is inserted last at index 0, so it sits behind everything, including the fires.
		addActorAt(0, mask);
	}
	
	/**
	 * Pops a cloud at a random spot. It grows from scale 0 to 1 while rising 20 px in 0.2 s, then
	 * rises until 100 px above the start over 10 s. After a 6 s delay it fades over 4 s, so it
	 * reaches alpha 0 about 10.2 s after launch.
	 */
	public void initBlackSmoke(int i){
		BlackSmoke[i].setVisible(true);
		BlackSmoke[i].setPosition(random.nextInt(300), random.nextInt(250));
		BlackSmoke[i].setScale(0);
		BlackSmoke[i].setColor(BlackSmoke[i].getColor().r, BlackSmoke[i].getColor().g, BlackSmoke[i].getColor().b, 1);

		
		ParallelAction UpAndScaleToNormal = Actions.parallel(Actions.scaleTo(1, 1, 0.2f, Interpolation.sineIn), Actions.moveTo(BlackSmoke[i].getX(), BlackSmoke[i].getY() + 20f, 0.2f, Interpolation.sineIn));
		// The target Y is computed now from the start position, so it is 100 px above the start,
		// not above the end of the first step.
		ParallelAction UpAndDisappear = Actions.parallel(Actions.moveTo(BlackSmoke[i].getX(), BlackSmoke[i].getY() + 100f, 10f), Actions.delay(6, Actions.alpha(0, 4)));
		BlackSmoke[i].addAction(Actions.sequence(UpAndScaleToNormal, UpAndDisappear));
	}
	
	public void checkFire(){
		for(int i = 0; i < Max_Fire_Num; i ++){
			// A fire counts as hit when its point at (+38, +45) lies strictly inside the newest
			// foam puff's bounds. Fires already removed have no parent and are skipped.
			if(fires[i].getParent() != null && fires[i].getX() + 38f > whiteSmokeImage.getX() && fires[i].getX() + 38f < whiteSmokeImage.getX() + whiteSmokeImage.getWidth()
					&& fires[i].getY() + 45f > whiteSmokeImage.getY() && fires[i].getY() + 45f < whiteSmokeImage.getY() + whiteSmokeImage.getHeight())
			{
				if(fires[i].SmokeCount < fireInSmokeCount)
					fires[i].SmokeCount ++;
				else{
					fires[i].remove();
					currentDoneFireCount ++;
				}
			}
		}
		
		// isAddDialog makes the success dialog open once, even though later puffs keep calling
		// this.
		if(currentDoneFireCount == Max_Fire_Num && !isAddDialog){
			addActor(dialog);
			extinguisher.clearListeners();
			// The -1 value is read by CookingAreaScreen.
			CookingAreaScreen.ButtonState = -1;
			
			dialog.open();
			dialog.setDialogState(Dialog.Success);
			
			isAddDialog = true;
		}
	}

	public void endGame() {
		BlackSmokeTime = 0;
		isOnFire = false;
		WhiteSmokeGroup.clear();
		remove();
		Restaurant.game.getCookingAreaScreen().setListener();
	}

	/**
	 * Emits at most one foam puff per window: one spawns in the first frame below 0.1 s. The frame
	 * that passes 0.1 s resets the gate, so puffs come roughly every 0.1 s plus one frame. Each
	 * puff drifts to y -80 over 10 s and fades over 5 s.
	 */
	public void getWhiteSmoke() {
		extinguisher.getFoam();
		
		whiteSmokeTime += Gdx.graphics.getDeltaTime();
		if(whiteSmokeTime < getWhiteSmokeTime){
			if(!isInitWhiteSmoke){
				isInitWhiteSmoke = true;
				whiteSmokeImage = new SimpleImage(whiteSmokeRegion);
				// Puffs build up in this group until endGame clears it.
				WhiteSmokeGroup.addActor(whiteSmokeImage);
				whiteSmokeImage.setOrigin(whiteSmokeImage.getWidth()/2, whiteSmokeImage.getHeight()/2);
				whiteSmokeImage.setPosition(extinguisher.getX() - 60, extinguisher.getY() + 145);
				whiteSmokeImage.addAction(Actions.parallel(Actions.scaleTo(1, 1, 2), Actions.moveTo(whiteSmokeImage.getX(), -80, 10)));
				whiteSmokeImage.addAction(Actions.delay(0, Actions.alpha(0, 5)));
				checkFire();
			}
		}
		else{
			whiteSmokeTime = 0;
			isInitWhiteSmoke = false;
		}
	}
	
	private float whiteSmokeTime;
	
	public void stopWhiteSmoke(){
		extinguisher.init();
	}
	
	/**
	 * Shows the intro, success or fail text; its button closes it. DialogState picks the text by
	 * index DialogState - 1, so it must be 1, 2 or 3.
	 */
	public class Dialog extends GreenDialogBG implements EventListener{

		private int DialogState;
		public static final int Begin = 1;
		public static final int Success = 2;
		public static final int Fail = 3;
		
		private StringBuilder[] string;
		private BitmapFont font;
		private Buttons Ok;
		
		public Dialog() {
			addListener(this);
			setOrigin(400, 240);
			
			DialogState = 1;
			string = new StringBuilder[3];
			string[0] = new StringBuilder("Your kitchen is on fire! Put it out!");
			string[1] = new StringBuilder("Well done, the fire is out! Be careful not to cause the fire again.");
			string[2] = new StringBuilder("Fail");
			
			font = Assets.font();
			
			Ok = new Buttons(Assets.constant(), "o", 1, 1);
			addActor(Ok);
			Ok.setPosition(311, 30);
		}
		
		
		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			
			font.setColor(0.99609375f, 0.99609375f, 0.99609375f, getColor().a * 1);
			font.setScale(1);
			// Text is drawn wrapped to 360 px, starting at (30, 200) in dialog coordinates.
			font.drawWrapped(batch, string[DialogState - 1], 30, 200, 360);
		}
		
		public void setDialogState(int state){
			DialogState = state;
		}
		
		@Override
		public boolean handle(Event event) {
			boolean handle = true;
			if(event instanceof ClickEvent && event.getTarget() instanceof Buttons){
				remove();

				if(DialogState == Begin)
					Restaurant.game.getCookingAreaScreen().addMoveGroupListener();
				else
					endGame();
				event.stop();
			}
			else
				handle = false;
			return handle;
		}
	}
	
	public class Extinguisher extends Group{
		
		private float foamTime;
		public SimpleImage[] foam = new SimpleImage[2];
		private SimpleImage extinguisher;
		public static final float changeFoamTime = 0.1f;
		
		public Extinguisher() {
			for(int i = 0; i < 2; i ++){
				foam[i] = new SimpleImage(fireAtlas, "ff" + StringUtils.toString(i + 1));
				foam[i].setPosition(-60, 141);
				addActor(foam[i]);
			}
			
			extinguisher = new SimpleImage(fireAtlas, "fm");
			addActor(extinguisher);
			
			init();
		}
		
		public void init(){
			foam[0].setVisible(false);
			foam[1].setVisible(false);
			foamTime = 0;
		}
		
	
		/**
		 * Alternates the two foam frames every 0.1 s in the same way as the fire flicker. It is
		 * reset by init when spraying stops.
		 */
		public void getFoam(){
			
			foamTime += Gdx.graphics.getDeltaTime();
			if(foamTime < changeFoamTime){
				foam[0].setVisible(false);
				foam[1].setVisible(true);
			}
			else if(foamTime >= changeFoamTime && foamTime < changeFoamTime * 2){
				foam[0].setVisible(true);
				foam[1].setVisible(false);
			}
			else
				foamTime = 0;
		}
	}
	
	public class Fire extends Group{
		public int SmokeCount;
		private SimpleImage[] fire = new SimpleImage[2];
		public float fireTime;
		public static final float changeFireImageTime = 0.08f;
		
		public Fire() {
			for(int i = 0; i < 2; i ++){
				fire[i] = new SimpleImage(fireAtlas, "fire" + StringUtils.toString(i + 1));
				addActor(fire[i]);
			}
			
			init();
		}
		
		public void init(){
			fireTime = 0;
			fire[0].setVisible(false);
			fire[1].setVisible(true);
			// Also clears the outer foam timer and gate, so a restart begins spraying from a fresh
			// window.
			whiteSmokeTime = 0;
			isInitWhiteSmoke = false;
			
			SmokeCount = 0;
		}
		
		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			getFireAnimation();
			
			super.draw(batch, parentAlpha);
		}
		
		/**
		 * Flickers between the two fire frames: frame 1 shows for 0 to 0.08 s and frame 0 for 0.08
		 * to 0.16 s. The timer then resets.
		 */
		public void getFireAnimation(){
			fireTime += Gdx.graphics.getDeltaTime();
			if(fireTime < changeFireImageTime){
				fire[0].setVisible(false);
				fire[1].setVisible(true);
			}
			else if(fireTime >= changeFireImageTime && fireTime < changeFireImageTime * 2){
				fire[0].setVisible(true);
				fire[1].setVisible(false);
			}
			else
				fireTime = 0;
		}
	}
}
