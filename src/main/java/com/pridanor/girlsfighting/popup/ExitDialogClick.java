/*
 * Close button for a dialog made of a backdrop and a panel. Release plays a cancel sound. With
 * exit code 1000 it quits the process. Otherwise it shrinks the panel and fades the backdrop at
 * the same time. DialogClosedCallback receives the exit code and runs once the shrink is done.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

final class ExitDialogClick extends ButtonListener {
    final GameContext screen;
    /** The same screen, under the name the close callbacks' listeners reach it by. */
    final GameContext parent;
    /**
     * 1000 ends the process; any other value goes to DialogClosedCallback to choose the follow-up.
     */
    private final int exitCode;
    private final ColorBackdrop dialog;
    private final Group panel;

    ExitDialogClick(GameContext screen, int exitCode, ColorBackdrop dialog, Group panel) {
        this.screen = screen;
        this.parent = screen;
        this.exitCode = exitCode;
        this.dialog = dialog;
        this.panel = panel;
    }

    @Override
    public final boolean onPress() {
        return true;
    }

    @Override
    public final void onRelease(InputEvent event) {
        SoundPlayer.play("u_cancel.ogg");
        final int currentExitCode = this.exitCode;
        // System.exit does not return, so nothing below runs for code 1000.
        if (currentExitCode == 1000)
            System.exit(0);
        // Scales the panel to 0.3 on both axes over 0.3 seconds.
        ScaleToAction scale = Actions.scaleTo(0.3f, 0.3f, 0.3f, Interpolation.pow2In);
        DialogClosedCallback callback = new DialogClosedCallback(this, currentExitCode, panel, dialog);
        Action cb = ActionFactory.create(callback);
        SequenceAction seq = Actions.sequence(scale, cb);
        // The fade to 0.4 alpha over 0.4 seconds runs on a different actor from the sequence. The
        // callback follows the 0.3-second shrink, so it fires 0.1 seconds before the fade ends.
        this.dialog.addAction(Actions.alpha(0.4f, 0.4f, Interpolation.pow2Out));
        this.panel.addAction(seq);
    }
}
