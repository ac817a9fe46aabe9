package com.pridanor.girlsfighting.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RandomUtilTest {

	@Test
	public void rectanglesOverlapOnlyWhenTheyShareArea() {
		assertTrue(RandomUtil.overlaps(0, 0, 10, 10, 9, 9, 10, 10));
		assertTrue(RandomUtil.overlaps(0, 0, 100, 100, 40, 40, 5, 5));
		assertFalse(RandomUtil.overlaps(0, 0, 10, 10, 10, 0, 10, 10));
		assertFalse(RandomUtil.overlaps(0, 0, 10, 10, 0, 11, 10, 10));
		// Culling against the 848 x 480 screen, grown by the margin.
		assertTrue(RandomUtil.overlaps(840, 470, 20, 20, 0));
		assertFalse(RandomUtil.overlaps(848, 100, 20, 20, 0));
		assertTrue(RandomUtil.overlaps(848, 100, 20, 20, 10));
	}

	@Test
	public void alignModesAnchorCornersAndCentre() {
		assertEquals(100, RandomUtil.alignX(100, 40, 0), 0);
		assertEquals(100, RandomUtil.alignY(100, 20, 0), 0);
		assertEquals(80, RandomUtil.alignY(100, 20, 1), 0);
		assertEquals(60, RandomUtil.alignX(100, 40, 2), 0);
		assertEquals(60, RandomUtil.alignX(100, 40, 3), 0);
		assertEquals(80, RandomUtil.alignY(100, 20, 3), 0);
		assertEquals(80, RandomUtil.alignX(100, 40, 4), 0);
		assertEquals(90, RandomUtil.alignY(100, 20, 4), 0);
	}

	@Test
	public void randomIntAndUpToIncludeBothEnds() {
		boolean sawMin = false, sawMax = false, sawCount = false;
		for (int i = 0; i < 500; i++) {
			int n = RandomUtil.randomInt(1, 3);
			assertTrue(n >= 1 && n <= 3);
			sawMin |= n == 1;
			sawMax |= n == 3;
			int index = RandomUtil.upTo(4);
			assertTrue(index >= 0 && index <= 4);
			sawCount |= index == 4;
		}
		assertTrue(sawMin && sawMax && sawCount);
	}

	@Test
	public void splitKeepsEmptyPartsAndAngleIsInDegrees() {
		assertArrayEquals(new String[] { "1", "", "3", "" }, RandomUtil.split("1,,3,", ","));
		assertEquals(90, RandomUtil.getAngle(0, 0, 0, 5), 0.01f);
		assertEquals(180, Math.abs(RandomUtil.getAngle(0, 0, -5, 0)), 0.01f);
	}
}
