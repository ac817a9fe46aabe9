package com.pridanor.girlsfighting.battle;

/**
 * A reward of a cleared stage's lottery: its id in the stage's range, what it is (type: 1 gold,
 * 2 diamonds, 3 shields, 4 relays, 5 opening sprints, 6 souls) and how many.
 */
public final class BattleUnit {
	private static final String[] ICONS = { "m007", "01000", "01001", "m007", "m007", "m007", "m007" };

	private final int id;
	private final int type;
	private final int count;

	public BattleUnit(int id, int type, int count) {
		this.id = id;
		this.type = type;
		this.count = count;
	}

	public final int getId() {
		return this.id;
	}

	public final int getType() {
		return this.type;
	}

	public final int getCount() {
		return this.count;
	}

	/** The lottery reads the amount as the unit's value. */
	public final int getValue() {
		return this.count;
	}

	/** The unit's picture in the item atlas (buyItem.pack). */
	public final String getIconName() {
		return ICONS[this.type];
	}
}
