/*
 * Loading screen that draws a progress bar and a rotating tip while assets load, then hands over
 * to another screen. render drives the flow: it advances progress, and the preScreen counter walks
 * a first load into the main menu and then, after show calls secondLoading, a second load into the
 * dining area. When isPause is set, progress instead climbs by one per frame and the screen
 * returns to Restaurant.game.preScreen. show resets the per-visit timers and takes input, and hide
 * releases it.
 */
package com.selrevik.restaurant.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.RestaurantActivity;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.utils.LogUtils;

public class LoadingScreen extends InputAdapter implements Screen {

	private TextureAtlas atlas;
	private BitmapFont loadFont;
	private TextureRegion bg, light, p1, p2, p3;

	/**
	 * Bar fill as a percentage from 0 to 100; the bar only counts as complete at exactly 100.
	 */
	private float progress;
	public float loadingTime;
	private boolean isFinishLoading;

	/**
	 * Loading stage counter: 0 during the first load, 1 after the main menu has been shown, and 2
	 * after the dining area has been set up.
	 */
	private int preScreen;

	private float passTime;

	/**
	 * When true, render fakes progress and returns to the previous game screen instead of
	 * advancing the loading stages.
	 */
	public boolean isPause;

	private int hintIndex;

	private String[] hint = new String[] {
		"The waiter is washing cookware now! Please wait patiently!",

		"The waiter is wiping table now!",

		"Excecising your finger and making your knuckle more flexible!",

		"Make everyday a ham-smile day!",

		"Increase customers by upgrading waiter!",

		"Upgrade waiter to the top level, the restaurant will run automatically!",

		"You will loss some XPs when customers order dishes you didn't prepare.",

		"New dishes will increase your income and popularity. Try to unlock them all!",

		"To be a famous cooking tycoon, you need to run more different restaurant.",
		
		"Customers like French restaurant, Italian restaurant etc...",

		"You need to upgrade the waiter system to avoid losing customers!",

		"Customer will pay you biggest tips, once you cook a \"PERFECT\"! ",

		"Stock up all the dishes unlocked, otherwise you may loss some customers.",

		"Touch the screen and move downwards to check all the 7 floors in this building.",

		"Unlock recipes and cook them perfectly to gain more XPs to acquire the titles.",

		"Training school can help you speed up the XPs.",

		"From small beginnings comes great things.",

		"If a thing is worth doing it is worth worth doing well.",

		"To an optimist every change is a change for the better.",

		"Every profession produces its own best!",

		"Playing Lucky Spin, you will have a chance to get gems."

	};

	public LoadingScreen() {

		// low quality Android devices load the atlas with a 16-bit format
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			if (Doodle.activity.getQuality() == RestaurantActivity.Quality.LOW_QUALITY) {
				this.atlas = new TextureAtlas(Gdx.files.internal("atlas/Loading.atlas"), Pixmap.Format.RGBA4444);
			} else {
				this.atlas = new TextureAtlas(Gdx.files.internal("atlas/Loading.atlas"));
			}
		} else {
			this.atlas = new TextureAtlas(Gdx.files.internal("atlas/Loading.atlas"));
		}
		this.loadFont = new BitmapFont(Gdx.files.internal("font/load.fnt"));
		loadFont.setColor(255f / 256f, 248f / 256f, 198f / 256f, 1f);
		bg = atlas.findRegion("bg");
		light = atlas.findRegion("l");
		p1 = atlas.findRegion("c");
		p2 = atlas.findRegion("b");
		p3 = atlas.findRegion("a");

