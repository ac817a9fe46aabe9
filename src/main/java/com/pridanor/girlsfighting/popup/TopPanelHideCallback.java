/*
 * Action callback that empties the top layer; BackButtonListener queues it after its 0.4 s delay
 * when built with animated set to false.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Clears the top layer. */
final class TopPanelHideCallback implements ActionCallback
{
    final BackButtonListener parent;

    TopPanelHideCallback(BackButtonListener parentArg)
    {
        parent = parentArg;
    }

    @Override
    public final boolean act(float delta, Actor actor)
    {
        // Unlike PanelCloseCallback, it neither shows the main panel nor applies a pending draw
        // reward.
        LayerManager.clearLayer(Layer.top);
        return true;
    }
}
