/*
 * Once the fade ends, this hides the HUD and disposes the battle stage. It resets
 * GameContext.drawCount to 0, clears finalStage, loads the statistics pack and switches to the
 * result screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ConfirmPopupCallback implements ActionCallback {
    final ConfirmPopupClick owner;

    ConfirmPopupCallback(ConfirmPopupClick owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float rate, Actor actor) {
        BattleStage.setHudVisible(false);
        // Disposal comes before the screen change, and the reference to the stage is reached
        // through the click listener's owner.
        this.owner.owner.dispose();
        GameContext.drawCount = 0;
        BattleStage.finalStage = false;
        AssetLoader.load("statistics.pack");
        this.owner.owner.changeScreen(GameMain.resultScreen);
        return true;
    }
}
