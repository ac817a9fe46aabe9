/*
 * Last step of the basic reward claim. It grants reward type 1 with the listener's m, cnt and n,
 * takes groupHint back off the top layer, detaches rewardGroup, rebuilds the panel and empties the
 * group.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class NoviceRewardFinishCallback implements ActionCallback {
    final NoviceRewardClaimListener listener;
    private final int m;
    private final int cnt;
    private final int n;
    private final Actor groupHint;
    private final Group rewardGroup;

    NoviceRewardFinishCallback(NoviceRewardClaimListener noviceRewardClaimListener1, int m, int cnt, int n, Actor groupHint, Group rewardGroup) {
        super();
        this.listener = noviceRewardClaimListener1;
        this.m = m;
        this.cnt = cnt;
        this.n = n;
        this.groupHint = groupHint;
        this.rewardGroup = rewardGroup;
    }

    @Override
    public final boolean act(float f, Actor actor) {
        MissionPanel.grantReward(this.listener.panel, 1, this.m, this.cnt, this.n);
        LayerManager.removeFromLayer(Layer.top, this.groupHint);
        this.rewardGroup.remove();
        // rebuild runs after grantReward and after rewardGroup is detached. The clear that follows
        // then empties the detached group's children and actions.
        this.listener.panel.rebuild();
        this.rewardGroup.clear();
        return true;
    }
}
