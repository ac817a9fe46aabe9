package com.pridanor.girlsfighting.popup;

import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.RandomUtil;
import com.pridanor.girlsfighting.device.Device;

/** The tests' taps on named actors: found on every layer, touched in the middle of what is drawn. */
final class Taps {
	private Taps() {
	}

	/** Taps the middle of the named actor, wherever it is on the stage, and lets the game act. */
	static void tap(Device device, String name) throws Exception {
		Actor actor = find(name);
		assertNotNull(name, actor);
		float x = actor.getWidth() / 2, y = actor.getHeight() / 2;
		// an image is drawn where its align mode puts it around its position
		if (actor instanceof ImageActor) {
			int align = ((ImageActor) actor).getAlignMode();
			x += RandomUtil.alignX(0f, actor.getWidth(), align);
			y += RandomUtil.alignY(0f, actor.getHeight(), align);
		}
		Vector2 at = actor.localToStageCoordinates(new Vector2(x, y));
		device.tap(at.x, at.y);
		device.frames(30);
	}

	/** The shown actor of this name on the topmost layer that has one. */
	static Actor find(String name) {
		for (Layer layer : new Layer[] { Layer.most, Layer.top, Layer.ui, Layer.particle, Layer.sprite, Layer.map }) {
			Actor actor = layer.findActor(name);
			if (actor != null && actor.isVisible()) return actor;
		}
		return null;
	}
}
