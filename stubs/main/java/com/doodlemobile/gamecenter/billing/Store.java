// Stand-in for the billing SDK's Store: a billing service that answers unpaid. Nothing was ever bought, and a
// purchase asked for through the billing handler completes nothing.
package com.doodlemobile.gamecenter.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class Store {

	private final Goods[] goods;
	private final Handler billingHandler;

	public Store(String base64PublicKey, Goods[] goods) {
		this.goods = goods;
		billingHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				Log.i("Store", "purchase of " + Store.this.goods[msg.what].sku + " not completed: billing unavailable");
			}
		};
	}

	public Handler getBillingHandler() {
		return billingHandler;
	}

	public void onCreate(Activity activity) {
	}

	public void onDestroy() {
	}

	public boolean hasPurchased() {
		return false;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
