/*
 * Represents one customer order on a floor and its small clickable button in the cooking area. The
 * constructor builds the button, the done overlay, the state icon and the blinking fire mark, then
 * calls setOrderItem to pick the dish and fill the button. Tapping the button expands or collapses
 * it and opens or closes this order's carte through the cooking screen's order list. For scoring,
 * updateScore fills ItemScore from the live cooking-station states, and checkOrder turns a full
 * set into a grade in result. getMoney, getTip and getXp then derive the rewards, and recycle
 * detaches every actor.
 */
package com.selrevik.restaurant.order;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrevik.restaurant.MiniGame.FireExtinguish;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.cook.Mixer;
import com.selrevik.restaurant.cook.Oven;
import com.selrevik.restaurant.cook.Pan;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.stuffs.FrenchFry;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

public class Order 
{
	public int id;
	/**
	 * Array taken from Foods: slots 0 to 3 hold the per-item process ids, with 0 meaning an empty
	 * slot. Slot 4 is copied into Sequence, slots 5 and 13 select the picture, and slot 11 indexes
	 * operationCost and Popularity.
	 */
	public int[] food;
	
	public int floor_num,position;

	public Score score;

	/**
	 * Grade per item slot: a value of 0 or less means not yet scored, and 1 to 4 are mapped to 50,
	 * 40, 30 and 20 points in getOrderScore.
	 */
	public int[] ItemScore;
	public boolean[] isCookingAtPan;
	public boolean[] isCookingAtFry;
	
	/**
	 * Number of nonzero entries in food[0..3], counted once in setOrderItem; the scoring loops
	 * only visit the first ItemCount slots.
	 */
	private int ItemCount;
	
	public int Sequence;
	public boolean[] isGetScore;
	public boolean isOrderDone;
	public boolean isShowedDoneImage;
	public boolean isInitButton;
		
	public Group buttonGroup;
	private SimpleImage buttonGroup_BG;
	
	public Group doneImageGroup;
	private SimpleImage doneImageGroup_Mask;
	private SimpleImage doneImageGroup_HasGet;
	
	private Group buttonGroup_FoodImage;
	
	/**
	 * Stays 0 until getResult sets it to a grade from 1 (best) to 4 (worst); getTip and getXp
	 * branch on it.
	 */
	public int result;
	public SimpleImage stateImage;
	public float stateTime;
	/**
	 * Starts at 12 and changeStateImageRegion pre-increments it, so the first change shows region
	 * cr13, the next cr14, and so on.
	 */
	public int temState;
	
	/**
	 * money is cached by getMoney, and getTip and getMaxTip read it, so getMoney must run before
	 * either of them.
	 */
	private int money,tip,xp;
	
	/**
	 * One flag per burning station; the fire mark stays on the button while any of them is true.
	 */
	public boolean isPanFire,isFryFire,isStockpotFire;
	public SimpleImage fireMark;
	
	public static final int SNACK = 1,DISH = 2,DRINK = 3,DERREST = 4;
	
