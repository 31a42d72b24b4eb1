/*
 * Saves and restores the player's progress and audio settings as JSON in the "save" preferences
 * under the key "state". load builds the static Restaurant.state from stored data (falling back to
 * a new state when there is none or it fails to parse), repairs hint progress, and shares the user
 * with DiningAreaScreen.user. From then on, that static user is the live copy, and save copies it
 * back before writing.
 */
package com.selrevik.restaurant;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.LogUtils;

public class RestaurantState {
	private static Json json = new Json();
	static {
		json.setOutputType(JsonWriter.OutputType.json);
		// Without prototypes, fields are written even when they hold default values. Unknown
		// fields are skipped, so saved JSON with fields this class lacks still loads.
		json.setUsePrototypes(false);
		json.setIgnoreUnknownFields(true);
	}

	public User user = new User();
	public boolean music = true;
	public boolean sound = true;

	public static RestaurantState fromJson(String jsonString) {
		return json.fromJson(RestaurantState.class, jsonString);
	}

	public static String toJson(RestaurantState state) {
		return json.toJson(state);
	}

	private void loadData() {

		// reset hint sequences that were left unfinished
		if (user.Hint[19] == false) {
			for (int i = 0; i < 20; i++) {
				user.Hint[i] = false;
			}

			user.CurrentHint = 0;

		}

		// Each block below follows the same rule: if the first hint of a range is set but its last
		// is not, the whole range is cleared so that sequence restarts. Here 20..25 are cleared
		// and CurrentHint goes back to 15.
		if (user.Hint[20] == true) {
			if (user.Hint[25] == false) {
				for (int i = 20; i < 26; i++) {
					user.Hint[i] = false;
				}

				user.CurrentHint = 15;
			}
		}

		if (user.Hint[58] == true) {
			if (user.Hint[64] == false) {
				for (int i = 58; i < 65; i++) {
					user.Hint[i] = false;
				}

				user.CurrentHint = 45;
			}
		}

		if (user.Hint[29] == true) {
			if (user.Hint[33] == false) {
				for (int i = 29; i < 34; i++) {
					user.Hint[i] = false;
				}
			}
		}

		if (user.Hint[34] == true) {
			if (user.Hint[36] == false) {
				for (int i = 34; i < 37; i++) {
					user.Hint[i] = false;
				}
			}
		}

		if (user.Hint[40] == true) {
			if (user.Hint[43] == false) {
				for (int i = 40; i < 44; i++) {
					user.Hint[i] = false;
				}
			}
		}

		// Only three scattered flags (39, 65, 66) make up this sequence, and they are cleared
		// together when 39 is set but 66 is not.
		if (user.Hint[39] == true) {
			if (user.Hint[66] == false) {
				user.Hint[39] = false;
				user.Hint[65] = false;
				user.Hint[66] = false;
			}
		}

		// From here on DiningAreaScreen.user is the copy the game changes. update copies it back
		// before each save.
		DiningAreaScreen.user = user;
	}

	public static void load() {
		LogUtils.log("load", "load user info");

		String data = Gdx.app.getPreferences("save").getString("state");
		// A missing or empty entry and a parse failure both end with a fresh state, and loadData
		// then runs on it.
		if ((data != null) && (data.length() > 0)) {
			try {
				LogUtils.log(RestaurantState.class, "Loaded: " + data);
				Restaurant.state = RestaurantState.fromJson(data);
				if (Restaurant.state == null) {
					LogUtils.log(RestaurantState.class, "Loaded nothing");
					Restaurant.state = new RestaurantState();
				}
			} catch (Exception ex) {
				LogUtils.log(RestaurantState.class,
						"Load state failed, create a new one instead", ex);
				Restaurant.state = new RestaurantState();
			}
		} else {
			LogUtils.log(Restaurant.class, "No saved state");
			Restaurant.state = new RestaurantState();
		}
		Restaurant.state.loadData();
		LogUtils.log("load", "loaded user info");
	}

	public static void save() {
		// Copies the live user back first, or the save would hold the user from the last load.
		Restaurant.state.update();
		String data = RestaurantState.toJson(Restaurant.state);
		LogUtils.log(RestaurantState.class, "save: " + data);
		Preferences prefs = Gdx.app.getPreferences("save");
		prefs.putString("state", data);
		prefs.flush();
	}

	private void update() {

		user = DiningAreaScreen.user;
	}

}
