/*
 * When its action runs, this sets the backdrop colour to opaque red (1, 0, 0, 1) and returns true.
 * The colour stays red until another call, such as SetWhiteColorCallback, sets it again.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class SetRedColorCallback implements ActionCallback {
    private final ColorBackdrop image;
    final BattleStage owner;

    SetRedColorCallback(BattleStage owner, ColorBackdrop image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public boolean act(float rate, Actor actor) {
        // All four channels are set, so any earlier alpha on the backdrop is replaced with 1.
        this.image.setColor(1.0F, 0.0F, 0.0F, 1.0F);
        return true;
    }
}