	public Order(int floor_num,int position)
	{
		this.position = position;
		this.floor_num = floor_num;
		score = new Score();
		ItemScore = new int[4];
		isCookingAtPan = new boolean[4];
		isCookingAtFry = new boolean[4];
		ItemCount = 0;
		Sequence = 0;
		isGetScore = new boolean[4];
		isOrderDone = false;
		isShowedDoneImage = false;
		isInitButton = false;
		
		
		
		buttonGroup = new Group();
		// The origin sits at x 27, the centre of the 54-wide area the food picture is fitted into,
		// so setScale grows and shrinks the button around that point.
		buttonGroup.setOrigin(27, 38);
		buttonGroup_BG = new SimpleImage(Assets.cooking(),"cr6");
		buttonGroup.addActor(buttonGroup_BG);
		// The button starts at scale 0, and touchDown treats any scale below 1 as collapsed.
		buttonGroup.setScale(0);
		buttonGroup.addListener(new ClickListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button)
			{
				// Returning false leaves the touch unhandled while the fire mini-game runs, so the
				// listener gets no touchUp for it either.
				if(FireExtinguish.isOnFire)return false;
				// Covers both scale 0 (new) and scale 0.9 (after toSmall): this order expands, the
				// list shows its carte, and the id is passed on to the list's toSmall.
				if(buttonGroup.getScaleX() < 1)
				{
					toLarge();
					Restaurant.game.getCookingAreaScreen().orderList.showCarteGroup(id);
					
					Restaurant.game.getCookingAreaScreen().orderList.toSmall(id);
				}
				else if(buttonGroup.getScaleX() == 1 &&DiningAreaScreen.user.Hint[15])
				{
					toSmall();
					Restaurant.game.getCookingAreaScreen().vanishCarteGroup();
				}
				
				
				// When RestaurantHistory is 1, the first tap removes the pointer hint actor from
				// the cooking screen.
				if(DiningAreaScreen.user.RestaurantHistory == 1)
				{
					Restaurant.game.getCookingAreaScreen().OrderPointerHint.remove();
				}
				// Returning true keeps receiving the rest of this touch; touchUp is overridden to
				// do nothing.
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button){}
		});
		
		doneImageGroup = new Group();
		doneImageGroup_Mask = new SimpleImage(Assets.cooking(), "cr7");
		doneImageGroup.addActor(doneImageGroup_Mask);
		
		doneImageGroup_HasGet = new SimpleImage(Assets.uncompress(),"d3");
		doneImageGroup_HasGet.setPosition(0, 10);
		doneImageGroup_HasGet.setScale(0.7f);
		doneImageGroup.addActor(doneImageGroup_HasGet);
		
		doneImageGroup.setVisible(false);
		result = 0;
		
		stateImage = new SimpleImage(Assets.cooking(), "cr12");
		stateImage.setOrigin(stateImage.getWidth()/2, stateImage.getHeight()/2);
		stateTime = 0;
		temState = 12;
		
		// Must come after buttonGroup and stateImage exist, because setOrderItem adds the food
		// picture and stateImage to the button.
		setOrderItem(floor_num);
		
		isPanFire = false;
		isFryFire = false;
		isStockpotFire = false;
		fireMark = new SimpleImage(Assets.cooking(), "fe");
		fireMark.setTouchable(null);
		// Repeats forever: wait 0.3 s, fade out over 0.5 s, fade back in over 0.5 s, giving a 1.3
		// s blink.
		fireMark.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f,Actions.alpha(0, 0.5f, Interpolation.sineIn)),Actions.alpha(1, 0.5f, Interpolation.sineOut))));
	}
	public void toLarge()
	{
		buttonGroup.setScale(1);
	}
	public void toSmall()
	{
		buttonGroup.setScale(0.9f);
	}
	public void setOrderItem(int floor_num)
	{
		int i = 0;int max = 0;
		// max ends as the last index of the unbroken run of unlocked dishes from 0. For example,
		// with dishes 0, 1 and 2 unlocked and 3 locked, max is 2 and getFood gets 3. If dish 0 is
		// locked, max stays 0 and getFood still gets 1.
		while(i < 6 && !DiningAreaScreen.user.isLockFood[floor_num][i])
		{
			max = i;
			i ++;
		}
		
		if(DiningAreaScreen.user.RestaurantHistory != 1)
		{
			// On RestaurantHistory 2, the order is always Coke until a customer has been finished
			// that day.
			if(DiningAreaScreen.user.RestaurantHistory == 2 && DiningAreaScreen.user.day.getTotalDoneCustomersCount() == 0)
				food = Foods.Coke;
			else
			{
				// The critic's day serves from the stock carried over: count this floor's stocked
				// dishes among the max+1 that getFood draws from.
				int stocked = 0;
				if(DiningAreaScreen.isStartGourmetEvent)
				{
					// Each floor owns a block of 6 stock slots. For example, an AvailableFLoorName
					// value of 12 with j 2 reads index (12-11)*6+2 = 8.
					for (int j = 0; j <= max; j++)
						if (DiningAreaScreen.user.stockedFood[(DiningAreaScreen.user.AvailableFLoorName[floor_num] - 11) * 6 + j] > 0)
							stocked ++;
					// With none stocked the pickers would never return: the critic then orders
					// from every dish drawn, as all orders do from the sixth day on.
					if (stocked == 0)
						Foods.isGetAllFood = true;
				}
				/***
				 * 参数1： 楼层，参数2：最大等级
				 * */
				food = Foods.getFood(floor_num, max+1);
				// 美食活动时避免与唯一的现有订单相同
				if(DiningAreaScreen.isStartGourmetEvent)
				{
					// Rerolling only runs when exactly one other order exists, more than one dish
					// is unlocked, and either all dishes are drawn or at least two are stocked.
					if(OrderList.orderList.size() == 1 && max != 0 && (Foods.isGetAllFood || stocked > 1))
					{
						// The == compares array references, so this rerolls until getFood returns
						// a different array from the one held by the only other order; it runs
						// only when the floor has another dish to give.
						while (food == OrderList.orderList.get(0).food) {
							food = Foods.getFood(floor_num, max+1);
						}
					}
				}
			}
		}
		
		// Taken after the dish is chosen; the shared counter moves on by one for every order
		// built.
		id = OrderList.ID ++;
		// When RestaurantHistory is 1 the branch above is skipped entirely, so ColdSandwich is the
		// only food set.
		if (DiningAreaScreen.user.RestaurantHistory == 1) 
		{	
				food = Foods.ColdSandwich;
		} 
		
		buttonGroup_FoodImage = Foods.getImage(food[5], food[13]);
		// Shrinks in 0.05 steps until the scaled width is at most 54; a 90-wide picture stops at
		// about scale 0.6. setScale is uniform, so the height loop also steps from getScaleX.
		while(buttonGroup_FoodImage.getWidth()*buttonGroup_FoodImage.getScaleX() > 54)
		{
			buttonGroup_FoodImage.setScale(buttonGroup_FoodImage.getScaleX()-0.05f);
		}
		while(buttonGroup_FoodImage.getHeight()*buttonGroup_FoodImage.getScaleY() > 54)
		{
			buttonGroup_FoodImage.setScale(buttonGroup_FoodImage.getScaleX()-0.05f);
		}
		
		// Centres the picture horizontally on x 27 within the 54-wide area.
		buttonGroup_FoodImage.setPosition(27-(buttonGroup_FoodImage.getWidth()*buttonGroup_FoodImage.getScaleX())/2, 15);
		buttonGroup.addActor(buttonGroup_FoodImage);
		stateImage.setPosition(-8, 10);
		buttonGroup.addActor(stateImage);
		Sequence = this.food[4];
		// Counts the nonzero slots; for example, food {42, 0, 63, 0} gives ItemCount 2.
		for(i = 0;i < 4;i ++)
		{
			if(food[i] != 0)
			{
				ItemCount ++;
			}
		}
	}
	/**
	 * Builds a new picture group on every call. If both limits are 0 it comes back unscaled;
	 * otherwise it gets the same 0.05-step shrink used for the button.
	 */
	public Group getImage(float width,float height)
	{
		Group tem;
		if(width == 0 && height == 0)
			tem = Foods.getImage(food[5], food[13]);
		else
		{
			tem = Foods.getImage(food[5], food[13]);
			while(tem.getWidth()*tem.getScaleX() > width)
			{
				tem.setScale(tem.getScaleX()-0.05f);
			}
			while(tem.getHeight()*tem.getScaleY() > height)
			{
				tem.setScale(tem.getScaleX()-0.05f);
			}	
		}
		return tem;
	}
	public void changeStateImageRegion()
	{
		stateImage.setRegion(Assets.cooking().findRegion("cr"+StringUtils.toString(++temState)));
		// Pulses the icon to 1.2 by 1.4 over 0.2 s and back to 1 over 0.2 s.
		stateImage.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.4f, 0.2f, Interpolation.sineIn),Actions.scaleTo(1, 1, 0.2f, Interpolation.sineOut)));
	}
	/**
	 * Returns the first slot in 0 to 3 whose process id matches, or -1 after logging the missing
	 * id.
	 */
	public int getIndex(int id)
	{
		int tem = -1;
		for(int i = 0;i < 4; i ++)
		{
			if(id == food[i])
			{
				tem = i;
				break;
			}
		}
		if(tem == -1)LogUtils.error(this, "id: "+id);
		return tem;
	}
	public int getItemCount()
	{
		return ItemCount;
	}
	
	public void addFireMark()
	{
		if(isPanFire || isFryFire || isStockpotFire)
			buttonGroup.addActor(fireMark);
	}
	/**
	 * The mark is removed only once all three flags are cleared, so putting out one station while
	 * another burns keeps it visible.
	 */
	public void removeFireMark()
	{
		if(!isPanFire && !isFryFire && !isStockpotFire)
			fireMark.remove();
	}
	
	/**
	 * 计算分数
	 * */
	public void updateScore()
	{
		// Only slots still at 0 or less are filled, so an item's first nonnegative grade is kept
		// across later calls; score.init runs only after the slots have read the current Score
		// values.
		int i;
		for(i = 0;i < getItemCount();i ++ )
		{
			if(ItemScore[i] <= 0)
			{
				ItemScore[i] = getScore(food[i]);
			}
		}
		checkOrder();
		score.init();
	}
	/**
	 * 检查订单是否完成
	 * */
	public void checkOrder()
	{
		// Done stays true once set. For each slot, the loop sets done and then breaks back to
		// false at the first unscored one. With ItemCount 0 the loop never runs, so the order
		// stays not done.
		int i;
		if(!isOrderDone)
		{
			for(i = 0;i < getItemCount();i ++ )
			{
				if(ItemScore[i] <= 0)
				{
					isOrderDone = false;break;
				}
				isOrderDone = true;
			}
		}
		// Runs again on every call once done: after 1 s the carte slides to (-201, 93) over 0.2 s,
		// result is recomputed and the button shrinks.
		if(isOrderDone)
		{
			Restaurant.game.cookingAreaScreen.orderList.carteGroup.clearActions();
			Restaurant.game.cookingAreaScreen.orderList.carteGroup.addAction(Actions.delay(1, Actions.moveTo(-201, 93, 0.2f,Interpolation.sineOut)));
			OrderList.isCarteGroupShowing = false;
			getResult();
			toSmall();
		}
	}
	/**
	 * 获取结果
	 * */
	public void getResult()
	{
		// Thresholds scale with the item count. For example, two items graded 1 and 3 give 50+30 =
		// 80, which falls in 70 to 99 and yields result 2. Single items need an exact match, and a
		// count outside 1 to 4 leaves result unchanged.
		switch (ItemCount) {
		case 1:
			if(getOrderScore() == 50)
			{
				result = 1;
			}
			else if(getOrderScore() == 40)
			{
				result = 2;
			}
			else if(getOrderScore() == 30)
			{
				result = 3;
			}
			else if(getOrderScore() == 20)
			{
				result = 4;
			}
			break;
		case 2:
			if(getOrderScore() == 100)
			{
				result = 1;
			}
			else if(getOrderScore() < 100 && getOrderScore() >= 70)
			{
				result = 2;
			}
			else if(getOrderScore() < 70 && getOrderScore() >= 50)
			{
				result = 3;
			}
			else if(getOrderScore() < 50)
			{
				result = 4;
			}
			break;
		case 3:
			if(getOrderScore() == 150)
			{
				result = 1;
			}
			else if(getOrderScore() < 150 && getOrderScore() >= 110)
			{
				result = 2;
			}
			else if(getOrderScore() < 110 && getOrderScore() > 70)
			{
				result = 3;
			}
			else if(getOrderScore() <= 70)
			{
				result = 4;
			}
			break;
		case 4:
			if(getOrderScore() == 200)
			{
				result = 1;
			}
			else if(getOrderScore() < 200 && getOrderScore() >= 140)
			{
				result = 2;
			}
			else if(getOrderScore() < 140 && getOrderScore() > 90)
			{
				result = 3;
			}
			else if(getOrderScore() <= 90)
			{
				result = 4;
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 获取本订单所得的（非小费）金钱
	 * 
	 * */
	public int getMoney()
	{
		// Example with cost 10 and popularity 2: money = ceil(10*0.6*2) = 12, and the method
		// returns the profit 12-10 = 2.
		money = (int) Math.ceil(Foods.operationCost[food[11]]*0.6*Foods.Popularity[food[11]]);
		return money - Foods.operationCost[food[11]];
	}
	/**
	 * 获取本订单所得的小费
	 * 
	 * */
	public int getTip()
	{
		// The tip is a share of profit (money minus cost): 80%, 60% or 30% for grades 1 to 3,
		// rounded up, and clipped to 0 if negative. Result 0 leaves the previous tip, initially 0.
		switch(result)
		{
			case 1:
				tip = (int) Math.ceil((money - Foods.operationCost[food[11]])*0.8);
				break;
			case 2:
				tip = (int) Math.ceil((money - Foods.operationCost[food[11]])*0.6);
				break;
			case 3:
				tip = (int) Math.ceil((money - Foods.operationCost[food[11]])*0.3);
				break;
			case 4:
				tip = 0;
				break;
			default:
				break;
		}
		if(tip < 0) tip = 0;
		return tip;
	}
	
	/**
	 * 获取本订单所得的最大的小费
	 * 
	 * */
	public int getMaxTip()
	{
		// Equals the grade-1 tip without the clip at 0.
		return (int) Math.ceil((money - Foods.operationCost[food[11]])*0.8);
	}
	/**
	 * 获取本订单所得的最大的经验
	 * 
	 * */
	public int getMaxExp()
	{
		// Example with cost 10, popularity 2, Level 11 and the snow waiter: base ceil(14.4) = 15,
		// doubled to 30. The bonus adds 5% per full 5 levels above 1, here (10/5)*1.5 = 3, giving
		// 33. The waiter then adds (int)9.9 = 9, giving 42.
		int temXp = (int) Math.ceil((Foods.operationCost[food[11]] + Foods.Popularity[food[11]])*1.2);
		xp = temXp*2;
		xp += (int) (0.05f* xp *((DiningAreaScreen.user.Level - 1)/5) );
		if(DiningAreaScreen.user.isGetSnowWaiter[floor_num]) xp += (int) ((0.3f)*xp);
		return xp;
	}
	/**
	 * 获取本订单所得的最小的经验
	 * 
	 * */
	public int getMinExp()
	{
		// The grade-4 base without the level or waiter bonuses.
		int temXp = (int) Math.ceil((Foods.operationCost[food[11]] + Foods.Popularity[food[11]])*1.2);
		return temXp;		
	}
	/**
	 * 获取本订单所得的经验
	 * 
	 * */
	public int getXp() 
	{
		int temXp = (int) Math.ceil((Foods.operationCost[food[11]] + Foods.Popularity[food[11]])*1.2);
		// Multipliers 2, 1.6, 1.3 and 1 for grades 1 to 4, rounded up. Result 0 keeps the previous
		// xp field before the same bonuses are applied.
		switch(result)
		{
			case 1:
				xp = temXp*2;
				break;
			case 2:
				xp = (int) (Math.ceil(temXp*1.6));
	
				break;
			case 3:
				xp = (int) (Math.ceil(temXp*1.3));

				break;
			case 4:
				xp = temXp;
				break;
			default:
				break;
		}
		xp += (int) (0.05f* xp *((DiningAreaScreen.user.Level - 1)/5) );
		if(DiningAreaScreen.user.isGetSnowWaiter[floor_num]) xp += (int) ((0.3f)*xp);
		return xp;
	}
	/**
	 * 获取本订单各项的总分数
	 * */
	public int getOrderScore()
	{
		int i;
		int tem = 0;
		for(i = 0; i < ItemCount;i ++)
		{
			// Grades outside 1 to 4, including unscored slots, add nothing to the total.
			switch (ItemScore[i]) {
			case 1:
				tem += 50;
				break;
			case 2:
				tem += 40;
				break;
			case 3:
				tem += 30;
				break;
			case 4:
				tem += 20;
				break;
			default:
				break;
			}
		}
		return tem;
	}
	public int getScore(int id)
	{
		int tem;
		tem = getScoreInAllFood(id);
		// Folds every result of 0 or less into -1, so updateScore retries that slot next time.
		if(tem <= 0)
		{
			tem = -1;
		}
		return tem;
	}
	/**
	 * 根据制作过程的ID返回它的分数
	 * */
	public int getScoreInAllFood(int id)
	{
		// Returns the station's score only when that station's current state equals the item's
		// process id; otherwise it returns -1.
		int tem = -1;
		switch(id)
		{
		case 82:	
			if(CookingAreaScreen.juicingState == 1)
				tem = score.JuicingScore;
			break;
		case 81:
			if(CookingAreaScreen.juicingState == 2)
				tem = score.JuicingScore;
			break;
		case 62:
			tem = score.LemonScore;
			break;
		case 64:
			tem = score.OrangeScore;
			break;
		case 61:
			tem = score.GrapeScore;
			break;
		case 63:
			tem = score.CokeScore;
			break;
		case 72:
			if(CookingAreaScreen.ovenState == Oven.CAKE)
				tem = score.OvenScore;
			break;
		case 71:
			if(CookingAreaScreen.ovenState == Oven.PIZZA)
				tem = score.OvenScore;
			break;
		case 101:
			if(CookingAreaScreen.mixerState == Mixer.MILK)
				tem = score.MixerScore;
			break;
		case 121:
			if(CookingAreaScreen.ornamentState == 1)
				tem = score.OrnamentScore;
			break;
		case 122:
			if(CookingAreaScreen.ornamentState == 2)
				tem = score.OrnamentScore;
			break;
		case 42:
			if(CookingAreaScreen.choppingState == 11)
				tem = score.ChoppingScore;
			break;
		case 43:
			if(CookingAreaScreen.choppingState == 12)
				tem = score.ChoppingScore;
			break;
		case 47:
			if(CookingAreaScreen.choppingState == 13)
				tem = score.ChoppingScore;
			break;
		case 48:
			if(CookingAreaScreen.choppingState == 14)
				tem = score.ChoppingScore;
			break;
		case 49:
			if(CookingAreaScreen.choppingState == 15)
				tem = score.ChoppingScore;
			break;
		case 131:
			if(CookingAreaScreen.choppingState == 16)
				tem = score.ChoppingScore;
			break;
		case 134:
			if(CookingAreaScreen.choppingState == 17)
				tem = score.ChoppingScore;
			break;
		case 135:
			if(CookingAreaScreen.choppingState == 18)
				tem = score.ChoppingScore;
			break;
		case 136:
			if(CookingAreaScreen.choppingState == 19)
				tem = score.ChoppingScore;
			break;
		case 137:
			if(CookingAreaScreen.choppingState == 10)
				tem = score.ChoppingScore;
			break;
		case 44:
			if(CookingAreaScreen.choppingState == 21)
				tem = score.ChoppingScore;
			break;
		case 46:
			if(CookingAreaScreen.choppingState == 22)
				tem = score.ChoppingScore;
			break;
		case 132:
			if(CookingAreaScreen.choppingState == 23)
				tem = score.ChoppingScore;
			break;
		case 45:
			if(CookingAreaScreen.choppingState == 31)
				tem = score.ChoppingScore;
			break;
		case 138:
			if(CookingAreaScreen.choppingState == 32)
				tem = score.ChoppingScore;
			break;
		case 40:
			if(CookingAreaScreen.choppingState == 33)
				tem = score.ChoppingScore;
			break;
		case 130:
			if(CookingAreaScreen.choppingState == 34)
				tem = score.ChoppingScore;
			break;
		case 41:
			if(CookingAreaScreen.choppingState == 41)
				tem = score.ChoppingScore;
			break;
		case 133:
			if(CookingAreaScreen.choppingState == 42)
				tem = score.ChoppingScore;
			break;
		case 139:
			if(CookingAreaScreen.choppingState == 51)
				tem = score.ChoppingScore;
			break;
		case 37:
			// Pan items need a focused meat whose state matches. The score comes from the PanScore
			// entry for the order slot found by getIndex.
			if(Pan.temFocusMeat != -1 && Restaurant.game.getCookingAreaScreen().pan.MeatState[Pan.temFocusMeat] == 37)
				tem = score.PanScore[getIndex(37)%4];
			break;
		case 38:
			if(Pan.temFocusMeat != -1 && Restaurant.game.getCookingAreaScreen().pan.MeatState[Pan.temFocusMeat] == 38)
				tem = score.PanScore[getIndex(38)%4];
			break;
		case 33:
			if(Pan.temFocusMeat != -1 && Restaurant.game.getCookingAreaScreen().pan.MeatState[Pan.temFocusMeat] == 33)
				tem = score.PanScore[getIndex(33)%4];
			break;
		case 32:
			if(Pan.temFocusMeat != -1 && Restaurant.game.getCookingAreaScreen().pan.MeatState[Pan.temFocusMeat] == 32)
				tem = score.PanScore[getIndex(32)%4];
			break;
		case 31:
			if(Pan.temFocusMeat != -1 && Restaurant.game.getCookingAreaScreen().pan.MeatState[Pan.temFocusMeat] == 31)
				tem = score.PanScore[getIndex(31)%4];
			break;
		case 34:
			if(Pan.temFocusMeat != -1 && Restaurant.game.getCookingAreaScreen().pan.MeatState[Pan.temFocusMeat] == 34)
				tem = score.PanScore[getIndex(34)%4];
			break;
		case 35:
			if(Pan.temFocusMeat != -1 && Restaurant.game.getCookingAreaScreen().pan.MeatState[Pan.temFocusMeat] == 35)
				tem = score.PanScore[getIndex(35)%4];
			break;
		case 36:
			if(Pan.temFocusMeat != -1 && Restaurant.game.getCookingAreaScreen().pan.MeatState[Pan.temFocusMeat] == 36)
				tem = score.PanScore[getIndex(36)%4];
			break;
		case 111:
			if(CookingAreaScreen.stockpotState == 1)
				tem = score.StockpotScore;
			break;
		case 112:
			if(CookingAreaScreen.stockpotState == 2)
				tem = score.StockpotScore;
			break;
		case 113:
			if(CookingAreaScreen.stockpotState == 3)
				tem = score.StockpotScore;
			break;
		case 114:
			if(CookingAreaScreen.stockpotState == 4)
				tem = score.StockpotScore;
			break;
		case 115:
			if(CookingAreaScreen.stockpotState == 5)
				tem = score.StockpotScore;
			break;
		case 91:
			if(CookingAreaScreen.dredgeState == 1)
				tem = score.DredgeScore;
			break;
		case 92:
			if(CookingAreaScreen.dredgeState == 2)
				tem = score.DredgeScore;
			break;
		case 93:
			if(CookingAreaScreen.dredgeState == 3)
				tem = score.DredgeScore;
			break;
		case 94:
			if(CookingAreaScreen.dredgeState == 4)
				tem = score.DredgeScore;
			break;
		case 95:
			if(CookingAreaScreen.dredgeState == 5)
				tem = score.DredgeScore;
			break;
		case 51:
			// Fry items work like the pan: the focused fries' state must match, and FryScore is
			// indexed by the order slot.
			if(FrenchFry.temFocus != -1 && Restaurant.game.getCookingAreaScreen().fry.frenchFies[FrenchFry.temFocus].state == 51)
				tem = score.FryScore[getIndex(51)%4];
			break;
		case 52:
			if(FrenchFry.temFocus != -1 && Restaurant.game.getCookingAreaScreen().fry.frenchFies[FrenchFry.temFocus].state == 52)
				tem = score.FryScore[getIndex(52)%4];
			break;
		case 54:
			if(FrenchFry.temFocus != -1 && Restaurant.game.getCookingAreaScreen().fry.frenchFies[FrenchFry.temFocus].state == 54)
				tem = score.FryScore[getIndex(54)%4];
			break;
		case 55:
			if(FrenchFry.temFocus != -1 && Restaurant.game.getCookingAreaScreen().fry.frenchFies[FrenchFry.temFocus].state == 55)
				tem = score.FryScore[getIndex(55)%4];
			break;
		case 56:
			if(FrenchFry.temFocus != -1 && Restaurant.game.getCookingAreaScreen().fry.frenchFies[FrenchFry.temFocus].state == 56)
				tem = score.FryScore[getIndex(56)%4];
			break;
		case 57:
			if(FrenchFry.temFocus != -1 && Restaurant.game.getCookingAreaScreen().fry.frenchFies[FrenchFry.temFocus].state == 57)
				tem = score.FryScore[getIndex(57)%4];
			break;
		case 58:
			if(FrenchFry.temFocus != -1 && Restaurant.game.getCookingAreaScreen().fry.frenchFies[FrenchFry.temFocus].state == 58)
				tem = score.FryScore[getIndex(58)%4];
			break;
		}
		return tem;
	}
	public void recycle()
	{
		// Each actor is detached from its parent and its field is nulled. Methods that touch these
		// fields afterwards would dereference null, so this must be the last call on the order.
		if(buttonGroup_FoodImage!=null)
		{
			buttonGroup_FoodImage.remove();
			buttonGroup_FoodImage = null;
		}
		if(buttonGroup_BG != null)
		{
			buttonGroup_BG.remove();
			buttonGroup_BG = null;
		}
		
		if(doneImageGroup_Mask != null)
		{
			doneImageGroup_Mask.remove();
			doneImageGroup_Mask = null;
		}
		
		if(doneImageGroup_HasGet != null)
		{
			doneImageGroup_HasGet.remove();
			doneImageGroup_HasGet = null;
		}
		
		if(stateImage != null)
		{
			stateImage.remove();
			stateImage = null;
		}
		
		if(doneImageGroup != null)
		{
			doneImageGroup.remove();
			doneImageGroup = null;
		}
		
		if(buttonGroup != null)
		{
			buttonGroup.remove();
			buttonGroup = null;
		}
		
		if(fireMark != null)
		{
			fireMark.remove();
			fireMark = null;
		}
	}
}
