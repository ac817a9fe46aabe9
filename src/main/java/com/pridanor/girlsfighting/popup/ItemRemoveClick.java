/*
 * Holds the item and its list index from construction. On release it removes the backdrop from the
 * ui layer, then passes the screen, item and index to GameContext.removeItem.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Click handler that closes the confirmation dialog and then removes the item at the stored index
 * through GameContext.
 */
final class ItemRemoveClick extends ButtonListener {
    private final ColorBackdrop dialog;
    private final GameItem item;
    /**
     * Final field: captured once and never recomputed, even if the list changes before release.
     */
    private final int index;
    final GameContext screen;

    ItemRemoveClick(GameContext screen, ColorBackdrop dialog, GameItem item, int n) {
        this.screen = screen;
        this.dialog = dialog;
        this.item = item;
        this.index = n;
    }

    @Override
    public final boolean onPress() {
        // Press does no work here.
        return false;
    }

    @Override
    public final void onRelease(InputEvent event) {
        // The backdrop leaves the ui layer before removeItem is called.
        LayerManager.removeFromLayer(Layer.ui, this.dialog);
        GameContext.removeItem(this.screen, this.item, this.index);
    }
}
