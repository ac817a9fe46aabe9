/*
 * Goes back to the loading screen. LayerManager.clearAll runs first, so every layer is emptied
 * before changeScreen switches to GameMain.loadingScreen. It always returns true.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** 返回主菜单 */
final class ReturnToMenuListener implements ActionCallback {
    final GameContext screen;

    ReturnToMenuListener(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        LayerManager.clearAll();
        this.screen.changeScreen(GameMain.loadingScreen);
        return true;
    }
}
