/*
 * Release removes the badge and sets mapType to 1. If unlock flag 0 equals 1, it switches music,
 * rebuilds the bottom bar, main panel and map, and releases any open popup and challenge marker.
 * It also hides the context when autoShowOn is set. Otherwise it clears every layer, sets
 * dismissing, sets mapType to 2 and changes to the loading screen. Press plays the start sound
 * and, if logging is on, records an event.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class StoryModeListener extends ButtonListener {
    final GameContext outer;
    StoryModeListener(GameContext outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void onRelease(InputEvent event) {
        LayerManager.removeFromLayer(Layer.ui, GameContext.badgeActor);
        GameContext.mapType = 1;
        // Only the exact value 1 takes the map path; any other value, including 0, goes to the
        // loading screen.
        if(GameData.PlayerData.getModeUnlocks()[0] == 1) {
            // The track is loaded and paused, then resumed only when music is enabled.
            SoundPlayer.playMusic("bigmap.ogg");
            SoundPlayer.pauseMusic();
            if(GameData.PlayerData.isMusicEnabled()) {
                SoundPlayer.playMusic();
            }

            LayerManager.clearLayer(Layer.map);
            this.outer.buildBottomBar();
            this.outer.showMainPanel();
            this.outer.buildMap();
            // The popup and the marker are released after the map is rebuilt, and each is set to
            // null so a later pass skips it.
            if(this.outer.currentPopup != null) {
                this.outer.currentPopup.release();
                this.outer.currentPopup = null;
            }

            if(this.outer.challengeMarker != null) {
                this.outer.challengeMarker.release();
                this.outer.challengeMarker = null;
            }

            if(GameContext.autoShowOn) {
                this.outer.hide();
            }
        } else {
            SoundPlayer.play("u_btn_click.ogg");
            LayerManager.clearAll();
            GameContext.dismissing = true;
            // mapType is overwritten to 2 here, so the 1 set above only remains on the map path.
            GameContext.mapType = 2;
            this.outer.changeScreen(GameMain.loadingScreen);
        }

    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("gamestart.ogg");
        if(DebugFlags.logEnabled) {
            GameMain.sdkCallback.recordEvent("\u5267\u60c5\u6a21\u5f0f");
        }

        return true;
    }
}
