/*
 * Grants a fixed reward bundle when the button is released: one boss ticket, two diamonds, 1000
 * gold and three shields, and marks the boss reward as claimed. If role 42 is not yet owned, it is
 * added, flagged as new, made the current role, announced to GameContext.instance, and its pet
 * name is added to the reward message. The listener then refreshes the gold and diamond labels
 * unless the HUD is hidden, saves the player data and shows the message. Finally it hides one
 * button and turns the other into the region "061" image at a fixed position. Pressing only plays
 * a sound.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.PetInfo;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Boss奖励监听器
 * 玩家领取Boss奖励，并检查是否首次获得42号角色
 */
final class BossRewardListener extends ButtonListener {

    /** 需要隐藏的目标按钮 */
    private final ButtonActor hiddenTarget;

    /** 需要显示的目标按钮 */
    private final ButtonActor shownTarget;

    /**
     * 构造函数，初始化隐藏和显示目标的引用
     *
     * @param hiddenTarget 需要隐藏的按钮
     * @param shownTarget 需要显示的按钮
     */
    BossRewardListener(ButtonActor hiddenTarget, ButtonActor shownTarget) {
        this.hiddenTarget = hiddenTarget;
        this.shownTarget = shownTarget;
    }

    @Override
    public void onRelease(InputEvent event) {
        GameData.PlayerData.setBossTickets(GameData.PlayerData.getBossTickets() + 1);
        GameData.PlayerData.setDiamonds(GameData.PlayerData.getDiamonds() + 2);
        GameData.PlayerData.setGold(GameData.PlayerData.getGold() + 1000);
        GameData.PlayerData.setShields(GameData.PlayerData.getShields() + 3);
        String rewardText = "\u83b7\u5f97\uff1aboss\u5165\u573a\u5238X1\u3001\u94bb\u77f3X2\u3001\u91d1\u5e01X1000\u3001\n\u62a4\u76feX3";
        GameData.PlayerData.setBossRewardClaimed(true);
        // indexOf returns -1 when 42 is not in the owned list, so the unlock, the role switch and
        // the name suffix happen only on a release that finds the role missing; the currency gains
        // above apply on every release.
        if (GameData.PlayerData.getOwnedRoles().indexOf(42) == -1) {
            GameData.PlayerData.addOwnedRole(42);
            GameData.PlayerData.setNewRoleFlag(true);
            GameData.PlayerData.setCurrentRole(42);
            // The name is read from GameData.pets under Integer key 42, cast to PetInfo, and
            // joined to the fixed message after a separator, so it appears last in the message
            // shown below.
            rewardText = new StringBuilder(String.valueOf(rewardText)).append("\u3001").append(((PetInfo) GameData.pets.get(Integer.valueOf(42))).getName()).toString();
            if (GameContext.instance != null) {
                GameContext.instance.onRoleUnlocked(42, false);
            }
        }
        if (!DebugFlags.hudHidden) {
            if (GameContext.instance.goldLabel != null) {
                GameContext.instance.goldLabel.setValue(GameData.PlayerData.getGold());
            }
            if (GameContext.instance.diamondLabel != null) {
                GameContext.instance.diamondLabel.setValue(GameData.PlayerData.getDiamonds());
            }
        }
        // Saving comes after every field change above, so the written save already holds the
        // currency, the claimed flag and any newly unlocked role.
        SaveManager.save(GameData.PlayerData);
        GameContext.showMessage(rewardText, LoadingScreen.smallFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
        hiddenTarget.setVisible(false);
        shownTarget.setVisible(true);
        shownTarget.setPosition(329.0F, 397.0F);
        shownTarget.setRegion(GameContext.buttonAtlas.findRegion("061"));
        // Width and height are read from the same atlas region as the image, so the button's
        // bounds match the new picture instead of the previous one.
        shownTarget.setWidth(GameContext.buttonAtlas.findRegion("061").getRegionWidth());
        shownTarget.setHeight(GameContext.buttonAtlas.findRegion("061").getRegionHeight());
    }

    @Override
    public boolean onPress() {
        SoundPlayer.play("gamestart.ogg");
        return true;
    }
}
