/*
 * Confirms a selection on release. The first pointer plays a confirm sound, clears the map layer
 * and hides the layers at once. It then slides the owner's detailGroup down to y = -480 over 0.3
 * seconds and runs TutorialSelectDoneCallback once the slide ends.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;

final class TutorialSelectOkListener extends InputListener {
    final GameContext owner;

    TutorialSelectOkListener(GameContext context) {
        this.owner = context;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Only the first pointer counts, so a release from a second finger does nothing.
        if(event.getPointer() == 0) {
            SoundPlayer.play("u_selectok.ogg");
            LayerManager.clearLayer(Layer.map);
            GameContext.setLayersVisible(false);
            // moveTo targets an absolute position, so the group ends at y = -480 wherever it
            // started.
            MoveToAction slideOut = Actions.moveTo(0.0F, -480.0F, 0.3F, Interpolation.pow5Out);
            Action doneCallback = ActionFactory.create(new TutorialSelectDoneCallback(this));
            this.owner.detailGroup.addAction(Actions.sequence(slideOut, doneCallback));
        }
    }
}
