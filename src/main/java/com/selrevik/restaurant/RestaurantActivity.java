/*
 * Hosts the game on Android: it starts a background thread that plays sounds queued by playSound,
 * and it reads total device memory to choose a quality level. The pause, resume and focus
 * callbacks each set one of two flags, and together those flags decide whether Audios is paused or
 * resumed. onDestroy interrupts the sound thread, which ends its loop.
 */
package com.selrevik.restaurant;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.appsflyer.adx.custom.utils.AppUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.selrevik.restaurant.assets.Audios;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class RestaurantActivity extends DoodleGame {
	public static enum Quality {
		HIGH_QUALITY, LOW_QUALITY
	}
	private static final String MENORY_INFO_PATH = "/proc/meminfo";
	private static final int TO_KB_SHIFT_BIT = 10;
	private static final int WIDTH_MIN = 400;
	private static final int HEIGHT_MIN = 600;
	private static final long HIGH_QUALITY_MIN_MEMORY = 300;
	public long totalMemory = 0;
	private boolean paused = false;
	private boolean focused = true;
	private Thread soundThread;

	/**
	 * Holds at most 10 pending sounds. playSound uses offer, so a sound is dropped when the queue
	 * is full.
	 */
	private final BlockingQueue<Sound> queue = new ArrayBlockingQueue<Sound>(
			10);
	private Runnable soundPlayer = new Runnable() {
		public void run() {
			while (true) {
				try {
					// take blocks until a sound arrives. Its InterruptedException is how the
					// thread leaves the loop after onDestroy.
					consume(queue.take());
				} catch (InterruptedException ie) {
					System.out.println(ie.getMessage());
					return;
				}
			}
		}

		private void consume(Sound sound) {
			try {
				if (sound != null) {
					// The game's thread stops and loops the same Sound: one at a time, on its lock.
					synchronized (sound) {
						sound.play(0.4f);
					}
				}

				// The pause after each play spaces sounds at least 100 ms apart, which also
				// throttles how fast the queue drains.
				Thread.sleep(100);
			} catch (InterruptedException ie) {
				// Restores the interrupt flag so the next take throws at once and the loop exits.
				Thread.currentThread().interrupt();
			} catch (Exception e) {
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Called before super.onCreate.
		AppUtils.showRate(this);
		super.onCreate(savedInstanceState);
		// Must be set before the game runs, since Restaurant.setScreen reaches this activity
		// through Doodle.activity.
		Doodle.activity = this;
		initTotalMemory();

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = true;
		cfg.useAccelerometer = false;
		cfg.useCompass = false;
		initialize(new Restaurant(), cfg);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		soundThread = new Thread(soundPlayer);
		soundThread.start();

	}

	/**
	 * @Description: 初始化当前设备的总内存
	 */
	public void initTotalMemory() {
		String memoryInfo = null;
		BufferedReader br = null;
		try {
			// The first line of /proc/meminfo is the MemTotal entry, in kB.
			br = new BufferedReader(new FileReader(MENORY_INFO_PATH), 8);
			String line;
			if ((line = br.readLine()) != null) {
				memoryInfo = line;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		try {
			// Example: "MemTotal:  2048000 kB" gives "2048000" between ':' and 'k', and 2048000 >>
			// 10 = 2000, the value compared against HIGH_QUALITY_MIN_MEMORY (300).
			int begin = memoryInfo.indexOf(':');
			int end = memoryInfo.indexOf('k');
			memoryInfo = memoryInfo.substring(begin + 1, end).trim();
			totalMemory = Integer.parseInt(memoryInfo) >> TO_KB_SHIFT_BIT;
		} catch (Exception e) {
			// A missing file or an unparsable line leaves memoryInfo null or malformed and lands
			// here. -1 tells getQuality that memory is unknown.
			totalMemory = -1;
			e.printStackTrace();
		}
	}

	/**
	 * 设备判定是否需要使用低画质
	 */
	public Quality getQuality() {
		int screenHeight = Gdx.graphics.getWidth();
		int screenWidth = Gdx.graphics.getHeight();
		// Low quality if either screen dimension is under its minimum, or memory is known (>= 0)
		// and under 300. With -1, only the screen size decides.
		if (screenHeight < WIDTH_MIN || screenWidth < HEIGHT_MIN
				|| (totalMemory >= 0 && totalMemory < HIGH_QUALITY_MIN_MEMORY)) {
			// 如果当前画质小于400*600,或者系统读取到设备的内存小于300,则判定当前画质为低画质;如果查找不到内存信息，则判定高画质
			return Quality.LOW_QUALITY;
		} else {
			return Quality.HIGH_QUALITY;
		}
	}

	@Override
	protected void onPause() {
		// The flag is set before super.onPause so audio is paused while the activity is still
		// active.
		paused = true;
		updateAudios();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (soundThread != null) {
			soundThread.interrupt();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		updateAudios();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		focused = hasFocus;
		updateAudios();
		super.onWindowFocusChanged(hasFocus);
	}

	public void playSound(Sound sound) {
		// Depends on Restaurant.state, which is only set once the game's create has loaded the
		// save.
		if (!Restaurant.state.sound) {
			return;
		}
		try {
			// Every sound except the turntable's is stopped first, so it restarts instead of overlapping.
			if (!sound.equals(Audios.getSound(Audios.Turntable))) {
				synchronized (sound) {
					// The stop runs on the calling thread and the play on the sound thread, and
					// the shared lock keeps the two from overlapping.
					sound.stop();
				}
			}
		} catch (Exception ex) {
			if (ex.getMessage() != null) {
				Log.e("playSound", "playSound(): " + ex.getMessage());
			}
		}
		queue.offer(sound);
	}

	private void updateAudios() {
		// Audio plays only while the activity is resumed and its window has focus.
		if (paused || !focused) {
			Audios.pause();
		} else {
			Audios.resume();
		}
	}

}
