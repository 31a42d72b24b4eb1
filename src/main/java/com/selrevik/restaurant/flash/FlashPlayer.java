/*
 * Plays a layered frame animation and also carries the state of one restaurant customer or waiter.
 * Each constructor builds one LayerPlayer per layer of the FlashElements. Each draw call brings
 * every layer to the shared runTime and draws the layers from the last index down to 0. runTime is
 * advanced separately by updateRunTime or updateRunTimeBack, which either loop (resetting the
 * layers) or latch isEnd at the end; the forward path also notifies the listener. Nothing is drawn
 * until play() or rePlay() moves the state out of stop. Role-specific methods swap atlas regions
 * on fixed layer indexes to vary hair, eyes, clothes, mood and hands.
 */
package com.selrevik.restaurant.flash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.floor.Floor;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.StringUtils;

import java.util.Random;

/**
 *Flash动画的播放器
 */
public class FlashPlayer implements Flash {

	/**
	 * The three values of state. Draw methods render in both play and pause, but only play lets
	 * updateRunTime advance time, so pause freezes the current frame on screen.
	 */
	static final int pause = 1;
	static final int play = 0;
	static final int stop = 2;
	/**
	 * Role codes chosen via setRole; they decide which fixed layer indexes the hair, clothes,
	 * mouth and hand swaps touch, and WAITER also enables the layer hiding in drawFlash.
	 */
	public static final int BOY = 2;
	public static final int FOODIE = 6;
	public static final int GIRL = 1;
	public static final int MAN = 4;
	public static final int WAITER = 5;
	public static final int WOMAN = 3;

	/**
	 * Seconds of AutoTime after which drawFlash(batcher, role, isBack) starts eating on its own;
	 * static, so every player shares one value.
	 */
	public static float AutoTimeToEat = 20.0f;
	/**
	 * Seconds of runTime after which first-floor and virtual customers begin fading in
	 * drawFlash(isBack, i, batcher); static and shared.
	 */
	public static float disappearTime = 6.0F;

	/**
	 * Defaults to 0, which matches no role constant, so role switches do nothing until setRole is
	 * called.
	 */
	public int Role;
	public int SeatPosition;
	public float TimeToWait;
	/**
	 * Index into the user's isGetSnowWaiter array and the dining screen's FloorBG array when
	 * deciding whether to draw.
	 */
	private int floor_num;
	public boolean isStartEating;
	public LayerPlayer[] layerPlayer;
	/**
	 * Applied through batcher.setColor before drawing and restored to opaque afterwards, but only
	 * when it differs from 1, so callers' batch colour is otherwise left as it was.
	 */
	public float alphaMultiplier = 1.0f;
	public Vector2 rotate = new Vector2(0.0f, 0.0f);

	/**
	 * When false, a non-looping animation that ends also switches to stop and vanishes; when true
	 * it stays drawable and keeps showing its final frame via drawLayerEnd.
	 */
	boolean inScreen = true;
	/**
	 * Latched when a non-looping animation passes endTime; draw methods then call drawLayerEnd
	 * instead of advancing layers. Only play and rePlay clear it.
	 */
	boolean isEnd = false;

	/**
	 * Default no-op implementation, so updateRunTime can call it without a null check; replace it
	 * to receive end-of-animation and response-time callbacks.
	 */
	public FlashListener listener = new FlashListener() {
		public void playerEnd() {
		}

		public void responeTimeEvent() {
		}
	};
	/**
	 * Seconds into the animation, shared by every layer through updataLayer.
	 */
	private float runTime = 0.0f;
	/**
	 * One-shot timer armed by setResponseTime and checked after each forward update.
	 */
	float responseTime = 0.0f;

