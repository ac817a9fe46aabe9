/*
 * Runs when the lottery box shake animation finishes. It detaches the box group from its parent
 * and empties its children. It then asks BattleStage to rebuild the lottery boxes for the scene
 * held by the parent listener.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class BoxRemoveCallback implements ActionCallback {

    BoxRemoveCallback( LotteryBoxListener parentRef, Group groupRef) { this.parent = parentRef; this.group = groupRef; }

    @Override
    public final boolean act(float deltaTime, Actor target) {
        this.group.remove();
        this.group.clear();
        BattleStage.refreshLotteryBoxes(parent.screen);
        return false;
    }

    private final Group group;
    final LotteryBoxListener parent; // 抽奖箱交互：抽取道具
}
