package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.popup.LevelInfo;

/**
 * A level of GameData.battleInfos, read from bigMapPlace: its kind and the maps its run is built from.
 */
public final class BattleInfo extends LevelInfo {
	public String[] mapNames;

	public final int getType() {
		return this.kind;
	}
}
