/*
 * Button listener that, on release, plays the button sound, shows a white message in the small
 * font, and then saves a screenshot through ScreenshotSaver.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.core.ScreenshotSaver;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class SaveAlbumHandler extends ButtonListener {
    final BattleStage scene;

    SaveAlbumHandler(final BattleStage scene) {
        super();
        this.scene = scene;
    }

    @Override
    public final void onRelease(final InputEvent inputEvent) {
        SoundPlayer.play("u_buttom.ogg");
        // The message is shown before the save call runs.
        GameContext.showMessage("已保存在相册", LoadingScreen.smallFont, new Color(1.0f, 1.0f, 1.0f, 1.0f), 40.0f);
        ScreenshotSaver.save();
    }

    @Override
    public final boolean onPress() {
        return true;
    }
}
