package com.pridanor.girlsfighting.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Outlines hit boxes while GameMain.debugMode is on.
 */
public final class DebugDraw {
	private static ShapeRenderer shapes;

	private DebugDraw() {
	}

	/** Outlines the rectangle in the batch's coordinates; the batch is drawing and stays so. */
	public static void rect(Batch batch, Color color, float x, float y, float width, float height) {
		if (shapes == null) shapes = new ShapeRenderer();
		batch.end();
		shapes.setProjectionMatrix(batch.getProjectionMatrix());
		shapes.setTransformMatrix(batch.getTransformMatrix());
		shapes.begin(ShapeRenderer.ShapeType.Line);
		shapes.setColor(color);
		shapes.rect(x, y, width, height);
		shapes.end();
		batch.begin();
	}
}
