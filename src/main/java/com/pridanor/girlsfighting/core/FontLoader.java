package com.pridanor.girlsfighting.core;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Maps the bare asset names the code passes to their place under assets/. AssetLoader registers
 * every asset under exactly these paths, so they are the keys for AssetLoader.isLoaded.
 */
public final class FontLoader {

	private FontLoader() {
	}

	public static String atlasPath(String name) {
		return "atlas/" + name;
	}

	public static String fontPath(String name) {
		return "font/" + name;
	}

	public static String soundPath(String name) {
		return "sound/" + name;
	}

	public static String musicPath(String name) {
		return "music/" + name;
	}

	public static String texturePath(String name) {
		return "image/" + name;
	}

	/**
	 * Path by extension. Music shares .ogg with sounds, so it is only reached through musicPath.
	 */
	public static String resolve(String name) {
		if (name.endsWith(".pack")) {
			return atlasPath(name);
		}
		if (name.endsWith(".fnt")) {
			return fontPath(name);
		}
		if (name.endsWith(".ogg")) {
			return soundPath(name);
		}
		if (name.endsWith(".jpg") || name.endsWith(".png")) {
			return texturePath(name);
		}
		return "particle/" + name;
	}

	/**
	 * Loads the font at once and returns it; it stays registered with AssetLoader.
	 */
	public static BitmapFont loadFont(String name) {
		AssetLoader.loadFont(name);
		return AssetLoader.getFont(name);
	}
}
