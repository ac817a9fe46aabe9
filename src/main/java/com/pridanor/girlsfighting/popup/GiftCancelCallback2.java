/*
 * Runs after the gift popup's shrink animation. It removes the popup group and backdrop from
 * Layer.most, acts on the flags handed over from GiftBuyCancelClick, and then calls
 * BattleStage.advanceState. It reaches the battle stage through that listener's owner field.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class GiftCancelCallback2 implements ActionCallback {
    final GiftBuyCancelClick owner;
    private final ActorGroup actor;
    private final ColorBackdrop panel;
    private final boolean refreshActions;
    private final boolean showBack;
    private final boolean resetOnClose;

    GiftCancelCallback2(GiftBuyCancelClick owner, ActorGroup actor, ColorBackdrop panel,
                        boolean refreshActions, boolean showBack, boolean resetOnClose) {
        this.owner = owner;
        this.actor = actor;
        this.panel = panel;
        this.refreshActions = refreshActions;
        this.showBack = showBack;
        this.resetOnClose = resetOnClose;
    }

    @Override
    public boolean act(float rate, Actor actor) {
        LayerManager.removeFromLayer(Layer.most, this.actor);
        LayerManager.removeFromLayer(Layer.most, this.panel);
        // The help icon's running actions are cleared before a fresh createAction result is added,
        // so the old and new actions never run together.
        if (this.refreshActions) {
            this.owner.owner.helpIcon.clearActions();
            this.owner.owner.helpIcon.addAction(this.owner.owner.createAction());
        }
        // showBack wins over resetOnClose: with both true, only the lose transition runs and the
        // exit animation is skipped.
        if (this.showBack) {
            this.owner.owner.showLoseTransition();
        } else if (this.resetOnClose) {
            this.owner.owner.playExitAnimation();
        }
        // advanceState runs on every close, whatever the flags hold.
        BattleStage.advanceState();
        return true;
    }
}
