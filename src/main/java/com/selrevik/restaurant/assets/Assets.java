/*
 * Keeps one shared libGDX AssetManager behind static methods. init builds it and registers loaders
 * for the game's own FlashElements and TextureAtlas types. loadAll and loadFlash only queue
 * atlases, fonts, sounds and animation files, so update or finishLoading must complete before any
 * getter, since each getter is a manager.get on a fixed path. dispose frees everything and nulls
 * the manager, and reload then rebuilds it and queues loadAll's set again.
 */
package com.selrevik.restaurant.assets;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.RestaurantActivity;
import com.selrevik.restaurant.flash.FlashElements;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.scenes.TextureAtlasLoader;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

public class Assets {
	public static AssetManager manager;
	public static String str = "QWERTYUIOPASDFGHJKLZXCVBNM";
	/**
	 * Shared by all three fonts in loadAll; the static block sets linear filtering on both filter
	 * fields so scaled text is smoothed.
	 */
	public static final BitmapFontLoader.BitmapFontParameter fontParamenter = new BitmapFontLoader.BitmapFontParameter();
	

	static{
		fontParamenter.maxFilter = Texture.TextureFilter.Linear;
		fontParamenter.minFilter = Texture.TextureFilter.Linear;
	}

	public static synchronized void init() {
		// Assigns a fresh manager without disposing any earlier one; reload only calls this after
		// dispose has set the field to null.
		manager = new AssetManager();
		// Without these two registrations the manager has no loader for FlashElements or this
		// package's TextureAtlas class, so the .xml and .atlas loads below could not run.
		manager.setLoader(FlashElements.class, new FlashElementsLoader(new InternalFileHandleResolver()));
		manager.setLoader(TextureAtlas.class, new TextureAtlasLoader(new InternalFileHandleResolver()));
	}

	public static synchronized void reload() {
		// Rebuilds only when dispose has nulled the manager and leaves a live one alone. Only
		// loadAll's assets are queued again, not loadFlash's, and nothing here waits for them to
		// load.
		if (manager == null) {
			init();
			loadAll();
		}
	}

	public static boolean update() {
		// Advances the load queue by one step and returns true once every queued asset is loaded;
		// call it repeatedly until it does, or use finishLoading to block.
		return manager.update();
	}

	public static synchronized void dispose() {
		if (manager != null){
			try{
				// Audios.dispose sits in the same try, so if manager.dispose throws, Audios keeps
				// its cached sounds and music; the manager is nulled either way so reload can
				// rebuild it.
				manager.dispose();
				Audios.dispose();
				LogUtils.log("hehe", "manager.dispose");
			}catch (Exception e) {
				LogUtils.error(Assets.class, "Dispose AssetManager error", e);
			}
			manager = null;		
		}
	}

	public static void loadAll() {
		LogUtils.log("load","load resource");
				TextureAtlasLoader.TextureAtlasParameter textureParameter = new TextureAtlasLoader.TextureAtlasParameter();
				// Quality is only checked on Android, and other platforms keep the parameter's
				// default format. The one parameter object is shared by all ten atlas loads below.
				if (Gdx.app.getType() == Application.ApplicationType.Android) {
					if (Doodle.activity.getQuality() == RestaurantActivity.Quality.LOW_QUALITY) {
						// Four bits per channel, 16 per pixel, half the memory of a 32-bit RGBA
						// texture at the cost of colour depth.
						textureParameter.format = Pixmap.Format.RGBA4444;
						LogUtils.log("device: ", "LOW_QUALITY");
					} else {
						LogUtils.log("device: ", "HIGH_QUALITY");
					}
				}
				manager.load("atlas/Constant.atlas", TextureAtlas.class, textureParameter);
				manager.load("atlas/Main.atlas", TextureAtlas.class, textureParameter);
				manager.load("atlas/Floor.atlas", TextureAtlas.class, textureParameter);
				manager.load("atlas/FloorBG.atlas", TextureAtlas.class, textureParameter);
				manager.load("atlas/FloorBG2.atlas", TextureAtlas.class, textureParameter);
				manager.load("atlas/User.atlas", TextureAtlas.class, textureParameter);
				manager.load("atlas/Cooking.atlas", TextureAtlas.class, textureParameter);
				manager.load("atlas/MiniGame.atlas", TextureAtlas.class, textureParameter);
				manager.load("atlas/UnCompress.atlas", TextureAtlas.class, textureParameter);
				manager.load("atlas/ShopChooseWaiter.atlas", TextureAtlas.class, textureParameter);
		
				manager.load("font/f.fnt", BitmapFont.class, fontParamenter);
				manager.load("font/alger.fnt", BitmapFont.class, fontParamenter);
				manager.load("font/dirtydeadline.fnt", BitmapFont.class, fontParamenter);
				// Queues every sound path listed in Audios through loadSound.
				Audios.loadAll();
	}

