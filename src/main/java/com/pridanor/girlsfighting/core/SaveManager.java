package com.pridanor.girlsfighting.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter.OutputType;
import com.pridanor.girlsfighting.battle.gamedata.PlayerData;

/**
 * Keeps the player profile on the device: the whole profile as one JSON text in the game's
 * libGDX preferences.
 */
public final class SaveManager {
	private static final String PREFERENCES = "girlsfighting";
	private static final String KEY = "profile";

	private static Json json() {
		Json json = new Json(OutputType.json);
		// Every value is written, and values a later version drops are skipped on reading.
		json.setUsePrototypes(false);
		json.setIgnoreUnknownFields(true);
		return json;
	}

	public static void save(PlayerData data) {
		Preferences preferences = Gdx.app.getPreferences(PREFERENCES);
		preferences.putString(KEY, json().toJson(data, PlayerData.class));
		preferences.flush();
	}

	/** The saved profile, or a new one when none is saved. */
	public static PlayerData load() {
		String text = Gdx.app.getPreferences(PREFERENCES).getString(KEY, "");
		if (text.isEmpty()) {
			return new PlayerData();
		}
		return json().fromJson(PlayerData.class, text);
	}
}
