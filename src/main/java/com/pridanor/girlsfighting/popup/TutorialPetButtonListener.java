/*
 * Starts the pet-draw tutorial when its button is released. It records tracking, plays a click,
 * releases the owner's popupButton, prepares the tutorial pet at once, and removes the shared
 * dialog group. It also schedules TutorialPetDrawCallback on dropPanel to run after a 0.3-second
 * delay.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.BlendGroup;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

final class TutorialPetButtonListener extends InputListener {
    final GameContext owner;
    /**
     * Passed down unchanged through TutorialPetDrawCallback to TutorialPetDrawListener, which
     * later hangs its 3-second hide step on this group.
     */
    private final BlendGroup button;

    TutorialPetButtonListener(GameContext context, BlendGroup  button) {
        this.owner = context;

        this.button = button;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if(DebugFlags.tracking) {
            GameMain.sdkCallback.recordEvent("11_2新手_开宠物_点宠物");
        }

        SoundPlayer.play("u_buttom.ogg");
        this.owner.popupButton.release();
        DelayAction delay = Actions.delay(0.3F);
        // Preparation runs immediately, while the draw popup only appears once the delay ends.
        GameContext.prepareTutorialPet(this.owner);

        SequenceAction sequence = Actions.sequence(delay, ActionFactory.create(new TutorialPetDrawCallback(this, this.button)));
        // The delayed step rides on dropPanel, so it only fires if dropPanel is still being acted
        // on after 0.3 seconds.
        this.owner.dropPanel.addAction(sequence);
        // The dialog group is removed in this same call, well before the delayed callback shows
        // the next popup.
        LayerManager.removeFromLayer(Layer.top, GameContext.dialogGroup);
    }
}