	boolean isResponeTimeEvent = false;
	public Random random = new Random();
	public int BlinkInterval = 0;
	public boolean isOrder = false;
	public float TimeToTalk = 0.0F;
	public int whichWaiter = -1;
	public int whichCustomer = -1;
	public int waiterStartTime = 0;
	public boolean isPlayWaiter = false;
	public boolean isAngry = false;
	/**
	 * While true and the dining screen is not paused, AutoTime accumulates frame time toward
	 * AutoTimeToEat.
	 */
	public boolean isCountAutoTime = false;
	public float AutoTime = 0.0f;
	/**
	 * Selects the virtual drawing branch, which draws regardless of floor background state and
	 * fades after disappearTime.
	 */
	public boolean isVirtual = false;
	/**
	 * For a waiter without the snow outfit on its floor, true hides layers 5 and 13 when drawing.
	 */
	private boolean isSecondWaiter = false;
	public boolean isToDeskForward = false;
	public boolean isGetWaiter = true;
	public boolean isAddOrder = false;
	public final FlashElements flashElement;
	TextureAtlas texture;

	private boolean isLooping;

	private int state;

	public Vector2 position;
	/**
	 * Starts in stop, so nothing is drawn until play. The position is copied into a new vector, so
	 * later changes to the caller's vector do not move this player; setPosition writes into the
	 * copy.
	 */
	public FlashPlayer(FlashElements flashElement, TextureAtlas texture,
			Vector2 position, boolean isLooping, boolean inScreen) {
		this.flashElement = flashElement;
		this.texture = texture;
		this.isLooping = isLooping;
		this.inScreen = inScreen;
		state = stop;
		initLayerPlayer(flashElement, texture);
		this.position = new Vector2(position);
	}

	/**
	 * Shares the element data and atlas and copies the position, but always loops, starts stopped
	 * with runTime 0 and inScreen false; the source's role and customer state are not carried
	 * over.
	 */
	public FlashPlayer(FlashPlayer flash) {
		this(flash.flashElement, flash.texture, flash.position, true);
	}

	public FlashPlayer(FlashPlayer flash, boolean isLoop) {
		this(flash.flashElement, flash.texture, flash.position, isLoop);
	}

	public FlashPlayer(FlashElements flashElement, TextureAtlas texture,
			Vector2 position) {
		this(flashElement, texture, position, false);
	}

	public FlashPlayer(FlashElements flashElement, TextureAtlas texture,
			Vector2 position, boolean isLooping) {
		this(flashElement, texture, position, isLooping, false);
	}

	public FlashPlayer(Fanimation fanimation, TextureAtlas texture,
			Vector2 position) {
		this(fanimation, texture, position, false);
	}

	public FlashPlayer(Fanimation fanimation, TextureAtlas texture,
			Vector2 position, boolean isLooping) {
		this(fanimation, texture, position, isLooping, false);
	}

	public FlashPlayer(Fanimation fanimation, TextureAtlas texture,
			Vector2 position, boolean isLooping, boolean inScreen) {
		this(fanimation.flashElement, texture, position, isLooping, inScreen);
	}

	/**
	 * Looks the animation up by name via Fanimation2.getFanimation, then delegates as a
	 * non-looping, off-screen player.
	 */
	public FlashPlayer(String fanimation, TextureAtlas texture, Vector2 position) {
		this(Fanimation2.getFanimation(fanimation), texture, position, false);
	}

	public FlashPlayer(String fanimation, TextureAtlas texture,
			Vector2 position, boolean isLooping) {
		this(Fanimation2.getFanimation(fanimation), texture, position,
				isLooping, false);
	}

	public FlashPlayer(String fanimation, TextureAtlas texture,
			Vector2 position, boolean isLooping, boolean inScreen) {
		this(Fanimation2.getFanimation(fanimation), texture, position,
				isLooping, inScreen);
	}

	/**
	 * Each LayerPlayer gets this player as owner; layersNumer must not exceed the length of
	 * flashElement.layers.
	 */
	private void initLayerPlayer(FlashElements flashElement, TextureAtlas texture) {
		layerPlayer = new LayerPlayer[flashElement.layersNumer];
		for (int i = 0; i < flashElement.layersNumer; i++) {
			layerPlayer[i] = new LayerPlayer(flashElement.layers[i], texture,this);
		}

	}

	/** 画出动画本身 **/
	public void drawFlash(SpriteBatch batcher) {
		drawFlash(batcher, position);

	}

	public void drawFlash(SpriteBatch batcher, Vector2 position) {
		drawFlash(batcher, position.x, position.y);
	}

