package com.pridanor.girlsfighting.popup;

/**
 * The kind of a level; GameData.battleInfos holds the levels as BattleInfo.
 */
public class LevelInfo {
	public int kind;
}
