package com.pridanor.girlsfighting.ui.effect;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;

/**
 * Spawns actors of one particle effect (a .px file whose images are regions of an atlas), taken
 * from a pool that starts with min effects and keeps at most max free ones.
 */
public final class EffectFactory {

	private final ParticleEffect template;
	private final ParticleEffectPool pool;
	private boolean looped;

	public EffectFactory(String effectFile, String atlas, int min, int max) {
		template = AssetLoader.getEffect(effectFile, atlas);
		pool = new ParticleEffectPool(template, min, max);
	}

	/** Effects spawned from now on emit without end. */
	public final void setLooped(boolean looped) {
		this.looped = looped;
	}

	/** Starts the template's emitters; each spawned copy is started on its own as well. */
	public final void start() {
		template.start();
	}

	/** A started effect at (x, y), not yet on the stage. */
	public final EffectActor spawn(float x, float y) {
		PooledEffect effect = pool.obtain();
		for (int i = 0; looped && i < effect.getEmitters().size; i++) {
			effect.getEmitters().get(i).setContinuous(true);
		}
		effect.start();
		EffectActor actor = new EffectActor(effect);
		actor.setPosition(x, y);
		return actor;
	}

	/** A started effect at (x, y) added to the parent. */
	public final EffectActor spawn(float x, float y, Group parent) {
		EffectActor actor = spawn(x, y);
		parent.addActor(actor);
		return actor;
	}
}
