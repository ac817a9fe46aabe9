/*
 * Starts the activity reward from the tutorial. Touch-down plays the game-start sound for any
 * pointer. Only a release from the first pointer records tracking, removes the shared dialog
 * group, claims the activity reward, saves the player and shows the extra panel.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class TutorialStartActivityListener extends InputListener {
    final GameContext owner;

    TutorialStartActivityListener(GameContext owner) {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The sound plays on every touch-down, even one from a second finger whose release is then
        // ignored.
        SoundPlayer.play("gamestart.ogg");
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if(event.getPointer() == 0) {
            if(DebugFlags.tracking) {
                GameMain.sdkCallback.recordEvent("12_2新手_开活动中心_直接兑换");
            }

            LayerManager.removeFromLayer(Layer.top, GameContext.dialogGroup);
            GameData.player.claimActivityReward();
            // Saving right after the claim stores the reward before the next panel appears.
            SaveManager.save(GameData.player);
            GameContext.showExtraPanel();
        }
    }
}
