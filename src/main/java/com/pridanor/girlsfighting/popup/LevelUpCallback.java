/*
 * Once the fade ends, this hides the HUD, marks BattleStage as loaded and disposes the stage. It
 * then resets drawCount to 0, clears finalStage, loads the statistics pack and opens the result
 * screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class LevelUpCallback implements ActionCallback {
    final LevelUpClick owner;

    LevelUpCallback(LevelUpClick owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float rate, Actor actor) {
        BattleStage.setHudVisible(false);
        // isLoaded is set before dispose; the confirm popup path makes the same move without
        // setting it.
        BattleStage.isLoaded = true;
        this.owner.owner.dispose();
        GameContext.drawCount = 0;
        BattleStage.finalStage = false;
        AssetLoader.load("statistics.pack");
        this.owner.owner.changeScreen(GameMain.resultScreen);
        return true;
    }
}
