/*
 * First step of the VIP claim sequence. It spawns the panel's refreshEffect at rewardIcon's
 * current x and y into rewardGroup and adds groupHint to the top layer. groupHint stays there
 * through the 3-second delay until VipRewardFinishCallback removes it.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class VipRewardEffectCallback implements ActionCallback {
    final VipRewardClaimListener listener;
    private final ImageActor rewardIcon;
    private final Group rewardGroup;
    private final Actor groupHint;

    VipRewardEffectCallback(VipRewardClaimListener vipRewardClaimListener1, ImageActor imageActor1, Group group1, Actor actor1) {
        super();
        this.listener = vipRewardClaimListener1;
        this.rewardIcon = imageActor1;
        this.rewardGroup = group1;
        this.groupHint = actor1;
    }

    @Override
    public final boolean act(float f, Actor actor) {
        // The coordinates are read at this moment, so moving rewardIcon before the sequence starts
        // also moves the effect.
        this.listener.panel.refreshEffect.spawn(this.rewardIcon.getX(), this.rewardIcon.getY(), this.rewardGroup);
        LayerManager.addToLayer(Layer.top, this.groupHint);
        return true;
    }
}
