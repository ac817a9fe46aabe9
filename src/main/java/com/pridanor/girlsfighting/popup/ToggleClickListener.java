/*
 * Button handler that plays the button sound on press and, on release, acts according to
 * Settings2.soundEnabled.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ToggleClickListener extends ButtonListener
{
    final BattleStage screen;

    ToggleClickListener(BattleStage screen)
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
        // With sound on, release calls toggleSound(screen, false). With sound off, release opens
        // the settings instead of toggling.
        if (Settings2.soundEnabled)
        {
            BattleStage.toggleSound(screen, false);
        }
        else
        {
            BattleStage.openSettings(screen);
        }
    }
}
