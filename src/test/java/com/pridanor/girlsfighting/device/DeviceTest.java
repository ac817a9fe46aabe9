package com.pridanor.girlsfighting.device;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import android.os.Bundle;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

	/** A libGDX app that draws a red square in the top left quarter of a blue screen and records input. */
	public static class SquareActivity extends AndroidApplication {
		final StringBuilder input = new StringBuilder();
		int created;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			initialize(new ApplicationAdapter() {
				ShapeRenderer shapes;

				@Override
				public void create() {
					created++;
					shapes = new ShapeRenderer();
					shapes.getProjectionMatrix().setToOrtho2D(0, 0, Device.WIDTH, Device.HEIGHT);
					Gdx.input.setCatchKey(Keys.BACK, true);
					Gdx.input.setInputProcessor(new InputAdapter() {
						@Override
						public boolean touchUp(int x, int y, int pointer, int button) {
							input.append("tap " + x + " " + (Gdx.graphics.getHeight() - y) + ";");
							return true;
						}

						@Override
						public boolean keyDown(int keycode) {
							input.append("key " + keycode + ";");
							return true;
						}
					});
				}

				@Override
				public void render() {
					Gdx.gl.glClearColor(0, 0, 1, 1);
					Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
					shapes.begin(ShapeRenderer.ShapeType.Filled);
					shapes.setColor(Color.RED);
					shapes.rect(0, Device.HEIGHT / 2, Device.WIDTH / 2, Device.HEIGHT / 2);
					shapes.end();
				}
			}, new AndroidApplicationConfiguration());
		}
	}

	@Test
	public void runsAnAppThatDrawsAndTakesTapsAndTheBackKey() throws Exception {
		Device device = new Device();
		SquareActivity activity = device.start(SquareActivity.class);
		assertEquals(1, activity.created);
		device.frames(2);
		File shot = new File("target/shots/device-test.png");
		device.screenshot(shot);
		Pixmap pixmap = new Pixmap(new FileHandle(shot));
		assertEquals(Color.rgba8888(Color.RED), pixmap.getPixel(10, 10));
		assertEquals(Color.rgba8888(Color.BLUE), pixmap.getPixel(Device.WIDTH - 10, Device.HEIGHT - 10));
		pixmap.dispose();
		device.tap(100, 400);
		assertEquals("", activity.input.toString());
		device.frames(1);
		assertEquals("tap 100 400;", activity.input.toString());
		device.back();
		device.frames(1);
		assertEquals("tap 100 400;key " + Keys.BACK + ";", activity.input.toString());
	}
}
