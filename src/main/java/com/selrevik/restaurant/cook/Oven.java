/*
 * Runs the oven station for one pizza or two cakes: the glass door opens and closes, a knob turns
 * cooking on and off, and the food sprites change as the progress pointers advance. Cook is driven
 * every frame with each frame's delta time. The two knob listeners only flip the cooking and
 * stopping flags and start or stop the progress; Cook then moves the door, light and food to
 * match. CookDone scores the result into the current oven order and calls reset, while Trash calls
 * reset without scoring. Both leave the oven ready for the next dish.
 */
package com.selrevik.restaurant.cook;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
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
import com.selrevik.restaurant.scenes.Progress;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

public class Oven
{
	private SimpleImage hintImage;
	
	/**
	 * Selector values passed to Cook; any other nonzero value still runs the door and light logic
	 * but adds no food.
	 */
	public static int			PIZZA				= 1;
	public static int			CAKE				= 2;
	
	private Group				ovenGroup;
	private TextureAtlas		OvenAtlas;
	private SimpleImage			firstGlass, secondGlass, thirdGlass;
	private SimpleImage			firstKnob, secondKnob, Light, upGlass;
	private SimpleImage[]		Pizza;
	private SimpleImage[][]		Cake;
	private SimpleImage			Plate;
	private Progress			progress;
	private boolean				isStartedCook;
	public boolean				isCooking;
	private boolean				isStopCook;
	/**
	 * False until the first Cook call after init opens the door, so the door opens exactly once
	 * per dish.
	 */
	private boolean				isStuffAtOven;
	/**
	 * True until the door is first fully open and the food and progress actors are added.
	 */
	private boolean				isFirstAddStuff;
	public boolean				isCookDone;
	/**
	 * Seconds since the last knob press, summed from frame deltas in Cook; startCook and stopCook
	 * pick door frames and light level from it.
	 */
	private float				lightTime;
	private int					ovenResult;
	
	/**
	 * Latch the threshold stages that test with a greater-than, so each of those sprite swaps runs
	 * only once per dish; reset sets them back to true.
	 */
	boolean						once_1				= true;
	boolean						once_2				= true;
	boolean						once_3				= true;
	
	public Oven(Group group)
	{
		this.ovenGroup = group;
		OvenAtlas = Assets.cooking();
		
		firstGlass = new SimpleImage(OvenAtlas, "o5");
		firstGlass.setSize(firstGlass.getWidth() * 1.5f, firstGlass.getHeight() * 1.5f);
		secondGlass = new SimpleImage(OvenAtlas, "o6");
		secondGlass.setSize(secondGlass.getWidth() * 1.5f, secondGlass.getHeight() * 1.5f);
		thirdGlass = new SimpleImage(OvenAtlas, "o7");
		thirdGlass.setSize(thirdGlass.getWidth() * 1.5f, thirdGlass.getHeight() * 1.5f);
		
		firstKnob = new SimpleImage(OvenAtlas, "o3");
		secondKnob = new SimpleImage(OvenAtlas, "o4");
		
		Light = new SimpleImage(OvenAtlas, "o2");
		
		upGlass = new SimpleImage(OvenAtlas, "o8");
		upGlass.setSize(upGlass.getWidth() * 1.5f, upGlass.getHeight() * 1.5f);
		
		Pizza = new SimpleImage[6];
		Cake = new SimpleImage[2][5];
		
		for (int i = 0; i < 6; i++)
		{
			Pizza[i] = new SimpleImage(OvenAtlas, "p" + StringUtils.toString(i + 1));
			Pizza[i].setSize(Pizza[i].getWidth() * 1.5f, Pizza[i].getHeight() * 1.5f);
		}
		for (int j = 0; j < 2; j++)
		{
			for (int i = 0; i < 5; i++)
			{
				Cake[j][i] = new SimpleImage(OvenAtlas, "ca" + StringUtils.toString(j + 1));
			}
		}
		Plate = new SimpleImage(OvenAtlas, "pbg");
		
		progress = new Progress();
		progress.setPosition(360, 160);
		
		hintImage = new SimpleImage(Assets.cooking(), "hint9");
		hintImage.setPosition(437, 100);
		// Added before the door and knob actors, so it sits at child index 0; the food is later
		// inserted from index 1, behind the glass.
		ovenGroup.addActor(hintImage);
		
		init();
		setListener();
		addActors();
		
	}
	
