/*
 * Callback that clears the evolve panel, adds it back to the top layer, and queues the scene's
 * settle action on the scene. The clear comes before the re-add, so the panel is emptied before it
 * goes back on the top layer.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class RebuildAction implements ActionCallback {
    final BattleScene screen;

    RebuildAction(BattleScene screen) {
        this.screen = screen;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        screen.evolvePanel.clear();
        LayerManager.addToLayer(Layer.top, screen.evolvePanel);
        screen.addAction(screen.createSettleAction());
        return true;
    }
}
