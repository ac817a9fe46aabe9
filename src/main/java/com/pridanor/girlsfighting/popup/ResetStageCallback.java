/*
 * Runs 0.3 s after ScheduleSequenceListener's tap. It resets three static counters, disposes the
 * glow and icon layers, clears the map layer, and builds the shop and map panel at page 0. It then
 * opens a popup whose ConfirmListenerTwo leads to the room select panel.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ResetStageCallback implements ActionCallback {
    final ScheduleSequenceListener outer;

    ResetStageCallback(ScheduleSequenceListener outer) {
        this.outer = outer;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        // giftCountStatic, itemCount and lastHourSlot are reached through the class name, so these
        // values are shared by every GameContext.
        GameContext.giftCountStatic = 588;
        GameContext.itemCount = 0;
        GameContext.lastHourSlot = 1000;
        // Each layer is let go only when it existed and was disposed.
        if (this.outer.outer.outer.parent.parent.glowLayer != null) {
            this.outer.outer.outer.parent.parent.glowLayer.dispose();
            this.outer.outer.outer.parent.parent.glowLayer = null;
        }

        if (this.outer.outer.outer.parent.parent.iconLayer != null) {
            this.outer.outer.outer.parent.parent.iconLayer.dispose();
            this.outer.outer.outer.parent.parent.iconLayer = null;
        }

        LayerManager.clearLayer(Layer.map);
        // Unlike ResetMapCallback, this step builds the shop before the map panel.
        this.outer.outer.outer.parent.parent.pageIndex = 0;
        this.outer.outer.outer.parent.parent.buildShop();
        this.outer.outer.outer.parent.parent.buildMapPanel();
        ConfirmListenerTwo confirmListener = new ConfirmListenerTwo(this);
        GameContext.showPopupAt(this.outer.outer.outer.parent.parent.uiAtlas, "017", 602.0F, 413.0F, confirmListener);
        return true;
    }
}
