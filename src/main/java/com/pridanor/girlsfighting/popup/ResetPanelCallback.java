/*
 * First step of PanelTouchListener's timeline, 1.0 s after the tap. It releases the fly effect if
 * one was spawned, then puts a hit effect at 711, 445.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ResetPanelCallback implements ActionCallback {
    final PanelTouchListener outer;

    ResetPanelCallback(PanelTouchListener outer) {
        this.outer = outer;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        if (this.outer.outer.parent.parent.parent.parent.parent.parent.parent.flyEffect != null) {
            // flyEffect keeps its reference after release; the next tap replaces it.
            this.outer.outer.parent.parent.parent.parent.parent.parent.parent.flyEffect.release();
        }

        this.outer.outer.parent.parent.parent.parent.parent.parent.parent.hitEffectFactory.spawn(711.0F, 445.0F);
        return true;
    }
}
