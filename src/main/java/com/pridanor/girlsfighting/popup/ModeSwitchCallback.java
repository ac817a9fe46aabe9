/*
 * Callback that rebuilds the screen's content for its current pageIndex once a transition delay
 * ends. It always clears the map layer first and then dispatches. Pages 0 and 7 rebuild the map
 * panel and shop, page 1 depends on drawCount, page 3 on the static backRequested flag, and the
 * remaining listed pages call their own builder. Pages 5, 6 and any unlisted value only clear the
 * map layer.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ModeSwitchCallback implements ActionCallback {
    final GameContext screen;

    ModeSwitchCallback(GameContext gameContext) {
        screen = gameContext;
    }

    @Override
    public final boolean act(float timeStep, Actor actor) {
        LayerManager.clearLayer(Layer.map);
        switch (screen.pageIndex) {
            case 0:
                screen.buildMapPanel();
                screen.buildShop();
                break;
            case 7:
                screen.buildMapPanel();
                screen.buildShop();
                break;
            case 1:
                // A nonzero drawCount is passed to applyDrawCount, and zero falls back to the main
                // panel.
                if (GameContext.drawCount != 0) {
                    GameContext.applyDrawCount(screen, GameContext.drawCount);
                } else {
                    screen.showMainPanel();
                }
                break;
            case 2:
                GameContext.refreshScreen(screen);
                break;
            case 3:
                // backRequested is passed through as the visibility argument.
                if (GameContext.backRequested) {
                    GameContext.setLayersVisible(screen, true);
                } else {
                    GameContext.setLayersVisible(screen, false);
                }
                break;
            case 4:
                GameContext.buildMenu(screen, true);
                break;
            case 8:
                GameContext.showGiftPopup(screen, false);
                break;
            case 9:
                screen.buildPkScreen();
                break;
            case 10:
                screen.buildRoomSelectPanel();
                break;
            case 11:
                screen.buildRankScreen();
                break;
        }
        return true;
    }
}
