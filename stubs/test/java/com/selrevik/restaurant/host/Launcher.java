// Stands in for the device's launcher: starts RestaurantActivity under Robolectric, plays it in real time and feeds it the player's touches.
package com.selrevik.restaurant.host;

import android.content.Context;

import com.badlogic.gdx.backends.android.HostDriver;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.RestaurantActivity;
import com.selrevik.restaurant.screens.LoadingScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Run as: java -cp TEST_CLASSPATH org.junit.runner.JUnitCore com.selrevik.restaurant.host.Launcher. Lines come from the file
 * named by -Dtouches, else from standard input: "tap X Y", "drag X1 Y1 X2 Y2" (screen pixels, y down), "wait S", "back".
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	private static final String END = new String("end");
	/** The saved game between starts, as the device keeps the app's data; a clean checkout or mvn clean starts a new game. */
	private static final File SAVE = new File("target", "save.json");
	public ActivityController<RestaurantActivity> controller;
	public HostDriver driver;

	/** Builds the activity, makes its 800x480 surface ready and plays until the loading screen has gone (at most 60 s). */
	public void start() {
		HostDriver.install();
		controller = Robolectric.buildActivity(RestaurantActivity.class).create().start().resume();
		driver = new HostDriver(controller.get());
		driver.surfaceReady(800, 480);
		driver.play(60, () -> !(Restaurant.game.currentScreen instanceof LoadingScreen));
	}

	/** Puts a saved state (JSON as RestaurantState writes it) in the "save" preferences, where the game's start reads it. */
	public static void restore(String state) {
		RuntimeEnvironment.getApplication().getSharedPreferences("save", Context.MODE_PRIVATE).edit().putString("state", state).commit();
	}

	public static String screen() {
		return Restaurant.game.currentScreen == null ? "none" : Restaurant.game.currentScreen.getClass().getSimpleName();
	}

	@Test
	public void play() throws Exception {
		if (SAVE.exists()) restore(Files.readString(SAVE.toPath()));
		start();
		System.out.println("screen: " + screen());
		String file = System.getProperty("touches", "");
		BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(file.isEmpty() ? new InputStreamReader(System.in) : new FileReader(file))) {
				for (String line; (line = in.readLine()) != null;)
					lines.add(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
			lines.add(END);
		});
		reader.setDaemon(true);
		reader.start();
		// The game keeps running in real time while no line is waiting.
		for (String line; (line = lines.poll()) != END;) {
			if (line == null) {
				driver.tick();
				continue;
			}
			String[] w = line.trim().split("\\s+");
			if (w[0].equals("tap")) driver.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			else if (w[0].equals("drag"))
				driver.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
			else if (w[0].equals("wait")) driver.play(Float.parseFloat(w[1]), null);
			else if (w[0].equals("back")) driver.back();
			else if (!w[0].isEmpty()) System.out.println("unknown line: " + line);
			if (!w[0].isEmpty()) System.out.println("> " + line.trim() + "  screen: " + screen());
		}
		driver.lifecycle(controller::pause);
		String saved = RuntimeEnvironment.getApplication().getSharedPreferences("save", Context.MODE_PRIVATE).getString("state", null);
		if (saved != null) Files.writeString(SAVE.toPath(), saved);
		controller.stop();
		System.out.println("paused and stopped, screen: " + screen());
	}
}
