package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.battle.popup.StageData;

/**
 * A pet definition of GameData.pets, read from petData by GameData.loadPets.
 */
public final class PetInfo implements StageData {
	private final String name;
	private final String animationName;
	private final int tier;
	private final byte score;
	private final int slot;
	private final int typeId;
	private final int skillId;

	PetInfo(String name, String animationName, int tier, byte score, int slot, int typeId, int skillId) {
		this.name = name;
		this.animationName = animationName;
		this.tier = tier;
		this.score = score;
		this.slot = slot;
		this.typeId = typeId;
		this.skillId = skillId;
	}

	public final String getName() {
		return this.name;
	}

	/** The animation set loaded for this pet at start-up. */
	public final String getAnimationName() {
		return this.animationName;
	}

	public final int tier() {
		return this.tier;
	}

	public final byte score() {
		return this.score;
	}

	public final int getSlot() {
		return this.slot;
	}

	/** Monster type of the actor that shows this pet. */
	public final int getTypeId() {
		return this.typeId;
	}

	@Override
	public final int getSkillId() {
		return this.skillId;
	}
}
