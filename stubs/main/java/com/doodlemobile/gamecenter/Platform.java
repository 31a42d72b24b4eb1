// Stand-in for the ad and game-center SDK's Platform (an ad service): it shows no ads, keeps the state of its small
// full-screen ad as the game's messages say, and answers the server time with this machine's clock.
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.doodlemobile.gamecenter.fullscreen.Resources;

public class Platform {

	private static final String TAG = "Platform";
	private static Activity activity;
	private static Handler handler;
	private static boolean fullScreenSmallShowing = false;
	private static Resources.GetServerTimeListener serverTimeListener;
	private static Resources.FullScreenCloseListener fullScreenCloseListener;

	public static void setFull_Admob_ID(String id) {
	}

	public static void onCreate(Activity a, boolean fullScreen, boolean featureView) {
		activity = a;
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 2:
					Log.i(TAG, "more games");
					break;
				case 5:
					Log.i(TAG, "feature view shown in " + msg.obj);
					break;
				case 6:
					Log.i(TAG, "feature view closed");
					break;
				case 9:
				case 17:
					fullScreenSmallShowing = true;
					Log.i(TAG, "small full-screen ad shown");
					break;
				case 16:
					if (fullScreenSmallShowing) {
						fullScreenSmallShowing = false;
						Log.i(TAG, "small full-screen ad closed");
						if (fullScreenCloseListener != null)
							fullScreenCloseListener.onFullSCreenClosed();
					}
					break;
				}
			}
		};
	}

	/** Answers, as the server would after a round trip, with this machine's clock in seconds. */
	public static void getServerTime() {
		handler.postDelayed(new Runnable() {
			public void run() {
				if (serverTimeListener != null)
					serverTimeListener.onServerTimeRecived(System.currentTimeMillis() / 1000);
			}
		}, 1000);
	}

	public static void setGetServerTimeListener(Resources.GetServerTimeListener listener) {
		serverTimeListener = listener;
	}

	public static void setFullScreenCloseListener(Resources.FullScreenCloseListener listener) {
		fullScreenCloseListener = listener;
	}

	public static void setInAppBillingStartConsumeListener(Resources.InAppBillingStartConsumeListener listener) {
	}

	public static void onStart() {
	}

	public static void onPause() {
	}

	public static void onResume() {
	}

	public static void onStop() {
	}

	public static void onDestroy() {
	}

	public static boolean isFullScreenSmallShowing() {
		return fullScreenSmallShowing;
	}

	/** A small ad is loaded and ready while none is showing. */
	public static boolean isFullScreenSmallIsReady() {
		return !fullScreenSmallShowing;
	}

	public static Handler getHandler(Activity a) {
		return handler;
	}

	public static Activity getActivity() {
		return activity;
	}
}