	/**
	 * Layers are drawn from the highest index down to 0, so with SpriteBatch layer 0 is drawn last
	 * and appears on top.
	 */
	public void drawFlash(SpriteBatch batcher, float x, float y) {
		if (alphaMultiplier != 1.0f) {
			batcher.setColor(1, 1, 1, alphaMultiplier);
		}
		if (state == play || state == pause) {
			for (int i = layerPlayer.length - 1; i >= 0; i--) {
				if (isEnd) {
					layerPlayer[i].drawLayerEnd(batcher, x, y);
				} else {
					layerPlayer[i].updataLayer(runTime);
					layerPlayer[i].drawLayer(batcher, x, y);
				}
			}

		}
		if (alphaMultiplier != 1.0f) {
			batcher.setColor(1, 1, 1, 1);
		}
	}

	/**
	 * 
	 * @param batcher
	 * @param rotation_x
	 *            相对于原始位置的旋转中心点的x坐标
	 * @param rotation_y
	 *            相对于原始位置的旋转中心点的y坐标
	 * @param rotation
	 *            旋转角度
	 */
	public void drawFlashRotation(SpriteBatch batcher, float rotation_x,
			float rotation_y, float rotation) {
		drawFlashRotation(batcher, position, rotation_x, rotation_y, rotation);

	}

	public void drawFlashRotation(SpriteBatch batcher, Vector2 position,
			float rotation_x, float rotation_y, float rotation) {
		drawFlashRotation(batcher, position.x, position.y, rotation_x,
				rotation_y, rotation);
	}

	public void drawFlashRotation(SpriteBatch batcher, float x, float y,
			float rotation_x, float rotation_y, float rotation) {
		if (alphaMultiplier != 1.0f) {
			batcher.setColor(1, 1, 1, alphaMultiplier);
		}
		if (state == play || state == pause) {
			for (int i = layerPlayer.length - 1; i >= 0; i--) {
				if (isEnd) {
					layerPlayer[i].drawLayerEnd(batcher, x, y, rotation_x,
							rotation_y, rotation);
				} else {
					layerPlayer[i].updataLayer(runTime);
					layerPlayer[i].drawLayer(batcher, x, y, rotation_x,
							rotation_y, rotation);
				}
			}

		}
		if (alphaMultiplier != 1.0f) {
			batcher.setColor(1, 1, 1, 1);
		}
	}

	public void drawFlashRotation(SpriteBatch batcher, float rotation_x,
			float rotation_y, float rotation, boolean end) {
		drawFlashRotation(batcher, position, rotation_x, rotation_y, rotation,
				end);
	}

	public void drawFlashRotation(SpriteBatch batcher, Vector2 position,
			float rotation_x, float rotation_y, float rotation, boolean end) {
		drawFlashRotation(batcher, position.x, position.y, rotation_x,
				rotation_y, rotation, end);
	}

	/**
	 * end forces the final-frame drawing without setting isEnd, so a later call with end false
	 * animates again from runTime.
	 */
	public void drawFlashRotation(SpriteBatch batcher, float x, float y,
			float rotation_x, float rotation_y, float rotation, boolean end) {
		if (alphaMultiplier != 1.0f) {
			batcher.setColor(1, 1, 1, alphaMultiplier);
		}
		if (state == play || state == pause) {
			for (int i = layerPlayer.length - 1; i >= 0; i--) {
				if (isEnd || end) {
					layerPlayer[i].drawLayerEnd(batcher, x, y, rotation_x,
							rotation_y, rotation);
				} else {
					layerPlayer[i].updataLayer(runTime);
					layerPlayer[i].drawLayer(batcher, x, y, rotation_x,
							rotation_y, rotation);
				}
			}

		}
		if (alphaMultiplier != 1.0f) {
			batcher.setColor(1, 1, 1, 1);
		}
	}

	public void drawFlash(SpriteBatch batcher, float deltaTime, boolean isBack,
			float scale) {
		drawFlash(batcher, position, deltaTime, isBack, scale);
	}

	public void drawFlash(SpriteBatch batcher, Vector2 position,
			float deltaTime, boolean isBack, float scale) {
		drawFlash(batcher, position.x, position.y, deltaTime, isBack, scale);
	}

