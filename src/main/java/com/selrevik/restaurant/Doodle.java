/*
 * Static helpers that drive the game platform's promotion views by posting numbered messages to
 * the Platform handler, plus a market rating intent. getRect works out a bottom banner rectangle
 * in an 800x480 virtual layout once, and showFeatureView sends that rectangle with its message.
 * Every method except showFeatureView reads the static activity field, so it must be assigned
 * before they run.
 */
package com.selrevik.restaurant;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.doodlemobile.gamecenter.Platform;
import com.selrevik.restaurant.utils.LogUtils;

public class Doodle {

	/**
	 * Assigned from outside this class; Rate, MoreGame, closeFeatureView and the full-screen calls
	 * all dereference it.
	 */
	public static RestaurantActivity activity;

	public static final int maxWidth = 420;
	public static final int maxHeight = 73;
	public static final int minWidth_dp = 320;
	public static final int minHeight_dp = 50;
	public static int minWidth = 0;
	public static int minHeight = 0;
	public static Rect rect;

	public static void showFeatureView() {
		// 5: show the featured view inside the given rect
		Message msg = Message.obtain(
				Platform.getHandler(Platform.getActivity()),
				5, getRect());
		Platform.getHandler(Platform.getActivity()).sendMessage(msg);
	}

	/**
	 * Converts the 320x50 dp minimum into 800x480 units, takes at least 420x73, centers it and
	 * pins it to the bottom edge. For 1600x960 at density 2: minWidth 322, so x spans 190 to 610;
	 * minHeight 52, so y spans 407 to 480. The result is cached, so later screen-size changes are
	 * not picked up.
	 */
	public static Rect getRect() {

		if (rect == null) {
			rect = new Rect();
			float screen_scaleX = Gdx.graphics.getWidth() / 800f;
			float screen_scaleY = Gdx.graphics.getHeight() / 480f;
			float density = Gdx.graphics.getDensity();
			minWidth = (int) (minWidth_dp * density / screen_scaleX) + 2;
			minHeight = (int) (minHeight_dp * density / screen_scaleY) + 2;

			int startX, endX, startY, endY;
			if (minWidth > maxWidth) {
				startX = (800 - minWidth) / 2;
				endX = (800 + minWidth) / 2;
			} else {
				startX = (800 - maxWidth) / 2;
				endX = (800 + maxWidth) / 2;
			}

			endY = 480;
			if (minHeight > maxHeight) {
				startY = endY - minHeight;
			} else {
				startY = endY - maxHeight;
			}

			rect.set(startX, startY, endX, endY);
		}
		return rect;
	}

	public static void closeFeatureView() {
		// 6: close the featured view
		Platform.getHandler(activity).sendEmptyMessage(6);
	}

	/**
	 * When autoResume is true it sends message 17 with Boolean.TRUE attached; otherwise it sends
	 * the bare message 9.
	 */
	public static void showFullScreen_Small(boolean autoResume) {
		if (autoResume) {
			Message msg = Platform.getHandler(activity).obtainMessage(
					17, Boolean.valueOf(true));
			Platform.getHandler(activity).sendMessage(msg);
		} else
			Platform.getHandler(activity).sendEmptyMessage(
					9);
	}

	public static void closeFullScreen_Small() {
		Platform.getHandler(activity).sendEmptyMessage(
				16);
	}

	/**
	 * Start activity to rate the game in market
	 */
	public static void Rate() {
		// The market URI is built from the app's own package; if no app can handle it, the error
		// is logged and not thrown.
		final String packageName = activity.getPackageName();
		final Uri uri = Uri.parse("market://details?id=" + packageName);
		final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			activity.startActivity(intent);
		} catch (final ActivityNotFoundException e) {
			LogUtils.error("doRate", "Rating failed", e);
		}
	}

	public static void MoreGame() {
		// 2: show the "more games" page
		Platform.getHandler(activity).sendEmptyMessage(2);
	}
	
}
