/*
 * Runs a timed tap-the-rat mini game over an 800x480 background. The constructor builds the
 * background, frame, four reusable rats, the miss puff and the two counters. StartGame must run
 * before play: it puts the rats into the group and starts the music. After that, draw acts as the
 * game loop: it respawns finished rats, counts down the clock, and ends the round through
 * getGameResult. The round also ends when the last rat is hit. Rats share currentCount and
 * CountString with this group through the inner class.
 */
package com.selrevik.restaurant.MiniGame;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.floor.SpecialEvent;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

import java.util.Random;

public class BeatRats extends Group {
	
	/**
	 * Stays the topmost layer, because StartGame inserts every rat just before it.
	 */
	private SimpleImage Frame;
	private int currentCount;
	private Font TimeString;
	private Font CountString;
	private int RemainTime;
	/**
	 * Size of the rat pool; at most this many rats run at once.
	 */
	private static int MAX_RATSCOUNT_InCurrentScreen = 4;
	private Rat[] rats;
	private TextureAtlas gameAtlas = Assets.mini();
	private float GameTime;
	private boolean isGetResult;
	private SimpleImage BG = new SimpleImage(Assets.main(), "gb");
	private Random random = new Random();
	/**
	 * Seconds a rat takes to cross from its spawn edge to its target point.
	 */
	private static float RunTime = 1.5f;
	/**
	 * Hits needed for the best result; the Rat listener stops counting once this is reached.
	 */
	public static int TotalCount = 20;
	private static int TotalTime = 25;
	private SimpleImage Smoke;
	
