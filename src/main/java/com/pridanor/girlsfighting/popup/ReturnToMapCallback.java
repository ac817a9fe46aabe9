/*
 * Action callback that removes everything from the map layer when its step in an action sequence
 * runs.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Clears the map layer. */
final class ReturnToMapCallback implements ActionCallback
{
    final GameContext screen;

    ReturnToMapCallback(GameContext screenArg)
    {
        screen = screenArg;
    }

    @Override
    public final boolean act(float delta, Actor actor)
    {
        // Clears the whole layer, unlike ExitMapCallback, which removes two named actors from it.
        LayerManager.clearLayer(Layer.map);
        return true;
    }
}
