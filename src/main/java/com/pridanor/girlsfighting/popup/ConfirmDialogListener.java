/*
 * Handles the yes and no buttons of the pet confirm dialog. A yes stores petIndex as the pending
 * pet and marks a pet as selected. A no clears the selection only while the lock icon is visible
 * and named for this pet. After either button the map layer is cleared, the content is detached,
 * and detailGroup slides down to y -480 over 0.3 s. ParticleShowListener then puts detailGroup
 * back on the particle layer, and the player data is saved.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

final class ConfirmDialogListener extends InputListener {
    final GameContext screen;

    private final int petIndex;
    private final String petName;
    private final boolean removeOnClose;
    private final ColorBackdrop content;

    ConfirmDialogListener(GameContext screen, int petIndex, String petName, ColorBackdrop content) {
        this.screen = screen;
        this.petIndex = petIndex;
        this.petName = petName;
        this.removeOnClose = true;
        this.content = content;
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float x, float y, int pointer, int button) {
        // scene2d sends touchUp only to a listener whose touchDown returned true, so releases are
        // handled only for touches that began on a ButtonActor.
        return inputEvent.getTarget() instanceof ButtonActor;
    }

    @Override
    public final void touchUp(InputEvent inputEvent, float x, float y, int pointer, int button) {
        // Only the first pointer closes the dialog, so a second finger cannot run the close steps
        // a second time.
        if (inputEvent.getPointer() != 0) {
            return;
        }
        Actor target = inputEvent.getTarget();
        // If a button has any name other than "yes" or "no", it skips both branches but still runs
        // the close and save steps below.
        if (target.getName().equals("yes")) {
            GameData.PlayerData.setPendingPet(this.petIndex);
            GameData.PlayerData.setPetSelected(true);
            SoundPlayer.play("u_selectok.ogg");
        }
        if (target.getName().equals("no")) {
            // The lock icon's name has the form "pet" + slot, so the selection is cleared only
            // when the icon marks this same card.
            if (this.screen.lockIcon.isVisible() && this.screen.lockIcon.getName().equals(this.petName)) {
                GameData.PlayerData.setPetSelected(false);
            }
            SoundPlayer.play("u_cancel.ogg");
        }
        LayerManager.clearLayer(Layer.map);
        GameContext.setMapActive(this.screen, false);
        if (this.removeOnClose) {
            this.screen.detailGroup.removeActor(this.content);
        } else {
            LayerManager.addToLayer(Layer.particle, this.content);
        }
        // The slide-down goes first in the sequence, so detailGroup returns to the particle layer
        // only after it has moved off screen.
        MoveToAction slideDown = Actions.moveTo(0.0F, -480.0F, 0.3F, Interpolation.pow5Out);
        Action showParticles = ActionFactory.create(new ParticleShowListener(this));
        this.screen.detailGroup.addAction(Actions.sequence(slideDown, showParticles));
        SaveManager.save(GameData.PlayerData);
    }
}
