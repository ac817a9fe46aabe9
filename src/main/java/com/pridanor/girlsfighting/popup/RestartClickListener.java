/*
 * Restart button. Pressing plays the button sound, and releasing shows the spinner and then calls
 * BattleStage.restartLevel for this screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class RestartClickListener extends ButtonListener
{
    final BattleStage screen;

    RestartClickListener(BattleStage screen)
    {
        this.screen = screen;
    }

    @Override
    public final boolean onPress()
    {
        SoundPlayer.play("u_buttom.ogg");
        return true;
    }

    @Override
    public final void onRelease(InputEvent event)
    {
        // The spinner is shown first so it is already up while the restart runs.
        GameContext.showSpinner();
        BattleStage.restartLevel(screen);
    }
}
