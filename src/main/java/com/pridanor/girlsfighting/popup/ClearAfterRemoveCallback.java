/*
 * Removes the owner's overlay and has BattleStage clear it. It then rebuilds the UI when
 * GameContext.mapType is 2, or otherwise returns to the menu.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ClearAfterRemoveCallback implements ActionCallback {
    final BattleStage owner;

    ClearAfterRemoveCallback(BattleStage owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float rate, Actor actor) {
        this.owner.overlay.remove();
        BattleStage.clearOverlay(this.owner);
        if (GameContext.mapType == 2) {
            this.owner.buildUi();
        } else {
            BattleStage.returnToMenu(this.owner);
        }
        return true;
    }
}
