package com.pridanor.girlsfighting.battle;

/**
 * 物品信息
 */
public final class ItemInfo
{
  /**
   * Package-private fields; only this package fills or reads them.
   */
  int category;
  String name;
  int limitX;
  int limitY;
  int limitRight;
  int limitBottom;
  int offsetX;
  int offsetY;
}
