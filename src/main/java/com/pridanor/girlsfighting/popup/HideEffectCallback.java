/*
 * Stops the screen's tab effect if one exists and skips it when it is null, then spawns the tab
 * bar effect at the fixed point (711, 445).
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class HideEffectCallback implements ActionCallback {
    final GameContext screen;

    HideEffectCallback(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public final boolean act(float dt, Actor target) {
        if (this.screen.tabEffect != null) {
            this.screen.tabEffect.stop();
        }
        this.screen.tabBar.spawn(711f, 445f);
        return true;
    }
}
