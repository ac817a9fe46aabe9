/*
 * Tap handler on the dialog from DialogClosedCallback that tears the scene down and rebuilds the
 * map screen. It releases the popup and challenge marker, clears every layer, and resets music and
 * mapType. It then builds the banner, map panel, shop and bottom bar, and opens a popup whose
 * ConfirmListener leads on to the room select panel.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ResetBgmListener extends InputListener {
    final DialogClosedCallback outer;

    ResetBgmListener(DialogClosedCallback outer) {
        this.outer = outer;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Each held object is released and then nulled, so a second pass skips it instead of
        // releasing it twice.
        if (this.outer.parent.parent.currentPopup != null) {
            this.outer.parent.parent.currentPopup.release();
            this.outer.parent.parent.currentPopup = null;
        }

        if (this.outer.parent.parent.challengeMarker != null) {
            this.outer.parent.parent.challengeMarker.release();
            this.outer.parent.parent.challengeMarker = null;
        }

        LayerManager.clearAll();
        SoundPlayer.playMusic("u_bgm.ogg");
        SoundPlayer.stopMusic();
        GameContext.mapType = 2;
        // This check comes after playMusic and stopMusic, so the saved sound setting has the last
        // say.
        if (!GameData.playerData.isSoundOn()) {
            SoundPlayer.muteMusic();
        }

        GameContext context = this.outer.parent.parent;
        GameContext.buildBottomBanner();
        this.outer.parent.parent.buildMapPanel();
        this.outer.parent.parent.buildShop();
        this.outer.parent.parent.buildBottomBar();
        ConfirmListener confirmListener = new ConfirmListener(this);
        GameContext.showPopupAt(this.outer.parent.parent.uiAtlas, "017", 602.0F, 413.0F, confirmListener);
        ImageActor image = new ImageActor(GameContext.mainAtlas.findRegion("029"), 375.0F, 302.0F, 0);
        GameContext.dialogGroup.addActor(image);
    }
}