	public void addActors()
	{
		firstGlass.setPosition(10, 20);
		// Sets the pivot at local y 272, so scaling Y toward 0 folds the door toward that line
		// rather than toward its bottom edge.
		firstGlass.setOrigin(0, 272);
		secondGlass.setPosition(10, 20);
		thirdGlass.setPosition(10, 20);
		
		firstKnob.setPosition(343, 20);
		secondKnob.setPosition(343, 23);
		secondKnob.setOrigin(secondKnob.getWidth() / 2, secondKnob.getHeight() / 2);
		Light.setPosition(77, 321);
		upGlass.setPosition(10, 275);
		
		ovenGroup.addActor(firstGlass);
		ovenGroup.addActor(secondGlass);
		ovenGroup.addActor(thirdGlass);
		
		ovenGroup.addActor(firstKnob);
		ovenGroup.addActor(secondKnob);
		
		ovenGroup.addActor(Light);
		
		ovenGroup.addActor(upGlass);
		
	}
	
	public void init()
	{
		ovenResult = 0;
		lightTime = 0;
		isCooking = false;
		isStopCook = false;
		isStuffAtOven = false;
		isFirstAddStuff = true;
		isCookDone = false;
		isStartedCook = false;
		firstKnob.setVisible(true);
		secondKnob.setVisible(false);
		secondGlass.setVisible(false);
		thirdGlass.setVisible(false);
		// An instant alpha action rather than a direct color change, so the light goes dark once
		// the stage acts.
		Light.addAction(Actions.alpha(0));
		upGlass.setVisible(false);
		
		hintImage.setVisible(false);
		
	}
	
	public void setListener()
	{
		firstKnob.addListener(new InputListener()
		{
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// A zero oven state means no food has been chosen, so the knob only logs.
				if (CookingAreaScreen.ovenState != 0)
				{
					// add hint
					if (!DiningAreaScreen.user.Hint[44])
					{
						// Returning false leaves the touch unhandled until Cook has first set this
						// hint flag.
						return false;
					}
					
					// Scale Y is exactly 0 or 1 only when no door animation is running, so the
					// knob cannot be switched while the door moves.
					if ((firstGlass.getScaleY() == 0) || (firstGlass.getScaleY() == 1))
					{
						firstKnob.setVisible(false);
						secondKnob.setVisible(true);
						isCooking = true;
						
						isCookDone = false;
						isStopCook = false;
						lightTime = 0;
						
						progress.startProgress();
						
						if (!isStartedCook)
						{
							isStartedCook = true;
						}
						
						// if first enter second step
						if (ChooseFoods.hint.getParent() != null)
						{
							ChooseFoods.hint.remove();
							
							CookingAreaScreen.ButtonState = -1;
							
							CookingAreaScreen.isDrag = true;
							
						}
						
						// bell down
						if ((CookingAreaScreen.currentState == 9) && (CookingAreaScreen.isBellUping == true))
						{
							Restaurant.game.getCookingAreaScreen().getDownBell();
						}
						CookingAreaScreen.isAtOvenBellGetUp = false;
						
						// flash knob
						if (progress.pointerState >= 3)
						{
							// With the progress already at pointer state 3 or more, the knob
							// pulses at once to show that the food is ready.
							secondKnob.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.3f, Interpolation.sineOut), Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.sineIn))));
						}
						
