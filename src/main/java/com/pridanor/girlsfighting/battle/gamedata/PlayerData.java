package com.pridanor.girlsfighting.battle.gamedata;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.MonsterData;
import com.pridanor.girlsfighting.battle.popup.GameConfig;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.popup.GameItem;

/**
 * The player profile, reached as GameData.playerData and written whole by SaveManager. Callers
 * name several values in more than one way (gold/coins, diamonds/gems, shields/shieldCount ...);
 * each such value is one field here, and every name reads and writes that field.
 */
public final class PlayerData {
	/** Stage slots on the story map run up to 51; every per-level table has room for all. */
	private static final int LEVELS = 60;
	/** Gift boxes (the timer's count, the panel's tickets) stop rising at this many. */
	// No caller gives the size of the other tables either; each holds every index callers and data use.
	private static final int MAX_GIFTS = 5;

	private String playerId = String.valueOf(System.currentTimeMillis());
	private String name = "";
	// A new player can pay for one of each priced menu action (a pet egg is 3000 gold, ten treasure
	// draws 270 diamonds), so every job can be played from a new profile.
	private int gold = 5000; // coins, primary currency
	private int diamonds = 300; // gems, secondary currency
	private float totalPaid;
	private float paidAmount;
	// Account exp and level: points/tier, progress and task counters are the same pair.
	private int exp;
	private int level = 1;

	// Pre-run items and boosts, each bought, granted and spent under several names.
	private int openingSprints; // opening sprint, open fly, item A
	private int shields; // shield count, item B
	private int sprints; // ultimate sprint, sprint count, item C
	private int relays; // life relay, team relay, relay count, item D
	private int dashCharges; // the free stage sprint
	private int energy;
	private int soulCount;
	private int bossTickets;
	// The first gift box is there from the start, so the gift panel has something to open.
	private int giftCount = 1; // the timer's count, the panel's tickets

	// Roles 0..4; role 0 is always unlocked. Levels start at 1, stages at 0.
	private boolean[] rolesUnlocked = { true, false, false, false, false };
	private int[] roleLevel = { 1, 1, 1, 1, 1 };
	private int[] roleStage = new int[5];
	private int[] roleExp = new int[5];
	private int selectedRole;
	private int trialCount; // level index, bought count
	private int upgradeLevel;
	private int upgradePoints;
	private int[] ownedItems = new int[100]; // 1 = owned, by the item ids of the roles' collections
	private boolean panelVisible;
	private boolean newRoleFlag;

	// Mounts 0..3 ("hero" in the shop).
	private boolean[] mountsOwned = new boolean[4];
	private int[] mountLevel = { 1, 1, 1, 1 };
	private int selectedMount;
	private boolean mountEquipped; // hero active, pending confirm

	// Pets: the owned ids (ItemRegistry keys), the one taken into battle and the slot selection.
	private List<Integer> pets = new ArrayList<Integer>();
	private int selectedPet; // pending pet, current role, pet index, pet id
	private int selected;
	private boolean selectionActive; // pet selected
	private int petLevel;
	private boolean petOwned;
	private boolean petRewarded;

	// Levels, unlock tables and ranking.
	private int[] bestScores = new int[LEVELS];
	private int[] unlockedLevels = new int[LEVELS]; // role levels
	{
		unlockedLevels[0] = 1; // level 1 is open from the start
	}
	private int[] unlockFlags = new int[8]; // feature, mode unlocks and cleared stages
	private int[] chapterUnlocks = new int[6];
	private int bestScore; // best, right score
	private int bestCount; // special best
	private boolean introShown;
	private int avatarIndex;
	private int playCount;
	private int rank;
	private int vipDays;
	private boolean lastReady;
	private int rankLevel;

