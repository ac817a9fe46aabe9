/*
 * Action callback that empties the top layer when its step in an action sequence runs;
 * GiftClaimListener queues it after the scale-out when the claim is not on the main screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Clears the top layer. */
final class GiftClaimHideCallback implements ActionCallback
{
    final GiftClaimListener parent;

    GiftClaimHideCallback(GiftClaimListener parentArg)
    {
        parent = parentArg;
    }

    @Override
    public final boolean act(float delta, Actor actor)
    {
        // Unlike GiftClaimEndCallback, no pending draw reward is applied here.
        LayerManager.clearLayer(Layer.top);
        return true;
    }
}
