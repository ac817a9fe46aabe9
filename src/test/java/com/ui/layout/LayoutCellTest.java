package com.ui.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** J6: the cell rules a table layout relies on. */
public class LayoutCellTest {

	@Test
	public void mergeTakesOnlySetValuesAndClearValuesUnsetsEveryOne() {
		LayoutCell cell = new LayoutCell();
		cell.setDefaults();
		LayoutCell other = new LayoutCell();
		other.space(6).fill();
		cell.merge(other);
		assertEquals(6, ((FixedValue) cell.spaceLeft).value, 0);
		assertEquals(Integer.valueOf(1), cell.fillY);
		assertSame(Value.PREF_WIDTH, cell.prefWidth);
		assertSame(Value.ZERO, cell.padTop);
		assertEquals(Integer.valueOf(1), cell.align);

		cell.clearValues();
		assertNull(cell.prefWidth);
		assertNull(cell.spaceTop);
		assertNull(cell.scaleX);
		assertNull(cell.align);
		assertFalse(cell.isWrap());
		LayoutCell defaults = new LayoutCell();
		defaults.setDefaults();
		cell.merge(defaults);
		assertSame(Value.MAX_HEIGHT, cell.maxHeight);
		assertEquals(Integer.valueOf(0), cell.fillX);
		assertNull(cell.uniformX);
	}

	@Test
	public void spaceSharesOneValueOnFourSidesAndRefusesNegatives() {
		LayoutCell cell = new LayoutCell().space(3);
		assertSame(cell.spaceTop, cell.spaceLeft);
		assertSame(cell.spaceTop, cell.spaceBottom);
		assertSame(cell.spaceTop, cell.spaceRight);
		try {
			cell.space(-1);
			fail("a negative space was taken");
		} catch (IllegalArgumentException expected) {
			assertEquals(3, ((FixedValue) cell.spaceRight).value, 0);
		}
	}

	@Test
	public void attachNeedsATableAndResetKeepsTheLayout() {
		LayoutCell cell = new LayoutCell();
		try {
			cell.attachToTable();
			fail("a cell attached without a table");
		} catch (NullPointerException expected) {
		}
		Table table = new Table();
		cell.setTable(table);
		cell.attachToTable().attachToTable().fill().resetScale();
		assertEquals(1, table.cells.size());
		cell.setBounds(10, 20, 120, 40);
		cell.zIndex = 5;
		cell.userObject = "widget";

		cell.reset();
		assertNull(cell.getUserObject());
		assertEquals(-1, cell.zIndex);
		assertEquals(Float.valueOf(1), cell.scaleY);
		assertEquals(Integer.valueOf(1), cell.fillX);
		assertEquals(120, cell.getWidth(), 0);
		assertEquals(20, cell.getPosY(), 0);
		try {
			cell.attachToTable();
			fail("reset kept the table");
		} catch (NullPointerException expected) {
		}
		assertTrue(table.cells.contains(cell));
	}
}