	/**
	 * Unlike the other draw overloads this one does not apply alphaMultiplier. With isBack, layers
	 * update backwards, passing true only when inScreen is set and looping is off.
	 */
	public void drawFlash(SpriteBatch batcher, float x, float y,
			float deltaTime, boolean isBack, float scale) {
		if (state == play || state == pause) {
			for (int i = layerPlayer.length - 1; i >= 0; i--) {
				if (isEnd) {
					layerPlayer[i].drawLayerEnd(batcher, x, y);
				} else {
					if (isBack) {
						layerPlayer[i].updataLayerBack(runTime, inScreen
								&& !isLooping ? true : false);
					} else {
						layerPlayer[i].updataLayer(runTime);
					}
					layerPlayer[i].drawLayer(batcher, x, y);
				}
			}

		}
	}

	/**
	 * Example with endTime 2.0 and delta 0.5: runTime goes 0, 0.5, 1.0, 1.5, 2.0; the next call
	 * sees runTime >= 2.0 and sets it to 0 without adding that frame's delta. A looping player
	 * resets every layer and calls playerEnd on each lap. A non-looping one latches isEnd and
	 * calls playerEnd once, since later calls are skipped while isEnd holds.
	 */
	public void updateRunTime(float deltaTime) {
		if (state == play && !isEnd) {
			if (runTime >= flashElement.endTime) {
				runTime = 0;
				if (!isLooping) {
					isEnd = true;
					if (!inScreen)
						state = stop;
					listener.playerEnd();
				} else {
					for (int i = layerPlayer.length - 1; i >= 0; i--) {
						layerPlayer[i].reset();
					}
					listener.playerEnd();
				}
			} else {
				runTime += deltaTime;
			}
			// Runs after the wrap, so a response time cannot fire on the update that reset runTime
			// to 0.
			lisenterResponeTimeEvent(runTime);
		}
	}

	/**
	 * scale multiplies the step, e.g. 2 for double speed or 0.5 for half speed.
	 */
	public void updateRunTime(float deltaTime, float scale) {
		updateRunTime(deltaTime * scale);
	}

	/**
	 * Mirror of updateRunTime counting down to 0 and then jumping to endTime. It makes no listener
	 * or response-time calls, and it keeps running while isEnd is set, because only state is
	 * checked.
	 */
	public void updateRunTimeBack(float deltaTime) {
		if (state == play) {
			if (runTime <= 0) {
				runTime = flashElement.endTime;
				if (!isLooping) {
					isEnd = true;
					if (!inScreen)
						state = stop;
				} else {
					for (int i = layerPlayer.length - 1; i >= 0; i--) {
						layerPlayer[i].resetBack();
					}
				}
			} else {
				runTime -= deltaTime;
			}
		}
	}

	public void updateRunTimeBack(float deltaTime, float scale) {
		updateRunTimeBack(deltaTime * scale);
	}

	@Override
	public void play() {
		state = play;
		isEnd = false;
	}

	/**
	 * Unlike play, which resumes from the current runTime, this rewinds time and every layer and
	 * disarms any pending response event.
	 */
	public void rePlay() {
		state = play;
		isEnd = false;
		runTime = 0;
		for (int i = 0; i < flashElement.layersNumer; i++) {
			layerPlayer[i].reset();
		}
		initResponseParamer();

	}

	public void setInScreen(boolean inScreen) {
		this.inScreen = inScreen;
	}

	public boolean getInScreen(boolean inScreen) {
		return this.inScreen;
	}

	@Override
	public void setLooping(boolean isLooping) {
		this.isLooping = isLooping;

	}

	@Override
	public boolean isLooping() {
		return isLooping;
	}

	/**
	 * Only a playing animation can pause, so pausing a stopped player does not make it drawable.
	 */
	@Override
	public void pause() {
		if (state == play) {
			state = pause;
		}
	}

	/**
	 * Rewinds time but leaves isEnd and the layers as they are; play afterwards restarts from 0.
	 */
	@Override
	public void stop() {
		state = stop;
		runTime = 0;
	}

	/**
	 * Copies into the existing vector; getPosition returns that same vector, so changing the
	 * returned object moves the player.
	 */
	@Override
	public void setPosition(Vector2 position) {
		this.position.set(position);

	}

