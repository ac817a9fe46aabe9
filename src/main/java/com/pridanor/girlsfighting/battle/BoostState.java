package com.pridanor.girlsfighting.battle;

/** Whether a run-wide boost widens the spawn horizon; no boost of that kind is switched on. */
public final class BoostState {
	public static boolean active;

	public static boolean isActive() {
		return active;
	}
}
