/*
 * Holds an enemy entry's id, x and y position, and offset.
 */
package com.pridanor.girlsfighting.battle;

/**
 * 战斗-敌人信息
 */
public final class EnemyInfo
{
  int id;
  float x;
  float y;
  int offset;
}
