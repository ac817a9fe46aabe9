package com.pridanor.girlsfighting.engine.scene.action;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * A curved move: the actor travels from where it stands when the action starts to (endX, endY)
 * along a quadratic curve bent towards (controlX, controlY).
 */
public final class TweenAction extends TemporalAction {
	private float startX, startY, controlX, controlY, endX, endY;

	public static TweenAction create(float controlX, float controlY, float endX, float endY, float duration,
			Interpolation interpolation) {
		TweenAction action = new TweenAction();
		action.controlX = controlX;
		action.controlY = controlY;
		action.endX = endX;
		action.endY = endY;
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	@Override
	protected final void begin() {
		startX = target.getX();
		startY = target.getY();
	}

	@Override
	protected final void update(float percent) {
		float rest = 1 - percent;
		float a = rest * rest, b = 2 * rest * percent, c = percent * percent;
		target.setPosition(a * startX + b * controlX + c * endX, a * startY + b * controlY + c * endY);
	}
}
