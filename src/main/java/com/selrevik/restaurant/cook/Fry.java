/*
 * Manages two frying slots, each a FrenchFry in the shared group, plus a focus light that follows
 * the static FrenchFry.focusLightPosition. That position is read as a one-based slot number with 0
 * meaning no focus, so a slot index is the position minus one. Cook advances the unfinished slots
 * and refreshes the light. CookDone scores the focused slot into its order before finishing it,
 * while Trash finishes it without scoring. IsFrenchFryCookDone marks finished slots, which Cook
 * skips until checkCount frees one.
 */
package com.selrevik.restaurant.cook;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.order.Items;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.stuffs.FrenchFry;
import com.selrevik.restaurant.stuffs.FryFocusLight;
import com.selrevik.restaurant.utils.LogUtils;

public class Fry implements KitchenWare
{

	/**
	 * Zero-based index of the slot focused when CookDone last ran, or -1 when nothing was focused.
	 */
	public static int temFocusLight;
	private Group fryGroup;
	public FrenchFry[] frenchFies;
	public boolean[] IsFrenchFryCookDone;
	private FryFocusLight fryFocusLight;
	private int fryResult;
	/**
	 * Click count from the previous Cook call, which checkCount uses to detect a new click.
	 */
	private int tempfryCount;

	public Fry(Group fryGroup)
	{
		this.fryGroup = fryGroup;

		fryFocusLight = new FryFocusLight();
		frenchFies = new FrenchFry[2];
		IsFrenchFryCookDone = new boolean[2];
		frenchFies[0] = new FrenchFry(fryGroup, 0);
		frenchFies[1] = new FrenchFry(fryGroup, 1);
	}

	@Override
	public void Cook(int fryCount, int fryClickCount)
	{
		// Must run before tempfryCount is overwritten below, or a new click is never seen.
		checkCount(fryClickCount);
		if (fryCount > 0)
		{

			for (int i = 0; i < fryCount; i++)
			{

				if (!IsFrenchFryCookDone[i])
				{

					frenchFies[i].cookFrenchFry(i);
				}
			}
		}
		tempfryCount = fryClickCount;
		getFocusLight();

	}

	@Override
	public void getFocusLight()
	{

		if (FrenchFry.focusLightPosition == FrenchFry.LEFT)
		{
			fryFocusLight.getLeftFoucsLight(fryGroup);

		}
		if (FrenchFry.focusLightPosition == FrenchFry.RIGHT)
		{

			fryFocusLight.getRightFoucsLight(fryGroup);
		}
		if (FrenchFry.focusLightPosition == 0)
		{

			fryFocusLight.removeFoucsLightToGroup(fryGroup);
		}

	}

	@Override
	public void checkCount(int fryClickCount)
	{
		if (fryClickCount > tempfryCount)
		{
			// A rise in click count frees only the first slot marked done: previous count 1, new
			// count 2 and both slots done clears slot 0 only.
			for (int index = 0; index < 2; index++)
			{
				if (IsFrenchFryCookDone[index])
				{

					IsFrenchFryCookDone[index] = false;
					break;
				}

			}
		}
	}

	@Override
	public void CookDone()
	{
		getResult();

		temFocusLight = FrenchFry.focusLightPosition - 1;
		reset();
	}

	@Override
	public void getResult()
	{

		// The focused slot's bar result becomes the fry score of the order mapped by
		// CookingAreaScreen.indexFry, stored at the item's index modulo 4.
		if (FrenchFry.focusLightPosition != 0)
			fryResult = frenchFies[FrenchFry.focusLightPosition - 1].progress.getResult();

		if (FrenchFry.focusLightPosition != 0)
			Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexFry[FrenchFry.focusLightPosition - 1]).score.FryScore[Restaurant.game.getCookingAreaScreen().orderList
					.getOrder(CookingAreaScreen.indexFry[FrenchFry.focusLightPosition - 1])
					.getIndex(Items.FryID[FrenchFry.focusLightPosition - 1]) % 4] = fryResult;
	}

	@Override
	public void Trash()
	{
		reset();
	}

	/**
	 * Returns false with no focus, and in that case nothing is logged.
	 */
	public boolean isUp()
	{
		if (FrenchFry.focusLightPosition == FrenchFry.LEFT)
		{
			if (frenchFies[0].kitchware.isVisible())
			{

				return true;

			}
			else
			{
				LogUtils.log(this, "get up kitchware");
				return false;
			}

		}
		else if (FrenchFry.focusLightPosition == FrenchFry.RIGHT)
		{
			if (frenchFies[1].kitchware.isVisible())
			{

				return true;
			}
			else
			{
				LogUtils.log(this, "get up kitchware");
				return false;
			}
		}
		return false;

	}

	public boolean isLeftOrRightDown()
	{
		if (!frenchFies[0].kitchware.isVisible())
		{

			return true;

		}
		if (!frenchFies[1].kitchware.isVisible())
		{

			return true;
		}
		return false;

	}

	public boolean isStartedCook()
	{
		if (FrenchFry.focusLightPosition > 0)
			return frenchFies[FrenchFry.focusLightPosition - 1].isStartedCook;
		else
			return false;
	}

	/**
	 * Acts only on the focused slot, marking it done if FrenchFry reports it finished.
	 */
	public void reset()
	{
		if (FrenchFry.focusLightPosition == FrenchFry.LEFT)
		{
			frenchFies[0].CookDone();
			if (frenchFies[0].getIsCookDone())
				IsFrenchFryCookDone[0] = true;
		}
		else if (FrenchFry.focusLightPosition == FrenchFry.RIGHT)
		{
			frenchFies[1].CookDone();
			if (frenchFies[1].getIsCookDone())
				IsFrenchFryCookDone[1] = true;
		}

	}

	public void Clear()
	{
		if (FrenchFry.focusLightPosition == FrenchFry.LEFT)
		{
			frenchFies[0].reset();
			if (frenchFies[0].getIsCookDone())
				IsFrenchFryCookDone[0] = true;
		}
		else if (FrenchFry.focusLightPosition == FrenchFry.RIGHT)
		{
			frenchFies[1].reset();
			if (frenchFies[1].getIsCookDone())
				IsFrenchFryCookDone[1] = true;
		}
	}

	/**
	 * Applies the state to the first slot whose Items.isFryUsed flag is clear; nothing is set if
	 * both are used.
	 */
	public void setFryState(int id)
	{
		for (int i = 0; i < 2; i++)
		{
			if (!Items.isFryUsed[i])
			{
				frenchFies[i].setFryState(id);
				break;
			}
		}

	}
}
