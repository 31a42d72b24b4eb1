/*
 * Plays sound effects and background music by integer id. Sound ids 1 to 46 and music ids 0 to 5
 * share numbers but index separate path maps, so 1 is Button as a sound and TurntableMusic as
 * music. Sounds come from Assets' manager and are cached in soundMap by getSound, while music
 * tracks are created here with Gdx.audio and owned here. current, music and wasPlaying are shared
 * by the synchronized methods playMusic, updateMusicState, pause and resume; dispose, called from
 * Assets.dispose, resets them and empties the sound cache.
 */
package com.selrevik.restaurant.assets;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.IntMap;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.utils.LogUtils;

public class Audios{
	public static final int MainMenuMusic=0;
	public static final int TurntableMusic = 1;
	public static final int DiningMusic= 2;
	public static final int CookingMusic= 3;
	public static final int BeatRatsMusic= 4;
	public static final int WashDishesMusic= 5;

	public static final int Button= 1;
	public static final int ChangeScreen= 2;
	public static final int ChooseFood= 3;
	public static final int CoinAnimation= 4;
	public static final int CoinClick= 5;
	public static final int FoodResult= 6;
	public static final int Fry_Orn_UpDown= 7;
	public static final int HitMouse_No= 8;
	public static final int HitMouse_Yes= 9;
	public static final int Lettuce_Dredge= 10;
	public static final int LevelUp= 11;
	public static final int NewTitle= 12;
	public static final int OpenDay= 13;
	public static final int RightOk_GetUp= 14;
	public static final int Slice= 15;
	public static final int UnLockFloor= 16;
	public static final int UnLockFood= 17;
	public static final int Wrong= 18;
	public static final int OpenShop= 19;
	public static final int CookEgg= 20;
	public static final int CookDrink= 21;
	public static final int Bell= 22;
	public static final int GrateCheese= 23;
	public static final int CookMeat= 24;
	public static final int Mixer= 25;
	public static final int Oven= 26;
	public static final int Stockpot= 27;
	public static final int Fry= 28;
	public static final int Juicing= 29;
	public static final int WashDishes= 30;
	public static final int WashDishesBubble= 31;
	public static final int People = 32;
	public static final int star_1 = 33;
	public static final int star_2 = 34;
	public static final int star_3 = 35;
	public static final int star_4 = 36;
	public static final int star_5 = 37;

	public static final int Man = 38;
	public static final int Woman = 39;
	public static final int Girl = 40;
	public static final int Boy = 41;
	public static final int Turntable = 42;
	
