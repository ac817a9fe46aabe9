package com.pridanor.girlsfighting.battle;

/**
 * One medal reward: its type (0 coins, 1 diamonds), amount, its index in the profile's reward
 * states, and the value it is sorted by.
 */
public final class RewardInfo {
	private final int type;
	private final int amount;
	private final int index;
	private final int value;

	public RewardInfo(int type, int amount, int index, int value) {
		this.type = type;
		this.amount = amount;
		this.index = index;
		this.value = value;
	}

	public final int getType() {
		return this.type;
	}

	public final int getAmount() {
		return this.amount;
	}

	public final int getIndex() {
		return this.index;
	}

	public final int getValue() {
		return this.value;
	}
}
