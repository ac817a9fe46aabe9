/*
 * Stops the screen's active effect when one exists, then calls tabBar.spawn at the fixed point
 * (717, 416). It always returns true.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** 关闭按钮 */
final class CloseButtonListener implements ActionCallback {
    final GameContext screen;

    CloseButtonListener(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        if (this.screen.activeEffect != null)
            this.screen.activeEffect.stop();
        this.screen.tabBar.spawn(717.0F, 416.0F);
        return true;
    }
}