	// Missions.
	private int missionIndex = 1;
	private int missionProgress;
	private int[] targetCounters = new int[32];
	{
		// the rank list's ranks (RankList's stats 28 and 26) are 1-based and estimated from the score;
		// a new profile stands behind every estimate
		targetCounters[26] = targetCounters[28] = 9999;
	}
	private int totalCount; // runs played
	private int[] collectedCounts = new int[8];

	// Tutorial.
	private int[] teachFlags = new int[1];
	private int taskStep;
	private boolean taskStepFinished;
	private boolean popupShown;
	private int activityRewardCount;

	// VIP, daily rewards, gifts and packs. Days are stored as year * 1000 + day of year.
	private boolean vip;
	private int vipRewardDay;
	private int giftCheckDay;
	private int[] rewardStates = new int[64];
	private int[] awardStates = new int[8];
	private boolean rewardClaimed;
	private List<GameItem> items = new ArrayList<GameItem>();
	private int itemCount;
	private boolean starterPackBought;
	private boolean charmPackBought;
	private boolean newbiePackBought;
	private int redPacketCount;
	private int gemSlotCount;
	private int slotCount;
	private boolean freeSpinUsed; // wheel active
	private boolean[] redeemedCodes = new boolean[185];

	// Settings: music and sound on; smooth mode turns the effects off.
	private boolean musicOn = true; // music enabled, big map music
	private boolean soundOn = true;
	private boolean smoothMode; // low quality, effects off, muted
	private boolean showButtons = true;
	private boolean jumpRight;
	// Nothing in the game switches auto-start: it is off.
	private boolean autoStartEnabled;

	private static int today() {
		Calendar now = Calendar.getInstance();
		return now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
	}

	// ---- currencies

	public final int getGold() { return gold; }
	public final void setGold(int value) { gold = value; }
	public final int getCoins() { return gold; }
	public final void setCoins(int value) { gold = value; }
	public final int getDiamonds() { return diamonds; }
	public final void setDiamonds(int value) { diamonds = value; }
	public final int getGems() { return diamonds; }
	public final void setGems(int value) { diamonds = value; }
	public final float getTotalPaid() { return totalPaid; }
	public final void setTotalPaid(float value) { totalPaid = value; }
	public final float getPaidAmount() { return paidAmount; }
	public final void setPaidAmount(float value) { paidAmount = value; }
	public final String getPlayerId() { return playerId; }
	public final String getName() { return name; }
	public final void setName(String value) { name = value; }

	// ---- account exp and level

	public final int getExp() { return exp; }
	public final void setExp(int value) { exp = value; }
	public final int getLevel() { return level; }
	public final void setLevel(int value) { level = value; }
	public final int getPoints() { return exp; }
	public final void setPoints(int value) { exp = value; }
	public final int getTier() { return level; }
	public final void setTier(int value) { level = value; }
	public final int getProgressPoints() { return exp; }
	public final void setProgressPoints(int value) { exp = value; }
	public final int getProgressLevel() { return level; }
	public final void setProgressLevel(int value) { level = value; }
	public final int getTaskProgress() { return exp; }
	public final void setTaskProgress(int value) { exp = value; }
	public final int getTaskCount() { return level; }
	public final void setTaskCount(int value) { level = value; }

	// ---- items and boosts

