package com.pridanor.girlsfighting.battle;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;

/**
 * A delay of random length; inside a repeat each round draws a new length.
 */
public final class Timing extends DelayAction {
	private float min, max;

	public static Action random(float min, float max) {
		Timing delay = new Timing();
		delay.min = min;
		delay.max = max;
		delay.restart();
		return delay;
	}

	@Override
	public final void restart() {
		super.restart();
		setDuration(MathUtils.random(min, max));
	}
}
