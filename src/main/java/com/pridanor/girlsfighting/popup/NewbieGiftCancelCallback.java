/*
 * Final step of the newbie gift cancel animation. It removes the panel group and its backdrop from
 * the top layer, then clears the group's children. The backdrop, which was only faded to alpha
 * 0.1, leaves at the same moment as the panel.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class NewbieGiftCancelCallback implements ActionCallback {
    final NewbieGiftCancelListener outer;
    private final ActorGroup moveTarget;
    private final ColorBackdrop fadeTarget;
    NewbieGiftCancelCallback(NewbieGiftCancelListener outer, ActorGroup moveTarget, ColorBackdrop fadeTarget) {
        this.outer = outer;
        this.moveTarget = moveTarget;
        this.fadeTarget = fadeTarget;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        LayerManager.removeFromLayer(Layer.top, moveTarget);
        LayerManager.removeFromLayer(Layer.top, fadeTarget);
        moveTarget.clear();
        return true;
    }
}
