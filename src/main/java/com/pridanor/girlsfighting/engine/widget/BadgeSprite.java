package com.pridanor.girlsfighting.engine.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.pridanor.girlsfighting.core.RandomUtil;

/**
 * Text drawn from a glyph strip: a region cut into equally wide glyphs, the digits 0-9 followed by
 * the extra characters (for example "/" for "12/40", "." for "3.5"). Glyphs stand spacing pixels
 * apart (negative overlaps them) and are placed against the position by the ImageActor align
 * modes (4 centres the text on it). Characters without a glyph are left out.
 */
public final class BadgeSprite extends Actor {

	private TextureRegion[] glyphs;
	private final String extraChars;
	private final int spacing;
	private final int align;
	private String text;
	private int value;
	private int glyphWidth;

	public BadgeSprite(TextureRegion region, String text, String extraChars, int spacing, int align) {
		this.extraChars = extraChars;
		this.spacing = spacing;
		this.align = align;
		// A label takes no touches, so it never blocks a button drawn under it.
		this.setTouchable(Touchable.disabled);
		this.setIcon(region);
		this.setText(text);
	}

	public BadgeSprite(TextureRegion region, int value, String extraChars, int spacing, int align) {
		this(region, String.valueOf(value), extraChars, spacing, align);
		this.value = value;
	}

	/** Draws with another glyph strip of the same layout (for example another colour). */
	public final void setIcon(TextureRegion region) {
		int count = 10 + this.extraChars.length();
		this.glyphs = new TextureRegion[count];
		// Integer division, as DigitLabel: the strip's leftover pixels are never drawn.
		this.glyphWidth = region.getRegionWidth() / count;
		float step = (region.getU2() - region.getU()) * this.glyphWidth / region.getRegionWidth();
		for (int i = 0; i < count; ++i) {
			// Cut along u only, so each glyph keeps the strip's v (and any flip the atlas gave it).
			this.glyphs[i] = new TextureRegion(region);
			this.glyphs[i].setU(region.getU() + step * i);
			this.glyphs[i].setU2(region.getU() + step * (i + 1));
		}
		this.setHeight(region.getRegionHeight());
		if (this.text != null) {
			this.setText(this.text);
		}
	}

	public final void setText(String text) {
		this.text = text;
		this.setWidth(this.getContentWidth());
	}

	public final void setValue(int value) {
		this.value = value;
		this.setText(String.valueOf(value));
	}

	public final int getValue() {
		return this.value;
	}

	/** Width of the drawn text: "12/40" with 10-pixel glyphs and spacing -2 gives 50 - 8 = 42. */
	public final float getContentWidth() {
		int count = 0;
		for (int i = 0; i < this.text.length(); ++i) {
			if (this.glyphIndex(this.text.charAt(i)) >= 0) {
				++count;
			}
		}
		return count == 0 ? 0.0f : count * this.glyphWidth + (count - 1) * this.spacing;
	}

	private int glyphIndex(char c) {
		if (c >= '0' && c <= '9') {
			return c - '0';
		}
		int extra = this.extraChars.indexOf(c);
		return extra < 0 ? -1 : 10 + extra;
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		Color color = this.getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = RandomUtil.alignX(this.getX(), this.getContentWidth(), this.align);
		float y = RandomUtil.alignY(this.getY(), this.getHeight(), this.align);
		for (int i = 0; i < this.text.length(); ++i) {
			int glyph = this.glyphIndex(this.text.charAt(i));
			if (glyph >= 0) {
				batch.draw(this.glyphs[glyph], x, y, this.glyphWidth, this.getHeight());
				x += this.glyphWidth + this.spacing;
			}
		}
	}
}
