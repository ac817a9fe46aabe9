package com.pridanor.girlsfighting.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectSet;
import com.pridanor.girlsfighting.battle.GameData;

/**
 * Plays the sound effects and the one music track, following the player's sound and music
 * settings. Files are bare names; AssetLoader holds them.
 */
public final class SoundPlayer {

	private static float volume = 1.0f;
	private static final ObjectSet<Sound> played = new ObjectSet<Sound>();
	private static Music music;
	private static String musicName;

	private SoundPlayer() {
	}

	// Before the profile is read, sound and music play.
	private static boolean soundOn() {
		return GameData.playerData == null || GameData.playerData.isSoundOn();
	}

	private static boolean musicOn() {
		return GameData.playerData == null || GameData.playerData.isMusicOn();
	}

	/**
	 * Plays a sound effect at the current effect volume, unless sound is turned off.
	 */
	public static void play(String file) {
		if (soundOn()) {
			Sound sound = AssetLoader.getSound(file);
			played.add(sound);
			sound.play(volume);
		}
	}

	/**
	 * Sets the volume of the effects played from now on.
	 */
	public static void setVolume(float value) {
		volume = value;
	}

	/**
	 * Stops every sound effect; the music goes on.
	 */
	public static void stopAll() {
		for (Sound sound : played) {
			sound.stop();
		}
	}

	/**
	 * Makes the file the current track, looping, and starts it on the next frame unless music is
	 * turned off then. Callers pause or stop what is sounding right after picking a track (e.g.
	 * playMusic("bigmap.ogg"); pauseMusic();), so the new track must not start at once.
	 */
	public static void playMusic(String file) {
		if (music != null && !file.equals(musicName)) {
			music.stop();
		}
		musicName = file;
		music = AssetLoader.getMusic(file);
		music.setLooping(true);
		music.setVolume(1.0f);
		playMusic();
	}

	/**
	 * Plays the current track again from the next frame, unless music is turned off then (the
	 * settings switch calls this before it turns the setting on).
	 */
	public static void playMusic() {
		Gdx.app.postRunnable(START_MUSIC);
	}

	private static final Runnable START_MUSIC = new Runnable() {
		@Override
		public void run() {
			if (music != null && musicOn()) {
				music.play();
			}
		}
	};

	public static void stopMusic() {
		if (music != null) {
			music.stop();
		}
	}

	public static void pauseMusic() {
		if (music != null) {
			music.pause();
		}
	}

	/**
	 * Silences the current track without stopping it; the next playMusic(file) restores it.
	 */
	public static void muteMusic() {
		if (music != null) {
			music.setVolume(0.0f);
		}
	}
}
