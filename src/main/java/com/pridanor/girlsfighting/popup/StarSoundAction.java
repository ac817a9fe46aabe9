/*
 * Callback step that plays star3.ogg once and returns true at once, so it can sit inside an action
 * sequence as a timed sound cue.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class StarSoundAction implements ActionCallback
{
    final BattleStage screen;

    StarSoundAction(BattleStage screen)
    {
        this.screen = screen;
    }

    @Override
    public final boolean act(float delta, Actor actor)
    {
        SoundPlayer.play("star3.ogg");
        return true;
    }
}
