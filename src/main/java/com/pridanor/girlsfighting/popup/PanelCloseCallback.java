package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Callback fired after the back button delay — clears the top layer and shows the main panel. */
final class PanelCloseCallback implements ActionCallback
{
    final BackButtonListener parent;

    PanelCloseCallback(BackButtonListener parentArg)
    {
        parent = parentArg;
    }

    /**
     * The order matters: clear the top layer, show the main panel, then apply the pending draw
     * reward and rebuild the map panel, so the rebuilt panel reflects the reward.
     */
    @Override
    public final boolean act(float delta, Actor actor)
    {
        // Clear the top layer
        LayerManager.clearLayer(Layer.top);
        parent.screen.showMainPanel();
        // With map type 1 and a pending draw count, apply the reward now + rebuild UI
        if (GameContext.mapType == 1 && GameContext.drawCount != 0)
        {
            GameContext.applyDrawReward(parent.screen, GameContext.drawCount);
            parent.screen.buildMapPanel();
        }
        return true;
    }
}
