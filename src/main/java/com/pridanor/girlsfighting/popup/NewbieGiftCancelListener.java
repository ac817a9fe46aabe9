/*
 * Release optionally logs an event, then fades the backdrop to alpha 0.1 while the panel slides
 * down to y = -480, both over 0.3 seconds. When the slide finishes, NewbieGiftCancelCallback
 * removes both actors. Press only returns true, so no sound plays.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

final class NewbieGiftCancelListener extends ButtonListener {
    final GameContext outer;
    private final ColorBackdrop fadeTarget;
    private final ActorGroup moveTarget;
    NewbieGiftCancelListener(GameContext outer, ColorBackdrop fadeTarget, ActorGroup moveTarget) {
        super();
        this.outer = outer;
        this.fadeTarget = fadeTarget;
        this.moveTarget = moveTarget;
    }

    @Override
    public final void onRelease(InputEvent event) {
        if(DebugFlags.logEnabled) {
            GameMain.sdkCallback.recordEvent("4礼包_新手礼包_取消");
        }

        MoveToAction moveDown = Actions.moveTo(0.0F, -480.0F, 0.3F, Interpolation.pow3Out);
        Action onDone = ActionFactory.create(new NewbieGiftCancelCallback(this, this.moveTarget, this.fadeTarget));
        // The fade runs on the backdrop apart from the panel's sequence. With equal 0.3 s
        // durations, both end at about the same time, and the callback then removes the still
        // faint backdrop.
        Action fade = Actions.alpha(0.1F, 0.3F);
        this.fadeTarget.addAction(fade);
        // Only the panel's sequence carries the callback, so cleanup is timed by the move and not
        // by the fade.
        this.moveTarget.addAction(Actions.sequence(moveDown, onDone));
    }

    @Override
    public final boolean onPress() {
        return true;
    }
}