	public BeatRats() {
		//设置背景；
		BG.setSize(800, 480);
		addActor(BG);
		
		//设置框框；
		Frame = new SimpleImage(gameAtlas, "fr");
		Frame.setPosition(18f, 397f);
		Frame.setTouchable(null);
		addActor(Frame);
		
		//设置4只分身；
		rats = new Rat[MAX_RATSCOUNT_InCurrentScreen];
		for(int i = 0; i < MAX_RATSCOUNT_InCurrentScreen; i ++){
			rats[i] = new Rat();
		}
		
		init();
		
		//设置烟雾效果；
		Smoke = new SimpleImage(Assets.cooking(), "s");
		Smoke.setOrigin(Smoke.getWidth()/2, Smoke.getHeight()/2);
		Smoke.setVisible(false);
		addActor(Smoke);
		
		// A touch that lands on the background, not on a rat, counts as a miss. It replays the
		// smoke puff at the touch point, offset by 27 so the puff sits around it, and plays the
		// miss sound on Android.
		BG.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Clearing first lets rapid misses restart the puff from scale 0 instead of
				// stacking animations.
				Smoke.clearActions();
				Smoke.setPosition(x - 27f, y - 27f);
				Smoke.setVisible(true);
				Smoke.setScale(0);
				Smoke.setColor(Smoke.getColor().r, Smoke.getColor().g, Smoke.getColor().b, 1);
				Smoke.addAction(Actions.sequence(Actions.alpha(1),Actions.scaleTo(1, 1, 0.1f, Interpolation.sineOut), Actions.alpha(0, 0.2f, Interpolation.sineOut)));
				
				if(Gdx.app.getType() == Application.ApplicationType.Android)
					Doodle.activity.playSound(Audios.getSound(Audios.HitMouse_No));
				return true;
			}
		});
		
		//时间
		TimeString = new Font(" ");
		TimeString.setScale(1);
		TimeString.setColor(176, 41, 48);
		TimeString.setFontPosition(301, 450);
		addActor(TimeString);
		
		//老鼠捕获数量
		CountString = new Font(" ");
		CountString.setScale(1);
		CountString.setColor(106, 20, 7);
		CountString.setFontPosition(653, 452);
		addActor(CountString);
	}
	
	/**
	 * Resets the score and the clock; StartGame calls it again so a replay begins from zero.
	 */
	public void init(){
		currentCount = 0;
		RemainTime = TotalTime; 
		GameTime = 0;
		
		isGetResult = false;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(!isGetResult){
			if(currentCount < TotalCount){
		
				// Only as many rats as hits still remain are kept cycling: with currentCount 18
				// and TotalCount 20, only rats 0 and 1 are respawned. A rat is recycled once its
				// hit image has fully faded, or when it sits exactly on one of the end
				// coordinates.
				for(int i = 0; i < (MAX_RATSCOUNT_InCurrentScreen > (TotalCount - currentCount) ? (TotalCount - currentCount) : MAX_RATSCOUNT_InCurrentScreen); i ++){
					if(rats[i].isDead && rats[i].rat[2].getColor().a == 0f || rats[i].getX() == -210f || rats[i].getX() == 1010f || rats[i].getY() == -210f || rats[i].getY() == 690f)
							initRat(rats[i]);
				}
			
				if(GameTime < TotalTime){
					if(!DiningAreaScreen.isPaused){
						GameTime += Gdx.graphics.getDeltaTime();
						// Whole seconds left, truncated: with GameTime at 3.7, RemainTime is 25 -
						// 3 = 22.
						RemainTime = TotalTime - (int)GameTime;
						TimeString.setString(StringUtils.toString(RemainTime));
					}
				}
				else
					getGameResult();
			}
		}
		else{
			// After the result is set, all rats are hidden every frame, while the group itself
			// still draws.
			for(int i = 0; i < MAX_RATSCOUNT_InCurrentScreen; i ++){
				rats[i].setVisible(false);
			}
		}
		super.draw(batch, parentAlpha);
	}
	
	public void StartGame(){
		init();
		for(int i = 0; i < MAX_RATSCOUNT_InCurrentScreen; i ++){
			// Inserting before Frame keeps the frame and the counters drawn over the rats.
			addActorBefore(Frame, rats[i]);
			// initRat sets a route and makes the rat visible; Rat.init then restores its listeners
			// and the first frame image.
			initRat(rats[i]);
			rats[i].init();
		}
		
		CountString.setString(StringUtils.toString(0) + "/" + StringUtils.toString(TotalCount));
		
		Audios.playMusic(Audios.BeatRatsMusic);
	}
	
	
	/**
	 * Picks one of four routes. Cases 0 and 1 start in the upper half (y 240 to 479) and head
	 * down, toward x -210 or x 1010. Cases 2 and 3 start in the lower half and head to the upper
	 * half. The rotation is derived from the vertical drop over the 800 pixel width.
	 */
	public void initRat(Rat rat){
		rat.isDead = false;
		rat.setVisible(true);
		int tem = random.nextInt(4);
		int temP = 0;
		switch(tem){
		case 0:
			rat.setPosition(800, random.nextInt(240) + 240);
			temP = random.nextInt(240);
			rat.addAction(Actions.moveTo(-210, temP, RunTime));
			rat.setRotation((float)Math.atan((rat.getY() - temP)/800) * 90);
			break;
		case 1:
			rat.setPosition(0, random.nextInt(240) + 240);
			temP = random.nextInt(240);
			rat.addAction(Actions.moveTo(1010, temP, RunTime));
			rat.setRotation(180 - (float)Math.atan((rat.getY() - temP)/800) * 90);
			break;
		case 2:
			rat.setPosition(0, random.nextInt(240));
			temP = random.nextInt(240);
			rat.addAction(Actions.moveTo(1010, temP + 240, RunTime));
			rat.setRotation(180 + (float)Math.atan((temP + 240 - rat.getY())/800) * 90);
			break;
		case 3:
			rat.setPosition(800, random.nextInt(240));
			temP = random.nextInt(240);
			rat.addAction(Actions.moveTo(-210, temP + 240, RunTime));
			rat.setRotation(360 - (float)Math.atan((temP + 240 - rat.getY())/800) * 90);
			break;
		}
}
	
	/**
	 * Maps the hit count to a SpecialEvent result code: 0 to 7 gives 4, 8 to 14 gives 3, 15 to 19
	 * gives 2, and exactly TotalCount gives 1. The bands are literal numbers, so with TotalCount
	 * at 20 they cover every count.
	 */
	public void getGameResult(){
		isGetResult = true;
		if(currentCount >= 0 && currentCount <= 7)
			SpecialEvent.result = 4;
		else if(currentCount >= 8 && currentCount <= 14)
			SpecialEvent.result = 3;
		else if(currentCount >= 15 && currentCount <= 19)
			SpecialEvent.result = 2;
		else if(currentCount == TotalCount)
			SpecialEvent.result = 1;
		
		Restaurant.game.getDiningAreaScreen().showEventResult();
	}


	public class Rat extends Group {

		/**
		 * Index 0 and 1 are the two running frames, and index 2 is the hit image that fades out.
		 */
		public SimpleImage[] rat = new SimpleImage[3];
		
		private float ratMoveLegTime = 0;
		private SimpleImage touchDownImage;
		
		public boolean isDead;
		public static final float RatRunTime = 0.1f;
		public static final float RatDisappearTime = 1f;
		
		public Rat() {
			for(int j = 0; j < 3; j ++){
				rat[j] = new SimpleImage(gameAtlas, "sm" + StringUtils.toString(j + 1));
				addActor(rat[j]);
			}
			
			// A hit shows the fading hit image and the hit marker, then raises the shared score.
			// It ends the game once the score reaches TotalCount.
			listener = new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					if(currentCount < TotalCount){
						rat[0].setVisible(false);
						rat[1].setVisible(false);
						rat[2].setVisible(true);
						rat[2].setColor(rat[2].getColor().r, rat[2].getColor().g, rat[2].getColor().b, 1);
						rat[2].addAction(Actions.alpha(0, 1f));
						isDead = true;
						ratMoveLegTime = 0;
						touchDownImage.setVisible(true);
						currentCount ++;
						CountString.setString(StringUtils.toString(currentCount) + "/" + StringUtils.toString(TotalCount));
						
						if(Gdx.app.getType() == Application.ApplicationType.Android)
							Doodle.activity.playSound(Audios.getSound(Audios.HitMouse_Yes));
					}
					if(currentCount == TotalCount){
						getGameResult();
					}
					return true;
				}	
			};
			
			touchDownImage = new SimpleImage(gameAtlas, "gbe");
			addActor(touchDownImage);
			touchDownImage.setTouchable(null);
			touchDownImage.setPosition(50, 0);
			
			rat[2].setTouchable(null);
			
			init();
		}
		
		private InputListener listener;
		
		/**
		 * Re-adds the shared listener only to the two running frames, so the hit image never takes
		 * touches.
		 */
		public void init(){
			rat[0].clearListeners();
			rat[1].clearListeners();
			rat[0].addListener(listener);
			rat[1].addListener(listener);
			rat[2].setVisible(false);
			rat[1].setVisible(false);
			rat[0].setVisible(true);
			touchDownImage.setVisible(false);
			isDead = false;
		}
		
		/**
		 * Alternates the leg frames every RatRunTime: frame 1 shows for 0 to 0.1 s and frame 0 for
		 * 0.1 to 0.2 s. At 0.2 s the timer resets without changing frames that tick.
		 */
		public void move(){
			ratMoveLegTime += Gdx.graphics.getDeltaTime();
			if(ratMoveLegTime < RatRunTime){
				rat[0].setVisible(false);
				rat[1].setVisible(true);
			}
			else if(ratMoveLegTime >= RatRunTime && ratMoveLegTime < RatRunTime * 2){
				rat[0].setVisible(true);
				rat[1].setVisible(false);
			}
			else
				ratMoveLegTime = 0;
		}
		
		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			if(!isDead)
				move();
			else{
				// Stops the move action, so a hit rat stays where it was touched while its image
				// fades.
				clearActions();
				// Hides the hit marker once the hit image's alpha has dropped to 0.22 or lower.
				if(rat[2].getColor().a - 0.2f <= 0.02f)
					touchDownImage.setVisible(false);
			}
			
			super.draw(batch, parentAlpha);
		}
	}
}
