/*
 * Acts as a toggle for one slot index, with press feedback on touchDown and the selection logic on
 * touchUp for the first pointer. Tapping the selected index clears the selection. Tapping another
 * index reverts every sibling toggle to the unselected image and selects this one. The highlight
 * is then moved over the slot holding the selected pet, and the player data is saved.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.battle.PetInfo;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class SelectionToggleListener extends InputListener {
    /** Outer instance — lets inner code call outer members (e.g. {@code screen.overlayButton}). */
    final GameContext screen;

    private final ImageActor button;
    private final int index;

    SelectionToggleListener(GameContext screen, ImageActor button, int index) {
        this.screen = screen;
        this.button = button;
        this.index = index;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Shrinking and greying the button while pressed gives touch feedback; touchUp restores
        // both.
        this.button.setScale(0.99f);
        this.button.setColor(0.8f, 0.8f, 0.8f, 1f);
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.button.setScale(1f);
        this.button.setColor(1f, 1f, 1f, 1f);

        // Only pointer 0 changes the selection, so a second finger gets the feedback but nothing
        // else.
        if (event.getPointer() == 0) {
            if (GameData.playerData.hasSelection()) {
                // Tapping the index that is already selected turns the selection off and hides
                // both indicators.
                if (GameData.playerData.getSelected() == index) {
                    GameData.playerData.setSelectionActive(false);
                    screen.highlightImage.setVisible(false);
                    screen.selectionEffect.setVisible(false);
                    this.button.setRegion(screen.uiAtlas.findRegion("r083"));
                    SoundPlayer.play("u_cancel.ogg");
                } else {
                    // The switch that held the selection shows unselected again.
                    for (Actor other : this.button.getParent().getChildren()) {
                        // Siblings are recognised as toggles when their first listener is a
                        // SelectionToggleListener; each of them gets the unselected r083 image.
                        if (other.getListeners().size > 0 && other.getListeners().first() instanceof SelectionToggleListener) ((ImageActor) other).setRegion(screen.uiAtlas.findRegion("r083"));
                    }
                    GameData.playerData.setSelected(index);
                    GameData.playerData.setSelectionActive(true);
                    screen.highlightImage.setVisible(true);
                    screen.selectionEffect.setVisible(true);
                    // The selected image comes from gameAtlas, while the unselected one comes from
                    // uiAtlas.
                    this.button.setRegion(screen.gameAtlas.findRegion("063"));
                    SoundPlayer.play("u_selectok.ogg");
                }
            } else {
                GameData.playerData.setSelected(index);
                GameData.playerData.setSelectionActive(true);
                screen.selectionEffect.setVisible(true);
                screen.highlightImage.setVisible(true);
                this.button.setRegion(screen.gameAtlas.findRegion("063"));
                SoundPlayer.play("u_selectok.ogg");
            }

            // Slot i maps to x = i * 86 + 90 at y 344. For example, a selected pet in slot 2 puts
            // the highlight at x 262.
            for (int i = 0; i < GameData.playerData.getSlots().size(); i++) {
                PetInfo pet = (PetInfo) GameData.pets.get(GameData.playerData.getSlots().get(i));
                if (GameData.playerData.hasSelection() && pet.getSlot() == GameData.playerData.getSelected()) {
                    screen.highlightImage.setPosition(i * 86 + 90, 344);
                }
            }

            // The save runs on every pointer-0 release, deselects included.
            SaveManager.save(GameData.playerData);
        }
    }
}
