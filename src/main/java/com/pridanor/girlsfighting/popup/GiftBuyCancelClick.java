/*
 * On release, starts the button effect and shrinks the popup group to scale 0 over 0.3 seconds
 * with a pow3Out ease. A GiftCancelCallback2 chained after the shrink then removes the popup and
 * acts on the three flags. The flags are fixed when this listener is built and passed through
 * unchanged, so the choice of what follows the close is made by whoever constructs it.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;

final class GiftBuyCancelClick extends ButtonListener {
    private final EffectActor button;
    private final ActorGroup actor;
    private final ColorBackdrop panel;
    /**
     * These three flags go straight to GiftCancelCallback2. There, refreshActions restarts the
     * help icon action, showBack plays the lose transition, and resetOnClose plays the exit
     * animation only when showBack is false.
     */
    private final boolean refreshActions;
    private final boolean showBack;
    private final boolean resetOnClose;
    final BattleStage owner;

    GiftBuyCancelClick(BattleStage owner, EffectActor button, ActorGroup actor, ColorBackdrop panel,
                       boolean refreshActions, boolean showBack, boolean resetOnClose) {
        this.owner = owner;
        this.button = button;
        this.actor = actor;
        this.panel = panel;
        this.refreshActions = refreshActions;
        this.showBack = showBack;
        this.resetOnClose = resetOnClose;
    }

    @Override
    public void onRelease(InputEvent event) {
        this.button.start();
        ScaleToAction scaleOut = Actions.scaleTo(0, 0, 0.3F, Interpolation.pow3Out);
        Action cancelCallback = ActionFactory.create(new GiftCancelCallback2(this, this.actor, this.panel,
                this.refreshActions, this.showBack, this.resetOnClose));
        // Queuing the callback after the scale in one sequence means the popup leaves Layer.most
        // only after it has shrunk to nothing.
        this.actor.addAction(Actions.sequence(scaleOut, cancelCallback));
        // The event is recorded only when DebugFlags.logClicks is set. It fires as soon as the
        // animation is queued, not when it ends.
        if (DebugFlags.logClicks) GameMain.sdkCallback.recordEvent("2礼包_瀚堡宝_取消");
    }

    @Override
    public boolean onPress() {
        // The click sound plays on press rather than release, and the press returns false.
        SoundPlayer.play("u_buttom.ogg");
        return false;
    }
}
