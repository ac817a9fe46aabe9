package com.pridanor.girlsfighting.core;

import com.pridanor.girlsfighting.battle.GameData;

/**
 * The gift codes the game accepts, checked locally. The index of a code picks its reward; whether
 * it was redeemed is kept in the player profile, so it is saved with it.
 */
public final class ActivationCodes {
	/** Codes are "GF" and a four-digit number, one per index; the reward ranges reach index 184. */
	private static final String[] codes = new String[185];

	static {
		for (int i = 0; i < codes.length; i++) {
			codes[i] = "GF" + (1000 + i);
		}
	}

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
