package com.pridanor.girlsfighting.engine.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pridanor.girlsfighting.audio.SoundManager;

/**
 * An actor that plays one animation of a named set (SoundManager). Its name is the animation
 * being played, its size and origin those of the frame shown; the frame is drawn with its anchor
 * point at (x, y). Each frame shown hands its attributes to the set's attribute handler.
 */
public class ActorBase extends Actor {

	/** Animation modes, the order of libGDX's PlayMode: plays once, or loops. */
	private static final byte ONCE = 0;
	private static final byte LOOP = 2;

	private String characterId;
	private SoundManager.Clip clip;
	private boolean loop;
	private boolean reverse;
	private float time;
	private int frame = -1;
	private int speed = 100;
	private boolean finished;
	private FinishListener finishCallback;

	public ActorBase() {
	}

	public ActorBase(String animSet, String animName) {
		show(animSet, animName, SoundManager.get(animSet, animName).loop ? LOOP : ONCE, false);
	}

	public ActorBase(String animSet, String animName, byte mode) {
		show(animSet, animName, mode, false);
	}

	/**
	 * Plays the animation with the looping its set gives it.
	 */
	public void load(String animSet, String animName) {
		show(animSet, animName, SoundManager.get(animSet, animName).loop ? LOOP : ONCE, false);
	}

	/**
	 * Plays the animation from its first frame: mode 2 loops, any other plays once; reverse runs
	 * the frames backwards. The finish callback is cleared, so callers set it again.
	 */
	public void playAnimation(String animSet, String animName, byte mode, boolean reverse) {
		show(animSet, animName, mode, reverse);
	}

	// Not overridable, so the constructors don't run a subclass's override on a half-built actor.
	private void show(String animSet, String animName, byte mode, boolean reverse) {
		characterId = animSet;
		clip = SoundManager.get(animSet, animName);
		loop = mode == LOOP;
		this.reverse = reverse;
		finishCallback = null;
		finished = false;
		time = 0;
		frame = -1;
		setName(animName);
		showFrame(0);
	}

	private void showFrame(int index) {
		if (index != frame) {
			frame = index;
			TextureRegion region = clip.frames.get(index);
			setSize(region.getRegionWidth(), region.getRegionHeight());
			setOrigin(clip.anchorX, clip.anchorY);
			SoundManager.apply(this, clip.attributes.get(index));
		}
	}

	/**
	 * Called once when an animation that plays once has shown its last frame.
	 */
	public final void setFinishCallback(FinishListener listener) {
		finishCallback = listener;
	}

	/** The set of the animation being played. */
	public final String getCharacterId() {
		return characterId;
	}

	/** Playing speed in percent: 100 is the set's own frame time, 0 holds the frame. */
	public final void setAnimationSpeed(int percent) {
		speed = percent;
	}

	public final int getAnimationSpeed() {
		return speed;
	}

	/** Takes the speed and shows the frame that belongs to the time played so far. */
	public final void updateAnimation(int percent) {
		speed = percent;
		if (clip != null) {
			showFrame(frameAt(time));
		}
	}

	/** Shows the frame with this index of the current animation, played on from there. */
	public final void setFrame(int index) {
		time = index * clip.frameTime;
		finished = false;
		showFrame(frameAt(time));
	}

	private int frameAt(float t) {
		int count = clip.frames.size;
		int index = (int) (t / clip.frameTime);
		index = loop ? index % count : Math.min(index, count - 1);
		return reverse ? count - 1 - index : index;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (clip == null || finished) {
			return;
		}
		time += delta * speed / 100f;
		showFrame(frameAt(time));
		if (!loop && time >= clip.frames.size * clip.frameTime) {
			// Set before the call, as the listener may start another animation.
			finished = true;
			if (finishCallback != null) {
				finishCallback.onFinish();
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (clip == null) {
			return;
		}
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(clip.frames.get(frame), getX() - getOriginX(), getY() - getOriginY(), getOriginX(), getOriginY(),
				getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}

	/** Forgets the animation, for pooled subclasses. */
	public void reset() {
		clip = null;
		characterId = null;
		finishCallback = null;
		finished = false;
		time = 0;
		frame = -1;
		speed = 100;
	}
}
