/*
 * Runs a shop purchase for one item chosen by index. startPurchase records the index, then either
 * hands it to the platform SDK callback behind a loading spinner or, when no callback is set,
 * grants the item at once. grantItem and onPurchaseFailed are the two ways a purchase ends: each
 * hides the spinner, sets canPurchase back to true and calls refreshState. The static tables are
 * parallel arrays keyed by the same index. grantItem's switch on that index adds currency,
 * consumables or unlocks to the shared player profile, saves the profile and shows a message. All
 * of this reads the single static itemIndex, so a second startPurchase before the first one ends
 * replaces the index that the ending step uses.
 */
package com.pridanor.girlsfighting.core;

import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.LevelConfig;
import com.pridanor.girlsfighting.battle.MonsterState;
import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.popup.BattleStage;
import com.pridanor.girlsfighting.popup.DebugFlags;
import com.pridanor.girlsfighting.popup.GameContext;
import com.pridanor.girlsfighting.popup.LoadingScreen;
import com.thirdparty.analytics.sdk.AnalyticsTracker;
import com.badlogic.gdx.graphics.Color;

import java.util.Calendar;

// 商店购买流程 — 发起支付、发放商品、处理失败
public final class ShopPurchase {
    /**
     * Shared purchase cursor that startPurchase writes and that grantItem, onPurchaseFailed and
     * refreshState read. It indexes every table below, so it must stay between 0 and 37 while a
     * purchase is pending.
     */
    public static int itemIndex;
    /**
     * Built by startPurchase only after the SDK request or the direct grant, so while grantItem
     * runs it still holds the previous purchase's id.
     */
    public static String orderId;
    public static boolean autoPurchase = true;
    public static boolean pendingPurchase = false;
    /**
     * Success-message text per index; grantItem shows itemNames[itemIndex] with rewardSuffix
     * appended, for example index 8 plus a first-monster unlock shows "钻石x410,金币x5000,大哥".
     */
    public static final String[] itemNames = new String[]{"25钻,6500金币,终极冲刺x1,护盾x1,生命接力x2", "获得20钻石", DebugFlags.lowPriceMode ? "获得55钻石" : "获得65钻石", "获得180钻石", "获得255钻石", "获得900钻石", "获得2480钻石", "188钻,8888金,10能量5终极冲刺5护盾5生命接力", "钻石x410,金币x5000", "188钻,8888金,10能量5终极冲刺5护盾5生命接力", "钻石x410,金币x5000", "188钻,8888金,10能量5终极冲刺5护盾5生命接力", "钻石x410,金币x5000", "升20级！获得3000金币！", "升20级！获得3000金币！", "升20级！获得3000金币！", "升20级！获得3000金币！", "升20级！获得3000金币！", "升20级！获得3000金币！", "升20级！获得3000金币！", "100钻,3000金币,能量x5", "100钻,3000金币,能量x5", "100钻,3000金币,能量x5", "获得20钻石", DebugFlags.lowPriceMode ? "获得55钻石" : "获得65钻石", "获得180钻石", "获得255钻石", "25钻,6500金币,终极冲刺x1,护盾x1,生命接力x2", "25钻,6500金币,终极冲刺x1,护盾x1,生命接力x2", "25钻,6500金币,终极冲刺x1,护盾x1,生命接力x2", "100钻,3000金币,5能量", "188钻,8888金,10能量5终极冲刺5护盾5生命接力", "开通VIP特权!", "获得奥特曼大礼包！", "获得坐骑大礼包！", "150钻,5000金,5能量5终极冲刺5护盾2生命接力", "150钻,5000金,5能量5终极冲刺5护盾2生命接力", "10钻,1000金"};
    /**
     * Titles feed the analytics event names on success ("购买_<title>_成功") and on failure
     * ("购买_<title>_失败"), and the tracked purchase name; the flag-dependent entries are fixed once,
     * when the class initialises.
     */
    public static final String[] itemTitles = new String[]{DebugFlags.oneYuanPack ? "一元礼包" : "体验礼包", "钻石x20", DebugFlags.lowPriceMode ? "钻石x55" : "钻石x65", "钻石x180", "钻石x255", "钻石x900", "钻石x2480", "迷人美娇礼包", "大哥大礼包", "迷人美娇礼包", "大哥大礼包", "迷人美娇礼包", "大哥大礼包", "强力升级", "强力升级", "强力升级", "强力升级", "强力升级", "强力升级", "强力升级", "特惠礼包", "特惠礼包", "特惠礼包", "钻石x20", DebugFlags.lowPriceMode ? "钻石x55" : "钻石x65", "钻石x180", "钻石x255", DebugFlags.oneYuanPack ? "一元礼包" : "体验礼包", DebugFlags.oneYuanPack ? "一元礼包" : "体验礼包", DebugFlags.oneYuanPack ? "一元礼包" : "体验礼包", "微信礼包", "迷人美娇礼包", "VIP特权", "奥特曼大礼包", "坐骑大礼包", "风之子礼包", "风之子礼包", "新手礼包"};
    // 商品价格表
    public static final float[] itemPrices = new float[]{DebugFlags.lowPriceMode ? 5 : 6, 2, DebugFlags.lowPriceMode ? 5 : 6, 15, 20, 68, 168, 19, 29, 19, 29, 19, 29, 30, 30, 30, 30, 30, 30, 30, 10, 10, 10, 2, DebugFlags.lowPriceMode ? 5 : 6, 15, 20, DebugFlags.lowPriceMode ? 5 : 6, DebugFlags.lowPriceMode ? 5 : 6, DebugFlags.lowPriceMode ? 5 : 6, DebugFlags.lowPriceMode ? 5 : 6, 19, 8, 20, 15, 15, 15, .1f};
    /**
     * Integer amount per index, in the same order as the other tables; it holds 35 entries while
     * the others hold 38.
     */
    public static final int[] itemAmounts = new int[]{100, 200, 600, 1500, 2000, 6800, 16800, 2500, 3000, 2500, 3000, 2500, 3000, 3000, 3000, 3000, 3000, 3000, 3000, 3000, 1000, 1000, 1000, 200, 600, 1500, 2000, 100, 100, 100, 600, 2500, 600, 2000, 1500};
    /**
     * Longer per-index description text, in the same index order as itemNames.
     */
    public static final String[] itemDescriptions = new String[]{"获得钻石x20,金币x5000,终极冲刺x1,护盾x1,生命接力x1。", "获得20钻石。", DebugFlags.lowPriceMode ? "获得55钻石。" : "获得65钻石。", "获得180钻石。", "获得255钻石。", "获得900钻石。", "获得2480钻石。", "获得钻石x188,金币x8888,能量x10,终极冲刺x5,护盾x5,生命接力x5。", "获得钻石x410,金币x5000。", "获得钻石x188,金币x8888,能量x10,终极冲刺x5,护盾x5,生命接力x5。", "获得钻石x410,金币x5000。", "获得钻石x188,金币x8888,能量x10,终极冲刺x5,护盾x5,生命接力x5。", "获得钻石x410,金币x5000。", "升20级！获得3000金币！", "升20级！获得3000金币！", "升20级！获得3000金币！", "升20级！获得3000金币！", "升20级！获得3000金币！", "升20级！获得3000金币！", "升20级！获得3000金币！", "获得钻石x100,金币x3000,能量x5。", "获得钻石x100,金币x3000,能量x5。", "获得钻石x100,金币x3000,能量x5。", "获得20钻石。", DebugFlags.lowPriceMode ? "获得55钻石。" : "获得65钻石。", "获得180钻石。", "获得255钻石。", "获得钻石x20,金币x5000,终极冲刺x1,护盾x1,生命接力x1。", "获得钻石x20,金币x5000,终极冲刺x1,护盾x1,生命接力x1。", "获得钻石x20,金币x5000,终极冲刺x1,护盾x1,生命接力x1。", "获得钻石x100,金币x3000,能量x5。", "获得钻石x188,金币x8888,能量x10,终极冲刺x5,护盾x5,生命接力x5。", "开通VIP特权!", "获得奥特曼大礼包！", "获得坐骑大礼包！", "获得钻石x150,金币x5000,能量x5,终极冲刺x5,护盾x5,生命接力x2。", "获得钻石x150,金币x5000,能量x5,终极冲刺x5,护盾x5,生命接力x2。", "获得钻石x10,金币x1000"};
    // SDK计费代码
    public static final String[] itemCodes = new String[]{"015", "011", "012", "013", "014", "", "", "010", "009", "010", "009", "010", "009", "", "", "", "", "", "", "", "", "", "", "011", "012", "013", "014", "015", "015", "015", "", "010", "016", "", "", "风之子礼包", "风之子礼包", "025"};
    // SDK商品ID
    public static final String[] itemIds = new String[]{"007", "003", "004", "005", "006", "", "", "002", "001", "002", "001", "002", "001", "", "", "", "", "", "", "", "", "", "", "003", "004", "005", "006", "007", "007", "007", "", "002", "008", "", "", "风之子礼包", "风之子礼包", "009"};
    /**
     * Apart from indices 35 and 36, each non-empty entry is "TOOL" followed by the same index's
     * toolNumbers entry, for example index 8 is TOOL1 with number "1"; itemIds holds the same
     * number zero-padded to three digits ("001").
     */
    public static final String[] toolIds = new String[]{"TOOL7", "TOOL3", "TOOL4", "TOOL5", "TOOL6", "", "", "TOOL2", "TOOL1", "TOOL2", "TOOL1", "TOOL2", "TOOL1", "", "", "", "", "", "", "", "", "", "", "TOOL3", "TOOL4", "TOOL5", "TOOL6", "TOOL7", "TOOL7", "TOOL7", "", "TOOL2", "TOOL8", "", "", "风之子礼包", "风之子礼包", "TOOL9"};
    public static String[] toolNumbers = new String[]{"7", "3", "4", "5", "6", "", "", "2", "1", "2", "1", "2", "1", "", "", "", "", "", "", "", "", "", "", "3", "4", "5", "6", "7", "7", "7", "", "2", "8", "", "", "", "", "9"};
    /**
     * Gate tested by startPurchase; when it is false a start request only updates itemIndex. Both
     * completion paths set it back to true as their last state change.
     */
    public static boolean canPurchase = true;

