/*
 * After the fade, this hides the HUD, disposes the stage, clears finalStage, loads the statistics
 * pack and switches to the loading screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class RestartCallback implements ActionCallback {
    final RestartClick owner;

    RestartCallback(RestartClick owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float rate, Actor actor) {
        BattleStage.setHudVisible(false);
        // Unlike the confirm and level-up paths, drawCount is not reset to 0 here.
        this.owner.owner.dispose();
        BattleStage.finalStage = false;
        AssetLoader.load("statistics.pack");
        this.owner.owner.changeScreen(GameMain.loadingScreen);
        return true;
    }
}