	public final int getItemCountA() { return openingSprints; }
	public final void setItemCountA(int value) { openingSprints = value; }
	public final int getOpeningSprintCount() { return openingSprints; }
	public final void setOpeningSprintCount(int value) { openingSprints = value; }
	public final int getOpenFlyCount() { return openingSprints; }
	public final void setOpenFlyCount(int value) { openingSprints = value; }
	public final int getItemCountB() { return shields; }
	public final void setItemCountB(int value) { shields = value; }
	public final int getShields() { return shields; }
	public final void setShields(int value) { shields = value; }
	public final int getShieldCount() { return shields; }
	public final void setShieldCount(int value) { shields = value; }
	public final int getItemCountC() { return sprints; }
	public final void setItemCountC(int value) { sprints = value; }
	public final int getSprints() { return sprints; }
	public final void setSprints(int value) { sprints = value; }
	public final int getSprintCount() { return sprints; }
	public final void setSprintCount(int value) { sprints = value; }
	public final int getUltimateSprintCount() { return sprints; }
	public final void setUltimateSprintCount(int value) { sprints = value; }
	public final int getItemCountD() { return relays; }
	public final void setItemCountD(int value) { relays = value; }
	public final int getLifeRelays() { return relays; }
	public final void setLifeRelays(int value) { relays = value; }
	public final int getRelayCount() { return relays; }
	public final void setRelayCount(int value) { relays = value; }
	public final int getTeamRelayCount() { return relays; }
	public final void setTeamRelayCount(int value) { relays = value; }
	public final int getDashCharges() { return dashCharges; }
	public final void setDashCharges(int value) { dashCharges = value; }
	public final boolean hasFreeStageSprint() { return dashCharges > 0; }
	public final void consumeFreeStageSprint() { dashCharges--; }
	public final int getEnergy() { return energy; }
	public final void setEnergy(int value) { energy = value; }
	public final int getSoulCount() { return soulCount; }
	public final void setSoulCount(int value) { soulCount = value; }
	public final int getBossTickets() { return bossTickets; }
	public final void setBossTickets(int value) { bossTickets = value; }
	public final int getGiftCount() { return giftCount; }
	public final void setGiftCount(int value) { giftCount = value; }
	public final int getCount() { return giftCount; }
	public final void setCount(int value) { giftCount = value; }
	public final int getMaxCount() { return MAX_GIFTS; }
	public final int getTickets() { return giftCount; }
	public final int maxTickets() { return MAX_GIFTS; }

	// ---- roles ("monster" and "character" in the shop)

