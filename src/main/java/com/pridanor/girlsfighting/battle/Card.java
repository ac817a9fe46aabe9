package com.pridanor.girlsfighting.battle;

/**
 * A card of GameData.cards, read from openWish: the role it opens.
 */
public final class Card {
	private final int id;

	Card(int id) {
		this.id = id;
	}

	public final int getId() {
		return this.id;
	}
}
