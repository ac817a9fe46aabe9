/*
 * Callback that keeps the screen it was created for. When its action runs, it only calls
 * refreshHud on that screen and touches no layers.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class RefreshCallback implements ActionCallback {
    final GameContext fromScreen;

    RefreshCallback(GameContext screen) {
        fromScreen = screen;
    }

    @Override
    public final boolean act(float f, Actor actor) {
        GameContext.refreshHud(fromScreen);
        return true;
    }
}