	public void setPosition(float x, float y) {
		position.set(x, y);
	}

	@Override
	public Vector2 getPosition() {
		return position;
	}

	@Override
	public boolean isPlaying() {
		return state == play;
	}

	@Override
	public float getTimePosition() {
		return runTime;
	}

	public boolean getIsEnd() {
		return isEnd;
	}

	public float getWidth() {
		return flashElement.width;
	}

	public float getHeight() {
		return flashElement.height;
	}

	/** 获取某名字的图层 **/
	public LayerPlayer findLayerPlayer(String layerName) {
		for (int i = 0; i < flashElement.layersNumer; i++) {
			if (layerName.equals(layerPlayer[i].layer.layerName)) {
				return layerPlayer[i];
			}
		}
		return null;
	}

	public void changeRegion(TextureAtlas texture, String suffix) {
		for (int i = 0; i < flashElement.layersNumer; i++) {
			layerPlayer[i].changeRegion(texture, suffix);
		}
	}

	/**
	 * Mismatched or null arrays make the call do nothing at all.
	 */
	public void changeRegion(TextureAtlas texture, String source[],
			String des[]) {
		if (source != null && des != null && source.length == des.length) {
			for (int i = 0; i < flashElement.layersNumer; i++) {
				layerPlayer[i].changeRegion(texture, source, des);
			}
		}
	}

	public void changeRegion(TextureAtlas texture, String source[],
			String des[], String suffix) {
		if (source != null && des != null && source.length == des.length) {
			for (int i = 0; i < flashElement.layersNumer; i++) {
				layerPlayer[i].changeRegion(texture, source, des, suffix);
			}
		}
	}

	public void changeRegion(TextureAtlas texture, String name, String elementName) {
		for (int i = 0; i < flashElement.layersNumer; i++) {
			layerPlayer[i].changeRegion(texture, name, elementName);
		}
	}

	/**
	 * 选择要画的部分
	 */
	public void selectRegion(String[] source) {
		for (int i = 0; i < flashElement.layersNumer; i++) {
			layerPlayer[i].selectRegion(source);
		}
	}

	/**
	 * Arms a one-shot event: with time 1.5, the first forward update where runTime exceeds 1.5
	 * calls responeTimeEvent and disarms it. A time of 0 or less never fires.
	 */
	public void setResponseTime(float time) {
		this.responseTime = time;
		isResponeTimeEvent = true;
	}

	private void initResponseParamer() {
		responseTime = 0;
		isResponeTimeEvent = false;
	}

	private void lisenterResponeTimeEvent(float runtime) {
		if (responseTime > 0 && runtime > responseTime && isResponeTimeEvent) {
			listener.responeTimeEvent();
			initResponseParamer();
		}
	}

	public void setRole(int Role, int floor_number) {
		this.Role = Role;
		this.floor_num = floor_number;

	}

	public void setWaiterTime(int sec) {
		this.waiterStartTime = sec;
	}

	/**
	 * toHappy runs while isAngry may still be true, so the angry mouth regions are restored before
	 * the flag is cleared. whichWaiter and SeatPosition get -2 and -3 here, unlike the -1 initial
	 * value of whichWaiter.
	 */
	public void reset() {
		BlinkInterval = 0;
		isStartEating = false;
		isOrder = false;
		TimeToTalk = 0;
		waiterStartTime = 0;
		whichCustomer = -1;
		whichWaiter = -2;
		SeatPosition = -3;
		isPlayWaiter = false;
		toHappy();
		isAngry = false;
		AutoTime = 0.0f;
		isCountAutoTime = false;
		isVirtual = false;
		isToDeskForward = false;
		isGetWaiter = true;
		isAddOrder = false;
	}

	public void setTimeToWait(float TimeToWait) {
		this.TimeToWait = TimeToWait;
	}

