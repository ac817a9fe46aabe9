/*
 * Holds one cell's four integer edges: left, top, right and bottom.
 */
package com.pridanor.girlsfighting.battle;

/**
 * 网格单元格
 */
public final class GridCell
{
  public int left;
  public int top;
  public int right;
  public int bottom;
}
