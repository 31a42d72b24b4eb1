/*
 * Android entry activity that connects the game to the ad, billing and analytics libraries. Field
 * initializers build twelve purchasable goods, and the constructor hands them to a Store. onCreate
 * then initializes Platform and the store, registers listeners for server time, full-screen close
 * and purchase consumption, and sets Restaurant.showAD from past purchases. The server-time
 * listener grants or resets the daily bonus by comparing day numbers with the saved user time.
 * Each successful purchase credits coins or diamonds through HintGoods, logs an analytics event
 * and saves state, while the lifecycle methods forward to Platform, the store and FlurryAgent
 * sessions.
 */
package com.selrevik.restaurant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.Store;
import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.doodlemobile.gamecenter.fullscreen.Resources;
import com.flurry.android.FlurryAgent;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.screens.MainMenuScreen;

import java.util.HashMap;
import java.util.Map;

public class DoodleGame extends AndroidApplication {

	private static final String ADMOB_ID = "YOUR_ADMOB_ID";
	private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";

	boolean adFree = false;
	private Store store;

	/**
	 * Parallel arrays: SKU_ID[i] sells SKU_NUM[i]. Every amount here exceeds 700, so HintGoods
	 * credits these as coins.
	 */
	private static final String[] SKU_ID = { "sku_199", "sku_499", "sku_999",
			"sku_1999", "sku_4999", "sku_9999" };
	private static final int[] SKU_NUM = { 1000, 2600, 6000, 13000, 34000,
			70000 };
	/**
	 * Every HYPER_NUM amount is at most 700, so these are credited as diamonds; HintGoods matches
	 * amounts against both tables to pick the analytics index.
	 */
	private static final String[] HYPER_ID = { "hyper_199", "hyper_499",
			"hyper_999", "hyper_1999", "hyper_4999", "hyper_9999" };
	private static final int[] HYPER_NUM = { 10, 26, 60, 130, 340, 700 };
	String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	/**
	 * Built before the constructor body runs, so it exists when Store is created; it reads
	 * Doodle.activity at that moment. In each group only the first item leaves ads on.
	 */
	private Goods[] goodsArray = new Goods[] {
			new HintGoods(Doodle.activity, SKU_ID[0], SKU_NUM[0], false),
			new HintGoods(Doodle.activity, SKU_ID[1], SKU_NUM[1], true),
			new HintGoods(Doodle.activity, SKU_ID[2], SKU_NUM[2], true),
			new HintGoods(Doodle.activity, SKU_ID[3], SKU_NUM[3], true),
			new HintGoods(Doodle.activity, SKU_ID[4], SKU_NUM[4], true),
			new HintGoods(Doodle.activity, SKU_ID[5], SKU_NUM[5], true),

			new HintGoods(Doodle.activity, HYPER_ID[0], HYPER_NUM[0], false),
			new HintGoods(Doodle.activity, HYPER_ID[1], HYPER_NUM[1], true),
			new HintGoods(Doodle.activity, HYPER_ID[2], HYPER_NUM[2], true),
			new HintGoods(Doodle.activity, HYPER_ID[3], HYPER_NUM[3], true),
			new HintGoods(Doodle.activity, HYPER_ID[4], HYPER_NUM[4], true),
			new HintGoods(Doodle.activity, HYPER_ID[5], HYPER_NUM[5], true) };

	/**
	 * Taken from the store in the constructor and final, so it never changes after construction.
	 */
	public final Handler billHandler;

