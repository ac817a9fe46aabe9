/*
 * Button listener that dismisses a popup the same way the cancel button does: on release it plays
 * the cancel sound, shrinks the group to 0.3 scale over 0.3 seconds with a pow2In ease, and then
 * runs a GroupCleanupAction built from the group and backdrop.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

final class DismissButtonHandler extends ButtonListener {
    final BattleStage scene;
    private final Group group;
    private final ColorBackdrop dialog;

    DismissButtonHandler(final BattleStage scene, final Group group, final ColorBackdrop backdrop) {
        super();
        this.scene = scene;
        this.group = group;
        this.dialog = backdrop;
    }

    @Override
    public final void onRelease(final InputEvent inputEvent) {
        SoundPlayer.play("u_cancel.ogg");
        // The cleanup is queued after the scale step, so it runs only once the shrink completes.
        final SequenceAction sequenceAction = Actions.sequence(Actions.scaleTo(0.3f, 0.3f, 0.3f, Interpolation.pow2In), ActionFactory.create(new GroupCleanupAction(this, group, dialog)));
        this.group.addAction(sequenceAction);
    }

    @Override
    public final boolean onPress() {
        return true;
    }
}
