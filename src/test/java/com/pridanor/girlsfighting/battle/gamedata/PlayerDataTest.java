package com.pridanor.girlsfighting.battle.gamedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayerDataTest {

	@Test
	public void namesCallersUseForOneValueShareIt() {
		PlayerData data = new PlayerData();
		data.setGold(100);
		data.setCoins(data.getCoins() + 50);
		assertEquals(150, data.getGold());
		data.setGems(40);
		data.setDiamonds(data.getDiamonds() - 15);
		assertEquals(25, data.getDiamonds());
		// Items bought before a run are the ones the run spends.
		data.setItemCountA(2);
		data.setOpeningSprintCount(data.getOpeningSprintCount() - 1);
		assertEquals(1, data.getOpenFlyCount());
		data.setItemCountB(1);
		data.setShields(data.getShields() + 3);
		assertEquals(4, data.getShieldCount());
		data.setSprints(5);
		data.setUltimateSprintCount(data.getUltimateSprintCount() - 1);
		assertEquals(4, data.getItemCountC());
		assertEquals(4, data.getSprintCount());
		data.setLifeRelays(2);
		data.setTeamRelayCount(data.getTeamRelayCount() - 1);
		assertEquals(1, data.getRelayCount());
		assertEquals(1, data.getItemCountD());
		// The account exp/level pair under its four names.
		data.setTaskProgress(95);
		data.setTier(3);
		assertEquals(95, data.getExp());
		assertEquals(3, data.getProgressLevel());
		// One unlock table for features, modes and cleared stages.
		assertSame(data.getFeatureUnlocks(), data.getModeUnlocks());
		assertSame(data.getUnlockFlags(), data.getClearedStages());
		assertSame(data.getUnlockedLevels(), data.getRoleLevels());
		// Roles bought in the shop are the roles of the role screen; mounts likewise.
		data.buyUpgradeOne();
		data.unlockFourthMonster();
		assertTrue(data.hasFirstMonster() && data.isRole1Unlocked() && data.isRole4Unlocked());
		assertFalse(data.isRole2Unlocked());
		data.unlockSlot1();
		assertTrue(data.hasSecondHero() && data.isSecondMountOwned());
		data.selectHero(2);
		data.setHeroActive(true);
		assertEquals(2, data.getSelectedMount());
		assertTrue(data.isMountEquipped());
		data.setPendingConfirm(false);
		assertFalse(data.isMountEquipped());
		data.selectMonster(3);
		assertEquals(3, data.getSelectedRole());
		data.setFirstCharacterLevel(21);
		assertEquals(21, data.getRole0Level());
		// Pets granted by the VIP and boss rewards are the pets of the pet page.
		data.addUnlockedItem(41);
		data.addOwnedRole(42);
		assertEquals(2, data.getSlots().size());
		data.setMusicOn(false);
		assertFalse(data.isMusicEnabled());
		data.setSmoothMode(true);
		assertTrue(data.isLowQuality() && data.isEffectsOff() && data.isMuted());
	}

	@Test
	public void newProfileOpensFirstLevelAndRoleAndStoryMapAfterLevelOne() {
		PlayerData data = new PlayerData();
		assertEquals(1, data.getUnlockedLevels()[0]);
		assertEquals(0, data.getUnlockedLevels()[1]);
		assertEquals(0, data.getModeUnlocks()[0]);
		data.onStageOneCleared();
		assertEquals(1, data.getModeUnlocks()[0]);
		assertEquals(1, data.getRole0Level());
		assertEquals(1, data.getCurrentStage());
	}

	@Test
	public void dailyFlagsAndCounterCaps() {
		PlayerData data = new PlayerData();
		assertFalse(data.isVipRewardClaimed());
		data.setBossRewardClaimed(true);
		assertTrue(data.isVipRewardClaimed());
		assertTrue(data.checkDailyGift());
		assertFalse(data.checkDailyGift());
		// The gift count is the timer's count and the panel's tickets, with one cap.
		assertEquals(data.getMaxCount(), data.maxTickets());
		data.setCount(data.getMaxCount());
		assertEquals(data.maxTickets(), data.getTickets());
		assertTrue(data.isGiftAvailable());
		data.setGiftCount(0);
		assertFalse(data.isGiftAvailable());
		// A free stage sprint is a death-sprint charge.
		assertFalse(data.hasFreeStageSprint());
		data.setDashCharges(1);
		data.consumeFreeStageSprint();
		assertFalse(data.hasFreeStageSprint());
		// The locked-role button counts trials; the buy button shows after three.
		data.setLevelIndex(data.getLevelIndex() + 3);
		assertEquals(3, data.getBoughtCount());
		// The task tutorial is done after its two closing steps.
		data.nextTutorialStep();
		assertFalse(data.isTaskStepDone());
		data.nextTutorialStep();
		assertTrue(data.isTaskStepDone());
		data.finishTaskStep();
		assertFalse(data.isTutorialActive());
	}
}
