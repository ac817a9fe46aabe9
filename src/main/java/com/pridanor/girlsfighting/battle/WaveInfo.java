/*
 * Holds a wave's length value and its array of EnemyInfo entries.
 */
package com.pridanor.girlsfighting.battle;

/**
 * 敌人波次信息
 */
public final class WaveInfo
{
  int length;
  EnemyInfo[] entries;
}
