/*
 * Clears every layer and then leaves the current view: while the list is scrolling the rank screen
 * is rebuilt in place, otherwise the loading screen is shown.
 */
package com.pridanor.girlsfighting.popup;

import com.analytics.sdk.api.AnalyticsTracker;
import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class StartGameCallback2 implements ActionCallback {
    final GameContext screen;

    StartGameCallback2(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public final boolean act(float dt, Actor target) {
        LayerManager.clearAll();
        if (GameContext.isListScrolling) {
            this.screen.buildRankScreen();
        } else {
            this.screen.changeScreen(GameMain.loadingScreen);
        }
        // The draw count is logged only with analytics on and map type 1, as decimal text; for
        // example, 12 becomes "12".
        if (DebugFlags.analytics && GameContext.mapType == 1) {
            AnalyticsTracker.log("" + GameContext.drawCount);
        }
        return true;
    }
}
