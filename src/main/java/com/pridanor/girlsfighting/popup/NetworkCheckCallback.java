/*
 * Action step that opens the rank screen when DebugFlags.networkAvailable is set, and otherwise
 * shows a no-network message.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class NetworkCheckCallback implements ActionCallback {
    final GameContext game;

    NetworkCheckCallback(GameContext game) {
        this.game = game;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        // The map layer is emptied first on both branches, so when offline the screen is left with
        // no map panel, only the message.
        LayerManager.clearLayer(Layer.map);
        if (!DebugFlags.networkAvailable) {
            GameContext.showMessage("未连接网络", LoadingScreen.smallFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
        } else {
            // isPaused is set before buildRankScreen runs.
            this.game.isPaused = true;
            this.game.buildRankScreen();
        }

        return true;
    }
}
