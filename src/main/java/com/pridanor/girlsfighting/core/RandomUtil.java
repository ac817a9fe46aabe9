package com.pridanor.girlsfighting.core;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

/**
 * Random numbers, rectangle tests and small geometry helpers.
 */
public final class RandomUtil {
	private RandomUtil() {
	}

	/** A random int from min to max, both included. */
	public static int randomInt(int min, int max) {
		return MathUtils.random(min, max);
	}

	/** A random int from 0 to count, both included. */
	public static int upTo(int count) {
		return MathUtils.random(count);
	}

	/** Whether two rectangles (x, y, width, height) share an area; touching edges do not count. */
	public static boolean overlaps(float x1, float y1, float w1, float h1, float x2, float y2, float w2, float h2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	/** Whether the rectangle is on screen, the screen grown by margin on every side. */
	public static boolean overlaps(float x, float y, float width, float height, int margin) {
		return overlaps(x, y, width, height, -margin, -margin, LayerManager.WIDTH + 2 * margin,
				LayerManager.HEIGHT + 2 * margin);
	}

	/**
	 * The left edge of something width wide whose anchor is x: align modes 0 and 1 anchor the
	 * left edge, 2 and 3 the right edge, 4 the centre.
	 */
	public static float alignX(float x, float width, int mode) {
		switch (mode) {
		case 2:
		case 3:
			return x - width;
		case 4:
			return x - width / 2;
		default:
			return x;
		}
	}

	/**
	 * The bottom edge of something height high whose anchor is y: align modes 0 and 2 anchor the
	 * bottom edge, 1 and 3 the top edge, 4 the centre.
	 */
	public static float alignY(float y, float height, int mode) {
		switch (mode) {
		case 1:
		case 3:
			return y - height;
		case 4:
			return y - height / 2;
		default:
			return y;
		}
	}

	/** The direction from (x1, y1) to (x2, y2) in degrees, from -180 to 180, 0 pointing right. */
	public static float getAngle(float x1, float y1, float x2, float y2) {
		return MathUtils.atan2(y2 - y1, x2 - x1) * MathUtils.radiansToDegrees;
	}

	/** Splits at each occurrence of the separator, taken literally; empty parts are kept. */
	public static String[] split(String text, String separator) {
		Array<String> parts = new Array<String>(String.class);
		int start = 0, end;
		while ((end = text.indexOf(separator, start)) >= 0) {
			parts.add(text.substring(start, end));
			start = end + separator.length();
		}
		parts.add(text.substring(start));
		return parts.toArray();
	}
}
