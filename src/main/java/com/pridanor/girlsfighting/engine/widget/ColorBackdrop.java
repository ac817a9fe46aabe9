package com.pridanor.girlsfighting.engine.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A rectangle of one colour (the actor's colour, alpha included), used to fill or dim the screen.
 * It is touchable, so it takes the taps meant for what lies below it.
 */
public final class ColorBackdrop extends Actor {

	/** One white pixel, stretched and tinted; made once per graphics context. */
	private static Texture pixel;
	private static Object pixelContext;

	public final void setRect(float x, float y, float width, float height) {
		this.setBounds(x, y, width, height);
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		if (pixel == null || pixelContext != Gdx.graphics) {
			Pixmap white = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			white.setColor(Color.WHITE);
			white.fill();
			pixel = new Texture(white);
			pixelContext = Gdx.graphics;
			white.dispose();
		}
		Color color = this.getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(pixel, this.getX(), this.getY(), this.getWidth(), this.getHeight());
	}
}
