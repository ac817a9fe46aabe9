/*
 * Last step of a fade-out sequence. It takes the screen's action target out of the top layer,
 * detaches it from its parent and clears it, then returns true to report that it is done.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ActorRemoveAction implements ActionCallback
{
    final FadeOutClickListener owner;

    ActorRemoveAction(FadeOutClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean act(float delta, Actor actor)
    {
        LayerManager.removeFromLayer(Layer.top, owner.screen.actionTarget);
        owner.screen.actionTarget.remove();
        owner.screen.actionTarget.clear();
        return true;
    }
}
