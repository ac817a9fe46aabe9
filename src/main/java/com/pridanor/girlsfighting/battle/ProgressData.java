/*
 * Holds width, height, layer count and the GridCell array for cells.
 */
package com.pridanor.girlsfighting.battle;

/**
 * 级别数据
 */
public final class ProgressData
{
	  public int width;
	  public int height;
	  public int layerCount;
	  public GridCell[] cells;
}