	public DoodleGame() {
		// Store receives the key and goods here; onCreate, onActivityResult and onDestroy later
		// forward lifecycle events to it.
		store = new Store(base64EncodedPublicKey, goodsArray);
		billHandler = store.getBillingHandler();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Platform.setFull_Admob_ID(ADMOB_ID); // Set AdMob ID
		Platform.onCreate(this, true, true); // Initialize Platform
		store.onCreate(this); // Initialize BillingService
		// The request goes out before the listener is set; its result arrives through the callback
		// registered below.
		Platform.getServerTime(); // Query serverTime
		// Listen to serverTime
		Platform.setGetServerTimeListener(new Resources.GetServerTimeListener() {

			@Override
			public void onServerTimeRecived(long servertime) {
				Log.e("ServerTime", "ServerTime: " + servertime);
				try {
					long time = 0;
					time = servertime;
					if (!isSameDay(
							time,
							Restaurant.state.user.preTime)) {
						if (time
								/ 86400
								- Restaurant.state.user.preTime
								/ 86400 >= 2) {
							Doodle.activity.flurryEvent_onDailyBonus_Lost(DiningAreaScreen.user.currentDay);
							MainMenuScreen.resetDialyBouns();
						}
						MainMenuScreen.isGetDailyBonus = true;
						Restaurant.state.user.preTime = time;
					}
				} catch(Exception e) {
					Log.e("DoodleGame onServerTimeRecived", "Restaurant.state.user == null");
				}
					
			}

		});

		// Listen to Full_Screen close
		Platform.setFullScreenCloseListener(new Resources.FullScreenCloseListener() {

			@Override
			public void onFullSCreenClosed() {

				Log.e("FullScreenCallBack", "FullScreen Closed!");

			}

		});

		Platform.setInAppBillingStartConsumeListener(new Resources.InAppBillingStartConsumeListener() {

			@Override
			public void onInAppBillingStartConsume(IabHelper mHelper,
					Purchase purchase,
					IabHelper.OnConsumeFinishedListener mConsumeFinishedListener) {

				// Connect to BillingService
				Log.e("InAppBillingStartConsume",
						"Starting Consume, but connect server first.");
				try {

					// Consumes only when all three arguments are non-null; otherwise it logs them
					// and does nothing.
					if (mHelper != null && purchase != null
							&& mConsumeFinishedListener != null) {
						mHelper.consumeAsync(purchase,
								mConsumeFinishedListener);
					} else {
						Log.e("DoodleStore",
								"StartConsumeListener failed, mHelper = "
										+ mHelper + ", purchase = " + purchase
										+ ", mConsumeFinishedlistener = "
										+ mConsumeFinishedListener);
					}
				} catch (IllegalStateException e) {

					// An IllegalStateException from consumeAsync is printed here and not rethrown.
					e.printStackTrace();
				}

			}
		});
		// A past purchase reported by the store turns ads off for this run.
		if (store.hasPurchased()) {
			adFree = true;

		}
		if (!adFree)
			Restaurant.showAD=true;
		else
			Restaurant.showAD=false;

	}

	/**
	 * Integer division truncates both times to whole day numbers before comparing, so 0 and 86399
	 * fall on the same day but 86400 does not.
	 */
	public boolean isSameDay(long time1, long time2) {
		return ((int) (time1 / 86400)) == ((int) (time2 / 86400));

	}

	@Override
	protected void onStart() {
		super.onStart(); // Declare super() in front of other methods
		Platform.onStart(); // Initialize onStart needed of Platform
		// The session opened here is closed in onStop.
		FlurryAgent.onStartSession(this, FLURRY_ID);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Platform.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume(); // Declare in front of other methods
		Platform.onResume(); // Initialize onResume needed of Platform
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		Platform.onStop();

	}

