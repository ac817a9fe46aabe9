/*
 * Holds a point's id and its float x and y coordinates.
 */
package com.pridanor.girlsfighting.battle;

/**
 * 点信息
 */
public final class PointInfo
{
  int id;
  float x;
  float y;
}
