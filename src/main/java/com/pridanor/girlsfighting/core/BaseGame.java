package com.pridanor.girlsfighting.core;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

/**
 * The application: holds the current BaseScreen and, each frame, updates it, runs the loading
 * hooks of ActionQueue and acts and draws LayerManager's stage.
 */
public abstract class BaseGame implements ApplicationListener {
	private static BaseScreen screen;

	/** The old screen is disposed before the new one is shown. */
	public static void changeScreen(BaseScreen next) {
		BaseScreen old = screen;
		screen = next;
		if (old != null) old.dispose();
		next.show();
	}

	public static BaseScreen getScreen() {
		return screen;
	}

	@Override
	public void resize(int width, int height) {
		LayerManager.resize(width, height);
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (screen != null) screen.update();
		ActionQueue.update();
		LayerManager.render(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		if (screen != null) screen.dispose();
		screen = null;
	}
}