	public final int getSelectedRole() { return selectedRole; }
	public final void setSelectedRole(int role) { selectedRole = role; }
	public final void selectRole(int role) { selectedRole = role; }
	public final void selectMonster(int role) { selectedRole = role; }
	public final boolean isRole1Unlocked() { return rolesUnlocked[1]; }
	public final boolean isRole2Unlocked() { return rolesUnlocked[2]; }
	public final boolean isRole3Unlocked() { return rolesUnlocked[3]; }
	public final boolean isRole4Unlocked() { return rolesUnlocked[4]; }
	public final boolean hasFirstMonster() { return rolesUnlocked[1]; }
	public final boolean hasSecondMonster() { return rolesUnlocked[2]; }
	public final boolean hasFourthMonster() { return rolesUnlocked[4]; }
	public final void unlockFirstMonster() { rolesUnlocked[1] = true; }
	public final void unlockSecondMonster() { rolesUnlocked[2] = true; }
	public final void unlockThirdMonster() { rolesUnlocked[3] = true; }
	public final void unlockFourthMonster() { rolesUnlocked[4] = true; }
	public final void buyUpgradeOne() { rolesUnlocked[1] = true; }
	public final void upgradeSlotTwo() { rolesUnlocked[2] = true; }
	public final void upgradeSlotThree() { rolesUnlocked[3] = true; }
	public final int getRole0Level() { return roleLevel[0]; }
	public final int getRole1Level() { return roleLevel[1]; }
	public final int getRole2Level() { return roleLevel[2]; }
	public final int getRole3Level() { return roleLevel[3]; }
	public final int getRole4Level() { return roleLevel[4]; }
	public final void setLevelSlot0(int value) { roleLevel[0] = value; }
	public final void setLevelSlot1(int value) { roleLevel[1] = value; }
	public final void setLevelSlot2(int value) { roleLevel[2] = value; }
	public final void setLevelSlot3(int value) { roleLevel[3] = value; }
	public final void setLevelSlot4(int value) { roleLevel[4] = value; }
	public final int getFirstCharacterLevel() { return roleLevel[0]; }
	public final void setFirstCharacterLevel(int value) { roleLevel[0] = value; }
	public final int getSecondCharacterLevel() { return roleLevel[1]; }
	public final void setSecondCharacterLevel(int value) { roleLevel[1] = value; }
	public final int getThirdCharacterLevel() { return roleLevel[2]; }
	public final void setThirdCharacterLevel(int value) { roleLevel[2] = value; }
	public final int getRole0Stage() { return roleStage[0]; }
	public final void setRole0Stage(int value) { roleStage[0] = value; }
	public final int getRole1Stage() { return roleStage[1]; }
	public final void setRole1Stage(int value) { roleStage[1] = value; }
	public final int getRole2Stage() { return roleStage[2]; }
	public final void setRole2Stage(int value) { roleStage[2] = value; }
	public final int getRole3Stage() { return roleStage[3]; }
	public final void setRole3Stage(int value) { roleStage[3] = value; }
	public final int getRole4Stage() { return roleStage[4]; }
	public final void setRole4Stage(int value) { roleStage[4] = value; }
	public final int getRole0Exp() { return roleExp[0]; }
	public final void setRole0Exp(int value) { roleExp[0] = value; }
	public final int getRole1Exp() { return roleExp[1]; }
	public final void setRole1Exp(int value) { roleExp[1] = value; }
	public final int getRole2Exp() { return roleExp[2]; }
	public final void setRole2Exp(int value) { roleExp[2] = value; }
	public final int getRole3Exp() { return roleExp[3]; }
	public final void setRole3Exp(int value) { roleExp[3] = value; }
	public final int getRole4Exp() { return roleExp[4]; }
	public final void setRole4Exp(int value) { roleExp[4] = value; }
	// The locked-role button advances this count; after three the buy button shows.
	public final int getLevelIndex() { return trialCount; }
	public final void setLevelIndex(int value) { trialCount = value; }
	public final int getBoughtCount() { return trialCount; }
	public final int getUpgradeLevel() { return upgradeLevel; }
	public final void setUpgradeLevel(int value) { upgradeLevel = value; }
	public final int getUpgradePoints() { return upgradePoints; }
	public final void setUpgradePoints(int value) { upgradePoints = value; }
	public final int[] getOwnedItems() { return ownedItems; }
	public final void setPanelVisible(boolean value) { panelVisible = value; }
	public final void setNewRoleFlag(boolean value) { newRoleFlag = value; }

	// ---- mounts ("hero" in the shop)

	public final boolean isFirstMountOwned() { return mountsOwned[0]; }
	public final boolean isSecondMountOwned() { return mountsOwned[1]; }
	public final boolean isThirdMountOwned() { return mountsOwned[2]; }
	public final boolean isFourthMountOwned() { return mountsOwned[3]; }
	public final boolean hasFirstHero() { return mountsOwned[0]; }
	public final boolean hasSecondHero() { return mountsOwned[1]; }
	public final void unlockFirstHero() { mountsOwned[0] = true; }
	public final void unlockSecondHero() { mountsOwned[1] = true; }
	public final void unlockThirdHero() { mountsOwned[2] = true; }
	public final void unlockFourthHero() { mountsOwned[3] = true; }
	public final void updateRedDot() { mountsOwned[0] = true; }
	public final void unlockSlot1() { mountsOwned[1] = true; }
	public final void unlockSlot2() { mountsOwned[2] = true; }
	public final int getFirstMountLevel() { return mountLevel[0]; }
	public final void setFirstMountLevel(int value) { mountLevel[0] = value; }
	public final int getSecondMountLevel() { return mountLevel[1]; }
	public final void setSecondMountLevel(int value) { mountLevel[1] = value; }
	public final int getThirdMountLevel() { return mountLevel[2]; }
	public final void setThirdMountLevel(int value) { mountLevel[2] = value; }
	public final int getFourthMountLevel() { return mountLevel[3]; }
	public final void setFourthMountLevel(int value) { mountLevel[3] = value; }
	public final int getSelectedMount() { return selectedMount; }
	public final void selectItem(int mount) { selectedMount = mount; }
	public final void selectHero(int mount) { selectedMount = mount; }
	public final boolean isMountEquipped() { return mountEquipped; }
	public final void setPendingConfirm(boolean value) { mountEquipped = value; }
	public final void setHeroActive(boolean value) { mountEquipped = value; }

