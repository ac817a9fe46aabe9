package com.pridanor.girlsfighting.audio;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.PetInfo;
import com.pridanor.girlsfighting.device.Device;
import com.pridanor.girlsfighting.engine.actor.ActorBase;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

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
	public void actorPlaysASetSwitchesAnimationsAndFiresItsFinishCallbackOnce() throws Exception {
		new Device().start(EmptyActivity.class);
		final List<String> areas = new ArrayList<String>();
		SoundManager.init((actor, attributes) -> {
			for (String[] attribute : attributes) {
				areas.add(actor.getName() + " " + attribute[0] + "=" + attribute[1]);
			}
		});

		// The constructor plays the set's looping "move" with its frame's size and feet anchor.
		ActorBase hero = new ActorBase("dududz", "move");
		assertEquals("move", hero.getName());
		assertEquals("dududz", hero.getCharacterId());
		assertEquals(40, hero.getWidth(), 0);
		assertEquals(72, hero.getOriginY(), 0);
		assertEquals("move area=-20,-72,40,72", areas.get(0));

		// A one-shot animation calls back once after its last frame; the switch cleared any earlier callback.
		final int[] finished = new int[1];
		hero.playAnimation("dududz", "squat", (byte) 0, false);
		assertEquals("squat", hero.getName());
		assertEquals(39, hero.getHeight(), 0);
		hero.setFinishCallback(() -> finished[0]++);
		hero.act(0.2f);
		assertEquals(0, finished[0]);
		hero.act(0.1f);
		hero.act(1);
		assertEquals(1, finished[0]);
		assertEquals("squat area=-20,-39,40,39", areas.get(areas.size() - 1));

		// Mode 2 loops: no end, no callback.
		hero.playAnimation("dududz", "squat", (byte) 2, false);
		hero.setFinishCallback(() -> finished[0]++);
		hero.act(5);
		assertEquals(1, finished[0]);

		// A set another job never loaded is loaded on first use.
		assertEquals("flag", new ActorBase("mapObjects", "flag", (byte) 0).getName());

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
