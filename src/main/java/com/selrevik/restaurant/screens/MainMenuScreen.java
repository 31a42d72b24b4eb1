/*
 * Builds the libGDX main-menu screen: a fixed 800×480 stage holding the title art and menu
 * buttons, plus three overlay groups declared inside it. One is a lucky-spin wheel that trades
 * tickets for coins, diamonds or another ticket, one an exit confirmation, and one a 48-hour
 * limited offer with a countdown. Button clicks on the stage reach handle(), where the button's
 * numeric id picks the action, and the back/escape key closes whichever overlay is on top. Player
 * data lives in the static DiningAreaScreen.user, which these classes read and change directly,
 * and the dining screen's shop, coin and diamond groups are moved onto this stage while overlays
 * use them. When isShowFoodStage is set, rendering and input switch to a separate food stage.
 */
package com.selrevik.restaurant.screens;

import static com.badlogic.gdx.math.Interpolation.sineIn;
import static com.badlogic.gdx.math.Interpolation.sineOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.fullscreen.Resources.FullScreenCloseListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.DailyBonus;
import com.selrevik.restaurant.scenes.DialogGroup;
import com.selrevik.restaurant.scenes.FoodsStage;
import com.selrevik.restaurant.scenes.RectBG;
import com.selrevik.restaurant.scenes.SettingGroup;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

public class MainMenuScreen implements Screen,com.badlogic.gdx.scenes.scene2d.EventListener
{
	/**
	 * Milliseconds per second; getPastSeconds divides a millisecond difference by it to get whole
	 * seconds.
	 */
	public static final long SECOND=1000;
	
	/**
	 * Button ids matched in handleClick; each Buttons instance carries one, so they must stay
	 * distinct from each other and from the other ids used on this stage (901, 934 and the wheel's
	 * own ids).
	 */
	public static final int PLAY = 1;
	public static final int SETTING = 2;
	public static final int RATE = 3;
	public static final int MOREGAME = 4;
	public static final int CUP = 5;
	public static final int LIMITED=7;
	public static final int EXIT_YES=8;
	public static final int EXIT_NO=9;
	public static final int TURNTABLE=810;
	public static final int LIMIT_BACK=10;
	public static final int LIMIT_BUY=11;
	/**
	 * Cumulative upper bounds for a roll in 0–99: the first index whose bound exceeds the roll
	 * wins, giving chances of 38, 10, 9, 5, 23, 10, 4 and 1 percent. Must stay ascending, end at
	 * 100 and match rewardsFormTurntable in length.
	 */
	public static final int[] percentOfTurntable={38,48,57,62,85,95,99,100};
	/**
	 * Reward per wheel slot: 100 means one extra ticket, other values of 50 or more are coins,
	 * values below 50 are diamonds. A coin reward above 300 or a diamond reward above 10 would run
	 * past the animation arrays built in TurntableGroup.
	 */
	public static final int[] rewardsFormTurntable={50,100,200,300,1,2,5,10};
	
	/**
	 * Read only by show(), which clears it and opens the daily bonus when it is true.
	 */
	public static boolean isGetDailyBonus = false;
	/**
	 * When true, render updates and draws the food stage instead of this stage; the CUP button
	 * sets it.
	 */
	public static boolean isShowFoodStage=false;
	public Stage stage;
	
	private TextureAtlas MainAtlas;
	public SimpleImage BG;
	public Buttons Play;
	public Buttons Setting;
	public Buttons Rate;
	public Buttons MoreGame;
	public Buttons btn_Limit;
	public Buttons Cup;
	private SimpleImage star;
	public DailyBonus dailyBonus;
	private TurntableGroup Turntable;
	private Buttons btn_Turntable;
	
	
	private SimpleImage GirlEyes;
	private SimpleImage BoyEyes;
	
	private FoodsStage foodstage;
	private SettingGroup SettingGroup;
	
	/**
	 * 0 makes the wheel's back() resume menu music, 1 makes it go on to the loading screen; set by
	 * getTurntable.
	 */
	private int preState;
	
	private ExitGroup Exit;
	
	private LimitGroup Limit;
	public MainMenuScreen()
	{
		// Fixed 800×480 virtual size; every position in this file is in these units.
		stage = new Stage(800,480,false,Restaurant.game.spriteBatch);
		
		// The listener sits on the stage's root, so every click and key event delivered on this
		// stage reaches handle().
		stage.addListener(this);
		
		MainAtlas=Assets.main();
		
		BG=new SimpleImage(MainAtlas,"Ma");
		BG.setSize(800, 480);
		
		Play=new Buttons(MainAtlas,"P",PLAY,1);
		Setting=new Buttons(MainAtlas,"Se",SETTING);
		Rate=new Buttons(MainAtlas,"R",RATE);
		MoreGame=new Buttons(MainAtlas,"MG",MOREGAME,1);
		btn_Limit=new Buttons(MainAtlas, "lt", LIMITED);
		
		Cup=new Buttons(MainAtlas, "cup", CUP);
		
		star=new SimpleImage(Assets.main(), "cups");
		star.setOrigin(star.getWidth() / 2, star.getHeight() / 2);
		// One cycle: over 1 s the star turns to -180°, while in the first 0.5 s it fades in and
		// grows to 1.3×, then fades out over 0.5 s. It then snaps back to 0° and scale 0 and waits
		// 0.5 s, so each 1.5 s loop starts from an invisible point.
		star.addAction(forever(sequence(
				parallel(rotateTo(-180, 1, sineOut), sequence(
						parallel(alpha(1, 0, sineOut),scaleTo(1.3f, 1.3f, 0.5f, sineOut)),
						alpha(0, 0.5f, sineOut),
						rotateTo(0, 0),
						scaleTo(0, 0)
						)),
				delay(0.5f)	)
				));
		
		dailyBonus = new DailyBonus();
		
		// init runs before the actors below are added, so BG sits at the bottom of the draw order
		// and the wheel button and eye images draw over it.
		init();
		
		Turntable = new TurntableGroup();
		
		btn_Turntable=new Buttons(Assets.main(),"t",TURNTABLE);
		btn_Turntable.setPosition(10, 10);
		// One full turn every 8 s, then an instant reset to 0°, which looks the same, so the spin
		// appears continuous.
		btn_Turntable.addAction(
				forever(sequence(
				sequence(
				rotateTo(-360,8),rotateTo(0)
				))));
		stage.addActor(btn_Turntable);
		
		GirlEyes=new SimpleImage(Assets.constant(), "ge");
		GirlEyes.setPosition(315, 182);
		// Blink overlay: fades out over 0.05 s, stays hidden 1.6 s, fades back in and at once
		// starts the next fade-out, so it is visible only briefly each loop. The boy's 1.8 s delay
		// makes the two drift out of step.
		GirlEyes.addAction(
				forever(sequence(
				alpha(0,0.05f),delay(1.6f),alpha(1,0.05f)
				)));
		stage.addActor(GirlEyes);
		
		BoyEyes=new SimpleImage(Assets.constant(), "be");
		BoyEyes.setPosition(148, 245);
		BoyEyes.addAction(
				forever(sequence(
				alpha(0,0.05f),delay(1.8f),alpha(1,0.05f)
				)));
		stage.addActor(BoyEyes);
		
		foodstage=new FoodsStage();
		// Cleared on construction, so a new menu renders its own stage first.
		isShowFoodStage=false;
		
		SettingGroup = new SettingGroup();
		preState=0;
		
		Exit=new ExitGroup();
		
		Limit = new LimitGroup();
		
		// Only with ads enabled: closing the full-screen ad also removes the exit dialog if it is
		// showing.
		if(Restaurant.showAD)
		{
			Platform.setFullScreenCloseListener(
					new FullScreenCloseListener()
					{

						@Override
						public void onFullSCreenClosed() 
						{
							if(Exit.getParent()!=null)
							{
								Exit.remove();
							}
						}
					
					}
					);
		}
	}

