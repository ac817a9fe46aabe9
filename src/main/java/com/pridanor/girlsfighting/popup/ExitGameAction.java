/*
 * Button listener that ends the app on release. Gdx.app.exit asks libGDX to shut down, and
 * System.exit(0) then stops the JVM right away. onPress always returns false.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 退出游戏 Action
 */
final class ExitGameAction extends ButtonListener {
    final GameContext screen;

    ExitGameAction(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public final void onRelease(InputEvent event) {
        Gdx.app.exit();
        System.exit(0);
    }

    @Override
    public final boolean onPress() {
        return false;
    }
}
