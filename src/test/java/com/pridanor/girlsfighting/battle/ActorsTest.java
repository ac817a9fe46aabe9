package com.pridanor.girlsfighting.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.GLOnlyTextureData;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.pridanor.girlsfighting.engine.widget.BadgeSprite;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the actors rest on: align modes, clipped bars, digit and glyph-strip labels, and the
 * button press/release protocol. No GL: GL and the screen are answered by do-nothing stand-ins, and
 * draws go to a batch that records them.
 */
public class ActorsTest {

	private static GL20 savedGl;
	private static Graphics savedGraphics;
	private static Texture page;
	private final List<Object[]> draws = new ArrayList<>();
	private final Batch batch = standIn(Batch.class, (name, args) -> {
		if (name.equals("draw")) {
			this.draws.add(args);
		}
		return null;
	});

	interface Answer {
		Object answer(String method, Object[] args);
	}

	/** An interface whose methods answer through answer, or zero / null / false when it gives null. */
	@SuppressWarnings("unchecked")
	static <T> T standIn(Class<T> type, Answer answer) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			Object result = answer.answer(method.getName(), args);
			Class<?> r = method.getReturnType();
			if (result != null || !r.isPrimitive() || r == void.class) {
				return result;
			}
			return r == boolean.class ? (Object) false : r == float.class ? (Object) 0f : r == long.class ? (Object) 0L : (Object) 0;
		});
	}

	@BeforeClass
	public static void standIns() {
		// The stage's camera maths is native (the desktop natives are on the test class path).
		GdxNativesLoader.load();
		savedGl = Gdx.gl;
		savedGraphics = Gdx.graphics;
		Gdx.gl = Gdx.gl20 = standIn(GL20.class, (name, args) -> null);
		// An 848 x 480 screen, the game's stage size.
		Gdx.graphics = standIn(Graphics.class, (name, args) -> name.endsWith("Width") ? (Object) 848
				: name.endsWith("Height") ? (Object) 480 : null);
		page = new Texture(new GLOnlyTextureData(256, 64, 0, GL20.GL_RGBA, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE));
	}

	@AfterClass
	public static void restore() {
		Gdx.gl = Gdx.gl20 = savedGl;
		Gdx.graphics = savedGraphics;
	}

	/** A region as the game's atlases give it: loaded flipped, so getRegionY() is its lower edge. */
	private static TextureRegion atlasRegion(int x, int y, int w, int h) {
		TextureRegion region = new TextureRegion(page, x, y, w, h);
		region.flip(false, true);
		return region;
	}

	@Test
	public void alignModesPlaceTheDrawingAndItsTouchArea() {
		TextureRegion region = atlasRegion(0, 0, 40, 20);
		float[][] expected = {{100, 50}, {100, 30}, {60, 50}, {60, 30}, {80, 40}};
		for (int mode = 0; mode < 5; ++mode) {
			this.draws.clear();
			new ImageActor(region, 100, 50, mode, true).draw(this.batch, 1f);
			assertEquals(expected[mode][0], (Float) this.draws.get(0)[1], 0f);
			assertEquals(expected[mode][1], (Float) this.draws.get(0)[2], 0f);
		}
		// Touches follow the drawing: centred, the anchor itself is inside, a point left of the
		// drawn image is not.
		ImageActor centred = new ImageActor(region, 100, 50, 4, true);
		assertSame(centred, centred.hit(0, 0, true));
		assertSame(centred, centred.hit(-19, -9, true));
		assertNull(centred.hit(-21, 0, true));
		// Without the touch flag an image lets taps through.
		assertNull(new ImageActor(region, 100, 50, 4).hit(0, 0, true));
	}

	@Test
	public void clipDrawsThePartOfTheBarCallersAskFor() {
		TextureRegion bar = atlasRegion(10, 20, 100, 8);
		ImageActor actor = new ImageActor(bar, 0, 0, 0);
		// As the callers do: atlas coordinates with y = regionY minus the height, 30 of 60 on 100.
		actor.setClip(bar.getRegionX(), bar.getRegionY() - actor.getHeight(), 30 * actor.getWidth() / 60, actor.getHeight());
		actor.draw(this.batch, 1f);
		TextureRegion drawn = (TextureRegion) this.draws.get(0)[0];
		assertEquals(10, drawn.getRegionX());
		assertEquals(50, drawn.getRegionWidth());
		// Same rows, turned the same way as the bar.
		assertEquals(bar.getV(), drawn.getV(), 1e-6f);
		assertEquals(bar.getV2(), drawn.getV2(), 1e-6f);
		assertEquals(50f, (Float) this.draws.get(0)[5], 0f);
		// The actor keeps the full width, so the next clip is measured against it.
		assertEquals(100f, actor.getWidth(), 0f);
	}

	@Test
	public void digitLabelDrawsEachDigitFromTheStrip() {
		// A 125-pixel strip gives 12-pixel digits; 305 in mode 0 at x 100 draws 3, 0, 5 at 100,
		// 112, 124, and in mode 4 centred on 100 at 82, 94, 106.
		DigitLabel label = new DigitLabel(atlasRegion(0, 0, 125, 16), 100, 50, 0, 0f, 305);
		label.draw(this.batch, 1f);
		int[] digits = {3, 0, 5};
		for (int i = 0; i < 3; ++i) {
			assertEquals(digits[i] * 12, ((TextureRegion) this.draws.get(i)[0]).getRegionX());
			assertEquals(100 + 12 * i, (Float) this.draws.get(i)[1], 0f);
		}
		this.draws.clear();
		new DigitLabel(atlasRegion(0, 0, 125, 16), 100, 50, 4, 0f, 305).draw(this.batch, 1f);
		assertEquals(82f, (Float) this.draws.get(0)[1], 0f);
		assertEquals(106f, (Float) this.draws.get(2)[1], 0f);
	}

	@Test
	public void badgeSpriteDrawsDigitsAndExtraCharacters() {
		// 11 glyphs of 10 pixels: 0-9, then "/" (the strip's last pixels are unused).
		BadgeSprite badge = new BadgeSprite(atlasRegion(0, 0, 115, 16), "12/40", "/", -2, 4);
		assertEquals(5 * 10 - 4 * 2, badge.getContentWidth(), 0f);
		badge.setPosition(100, 50);
		badge.draw(this.batch, 1f);
		assertEquals(5, this.draws.size());
		// Centred: starts half the content width left of x, each glyph 8 pixels after the last.
		assertEquals(79f, (Float) this.draws.get(0)[1], 0f);
		assertEquals(95f, (Float) this.draws.get(2)[1], 0f);
		assertEquals(100, ((TextureRegion) this.draws.get(2)[0]).getRegionX());
		assertEquals(10, ((TextureRegion) this.draws.get(2)[0]).getRegionWidth());
		// Characters without a glyph take no room.
		badge.setText("x7");
		assertEquals(10f, badge.getContentWidth(), 0f);
	}

	@Test
	public void buttonHandsPressAndReleaseToItsListener() {
		Stage stage = new Stage(new StretchViewport(848, 480), this.batch);
		TextureRegion up = atlasRegion(0, 0, 40, 20);
		TextureRegion down = atlasRegion(40, 0, 40, 20);
		// Centred on (424, 240): it covers x 404..444, y 230..250.
		ButtonActor button = new ButtonActor(up, down, 424, 240, "ok", 4);
		button.setPressedScale(1.15f);
		stage.addActor(button);
		List<String> calls = new ArrayList<>();
		button.setListener(new ButtonListener() {
			@Override
			public boolean onPress() {
				calls.add("press");
				return false;
			}

			@Override
			public void onRelease(InputEvent event) {
				calls.add("release " + event.getType());
			}
		});

		// Screen y runs downwards: stage y 240 is screen y 240 on a 480 screen.
		assertTrue(stage.touchDown(410, 240, 0, 0));
		assertEquals(1.15f, button.getScaleX(), 0f);
		button.draw(this.batch, 1f);
		assertSame(down, this.draws.get(0)[0]);
		// The release reaches the listener even off the button, as the touch stays with it.
		stage.touchUp(600, 100, 0, 0);
		assertEquals(List.of("press", "release touchUp"), calls);
		assertEquals(1f, button.getScaleX(), 0f);

		// A second finger and a tap beside the button reach nothing.
		assertFalse(stage.touchDown(424, 240, 1, 0));
		assertFalse(stage.touchDown(400, 240, 0, 0));
		assertEquals(2, calls.size());
	}
}
