/*
 * Adds the screen's cardPopup and then the given panel to detailGroup. Because scene2d draws
 * children in the order they were added, the panel appears on top of the popup. It always returns
 * true.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ShowPanelListener implements ActionCallback {
    final GameContext screen;
    private final ImageActor panel;

    ShowPanelListener(GameContext screen, ImageActor panel) {
        this.screen = screen;
        this.panel = panel;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        this.screen.detailGroup.addActor(this.screen.cardPopup);
        this.screen.detailGroup.addActor(this.panel);
        return true;
    }
}
