/*
 * Button listener that quits the application on release, first asking libGDX to exit and then
 * ending the JVM with status 0.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ExitButtonHandler extends ButtonListener {
    final BattleStage scene;

    ExitButtonHandler(final BattleStage scene) {
        super();
        this.scene = scene;
    }

    @Override
    public final void onRelease(final InputEvent inputEvent) {
        Gdx.app.exit();
        System.exit(0);
    }

    @Override
    public final boolean onPress() {
        // onPress returns false here, unlike the popup-closing handlers.
        return false;
    }
}
