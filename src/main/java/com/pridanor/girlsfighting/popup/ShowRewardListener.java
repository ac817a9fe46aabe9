/*
 * Tap handler on the dialog from DialogClosedCallback that tears the scene down, rebuilds via
 * buildPkScreen, and opens a badge popup with an image and a random number. It follows
 * ResetBgmListener's steps but also sets isListScrolling, and calls buildPkScreen in place of the
 * map panel and shop. It hands the popup to ScheduleSequenceListener, which runs the later stage
 * reset.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.DigitLabel;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.RandomUtil;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ShowRewardListener extends InputListener {
    final DialogClosedCallback outer;

    ShowRewardListener(DialogClosedCallback outer) {
        this.outer = outer;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Each object is released and then nulled, so a repeated tap finds nothing left to
        // release.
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
        GameContext.isListScrolling = true;
        // The mute check follows playMusic and stopMusic, so the saved sound setting applies last.
        if (!GameData.playerData.isSoundOn()) {
            SoundPlayer.muteMusic();
        }

        GameContext context = this.outer.parent.parent;
        GameContext.buildBottomBanner();
        this.outer.parent.parent.buildPkScreen();
        this.outer.parent.parent.buildBottomBar();
        ScheduleSequenceListener sequenceListener = new ScheduleSequenceListener(this);
        GameContext.showPopupAt(this.outer.parent.parent.badgeAtlas, "6", 42.0F, 133.0F, sequenceListener);
        ImageActor image = new ImageActor(GameContext.mainAtlas.findRegion("030"), 197.0F, 145.0F, 0);
        // The number shown is drawn from RandomUtil, between 100000 and 200000, on each tap, so it
        // differs from run to run.
        DigitLabel digits = new DigitLabel(this.outer.parent.parent.badgeAtlas.findRegion("14"), 98.0F, 217.0F, 0, -6.0F, RandomUtil.randomInt(100000, 200000));
        GameContext.dialogGroup.addActor(image);
        GameContext.dialogGroup.addActor(digits);
    }
}
