package com.pridanor.girlsfighting.engine.effect.particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A running particle effect from an EffectFactory's pool, drawn at the actor's position. It is
 * a Group so that callers may hang actors on it.
 */
public class EffectActor extends Group {

	private PooledEffect effect;

	public EffectActor(PooledEffect effect) {
		this.effect = effect;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (effect != null) {
			effect.update(delta);
		}
	}

	@Override
	protected void drawChildren(Batch batch, float parentAlpha) {
		if (effect != null) {
			// A transforming group draws in its own space, so its scale and rotation reach the
			// particles; otherwise it draws at its position.
			if (isTransform()) {
				effect.setPosition(0, 0);
			} else {
				effect.setPosition(getX(), getY());
			}
			effect.draw(batch);
		}
		super.drawChildren(batch, parentAlpha);
	}

	/** Starts the emitters again. */
	public final void start() {
		effect.start();
	}

	/** Starts the effect over from its first state. */
	public final void reset() {
		effect.reset();
	}

	/** Lets the particles out finish, emitting no more. */
	public final void stop() {
		effect.allowCompletion();
	}

	/**
	 * Takes the actor off the stage and hands its effect back to the pool; a second call does
	 * nothing.
	 */
	public final void release() {
		remove();
		if (effect != null) {
			effect.free();
			effect = null;
		}
	}
}
