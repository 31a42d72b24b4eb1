/*
 * Holds one restaurant day's counters: customers per floor over seven slots, rating counts, income
 * and XP. openDay() zeroes them and records the starting XP fraction. getTotalCustomers() sets the
 * day's target from RestaurantHistory and waiter levels, then splits it over floors stocked with
 * food. closeDay() advances RestaurantHistory and reports it through Doodle.activity.
 */
package com.selrevik.restaurant.scenes;

import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.LogUtils;

public class Day {
	public static final int Start = 1;
	public static final int Middle = 2;
	public static final int End = 3;
	
	public int Exp;
	public int MiddleXPScaleX;
	public int Max_XP;
	public int Income;
	public int Level;
	public int PerfectCount;
	public int GreatCount;
	public int OkCount;
	public int PoorCount;
	public int lostCustomers;
	
	public boolean isFirstCustomer;
	public boolean isFirstTouchSuperMan;
	

	/**
	 * Stays at 3 until setTotalCustomers() runs.
	 */
	public int totalCustomers = 3;
	public int[] totalCustomers_AtEveryFloor = new int[7];
	public int[] comeInCustomers = new int[7];
	public int[] doneCustomers = new int[7];
	public int[] orderedCustomers = new int[7];
	public int state = Start;
	
	public void openDay(){
		for(int i = 0;i<7;i++)
		{
			totalCustomers_AtEveryFloor[i] = 0; 
			comeInCustomers[i] = 0;
			doneCustomers[i] = 0;
			orderedCustomers[i] = 0;
		}
		lostCustomers = 0;
		PerfectCount = 0;
		GreatCount = 0;
		OkCount = 0;
		PoorCount = 0;
		Income = 0;
		Max_XP = 0;
		Exp = 0;
		Level = DiningAreaScreen.user.Level;
		// The user's XP progress scaled to 0..50 with integer division: Exp 30 of 120 gives
		// 1500/120 = 12.
		MiddleXPScaleX = (DiningAreaScreen.user.Exp * 50)/DiningAreaScreen.user.expForUpgrade;
		isFirstCustomer = true;
		isFirstTouchSuperMan = true;
		LogUtils.log(this, "open day");
	}
	/**
	 * Sums all seven slots whatever AvailableFloor is.
	 */
	public int getTotalDoneCustomersCount(){
		return doneCustomers[0] + doneCustomers[1] + doneCustomers[2] + doneCustomers[3]
		               + doneCustomers[4] + doneCustomers[5] + doneCustomers[6];
	}
	public int getTotalComeInCustomersCount(){
		return comeInCustomers[0] + comeInCustomers[1] + comeInCustomers[2] + comeInCustomers[3]
		               + comeInCustomers[4] + comeInCustomers[5] + comeInCustomers[6];
	}
	public int getTotalOrderedCustomersCount(){
		return orderedCustomers[0] + orderedCustomers[1] + orderedCustomers[2] + orderedCustomers[3]
		               + orderedCustomers[4] + orderedCustomers[5] + orderedCustomers[6];
	}
	public int getTotalAtFloorCustomersCount(){
		return totalCustomers_AtEveryFloor[0] + totalCustomers_AtEveryFloor[1] + totalCustomers_AtEveryFloor[2] + totalCustomers_AtEveryFloor[3]
		               + totalCustomers_AtEveryFloor[4] + totalCustomers_AtEveryFloor[5] + totalCustomers_AtEveryFloor[6];
	}
	/**
	 * Copies done counts into ordered counts, so every done customer also counts as ordered.
	 */
	public void init(){
		for(int i = 0; i < 7;i++){
			orderedCustomers[i] = doneCustomers[i];
		}
	}
	/**
	 * The base is history+2 up to history 3 and history+1 after, so history 2 gives 4 and history
	 * 10 gives 11.
	 */
	public void setTotalCustomers(){
		if(DiningAreaScreen.user.RestaurantHistory <= 3)	
			totalCustomers = DiningAreaScreen.user.RestaurantHistory + 2;
		else
		totalCustomers = DiningAreaScreen.user.RestaurantHistory+1;
		// The cap applies before the waiter bonus, so the final total can exceed 20 (20 with a
		// +50% waiter gives 30).
		if(totalCustomers > 20)//max 20
			totalCustomers = 20;
		float increase = 0f;
		// Levels 2, 3 and 4 on each available floor add 10%, 20% and 50%.
		for(int i = 0;i < DiningAreaScreen.user.AvailableFloor;i++){
			if(DiningAreaScreen.user.WaiterLevel[i] == 2){//+10%
				increase += 0.1f;
			}else if(DiningAreaScreen.user.WaiterLevel[i] == 3){//+20%
				increase += 0.2f;
			}
			if(DiningAreaScreen.user.WaiterLevel[i] == 4){//+50%
				increase += 0.5f;
			}
		}
		
		
		// The bonus is rounded up: base 11 with +10% and +50% waiters gives 11 + ceil(6.6) = 18.
		totalCustomers = (int)(totalCustomers + Math.ceil((double)totalCustomers*increase));
		
		// Every history that is a multiple of 5, 0 included, overrides the result to one customer.
		if(DiningAreaScreen.user.RestaurantHistory %5 == 0){
			totalCustomers = 1;
		}
	}
	
	/**
	 * Gives each stocked floor an equal integer share; the remainder goes to the highest-index
	 * stocked floor. For example, 11 customers over stocked floors 0 and 2 gives 5 and 6.
	 * Unstocked slots are not reset here and still count in the total.
	 */
	public void setCustomersAtEveryFloor(){
		int hasFloorStockFood = 0;
		int i;
		for(i = 0; i < DiningAreaScreen.user.AvailableFloor; i++){
			if(DiningAreaScreen.user.isFloorStockFood[i] == true){
				hasFloorStockFood++;
			}
		}
		for(i = 0; i < DiningAreaScreen.user.AvailableFloor; i++){
			if(DiningAreaScreen.user.isFloorStockFood[i] == true){
				totalCustomers_AtEveryFloor[i] = totalCustomers/hasFloorStockFood;
			}
		}
		// Flagging floor 0 after the split lets it receive the remainder in the first history;
		// with nothing stocked, it gets all of it.
		if(DiningAreaScreen.user.RestaurantHistory == 1){
			DiningAreaScreen.user.isFloorStockFood[0] = true;
		}
		if(getTotalAtFloorCustomersCount() < totalCustomers){
			for(i = DiningAreaScreen.user.AvailableFloor-1; i >= 0; i--){
				if(DiningAreaScreen.user.isFloorStockFood[i]){
					totalCustomers_AtEveryFloor[i] = totalCustomers_AtEveryFloor[i] + (totalCustomers - getTotalAtFloorCustomersCount());
					break;
				}
			}
		}
	}
	
	/**
	 * Recomputes and stores the target and per-floor split on every call before returning it.
	 */
	public int getTotalCustomers(){
		setTotalCustomers();
		setCustomersAtEveryFloor();
		return totalCustomers;
	}
	
	public void closeDay(){
		DiningAreaScreen.user.RestaurantHistory++;
		LogUtils.log(this,"close day");
		// The incremented history is reported, and the next setTotalCustomers() uses it.
		Doodle.activity.flurryEvent_onDayClose(DiningAreaScreen.user.RestaurantHistory);
	}
}
