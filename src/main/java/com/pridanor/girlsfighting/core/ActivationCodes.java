package com.pridanor.girlsfighting.core;

import com.pridanor.girlsfighting.battle.GameData;

/**
 * The gift codes the game accepts, checked locally. The index of a code picks its reward; whether
 * it was redeemed is kept in the player profile, so it is saved with it. The game names no code:
 * the list is empty, so every entry is refused.
 */
public final class ActivationCodes {
	/** One code per reward index: none. */
	private static final String[] codes = {};

	/** The index of a code (ignoring case and surrounding blanks), or -1 for an unknown code. */
	public static int indexOf(String code) {
		String text = code == null ? "" : code.trim();
		for (int i = 0; i < codes.length; i++) {
			if (codes[i].equalsIgnoreCase(text)) {
				return i;
			}
		}
		return -1;
	}

	public static boolean isRedeemed(int index) {
		return GameData.playerData.getRedeemedCodes()[index];
	}

	public static void markRedeemed(int index) {
		GameData.playerData.getRedeemedCodes()[index] = true;
	}
}
