/*
 * Action callback that CancelButtonHandler queues after its shrink animation; when it runs, it
 * removes the popup group and then its backdrop from the top layer.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class CloseGroupAction implements com.pridanor.girlsfighting.engine.scene.action.ActionCallback {
    final CancelButtonHandler owner;
    private final Group group;
    private final ColorBackdrop dialog;

    /**
     * The group and backdrop are the same objects that the handler animated, so both leave the
     * layer together.
     */
    CloseGroupAction(final CancelButtonHandler owner, final Group group, final ColorBackdrop backdrop) {
        this.owner = owner;
        this.group = group;
        this.dialog = backdrop;
    }

    @Override
    public final boolean act(final float delta, final Actor actor) {
        LayerManager.removeFromLayer(Layer.top, this.group);
        LayerManager.removeFromLayer(Layer.top, this.dialog);
        // Returns true, like the other action callbacks in this package.
        return true;
    }
}
