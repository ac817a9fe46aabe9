/*
 * Holds one table cell's layout settings as nullable Value or boxed fields, where null means
 * unset, plus the bounds found by layout. merge copies only the set fields of another cell, so
 * settings can be stacked over the defaults from setDefaults. clearValues unsets them all. reset
 * clears only the table link, user object, active flag and z-index. attachToTable needs setTable
 * to be called first.
 */
package com.ui.layout;

public final class LayoutCell {
	int columnIndex,rowIndex;
	
		/**
		 * Object types rather than primitives, so merge and clearValues can tell unset from set.
		 */
		Value minWidth,minHeight;
		Value prefWidth,prefHeight;
		Value maxWidth,maxHeight;
		
		Value spaceTop,spaceLeft,spaceBottom,spaceRight;
		Value padTop,padLeft,padBottom,padRight;
		Float scaleX,scaleY;
		Integer align,fillX,fillY;
		
		Integer expandX;
		Boolean wrap,uniformX,uniformY;
		
	/**
	 * Result fields written by setBounds and setPosY. merge, clearValues and setDefaults leave
	 * them unchanged.
	 */
	float x,y,width,height,computedPadTop,computedPadRight,computedPadBottom,computedPadLeft;
	
	Object userObject;
	/**
	 * -1 is the initial value, and reset puts it back.
	 */
	int zIndex=-1;
	private Table table;
	
	
	/**
	 * Hands this cell to the table's toolkit with a null widget. The table must be set first, or
	 * this throws.
	 */
	public final LayoutCell attachToTable(){						
		table.toolkit.setWidget(table,this,null);
		return this;
	}
	
	/**
	 * One FixedValue object is shared by all four sides. Zero is allowed; only negative values are
	 * rejected.
	 */
	public final LayoutCell space(float all){
		if(all<0) throw new IllegalArgumentException("space cannot be < 0.");
		FixedValue v = new FixedValue(all);
		this.spaceTop=v;
		this.spaceLeft=v;
		this.spaceBottom=v;
		this.spaceRight=v;
		return this;
	}
	
	public final void setBounds(float x,float y,float width,float height){
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public final void setTable(Table table){
		this.table=table;
	}
	
	/**
	 * A null argument changes nothing. Otherwise the other cell's set fields win field by field:
	 * merging a cell that sets only padTop over the defaults changes only padTop. The indices,
	 * bounds, zIndex and user object are not copied.
	 */
	void merge(LayoutCell c){
		if(c==null) return;
		if(c.minWidth!=null) this.minWidth=c.minWidth;
		if(c.minHeight!=null) this.minHeight=c.minHeight;
		if(c.prefWidth!=null) this.prefWidth=c.prefWidth;
		if(c.prefHeight!=null) this.prefHeight=c.prefHeight;
		if(c.maxWidth!=null) this.maxWidth=c.maxWidth;
		if(c.maxHeight!=null) this.maxHeight=c.maxHeight;
		
		if(c.spaceTop!=null) this.spaceTop=c.spaceTop;
		if(c.spaceLeft!=null) this.spaceLeft=c.spaceLeft;
		if(c.spaceBottom!=null) this.spaceBottom=c.spaceBottom;
		if(c.spaceRight!=null) this.spaceRight=c.spaceRight;
		
		if(c.padTop!=null) this.padTop=c.padTop;
		if(c.padLeft!=null) this.padLeft=c.padLeft;
		if(c.padBottom!=null) this.padBottom=c.padBottom;
		if(c.padRight!=null) this.padRight=c.padRight;
		
		if(c.scaleX!=null) this.scaleX=c.scaleX;
		if(c.scaleY!=null) this.scaleY=c.scaleY;
		if(c.align!=null) this.align=c.align;
		if(c.fillX!=null) this.fillX=c.fillX;
		if(c.fillY!=null) this.fillY=c.fillY;
		
		if(c.wrap!=null) this.wrap=c.wrap;
		if(c.expandX!=null) this.expandX=c.expandX;
		if(c.uniformX!=null) this.uniformX=c.uniformX;
		if(c.uniformY!=null) this.uniformY=c.uniformY;
	}
	
	
	public final Object getUserObject(){
		return userObject;
	}
	
	public final void setPosY(float val) {
		this.y = val;
	}
	
	public final LayoutCell resetScale(){
		scaleX = 1f;
		scaleY = 1f;
		return this;
	}
    	
	
	/**
	 * Sets both fills to 1; setDefaults uses 0 for both.
	 */
	public final LayoutCell fill(){
		fillX=1;
		fillY=1;
		return this;
	}
	
	
	
	/**
	 * An unset wrap counts as false.
	 */
	public final boolean isWrap(){
		return wrap!=null && wrap==true;
	}
	
	public final float getPosX() {
		return x;
	}
	public final float getPosY() {
		return y;
	}
	public final float getWidth() {
		return width;
	}
	public final float getHeight() {
		return height;
	}
	
	/**
	 * Unsets every layout setting, so a merge into this cell afterwards sets only what the source
	 * cell sets.
	 */
	public final void clearValues(){
		minWidth=null;
		minHeight=null;
		prefWidth=null;
		prefHeight=null;
		maxWidth=null;
		maxHeight=null;
		
		spaceTop=null;
		spaceLeft=null;
		spaceBottom=null;
		spaceRight=null;
		
		padTop=null;
		padLeft=null;
		padBottom=null;
		padRight=null;
		
		scaleX = null;
		scaleY = null;
		
		align=null;
		fillX=null;
		fillY=null;
		wrap=null;
		
		expandX=null;
		uniformX=null;
		uniformY=null;
		
	}
	
	/**
	 * Layout settings and bounds are kept, so call clearValues or setDefaults as well to reuse the
	 * cell.
	 */
	public final void reset(){
		userObject=null;
		table=null;
		active=false;
		zIndex=-1;
	}
	
	/**
	 * uniformX and uniformY stay null, so they are still unset after the defaults. Align defaults
	 * to 1, expandX to 1, and the fills to 0.
	 */
	void setDefaults(){
		minWidth=Value.MIN_WIDTH;
		minHeight=Value.MIN_HEIGHT;
		prefWidth=Value.PREF_WIDTH;
		prefHeight=Value.PREF_HEIGHT;
		maxWidth=Value.MAX_WIDTH;
		maxHeight=Value.MAX_HEIGHT;

		spaceTop=Value.ZERO;
		spaceLeft=Value.ZERO;
		spaceBottom=Value.ZERO;
		spaceRight=Value.ZERO;

		padTop=Value.ZERO;
		padLeft=Value.ZERO;
		padBottom=Value.ZERO;
		padRight=Value.ZERO;
		
		scaleX = 1f;
		scaleY = 1f;
		
		align = 1;
		fillX=0;
		fillY=0;
		wrap=false;

		expandX = 1;
		uniformX=null;
		uniformY=null;
	}
	
	/**
	 * reset sets it back to false.
	 */
	boolean active;
}
