package com.ui.layout;

/** Puts a widget in a cell of a table, adding the cell to the table the first time. */
public class Toolkit {

	public void setWidget(Table table, LayoutCell cell, Object widget) {
		if (!table.cells.contains(cell)) {
			table.cells.add(cell);
		}
		cell.userObject = widget;
	}
}
