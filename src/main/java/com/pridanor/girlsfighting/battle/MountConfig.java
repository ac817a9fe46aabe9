package com.pridanor.girlsfighting.battle;

/**
 * A mount definition of GameData.PetRegistry, read from mountData by GameData.loadMounts.
 */
public final class MountConfig {
	private final String name;
	private final String iconName;
	private final int cost;
	private final int maxHp;
	private final int rarity;
	private final int element;
	private final boolean enabled;
	private final boolean unlocked;
	private final String description;
	/** One row per level: row level - 1, column 0 the level, columns 1..9 the stats. */
	private final float[][] levels;

	MountConfig(String name, String iconName, int cost, int maxHp, int rarity, int element, boolean enabled,
			boolean unlocked, String description, float[][] levels) {
		this.name = name;
		this.iconName = iconName;
		this.cost = cost;
		this.maxHp = maxHp;
		this.rarity = rarity;
		this.element = element;
		this.enabled = enabled;
		this.unlocked = unlocked;
		this.description = description;
		this.levels = levels;
	}

	public final String getName() {
		return this.name;
	}

	public final String getIconName() {
		return this.iconName;
	}

	public final String getDescription() {
		return this.description;
	}

	public final int getCost() {
		return this.cost;
	}

	public final int getMaxHp() {
		return this.maxHp;
	}

	public final int getRarity() {
		return this.rarity;
	}

	public final int getElement() {
		return this.element;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	public final boolean isUnlocked() {
		return this.unlocked;
	}

	public final int getMaxLevel() {
		return this.levels.length;
	}

	public final float[][] getLevels() {
		return this.levels;
	}
}
