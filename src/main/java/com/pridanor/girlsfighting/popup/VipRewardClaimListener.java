/*
 * Claims the VIP reward, or opens the shop when the player is not VIP. For a VIP it queues on
 * rewardGroup the effect step, a 3-second delay and the finish step, which grants reward type 2
 * and rebuilds the panel. Press plays the click sound, logs an event when tracking is on and
 * returns true.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

final class VipRewardClaimListener extends ButtonListener {
    final MissionPanel panel;
    private final Group rewardGroup;
    private final ImageActor rewardIcon;
    private final Actor groupHint;
    /**
     * m, cnt and n are only carried through to VipRewardFinishCallback and then to
     * MissionPanel.grantReward.
     */
    private final int m;
    private final int cnt;
    private final int n;

    VipRewardClaimListener(MissionPanel slidePanel1, Group group2, ImageActor imageActor, Actor groupHint, int m, int cnt, int n) {
        super();
        this.panel = slidePanel1;
        this.rewardGroup = group2;
        this.rewardIcon = imageActor;
        this.groupHint = groupHint;
        this.m = m;
        this.cnt = cnt;
        this.n = n;
    }

    @Override
    public final void onRelease(InputEvent inputEvent) {
        if(GameData.PlayerData.isVip()) {
            // This event is logged only while tracking is on, and only for VIP players who have
            // not finished the newbie flow.
            if(DebugFlags.tracking && !GameData.PlayerData.isNewbieDone()) {
                GameMain.sdkCallback.recordEvent("9_2_新手_任务_vip领取");
            }

            SequenceAction action = Actions.sequence(ActionFactory.create(new VipRewardEffectCallback(this, this.rewardIcon, this.rewardGroup, this.groupHint)), Actions.delay(3.0F), ActionFactory.create(new VipRewardFinishCallback(this, this.m, this.cnt, this.n, this.groupHint, this.rewardGroup)));
            this.rewardGroup.addAction(action);
        } else {
            // A non-VIP release starts no sequence, so no reward is granted and rewardGroup is
            // left as it is.
            GameContext.showShop();
        }

    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");
        if(DebugFlags.tracking) {
            GameMain.sdkCallback.recordEvent("豪华领取");
        }

        return true;
    }
}
