/*
 * Action callback that, when run, shows the HUD and sets BattleStage.mapIndex to 2;
 * MostButtonHandler treats mapIndex 2 the same as 3 and 4.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;

final class StartActionListener implements com.pridanor.girlsfighting.engine.scene.action.ActionCallback {
    final BattleStage scene;

    StartActionListener(final BattleStage scene) {
        this.scene = scene;
    }

    @Override
    public final boolean act(final float delta, final Actor actor) {
        BattleStage.setHudVisible(true);
        BattleStage.mapIndex = 2;
        return true;
    }
}
