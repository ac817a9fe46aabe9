package com.pridanor.girlsfighting.popup;

/**
 * An entry of GameData.stages: a mission (from medal) and, under the same key, a level background
 * (the fields of battle.StageData, from bigMapPlace).
 */
public final class StageData extends com.pridanor.girlsfighting.battle.StageData {
	public int type;
	public int target;
	public int rewardType;
	public int coinReward;
	public int rewardAmount;
	public String description;
	/** The task counted in a run: 10 fly items, 22 coins, 21 boosts used. */
	public int stageType;
}
