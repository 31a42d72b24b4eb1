/*
 * Manages the pan station's four meat slots, each a Meat that cooks on every Cook call until it is
 * finished. The static focusMeat holds the selected slot as a 1-based index, where 0 means none;
 * CookDone and Trash read it to finish that slot and then clear it. CookDone takes the result from
 * the slot's progress, writes it into the matching order's PanScore, and marks the slot done. A
 * first-time tutorial plays a star effect and a hint before cooking starts.
 */
package com.selrevik.restaurant.cook;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.order.Items;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.DailyBonus;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.stuffs.Meat;
import com.selrevik.restaurant.stuffs.MeatFocusLight;

public class Pan implements KitchenWare
{
	/**
	 * A 1-based slot number; 0 means no meat is selected, so every array access uses focusMeat -
	 * 1.
	 */
	public static int focusMeat;
	private Group					panGroup;
	
	private Meat[]					meat;
	public int[]					MeatState;
	
	/**
	 * 1 marks a finished slot that Cook skips; checkCount sets one slot back to 0 when more meat
	 * arrives.
	 */
	public int[]					Done;
	private int						panResult;
	
	public MeatFocusLight			meatFocusLight;
	
	public static int				temFocusMeat;
	private int						tempMeatCount;				// get the meat count now
	private SimpleImage hintImage;
	
	private DailyBonus.StartEffect[] stars;
	
	private float timeToShowHint;
	
	public Pan(Group panGroup)
	{
		this.panGroup = panGroup;
		
		meat = new Meat[4];
		MeatState = new int[4];
		for (int i = 0; i < 4; i++)
		{
			meat[i] = new Meat(panGroup);
		}
		
		Done = new int[4];
		
		focusMeat = 0;
		
		hintImage = new SimpleImage(Assets.cooking(), "hint3");
		hintImage.setPosition(448, 100);
		hintImage.setVisible(false);
		panGroup.addActor(hintImage);
		
		meatFocusLight = new MeatFocusLight();
		
		stars = new DailyBonus.StartEffect[8];
		
		timeToShowHint = 0;
	}
	
	@Override
	public void Cook(int meatCount, int checkMeatCount)
	{
		// Runs first so that a slot freed by new meat is cooked in the same call; tempMeatCount is
		// updated only at the end.
		checkCount(checkMeatCount);
		getFocusLight();
		
		// add hint
		if (meatCount > 0)
		{
			// Until hint 29 is seen, each call moves the star tutorial on; the meat itself cooks
			// only once hint 30 is set.
			if (!DiningAreaScreen.user.Hint[29])
			{
				getStars();
			}
			
			if (DiningAreaScreen.user.Hint[30])
			{
				for (int i = 0; i < meatCount; i++)
				{
					if (Done[i] == 0)
					{
						meat[i].Cook(i);
						if (CookingAreaScreen.currentState == 3)
						{
							// States 31 to 33 are the ones getResult treats as cooking; each
							// undone slot overwrites the hint visibility, so the last one looped
							// decides it.
							if ((MeatState[i] == 31) || (MeatState[i] == 32) || (MeatState[i] == 33))
							{
								hintImage.setVisible(true);
							}
							else
							{
								hintImage.setVisible(false);
							}
						}
						else
						{
							hintImage.setVisible(false);
						}
						
					}
				}
			}
		}
		
		tempMeatCount = checkMeatCount;
		
	}
	
