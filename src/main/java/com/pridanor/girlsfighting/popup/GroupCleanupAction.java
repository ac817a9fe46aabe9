/*
 * Callback that removes a panel and its backdrop from the most layer each time it is called.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class GroupCleanupAction implements ActionCallback
{
    private final Group panel;
    private final ColorBackdrop backdrop;
    final DismissButtonHandler screen;

    GroupCleanupAction(DismissButtonHandler screen, Group panel, ColorBackdrop backdrop)
    {
        this.screen = screen;
        this.panel = panel;
        this.backdrop = backdrop;
    }

    @Override
    public final boolean act(float delta, Actor actor)
    {
        LayerManager.removeFromLayer(Layer.most, panel);
        LayerManager.removeFromLayer(Layer.most, backdrop);
        // Returns false, which by the convention CountUpAction follows means the step is not
        // finished, so a sequence holding it does not move past it.
        return false;
    }
}
