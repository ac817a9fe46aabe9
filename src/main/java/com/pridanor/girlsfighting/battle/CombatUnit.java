package com.pridanor.girlsfighting.battle;

/**
 * Base of a role's state: the skills it has at its evolve stage and the stat bonuses they give.
 */
public abstract class CombatUnit {
	private int powerBonus;
	private int hpBonus;

	/** Adds the bonuses of a skill of GameData.SkillRegistry. */
	public final void addSkill(int skillId) {
		SkillData skill = GameData.SkillRegistry.get(skillId);
		this.powerBonus += skill.powerBonus;
		this.hpBonus += skill.hpBonus;
	}

	public final int getPowerBonus() {
		return this.powerBonus;
	}

	public final int getHpBonus() {
		return this.hpBonus;
	}
}