	/**
	 * Hair 0 or 1 picks an alternative region on the role's hair layers, and any other value
	 * restores the default. Roles not listed are left unchanged, and the layer indexes assume the
	 * role's animation has that many layers.
	 */
	public void setRandomHair(int Hair) {
		switch (Role) {
		case GIRL:

			if (Hair == 0) {
				layerPlayer[7].changeRegion(Assets.floor(), "girl10",
						"Girl-Hair-01");
				layerPlayer[13].changeRegion(Assets.floor(), "girl11",
						"Girl-Hair-02");
			} else {
				layerPlayer[7].defaultRegion();
				layerPlayer[13].defaultRegion();

			}
			break;
		case BOY:
			if (Hair == 0) {
				layerPlayer[7].changeRegion(Assets.floor(), "boy10",
						"Boy-Hair-01");
			} else if (Hair == 1) {
				layerPlayer[7].changeRegion(Assets.floor(), "boy11",
						"Boy-Hair-01");
			} else {
				layerPlayer[7].defaultRegion();
			}
			break;

		case WOMAN:
			if (Hair == 0) {
				layerPlayer[8].changeRegion(Assets.floor(), "wo11",
						"Woman-Hair-01");
				layerPlayer[14].changeRegion(Assets.floor(), "wo12",
						"Woman-Hair-02");
			} else if (Hair == 1) {
				layerPlayer[8].changeRegion(Assets.floor(), "wo13",
						"Woman-Hair-01");
				layerPlayer[14].changeRegion(Assets.floor(), "wo14",
						"Woman-Hair-02");
			} else {
				layerPlayer[8].defaultRegion();
				layerPlayer[14].defaultRegion();
			}
			break;
		case MAN:
			if (Hair == 0) {
				layerPlayer[8].changeRegion(Assets.floor(), "man10",
						"Man-Hair-01");
			} else {
				layerPlayer[8].defaultRegion();
			}

			break;
		}
	}

	/**
	 * Uses layers 2 and 1 for every role, with no role check.
	 */
	public void setRandomEyes(int Eyes) {
		if (Eyes == 0) {
			layerPlayer[2].changeRegion(Assets.floor(), "eye1", "Girl-eye-01");
			layerPlayer[1].changeRegion(Assets.floor(), "eye2", "Girl-eye-B01");
		} else if (Eyes == 1) {
			layerPlayer[2].changeRegion(Assets.floor(), "eye3", "Girl-eye-01");
			layerPlayer[1].changeRegion(Assets.floor(), "eye4", "Girl-eye-B01");
		} else {
			layerPlayer[2].defaultRegion();
			layerPlayer[1].defaultRegion();
		}
	}

	/**
	 * Clothes 0 restores the default region; otherwise the region name is a role prefix plus
	 * StringUtils.toString(Clothes). For example, a GIRL with 3 asks for "girl" followed by that
	 * text on layer 10.
	 */
	public void setRandomClothes(int Clothes) {
		if (Clothes == 0) {
			layerPlayer[10].defaultRegion();
		} else {
			switch (Role) {
			case GIRL:
				layerPlayer[10].changeRegion(Assets.floor(),
						"girl" + StringUtils.toString(Clothes),
						"Girl-Clothes-01");
				break;
			case BOY:
				layerPlayer[10].changeRegion(Assets.floor(),
						"boy" + StringUtils.toString(Clothes), "Boy-Clothes-01");
				break;
			case WOMAN:
				layerPlayer[10].changeRegion(Assets.floor(),
						"wo" + StringUtils.toString(Clothes),
						"Woman-Clothes-10");
				break;
			case MAN:
				layerPlayer[10].changeRegion(Assets.floor(),
						"man" + StringUtils.toString(Clothes), "Man-Clothes-01");
				break;
			}
		}
	}

	/**
	 * Auto-eat: AutoTime grows by the frame delta while counting. When it passes AutoTimeToEat and
	 * eating has not started, runTime jumps to 19.0 and the day's PerfectCount is incremented
	 * once, with isStartEating guarding against repeats. Unlike the other overloads, this one
	 * always sets the batch colour.
	 */
	public void drawFlash(SpriteBatch batcher, int role, boolean isBack) {
		if (alphaMultiplier != 1.0f) {
			batcher.setColor(1, 1, 1, alphaMultiplier);
		} else {
			batcher.setColor(1, 1, 1, 1);
		}
		if (!DiningAreaScreen.isPaused && isCountAutoTime) {
			AutoTime += Gdx.graphics.getDeltaTime();
			if (AutoTime > AutoTimeToEat && !isStartEating) {
				isStartEating = true;
				setTimePosition(19.0f);
				DiningAreaScreen.user.day.PerfectCount++;
			}
		}
		if (state == play || state == pause) {
			for (int i = layerPlayer.length - 1; i >= 0; i--) {
				if (isEnd) {
					layerPlayer[i].drawLayerEnd(batcher, position.x, position.y);
				} else {
					drawFlash(isBack, i, batcher);
				}
			}

		}
		if (alphaMultiplier != 1.0f) {
			batcher.setColor(1, 1, 1, 1);
		}
	}

