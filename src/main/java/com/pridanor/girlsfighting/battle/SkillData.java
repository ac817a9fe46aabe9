package com.pridanor.girlsfighting.battle;

/**
 * A role skill of GameData.SkillRegistry, read from roleData.
 */
public final class SkillData {
	private final String iconName;
	private final String description;
	final int powerBonus;
	final int hpBonus;

	SkillData(String iconName, int powerBonus, int hpBonus, String description) {
		this.iconName = iconName;
		this.powerBonus = powerBonus;
		this.hpBonus = hpBonus;
		this.description = description;
	}

	public final String getIconName() {
		return this.iconName;
	}

	public final String getDescription() {
		return this.description;
	}
}
