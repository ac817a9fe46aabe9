/*
 * Fades the shared tip group by one step per call: uiScale is capped at 1, used as the group's
 * alpha, then lowered by 0.1, so successive calls give alphas 1, 0.9, 0.8 and so on.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class FadeOutCallback implements ActionCallback {
    FadeOutCallback() {
    }

    @Override
    public final boolean act(float dt, Actor target) {
        if (GameContext.uiScale >= 1f) {
            GameContext.uiScale = 1f;
        }
        GameContext.lackTipGroup.setColor(1f, 1f, 1f, GameContext.uiScale);
        GameContext.uiScale = (float) (((double) GameContext.uiScale) - 0.1d);
        return true;
    }
}
