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
	/** 21 makes each boost used in a run count towards the task. */
	public int stageType;
}
