package com.pridanor.girlsfighting.core;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader.TextureAtlasParameter;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader.ParticleEffectParameter;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The game's asset queue: a libGDX AssetManager on the internal files. Every load takes a bare
 * name and registers it under the matching FontLoader path, so isLoaded(FontLoader.xPath(name))
 * answers for it. Loads are queued and finished by update(); a getter whose asset is not in yet
 * finishes that one asset first, so a caller that uses the result always gets it.
 */
public final class AssetLoader {

	private static AssetManager manager;

	private AssetLoader() {
	}

	private static AssetManager manager() {
		// Made on first use, once libGDX's files are up.
		if (manager == null) {
			manager = new AssetManager(new InternalFileHandleResolver());
		}
		return manager;
	}

	private static <T> void queue(String path, Class<T> type) {
		if (!manager().contains(path)) {
			if (type == TextureAtlas.class) {
				// Flipped, as the stage's y axis points down (like DigitLabel's flipped digits).
				manager().load(path, TextureAtlas.class, new TextureAtlasParameter(true));
			} else {
				manager().load(path, type);
			}
		}
	}

	private static <T> T get(String path, Class<T> type) {
		queue(path, type);
		if (!manager().isLoaded(path)) {
			manager().finishLoadingAsset(path);
		}
		return manager().get(path, type);
	}

	/**
	 * Loads the atlas at once, since callers use the returned atlas right away.
	 */
	public static TextureAtlas loadAtlas(String name) {
		return get(FontLoader.atlasPath(name), TextureAtlas.class);
	}

	public static void loadFont(String name) {
		String path = FontLoader.fontPath(name);
		if (!manager().contains(path)) {
			// Flipped, as the stage's y axis points down (like DigitLabel's flipped digits).
			BitmapFontParameter parameter = new BitmapFontParameter();
			parameter.flip = true;
			manager().load(path, BitmapFont.class, parameter);
		}
	}

	public static void loadSound(String name) {
		queue(FontLoader.soundPath(name), Sound.class);
	}

	public static void loadMusic(String name) {
		queue(FontLoader.musicPath(name), Music.class);
	}

	public static void loadTexture(String name) {
		queue(FontLoader.texturePath(name), Texture.class);
	}

	/**
	 * Queues an asset whose type follows from its extension (.pack, .fnt, .ogg, .jpg, .png).
	 */
	public static void load(String name) {
		if (name.endsWith(".fnt")) {
			loadFont(name);
		} else {
			queue(FontLoader.resolve(name), typeOf(name));
		}
	}

	/**
	 * Queues a particle effect whose images are regions of the given atlas.
	 */
	public static void load(String effect, String atlas) {
		String path = FontLoader.resolve(effect);
		if (!manager().contains(path)) {
			// Queued first, so the effect's dependency is the flipped atlas the game uses.
			queue(FontLoader.atlasPath(atlas), TextureAtlas.class);
			ParticleEffectParameter parameter = new ParticleEffectParameter();
			parameter.atlasFile = FontLoader.atlasPath(atlas);
			manager().load(path, ParticleEffect.class, parameter);
		}
	}

	private static Class<?> typeOf(String name) {
		if (name.endsWith(".pack")) {
			return TextureAtlas.class;
		}
		if (name.endsWith(".ogg")) {
			return Sound.class;
		}
		return Texture.class;
	}

	public static BitmapFont getFont(String name) {
		loadFont(name);
		return get(FontLoader.fontPath(name), BitmapFont.class);
	}

	public static Texture getTexture(String name) {
		return get(FontLoader.texturePath(name), Texture.class);
	}

	static Sound getSound(String name) {
		return get(FontLoader.soundPath(name), Sound.class);
	}

	static Music getMusic(String name) {
		return get(FontLoader.musicPath(name), Music.class);
	}

	/**
	 * The loaded template of a particle effect, loaded with its atlas first if needed.
	 */
	public static ParticleEffect getEffect(String effect, String atlas) {
		load(effect, atlas);
		return get(FontLoader.resolve(effect), ParticleEffect.class);
	}

	/**
	 * Unloads by extension; an asset that was never loaded is passed over.
	 */
	public static void unload(String name) {
		remove(FontLoader.resolve(name));
	}

	public static void unloadPack(String name) {
		remove(FontLoader.atlasPath(name));
	}

	public static void unloadTexture(String name) {
		remove(FontLoader.texturePath(name));
	}

	private static void remove(String path) {
		if (manager().contains(path)) {
			manager().unload(path);
		}
	}

	/**
	 * Loads a step of the queue; called once a frame by the loading screens.
	 */
	public static boolean update() {
		return manager().update();
	}

	public static boolean isFinished() {
		return manager().isFinished();
	}

	public static boolean isLoaded(String path) {
		return manager().isLoaded(path);
	}
}
