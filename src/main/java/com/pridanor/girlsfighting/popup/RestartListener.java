/*
 * Release hides the car panel, resets the stage and clears the sprite layer. Only then does it
 * call restart(2), so the restart starts with the sprite layer empty. Press plays a click.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class RestartListener extends ButtonListener {
    final GameContext outer;
    RestartListener(GameContext outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void onRelease(InputEvent event) {
        outer.hideCarPanel();
        outer.resetStage();
        LayerManager.clearLayer(Layer.sprite);
        outer.restart(2);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");
        return true;
    }
}
