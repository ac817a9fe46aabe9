package com.ui.layout;

import java.util.ArrayList;
import java.util.List;

/** The cells of a table, and the toolkit that puts widgets in them. */
public class Table {

	public final Toolkit toolkit = new Toolkit();

	final List<LayoutCell> cells = new ArrayList<LayoutCell>();
}
