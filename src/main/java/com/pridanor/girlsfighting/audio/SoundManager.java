package com.pridanor.girlsfighting.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.core.parser.AttributeHandler;

/**
 * The named animation sets that ActorBase plays. A set is the text file anim/NAME.txt, one entry
 * a line ('#' starts a comment):
 * <pre>
 * atlas NAME.pack                        the atlas under anim/ that holds the frames
 * sound FILE.ogg                         optional: the effect play(NAME) plays
 * anim NAME SECONDS loop|once X Y        an animation: frame time, looping, anchor point in the frame
 * frame REGION                           the next frame of that animation
 * KEY=VALUE                              an attribute of that frame, e.g. area=x,y,w,h
 * </pre>
 * Frame attributes go to the AttributeHandler given to init each time an actor shows the frame.
 */
public final class SoundManager {

	/**
	 * One animation of a set. Frames are flipped for the stage's downward y axis.
	 */
	public static final class Clip {
		public final String name;
		public final float frameTime;
		public final boolean loop;
		public final float anchorX;
		public final float anchorY;
		public final Array<TextureRegion> frames = new Array<TextureRegion>();
		public final Array<String[][]> attributes = new Array<String[][]>();

		Clip(String name, float frameTime, boolean loop, float anchorX, float anchorY) {
			this.name = name;
			this.frameTime = frameTime;
			this.loop = loop;
			this.anchorX = anchorX;
			this.anchorY = anchorY;
		}
	}

	private static final class AnimSet {
		TextureAtlas atlas;
		String sound;
		final ObjectMap<String, Clip> clips = new ObjectMap<String, Clip>();
	}

	private static final ObjectMap<String, AnimSet> sets = new ObjectMap<String, AnimSet>();
	private static AttributeHandler handler;

	private SoundManager() {
	}

	public static void init(AttributeHandler attributeHandler) {
		handler = attributeHandler;
	}

	/**
	 * Reads the set and its atlas; a set already loaded is kept as it is.
	 */
	public static void load(String name) {
		if (sets.containsKey(name)) {
			return;
		}
		AnimSet set = new AnimSet();
		Clip clip = null;
		Array<String[]> frameAttributes = new Array<String[]>();
		for (String raw : Gdx.files.internal("anim/" + name + ".txt").readString("UTF-8").split("\n")) {
			String line = raw.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			String[] words = line.split("\\s+");
			int at = words[0].indexOf('=');
			if (at > 0) {
				frameAttributes.add(new String[] { line.substring(0, at), line.substring(at + 1) });
			} else if (words[0].equals("atlas")) {
				set.atlas = new TextureAtlas(Gdx.files.internal("anim/" + words[1]));
			} else if (words[0].equals("sound")) {
				set.sound = words[1];
			} else if (words[0].equals("anim")) {
				endFrame(clip, frameAttributes);
				clip = new Clip(words[1], Float.parseFloat(words[2]), words[3].equals("loop"),
						Float.parseFloat(words[4]), Float.parseFloat(words[5]));
				set.clips.put(clip.name, clip);
			} else if (words[0].equals("frame")) {
				endFrame(clip, frameAttributes);
				TextureRegion region = set.atlas.findRegion(words[1]);
				if (region == null) {
					throw new GdxRuntimeException("Set " + name + ": no region " + words[1]);
				}
				region = new TextureRegion(region);
				region.flip(false, true);
				clip.frames.add(region);
			} else {
				throw new GdxRuntimeException("Set " + name + ": cannot read " + line);
			}
		}
		endFrame(clip, frameAttributes);
		sets.put(name, set);
	}

	// The attributes read since the last frame line belong to that frame.
	private static void endFrame(Clip clip, Array<String[]> frameAttributes) {
		if (clip != null && clip.attributes.size < clip.frames.size) {
			clip.attributes.add(frameAttributes.toArray(String[].class));
		}
		frameAttributes.clear();
	}

	public static void unload(String name) {
		AnimSet set = sets.remove(name);
		if (set != null) {
			set.atlas.dispose();
		}
	}

	/**
	 * Plays the sound the set names, if any.
	 */
	public static void play(String name) {
		load(name);
		String sound = sets.get(name).sound;
		if (sound != null) {
			SoundPlayer.play(sound);
		}
	}

	/**
	 * An animation of a set; a set not loaded yet is loaded here.
	 */
	public static Clip get(String setName, String animName) {
		load(setName);
		Clip clip = sets.get(setName).clips.get(animName);
		if (clip == null) {
			throw new GdxRuntimeException("Set " + setName + ": no animation " + animName);
		}
		return clip;
	}

	/**
	 * Hands a frame's attributes to the handler given to init.
	 */
	public static void apply(Actor actor, String[][] attributes) {
		if (handler != null && attributes.length > 0) {
			handler.apply(actor, attributes);
		}
	}
}
