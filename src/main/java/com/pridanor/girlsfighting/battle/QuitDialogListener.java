/*
 * Button listener for the warning dialog that ends the app.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class QuitDialogListener extends ButtonListener
{
    @Override
    public final void onRelease(final InputEvent inputEvent) {
        SoundPlayer.play("u_cancel.ogg");
        // Without an SDK callback, the JVM exits with status 0. Otherwise exitApp(true) on that
        // callback handles the exit.
        if (GameMain.sdkCallback == null) {
            System.exit(0);
            return;
        }
        GameMain.sdkCallback.exitApp(true);
    }
    
    @Override
    public final boolean onPress() {
        // Returns true for every press.
        return true;
    }
}
