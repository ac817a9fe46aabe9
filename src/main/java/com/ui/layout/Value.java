package com.ui.layout;

/** A size or spacing of a cell; the named constants stand for the widget's own sizes. */
public class Value {

	public static final Value ZERO = new FixedValue(0);
	public static final Value MIN_WIDTH = new Value();
	public static final Value MIN_HEIGHT = new Value();
	public static final Value PREF_WIDTH = new Value();
	public static final Value PREF_HEIGHT = new Value();
	public static final Value MAX_WIDTH = new Value();
	public static final Value MAX_HEIGHT = new Value();
}