	/**
	 * Called once per layer. The first-floor branch is checked before the virtual one, and the
	 * normal branch also applies waiter layer hiding and per-floor visibility.
	 */
	public void drawFlash(boolean isBack, int i, SpriteBatch batcher) {
		if (Floor.isPlayCustomerAtFirstFloor) {
			layerPlayer[i].updataLayer(runTime);
			if (Restaurant.game.currentScreen.equals(Restaurant.game.getDiningAreaScreen())) {
				layerPlayer[i].drawLayer(batcher, position.x, position.y);
			}
			// The fade runs once per layer, per frame. With 16 layers alpha drops by 0.032 a
			// frame, so falling from 1.0 below 0.2 takes about 25 frames.
			if(runTime > disappearTime)
			{
				alphaMultiplier = alphaMultiplier - 0.002f;
				// At the threshold alpha returns to 1, the first-floor flag is cleared and the
				// dining screen picks another floor, so this branch stops on the next layer.
				if(alphaMultiplier < 0.2)
				{
					alphaMultiplier = 1.0f;
					Floor.isPlayCustomerAtFirstFloor = false;
					Restaurant.game.getDiningAreaScreen().setRandomPlayInAvailableFloor();
				}
			}
		} else if(isVirtual){
			layerPlayer[i].updataLayer(runTime);
			if (Restaurant.game.currentScreen.equals(Restaurant.game.getDiningAreaScreen())) {
				layerPlayer[i].drawLayer(batcher, position.x, position.y);
			}
			if(runTime > disappearTime)
			{
				alphaMultiplier = alphaMultiplier - 0.002f;
			}
		}else {
			if (isBack) {
				layerPlayer[i].updataLayerBack(runTime, inScreen && !isLooping ? true
						: false);
			} else {
				layerPlayer[i].updataLayer(runTime);
			}
			
			// If this floor has the snow waiter, layers 6 and 14 are skipped; otherwise a second
			// waiter skips layers 5 and 13.
			if (Role == WAITER
					&& (DiningAreaScreen.user.isGetSnowWaiter[floor_num] ? (i == 6 || i == 14)
							: (isSecondWaiter && (i == 5 || i == 13)))) {
				// 服务员的这些图层不画
			} else {
				// Drawing only happens while the dining screen is current; a non-virtual player
				// also needs its floor background's isDrawing flag set.
				if(Restaurant.game.currentScreen.equals(Restaurant.game.getDiningAreaScreen())){
					if (!isVirtual) {//not virtual
						if (Restaurant.game.getDiningAreaScreen().FloorBG[floor_num].isDrawing)
							layerPlayer[i].drawLayer(batcher, position.x, position.y);
					} else {
						if(Restaurant.game.getDiningAreaScreen().currentFloor == 0)
							layerPlayer[i].drawLayer(batcher, position.x, position.y);
					}
				}
			}
		}
	
		
	}

	public void SetSecondWaiter(boolean isSecond) {
		isSecondWaiter = isSecond;
	}

	/**
	 * Swaps foot, eye, clothes and hair regions to the snow outfit; roles other than WAITER are
	 * unchanged.
	 */
	public void toSnowWaiter() {
		if (Role == WAITER) {
			layerPlayer[9].changeRegion(Assets.floor(), "wa4", "Waiter-Foot-01");
			layerPlayer[15].changeRegion(Assets.floor(), "wa5",
					"Waiter-Foot-02");
			layerPlayer[1].changeRegion(Assets.floor(), "wa2", "Waiter-eye-01");
			layerPlayer[2].changeRegion(Assets.floor(), "wa3", "Waiter-eye-02");
			layerPlayer[10]
					.changeRegion(Assets.floor(), "wa1", "Waiter-Clothes-01");
			layerPlayer[5].changeRegion(Assets.floor(), "w6", "Waiter-Hair-b01");
			layerPlayer[13].changeRegion(Assets.floor(), "w7", "Waiter-Hair-b02");
		}
	}