		progress = 0;
		loadingTime = 0;
		isFinishLoading = false;
		preScreen = 0;
		isPause = false;
		hintIndex = 0;
	}

	@Override
	public void dispose() {
		atlas.dispose();
		loadFont.dispose();
	}

	@Override
	public void hide() {
		// Leaves no input processor while hidden; show installs this screen again.
		Gdx.input.setInputProcessor(null);

	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {
		passTime += delta;

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		loadingTime += Gdx.graphics.getDeltaTime();

		Restaurant.game.spriteBatch
				.setProjectionMatrix(Restaurant.game.camera.combined);
		Restaurant.game.spriteBatch.begin();

		Restaurant.game.spriteBatch.draw(bg, 0, 0, 800, 480);
		Restaurant.game.spriteBatch.draw(p3, 232, 63.5f);// bottom light
		Restaurant.game.spriteBatch.draw(p1, 245, 63.5f);
		int i = 1;
		// progress bar
		for (; i < 12 * progress / 100; i++) {

			Restaurant.game.spriteBatch
					.draw(p2, 245 + (i - 1) * 27, 63.5f);
			Restaurant.game.spriteBatch.draw(p1, 245 + i * 27, 63.5f);
			if (progress == 100) { // the last one

				Restaurant.game.spriteBatch.draw(p2, 245 + i * 27, 63.5f);
				Restaurant.game.spriteBatch
						.draw(p1, 245 + (i + 1) * 27, 63.5f);
				isFinishLoading = true;
			}
		}
		Restaurant.game.spriteBatch.draw(light, 238, 77);// top light

		// pick a new hint every 10 seconds
		if (loadingTime < ((int) loadingTime / 10 + 1) * 10
				&& loadingTime + delta >= ((int) loadingTime / 10 + 1) * 10) {
			// Fires on the frame where loadingTime plus delta crosses the next multiple of ten: at
			// 9.98 with delta 0.03 the boundary is 10, and 10.01 reaches it.
			hintIndex = Foods.random.nextInt(hint.length);
		}

		// Hints wider than 340 pixels wrap in a 340-wide column starting at x 250; shorter ones
		// are centred on x 400, half of the 800-wide background.
		if (loadFont.getBounds(hint[hintIndex]).width > 340) {
			loadFont.drawWrapped(Restaurant.game.spriteBatch, hint[hintIndex],
					250, 60, 340);
		} else {
			loadFont.draw(
					Restaurant.game.spriteBatch,
					hint[hintIndex],
					400 - loadFont.getBounds(hint[hintIndex]).width / 2, 50);
		}
		Restaurant.game.spriteBatch.end();

		if (!isPause && (preScreen == 0 || preScreen == 1))// if not pause game
															// 1st loading
		{
			// Progress is the asset manager's value times 100, and it is no longer updated once
			// the bar reaches 100.
			if (progress < 100)
				progress = Assets.manager.getProgress() * 100;

			// Once assets are done, the stage advances on whichever comes first: five seconds on
			// screen or a bar drawn complete.
			if (Assets.update() && (loadingTime >= 5 || isFinishLoading)) {
				preScreen++;
				if (preScreen == 1) {
					Restaurant.game.setScreen(Restaurant.game.getMainMenuScreen());

					LogUtils.log(this, "loadingTime: " + loadingTime);

					// The full-screen ad is shown only when ads are enabled and CreatGameCount is
					// not 1.
					if (Restaurant.showAD && DiningAreaScreen.user.CreatGameCount != 1) {
						Doodle.showFullScreen_Small(false);
					}
				} else if (preScreen == 2) {
					// Flashes are loaded for every available floor, and the cooking area screen is
					// fetched, before the dining area becomes the current screen.
					for(int j = 0;j< DiningAreaScreen.user.AvailableFloor;j++)			
						Restaurant.game.getDiningAreaScreen().loadFlashes(j);
					Restaurant.game.getCookingAreaScreen();
					Restaurant.game.setScreen(Restaurant.game.getDiningAreaScreen());

					LogUtils.log(this, "loadingTime: " + loadingTime);

					Restaurant.game.getCookingAreaScreen().initKitchenware();								
					DiningAreaScreen.user.day.getTotalCustomers();
					// A day.state of 1 reopens the day; any other value starts the day fresh
					// through init.
					if (DiningAreaScreen.user.day.state == 1) {
						DiningAreaScreen.user.day.openDay();
					} else {
						DiningAreaScreen.user.day.init();
					}
					Restaurant.game.getDiningAreaScreen().getOpenDay();
					Restaurant.game.getDiningAreaScreen().exp.updateEXP();
					DiningAreaScreen.isShowClickMoneyHint = false;
					LogUtils.log(this, "second loading end");
				}
			}

		} else if (preScreen <= 2)// pause game second loading
		{
			// In this path progress is simulated at one percent per frame, so the bar fills after
			// about 100 frames and the drawing loop then sets isFinishLoading.
			if (progress < 100)
				progress += 1;
			if (isFinishLoading) {
				if (!isPause) {
					Restaurant.game.setScreen(Restaurant.game.getDiningAreaScreen());
					DiningAreaScreen.user.day.getTotalCustomers();
					// Once every expected customer of the day is done, the day is reopened and
					// marked with state 1; otherwise it is reinitialised.
					if (DiningAreaScreen.user.day.getTotalDoneCustomersCount() >= DiningAreaScreen.user.day.totalCustomers) {
						DiningAreaScreen.user.day.openDay();
						DiningAreaScreen.user.day.state = 1;
					} else {
						DiningAreaScreen.user.day.init();
					}
					Restaurant.game.getDiningAreaScreen().getOpenDay();
					// Only the highest available floor gets its flashes loaded here.
					Restaurant.game.getDiningAreaScreen().loadFlashes(DiningAreaScreen.user.AvailableFloor - 1);// load
																				// flashes
				} else {
					// Goes back to the screen stored in Restaurant.game.preScreen, a field
					// separate from this class's preScreen counter; if that screen is the dining
					// area and its pause stage is present, its paused flag is set again.
					Restaurant.game.setScreen(Restaurant.game.preScreen);

					if ((Restaurant.game.preScreen)
							.equals(Restaurant.game.getDiningAreaScreen())) {
						if (Restaurant.game.getDiningAreaScreen()
								.isContainPauseStage()) {
							DiningAreaScreen.isPaused = true;
						}
					}
					// Clearing isPause sends later visits down the normal loading path.
					isPause = false;
				}
			}
		}
	}

	public void secondLoading() {
		// Queues the flash assets; render's stage-1 branch then waits for Assets.update before it
		// builds the dining area.
		Assets.loadFlash();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {
		// Each visit starts from an empty bar, a zero timer and a random hint.
		progress = 0;
		loadingTime = 0;
		isFinishLoading = false;
		hintIndex = Foods.random.nextInt(hint.length);

		if(Restaurant.showAD){
			Doodle.closeFeatureView();
		}

		// The second load starts only after the first stage has finished and when the screen is
		// not resuming from a pause.
		if (preScreen == 1 && !isPause)// first loading finished, not paused
		{
			secondLoading();
		}

		Gdx.input.setInputProcessor(this);

	}
}
