/*
 * A dialog that shows a seven-day reward grid. The constructor builds the title, a three-line text
 * panel and seven day cells, each with DAY and number labels. init() sets every cell's look from
 * the user's currentDay and isGetDayMoney flags. open() puts a dimming mask and a background
 * behind the content. draw() removes all three once the dialog's alpha reaches 0. Tapping the
 * current unclaimed cell marks it claimed on screen and starts a star burst. That burst, between
 * 0.5s and 1s later, calls the main menu's dailyBack() if the dialog is still attached.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

public class DailyBonus extends DialogGroup {

	public static int[] Money = {100,3,300,400,6,500,10};
	public static int dailyBonus;
	private TextureAtlas UIAtlas;
	private Font text[];
	private SimpleImage textBG, title;
	private Font fontDay[], fontNum[];
	private Item Days[];
	/**
	 * Twelve stars are spread 360/12 = 30 degrees apart.
	 */
	private static int starCount = 12;
	/**
	 * Distance in units each star travels along its own angle.
	 */
	private static int moveDistance = 40;
	private StartEffect star;
	private RectBG rectBG;
	private SimpleImage mask;
	
	public DailyBonus() {
		super();
		setOrigin(381,215);

		UIAtlas = Assets.main();
		title = new SimpleImage(UIAtlas, "d6");
		title.setPosition(265, 400);
		addActor(title);

		textBG = new SimpleImage(Assets.constant(), "d9");
		textBG.setBounds(225,66,312,131);
		addActor(textBG);
		
		text = new Font[3];
		text[0] = new Font("Get the pack of hints for");
		text[0].setFontPosition(259,+172);
		text[1] = new Font("free by playing the game");
		text[1].setFontPosition(+259,+142);
		text[2] = new Font("for 7 consecutive days!");
		text[2].setFontPosition(+259,+112);
		int i;
		for(i = 0; i < 3; i++){
			text[i].setColor(176, 118, 72);
			text[i].setScale(0.65f);
			addActor(text[i]);
		}
		
		Days = new Item[7];
		fontDay = new Font[7];
		fontNum = new Font[7];
		for(i = 0; i < 7; i++){
			Days[i] = new Item(i+1);
			addActor(Days[i]);
			fontDay[i] = new Font("DAY");
			fontDay[i].setColor(89, 17, 18);
			fontDay[i].setScale(0.65f);
			addActor(fontDay[i]);
			fontNum[i] = new Font(StringUtils.toString(i+1));
			fontNum[i].setColor(89, 17, 18);
			fontNum[i].setScale(0.65f);
			addActor(fontNum[i]);
			// The first five cells form a row 120 apart; each DAY label sits 28 right and 150
			// above its cell, the number 76 right.
			if(i < 5){
				Days[i].setPosition(85+i*120, 213);
				fontDay[i].setFontPosition(28+Days[i].getX(), Days[i].getY()+150);
				fontNum[i].setFontPosition(76+Days[i].getX(), Days[i].getY()+150);
			}
		}
		// Days 6 and 7 form a second row under the columns of day 1 and day 5 (x = 85 + 4*120 =
		// 565).
		Days[5].setPosition(85, 54);
		Days[6].setPosition(Days[4].getX(), 54);
		fontDay[5].setFontPosition(28+Days[5].getX(), Days[5].getY()+150);
		fontNum[5].setFontPosition(76+Days[5].getX(), Days[5].getY()+150);
		fontDay[6].setFontPosition(28+Days[6].getX(), Days[6].getY()+150);
		fontNum[6].setFontPosition(76+Days[6].getX(), Days[6].getY()+150);
		star = new StartEffect();
		// Sets each cell's look before the dialog is first shown.
		init();
	}
	
	/**
	 * Call again whenever the user's currentDay or claim flags change, so the cells match them.
	 */
	public void init(){
		for(int i = 0;i < 7;i++){
			Days[i].init();
		}
	}
	
	@Override
	public void open(){
 		
		// A new mask and background are fetched on every open; indices 0 and 1 put them behind the
		// dialog's content.
		mask = Restaurant.game.getDiningAreaScreen().getMask(0.6f);
		addActorAt(0, mask);
		rectBG = Restaurant.game.getDiningAreaScreen().getRect(632,355);
 		rectBG.setPosition(65,37);
 		addActorAt(1,rectBG);
 		
		super.open();
	}
	@Override
	public void draw(SpriteBatch batch, float alpha) {
		super.draw(batch, alpha);
		
		// Relies on open() having set mask and rectBG; once fully faded, the dialog takes itself
		// and both layers off the stage.
		if(getColor().a == 0){
			mask.remove();
			rectBG.remove();
			remove();
		}
	}
	
	/**
	 * A twelve-star burst that removes itself about 2.5s after it starts.
	 */
	public class StartEffect extends Group{
		private SimpleImage[] stars = new SimpleImage[starCount] ;
		/**
		 * 0 means idle; getStarsAnimation sets it to 1 and draw adds each frame's delta, so 1.5 is
		 * 0.5s after start and 3.5 is 2.5s after.
		 */
		private float time;
		public StartEffect(){
			for(int i = 0;i < starCount;i++){
				stars[i] = new SimpleImage(Assets.main(), "d");
				stars[i].setTouchable(null);
				addActor(stars[i]);
			}
			time = 0;
		}
		/**
		 * One random tint out of nine is picked per call and applied to all stars, all at full
		 * alpha.
		 */
		public void setRegion(TextureRegion region){
			
			int tem = Foods.random.nextInt(9);
			for(int i = 0;i < starCount;i++){
				stars[i].setRegion(region);
				
				switch (tem) {
				case 0:
					stars[i].setColor(0.99609375f, 0.62890625f, 0.734375f, 1);//pink
					break;
				case 1:
					stars[i].setColor(0.99609375f, 0.62890625f, 0.9140625f, 1);//purple
					break;
				case 2:
					stars[i].setColor(0.80078125f, 0.62890625f, 0.99609375f, 1);//purple
					break;
				case 3:
					stars[i].setColor(0.62109375f, 0.7734375f, 0.98046875f, 1);//blue
					break;
				case 4:
					stars[i].setColor(0.62109375f, 0.58984375f, 0.9765625f, 1);//blue
					break;
				case 5:
					stars[i].setColor(0.61328125f, 0.98046875f, 0.7578125f, 1);//green
					break;
				case 6:
					stars[i].setColor(0.859375f, 0.98046875f, 0.60546875f, 1);//yellow
					break;
				case 7:
					stars[i].setColor(0.98046875f, 0.96875f, 0.609375f, 1);//yellow
					break;
				case 8:
					stars[i].setColor(0.99609375f, 0.80859375f, 0.62890625f, 1);//orange
					break;
				default:
					break;
				}
			}
		}
		/**
		 * Each star starts at (x, y) with rotation 30*i, scale 0 and alpha 1. After delayTime plus
		 * 0 to 0.15s, it grows over 0.3s and moves 40 units along its angle in 0.4s. It fades out
		 * from 0.3s to 0.6s, so the star at 90 degrees ends near (x, y+40).
		 */
		public void getStarsAnimation(float x,float y,float delayTime){
			time = 1f;
			for(int i = 0;i < starCount;i++){
				stars[i].setPosition(x, y);
				stars[i].setColor(stars[i].getColor().r,stars[i].getColor().g,stars[i].getColor().b,1);
				stars[i].setRotation(i * (360/starCount));
				stars[i].setScale(0.0f);
				// The move target uses getX()/getY(), which were just set to x and y above.
				stars[i].addAction(Actions.delay(delayTime + Foods.random.nextInt(4)*0.05f,Actions.parallel(Actions.scaleTo(1, 1, 0.3f,Interpolation.sineOut),Actions.moveTo(stars[i].getX() + moveDistance*(float)Math.cos(Math.toRadians(stars[i].getRotation())), stars[i].getY() + moveDistance*(float)Math.sin(Math.toRadians(stars[i].getRotation())), 0.4f,Interpolation.sineOut),Actions.delay(0.3f,Actions.alpha(0,0.3f,Interpolation.sineOut)))));
			}
		}
		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			if(time != 0){
				time+= Gdx.graphics.getDeltaTime();
				if(time > 3.5f){
					time = 0;
					remove();
				}	
				if(time > 1.5f && time < 2){//animation
					if(Restaurant.game.getMainMenuScreen().dailyBonus.getParent() != null){
						Restaurant.game.getMainMenuScreen().dailyBack();
						// Jumping time to 2 closes the 1.5 to 2 window, so dailyBack() is called
						// at most once per burst.
						time = 2f;
					}
				}
			}
		}
	}// end starEffect
	
	/**
	 * One day cell: two backgrounds, a reward image, a claimed marker and a count image, with
	 * visibility driven by init() and by taps.
	 */
	public class Item extends Group{
		private SimpleImage availableBG, unavailableBG;
		private SimpleImage MoneyImage, HaveGetThisDayImage;
		private SimpleImage CountImage;
		private int whichDay;
		public Item(int whichDay){
			this.whichDay = whichDay;
			availableBG = new SimpleImage(UIAtlas, "d4");
			addActor(availableBG);
			unavailableBG = new SimpleImage(UIAtlas, "d5");
			addActor(unavailableBG);
			
			// Days 1, 3, 4 and 6 show the atlas coin image, days 2 and 5 the "gm1" image, and day
			// 7 the "gm3" image.
			if(whichDay != 3 && whichDay != 1 && whichDay != 4 && whichDay != 6 ){
				if(whichDay != 7){
					MoneyImage = new SimpleImage(Assets.shopchoosewaiter(), "gm1");//gem
					MoneyImage.setPosition((115 - MoneyImage.getWidth())/2 + 3, 63);
				}else{
					MoneyImage = new SimpleImage(Assets.shopchoosewaiter(), "gm3");
					MoneyImage.setScale(.8f);
					// Centers the 0.8-scaled image in a 115-wide cell, using the scaled width, and
					// shifts it 3 right.
					MoneyImage.setPosition((115 - MoneyImage.getWidth()*0.8f)/2 + 3, 56);
				}
			}else{
			MoneyImage = new SimpleImage(UIAtlas, "d7");//coins
			MoneyImage.setPosition(19, 50);
			}
			addActor(MoneyImage);
			
			HaveGetThisDayImage = new SimpleImage(Assets.uncompress(), "d3");
			HaveGetThisDayImage.setPosition(22, 45);
			addActor(HaveGetThisDayImage);
			
			CountImage = new SimpleImage(Assets.main(), "d"+StringUtils.toString(whichDay+11));//d12 ~ d18
			CountImage.setPosition((115 - CountImage.getWidth())/2, 5);
			addActor(CountImage);
			
			init();
			
			// Returning false means this listener does not track the rest of the touch.
			this.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// Only an unclaimed cell with the available background reacts; after init()
					// that is the cell for currentDay.
					if(!HaveGetThisDayImage.isVisible() && availableBG.isVisible()){
						HaveGetThisDayImage.setVisible(true);
						MoneyImage.setVisible(false);
						// The star group is added to the dialog last, so it draws above the cells.
						getParent().addActor(star);
						// The burst is centered 55,78 into the current day's cell; this changes
						// only the display, and isGetDayMoney is not written here.
						star.getStarsAnimation(Days[DiningAreaScreen.user.currentDay-1].getX()+55, Days[DiningAreaScreen.user.currentDay-1].getY()+78, 0);
					}
				return false;	
				}		
			});
			
		}
		public void init(){
			if(whichDay == DiningAreaScreen.user.currentDay){
				availableBG.setVisible(true);
				unavailableBG.setVisible(false);
			}else{
				availableBG.setVisible(false);
				unavailableBG.setVisible(true);
			}
			
			// A claimed day keeps the available background even when it is not the current day.
			if(DiningAreaScreen.user.isGetDayMoney[whichDay - 1]){
				HaveGetThisDayImage.setVisible(true);
				MoneyImage.setVisible(false);
				availableBG.setVisible(true);
				unavailableBG.setVisible(false);
			}else{
				HaveGetThisDayImage.setVisible(false);
				MoneyImage.setVisible(true);
			}
			
		}
	}
}
