/*
 * Returns the game to the loading screen: every layer is cleared, 12.jpg is loaded, and up to four
 * running effects on the screen are stopped and released before the screen changes.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ResetGameCallback implements ActionCallback {
    final GameContext screen;

    ResetGameCallback(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public final boolean act(float dt, Actor target) {
        LayerManager.clearAll();
        AssetLoader.load("12.jpg");
        // Each effect is checked for null, so the reset also works when some were never spawned.
        // tipButton, set by SpawnActionCallback, is cleared here directly and not through a
        // GameContext helper.
        if (this.screen.actorLayer != null) {
            this.screen.actorLayer.stop();
            GameContext.clearActorLayer(this.screen);
        }
        if (this.screen.kefuBottomLabel != null) {
            this.screen.kefuBottomLabel.stop();
            GameContext.clearKefuBottom(this.screen);
        }
        if (this.screen.additionalLabel != null) {
            this.screen.additionalLabel.stop();
            GameContext.clearAdditional(this.screen);
        }
        if (this.screen.tipButton != null) {
            this.screen.tipButton.stop();
            this.screen.tipButton = null;
        }
        this.screen.changeScreen(GameMain.loadingScreen);
        return true;
    }
}
