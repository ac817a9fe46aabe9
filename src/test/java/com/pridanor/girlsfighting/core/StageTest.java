package com.pridanor.girlsfighting.core;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pridanor.girlsfighting.device.Device;

@RunWith(RobolectricTestRunner.class)
public class StageTest {
	static final StringBuilder taps = new StringBuilder();

	/** A full-screen actor that fills itself white and records taps. */
	static Actor pad(final String name) {
		Actor actor = new Actor() {
			Texture white;

			@Override
			public void draw(Batch batch, float parentAlpha) {
				if (white == null) {
					Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
					pixmap.setColor(Color.WHITE);
					pixmap.fill();
					white = new Texture(pixmap);
				}
				batch.draw(white, getX(), getY(), getWidth(), getHeight());
			}
		};
		actor.setBounds(0, 0, LayerManager.WIDTH, LayerManager.HEIGHT);
		actor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				taps.append(name).append(';');
			}
		});
		return actor;
	}

	public static class GameActivity extends AndroidApplication {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			initialize(new BaseGame() {
				@Override
				public void create() {
					LayerManager.init();
					// Draws only inside (100, 100, 200, 100) of its own area.
					ActionRunner clipped = new ActionRunner();
					clipped.setClipArea(100, 100, 200, 100);
					clipped.addActor(pad("map"));
					LayerManager.addToLayer(Layer.map, clipped);
					LayerManager.addToLayer(Layer.top, pad("top"));
				}
			}, new AndroidApplicationConfiguration());
		}
	}

	@Test
	public void tapsGoToTheHighestLayerThatTakesInputAndClipAreasBoundDrawing() throws Exception {
		Device device = new Device();
		device.start(GameActivity.class);
		device.frames(1);
		device.tap(150, 150);
		device.frames(2);
		LayerManager.getLayer(Layer.top).setInputEnabled(false);
		device.tap(150, 150);
		device.frames(2);
		assertEquals("top;map;", taps.toString());

		LayerManager.clearLayer(Layer.top);
		device.frames(1);
		File shot = new File("target/shots/stage-test.png");
		device.screenshot(shot);
		Pixmap pixmap = new Pixmap(new FileHandle(shot));
		// Game and screenshot coordinates both start top left.
		assertEquals(Color.rgba8888(Color.WHITE), pixmap.getPixel(150, 150));
		assertEquals(Color.rgba8888(Color.BLACK), pixmap.getPixel(50, 150));
		assertEquals(Color.rgba8888(Color.BLACK), pixmap.getPixel(150, 250));
		pixmap.dispose();
	}
}
