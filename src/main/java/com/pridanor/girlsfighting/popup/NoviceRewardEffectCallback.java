/*
 * First step of the basic reward claim sequence. It spawns the panel's refreshEffect at
 * rewardIcon's x and y inside rewardGroup, then puts groupHint on the top layer. groupHint stays
 * there through the 3-second delay until NoviceRewardFinishCallback removes it.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class NoviceRewardEffectCallback implements ActionCallback {
    final NoviceRewardClaimListener listener;
    private final ImageActor rewardIcon;
    private final Group rewardGroup;
    private final Actor groupHint;

    NoviceRewardEffectCallback(NoviceRewardClaimListener noviceRewardClaimListener1, ImageActor imageActor1, Group group1, Actor actor1) {
        super();
        this.listener = noviceRewardClaimListener1;
        this.rewardIcon = imageActor1;
        this.rewardGroup = group1;
        this.groupHint = actor1;
    }

    @Override
    public final boolean act(float f, Actor actor) {
        // rewardIcon's position is read when this step runs, not when the listener was built.
        this.listener.panel.refreshEffect.spawn(this.rewardIcon.getX(), this.rewardIcon.getY(), this.rewardGroup);
        LayerManager.addToLayer(Layer.top, this.groupHint);
        return true;
    }
}