	public static void loadFlash() {
		// Girl and Boy are queued everywhere except on Android below high quality, where girlXml()
		// and boyXml() must not be called, since get throws for an asset that was never loaded.
		if(Gdx.app.getType() == Application.ApplicationType.Android){
			if (Doodle.activity.getQuality() == RestaurantActivity.Quality.HIGH_QUALITY) {
				manager.load("flash/Girl.xml", FlashElements.class);
				manager.load("flash/Boy.xml", FlashElements.class);
			} 
		}else{
			manager.load("flash/Girl.xml", FlashElements.class);
			manager.load("flash/Boy.xml", FlashElements.class);
		}		
		manager.load("flash/Woman.xml", FlashElements.class);
		manager.load("flash/Man.xml", FlashElements.class);
		manager.load("flash/Waiter.xml", FlashElements.class);
		manager.load("flash/Foodie.xml", FlashElements.class);
		// lettuceXml(idx) adds the same one to its index, so idx 0 to 6 fetches the files queued
		// here at i 0 to 6.
		for (int i = 0; i < 7; i++) {
			manager.load("flash/Leaves" + StringUtils.toString(i + 1) + ".xml", FlashElements.class);
		}
	}

	public static void finishLoading() {
		manager.finishLoading();
	}

	public static void loadSound(String fileName) {
		manager.load(fileName, Sound.class);
	}

	public static Sound getSound(String fileName) {
		// Throws if the file was never queued and loaded; Audios.getSound catches that and queues
		// the file.
		return manager.get(fileName, Sound.class);
	}

	public static BitmapFont font() {
		return manager.get("font/f.fnt", BitmapFont.class);
	}

	public static BitmapFont font_alger() {
		return manager.get("font/alger.fnt", BitmapFont.class);
	}

	public static BitmapFont font_dirty() {
		return manager.get("font/dirtydeadline.fnt", BitmapFont.class);
	}
	
	public static FlashElements girlXml() {
		return manager.get("flash/Girl.xml", FlashElements.class);
	}
	
	public static FlashElements lettuceXml(int idx) {
		return manager.get("flash/Leaves" + StringUtils.toString(idx+1) + ".xml", FlashElements.class);
	}

	public static FlashElements boyXml() {
		return manager.get("flash/Boy.xml", FlashElements.class);
	}

	public static FlashElements womanXml() {
		return manager.get("flash/Woman.xml", FlashElements.class);
	}

	public static FlashElements manXml() {
		return manager.get("flash/Man.xml", FlashElements.class);
	}

	public static FlashElements waiterXml() {
		return manager.get("flash/Waiter.xml", FlashElements.class);
	}
	
	public static FlashElements foodieXml() {
		return manager.get("flash/Foodie.xml", FlashElements.class);
	}

	public static TextureAtlas main() {
		return manager.get("atlas/Main.atlas", TextureAtlas.class);
	}
	public static TextureAtlas uncompress() {
		return manager.get("atlas/UnCompress.atlas", TextureAtlas.class);
	}
	public static TextureAtlas user() {
		return manager.get("atlas/User.atlas", TextureAtlas.class);
	}
	public static TextureAtlas floor() {
		return manager.get("atlas/Floor.atlas", TextureAtlas.class);
	}

	public static TextureAtlas floorBG() {
		return manager.get("atlas/FloorBG.atlas", TextureAtlas.class);
	}
	public static TextureAtlas floorBG2() {
		return manager.get("atlas/FloorBG2.atlas", TextureAtlas.class);
	}

	public static TextureAtlas cooking() {
		return manager.get("atlas/Cooking.atlas", TextureAtlas.class);
	}

	public static TextureAtlas constant() {
		return manager.get("atlas/Constant.atlas", TextureAtlas.class);
	}
	public static TextureAtlas mini() {
		return manager.get("atlas/MiniGame.atlas", TextureAtlas.class);
	}
	public static TextureAtlas shopchoosewaiter() {
		return manager.get("atlas/ShopChooseWaiter.atlas", TextureAtlas.class);
	}
}
