/*
 * Claims every touch on press and does its work on release. It removes the owner's confirm button
 * and background from the effect stage, hides the HUD and clears the focused actor.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ResetPanelListener extends InputListener {
    final BattleStage owner;

    ResetPanelListener(BattleStage owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true is what makes scene2d send the matching touchUp to this listener.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.effectStage.removeActor(this.owner.confirmButton);
        this.owner.effectStage.removeActor(this.owner.background);
        BattleStage.setHudVisible(false);
        this.owner.focusedActor.clear();
    }
}
