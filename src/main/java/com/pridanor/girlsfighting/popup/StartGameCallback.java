/*
 * Last step of PanelTouchListener's timeline, run about 2.1 s after the tap. It closes the dialog,
 * empties every layer and switches to GameMain.loadingScreen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class StartGameCallback implements ActionCallback {
    final PanelTouchListener outer;

    StartGameCallback(PanelTouchListener outer) {
        this.outer = outer;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        // Order: closeDialog, then clearAll, then the switch to the loading screen.
        GameContext.closeDialog(this.outer.outer.parent.parent.parent.parent.parent.parent.parent);
        LayerManager.clearAll();
        this.outer.outer.parent.parent.parent.parent.parent.parent.parent.changeScreen(GameMain.loadingScreen);
        return true;
    }
}
