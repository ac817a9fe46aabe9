package com.pridanor.girlsfighting.core;

/**
 * A screen of the game. BaseGame calls show() when the screen becomes current, update() once a
 * frame before the stage is drawn, and dispose() when another screen takes its place; a screen
 * object is shown again each time the game returns to it.
 */
public abstract class BaseScreen {
	public void show() {
	}

	public void update() {
	}

	public void dispose() {
	}

	/** Leaves this screen for the next one. */
	public final void changeScreen(BaseScreen next) {
		BaseGame.changeScreen(next);
	}
}
