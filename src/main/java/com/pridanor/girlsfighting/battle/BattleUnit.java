package com.pridanor.girlsfighting.battle;

/**
 * A reward of a cleared stage: what it is and how many.
 */
public final class BattleUnit {
	private final int type;
	private final int count;

	public BattleUnit(int type, int count) {
		this.type = type;
		this.count = count;
	}

	public final int getType() {
		return this.type;
	}

	public final int getCount() {
		return this.count;
	}
}
