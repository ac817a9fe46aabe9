/*
 * Opens the tutorial mission panel on release. It records tracking and removes the shared dialog
 * group. It then creates a TutorialTaskHideAction panel below view and slides it up onto the top
 * layer over 0.3 seconds.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;

final class TutorialTaskOpenListener extends InputListener {
    final GameContext owner;

    TutorialTaskOpenListener(GameContext owner) {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if(DebugFlags.tracking) {
            GameMain.sdkCallback.recordEvent("9_1_新手_任务_进入");
        }

        LayerManager.removeFromLayer(Layer.top, GameContext.dialogGroup);
        MissionPanel panel = new TutorialTaskHideAction(this);
        // Starting at y = -400 and moving by +400 ends at y = 0; changing one offset without the
        // other leaves the panel off its resting place.
        panel.setPosition(0.0F, -400.0F);
        MoveByAction slideIn = Actions.moveBy(0.0F, 400.0F, 0.3F, Interpolation.pow3Out);
        panel.addAction(slideIn);
        // The panel is added after its action is attached, so it appears already sliding in.
        LayerManager.addToLayer(Layer.top, panel);
    }
}
