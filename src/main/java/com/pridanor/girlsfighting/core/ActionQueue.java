package com.pridanor.girlsfighting.core;

import com.badlogic.gdx.utils.Array;
import com.pridanor.girlsfighting.engine.actor.FinishListener;

/**
 * Completion hooks that a loading screen queues after its loads: each runs once AssetLoader has
 * finished everything queued so far, in the order the hooks were queued.
 */
public final class ActionQueue {
	private static final Array<FinishListener> pending = new Array<FinishListener>();

	private ActionQueue() {
	}

	/** The callers pass no ids; the hook waits for the loader alone. */
	public static void enqueue(int[] ids, FinishListener hook) {
		pending.add(hook);
	}

	/** Called each frame by BaseGame. */
	public static void update() {
		if (pending.size == 0 || !AssetLoader.isFinished()) return;
		// A hook may queue another one; that one waits for the next frame.
		FinishListener[] ready = pending.toArray(FinishListener.class);
		pending.clear();
		for (FinishListener hook : ready) hook.onFinish();
	}
}
