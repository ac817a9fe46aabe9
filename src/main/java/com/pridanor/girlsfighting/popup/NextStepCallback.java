/*
 * Runs after ConfirmStepListener's 0.3-second delay. It shows the screen's backdrop, removes
 * dialogGroup from the top layer and opens popup "017" at (602, 413), whose touches go to
 * PanelTouchListener. The screen is six hops up the parent chain.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class NextStepCallback implements com.pridanor.girlsfighting.engine.scene.action.ActionCallback {
    final ConfirmStepListener parent;

    NextStepCallback(ConfirmStepListener confirmStepListener) {
        this.parent = confirmStepListener;
    }

    @Override
    public final boolean act(float f, Actor actor) {
        GameContext.setBackdropVisible(this.parent.parent.parent.parent.parent.parent.screen, true);
        LayerManager.removeFromLayer(Layer.top, GameContext.dialogGroup);
        PanelTouchListener panelTouchListener = new PanelTouchListener(this);
        GameContext.showPopupAt(this.parent.parent.parent.parent.parent.parent.screen.uiAtlas, "017", 602.0f, 413.0f, panelTouchListener);
        return true;
    }
}