	// ---- pets

	public final List<Integer> getSlots() { return pets; }
	public final List<Integer> getOwnedRoles() { return pets; }
	public final List<Integer> getUnlockedItems() { return pets; }
	public final void addOwnedRole(int pet) { pets.add(pet); }
	public final void addUnlockedItem(int pet) { pets.add(pet); }
	public final void removeAt(int index) { pets.remove(index); }
	public final int getSelectedPet() { return selectedPet; }
	public final void selectPet(int pet) { selectedPet = pet; }
	public final void setPendingPet(int pet) { selectedPet = pet; }
	public final void setCurrentRole(int pet) { selectedPet = pet; }
	public final void setPetIndex(int pet) { selectedPet = pet; }
	public final boolean hasSelection() { return selectionActive; }
	public final void setSelectionActive(boolean value) { selectionActive = value; }
	public final void setPetSelected(boolean value) { selectionActive = value; }
	public final int getSelected() { return selected; }
	public final void setSelected(int value) { selected = value; }
	public final void setPetLevel(int value) { petLevel = value; }
	public final void setPetOwned(boolean value) { petOwned = value; }
	public final void markPetRewarded() { petRewarded = true; }

	// ---- levels, unlocks and ranking

	// The level of the run being played or just ended: the one the run's map was built from.
	public final int getCurrentLevel() { return GameConfig.levelId; }
	public final int[] getBestScores() { return bestScores; }
	public final int getBestScoreOne() { return bestScores[0]; }
	public final int getBestScoreTwo() { return bestScores[1]; }
	public final int getBestScoreThree() { return bestScores[2]; }
	public final int getBestScoreFour() { return bestScores[3]; }
	public final int getBestScoreFive() { return bestScores[4]; }
	public final int getHighestLevelOne() { return mountLevel[0]; }
	public final int getHighestLevelTwo() { return mountLevel[1]; }
	public final int getHighestLevelThree() { return mountLevel[2]; }
	public final int getHighestLevelFour() { return mountLevel[3]; }
	public final int[] getUnlockedLevels() { return unlockedLevels; }
	public final int[] getRoleLevels() { return unlockedLevels; }
	public final int[] getUnlockFlags() { return unlockFlags; }
	public final int[] getFeatureUnlocks() { return unlockFlags; }
	public final int[] getModeUnlocks() { return unlockFlags; }
	public final int[] getClearedStages() { return unlockFlags; }
	public final int[] getChapterUnlocks() { return chapterUnlocks; }
	// Clearing level 1 keeps the story map open (entry 0, set when the tutorial is done); the caller
	// sets the entries of levels 2 and 3 itself, and nothing else hangs on them.
	public final void onStageOneCleared() { unlockFlags[0] = 1; }
	public final void onStageTwoCleared() { }
	public final void onStageThreeCleared() { }
	// The stage of the current mission; missions are keyed from 1.
	public final int getCurrentStage() { return Math.max(1, missionIndex); }
	public final int getBestScore() { return bestScore; }
	public final void setBestScore(int value) { bestScore = value; }
	public final int getBestCount() { return bestCount; }
	public final void setBestCount(int value) { bestCount = value; }
	public final int getSpecialBest() { return bestCount; }
	// The story tab ranks the sum of the level bests, the endless tab the best run.
	public final int getLeftScore() {
		int sum = 0;
		for (int score : bestScores) sum += score;
		return sum;
	}
	public final int getRightScore() { return bestScore; }
	public final int getLeftRank() { return targetCounters[28]; }
	public final int getRightRank() { return targetCounters[26]; }
	public final boolean isIntroShown() { return introShown; }
	public final int getAvatarIndex() { return avatarIndex; }
	public final int getPlayCount() { return playCount; }
	public final void resetPlayCount() { playCount = 0; }
	public final int getRank() { return rank; }
	public final void setRank(int value) { rank = value; }
	public final int getVipDays() { return vipDays; }
	public final void setVipDays(int value) { vipDays = value; }
	public final void setLastReady(boolean value) { lastReady = value; }
	public final void setRankLevel(int value) { rankLevel = value; }
	/** The player's id on the ranking server, as Register answered it. */
	public final int getRankLevel() { return rankLevel; }