						// The oven sound plays only on Android, through the activity reference.
						if (Gdx.app.getType() == Application.ApplicationType.Android)
						{
							Doodle.activity.playSound(Audios.getSound(Audios.Oven));
						}
					}
				}
				else
				{
					LogUtils.log(this, "pick a food to cook");
				}
				
				// Consumes the touch in every other case, including the log-only branch.
				return true;
			}
		});
		
		secondKnob.addListener(new InputListener()
		{
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// Same guard as the first knob, so stopping also waits for any door animation to
				// finish.
				if ((firstGlass.getScaleY() == 0) || (firstGlass.getScaleY() == 1))
				{
					secondKnob.clearActions();
					secondKnob.setScale(1.0f);
					
					firstKnob.setVisible(true);
					secondKnob.setVisible(false);
					isStopCook = true;
					isCooking = false;
					lightTime = 0;
					
					progress.stopProgress();
					
					// bell up
					if ((CookingAreaScreen.currentState == 9) && (CookingAreaScreen.isBellUping == false))
					{
						Restaurant.game.getCookingAreaScreen().getUpBell();
					}
					CookingAreaScreen.isAtOvenBellGetUp = true;
					
					Audios.stopSound(Audios.Oven);
				}
				return true;
			}
		});
	}
	
	/**
	 * A zero argument does nothing. Otherwise, each call advances the door and light timing, swaps
	 * food sprites, updates the progress color and, on the first frame the door is fully open,
	 * puts the food in.
	 */
	public void Cook(int CakeOrPizza)
	{
		if (CakeOrPizza != 0)
		{
			// The hint image shows only while the cooking screen is in state 9.
			hintImage.setVisible(CookingAreaScreen.currentState == 9);
			
			// add hint
			if (!DiningAreaScreen.user.Hint[44])
			{
				// On the first oven dish, this flag is set, a guided hint is shown and buttons and
				// drag are disabled; the first knob stays inert until this has happened.
				DiningAreaScreen.user.Hint[44] = true;
				
				ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 550, 70, 66, 77, false, 9);
				
				CookingAreaScreen.ButtonState = 0;
				CookingAreaScreen.isDrag = false;
			}
			
			if (isCooking && !isStopCook)
			{
				// While cooking, getDownGlass closes the door from fully open, and startCook
				// changes the glass frames as lightTime passes 0.5 and 0.65 seconds.
				lightTime += Gdx.graphics.getDeltaTime();
				
				getDownGlass();
				
				startCook();
			}
			
			if (isStopCook && !isCooking)
			{
				lightTime += Gdx.graphics.getDeltaTime();
				
				stopCook();
				
				// After 0.15 seconds of stopping, stopCook has shown the closed door frame with
				// the light off, and the door then swings open.
				if (lightTime >= 0.15)
				{
					getUpGlass();
				}
			}
			
			// pizza
			if (CakeOrPizza == PIZZA)
			{
				changePizzaState();
			}
			
			// cake
			if (CakeOrPizza == CAKE)
			{
				changeCakeState();
			}
			
			progress.ChangeColor();
			
			// after oven open the first stuff still stay inside
			if (isStuffAtOven == false)
			{
				// The first call after init opens the door so the food can be placed.
				getUpGlass();
				isStuffAtOven = true;
			}
			
			// put in upglass
			if (firstGlass.getScaleY() == 0)
			{
				upGlass.setVisible(true);
			}
			else
			{
				upGlass.setVisible(false);
			}
			
			// Food goes in only once the opening animation has reached scale 0, and
			// isFirstAddStuff stops it from being added on later frames.
			if ((firstGlass.getScaleY() == 0) && isFirstAddStuff)
			{
				ovenGroup.addActor(progress);
				
				// pizza
				if (CakeOrPizza == PIZZA)
				{
					// Index 1 puts the food just above the hint image and under the glass layers;
					// the cake plate takes 1 and the two cakes take 2 and 3.
					ovenGroup.addActorAt(1, Pizza[0]);
					Pizza[0].setPosition(60, 40);
				}
				// cake
				else if (CakeOrPizza == CAKE)
				{
					ovenGroup.addActorAt(1, Plate);
					Plate.setPosition(45, 60);
					
					ovenGroup.addActorAt(2, Cake[0][0]);
					Cake[0][0].setPosition(70, 85);
					
					ovenGroup.addActorAt(3, Cake[1][0]);
					Cake[1][0].setPosition(190, 85);
				}
				
				isFirstAddStuff = false;
			}
		}
	}
	
	/**
	 * Moves the pizza through six sprites as the progress pointers rise: stage 1 when blue Y is
	 * 20, 2 past yellow 29, 3 at yellow 38 (the knob starts pulsing), 4 past green 47 and 5 at
	 * green 56.
	 */
	public void changePizzaState()
	{
		// blue pointer
		if (progress.bluePointer.getY() == 20)
		{
			ovenGroup.removeActor(Pizza[0]);
			ovenGroup.addActorAt(1, Pizza[1]);
			Pizza[1].setPosition(60, 38);
		}
		
		// yellow pointer
		if ((progress.yellowPointer.getY() > 29) && (once_1))
		{
			once_1 = false;
			ovenGroup.removeActor(Pizza[1]);
			ovenGroup.addActorAt(1, Pizza[2]);
			Pizza[2].setPosition(60, 38);
		}
		
		// Exact-value checks are not latched and run again on each frame the pointer stays at that
		// Y; removing an actor that is already gone has no effect.
		if ((progress.yellowPointer.getY() == 38))
		{
			ovenGroup.removeActor(Pizza[2]);
			ovenGroup.addActorAt(1, Pizza[3]);
			Pizza[3].setPosition(60, 38);
			
			secondKnob.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.3f, Interpolation.sineOut), Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.sineIn))));
		}
		
		// green pointer
		if ((progress.greenPointer.getY() > 47) && (once_2))
		{
			once_2 = false;
			ovenGroup.removeActor(Pizza[3]);
			ovenGroup.addActorAt(1, Pizza[4]);
			Pizza[4].setPosition(60, 38);
		}
		
		if ((progress.greenPointer.getY() == 56))
		{
			ovenGroup.removeActor(Pizza[4]);
			ovenGroup.addActorAt(1, Pizza[5]);
			Pizza[5].setPosition(60, 38);
			
		}
		
	}
	
	/**
	 * Same staging as the pizza, but with four swaps that move both cake slots together: blue 20,
	 * yellow 38 with the knob pulse, past green 47 and green 56.
	 */
	public void changeCakeState()
	{
		// blue pointer
		if (progress.bluePointer.getY() == 20)
		{
			ovenGroup.removeActor(Cake[0][0]);
			ovenGroup.removeActor(Cake[1][0]);
			ovenGroup.addActorAt(2, Cake[0][1]);
			ovenGroup.addActorAt(3, Cake[1][1]);
			
			Cake[0][1].setPosition(70, 85);
			Cake[1][1].setPosition(190, 85);
		}
		
		// yellow pointer
		if ((progress.yellowPointer.getY() == 38))
		{
			ovenGroup.removeActor(Cake[0][1]);
			ovenGroup.removeActor(Cake[1][1]);
			ovenGroup.addActorAt(2, Cake[0][2]);
			ovenGroup.addActorAt(3, Cake[1][2]);
			
			Cake[0][2].setPosition(70, 85);
			Cake[1][2].setPosition(190, 85);
			
			secondKnob.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.3f, Interpolation.sineOut), Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.sineIn))));
		}
		
		// green pointer
		if ((progress.greenPointer.getY() > 47) && (once_3))
		{
			once_3 = false;
			ovenGroup.removeActor(Cake[0][2]);
			ovenGroup.removeActor(Cake[1][2]);
			ovenGroup.addActorAt(2, Cake[0][3]);
			ovenGroup.addActorAt(3, Cake[1][3]);
			
			Cake[0][3].setPosition(70, 85);
			Cake[1][3].setPosition(190, 85);
		}
		
		if ((progress.greenPointer.getY() == 56))
		{
			ovenGroup.removeActor(Cake[0][3]);
			ovenGroup.removeActor(Cake[1][3]);
			ovenGroup.addActorAt(2, Cake[0][4]);
			ovenGroup.addActorAt(3, Cake[1][4]);
			
			Cake[0][4].setPosition(70, 85);
			Cake[1][4].setPosition(190, 85);
		}
	}
	
	/**
	 * Before 0.5 seconds, nothing changes and the door closing animation plays out. From 0.5 to
	 * 0.65 seconds, the middle glass shows with the light at half. From 0.65 seconds on, the third
	 * glass shows at full light.
	 */
	public void startCook()
	{
		if ((lightTime < 0.65) && (lightTime >= 0.5))
		{
			firstGlass.setVisible(false);
			secondGlass.setVisible(true);
			thirdGlass.setVisible(false);
			
			Light.addAction(Actions.alpha(0.5f));
		}
		
		if (lightTime >= 0.65)
		{
			firstGlass.setVisible(false);
			secondGlass.setVisible(false);
			thirdGlass.setVisible(true);
			
			Light.addAction(Actions.alpha(1));
		}
	}
	
	/**
	 * Reverses startCook in one step: the middle glass at half light for the first 0.15 seconds,
	 * then the closed first glass with the light off.
	 */
	public void stopCook()
	{
		if (lightTime < 0.15)
		{
			firstGlass.setVisible(false);
			secondGlass.setVisible(true);
			thirdGlass.setVisible(false);
			
			Light.addAction(Actions.alpha(0.5f));
		}
		
		if (lightTime >= 0.15)
		{
			firstGlass.setVisible(true);
			secondGlass.setVisible(false);
			thirdGlass.setVisible(false);
			
			Light.addAction(Actions.alpha(0));
		}
	}
	
	public void getUpGlass()
	{
		// Starts the 0.5-second opening animation only from fully closed, so a call on every frame
		// does not restart it.
		if (firstGlass.getScaleY() == 1)
		{
			firstGlass.addAction(Actions.scaleTo(1.0f, 0.0f, 0.5f));
		}
	}
	
	public void getDownGlass()
	{
		if (firstGlass.getScaleY() == 0)
		{
			firstGlass.addAction(Actions.scaleTo(1.0f, 1.0f, 0.5f));
		}
	}
	
	/**
	 * Scores only when the first knob is showing, meaning the oven is switched off; otherwise it
	 * just logs.
	 */
	public void CookDone()
	{
		if (firstKnob.isVisible() == true)
		{
			bindingResultToOrder();
			reset();
		}
		else if (firstKnob.isVisible() != true)
		{
			LogUtils.log(this, "turn off the oven");
		}
	}
	
	public boolean isStartedCook()
	{
		return isStartedCook;
	}
	
	public void bindingResultToOrder()
	{
		// Pointer state 4 scores 4; any other state s scores 4 − s, so state 1 gives 3 and state 3
		// gives 1.
		if (progress.pointerState == 4)
		{
			ovenResult = progress.pointerState;
		}
		else
		{
			ovenResult = 4 - progress.pointerState;
		}
		Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexOven).score.OvenScore = ovenResult;
	}
	
	public boolean IsCookDone()
	{
		return isCookDone;
	}
	
	public void Trash()
	{
		reset();
	}
	
	/**
	 * Clears every food sprite, the plate and the progress, then runs init. It shows upGlass
	 * again, which init had hidden, and marks the cook done. Because init clears isStuffAtOven and
	 * sets isFirstAddStuff, the next Cook opens the door and adds food again.
	 */
	public void reset()
	{
		CookingAreaScreen.isAtOvenBellGetUp = false;
		for (int i = 0; i < 6; i++)
		{
			ovenGroup.removeActor(Pizza[i]);
		}
		
		for (int j = 0; j < 2; j++)
		{
			for (int i = 0; i < 5; i++)
			{
				ovenGroup.removeActor(Cake[j][i]);
			}
		}
		
		ovenGroup.removeActor(Plate);
		progress.init();
		ovenGroup.removeActor(progress);
		
		init();
		
		upGlass.setVisible(true);
		
		isCookDone = true;
		
		once_1 = true;
		once_2 = true;
		once_3 = true;
	}
	
}
