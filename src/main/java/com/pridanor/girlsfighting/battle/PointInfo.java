package com.pridanor.girlsfighting.battle;

/**
 * 点信息
 */
public final class PointInfo
{
  /**
   * Package-private fields; only this package fills or reads them.
   */
  int index;
  float offsetX;
  float offsetY;
}
