package com.pridanor.girlsfighting.engine.core;

/**
 * A task that acts on the current state when its owner runs it.
 */
public abstract class StateTask {
	public abstract void act();
}
