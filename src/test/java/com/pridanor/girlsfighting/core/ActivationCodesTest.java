package com.pridanor.girlsfighting.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.gamedata.PlayerData;

public class ActivationCodesTest {

	@Test
	public void codesMapToTheirIndexAndTheRedeemedMarkLivesInTheProfile() {
		GameData.playerData = new PlayerData();
		assertEquals(-1, ActivationCodes.indexOf("GF0999"));
		assertEquals(-1, ActivationCodes.indexOf(""));
		assertEquals(0, ActivationCodes.indexOf("GF1000"));
		// The last reward range ends at index 184; typed codes may differ in case and blanks.
		assertEquals(184, ActivationCodes.indexOf(" gf1184 "));
		assertFalse(ActivationCodes.isRedeemed(184));
		ActivationCodes.markRedeemed(184);
		assertTrue(ActivationCodes.isRedeemed(184));
		assertTrue(GameData.playerData.getRedeemedCodes()[184]);
		// A new profile has redeemed nothing.
		GameData.playerData = new PlayerData();
		assertFalse(ActivationCodes.isRedeemed(184));
	}
}
