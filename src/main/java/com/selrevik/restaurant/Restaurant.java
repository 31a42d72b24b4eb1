/*
 * Runs the game as a libGDX Game. create sets up the shared sprite batch and an 800x480 camera,
 * reloads assets, loads the saved state and opens the loading screen. Screens are built lazily by
 * the getters and cached in fields, and the overridden setScreen records which one is current.
 * Pause saves the state and remembers the screen that was showing; resume reloads assets and sends
 * play back through the loading screen with its pause flag set.
 */
package com.selrevik.restaurant;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.TimeUtils;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.debug.RestaurantDebug;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.screens.LoadingScreen;
import com.selrevik.restaurant.screens.MainMenuScreen;
import com.selrevik.restaurant.screens.UserInfoScreen;
import com.selrevik.restaurant.utils.LogUtils;

public class Restaurant extends Game {
	public static final boolean DEBUG = false;

	public static Restaurant game;
	/**
	 * Save data set by RestaurantState.load during create and written back by RestaurantState.save
	 * on pause; other classes read it through this static field.
	 */
	public static RestaurantState state;
	public RestaurantDebug debug;
	public SpriteBatch spriteBatch;
	public OrthographicCamera camera;
	public static boolean showAD=false;

	public LoadingScreen loadingScreen;
	public MainMenuScreen mainMenuScreen;
	/**
	 * Screen that was showing at the last pause, never the loading screen. Resume only reroutes
	 * through loading once this is non-null.
	 */
	public Screen preScreen;
	/**
	 * Kept up to date only by the setScreen override below, so it stays null until the first
	 * setScreen call.
	 */
	public Screen currentScreen;
	public UserInfoScreen userInfoScreen;
	public DiningAreaScreen diningAreaScreen;
	public CookingAreaScreen cookingAreaScreen;

	@Override
	public void create() {

		LogUtils.log(this, "creat game");
		Restaurant.game = this;
		TimeUtils.nanoTime();
		spriteBatch = new SpriteBatch();
		camera = new OrthographicCamera();
		// y-up coordinates (false) over a fixed 800x480 world, whatever the real screen size.
		camera.setToOrtho(false, 800, 480);
		// set default screen to the loading screen

		Assets.dispose();
		Assets.init();
		// load also puts the loaded user into DiningAreaScreen.user, so the counter increment
		// below must come after it.
		RestaurantState.load();
		DiningAreaScreen.user.CreatGameCount++;
		Assets.loadAll();

		loadingScreen = new LoadingScreen();

		setScreen(loadingScreen);

		// Catching the back key stops Android from closing the app, so screens can handle back
		// themselves.
		Gdx.input.setCatchBackKey(true);

	}

	@Override
	public void render() {
		super.render(); // important!
		// Runs once per frame, after the current screen has rendered.
		Audios.refresh();

	}

	@Override
	public void pause() {
		super.pause();
		// Saving here means progress survives if the process is killed while in the background.
		RestaurantState.save();
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		LogUtils.log(this, "pause");

		if (!currentScreen.equals(loadingScreen)) {
			this.preScreen = currentScreen;
		}
	}

	@Override
	public void resume() {

		Restaurant.game = this;
		// Assets are reloaded before anything is drawn again after coming back to the foreground.
		Assets.reload();
		LogUtils.log(this, "resume");

		super.resume();

		if (preScreen != null) {
			if (!this.preScreen.equals(loadingScreen)) {
				// With isPause set, the loading screen knows it is resuming rather than starting
				// fresh.
				getLoadingScreen().isPause = true;
				this.setScreen(getLoadingScreen());

			}
		}

	}

	@Override
	public void dispose() {
		// Game.dispose only hides the active screen; each cached screen is then disposed here if
		// it was ever created.
		super.dispose();

		if (loadingScreen != null) {
			loadingScreen.dispose();
		}
		if (mainMenuScreen != null) {

			mainMenuScreen.dispose();

		}
		if (userInfoScreen != null) {
			userInfoScreen.dispose();

		}
		if (diningAreaScreen != null) {
			diningAreaScreen.dispose();

		}

		if (cookingAreaScreen != null) {
			cookingAreaScreen.dispose();

		}
		LogUtils.log(this, "dispose all");

	}

	/**
	 * Also creates the dining area screen, so it exists by the time the main menu can lead to it.
	 */
	public MainMenuScreen getMainMenuScreen() {
		if (mainMenuScreen == null) {
			mainMenuScreen = new MainMenuScreen();
			LogUtils.log(this, "new mainMenuScreen");

		}
		if (diningAreaScreen == null) {
			diningAreaScreen = new DiningAreaScreen();
			LogUtils.log(this, "new DiningAreaScreen");
		}
		return mainMenuScreen;
	}

	public LoadingScreen getLoadingScreen() {

		if (loadingScreen == null) {
			loadingScreen = new LoadingScreen();
			LogUtils.log(this, "new loading");

		}
		return loadingScreen;
	}

	public UserInfoScreen getUserInfoScreen() {

		if (userInfoScreen == null) {
			userInfoScreen = new UserInfoScreen();
			LogUtils.log(this, "new userinfo");

		}
		return userInfoScreen;

	}

	public DiningAreaScreen getDiningAreaScreen() {
		if (diningAreaScreen == null) {
			diningAreaScreen = new DiningAreaScreen();
			LogUtils.log(this, "new DiningAreaScreen");
		}
		return diningAreaScreen;

	}

	public CookingAreaScreen getCookingAreaScreen() {
		if (cookingAreaScreen == null) {
			cookingAreaScreen = new CookingAreaScreen();
			LogUtils.log(this, "new CookingAreaScreen");
		}
		return cookingAreaScreen;

	}
	
	@Override
    public void setScreen(Screen screen) {
        super.setScreen(screen);
        // No sound on the very first setScreen (currentScreen still null), when the same screen is
        // set again, or on platforms other than Android.
        if(currentScreen != null && !currentScreen.equals(screen) && Gdx.app.getType() == Application.ApplicationType.Android) {
        	Doodle.activity.playSound(Audios.getSound(Audios.ChangeScreen));
        }
        currentScreen = screen;
    }

}
