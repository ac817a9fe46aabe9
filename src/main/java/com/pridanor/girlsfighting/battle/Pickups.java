package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.popup.BattleStage;

/**
 * Coins picked up by a companion on the hero's behalf: they count as the hero's own.
 */
final class Pickups {

	private Pickups() {
	}

	/** A companion collects nothing while the run is stopped or the hero is down. */
	static boolean isSuspended() {
		return BattleStage.stopped || PlayerHero.isStopped();
	}

	/** The coin's value goes to the score, like a coin the hero touches. */
	static void collect(MapObject item, float offset) {
		BattleStage.score += Math.max(1, (int) item.getDelay());
		BattleStage.onItemCollected(1, item);
	}
}
