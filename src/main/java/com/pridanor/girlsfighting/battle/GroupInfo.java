/*
 * Holds a group's id and name with its array of PointInfo parts.
 */
package com.pridanor.girlsfighting.battle;

/**
 * 分组信息
 */
public final class GroupInfo
{
  int groupId;
  String groupName;
  PointInfo[] parts;
}
