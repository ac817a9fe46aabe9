/*
 * Group that, on each act, sets its label to BattleStage.formatTime of the scene's rewardAmount
 * before its children act, so the text follows updates from ElapsedTimeTicker and UploadTimer.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

final class TimerLabelGroup extends Group {
    final BattleStage scene;
    private final Label label;

    TimerLabelGroup(final BattleStage scene, final Label label) {
        super();
        this.scene = scene;
        this.label = label;
    }

    @Override
    public final void act(final float delta) {
        this.label.setText(BattleStage.formatTime(this.scene.rewardAmount));
        super.act(delta);
    }
}
