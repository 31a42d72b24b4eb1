// Stand-in for the billing SDK's IabHelper: with no purchases there is nothing to consume.
package com.doodlemobile.gamecenter.billing.util;

public class IabHelper {

	public interface OnConsumeFinishedListener {
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
	}
}
