package com.pridanor.girlsfighting.battle.popup;

/**
 * The settings of the current run, set by the screen that starts it and read while its map is built.
 */
public final class GameConfig {
	/** 1: the maps of level levelId; 2: the given maps, or the tutorial maps. */
	public static int gameMode;
	/** A key of GameData.battleInfos. */
	public static int levelId;
	public static boolean tutorial;
	public static boolean coinsEnabled;
	public static boolean specialMode;
	public static boolean replayMode;
}
