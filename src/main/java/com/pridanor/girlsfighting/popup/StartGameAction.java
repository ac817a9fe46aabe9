/*
 * One-shot callback that sets the logo screen's started flag, which LogoScreen2.update polls to
 * change screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class StartGameAction
  implements ActionCallback
{
  final LogoScreen2 screen;
  
  StartGameAction(LogoScreen2 screen)
  {
    this.screen = screen;
  }
  
  @Override
  public final boolean act(float delta, Actor actor)
  {
    this.screen.started = true;
    return true;
  }
}
