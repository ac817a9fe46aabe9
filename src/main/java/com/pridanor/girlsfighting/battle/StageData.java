/*
 * Holds a stage's label and name with its SpawnInfo entries.
 */
package com.pridanor.girlsfighting.battle;

/**
 * 关卡数据
 */
public class StageData
{
  String label;
  String name;
  SpawnInfo[] entries;
}