	/**
	 * Adds the menu actors and lays them out; the constructor relies on this running before the
	 * later actors are added.
	 */
	public void init()
	{
		initStage();
		
		initPosition();
	}
	
	/**
	 * Each addActor draws above the previous one, so BG must come first and star after Cup so it
	 * overlaps the cup.
	 */
	public void initStage()
	{
		stage.addActor(BG);
		stage.addActor(Play);
		stage.addActor(Setting);
		stage.addActor(Rate);
		stage.addActor(MoreGame);
		stage.addActor(Cup);
		stage.addActor(star);
		stage.addActor(btn_Limit);
	}
	
	/**
	 * Puts the daily-bonus dialog on top of the stage, calling open before init.
	 */
	public void getDailyBonus()
	{
		LogUtils.log(this, "get dialy bonus");
		
		stage.addActor(dailyBonus);
		dailyBonus.open();
		dailyBonus.init();
	}
	
	/**
	 * Rate and Cup follow Setting in a row 20 px apart, btn_Limit is centred over Play 5 px above
	 * it, and star sits at Cup's top-right, so a size change in the atlas shifts these positions
	 * with no code change.
	 */
	public void initPosition()
	{
		BG.setPosition(0, 0);
		Play.setPosition(537, 224);
		MoreGame.setPosition(537, 100);
		Setting.setPosition(551, 10);
		Rate.setPosition(Setting.getX()+Setting.getWidth()+20, 10);
		btn_Limit.setPosition(Play.getX()+(Play.getWidth()-btn_Limit.getWidth())/2, Play.getY()+Play.getHeight()+5);
		
		Cup.setPosition(Rate.getX()+Rate.getWidth()+20, 10);
		star.setPosition(Cup.getX() + Cup.getWidth() - 20 - 2, Cup.getY() + Cup.getHeight() - 28);
	}
	@Override
	public void dispose() 
	{
		if (stage != null)
			stage.dispose();
	}

	@Override
	public void hide() 
	{
	}

	@Override
	public void pause() 
	{
		LogUtils.log(this, "pause");
	}

