/*
 * Handles a mode button. When unlock flag 7 is set, release clears the map popups and rebuilds the
 * screen in the mapType 2 layout with endlessActive on. When the flag is 0, release only shows a
 * tip dialog. Press plays the start sound.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class EndlessModeListener extends ButtonListener {
    final GameContext outer;
    EndlessModeListener(GameContext outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void onRelease(InputEvent event) {
        // Index 7 of the unlock array gates this path. A value of 0 shows tip 8 and nothing else,
        // and any other value proceeds.
        if(GameData.PlayerData.getModeUnlocks()[7] == 0) {
            this.outer.showTipDialog(8);
        } else {
            // Each of the two objects is released and then set to null, so a later release finds
            // null and skips it.
            if(this.outer.currentPopup != null) {
                this.outer.currentPopup.release();
                this.outer.currentPopup = null;
            }

            if(this.outer.challengeMarker != null) {
                this.outer.challengeMarker.release();
                this.outer.challengeMarker = null;
            }

            LayerManager.clearLayer(Layer.map);
            // The new track is loaded and paused at once. It resumes below only when music is
            // enabled, so a muted player switches tracks silently.
            SoundPlayer.playMusic("u_bgm.ogg");
            SoundPlayer.pauseMusic();
            // Both static fields are set before the three build calls that follow.
            GameContext.mapType = 2;
            GameContext.endlessActive = true;
            if(GameData.PlayerData.isMusicEnabled()) {
                SoundPlayer.playMusic();
            }

            GameContext.buildBottomBanner();
            this.outer.buildPkScreen();
            this.outer.buildBottomBar();
        }

    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("gamestart.ogg");
        return true;
    }
}
