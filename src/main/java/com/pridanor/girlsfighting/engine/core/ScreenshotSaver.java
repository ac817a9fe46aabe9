package com.pridanor.girlsfighting.engine.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.pridanor.girlsfighting.GameMain;

/**
 * Saves what is on the screen to the phone's pictures as a PNG and tells the platform, which adds
 * it to the album.
 */
public final class ScreenshotSaver {
	private ScreenshotSaver() {
	}

	public static void save() {
		int width = Gdx.graphics.getBackBufferWidth(), height = Gdx.graphics.getBackBufferHeight();
		// Rows come bottom first from GL; flipped so the image is upright.
		byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, width, height, true);
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
		FileHandle file = Gdx.files.external("Pictures/screenshot_" + System.currentTimeMillis() + ".png");
		try {
			PixmapIO.writePNG(file, pixmap);
		} finally {
			pixmap.dispose();
		}
		GameMain.sdkCallback.notifyScreenshotSaved(file.file().getAbsolutePath());
	}
}
