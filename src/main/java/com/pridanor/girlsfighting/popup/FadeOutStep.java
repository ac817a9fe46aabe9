/*
 * Runs one fade step for the shared static lackTipGroup. uiScale is capped at 1, used as the
 * group's alpha, and then lowered by 0.1, so repeated calls give alpha 1.0, 0.9, 0.8 and so on.
 * RemoveOverlayListener sets uiScale back to 1 for the next time.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class FadeOutStep implements ActionCallback {
    final GameContext screen;

    FadeOutStep(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        if (GameContext.uiScale >= 1.0F)
            GameContext.uiScale = 1.0F;
        GameContext.lackTipGroup.setColor(1.0F, 1.0F, 1.0F, GameContext.uiScale);
        GameContext.uiScale = (float) (GameContext.uiScale - 0.1);
        return true;
    }
}
