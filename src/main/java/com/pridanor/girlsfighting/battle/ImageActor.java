package com.pridanor.girlsfighting.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.pridanor.girlsfighting.core.RandomUtil;

/**
 * An atlas region drawn against an anchor point. The actor's position is the anchor, and the align
 * mode places the image against it, as DigitLabel's modes do: 0 = the image starts at (x, y),
 * 1 = as 0 but y minus the height, 2 = ends at x, 3 = 2 and 1 together, 4 = centred on (x, y).
 * The mode still applies after setPosition, so callers can move an actor by its anchor.
 */
public class ImageActor extends Actor {

	private TextureRegion region;
	/** The part of the texture drawn instead of the whole region (progress bars); null draws all. */
	private TextureRegion clip;
	private float clipWidth;
	private float clipHeight;
	private final int alignMode;

	/** An image that takes no touches, so taps go through it to what lies below. */
	public ImageActor(TextureRegion region, float x, float y, int align) {
		this(region, x, y, align, false);
	}

	/** touchable: whether the image takes touches (icons with listeners, panels that block taps). */
	public ImageActor(TextureRegion region, float x, float y, int align, boolean touchable) {
		this.region = region;
		this.alignMode = align;
		this.setPosition(x, y);
		this.setSize(region.getRegionWidth(), region.getRegionHeight());
		this.setTouchable(touchable ? Touchable.enabled : Touchable.disabled);
	}

	/** The same flag as a number, 0 meaning no touches. */
	public ImageActor(TextureRegion region, float x, float y, int align, byte touchable) {
		this(region, x, y, align, touchable != 0);
	}

	/**
	 * A whole texture loaded by AssetLoader (loadTexture or load first). It is flipped, as the
	 * stage's y axis points down; DigitLabel flips its digit frames for the same reason.
	 */
	public ImageActor(String texturePath, float x, float y, int align) {
		this(flipped(new TextureRegion(AssetLoader.getTexture(texturePath))), x, y, align);
	}

	private static TextureRegion flipped(TextureRegion region) {
		region.flip(false, true);
		return region;
	}

	/** Draws another region from now on, without its clip; the size stays (callers set it). */
	public void setRegion(TextureRegion region) {
		this.region = region;
		this.clip = null;
	}

	/**
	 * Draws only the w x h part of the texture at (x, y), in the atlas coordinates that the callers
	 * take from the region (regionY minus the height); the actor's size is not changed, so a bar
	 * can be clipped again against its full width.
	 */
	public final void setClip(float x, float y, float w, float h) {
		float texWidth = this.region.getTexture().getWidth();
		float texHeight = this.region.getTexture().getHeight();
		if (this.clip == null) {
			this.clip = new TextureRegion(this.region);
		}
		this.clip.setRegion(x / texWidth, y / texHeight, (x + w) / texWidth, (y + h) / texHeight);
		// The clip is turned the same way as its region, which the atlas may load flipped.
		this.clip.flip(this.region.isFlipX(), this.region.isFlipY());
		this.clipWidth = w;
		this.clipHeight = h;
	}

	public final void centerOrigin() {
		this.setOrigin(this.getWidth() / 2.0f, this.getHeight() / 2.0f);
	}

	public final int getAlignMode() {
		return this.alignMode;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = this.getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (this.clip != null) {
			this.drawRegion(batch, this.clip, this.clipWidth, this.clipHeight);
		} else {
			this.drawRegion(batch, this.region, this.getWidth(), this.getHeight());
		}
	}

	/** Draws face where the align mode puts this actor, with its scale and rotation. */
	final void drawRegion(Batch batch, TextureRegion face, float width, float height) {
		float x = RandomUtil.alignX(this.getX(), this.getWidth(), this.alignMode);
		float y = RandomUtil.alignY(this.getY(), this.getHeight(), this.alignMode);
		batch.draw(face, x, y, this.getOriginX(), this.getOriginY(), width, height, this.getScaleX(),
				this.getScaleY(), this.getRotation());
	}

	/** Touches land where the image is drawn, not at the anchor. */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return super.hit(x - RandomUtil.alignX(0.0f, this.getWidth(), this.alignMode),
				y - RandomUtil.alignY(0.0f, this.getHeight(), this.alignMode), touchable);
	}
}