	// ---- missions

	public final int getMissionIndex() { return missionIndex; }
	public final void setMissionIndex(int value) { missionIndex = value; }
	public final int getMissionProgress() { return missionProgress; }
	public final void setMissionProgress(int value) { missionProgress = value; }
	public final int[] getTargetCounters() { return targetCounters; }
	public final int getTotalCount() { return totalCount; }
	public final void setTotalCount(int value) { totalCount = value; }
	public final int[] getCollectedCounts() { return collectedCounts; }
	/** A feature a cleared stage opens (flags 1 and up, NewbieClearClick) has opened. */
	public final boolean isUnlocked() {
		for (int i = 1; i < unlockFlags.length; i++) {
			if (unlockFlags[i] > 0) return true;
		}
		return false;
	}

	// ---- tutorial

	// The tutorial done (step 0) is the story mode's unlock (StoryModeListener reads modeUnlocks[0]).
	public final int[] getTutorialSteps() { return unlockFlags; }
	public final boolean isNewbieDone() { return unlockFlags[0] != 0; }
	public final int[] getTeachFlags() { return teachFlags; }
	public final void resetTeachProgress() { teachFlags[0] = 0; }
	// The task tutorial has two closing steps (hero return, task panel hide).
	public final void nextTutorialStep() { taskStep++; }
	public final int getTaskStep() { return taskStep; }
	public final boolean isTaskStepDone() { return taskStep >= 2; }
	public final void finishTaskStep() { taskStepFinished = true; }
	public final boolean isTutorialActive() { return !taskStepFinished; }
	public final boolean isPopupShown() { return popupShown; }
	public final void markPopupShown() { popupShown = true; }
	public final int getActivityRewardCount() { return activityRewardCount; }
	public final void claimActivityReward() { activityRewardCount++; }

	// ---- VIP, daily rewards, gifts and packs

	public final boolean isVip() { return vip; }
	public final void activateVip() { vip = true; }
	// The VIP reward (also given as the boss reward) can be claimed once a day.
	public final boolean isVipRewardClaimed() { return vipRewardDay == today(); }
	public final void setVipRewardClaimed(boolean value) { vipRewardDay = value ? today() : 0; }
	public final void setBossRewardClaimed(boolean value) { setVipRewardClaimed(value); }
	// True once a day, on the first check of that day.
	public final boolean isDailyGiftDue() { return giftCheckDay != today(); }
	public final boolean checkDailyGift() {
		boolean due = giftCheckDay != today();
		giftCheckDay = today();
		return due;
	}
	public final boolean isGiftAvailable() { return giftCount > 0; }
	public final int[] getRewardStates() { return rewardStates; }
	public final int[] getAwardStates() { return awardStates; }
	public final boolean isRewardClaimed() { return rewardClaimed; }
	public final void setRewardClaimed(boolean value) { rewardClaimed = value; }
	public final List<GameItem> getItems() { return items; }
	public final int getItemCount() { return itemCount; }
	public final void setItemCount(int value) { itemCount = value; }
	public final void markStarterPackBought() { starterPackBought = true; }
	public final void markCharmPackBought() { charmPackBought = true; }
	public final boolean isCharmPackBought() { return charmPackBought; }
	public final void markNewbiePackBought() { newbiePackBought = true; }
	public final int getRedPacketCount() { return redPacketCount; }
	public final int getGemSlotCount() { return gemSlotCount; }
	public final void setGemSlotCount(int value) { gemSlotCount = value; }
	public final int getSlotCount() { return slotCount; }
	public final void setSlotCount(int value) { slotCount = value; }
	public final boolean isWheelActive() { return freeSpinUsed; }
	public final void useFreeSpin() { freeSpinUsed = true; }
	/** Redeemed flags of ActivationCodes, kept here so that they are saved. */
	public final boolean[] getRedeemedCodes() { return redeemedCodes; }

