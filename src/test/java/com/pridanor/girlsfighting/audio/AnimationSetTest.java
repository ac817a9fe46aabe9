package com.pridanor.girlsfighting.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.pridanor.girlsfighting.battle.AreaAttributeParser;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.MapObject;
import com.pridanor.girlsfighting.battle.PetInfo;
import com.pridanor.girlsfighting.battle.PlayerHero;
import com.pridanor.girlsfighting.device.Device;
import com.pridanor.girlsfighting.engine.actor.ActorBase;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The animation sets under anim/ as ActorBase plays them, on the device stand-in (textures need GL). */
@RunWith(RobolectricTestRunner.class)
public class AnimationSetTest {

	public static class EmptyActivity extends AndroidApplication {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			initialize(new ApplicationAdapter() {
			}, new AndroidApplicationConfiguration());
		}
	}

	@Test
	public void setsGiveActorsTheirFramesHitBoxesAndOneFinishCallback() throws Exception {
		new Device().start(EmptyActivity.class);
		SoundManager.init(new AreaAttributeParser());

		// The loading screen's mascot: the set's looping "move", sized from its frame, anchored at the feet.
		PlayerHero mascot = new PlayerHero("dududz", "move", false);
		assertEquals("move", mascot.getName());
		assertEquals("dududz", mascot.getCharacterId());
		assertEquals(40, mascot.getWidth(), 0);
		assertEquals(72, mascot.getOriginY(), 0);
		// Each frame's area line becomes the hero's hit box through AreaAttributeParser.
		mascot.playAnimation(mascot.getCharacterId(), "squat", (byte) 2, false);
		assertArrayEquals(new float[] { -20, -39, 40, 39 }, mascot.getHitBox(), 0);
		// A map object without an area line takes its frame's size as its bounds; its set loads on first use.
		MapObject enemy = MapObject.create("mapObjects", "enemy3", 0, 0, 3);
		assertEquals(48, enemy.getBound(2), 0);

		// A one-shot animation calls back once, after its last frame.
		final int[] finished = new int[1];
		ActorBase hero = new ActorBase("dududz", "jump_up", (byte) 0);
		hero.setFinishCallback(() -> finished[0]++);
		hero.act(0.2f);
		assertEquals(0, finished[0]);
		hero.act(0.1f);
		hero.act(1);
		assertEquals(1, finished[0]);
		// A switch clears the callback, so callers set it again; mode 2 loops without end.
		hero.playAnimation("dududz", "jump_down", (byte) 0, false);
		hero.act(1);
		assertEquals(1, finished[0]);
		hero.playAnimation("dududz", "squat", (byte) 2, false);
		hero.setFinishCallback(() -> finished[0]++);
		hero.act(5);
		assertEquals(1, finished[0]);

		// Every pet's set, as the loading screen loads them, has the states its MonsterActor takes.
		GameData.loadPets("petData");
		for (PetInfo pet : GameData.pets.values()) {
			SoundManager.load(pet.getAnimationName());
			for (String state : new String[] { "move", "jump_up", "jump_down" }) {
				assertEquals(state, new ActorBase(pet.getAnimationName(), state, (byte) 0).getName());
			}
		}
	}
}