	/**
	 * Sets time directly, without resetting layers or checking endTime; the next update wraps it
	 * if it is past the end.
	 */
	public void setTimePosition(float runTime) {
		this.runTime = runTime;
	}

	/**
	 * Guarded by isAngry, so repeated calls do nothing. GIRL and BOY use mouth layers 6 and 5, and
	 * WOMAN and MAN use 7 and 6; other roles change no regions but still set isAngry.
	 */
	public void toAngry() {
		if (!isAngry) {
			switch (Role) {
			case GIRL:
				layerPlayer[6].changeRegion(Assets.floor(), "an", "Girl-Mouth-01");
				layerPlayer[5].changeRegion(Assets.floor(), "an", "Girl-Mouth-02");
				break;
			case BOY:
				layerPlayer[6].changeRegion(Assets.floor(), "an", "Girl-Mouth-01");
				layerPlayer[5].changeRegion(Assets.floor(), "an", "Girl-Mouth-02");
				break;
			case WOMAN:
				layerPlayer[7].changeRegion(Assets.floor(), "an",
						"Woman-Mouth-01");
				layerPlayer[6].changeRegion(Assets.floor(), "an",
						"Woman-Mouth-02");
				break;
			case MAN:
				layerPlayer[7]
						.changeRegion(Assets.floor(), "an", "Man-Mouth-01");
				layerPlayer[6]
						.changeRegion(Assets.floor(), "an", "Man-Mouth-02");
				break;
			}
			isAngry = true;
		}
	}

	/**
	 * true puts drinking-hand regions on three role-specific layers, and false restores their
	 * defaults. FOODIE uses layers 10, 0 and 6, GIRL uses 14, 3 and 4, and every other role uses
	 * 12, 3 and 4.
	 */
	public void toDrinkHand(boolean Change) {

		if (Change) {
			if (Role == GIRL) {
				layerPlayer[14].changeRegion(Assets.floor(), "Girl-Hand-B02-K");
				layerPlayer[3].changeRegion(Assets.floor(), "Girl-Hand-B01-K");
				layerPlayer[4].changeRegion(Assets.floor(), "Girl-Hand-B01-K");
			} else if (Role == FOODIE) {
				layerPlayer[10].changeRegion(Assets.floor(), "Girl-Hand-B02-K");
				layerPlayer[0].changeRegion(Assets.floor(), "Girl-Hand-B01-K");
				layerPlayer[6].changeRegion(Assets.floor(), "Girl-Hand-B01-K");
			} else {
				layerPlayer[12].changeRegion(Assets.floor(), "Girl-Hand-B02-K");
				layerPlayer[3].changeRegion(Assets.floor(), "Girl-Hand-B01-K");
				layerPlayer[4].changeRegion(Assets.floor(), "Girl-Hand-B01-K");
			}
		} else {
			if (Role == GIRL) {
				layerPlayer[14].defaultRegion();
				layerPlayer[3].defaultRegion();
				layerPlayer[4].defaultRegion();
			} else if (Role == FOODIE) {
				layerPlayer[10].defaultRegion();
				layerPlayer[0].defaultRegion();
				layerPlayer[6].defaultRegion();
			} else {
				layerPlayer[12].defaultRegion();
				layerPlayer[3].defaultRegion();
				layerPlayer[4].defaultRegion();
			}
		}

	}

	/**
	 * Restores layers 7 and 6 for every role except GIRL and BOY, which restore 6 and 5; this
	 * matches toAngry for WOMAN and MAN.
	 */
	public void toHappy() {
		if (isAngry) {
			if (Role != GIRL && Role != BOY) {
				layerPlayer[7].defaultRegion();
				layerPlayer[6].defaultRegion();
			} else {
				layerPlayer[6].defaultRegion();
				layerPlayer[5].defaultRegion();
			}
			isAngry = false;
		}
	}
}