	// ---- settings

	public final boolean isMusicOn() { return musicOn; }
	public final void setMusicOn(boolean value) { musicOn = value; }
	public final boolean isMusicEnabled() { return musicOn; }
	public final boolean isBigmapUnlocked() { return musicOn; }
	public final boolean isSoundOn() { return soundOn; }
	public final void setSoundOn(boolean value) { soundOn = value; }
	public final boolean isSmoothMode() { return smoothMode; }
	public final void setSmoothMode(boolean value) { smoothMode = value; }
	public final boolean isLowQuality() { return smoothMode; }
	public final boolean isEffectsOff() { return smoothMode; }
	public final boolean isMuted() { return smoothMode; }
	public final boolean isShowButtons() { return showButtons; }
	public final void setShowButtons(boolean value) { showButtons = value; }
	public final boolean isJumpRight() { return jumpRight; }
	public final void setJumpRight(boolean value) { jumpRight = value; }
	/** Hold to glide: the selected role's skill 0 (滑翔). */
	public final boolean isHoldEnabled() { return hasSkill(0); }
	public final boolean isAutoStartEnabled() { return autoStartEnabled; }

	// ---- run modifiers: the selected role's skills at its evolve stage (names in BattleScene.getSkillName);
	// the ones no skill names stay neutral

	/** Whether the selected role has the skill at its evolve stage (role 5 has role 4's save, as in BattleScene). */
	private boolean hasSkill(int skill) {
		MonsterData role = GameData.RoleRegistry.get(selectedRole);
		int stage = roleStage[Math.min(selectedRole, 4)];
		int[] skills = stage == 0 ? role.getListB() : stage == 1 ? role.getListC() : stage == 2 ? role.getListD() : role.getListE();
		for (int id : skills) {
			if (id == skill) return true;
		}
		return false;
	}

	/** 踩怪翻倍 (14) doubles a stomped monster's score. */
	public final int getMonsterMultiplier() { return hasSkill(14) ? 2 : 1; }
	/** 飞币翻倍 (23) doubles a flying coin's score. */
	public final int getFlyStarMultiplier() { return hasSkill(23) ? 2 : 1; }
	public final boolean hasDoubleScore() { return false; }
	public final int getDoubleScoreType() { return 0; }
	public final boolean hasComboMultiplier() { return false; }
	public final int getComboMultiplier() { return 1; }
	public final boolean hasMeteorBonus() { return false; }
	public final int getMeteorBonus() { return 0; }
	public final int getBonusPercent() { return 0; }
	/** 三段跳 (1) and 四段跳 (2): the third jump, and one more after it. */
	public final boolean hasTripleJump() { return hasSkill(1); }
	public final boolean hasAirJump() { return hasSkill(2); }
	public final boolean hasBonusTime() { return false; }

	// ---- saving

	public final void saveData() { SaveManager.save(this); }
	// Every caller saves right after marking.
	public final void markDirty() { }
	// The lucky gift calls this, not save, after its grant; the bar is rebuilt from the saved profile.
	public final void refreshHud() { SaveManager.save(this); }
}
