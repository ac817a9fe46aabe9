package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** After claiming, clears the top layer and applies a pending draw count when the map type is 1. */
final class GiftClaimEndCallback implements ActionCallback
{
    final GiftClaimListener parent;

    GiftClaimEndCallback(GiftClaimListener parentArg)
    {
        parent = parentArg;
    }

    /**
     * Mirrors PanelCloseCallback without showMainPanel. parent.parent.parent.screen is the screen
     * held by GiftBoxTapListener.
     */
    @Override
    public final boolean act(float delta, Actor actor)
    {
        // Clear the top layer
        LayerManager.clearLayer(Layer.top);
        // With map type 1, apply any pending draw count
        if (GameContext.mapType == 1 && GameContext.drawCount != 0)
        {
            GameContext.applyDrawReward(parent.parent.parent.screen, GameContext.drawCount);
            parent.parent.parent.screen.buildMapPanel();
        }
        return true;
    }
}
