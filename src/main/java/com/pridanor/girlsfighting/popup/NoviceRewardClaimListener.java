/*
 * Handles the basic reward button. Press plays the click sound, logs an event when tracking is on
 * and returns true. Release starts the claim sequence, whose first step raises groupHint to the
 * top layer and whose last step takes it down and dismantles rewardGroup.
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

/**
 * Claim button for the basic reward. It queues an effect on rewardGroup, waits three seconds, then
 * calls MissionPanel.grantReward with type 1 and rebuilds the panel.
 */
final class NoviceRewardClaimListener extends ButtonListener {
    final MissionPanel panel;
    private final Group rewardGroup;
    private final ImageActor rewardIcon;
    private final Actor groupHint;
    /**
     * m, cnt and n are not read here. They are handed unchanged to the finish callback and from
     * there to MissionPanel.grantReward.
     */
    private final int m;
    private final int cnt;
    private final int n;

    NoviceRewardClaimListener(MissionPanel slidePanel1, Group group2, ImageActor imageActor, Actor groupHint, int m, int cnt, int n) {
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
        // This release event is logged only while tracking is on and the player has not finished
        // the newbie flow. Press logs its own event whenever tracking is on.
        if(DebugFlags.tracking && !GameData.PlayerData.isNewbieDone()) {
            GameMain.sdkCallback.recordEvent("9_2_新手_任务_领取");
        }

        SequenceAction action = Actions.sequence(ActionFactory.create(new NoviceRewardEffectCallback(this, this.rewardIcon, this.rewardGroup, this.groupHint)), Actions.delay(3.0F), ActionFactory.create(new NoviceRewardFinishCallback(this, this.m, this.cnt, this.n, this.groupHint, this.rewardGroup)));
        // The sequence runs on rewardGroup, so it advances only while that group is being acted.
        // Its last step removes and clears that same group.
        this.rewardGroup.addAction(action);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");
        if(DebugFlags.tracking) {
            GameMain.sdkCallback.recordEvent("领取");
        }

        return true;
    }
}
