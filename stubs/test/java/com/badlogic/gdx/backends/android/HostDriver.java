// Stands in for Android's GL render thread and the player's hand: surface, frames, lifecycle waits, touches and the Back key.
package com.badlogic.gdx.backends.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.selrevik.restaurant.host.StandInGL;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

public class HostDriver {
	public final AndroidApplication app;
	public final AndroidGraphics graphics;
	private final javax.microedition.khronos.opengles.GL10 gl10 = StandInGL.gl10();
	private long lastFrame = System.nanoTime();
	private long downTime;

	/** Prints Android's log and lets music play (each track ten minutes long, so no loop floods the looper); call in the sandbox before the activity is built. */
	public static void install() {
		ShadowLog.stream = System.out;
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	public HostDriver(AndroidApplication app) {
		this.app = app;
		this.graphics = app.graphics;
	}

	/** The surface is there: the stand-in GL goes in, then the game's create() and resize(). */
	public void surfaceReady(int width, int height) {
		GL20 gl = StandInGL.gl20();
		graphics.gl20 = gl;
		graphics.gl = gl;
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		graphics.onSurfaceChanged(gl10, width, height);
	}

	/** One frame: the main looper runs what is due by now, then input, runnables and render(). */
	public void frame() {
		long now = System.nanoTime();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - lastFrame));
		lastFrame = now;
		graphics.onDrawFrame(gl10);
	}

	/** A frame, then the rest of a 60th of a second. */
	public void tick() {
		frame();
		try {
			Thread.sleep(16);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Frames in real time for the given seconds, or until done says so (done may be null). */
	public void play(float seconds, BooleanSupplier done) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (System.nanoTime() < end && (done == null || !done.getAsBoolean()))
			tick();
	}

	/** Runs a lifecycle call (pause, destroy) while another thread draws the frame it waits for. */
	public void lifecycle(Runnable call) throws InterruptedException {
		AtomicBoolean over = new AtomicBoolean();
		Thread renderer = new Thread(() -> {
			while (!over.get()) {
				if (graphics.pause || graphics.destroy) graphics.onDrawFrame(gl10);
				else Thread.yield();
			}
		}, "GLThread stand-in");
		renderer.start();
		try {
			call.run();
		} finally {
			over.set(true);
			renderer.join();
		}
	}

	/** A finger put down (ACTION_DOWN), moved (ACTION_MOVE) or lifted (ACTION_UP) at screen pixels (y down), then a frame. */
	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) downTime = now;
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
		tick();
	}

	/** A touch at screen pixels (y down), released a frame later. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Down at the first point, moved over 20 frames to the second, released there. */
	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 20; i++)
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 20, y1 + (y2 - y1) * i / 20);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** The Back key, pressed and released, then a frame. */
	public void back() {
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		tick();
	}
}
