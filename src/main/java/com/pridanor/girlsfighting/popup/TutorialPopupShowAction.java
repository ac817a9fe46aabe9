/*
 * Closes a tutorial popup with an animation, despite its name. A press plays a click. A release
 * fades the backdrop to alpha 0.4 over 0.4 seconds and shrinks the group to 30 percent over 0.3
 * seconds, then hands off to TutorialPopupHideCallback.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.pridanor.girlsfighting.core.SoundPlayer;

final class TutorialPopupShowAction extends ButtonListener {
    final GameContext owner;
    private final ColorBackdrop view;
    private final Group group;

    TutorialPopupShowAction(GameContext context, ColorBackdrop view, Group group) {
        this.owner = context;
        this.view = view;
        this.group = group;
    }

    @Override
    public final void onRelease(InputEvent event) {
        // The callback is chained after the scale inside one sequence, so cleanup waits for the
        // shrink to end.
        SequenceAction shrink = Actions.sequence(Actions.scaleTo(0.3F, 0.3F, 0.3F, Interpolation.pow2In), ActionFactory.create(new TutorialPopupHideCallback(this, this.group, this.view)));
        // The 0.4-second fade is still running when the 0.3-second shrink ends and the callback
        // removes the backdrop from its layer.
        this.view.addAction(Actions.alpha(0.4F, 0.4F, Interpolation.pow2Out));
        this.group.addAction(shrink);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");
        return true;
    }
}
