// Stand-in for the ad SDK's AppUtils: asks for no rating.
package com.appsflyer.adx.custom.utils;

import android.app.Activity;

public class AppUtils {

	public static void showRate(Activity activity) {
	}
}
