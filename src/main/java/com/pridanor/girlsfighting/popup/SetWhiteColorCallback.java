/*
 * When its action runs, this sets the backdrop colour to opaque white (1, 1, 1, 1) and returns
 * true. It is the counterpart of SetRedColorCallback on the same backdrop type.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class SetWhiteColorCallback implements ActionCallback {
    private final ColorBackdrop image;
    final BattleStage owner;

    SetWhiteColorCallback(BattleStage owner, ColorBackdrop image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public boolean act(float rate, Actor actor) {
        // Alpha is forced to 1 along with the colour, which undoes any fade applied earlier.
        this.image.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        return true;
    }
}
