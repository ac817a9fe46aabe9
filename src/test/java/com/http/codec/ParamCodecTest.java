package com.http.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class ParamCodecTest {

	@Test
	public void joinsScalarsArraysAndListsWithTheirSeparators() {
		assertEquals("Submit#7#1200#3", ParamCodec.join("Submit", 7, 1200L, 3));
		assertEquals("top#[1|2]#[a|b]", ParamCodec.join("top", new int[] { 1, 2 }, Arrays.asList("a", "b")));
		assertEquals("x##y", ParamCodec.join("x", null, "y"));
	}

	@Test
	public void decodesScalarsArraysAndMatricesIntoTheAskedTypes() {
		Object[] out = ParamCodec.decode("5#12345678901#true#name#[3|4]#[[1|2]|[3|4]]", int.class, long.class,
				boolean.class, String.class, int[].class, int[][].class);
		assertEquals(5, out[0]);
		assertEquals(12345678901L, out[1]);
		assertEquals(true, out[2]);
		assertEquals("name", out[3]);
		assertArrayEquals(new int[] { 3, 4 }, (int[]) out[4]);
		assertArrayEquals(new int[][] { { 1, 2 }, { 3, 4 } }, (int[][]) out[5]);
	}

	@Test
	public void keepsEmptyItemsAndDropsTrailingCarriageReturns() {
		Object[] out = ParamCodec.decode("1\r#[a||b]", int.class, String[].class);
		assertEquals(1, out[0]);
		assertArrayEquals(new String[] { "a", "", "b" }, (String[]) out[1]);
	}

	@Test
	public void refusesAReplyWithTheWrongNumberOfItemsOrABadNumber() {
		try {
			ParamCodec.decode("1#2", int.class);
			fail();
		} catch (Exception expected) {
			assertEquals(Exception.class, expected.getClass());
		}
		try {
			ParamCodec.decode("x", int.class);
			fail();
		} catch (NumberFormatException expected) {
		}
	}

	@Test
	public void resultCodesAreFoundByNumber() {
		assertEquals(ResultCode.OK, ResultCode.fromCode(200));
		assertEquals(ResultCode.LOGIN_FAILED, ResultCode.fromCode(170));
		assertNull(ResultCode.fromCode(404));
	}
}
