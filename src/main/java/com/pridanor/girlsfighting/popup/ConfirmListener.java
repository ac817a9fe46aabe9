/*
 * Confirm handler for the popup that ResetBgmListener opens. A release closes that dialog on the
 * shared GameContext and then builds the room select panel.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ConfirmListener extends InputListener {
    final ResetBgmListener outer;

    ConfirmListener(ResetBgmListener outer) {
        this.outer = outer;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true claims the touch, which libGDX needs before it sends touchUp to this
        // listener.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Same order as in ConfirmListenerTwo: closeDialog, then buildRoomSelectPanel.
        GameContext.closeDialog(this.outer.outer.parent.parent);
        this.outer.outer.parent.parent.buildRoomSelectPanel();
    }
}
