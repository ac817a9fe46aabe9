/*
 * When reached, detaches the LuckyWheelPanel's inner panel, removes the wheel panel from its
 * parent, then clears its children and actions.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class RemovePanelCallback implements ActionCallback {
    final LuckyWheelPanel panel;

    RemovePanelCallback(LuckyWheelPanel luckyWheelPanel) {
        this.panel = luckyWheelPanel;
    }

    @Override
    public final boolean act(float f, Actor actor) {
        this.panel.panel.remove();
        this.panel.remove();
        this.panel.clear();
        return true;
    }
}
