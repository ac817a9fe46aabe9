/*
 * Confirm handler for the popup that ResetStageCallback opens. On release it closes the dialog and
 * builds the room select panel.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ConfirmListenerTwo extends InputListener {
    final ResetStageCallback outer;

    ConfirmListenerTwo(ResetStageCallback outer) {
        this.outer = outer;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The four outer steps lead back through ResetStageCallback, ScheduleSequenceListener and
        // ShowRewardListener to DialogClosedCallback, whose parent.parent is the GameContext.
        GameContext.closeDialog(this.outer.outer.outer.outer.parent.parent);
        this.outer.outer.outer.outer.parent.parent.buildRoomSelectPanel();
    }
}
