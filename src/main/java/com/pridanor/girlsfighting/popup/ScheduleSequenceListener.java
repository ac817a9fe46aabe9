/*
 * Tap handler on the reward popup that ShowRewardListener opens. It pulls the dialog off the top
 * layer and runs slideOutPair, and 0.3 s later ResetStageCallback rebuilds the stage.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

final class ScheduleSequenceListener extends InputListener {
    final ShowRewardListener outer;

    ScheduleSequenceListener(ShowRewardListener outer) {
        this.outer = outer;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // libGDX delivers touchUp to this listener only if touchDown returns true.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // dialogGroup leaves the top layer before slideOutPair runs.
        LayerManager.removeFromLayer(Layer.top, GameContext.dialogGroup);
        this.outer.outer.parent.parent.slideOutPair();
        SequenceAction sequence = Actions.sequence(Actions.delay(0.3F), ActionFactory.create(new ResetStageCallback(this)));
        // The delay runs among leftSideBar's actions, so it advances only while leftSideBar is
        // acting on the stage.
        this.outer.outer.parent.parent.leftSideBar.addAction(sequence);
    }
}
