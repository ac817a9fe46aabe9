package com.pridanor.girlsfighting.battle.popup;

/**
 * The skill view of a pet entry of GameData.pets: in battle each pet skill counts one event kind.
 */
public interface StageData {
	int getSkillId();
}
