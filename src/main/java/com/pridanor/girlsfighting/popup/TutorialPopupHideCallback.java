/*
 * Runs once the shrink animation from TutorialPopupShowAction ends. It refreshes the HUD and
 * removes both the group and the backdrop from the ui layer. It then marks the player's popup as
 * shown and tears the group down.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class TutorialPopupHideCallback implements ActionCallback {
    final TutorialPopupShowAction owner;
    private final Group group;
    private final ColorBackdrop panel;

    TutorialPopupHideCallback(TutorialPopupShowAction action, Group group, ColorBackdrop panel) {
        this.owner = action;
        this.group = group;
        this.panel = panel;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        GameContext.refreshHud(this.owner.owner);
        LayerManager.removeFromLayer(Layer.ui, this.group);
        LayerManager.removeFromLayer(Layer.ui, this.panel);
        // The flag is set only after the close animation has finished, not when the close button
        // is pressed.
        GameData.player.markPopupShown();
        // remove() detaches the group from any parent and clear() drops its children, actions and
        // listeners, so the group cannot be reused afterwards.
        this.group.remove();
        this.group.clear();
        return true;
    }
}
