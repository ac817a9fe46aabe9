package com.pridanor.girlsfighting.battle;

/**
 * A role skill of GameData.SkillRegistry, read from openWish.
 */
public final class SkillData {
	private final int id;
	private final String iconName;
	private final String description;
	final int powerBonus;
	final int hpBonus;

	SkillData(int id, String iconName, int powerBonus, int hpBonus, String description) {
		this.id = id;
		this.iconName = iconName;
		this.powerBonus = powerBonus;
		this.hpBonus = hpBonus;
		this.description = description;
	}

	public final int getId() {
		return this.id;
	}

	public final String getIconName() {
		return this.iconName;
	}

	public final String getDescription() {
		return this.description;
	}
}