	@Override
	public void render(float delta) 
	{
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Only one of the two stages is updated and drawn per frame; the other stays frozen while
		// hidden.
		if (!isShowFoodStage)
		{
			stage.act();
			stage.draw();	
		}
		else
		{
			foodstage.act();
			foodstage.draw();
		}
		
		// Checked every frame: once 172800 s (48 h) have passed since firstGameTime, or the offer
		// was bought, the offer button is removed and an open offer dialog is closed. The
		// getParent test makes this fire only while the button is still attached.
		if((getPastSeconds()>=172800||DiningAreaScreen.user.isBuyLimit)&&btn_Limit.getParent()!=null)
		{
			btn_Limit.remove();
			if(Limit.getParent()!=null)
			{
				Limit.close();
			}
		}
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void resume() 
	{
		LogUtils.log(this, "resume");
	}
	
	/**
	 * Restarts the 7-day cycle at day 1 and clears the claimed flag of each of the seven days;
	 * isGetDayMoney must hold at least 7 entries.
	 */
	public static void resetDialyBouns()
	{
		DiningAreaScreen.user.currentDay = 1;
		
		for ( int i = 0; i < 7; i++ )
		{
			DiningAreaScreen.user.isGetDayMoney[i] = false;
		}
	}
	
	

	@Override
	public void show()
	{
		// Stage input first; switched to the food stage at the end if that view is active.
		Gdx.input.setInputProcessor(stage);
		
			// Each visit re-initialises the menu buttons and restarts the offer button's pulse:
			// squash to 0.9×1.1 and back twice, then rest 2 s. clearActions stops a pulse left
			// from the previous visit so two never stack.
			Play.init();
			Setting.init();
			Rate.init();
			MoreGame.init();
			Cup.init();
			btn_Limit.init();
			btn_Limit.setPosition(Play.getX()+(Play.getWidth()-btn_Limit.getWidth())/2, Play.getY()+Play.getHeight()+5);
			btn_Limit.clearActions();
			btn_Limit.addAction(
					forever(sequence(sequence(
						scaleTo(0.9f, 1.1f, 0.3f, sineOut),scaleTo(1, 1, 0.3f, sineOut),scaleTo(0.9f, 1.1f, 0.2f, sineOut),scaleTo(1, 1, 0.2f, sineOut)
				),delay(2))
				));
			
		Audios.playMusic(Audios.MainMenuMusic);
		
		// When CreatGameCount is not 1, a pending isGetDailyBonus opens the bonus; failing that,
		// CreatGameCount 2 with day 1 unclaimed also opens it. When CreatGameCount is 1, a pending
		// flag is honoured only once RestaurantHistory is at least 2. The flag is cleared before
		// opening so it fires once.
		if(DiningAreaScreen.user.CreatGameCount!=1)
		{
			if ( isGetDailyBonus )
			{
				isGetDailyBonus = false;
				getDailyBonus();
			}
			else if(DiningAreaScreen.user.CreatGameCount==2&&DiningAreaScreen.user.isGetDayMoney[0]==false)
			{
				getDailyBonus();
			}
		}
		else
		{
			if(DiningAreaScreen.user.RestaurantHistory >= 2)
			{
				if ( isGetDailyBonus )
				{
					isGetDailyBonus = false;
					getDailyBonus();
				}
			}
		}
		
		// Records the limited-offer start time only the first time; getPastSeconds measures from
		// it.
		if(DiningAreaScreen.user.firstGameTime==0)
		{
			DiningAreaScreen.user.firstGameTime=System.currentTimeMillis();
		}
		
		if ( isShowFoodStage )
		{
			Gdx.input.setInputProcessor(foodstage);
		}
	}
	
	
	/**
	 * Click events go to handleClick and other input events to handleInput; anything else is
	 * reported unhandled.
	 */
	@Override
	public boolean handle(Event event) 
	{
		if ( event instanceof ClickEvent )
		{
			return handleClick( (ClickEvent) event );
		}
		
		if ( event instanceof InputEvent)
		{
			return handleInput((InputEvent)event);
		}
		
		return false;
	}

	private boolean handleInput(InputEvent event)
	{
		// Acts on key release only, so one press of back or escape triggers once.
		if(event.getType()==InputEvent.Type.keyUp)
		{
			if(event.getKeyCode()==Keys.ESCAPE ||event.getKeyCode()==Keys.BACK)
			{
				// Back closes the topmost overlay in this order: the daily bonus (or the small ad
				// over it), a shop over the offer, the offer, a shop inside the wheel, the wheel,
				// credits, settings, and finally the exit dialog toggle. The key is consumed in
				// every case.
				if(dailyBonus.getParent()!=null)
				{
					if(Restaurant.showAD&&Platform.isFullScreenSmallShowing())
					{
						Doodle.closeFullScreen_Small();
					}
					else
					{
						dailyBack();
					}
				}
				else if(Limit.getParent()!=null)
				{
					if(Restaurant.game.getDiningAreaScreen().Shop.getParent()!=null)
					{
						Restaurant.game.getDiningAreaScreen().Shop.back();
					}
					else
					{
						Limit.close();
					}
				}
				else if(Turntable.getParent()!=null)
				{
					// The shop counts here only while it is a child of the wheel; false makes
					// contains compare by identity.
					if(Turntable.getChildren().contains(Restaurant.game.getDiningAreaScreen().Shop, false))
					{
						Restaurant.game.getDiningAreaScreen().Shop.back();
					}
					else
					{
						Turntable.back();
					}
				}
				else if(SettingGroup.getParent()!=null)
				{
					if(SettingGroup.Credits.getParent()!=null)
					{
						SettingGroup.Credits.close();
					}
					else
					{
						SettingGroup.close();
					}
				}
				else if(Exit.getParent()==null)
				{
					if(!Restaurant.showAD)
					{
						stage.addActor(Exit);
						Exit.init();
					}
					else
					{
						if(!Platform.isFullScreenSmallShowing())
						{
							Doodle.showFullScreen_Small(true);
							stage.addActor(Exit);
							Exit.init();
						}
						else
						{
							Doodle.closeFullScreen_Small();
						}
					}
					
				}
				else
				{
					if(Restaurant.showAD)
					{
						Doodle.closeFullScreen_Small();
					}
					
					Exit.remove();
				}
				
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Handles clicks whose target is a Buttons, switching on its id; any such click is stopped and
	 * reported handled even when its id is not listed.
	 */
	public boolean handleClick(ClickEvent event)
	{
		if ( event.getTarget() instanceof Buttons )
		{
			Buttons button = (Buttons) event.getTarget();
			
			switch ( button.id )
			{
			// 开始
			case PLAY:
				// A user with a non-empty name goes straight to loading; otherwise the user-info
				// screen is shown and preScreen is set to PLAY.
				if(DiningAreaScreen.user!=null&&DiningAreaScreen.user.Name!=null&&DiningAreaScreen.user.Name.length()!=0)
        		{
					Restaurant.game.setScreen(Restaurant.game.getLoadingScreen());
        		}
        		else
        		{
        			Restaurant.game.setScreen(Restaurant.game.getUserInfoScreen());
        			UserInfoScreen.preScreen=PLAY;
        		}
				break;
			case SETTING:
				//显示设置界面
				stage.addActor(SettingGroup);
				SettingGroup.open();
				break;
			case RATE:
				if(Restaurant.showAD)
				{
					Doodle.Rate();
				}
				break;
			case MOREGAME:
				// 显示 more game
				if(Gdx.app.getType()==ApplicationType.Android)
				{
					Doodle.MoreGame();
				}
				break;
			case CUP:
				// Setting both the input processor and the static flag hands input and rendering
				// to the food stage; update refreshes it before it is first drawn.
				Gdx.input.setInputProcessor(foodstage);
				isShowFoodStage=true;
				foodstage.update();
				
				Doodle.activity.flurryEvent_onClickCup();
				
				break;
			case LIMITED:
				// The offer dialog is added on top each time it opens; LimitGroup.act removes it
				// again once it has faded out.
				stage.addActor(Limit);
				Limit.open();
				btn_Limit.setRotation(0);
				
				Doodle.activity.flurryEvent_onClickLimitTimeOffer();
				
				break;
			case EXIT_YES:
				
				if(Restaurant.showAD)
				{
					Doodle.closeFullScreen_Small();
				}
				// The ad is closed before the application exits.
				Gdx.app.exit();
				break;
			case EXIT_NO:
				
				if(Restaurant.showAD)
				{
					Doodle.closeFullScreen_Small();
				}
				Exit.remove();
				break;
			// Closing the offer restores the button's position and scale and restarts its pulse,
			// matching show().
			case LIMIT_BACK:
				Limit.close();
				
				btn_Limit.setPosition(Play.getX()+(Play.getWidth()-btn_Limit.getWidth())/2, Play.getY()+Play.getHeight()+5);
				btn_Limit.setScale(1);
				btn_Limit.clearActions();
				btn_Limit.addAction(
						forever(sequence(sequence(
							scaleTo(0.9f, 1.1f, 0.3f, sineOut),scaleTo(1, 1, 0.3f, sineOut),scaleTo(0.9f, 1.1f, 0.2f, sineOut),scaleTo(1, 1, 0.2f, sineOut)
					),delay(2))
					));
				break;
			case LIMIT_BUY:
				// Costs 20 diamonds: with fewer, the dining screen's shop opens on this stage
				// instead; with enough, the diamonds are deducted, the offer is granted and the
				// dialog closes.
				if(DiningAreaScreen.user.Diamonds<20)
				{
					stage.addActor(Restaurant.game.getDiningAreaScreen().Shop);
					Restaurant.game.getDiningAreaScreen().Shop.show();
					Restaurant.game.getDiningAreaScreen().Shop.resetShop(213);
				}
				else
				{
					DiningAreaScreen.user.Diamonds-=20;
					getLimited();
					
					Limit.close();
					
					Doodle.activity.flurryEvent_onBuyLimitTimeOffer();
				}
				
				break;
			// State 0 makes the wheel's back() return to the menu rather than go on to loading.
			case TURNTABLE:
				getTurntable(0);
				
				Doodle.activity.flurryEvent_onClickTurntable();
				
				break;
			// Both ids open the dining screen's shop inside the wheel group, which is where the
			// back key's wheel branch looks for it.
			case 901:
				Turntable.addActor(Restaurant.game.getDiningAreaScreen().Shop);
				Restaurant.game.getDiningAreaScreen().Shop.show();
				Restaurant.game.getDiningAreaScreen().Shop.resetShop(212);
				break;
			case 934:
				Turntable.addActor(Restaurant.game.getDiningAreaScreen().Shop);
				Restaurant.game.getDiningAreaScreen().Shop.show();
				Restaurant.game.getDiningAreaScreen().Shop.resetShop(213);
				break;
			default:
				break;
			}
			
			event.stop();
			return true;
		}
		
		return false;
	}
	
	//LIMIT
	public void getLimited()
	{
		DiningAreaScreen.user.isGetSnowWaiter[0]=true;
		DiningAreaScreen.user.isBuyLimit=true;
		btn_Limit.remove();
		
	}
	
	/**
	 * Claims the current day's reward when back closes the dialog, ignored unless the dialog's x
	 * scale is exactly 1. Rewards of 100 or more are coins, smaller ones diamonds, and the day
	 * then advances, restarting after day 7. Example: currentDay 3 claims Money[2], sets
	 * isGetDayMoney[2] and moves to day 4. currentDay must be 1–7 on entry for the index to be
	 * valid.
	 */
	public void dailyBack()
	{
		if(dailyBonus.getScaleX()==1)
		{
			DiningAreaScreen.user.isGetDayMoney[DiningAreaScreen.user.currentDay-1] = true;
			
			DailyBonus.dailyBonus = DailyBonus.Money[DiningAreaScreen.user.currentDay-1];
			
			if ( DiningAreaScreen.user.isGetDayMoney[DiningAreaScreen.user.currentDay-1] == true )
			{
				dailyBonus.close();
				
				if ( DailyBonus.dailyBonus >= 100 )
					DiningAreaScreen.user.Coins += DailyBonus.dailyBonus;
				else
					DiningAreaScreen.user.Diamonds += DailyBonus.dailyBonus;
				
				DailyBonus.dailyBonus = 0;
				
				DiningAreaScreen.user.currentDay++;
				
				Doodle.activity.flurryEvent_onDailyBonus_Continuous(DiningAreaScreen.user.currentDay);
			}
			
			if ( DiningAreaScreen.user.currentDay == 8 )
			{
				resetDialyBouns();
			}
		}
	}
	
	/**
	 * Opens the wheel and borrows the dining screen's coin and diamond displays: adding them to
	 * this stage takes them out of their previous parent, and back() returns them.
	 */
	public void getTurntable(int state)
	{
		preState=state;
		
		stage.addActor(Turntable);
		Turntable.init();
		
		stage.addActor(Restaurant.game.getDiningAreaScreen().coinGroup);
		// These spots are where the coin and gem fly-in animations end, at (350,430) and
		// (575,425).
		Restaurant.game.getDiningAreaScreen().coinGroup.setPosition(350, 430);
		stage.addActor(Restaurant.game.getDiningAreaScreen().diamondGroup);
		Restaurant.game.getDiningAreaScreen().diamondGroup.setPosition(580, 430);
		
		if(Restaurant.showAD)
		{
			Doodle.showFeatureView();
		}
	}
	
	/**
	 * Lucky-spin overlay: a swipe on the wheel spends a ticket in startTurn, which picks the prize
	 * up front and queues the spin animation; draw then times the spin and pays out when it ends.
	 * isTurning blocks a second spin until that payout.
	 */
	public class TurntableGroup extends Group implements EventListener
	{
		/**
		 * Ids for this group's own buttons, matched in its handle method.
		 */
		public static final int BUY_TICKET=54643;
		public static final int BACK=54644;
		
		private SimpleImage BG;
		private SimpleImage Mask;
		
		private SimpleImage Pizza;
		private SimpleImage LuckySpin;
		private SimpleImage SlideToSpin;
		private SimpleImage Pointer;
		private SimpleImage Money;
		private SimpleImage ticket1;
		private SimpleImage ticketCountBG;
		private SimpleImage ticket2;
		
		private Buttons BuyTicket;
		private Buttons Back;
		
		private Font ticketCount_Font;
		
		/**
		 * Slot index, 0–7, chosen for the current spin and read again at payout.
		 */
		private int TurntableResult;
		/**
		 * True while draw is timing a spin; turningTime and soundTime count up from 0 and
		 * totalTime is the planned spin length.
		 */
		private boolean isStarCountTime;
		private float turningTime;
		private float totalTime;
		private boolean isTurning;
		private float soundTime;
		/**
		 * True when the previous spin paid a ticket; used to stop two ticket prizes in a row.
		 */
		private boolean isPreTicket;
		
		private SimpleImage animation_ticket;
		private SimpleImage[] animation_coin;
		private SimpleImage[] animation_gem;
		
		public TurntableGroup()
		{
			addListener(this);
			
			Mask = new SimpleImage(Assets.constant(), "m");
			Mask.setBounds(0, 0, 800, 480);
			// Mask starts at 30% opacity; checkIsToGrayAnimaiton later moves it and changes its
			// alpha.
			Mask.setColor(Mask.getColor().r, Mask.getColor().g, Mask.getColor().b, 0.3f);
			BG=new SimpleImage(Assets.main(), "gb");
			BG.setSize(800, 480);
			addActor(BG);
			addActor(Mask);
			
			Pizza=new SimpleImage(Assets.floorBG2(), "t6");
			Pizza.setPosition(322, 48);
			Pizza.setOrigin(Pizza.getWidth()/2, Pizza.getHeight()/2);
			addActor(Pizza);
			// Swipe detection: the stage x at touch-down is compared at touch-up; more than 30 px
			// left spins with isToLeft true, more than 30 px right spins the other way. Nothing
			// happens without a ticket or while turning. Returning true from touchDown is what
			// makes touchUp arrive.
			Pizza.addListener(new InputListener()
			{
				float temX=0;
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) 
				{
					temX=event.getStageX();
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) 
				{
					if(DiningAreaScreen.user.TicketCount>0&&!isTurning)
					{
						if(temX-event.getStageX()>30)
						{
							startTurn(true);
						}
						else if(event.getStageX()-temX>30)
						{
							startTurn(false);
						}
					}
				}
				
			});
			LuckySpin=new SimpleImage(Assets.main(), "t7");
			LuckySpin.setPosition(0, 220);
			addActor(LuckySpin);
			SlideToSpin=new SimpleImage(Assets.main(), "t3");
			SlideToSpin.setPosition(158, 410);
			// Waits 0.3 s, fades out over 1 s, fades back in over 1 s, and repeats.
			SlideToSpin.addAction(forever(sequence(
															delay(0.3f,alpha(0,1)),alpha(1,1)
															)));
			addActor(SlideToSpin);
			Pointer=new SimpleImage(Assets.main(), "t1");
			Pointer.setPosition(800-Pointer.getWidth(), 200);
			addActor(Pointer);
			Money=new SimpleImage(Assets.main(), "t4");
			Money.setPosition(45, 170);
			addActor(Money);
			
			ticket1=new SimpleImage(Assets.main(), "t5");
			ticket1.setPosition(177, 157);
			addActor(ticket1);
			
			ticketCountBG=new SimpleImage(Assets.main(), "t8");
			ticketCountBG.setPosition(684, 378);
			addActor(ticketCountBG);
			
			
			ticket2=new SimpleImage(Assets.main(), "t5");
			ticket2.setPosition(657, 370);
			addActor(ticket2);
			
			BuyTicket=new Buttons(Assets.main(), "t2", BUY_TICKET);
			BuyTicket.setPosition(44, 90);
			addActor(BuyTicket);
			
			Back=new Buttons(Assets.user(),"Re",BACK);
			Back.setPosition(5, 386);
			addActor(Back);
			
			// Starts at x 710; updateTicketCount moves it according to the number of digits.
			ticketCount_Font=new Font(710, ticketCountBG.getY()+33);
			ticketCount_Font.setColor(0, 0, 0);
			ticketCount_Font.setScale(1);
			addActor(ticketCount_Font);
			
			TurntableResult=0;
			isStarCountTime=false;
			isTurning=false;
			
			// Fly-in sprites are added last so they draw above every other wheel part; they start
			// fully transparent and are reused for each payout.
			animation_ticket=new SimpleImage(Assets.main(), "t5");
			animation_ticket.setTouchable(null);
			addActor(animation_ticket);
			animation_ticket.setColor(animation_ticket.getColor().r, animation_ticket.getColor().g,animation_ticket.getColor().b, 0);
			
			// 15 coins and 10 gems are the most any payout animates (300/20 coins, 10 gems); gems
			// are created only for the first ten indices.
			animation_coin=new SimpleImage[15];
			animation_gem=new SimpleImage[10];
			for(int i=0;i<15;i++)
			{
				animation_coin[i]=new SimpleImage(Assets.constant(),"c");
				animation_coin[i].setTouchable(null);
				addActor(animation_coin[i]);
				animation_coin[i].setColor(animation_coin[i].getColor().r, animation_coin[i].getColor().g,animation_coin[i].getColor().b, 0);
				if(i<10)
				{
					animation_gem[i]=new SimpleImage(Assets.uncompress(), "d");
					animation_gem[i].setTouchable(null);
					addActor(animation_gem[i]);
					animation_gem[i].setColor(animation_gem[i].getColor().r, animation_gem[i].getColor().g,animation_gem[i].getColor().b, 0);
				}
			}
		}
		
		/**
		 * Run each time the wheel opens: switches music, refreshes the ticket count and grey
		 * state, and clears isPreTicket so the ticket-streak rule starts over.
		 */
		public void init()
		{
			Audios.playMusic(Audios.TurntableMusic);
			updateTicketCount();
			checkIsToGrayAnimaiton();
			isPreTicket=false;
			
			soundTime=0;
		}

		@Override
		public boolean handle(Event event) 
		{
			if ( event instanceof ClickEvent )
			{
				if ( event.getTarget() instanceof Buttons )
				{
					Buttons button = (Buttons) event.getTarget();
					
					// Buying a ticket costs 200 coins; with fewer coins the shop opens inside the
					// wheel instead.
					if(button.id==BuyTicket.id)
					{
						if(DiningAreaScreen.user.Coins<200)
						{
							Turntable.addActor(Restaurant.game.getDiningAreaScreen().Shop);
							Restaurant.game.getDiningAreaScreen().Shop.show();
							Restaurant.game.getDiningAreaScreen().Shop.resetShop(212);
						}
						else
						{
							DiningAreaScreen.user.Coins-=200;
							DiningAreaScreen.user.TicketCount++;
							updateTicketCount();
							checkIsToGrayAnimaiton();
							
							Doodle.activity.flurryEvent_onBuyTurntable();
						}
					}
					else if(button.id==Back.id)
					{
						back();
					}
					
					// Every Buttons click inside the group is consumed here, whatever its id.
					event.stop();
					return true;
				}
			}
			
			return false;
		}
		
		/**
		 * Returns the borrowed displays to the dining screen's constantGroup at (10,435) and
		 * (220,435) and restarts the wheel button's slow spin from 0°. It then removes the overlay
		 * and either resumes menu music or, for preState 1, moves on to the loading screen.
		 */
		public void back()
		{
			Restaurant.game.getDiningAreaScreen().constantGroup.addActor(Restaurant.game.getDiningAreaScreen().coinGroup);
			Restaurant.game.getDiningAreaScreen().coinGroup.setPosition(10, 435);
			Restaurant.game.getDiningAreaScreen().constantGroup.addActor(Restaurant.game.getDiningAreaScreen().diamondGroup);
			Restaurant.game.getDiningAreaScreen().diamondGroup.setPosition(220, 435);
			
			btn_Turntable.clearActions();
			btn_Turntable.setRotation(0);
			btn_Turntable.addAction(
					forever(sequence(
						sequence(
							rotateTo(-360,8),rotateTo(0)
							))));
			
			Back.init();
			remove();
			if(preState==0)
			{
				Audios.playMusic(Audios.MainMenuMusic);
			}
			else if(preState==1)
			{
				Restaurant.game.setScreen(Restaurant.game.getLoadingScreen());
			}
			
			if(Restaurant.showAD)
			{
				Doodle.closeFeatureView();
			}
		}
		
		/**
		 * Single digits are right-aligned to end at x 740; counts 10–99 start at 710 and 100 or
		 * more at 705 to fit the extra digit.
		 */
		public void updateTicketCount()
		{
			ticketCount_Font.setString(StringUtils.toString(DiningAreaScreen.user.TicketCount));
			
			if (DiningAreaScreen.user.TicketCount<10)
			{
				ticketCount_Font.setFontPosition(740-ticketCount_Font.getFontWidth(),ticketCountBG.getY()+33);
			}
			else if(DiningAreaScreen.user.TicketCount>=100)
			{
				ticketCount_Font.setFontPosition(705,ticketCountBG.getY()+33);
			}
			else
			{
				ticketCount_Font.setFontPosition(710,ticketCountBG.getY()+33);
			}
		}
		
		/**
		 * With no tickets the mask moves just above the pointer and fades to opaque, covering the
		 * background, wheel, labels and pointer while the money image, ticket images, counter and
		 * buttons stay above it. With tickets it goes back just below the wheel at 30%.
		 */
		public void checkIsToGrayAnimaiton()
		{
			if (DiningAreaScreen.user.TicketCount==0)
			{
				Mask.remove();
				addActorAfter(Pointer, Mask);
				Mask.addAction(
						alpha(1, 0.6f, sineOut)
						);
			}
			else
			{
				Mask.remove();
				addActorBefore(Pizza, Mask);
				Mask.addAction(
						alpha(0.3f, 0.6f, sineOut)
						);
			}
		}
		
		/**
		 * The prize is chosen before any animation. Example: a roll of 40 gives 38 ≤ 40 < 48,
		 * index 1, a ticket; if the previous spin was also a ticket the index moves to 2 (200
		 * coins). Only index 1 holds 100, so the +1 stays in range.
		 */
		public void startTurn(boolean isToLeft)
		{
			if(!isTurning)
			{
				int percent=Foods.random.nextInt(100);
				
				for(int i=0;i<8;i++)
				{
					if(percent<percentOfTurntable[i])
					{
						TurntableResult=i;
						break;
					}
				}
				
				if(isPreTicket&&rewardsFormTurntable[TurntableResult]==100)
				{
					TurntableResult+=1;
				}
				
				if(rewardsFormTurntable[TurntableResult]==100)
				{
					isPreTicket=true;
				}
				else
				{
					isPreTicket=false;
				}
				
				// Spin shape: one full turn from the current angle, two more from 0, then an eased
				// turn to the slot angle, each full turn taking 0.4 s. The left and right tables
				// end at the same angle modulo 360, e.g. -270 and 90 for index 1. Example: index 1
				// to the left lasts 0.4×3 + 0.4×270/360 = 1.5 s.
				Pizza.clearActions();
				float temRotation=0;
				
				if(isToLeft)
				{
					switch(TurntableResult)
					{
					case 0:
						temRotation=-360;
						break;
					case 1:
						temRotation=-270;
						break;
					case 2:
						temRotation=-180;
						break;
					case 3:
						temRotation=-90;
						break;
					case 4:
						temRotation=-315;
						break;
					case 5:
						temRotation=-225;
						break;
					case 6:
						temRotation=-135;
						break;
					case 7:
						temRotation=-45;
						break;
					default:
						break;
					}
					
					Pizza.addAction(sequence(
									sequence(
									rotateTo(Pizza.getRotation()+(-360), 0.4f),rotateTo(0)
									),
									rotateTo((-360), 0.4f),rotateTo(0),
									rotateTo((-360), 0.4f),rotateTo(0),
									rotateTo(temRotation, 0.4f*temRotation/-360, Interpolation.circleOut)
									));
					// totalTime must match the queued actions, because draw uses it to decide when
					// the spin is over and pays out.
					totalTime=0.4f*3+0.4f*temRotation/-360;
				}
				else
				{
					switch(TurntableResult)
					{
					case 0:
						temRotation=360;
						break;
					case 1:
						temRotation=90;
						break;
					case 2:
						temRotation=180;
						break;
					case 3:
						temRotation=270;
						break;
					case 4:
						temRotation=45;
						break;
					case 5:
						temRotation=135;
						break;
					case 6:
						temRotation=225;
						break;
					case 7:
						temRotation=315;
						break;
					default:
						break;
					}
					
					Pizza.addAction(sequence(
									sequence(
									rotateTo(Pizza.getRotation()+360, 0.4f),rotateTo(0)
									),
									rotateTo(360, 0.4f),rotateTo(0),
									rotateTo(360, 0.4f),rotateTo(0),
									rotateTo(temRotation, 0.4f*temRotation/360, Interpolation.circleOut)
									));
					totalTime=0.4f*3+0.4f*temRotation/360;
				}
				
				//但是还要扣除抽奖券
				DiningAreaScreen.user.TicketCount--;
				updateTicketCount();
				
				
				// Starts the timing that draw advances each frame; isTurning blocks further spins
				// until payout.
				turningTime=0;
				isStarCountTime=true;
				isTurning=true;
				
				soundTime=0;
				
				if(Gdx.app.getType()==ApplicationType.Android)
				{
					Doodle.activity.playSound(Audios.getSound(Audios.Turntable));
				}
			}
			
		}

		/**
		 * The spin timer advances here, using the frame delta, rather than in act, so it runs only
		 * while the group is drawn.
		 */
		@Override
		public void draw(SpriteBatch batch, float parentAlpha)
		{
			super.draw(batch, parentAlpha);
			
			if(isStarCountTime)
			{
				turningTime+=Gdx.graphics.getDeltaTime();
				soundTime+=Gdx.graphics.getDeltaTime();
				
				// A tick sound plays about every 0.1 s and stops 0.5 s before the spin ends, while
				// the wheel eases out.
				if(soundTime>0.1f&&turningTime<(totalTime-0.5F))
				{
					Doodle.activity.playSound(Audios.getSound(Audios.Turntable));
					soundTime=0;
				}
				
				if(turningTime>=totalTime)
				{
					isStarCountTime=false;
					isTurning=false;
					
					// Payout: 100 adds a ticket and flies one to the counter; other rewards of 50
					// or more add coins, shown as 5 coins for 50 and 10 or 15 for 200 or 300.
					// Smaller rewards add diamonds with one gem flown per diamond. The grey state
					// is rechecked since the count may now be 0.
					if(rewardsFormTurntable[TurntableResult]>=50)
					{
						if(rewardsFormTurntable[TurntableResult]==100)
						{
							DiningAreaScreen.user.TicketCount++;
							updateTicketCount();
							
							getTicketAnimation(ticket2.getX(), ticket2.getY());
						}
						else
						{
							DiningAreaScreen.user.Coins+=rewardsFormTurntable[TurntableResult];
							
							if(rewardsFormTurntable[TurntableResult]==50)
							{
								getCoinAnimation(350, 430, rewardsFormTurntable[TurntableResult]/10);
							}
							else
							{
								getCoinAnimation(350, 430, rewardsFormTurntable[TurntableResult]/20);
							}
						}
					}
					else
					{
						DiningAreaScreen.user.Diamonds+=rewardsFormTurntable[TurntableResult];
						
						getGemAnimation(575, 425, rewardsFormTurntable[TurntableResult]);
					}
					
					checkIsToGrayAnimaiton();
				}
			}
			
		}
		
		/**
		 * The ticket sprite appears at (595,205), moves to (x,y) in 0.3 s, then hides.
		 */
		public void getTicketAnimation(float x, float y)
		{
			animation_ticket.setPosition(595, 205);
			animation_ticket.addAction(
					sequence(
					alpha(1, 0.02f, sineOut),
					moveTo(x, y, 0.3f, sineIn),
					alpha(0)
					));
		}
		
		/**
		 * count must not exceed 15. Coin i starts at a random point up to 20 px left of and 10 px
		 * below (613,215) and fades in over i×0.04 s, so the coins leave one after another. It
		 * then flies to (x,y) in 0.3 s and hides.
		 */
		public void getCoinAnimation(float x, float y, int count)
		{
			for(int i=0;i<count;i++)
			{
				animation_coin[i].setPosition(613-Foods.random.nextInt(20), 215-Foods.random.nextInt(10));
				animation_coin[i].addAction(
						sequence(
						parallel(scaleTo(1.0f, 1.0f, i*0.04f),alpha(1f, i*0.04f)),
						moveTo(x, y, 0.3f, sineIn),
						alpha(0)
						));
			}
		}
		
		/**
		 * Same as the coin version, for up to 10 gems starting around (599,215).
		 */
		public void getGemAnimation(float x, float y, int count)
		{
			for(int i=0;i<count;i++)
			{
				animation_gem[i].setPosition(599-Foods.random.nextInt(20), 215-Foods.random.nextInt(10));
				animation_gem[i].addAction(
						sequence(
						alpha(1, 0.04f*i, sineOut),
						moveTo(x, y, 0.3f, sineIn),
						alpha(0)
						));
			}
		}
		
	}
	
	/**
	 * Exit confirmation: full-screen mask, title and yes/no/more-games buttons whose ids are
	 * handled by the screen's handleClick.
	 */
	public class ExitGroup extends Group
	{
		private SimpleImage Mask;
		private SimpleImage Title;
		
		private Buttons btn_Yes;
		private Buttons btn_No;
		private Buttons btn_MoreGame;
		
		public ExitGroup()
		{
			// The group draws without its own transform, so any scale or rotation set on the group
			// is not applied.
			setTransform(false);
			
			Mask=new SimpleImage(Assets.constant(), "m");
			Mask.setBounds(0, 0, 800, 480);
			addActor(Mask);
			
			Title=new SimpleImage(Assets.main(), "exit1");
			Title.setPosition((800-Title.getWidth())/2, 396);
			addActor(Title);
			
			btn_Yes=new Buttons(Assets.main(), "exit4", EXIT_YES);
			btn_Yes.setPosition(147, 10);
			addActor(btn_Yes);
			
			btn_No=new Buttons(Assets.main(), "exit3", EXIT_NO);
			btn_No.setPosition(523, 10);
			addActor(btn_No);
			
			// Reuses the MOREGAME id, so it acts exactly like the menu's button.
			btn_MoreGame=new Buttons(Assets.main(), "exit2", MOREGAME);
			btn_MoreGame.setPosition(335, 10);
			addActor(btn_MoreGame);
		}
		
		/**
		 * When the small ad is ready, the title and buttons move to the top and bottom edges
		 * (title y 396, buttons y 10); otherwise they sit nearer the centre (276 and 150).
		 */
		public void init()
		{
			if(Restaurant.showAD)
			{
				if(Platform.isFullScreenSmallIsReady())
				{
					Title.setPosition((800-Title.getWidth())/2, 396);
					
					btn_Yes.setPosition(147, 10);
					btn_No.setPosition(523, 10);
					btn_MoreGame.setPosition(335, 10);
				}
				else
				{
					Title.setPosition((800-Title.getWidth())/2, 276);
					
					btn_Yes.setPosition(147, 150);
					btn_No.setPosition(523, 150);
					btn_MoreGame.setPosition(335, 150);
				}
			}
			else
			{
				Title.setPosition((800-Title.getWidth())/2, 276);
				
				btn_Yes.setPosition(147, 150);
				btn_No.setPosition(523, 150);
				btn_MoreGame.setPosition(335, 150);
			}
			
			btn_Yes.init();
			btn_No.init();
			btn_MoreGame.init();
		}
	}
	
	/**
	 * 48-hour offer dialog: a countdown, buy and back buttons, and a borrowed mask and panel, all
	 * removed once the group's alpha reaches 0.
	 */
	public class LimitGroup extends DialogGroup
	{
		private SimpleImage mask;
		private RectBG rectBG;
		
		private SimpleImage light;
		private Buttons back;
		private SimpleImage title;
		private SimpleImage discountImage;
		private SimpleImage waiter;
		private SimpleImage increaseXP;
		private RectBG textBG;
		private SimpleImage timeleftImage;
		
		private Buttons btn_buy;
		private SimpleImage oldPiceImage;
		
		private long pastSeconds;
		private long pastMinutes;
		private long pastHours;
		
		
		private Font[] font_text;
		
		private SimpleImage[] Time;
		private SimpleImage[] colon;
		
		private SimpleImage Eyes;
		
		public LimitGroup()
		{
			// Origin at the centre of the 800×480 stage, so any scale on the group happens around
			// the screen centre.
			setOrigin(400, 240);
			
			back = new Buttons(Assets.constant(), "sx", LIMIT_BACK);
			back.setPosition(646, 333);
			addActor(back);
			
			light=new SimpleImage(Assets.uncompress(), "dl1");
			light.setPosition(80, 60);
			light.setOrigin(light.getWidth()/2, light.getHeight()/2);
			// One turn every 10 s, then a 0.01 s reset to 0°.
			light.addAction(forever(sequence(
								rotateTo(-360, 10),rotateTo(0,0.01f)
								)));
			addActor(light);
			
			title=new SimpleImage(Assets.main(), "limit2");
			title.setPosition((800-title.getWidth())/2, 390);
			addActor(title);
			
			discountImage=new SimpleImage(Assets.main(), "limit6");
			discountImage.setPosition(321, 200);
			addActor(discountImage);
			
			waiter=new SimpleImage(Assets.shopchoosewaiter(), "limit1");
			waiter.setPosition(176, 92);
			addActor(waiter);
			
			increaseXP=new SimpleImage(Assets.shopchoosewaiter(), "limit5");
			increaseXP.setPosition(126, 314);
			addActor(increaseXP);
			
			textBG = new RectBG(
					Assets.constant().findRegion("d10"),
					Assets.constant().findRegion("d11"),
					Assets.constant().findRegion("d9"),
					290,128,12);
			
			textBG.setPosition(362, 224);
			addActor(textBG);
			
			timeleftImage=new SimpleImage(Assets.main(), "limit3");
			timeleftImage.setPosition(431, 141);
			addActor(timeleftImage);
			
			btn_buy=new Buttons(Assets.main(), "limit8", LIMIT_BUY);
			btn_buy.setPosition(498, 172);
			addActor(btn_buy);
			
			oldPiceImage=new SimpleImage(Assets.main(), "limit7");
			oldPiceImage.setPosition(397, 173);
			addActor(oldPiceImage);
			
			Eyes = new SimpleImage(Assets.shopchoosewaiter(), "limit9");
			Eyes.setPosition(232, 242);
			// The blink interval is drawn once at construction: 1.0 to 1.8 s in 0.2 s steps.
			Eyes.addAction(
					forever(
							sequence(
									alpha(0, 0.05f),
									delay(1.0f+Foods.random.nextInt(5)*0.2f),
									alpha(1, 0.05f)
									)
							)
					);
			addActor(Eyes);
			
			font_text=new Font[4];
			font_text[0]=new Font("A wonderful gift has arrived!", 378, 337);
			font_text[0].setScale(0.6f);
			font_text[0].setColor(103, 102, 139);
			addActor(font_text[0]);
			
			font_text[1]=new Font("Snow Queen waiter!", 394, 313);
			font_text[1].setScale(0.8f);
			font_text[1].setColor(0, 164, 205);
			addActor(font_text[1]);
			
			font_text[2]=new Font("Level up faster", 428, 285);
			font_text[2].setScale(0.7f);
			font_text[2].setColor(116, 113, 247);
			addActor(font_text[2]);
			
			font_text[3]=new Font("Earn 30% bonus XP!", 410, 258);
			font_text[3].setScale(0.7f);
			font_text[3].setColor(116, 113, 247);
			addActor(font_text[3]);
			
			// Six digit images in three pairs for hours, minutes and seconds: pairs start at x
			// 391, 481 and 571, with the second digit 32 px right of the first; the colons at 467
			// and 552 sit between the pairs.
			Time=new SimpleImage[6];
			for(int i=0;i<6;i++)
			{
				Time[i]=new SimpleImage(Assets.constant(), "o9");
				Time[i].setScale(0.8f);
				if(i%2==0)
				{
					Time[i].setPosition(391+90*(i/2), 88);
				}
				else
				{
					Time[i].setPosition(Time[i-1].getX()+32, 88);
				}
				addActor(Time[i]);
			}
			
			colon=new SimpleImage[2];
			for(int i=0;i<2;i++)
			{
				colon[i]=new SimpleImage(Assets.floor(), "limit4");
				colon[i].setPosition(467+85*i, 101);
				addActor(colon[i]);
			}
		}

		@Override
		public void open() 
		{
			// A fresh mask and panel are taken from the dining screen on each open and put at
			// indices 0 and 1 so they draw beneath the dialog's content; act removes them again.
			mask=Restaurant.game.getDiningAreaScreen().getMask(0.6f);
			addActorAt(0, mask);
			rectBG = Restaurant.game.getDiningAreaScreen().getRect(565, 320);
			rectBG.setPosition(118, 60);
			addActorAt(1, rectBG);
			
			super .open();
		}

		@Override
		public void act(float delta) 
		{
			super.act(delta);
			// Once fully faded, the dialog and its mask and panel leave the stage; updateTime
			// still runs this frame.
			if(getColor().a==0)
			{
				mask.remove();
				rectBG.remove();
				remove();
			}
			
			updateTime();
		}
		
		/**
		 * Counts down from 47:59:59, each digit d shown with the region "o" followed by d+5.
		 * Example: pastSeconds 3725 gives 62 minutes and 1 hour, so the display reads 46:57:54 and
		 * the last seconds digit uses "o9". At 172800 s the button is removed and the dialog
		 * closed instead.
		 */
		public void updateTime()
		{
			pastSeconds=getPastSeconds();
			
			if(pastSeconds>=172800)
			{
				btn_Limit.remove();
				close();
			}
			else
			{
				pastMinutes=pastSeconds/60;
				pastHours=pastMinutes/60;
				
				Time[5].setRegion(Assets.constant().findRegion("o"+StringUtils.toString(((59-(int)(pastSeconds%60))%10 + 5))));
				Time[4].setRegion(Assets.constant().findRegion("o"+StringUtils.toString(((59-(int)(pastSeconds%60))/10 + 5))));
				Time[3].setRegion(Assets.constant().findRegion("o"+StringUtils.toString(((59-(int)(pastMinutes%60))%10 + 5))));
				Time[2].setRegion(Assets.constant().findRegion("o"+StringUtils.toString(((59-(int)(pastMinutes%60))/10 + 5))));
				Time[1].setRegion(Assets.constant().findRegion("o"+StringUtils.toString(((47-(int)pastHours)%10 + 5))));
				Time[0].setRegion(Assets.constant().findRegion("o"+StringUtils.toString(((47-(int)pastHours)/10 + 5))));
			}
		}
	}

	/**
	 * Whole seconds since firstGameTime; while firstGameTime is still 0 this is the full epoch
	 * time in seconds, far past the 48-hour limit.
	 */
	public long getPastSeconds()
	{
		return (System.currentTimeMillis()-DiningAreaScreen.user.firstGameTime)/SECOND;
	}

}
