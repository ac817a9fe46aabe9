/*
 * Action callback for CancelTreasurePackListener. It removes the screen's backdrop from the top
 * layer and clears its children. If the static cancelEndlessOnClose flag is set, it then calls
 * cancelEndless on that screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class PanelClearCallback implements ActionCallback {
    final CancelTreasurePackListener outer;
    PanelClearCallback(CancelTreasurePackListener outer) {
        this.outer = outer;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        LayerManager.removeFromLayer(Layer.top, outer.screen.backdrop);
        outer.screen.backdrop.clear();
        // The flag is read when the callback fires, not when the animation was queued.
        if(GameContext.cancelEndlessOnClose) {
            outer.screen.cancelEndless();
        }

        return true;
    }
}