	public void getStars()
	{
		// On the first call, the eight star effects are created once and then reused. They play at
		// random points within 370 pixels, staggered by 0.07 seconds, and buttons and drag are
		// disabled.
		if (timeToShowHint == 0)
		{
			for (int i = 0; i < stars.length; i++)
			{
				if (stars[i] == null)
				{
					stars[i] = Restaurant.game.getMainMenuScreen().dailyBonus.new StartEffect();
				}
				panGroup.addActor(stars[i]);
				stars[i].getStarsAnimation(Foods.random.nextInt(370), Foods.random.nextInt(370), i * 0.07f);
			}
			
			CookingAreaScreen.ButtonState = 0;
			
			CookingAreaScreen.isDrag = false;
		}
		
		timeToShowHint += Gdx.graphics.getDeltaTime();
		
		// After more than one second, the first meat's progress is set to 20 and the hint is
		// shown. Hint 29 is then set, so Cook stops calling this method.
		if (timeToShowHint > 1.0f)
		{
			meat[0].progress.setTime(20.0f);
			
			ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 0, 0, 0, 0, false, 3);
			
			DiningAreaScreen.user.Hint[29] = true;
			
			timeToShowHint = 0;
		}
	}
	
	@Override
	public void checkCount(int checkMeatCount)
	{
		// Frees only the first done slot it finds. For example, with the count going from 2 to 3
		// and Done {1,0,1,0}, only Done[0] becomes 0.
		if (checkMeatCount > tempMeatCount)
		{
			for (int i = 0; i < 4; i++)
			{
				if (Done[i] == 1)
				{
					Done[i] = 0;
					return;
				}
			}
		}
	}
	
	@Override
	public void getFocusLight()
	{
		if ((focusMeat > 0) && (DiningAreaScreen.user.Hint[30]))
		{
			meatFocusLight.getFocusLight(panGroup, focusMeat - 1);
		}
	}
	
	@Override
	public void CookDone()
	{
		
		try
		{
			// With no selection, index -1 throws, and the empty catch turns the call into a no-op.
			Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexPan[focusMeat - 1]).isPanFire = false;
			Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexPan[focusMeat - 1]).removeFireMark();
			
			// clear time
			timeToShowHint = 0;
			
			getResult();
			
			bindingResultToOrder();
			
			setFoucsUnvisible();
			
			// focusMeat is cleared last because getResult and bindingResultToOrder both read it;
			// the 0-based slot is kept in temFocusMeat.
			temFocusMeat = focusMeat - 1;
			
			focusMeat = 0;
			
			hintImage.setVisible(false);
		}
		catch (Exception e)
		{
			
		}
	}
	
	@Override
	public void getResult()
	{
		if (focusMeat != 0)
		{
			
			// if state is cook
			if ((MeatState[focusMeat - 1] == 31) || (MeatState[focusMeat - 1] == 32) || (MeatState[focusMeat - 1] == 33))
			{
				// While cooking, the pan takes the larger of the two side results, so down 3 and
				// up 5 gives 5; in other states it takes only the up side.
				panResult = (meat[focusMeat - 1].progress.getDownSideResult() > meat[focusMeat - 1].progress.getUpSideResult()) ? meat[focusMeat - 1].progress.getDownSideResult()
						: meat[focusMeat - 1].progress.getUpSideResult();
				
			}
			else
			{
				panResult = meat[focusMeat - 1].progress.getUpSideResult();
			}
			
			Done[focusMeat - 1] = 1;
			meat[focusMeat - 1].RemoveGroup();
		}
	}
	
	public void bindingResultToOrder()
	{
		if (focusMeat != 0)
		{
			// The score slot is the meat's index within the order, modulo 4.
			Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexPan[focusMeat - 1]).score.PanScore[Restaurant.game.getCookingAreaScreen().orderList
					.getOrder(CookingAreaScreen.indexPan[focusMeat - 1]).getIndex(Items.MeatID[focusMeat - 1]) % 4] = panResult;
		}
	}
	
	public void setFoucsUnvisible()
	{
		for (int i = 0; i < 4; i++)
		{
			meatFocusLight.LightImage[i].setVisible(false);
		}
	}
	
	public void setMeatState(int id)
	{
		for (int i = 0; i < 4; i++)
		{
			// Gives the state only to the first slot not marked as used in Items.isPanUsed.
			if (Items.isPanUsed[i] == false)
			{
				meat[i].setMeatState(id);
				MeatState[i] = id;
				break;
				
			}
		}
	}
	
	@Override
	public void Trash()
	{
		// Finishes and removes the selected meat as CookDone does, but writes no score to the
		// order.
		getResult();
		setFoucsUnvisible();
		focusMeat = 0;
		
	}
	
}
