package com.pridanor.girlsfighting.core;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A group that draws its children only inside its clip area (in the group's own coordinates), so
 * scrolled lists and sliding panels stay inside their window.
 */
public class ActionRunner extends Group {
	private int clipX, clipY, clipWidth, clipHeight;

	public final void setClipArea(int x, int y, int width, int height) {
		clipX = x;
		clipY = y;
		clipWidth = width;
		clipHeight = height;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (clipWidth <= 0 || clipHeight <= 0) {
			super.draw(batch, parentAlpha);
			return;
		}
		boolean transform = isTransform();
		if (transform) applyTransform(batch, computeTransform());
		// Without a transform the children are drawn offset by the group's position.
		float offsetX = transform ? 0 : getX(), offsetY = transform ? 0 : getY();
		batch.flush();
		if (clipBegin(offsetX + clipX, offsetY + clipY, clipWidth, clipHeight)) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
		if (transform) resetTransform(batch);
	}
}
