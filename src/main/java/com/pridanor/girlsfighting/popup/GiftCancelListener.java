/*
 * Release optionally logs an analytics event. It then slides moveTarget to y = -480 over 0.3
 * seconds with a pow3Out ease. When the move ends, GiftCancelCallback takes the shared backdrop
 * off the top layer. Press plays a button sound.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

final class GiftCancelListener extends ButtonListener {
    final GameContext outer;
    /**
     * Only this panel group is animated; the backdrop removed afterwards is a different actor held
     * by outer.
     */
    private final ActorGroup moveTarget;
    GiftCancelListener(GameContext outer, ActorGroup moveTarget) {
        super();
        this.outer = outer;
        this.moveTarget = moveTarget;
    }

    @Override
    public final void onRelease(InputEvent event) {
        if(DebugFlags.logEnabled) {
            GameMain.sdkCallback.recordEvent("4礼包_风之子_取消");
        }

        MoveToAction moveDown = Actions.moveTo(0.0F, -480.0F, 0.3F, Interpolation.pow3Out);
        Action onDone = ActionFactory.create(new GiftCancelCallback(this));
        // The sequence makes the callback fire only after the move completes, so the backdrop
        // stays until the panel has slid out.
        this.moveTarget.addAction(Actions.sequence(moveDown, onDone));
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");
        return true;
    }
}
