package com.pridanor.girlsfighting.engine.actor;

/**
 * No-argument hook run once something has finished: an actor's animation (ActorBase's finish
 * listener) or the loading that ActionQueue waits for.
 */
public interface FinishListener {
	void onFinish();
}
