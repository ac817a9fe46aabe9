package com.pridanor.girlsfighting.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.gamedata.PlayerData;
import com.pridanor.girlsfighting.audio.AnimationSetTest;
import com.pridanor.girlsfighting.device.Device;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.pridanor.girlsfighting.ui.effect.EffectFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The loading screens' guards rest on this: every loadX(name) registers under FontLoader's path for
 * the name, so isLoaded(FontLoader.xPath(name)) agrees with it.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetLoaderTest {

	@Test
	public void loadsRegisterUnderTheFontLoaderPathsAndTheQueueFinishes() throws Exception {
		new Device().start(AnimationSetTest.EmptyActivity.class);
		// The loader is shared by the tests in this JVM; a loading screen shown earlier loads the sounds.
		AssetLoader.unload("gamestart.ogg");

		// Queued loads are in once update() has run the queue down.
		AssetLoader.loadSound("u_btn_click.ogg");
		AssetLoader.loadMusic("bigmap.ogg");
		AssetLoader.loadFont("tips.fnt");
		AssetLoader.loadTexture("001.jpg");
		AssetLoader.load("statistics.pack");
		AssetLoader.load("UI_begin.px", "particle.pack");
		while (!AssetLoader.update()) {
		}
		assertTrue(AssetLoader.isFinished());
		assertTrue(AssetLoader.isLoaded(FontLoader.soundPath("u_btn_click.ogg")));
		assertTrue(AssetLoader.isLoaded(FontLoader.musicPath("bigmap.ogg")));
		assertFalse(AssetLoader.isLoaded(FontLoader.soundPath("bigmap.ogg")));
		assertTrue(AssetLoader.isLoaded(FontLoader.fontPath("tips.fnt")));
		assertTrue(AssetLoader.isLoaded(FontLoader.texturePath("001.jpg")));
		assertTrue(AssetLoader.isLoaded(FontLoader.atlasPath("statistics.pack")));
		assertTrue(AssetLoader.isLoaded(FontLoader.resolve("UI_begin.px")));
		assertTrue(AssetLoader.isLoaded(FontLoader.atlasPath("particle.pack")));

		// An atlas or font the caller uses is there at once, loaded or not before.
		assertNotNull(AssetLoader.loadAtlas("public.pack").findRegion("011"));
		assertTrue(AssetLoader.isLoaded(FontLoader.atlasPath("public.pack")));
		assertSame(AssetLoader.getFont("han/han.fnt"), FontLoader.loadFont("han/han.fnt"));
		assertTrue(AssetLoader.isLoaded(FontLoader.fontPath("han/han.fnt")));

		// Unloads follow the same paths; one that was never loaded is passed over.
		AssetLoader.unloadPack("statistics.pack");
		AssetLoader.unloadTexture("001.jpg");
		AssetLoader.unload("lottery.pack");
		assertFalse(AssetLoader.isLoaded(FontLoader.atlasPath("statistics.pack")));
		assertFalse(AssetLoader.isLoaded(FontLoader.texturePath("001.jpg")));

		// An effect not preloaded is loaded with its atlas by the factory; spawned effects go back on release.
		Group parent = new Group();
		EffectActor effect = new EffectFactory("loading.px", "particle.pack", 1, 1).spawn(424, 240, parent);
		assertEquals(1, parent.getChildren().size);
		assertEquals(424, effect.getX(), 0);
		effect.release();
		assertEquals(0, parent.getChildren().size);
	}

	@Test
	public void musicFollowsThePlayersMusicSetting() throws Exception {
		Device device = new Device();
		device.start(AnimationSetTest.EmptyActivity.class);
		GameData.playerData = new PlayerData();
		// The callers pick a track and then pause what sounds (StoryModeListener): the new track plays.
		SoundPlayer.playMusic("index.ogg");
		SoundPlayer.pauseMusic();
		device.frames(1);
		Music index = AssetLoader.getMusic("index.ogg");
		assertTrue(index.isPlaying());

		// The settings switch stops it; then a track picked and stopped (ShowRewardListener) stays silent.
		SoundPlayer.stopMusic();
		GameData.playerData.setMusicOn(false);
		SoundPlayer.playMusic("u_bgm.ogg");
		SoundPlayer.stopMusic();
		device.frames(1);
		Music bgm = AssetLoader.getMusic("u_bgm.ogg");
		assertFalse(index.isPlaying() || bgm.isPlaying());

		// The switch plays the track before it turns the setting on.
		SoundPlayer.playMusic();
		GameData.playerData.setMusicOn(true);
		device.frames(1);
		assertTrue(bgm.isPlaying());
		SoundPlayer.stopMusic();
		GameData.playerData = null;
	}
}
