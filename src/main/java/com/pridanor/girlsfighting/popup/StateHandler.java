/*
 * Task that branches on GameContext.mapType: 1 and 2 start the map stage, 0 shows the confirmation
 * dialog, and any other value does nothing.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.core.StateTask;

final class StateHandler extends StateTask {

    final GameContext screen;

    StateHandler(GameContext context) {
        screen = context;
    }

    @Override
    public final void act() {
        switch (GameContext.mapType) {
            case 1:
            case 2:
                screen.startMapStage();
                break;
            case 0:
                screen.showConfirmDialog();
                break;
        }
    }
}
