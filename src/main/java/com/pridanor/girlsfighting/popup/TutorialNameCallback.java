/*
 * Runs at the end of TutorialNameStep's slide. It adds headPage to the top layer and then starts
 * recording when the first award state is 1 or auto-show is on.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class TutorialNameCallback implements ActionCallback {
    /**
     * The screen is reached through this step, so the callback holds no screen of its own.
     */
    final TutorialNameStep step;

    TutorialNameCallback(TutorialNameStep step) {
        this.step = step;
    }

    @Override
    public boolean act(float delta, Actor actor) {
        LayerManager.addToLayer(Layer.top, step.screen.headPage);
        // Either condition is enough to start recording; it is started with false.
        if (step.screen.awardStates[0] == 1 || GameContext.autoShowOn) {
            step.screen.startRecord(false);
        }
        return true;
    }
}
