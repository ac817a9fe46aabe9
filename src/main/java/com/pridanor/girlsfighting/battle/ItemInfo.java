package com.pridanor.girlsfighting.battle;

/**
 * 物品信息
 */
public final class ItemInfo
{
  /**
   * Package-private fields; nothing here keeps level within maxLevel.
   */
  int kind;
  String itemName;
  int cost;
  int damage;
  int range;
  int cooldown;
  int level;
  int maxLevel;
  int count;
}
