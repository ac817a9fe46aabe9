/*
 * Start-screen touch listener. Touch-down returns true so the same listener receives the touch-up,
 * and the touch-up switches the owner to GameMain.menuScreen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class StartClickListener extends InputListener {
   final StartScreen owner;

   StartClickListener(StartScreen owner) {
      this.owner = owner;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      return true;
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      this.owner.changeScreen(GameMain.menuScreen);
   }
}