    // 支付成功后发放商品并刷新界面
    public static void grantItem() {
        // Cleared first because startPurchase shows the spinner before an SDK purchase; on the
        // no-SDK path nothing was shown, and hiding it anyway is harmless to the flow here.
        GameContext.hideSpinner();
        // The price is added to two running totals, here and after the analytics block; for index
        // 3 (price 15), both totals grow by 15.
        GameData.profile.setTotalPaid(GameData.profile.getTotalPaid() + itemPrices[itemIndex]);
        String rewardSuffix = "";
        // Analytics runs only when trackEvents is set, and it records the title twice, once as a
        // plain event and once wrapped as the "_成功" success event, around the tracked purchase.
        if (DebugFlags.trackEvents) {
            GameMain.sdkCallback.recordEvent(itemTitles[itemIndex]);
            AnalyticsTracker.trackPurchase(itemPrices[itemIndex], itemTitles[itemIndex], itemPrices[itemIndex], GameContext.paySource);
            GameMain.sdkCallback.recordEvent("购买_" + itemTitles[itemIndex] + "_成功");
        }
        GameData.profile.setPaidAmount(GameData.profile.getPaidAmount() + itemPrices[itemIndex]);
        // Each index grants its own bundle. Many of them then remove the badge actor and rebuild
        // the bottom bar so the shop entry reflects the new state. The indices that end by calling
        // BattleStage.instance.onResult are exactly the ones whose failure path calls
        // resetActions.
        switch (itemIndex) {
            case 0:
                // 体验礼包
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 25);
                GameData.profile.setGold(GameData.profile.getGold() + 6500);
                GameData.profile.setSprints(GameData.profile.getSprints() + 1);
                GameData.profile.setShields(GameData.profile.getShields() + 1);
                GameData.profile.setLifeRelays(GameData.profile.getLifeRelays() + 2);
                // Marking the pack as bought and saving at once, before the UI changes, persists
                // the one-time purchase even if the rest of the UI work stops.
                GameData.profile.markStarterPackBought();
                SaveManager.save(GameData.profile);
                // Clearing the whole top layer closes whatever popup offered the pack, before the
                // bottom bar is rebuilt.
                LayerManager.clearLayer(Layer.top);
                LayerManager.removeFromLayer(Layer.ui, GameContext.badgeActor);
                GameContext.instance.buildBottomBar();
                break;
            case 1:
                // 钻石x20
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 20);
                LayerManager.removeFromLayer(Layer.ui, GameContext.badgeActor);
                GameContext.instance.buildBottomBar();
                break;
            case 2:
                // 钻石x55/65
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + (DebugFlags.lowPriceMode ? 55 : 65));
                LayerManager.removeFromLayer(Layer.ui, GameContext.badgeActor);
                GameContext.instance.buildBottomBar();
                break;
            case 3:
                // 钻石x180
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 180);
                LayerManager.removeFromLayer(Layer.ui, GameContext.badgeActor);
                GameContext.instance.buildBottomBar();
                break;
            case 4:
                // 钻石x255
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 255);
                LayerManager.removeFromLayer(Layer.ui, GameContext.badgeActor);
                GameContext.instance.buildBottomBar();
                break;
            case 5:
                // 钻石x900
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 900);
                LayerManager.removeFromLayer(Layer.ui, GameContext.badgeActor);
                GameContext.instance.buildBottomBar();
                break;
            case 6:
                // 钻石x2480
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 2480);
                LayerManager.removeFromLayer(Layer.ui, GameContext.badgeActor);
                GameContext.instance.buildBottomBar();
                break;
            case 7:
                // 迷人美娇礼包
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 188);
                GameData.profile.setGold(GameData.profile.getGold() + 8888);
                GameData.profile.setEnergy(GameData.profile.getEnergy() + 10);
                GameData.profile.setShields(GameData.profile.getShields() + 5);
                GameData.profile.setLifeRelays(GameData.profile.getLifeRelays() + 5);
                GameData.profile.setSprints(GameData.profile.getSprints() + 5);
                // applyReward code 9 is also applied by cases 9, 11, 20, 21, 22 and 31; only its
                // code is shown, so treat it as an opaque reward id.
                GameContext.applyReward(9, 0);
                // heroRewards picks which unlock this pack carries: the second hero with a reveal
                // popup, or the second monster with a lucky reveal and selection. Either unlock
                // happens only when it is not yet owned, so a repeat buy gives currency and
                // consumables only.
                if (DebugFlags.heroRewards) {
                    if (!GameData.profile.hasSecondHero()) {
                        GameContext.instance.showHeroReveal(new LevelConfig(1, 1));
                        GameContext.applyReward(20, 0);
                        GameData.profile.unlockSecondHero();
                        // With hero rewards the message suffix stays empty, so the message is just
                        // itemNames[7].
                        rewardSuffix = "";
                    }
                } else {
                    // 发放虎牙妹妹
                    if (!GameData.profile.hasSecondMonster()) {
                        GameData.profile.unlockSecondMonster();
                        GameContext.instance.showLuckyReveal(new MonsterState(2, 1, 0));
                        GameData.profile.selectMonster(2);
                        rewardSuffix = ",虎牙妹妹";
                    }
                }
                // The backdrop may be absent, so it is removed only when present, from Layer.most.
                if (GameContext.instance.backdrop != null) {
                    LayerManager.removeFromLayer(Layer.most, GameContext.instance.backdrop);
                }
                LayerManager.removeFromLayer(Layer.ui, GameContext.badgeActor);
                GameContext.instance.buildBottomBar();
                break;
            case 8:
                // 大哥大礼包
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 410);
                GameData.profile.setGold(GameData.profile.getGold() + 5000);
                // With heroRewards set this pack gives only diamonds and gold. Otherwise it
                // unlocks the first monster if missing, else the second hero if missing, else
                // nothing extra.
                if (!DebugFlags.heroRewards) {
                    // 发放大哥/冰霜之灵
                    if (!GameData.profile.hasFirstMonster()) {
                        // The inner check repeats the outer one, so inside this branch
                        // rewardMonster is always non-null before showLuckyReveal; rewardSuffix is
                        // still empty here, so the result is ",大哥".
                        MonsterState rewardMonster = null;
                        if (!GameData.profile.hasFirstMonster()) {
                            GameData.profile.unlockFirstMonster();
                            rewardMonster = new MonsterState(1, 1, 0);
                            GameData.profile.selectMonster(1);
                            rewardSuffix = rewardSuffix + ",大哥";
                        }
                        GameContext.instance.showLuckyReveal(rewardMonster);
                    } else if (!GameData.profile.hasSecondHero()) {
                        // The hero branch also selects hero 1 and sets the hero active, so the new
                        // hero is in use straight away.
                        GameContext.instance.showHeroReveal(new LevelConfig(1, 1));
                        GameContext.applyReward(20, 0);
                        GameData.profile.unlockSecondHero();
                        GameData.profile.selectHero(1);
                        GameData.profile.setHeroActive(true);
                        rewardSuffix = ",冰霜之灵";
                    }
                }
                if (GameContext.instance.backdrop != null) {
                    LayerManager.removeFromLayer(Layer.top, GameContext.instance.backdrop);
                }
                LayerManager.removeFromLayer(Layer.ui, GameContext.badgeActor);
                GameContext.instance.buildBottomBar();
                break;
            // Same bundle as case 7 but with no reveal popup and no monster selection. It ends in
            // BattleStage.instance.onResult instead of rebuilding the bottom bar.
            case 9:
                // 迷人美娇礼包
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 188);
                GameData.profile.setGold(GameData.profile.getGold() + 8888);
                GameData.profile.setEnergy(GameData.profile.getEnergy() + 10);
                GameData.profile.setShields(GameData.profile.getShields() + 5);
                GameData.profile.setLifeRelays(GameData.profile.getLifeRelays() + 5);
                GameData.profile.setSprints(GameData.profile.getSprints() + 5);
                GameContext.applyReward(9, 0);
                if (DebugFlags.heroRewards) {
                    if (!GameData.profile.hasSecondHero()) {
                        GameContext.applyReward(20, 0);
                        GameData.profile.unlockSecondHero();
                        rewardSuffix = "";
                    }
                } else {
                    if (!GameData.profile.hasSecondMonster()) {
                        GameData.profile.unlockSecondMonster();
                        rewardSuffix = ",虎牙妹妹";
                    }
                }
                BattleStage.instance.onResult();
                break;
            case 10:
                // 大哥大礼包
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 410);
                GameData.profile.setGold(GameData.profile.getGold() + 5000);
                // Mirrors case 8's unlock order (first monster, then second hero) without popups
                // or selection, and hands control back through BattleStage.instance.onResult.
                if (!DebugFlags.heroRewards) {
                    if (!GameData.profile.hasFirstMonster()) {
                        if (!GameData.profile.hasFirstMonster()) {
                            GameData.profile.unlockFirstMonster();
                            rewardSuffix = ",大哥";
                        }
                    } else {
                        if (!GameData.profile.hasSecondHero()) {
                            GameContext.applyReward(20, 0);
                            GameData.profile.unlockSecondHero();
                            rewardSuffix = ",冰霜之灵";
                        }
                    }
                }
                BattleStage.instance.onResult();
                break;
            case 11:
                // 迷人美娇礼包
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 188);
                GameData.profile.setGold(GameData.profile.getGold() + 8888);
                GameData.profile.setEnergy(GameData.profile.getEnergy() + 10);
                GameData.profile.setShields(GameData.profile.getShields() + 5);
                GameData.profile.setLifeRelays(GameData.profile.getLifeRelays() + 5);
                GameData.profile.setSprints(GameData.profile.getSprints() + 5);
                // Same unlock rules and popups as case 7, but applyReward(9, 0) runs only after
                // the reveal step and the bottom bar is not rebuilt.
                if (DebugFlags.heroRewards) {
                    if (!GameData.profile.hasSecondHero()) {
                        GameContext.instance.showHeroReveal(new LevelConfig(1, 1));
                        GameContext.applyReward(20, 0);
                        GameData.profile.unlockSecondHero();
                        rewardSuffix = "";
                    }
                } else {
                    if (!GameData.profile.hasSecondMonster()) {
                        GameData.profile.unlockSecondMonster();
                        GameContext.instance.showLuckyReveal(new MonsterState(2, 1, 0));
                        GameData.profile.selectMonster(2);
                        rewardSuffix = ",虎牙妹妹";
                    }
                }
                if (GameContext.instance.backdrop != null) {
                    LayerManager.removeFromLayer(Layer.most, GameContext.instance.backdrop);
                }
                GameContext.applyReward(9, 0);
                break;

            case 12:
                // 大哥大礼包
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 410);
                GameData.profile.setGold(GameData.profile.getGold() + 5000);
                if (!DebugFlags.heroRewards) {
                    if (!GameData.profile.hasFirstMonster()) {
                        MonsterState rewardMonster = null;
                        if (!GameData.profile.hasFirstMonster()) {
                            GameData.profile.unlockFirstMonster();
                            rewardMonster = new MonsterState(1, 1, 0);
                            GameData.profile.selectMonster(1);
                            rewardSuffix = rewardSuffix + ",大哥";
                        }

                        GameContext.instance.showLuckyReveal(rewardMonster);
                    } else {
                        if (!GameData.profile.hasSecondHero()) {
                            GameContext.instance.showHeroReveal(new LevelConfig(1, 1));
                            GameContext.applyReward(20, 0);
                            GameData.profile.unlockSecondHero();
                            GameData.profile.selectHero(1);
                            GameData.profile.setHeroActive(true);
                            rewardSuffix = ",冰霜之灵";
                        }
                    }
                }
                // Like case 8 the backdrop is taken from Layer.top, but the badge and bottom bar
                // are left as they are.
                if (GameContext.instance.backdrop != null) {
                    LayerManager.removeFromLayer(Layer.top, GameContext.instance.backdrop);
                }
                break;
            case 13:

                break;
            case 14:


                break;
            case 15:


                break;
            case 16:


                break;
            case 17:


                break;
            case 18:

                break;
            case 19:
                // 强力升级 — 当前角色等级+20，金币+3000
                switch (GameData.profile.getSelectedRole()) {
                    case 0:
                        GameData.profile.setFirstCharacterLevel(Math.min(60 + 20, GameData.profile.getFirstCharacterLevel() + 20));
                        break;
                    case 1:
                        GameData.profile.setSecondCharacterLevel(Math.min(80 + 20, GameData.profile.getSecondCharacterLevel() + 20));
                        break;
                    case 2:
                        GameData.profile.setThirdCharacterLevel(Math.min(100 + 20, GameData.profile.getThirdCharacterLevel() + 20));
                        break;
                }
                // The upgrade level rises only while points are below 600, and points then rise by
                // 100 up to 600. At 550 the level goes up and points become 600; at 600 neither
                // changes.
                if (GameData.profile.getUpgradePoints() < 600) {
                    GameData.profile.setUpgradeLevel(GameData.profile.getUpgradeLevel() + 1);
                }
                GameData.profile.setUpgradePoints(Math.min(GameData.profile.getUpgradePoints() + 100, 600));
                // Three reward codes are applied in fixed order before the 3000 gold is added.
                GameContext.applyReward(13, 0);
                GameContext.applyReward(15, 0);
                GameContext.applyReward(17, 0);
                GameData.profile.setGold(GameData.profile.getGold() + 3000);
                break;
            case 20:
                // 特惠礼包
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 100);
                GameData.profile.setGold(GameData.profile.getGold() + 3000);
                GameData.profile.setEnergy(GameData.profile.getEnergy() + 5);
                // The first monster is unlocked and revealed unconditionally, with no ownership
                // check, so rewardSuffix stays empty for this pack.
                GameData.profile.unlockFirstMonster();
                GameContext.instance.showLuckyReveal(new MonsterState(1, 1, 0));
                GameContext.applyReward(14, 0);
                GameContext.applyReward(9, 0);
                LayerManager.removeFromLayer(Layer.ui, GameContext.badgeActor);
                GameContext.instance.buildBottomBar();
                break;
            case 21:
            // Indices 21 and 22 share one bundle; 22 adds the lucky reveal and 21 instead returns
            // to the battle flow through onResult.
            case 22:
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 100);
                GameData.profile.setGold(GameData.profile.getGold() + 3000);
                GameData.profile.setEnergy(GameData.profile.getEnergy() + 5);
                GameData.profile.unlockFirstMonster();
                if (itemIndex == 22) {
                    GameContext.instance.showLuckyReveal(new MonsterState(1, 1, 0));
                }
                GameContext.applyReward(14, 0);
                GameContext.applyReward(9, 0);
                if (itemIndex == 21) {
                    BattleStage.instance.onResult();
                }
                break;
            // Indices 23 to 26 add diamonds only, with no UI refresh; 24 follows lowPriceMode just
            // like index 2.
            case 23:
                // 钻石x20
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 20);
                break;
            case 24:
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + (DebugFlags.lowPriceMode ? 55 : 65));
                break;
            case 25:
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 180);
                break;
            case 26:
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 255);
                break;
            case 27:
                // 体验礼包
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 20);
                GameData.profile.setGold(GameData.profile.getGold() + 5000);
                GameData.profile.setSprints(GameData.profile.getSprints() + 1);
                GameData.profile.setShields(GameData.profile.getShields() + 1);
                GameData.profile.setLifeRelays(GameData.profile.getLifeRelays() + 1);
                GameData.profile.markStarterPackBought();
                // The first hero is granted, revealed, selected and made active only if it is not
                // yet owned; otherwise the pack gives currency and consumables only.
                if (!GameData.profile.hasFirstHero()) {
                    GameContext.instance.showHeroReveal(new LevelConfig(0, 1));
                    GameContext.applyReward(18, 0);
                    GameData.profile.unlockFirstHero();
                    GameData.profile.selectHero(0);
                    GameData.profile.setHeroActive(true);
                    rewardSuffix = ",亚特迪斯";
                }
                break;
            case 28:
                // 体验礼包
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 25);
                GameData.profile.setGold(GameData.profile.getGold() + 6500);
                GameData.profile.setSprints(GameData.profile.getSprints() + 1);
                GameData.profile.setShields(GameData.profile.getShields() + 1);
                GameData.profile.setLifeRelays(GameData.profile.getLifeRelays() + 2);
                GameData.profile.markStarterPackBought();
                // Same bundle as index 0 but without the save, badge removal or bottom-bar
                // rebuild; the final save at the end of grantItem persists it.
                LayerManager.clearLayer(Layer.top);
                break;
            case 29:
                // 体验礼包
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 20);
                GameData.profile.setGold(GameData.profile.getGold() + 5000);
                GameData.profile.setSprints(GameData.profile.getSprints() + 1);
                GameData.profile.setShields(GameData.profile.getShields() + 1);
                GameData.profile.setLifeRelays(GameData.profile.getLifeRelays() + 1);
                GameData.profile.markStarterPackBought();
                // The first hero is added only when trialHeroReward is set and the hero is not
                // owned, with no reveal popup. The battle flow then resumes through onResult.
                if (DebugFlags.trialHeroReward) {
                    if (!GameData.profile.hasFirstHero()) {
                        GameContext.applyReward(18, 0);
                        GameData.profile.unlockFirstHero();
                        rewardSuffix = ",亚特迪斯";
                    }
                }
                BattleStage.instance.onResult();
                break;
            case 30:
                break;
            case 31:
                // 迷人美娇礼包
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 188);
                GameData.profile.setGold(GameData.profile.getGold() + 8888);
                GameData.profile.setEnergy(GameData.profile.getEnergy() + 10);
                GameData.profile.setShields(GameData.profile.getShields() + 5);
                GameData.profile.setLifeRelays(GameData.profile.getLifeRelays() + 5);
                GameData.profile.setSprints(GameData.profile.getSprints() + 5);
                // The first purchase of this pack unlocks the first monster if missing, else the
                // second. After markCharmPackBought, later purchases can only unlock the second
                // monster, so once both are owned only currency and consumables are given.
                if (!GameData.profile.isCharmPackBought()) {
                    if (!GameData.profile.hasFirstMonster()) {
                        GameData.profile.unlockFirstMonster();
                        GameContext.instance.showLuckyReveal(new MonsterState(1, 1, 0));
                        GameContext.applyReward(14, 0);
                        GameData.profile.selectMonster(1);
                        rewardSuffix = ",赛罗奥特曼";
                    } else {
                        if (!GameData.profile.hasSecondMonster()) {
                            GameData.profile.unlockSecondMonster();
                            GameContext.applyReward(16, 0);
                            GameData.profile.selectMonster(2);
                            rewardSuffix = ",贝利亚奥特曼";
                            // releasePanels is called only when remainingTickets is exactly 4; any
                            // other count leaves the panels as they are.
                            if (4 == GameContext.remainingTickets) {
                                GameContext.instance.releasePanels();
                            }
                        }
                    }
                    GameData.profile.markCharmPackBought();
                } else {
                    if (!GameData.profile.hasSecondMonster()) {
                        GameData.profile.unlockSecondMonster();
                        GameContext.applyReward(16, 0);
                        GameData.profile.selectMonster(2);
                        rewardSuffix = ",贝利亚奥特曼";
                        if (4 == GameContext.remainingTickets) {
                            GameContext.instance.releasePanels();
                            rewardSuffix = ",贝利亚奥特曼";
                        }
                    }
                }
                GameContext.applyReward(9, 0);
                break;
            case 32:
                // VIP特权
                GameData.profile.activateVip();
                if (GameContext.menuGroup != null) {
                    LayerManager.removeFromLayer(Layer.top, GameContext.menuGroup);
                    GameContext.showShop();
                }
                if (DebugFlags.trackEvents) {
                    GameMain.sdkCallback.recordEvent("1礼包_vip女神_购买成功");
                }
                break;
            case 33:
                // 奥特曼大礼包
                GameData.profile.unlockFirstMonster();
                GameData.profile.unlockSecondMonster();
                GameData.profile.unlockThirdMonster();
                GameData.profile.unlockFourthMonster();
                GameContext.applyReward(14, 0);
                GameContext.applyReward(16, 0);
                if (GameContext.dialogGroup != null) {
                    LayerManager.removeFromLayer(Layer.top, GameContext.dialogGroup);
                }
                if (4 == GameContext.remainingTickets) {
                    GameContext.instance.releasePanels();
                }
                break;
            case 34:
                // 坐骑大礼包
                GameData.profile.unlockFirstHero();
                GameData.profile.unlockSecondHero();
                GameData.profile.unlockThirdHero();
                GameData.profile.unlockFourthHero();
                GameContext.applyReward(18, 0);
                GameContext.applyReward(20, 0);
                GameContext.applyReward(22, 0);
                if (GameContext.dialogGroup != null) {
                    LayerManager.removeFromLayer(Layer.top, GameContext.dialogGroup);
                }
                // Unlike index 33, this hero pack triggers releasePanels when remainingTickets is
                // 5, not 4.
                if (5 == GameContext.remainingTickets) {
                    GameContext.instance.releasePanels();
                }
                break;
            case 35:
                // 风之子礼包
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 150);
                GameData.profile.setGold(GameData.profile.getGold() + 5000);
                GameData.profile.setEnergy(GameData.profile.getEnergy() + 5);
                GameData.profile.setShields(GameData.profile.getShields() + 5);
                GameData.profile.setLifeRelays(GameData.profile.getLifeRelays() + 2);
                GameData.profile.setSprints(GameData.profile.getSprints() + 5);
                // The fourth monster and its suffix come only when it is not yet owned; indices 35
                // and 36 differ only in ending with a bottom-bar rebuild versus
                // BattleStage.instance.onResult.
                if (!GameData.profile.hasFourthMonster()) {
                    GameData.profile.unlockFourthMonster();
                    rewardSuffix = ",风之子";
                }
                LayerManager.removeFromLayer(Layer.ui, GameContext.badgeActor);
                GameContext.instance.buildBottomBar();
                break;
            case 36:
                // 风之子礼包
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 150);
                GameData.profile.setGold(GameData.profile.getGold() + 5000);
                GameData.profile.setEnergy(GameData.profile.getEnergy() + 5);
                GameData.profile.setShields(GameData.profile.getShields() + 5);
                GameData.profile.setLifeRelays(GameData.profile.getLifeRelays() + 2);
                GameData.profile.setSprints(GameData.profile.getSprints() + 5);
                if (!GameData.profile.hasFourthMonster()) {
                    GameData.profile.unlockFourthMonster();
                    rewardSuffix = ",风之子";
                }
                BattleStage.instance.onResult();
                break;
            case 37:
                // 新手礼包
                GameData.profile.setDiamonds(GameData.profile.getDiamonds() + 10);
                GameData.profile.setGold(GameData.profile.getGold() + 1000);
                // The pack flag is saved at once and the top layer cleared before choosing the
                // refresh path.
                GameData.profile.markNewbiePackBought();
                SaveManager.save(GameData.profile);
                LayerManager.clearLayer(Layer.top);
                // With mapType 1 the bottom bar is rebuilt in place; any other map type calls
                // ensureInstance instead.
                if (GameContext.mapType == 1) {
                    LayerManager.removeFromLayer(Layer.ui, GameContext.badgeActor);
                    GameContext.instance.buildBottomBar();
                } else {
                    GameContext.ensureInstance();
                }
                break;
            default:
                break;
        }
        // Every index, including those whose case does nothing, ends with the purchase sound, the
        // message, a save and the state reset.
        SoundPlayer.play("u_shoping.ogg");
        // The message is itemNames for the index followed by any unlock suffix set above, drawn in
        // opaque white with the small font.
        GameContext.showMessage(itemNames[itemIndex] + rewardSuffix, LoadingScreen.smallFont,
                new Color(1, 1, 1, 1), 60.0F);
        // Saving here covers every case; indices 0 and 37, which already saved inside their case,
        // are written twice.
        SaveManager.save(GameData.profile);
        // Re-enabled before refreshState, so refreshState and anything it triggers already see
        // purchasing allowed.
        canPurchase = true;
        refreshState();
    }

    // 发起购买请求
    public static void startPurchase(int index) {
        // Written before the canPurchase check, so even an ignored request changes the index the
        // completion paths use.
        itemIndex = index;
        if (canPurchase) {
            // With an SDK callback the purchase becomes asynchronous and the spinner waits for
            // grantItem or onPurchaseFailed to hide it. Without one, grantItem runs straight away,
            // with no payment step.
            if (GameMain.sdkCallback != null) {
                GameContext.showSpinner();
                GameMain.sdkCallback.startPurchase(index);
            } else {
                grantItem();
            }
            // 订单号：玩家ID + 当前时间 + 随机数
            orderId = GameData.profile.getPlayerId() + "" + Calendar.getInstance().get(1) + (Calendar.getInstance().get(2) + 1)
                    + Calendar.getInstance().get(5) + Calendar.getInstance().get(11) + Calendar.getInstance().get(12)
                    + Calendar.getInstance().get(13) + Math.random();
        }
    }

    // 购买失败处理
    public static void onPurchaseFailed() {
        // The spinner from startPurchase is hidden first, whatever the index.
        GameContext.hideSpinner();
        // These indices are the ones whose success path calls BattleStage.instance.onResult, so a
        // failed payment resets the battle actions instead.
        switch (itemIndex) {
            case 9:
            case 10:
            case 21:
            case 29:
            case 36:
                BattleStage.instance.resetActions();
                break;
        }
        refreshState();
        // When tracking is on, the failure is recorded under the same title as the success event,
        // ending "_失败".
        if (DebugFlags.trackEvents) {
            GameMain.sdkCallback.recordEvent("购买_" + itemTitles[itemIndex] + "_失败");
        }
        // Reset last, so a new purchase can start after the failure has been handled.
        canPurchase = true;
    }

    // 根据购买类型刷新界面状态
    private static void refreshState() {
        // Runs after both success and failure, and only when autoShowOn is set; any other index
        // does nothing.
        if (GameContext.autoShowOn) {
            switch (itemIndex) {
                case 7:
                case 8:

                // Indices 7 and 8 fall through to 11 and 12, so all four cancel the endless mode.
                case 11:
                case 12:
                    GameContext.instance.cancelEndless();
                    break;
                // Indices 9 and 10 advance the battle stage state instead.
                case 9:
                case 10:
                    BattleStage.advanceState();
                    break;
            }
        }
    }
}
