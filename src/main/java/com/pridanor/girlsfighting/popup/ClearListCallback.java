/*
 * Empties BattleStage.stageGroup when its action runs, then returns true. It keeps no state of its
 * own.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ClearListCallback implements ActionCallback {
    @Override
    public boolean act(float rate, Actor actor) {
        BattleStage.stageGroup.clear();
        return true;
    }
}