	public static final int SuperManHello = 43;
	public static final int SuperManMua = 44;
	public static final int SuperManILikeYou = 45;
	public static final int SuperManDontTouchMe = 46;
	/**
	 * Capacity 128 with load factor 1 holds all 46 sound ids without growing; every sound constant
	 * from Button to SuperManDontTouchMe has an entry.
	 */
	private static final IntMap<String> filenameMap = new IntMap<String>(128,1f);
	static
	{
		filenameMap.put(Button, 		"sound/button_click.ogg");
		filenameMap.put(ChooseFood, 		"sound/choosefood.ogg");
		filenameMap.put(CoinAnimation, 		"sound/coin_animation.ogg");
		filenameMap.put(CoinClick, 			"sound/coin_click.ogg");
		filenameMap.put(FoodResult, 		"sound/foodresult.ogg");
		filenameMap.put(Fry_Orn_UpDown, 	"sound/fry_orn_updown.ogg");
		filenameMap.put(HitMouse_No, 		"sound/hitmouse_no.ogg");
		filenameMap.put(HitMouse_Yes, 		"sound/hitmouse_yes.ogg");
		filenameMap.put(Lettuce_Dredge, 	"sound/lettuce_dredge.ogg");
		filenameMap.put(NewTitle, 			"sound/newtitle.ogg");
		filenameMap.put(OpenDay, 			"sound/openday.ogg");
		filenameMap.put(RightOk_GetUp, 		"sound/rightok_getup.ogg");
		filenameMap.put(Slice, 				"sound/slice.ogg");
		filenameMap.put(UnLockFloor, 		"sound/unlockfloor.ogg");
		filenameMap.put(UnLockFood, 		"sound/unlockfood.ogg");
		filenameMap.put(Wrong, 				"sound/wrong.ogg");
		filenameMap.put(CookEgg, 			"sound/cookegg.ogg");
		filenameMap.put(CookDrink, 			"sound/cookdrink.ogg");
		filenameMap.put(Oven, 				"sound/oven.ogg");
		filenameMap.put(GrateCheese, 		"sound/gratecheese.ogg");
		filenameMap.put(Stockpot, 			"sound/stockpot.ogg");
		filenameMap.put(Juicing, 			"sound/juicing.ogg");
		
		filenameMap.put(People, 			"sound/people.ogg");
		filenameMap.put(star_1, 			"sound/star_1.ogg");
		filenameMap.put(star_2, 			"sound/star_2.ogg");
		filenameMap.put(star_3, 			"sound/star_3.ogg");
		filenameMap.put(star_4, 			"sound/star_4.ogg");
		filenameMap.put(star_5, 			"sound/star_5.ogg");
		
		filenameMap.put(Man, 			"sound/man.ogg");
		filenameMap.put(Woman, 			"sound/woman.ogg");
		filenameMap.put(Girl, 			"sound/girl.ogg");
		filenameMap.put(Boy, 			"sound/boy.ogg");
		filenameMap.put(Turntable, 			"sound/turntable.ogg");

		filenameMap.put(SuperManHello, 			"sound/hello.ogg");
		filenameMap.put(SuperManMua, 			"sound/mua.ogg");
		filenameMap.put(SuperManILikeYou, 			"sound/ilikeyou.ogg");
		filenameMap.put(SuperManDontTouchMe, 			"sound/donttouchme.ogg");

		filenameMap.put(ChangeScreen, 		"sound/changescreen_1.ogg");
		filenameMap.put(LevelUp, 			"sound/levelup.ogg");
		filenameMap.put(OpenShop, 			"sound/openshop.ogg");
		filenameMap.put(CookMeat, 			"sound/cookmeat.ogg");
		filenameMap.put(Mixer, 				"sound/mixer.ogg");
		filenameMap.put(Bell, 				"sound/bell.ogg");
		filenameMap.put(Fry, 				"sound/fry.ogg");
		filenameMap.put(WashDishes, 		"sound/washdishes.ogg");
		filenameMap.put(WashDishesBubble, 	"sound/washdishesbubble.ogg");
	}
	
	
	
	private static IntMap<Sound> soundMap;
	private static IntMap<Object> playedSoundMap;
	/**
	 * Only the six music ids 0 to 5 have paths here, and createMusic reads them.
	 */
	private static final IntMap<String> musicnameMap =  new IntMap<String>(8,1f);
	static
	{
		musicnameMap.put(MainMenuMusic, 			"music/mainmenu.ogg");
		musicnameMap.put(TurntableMusic, 			"music/turntable.ogg");
		musicnameMap.put(DiningMusic, 			"music/floor1.ogg");		
		musicnameMap.put(CookingMusic, 			"music/cooking.ogg");
		musicnameMap.put(BeatRatsMusic, 			"music/beatrats.ogg");
		musicnameMap.put(WashDishesMusic, 			"music/washdishes.ogg");
	}
	
	static void loadAll(){
		for (String filename : filenameMap.values()) {
			Assets.loadSound(filename);		
		}
	}
	
	/** 產生音效 SoundMap*/
	static{
		soundMap = new IntMap<Sound>(128,1f);
		playedSoundMap = new IntMap<Object>(128,1f);
		// -1 means no track chosen yet; current is declared below without an initializer, so this
		// value stands. updateMusicState and resume turn -1 into 0, the main-menu track.
		current = -1;
	}
	/** Destroys the sound of the game */
	static synchronized void dispose()
	{
		try
		{
			// Only the cache is emptied; when called from Assets.dispose the manager has already
			// disposed these sounds, and getSound refills the cache from the new manager.
			soundMap.clear();
		
			// With current at -1 the next playMusic starts whatever id it gets, and with
			// wasPlaying false resume starts nothing.
			current = -1;
			if (music != null){
				music.dispose();
				music = null;
			}
			wasPlaying = false;
		} 
		catch (Exception e)
		{
			if (e.getMessage() != null)
				Log.e("Audios", "in pause(): " + e.getMessage());
		}
	}

