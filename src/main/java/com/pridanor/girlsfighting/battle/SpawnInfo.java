/*
 * Holds one spawn entry's type id, size, x/y scale, rotation and caption.
 */
package com.pridanor.girlsfighting.battle;

/**
 * 生成信息
 */
public final class SpawnInfo
{
  int typeId;
  int width;
  int height;
  float scaleX;
  float scaleY;
  float rotation;
  String caption;
}
