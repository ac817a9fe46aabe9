/*
 * On release, shows a button at the centre of the tapped slot, removes the player's entry at this
 * slot index and rebuilds the slots in the group. The slot list is untyped, so each entry is cast
 * to ImageActor.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import java.util.ArrayList;

final class SlotSelectListener extends InputListener {
    /** Outer instance — lets inner code call outer members (e.g. {@code screen.overlayButton}). */
    final GameContext screen;

    private final ImageActor button;
    private final ArrayList slots;
    private final int index;
    private final Group group;

    SlotSelectListener(GameContext screen, ImageActor button, ArrayList slots, int index, Group group) {
        this.screen = screen;
        this.button = button;
        this.slots = slots;
        this.index = index;
        this.group = group;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.button.setVisible(true);
        // The button's lower-left corner, not its centre, goes to the slot's centre. For example,
        // a slot at x 100 with width 80 gives x 140.
        this.button.setPosition(
            ((ImageActor) slots.get(index)).getX() + ((ImageActor) slots.get(index)).getWidth() / 2f,
            ((ImageActor) slots.get(index)).getY() + ((ImageActor) slots.get(index)).getHeight() / 2f);

        // The entry is removed before the refresh, so the rebuilt slots reflect the removal.
        GameData.playerData.removeAt(index);
        screen.refreshSlots(group);
    }
}