	@Override
	protected void onDestroy() {
		Log.e("DoodleGame", "onDestroy");
		super.onDestroy();
		Platform.onDestroy();
		store.onDestroy();
		// This ends the process after the platform and store cleanup, so those calls must stay
		// before it.
		System.exit(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The store gets the first chance at the result; only results it does not handle reach the
		// superclass.
		if (!store.onActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * One purchasable SKU: on success it may disable ads, then credits currency, logs the purchase
	 * and saves.
	 */
	public class HintGoods extends Goods {

		private int increment;
		private boolean adFree;

		public HintGoods(Activity activity, String sku, int increment,
				boolean adFree) {
			super(sku);
			this.increment = increment;
			this.adFree = adFree;
		}

		@Override
		public void onPurchaseSuccess(Purchase purchase) {
			if (adFree) {
				Restaurant.showAD = false;
			}
			// The 700 threshold splits the two tables: hyper amounts (10 to 700) become diamonds,
			// and SKU amounts (1000 to 70000) become coins.
			if (increment <= 700) {
				DiningAreaScreen.user.Diamonds += increment;
			} else
				DiningAreaScreen.user.Coins += increment;
			// Finds the amount's table position: a match in SKU_NUM[i] logs i+1 (1 to 6), and a
			// match in HYPER_NUM[i] logs i+7 (7 to 12). For example, 2600 logs 2 and 60 logs 9.
			// Amounts in neither table log nothing.
			for (int i = 0; i < 6; i++) {
				if (increment == SKU_NUM[i]) {
					Doodle.activity.flurryEvent_onCost(i + 1);
					break;
				}
				if (increment == HYPER_NUM[i]) {
					Doodle.activity.flurryEvent_onCost(i + 1 + 6);
					break;
				}
			}
			// Persists the new balance immediately after crediting it.
			RestaurantState.save();
		}

	}
	
	
	/**
	 * Each of these helpers sends one event with a single key/value pair; purchase events share
	 * the "Buy" name and are told apart by key.
	 */
	public void flurryEvent_onBuyFood(int number) {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("Food", "food" + number);
		FlurryAgent.logEvent("Buy", articleParams);
	}
	
	public void flurryEvent_onBuyKitchen(int number) {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("Kitchenware", "kitchenware" + number);
		FlurryAgent.logEvent("Buy", articleParams);
	}
	
	public void flurryEvent_onBuyWaiterLevelUpTo2(int floor) {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("WaiterLevelTo_2", "floor" + floor);
		FlurryAgent.logEvent("Buy", articleParams);
	}
	
	public void flurryEvent_onBuyWaiterLevelUpTo3(int floor) {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("WaiterLevelTo_3", "floor" + floor);
		FlurryAgent.logEvent("Buy", articleParams);
	}
	
	public void flurryEvent_onBuyWaiterLevelUpTo4(int floor) {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("WaiterLevelTo_4", "floor" + floor);
		FlurryAgent.logEvent("Buy", articleParams);
	}
	
	public void flurryEvent_onBuySnowWaiter(int floor) {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("SnowWaiter", "floor" + floor);
		FlurryAgent.logEvent("Buy", articleParams);
	}
	
	public void flurryEvent_onBuyLimitTimeOffer() {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("LimitTimeOfferAnTurntable", "BuyLimitTimeOffer");
		FlurryAgent.logEvent("Buy", articleParams);
	}
	
	public void flurryEvent_onClickLimitTimeOffer() {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("LimitTimeOfferAnTurntable", "ClickLimitTimeOffer");
		FlurryAgent.logEvent("Buy", articleParams);
	}
	
	public void flurryEvent_onClickTurntable() {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("LimitTimeOfferAnTurntable", "ClickTurntable");
		FlurryAgent.logEvent("Buy", articleParams);
	}
	
	public void flurryEvent_onBuyTurntable() {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("LimitTimeOfferAnTurntable", "BuyTurntable");
		FlurryAgent.logEvent("Buy", articleParams);
	}
	
	public void flurryEvent_onBuyTrainingSchool(int floor) {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("TrainSchool", "floor" + floor);
		FlurryAgent.logEvent("Buy", articleParams);
	}
	
	/**
	 * Values 1 to 6 are labelled "Coin" plus the number and higher values "Gem", so 9 gives
	 * "Gem9", matching the indexes HintGoods passes.
	 */
	public void flurryEvent_onCost(int money) {
		Map<String, String> articleParams = new HashMap<String, String>();
		if (money <= 6)
			articleParams.put("Cost", "Coin" + money);
		else 
			articleParams.put("Cost", "Gem" + money);
		FlurryAgent.logEvent("Buy", articleParams);
	}
	
	/**
	 * Daily bonus events use the "DailyBonus" name; the Lost variant is logged from the
	 * server-time listener in onCreate.
	 */
	public void flurryEvent_onDailyBonus_Continuous(int day) {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("Continuous", "Day" + day);
		FlurryAgent.logEvent("DailyBonus", articleParams);
	}
	
	public void flurryEvent_onDailyBonus_Lost(int day) {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("Lost", "Day" + day);
		FlurryAgent.logEvent("DailyBonus", articleParams);
	}
	
	/**
	 * UI clicks and progress events are grouped under the "Function" event name.
	 */
	public void flurryEvent_onClickProfile() {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("ClickEvent", "ClickProfile");
		FlurryAgent.logEvent("Function", articleParams);
	}
	
	public void flurryEvent_onClickCup() {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("ClickEvent", "ClickCup");
		FlurryAgent.logEvent("Function", articleParams);
	}
	
	public void flurryEvent_onClickShop() {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("ClickEvent", "ClickShop");
		FlurryAgent.logEvent("Function", articleParams);
	}
	
	public void flurryEvent_onClickStockUpAll() {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("ClickEvent", "ClickStockUpAll");
		FlurryAgent.logEvent("Function", articleParams);
	}
	
	
	public void flurryEvent_onUserLevel(int level) {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("UserLevel", "Level" + level);
		FlurryAgent.logEvent("Function", articleParams);
	}
	
	public void flurryEvent_onDayClose(int day) {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("UserDay", "Day" + day);
		FlurryAgent.logEvent("Function", articleParams);
	}

}