	/**
	 * Loops at volume 0.4, and only when the sound setting is on. stopSound() stops regardless of
	 * the setting. Both hold the Sound's lock, as the activity's sound thread plays it on its own.
	 */
	public static void loopSound(int idx){
		if(Restaurant.state.sound){
			Sound sound = Assets.getSound(filenameMap.get(idx));
			synchronized (sound) {
				sound.loop(0.4f);
			}
		}
	}

	public static void stopSound(int idx){
		Sound sound = Assets.getSound(filenameMap.get(idx));
		synchronized (sound) {
			sound.stop();
		}
	}
	
	public static void refresh(){
		if(playedSoundMap.size>0)
			playedSoundMap.clear();
	}
	
	public static Sound getSound(int idx){
		Sound sound;
		try{
			// The first call for an id fetches the Sound from the manager and caches it; later
			// calls skip the manager lookup.
			sound = soundMap.get(idx);
			if (sound == null) {	
				sound = Assets.getSound(filenameMap.get(idx));
				soundMap.put(idx, sound);
	       }
		}catch(Exception e){
			// Reached when the manager lookup throws, such as for a file never queued; the file is
			// queued and looked up again, and an exception from that second lookup reaches the
			// caller.
			Assets.loadSound(filenameMap.get(idx));
			sound = Assets.getSound(filenameMap.get(idx));
			soundMap.put(idx, sound);
		}
		return sound;
	}
	
	private static int current;
	private static Music music;
	
	public static synchronized void playMusic(int idx)
	{
		try{
			if(current != idx){
				if (music != null){
					music.dispose();
					music = null;
				}
				// With the music setting off no track is created, yet current still takes idx.
				// Example: current 2, setting off, playMusic(3) leaves music null and current 3;
				// with the setting turned on, updateMusicState then plays track 3. If createMusic
				// or play throws, current keeps its old value, so a retry with the same id tries
				// again.
				if (Restaurant.state.music){
					music = createMusic(idx);
					music.play();
				}
				current = idx;
				LogUtils.log("id: "+idx, "play music");
			}else{
				LogUtils.log("id: "+idx, "current: "+current);
			}
		}catch (Exception e){
			if (e.getMessage() != null)
				Log.e("Audios", "in playMusic(): " + e.getMessage());
		}
	}

	public static synchronized void updateMusicState(){
		try{
			// Always disposes and recreates, so the track restarts from its beginning; with the
			// setting off it just stops music and leaves current for later.
			if (music != null){
				music.dispose();
				music = null;
			}
			if (Restaurant.state.music){
				if(current == -1)
					current = 0;
				music = createMusic(current);
				music.play();
			}
		}catch (Exception e){
			if (e.getMessage() != null)
				Log.e("Audios", "in updateMusicState(): " + e.getMessage());
		}
	}

	private static boolean wasPlaying;
	public static synchronized void pause(){
		try{
			if (music != null){
				// The track is disposed rather than paused, so resume recreates it from the start.
				// wasPlaying is cleared only by dispose, so once set it stays true.
				if (music.isPlaying()){
					wasPlaying = true; // The music was paused
				}
				music.dispose();
				music = null;
			}
		}catch (Exception e){
			if (e.getMessage() != null)
				Log.e("Audios", "in pause(): " + e.getMessage());
		}
	}

	public static synchronized void resume(){
		try{
			// Restarts only if a track was playing at some pause and the setting is on; any
			// existing track is disposed first so it is not left open.
			if (wasPlaying && Restaurant.state.music){
				if (music != null){
					music.dispose();
					music = null;
				}
				
				if(current == -1)
					current = 0;
				music = createMusic(current);
				music.play();
			}
		}catch (Exception e){
			if (e.getMessage() != null)
				Log.e("Audios", "in resume(): " + e.getMessage());
		}
	}
	
	private static Music createMusic(int idx){
		// Loads the track for the given id from internal files and loops it; the caller owns the
		// Music and disposes it on the next switch, pause or dispose.
		Music music = Gdx.audio.newMusic(Gdx.files.internal(musicnameMap.get(idx)));
		music.setLooping(true);
		return music;
	}
}
