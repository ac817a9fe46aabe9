package com.pridanor.girlsfighting.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * A button drawn from an up and a down region, placed like an ImageActor. It hands its touches to a
 * ButtonListener as ButtonTouchListener does for ButtonActor2: onPress on touchDown, onRelease on
 * touchUp, first pointer only.
 */
public final class ButtonActor extends ImageActor {

	private TextureRegion up;
	private TextureRegion down;
	private ButtonListener listener;
	/** Scale while held; 0.99 is the slight shrink of the other buttons. */
	private float pressedScale = 0.99f;
	private boolean pressed;
	private boolean selected;
	private boolean used;

	public ButtonActor(TextureRegion up, TextureRegion down, float x, float y, String name, int align) {
		super(up, x, y, align, true);
		this.up = up;
		this.down = down;
		this.setName(name);
		// Scaling while held grows or shrinks the button about its middle.
		this.centerOrigin();
		this.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer != 0) {
					return false;
				}
				if (ButtonActor.this.listener != null) {
					ButtonActor.this.listener.onPress();
				}
				ButtonActor.this.pressed = true;
				ButtonActor.this.setScale(ButtonActor.this.pressedScale);
				// true makes scene2d deliver the touchUp to this listener.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer != 0) {
					return;
				}
				if (ButtonActor.this.listener != null) {
					ButtonActor.this.listener.onRelease(event);
				}
				ButtonActor.this.pressed = false;
				ButtonActor.this.setScale(1.0f);
			}
		});
	}

	public final void setListener(ButtonListener listener) {
		this.listener = listener;
	}

	public final void setPressedScale(float scale) {
		this.pressedScale = scale;
	}

	/** A selected button keeps its down look until deselected. */
	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	/** Marks the button as used (a claimed reward). */
	public final void setUsed(boolean used) {
		this.used = used;
	}

	/** The button shows this region whether up or down. */
	@Override
	public final void setRegion(TextureRegion region) {
		super.setRegion(region);
		this.up = region;
		this.down = region;
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		Color color = this.getColor();
		// A used button is drawn at half brightness: still there, but read as spent.
		float shade = this.used ? 0.5f : 1.0f;
		batch.setColor(color.r * shade, color.g * shade, color.b * shade, color.a * parentAlpha);
		TextureRegion face = this.pressed || this.selected ? this.down : this.up;
		this.drawRegion(batch, face, this.getWidth(), this.getHeight());
	}
}
