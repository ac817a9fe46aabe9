package com.pridanor.girlsfighting.engine.core;

/**
 * A task that its owner runs on each tick.
 */
public abstract class TickTask {
	public abstract void tick();
}
