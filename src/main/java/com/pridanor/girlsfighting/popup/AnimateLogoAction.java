/*
 * Action callback that sets the logo screen's logoBadge to frame 6 and returns true; LogoScreen2
 * schedules it 1.94 s into show.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class AnimateLogoAction
  implements ActionCallback
{
  final LogoScreen2 screen;
  
  AnimateLogoAction(LogoScreen2 screen)
  {
    this.screen = screen;
  }
  
  @Override
  public final boolean act(float delta, Actor actor)
  {
    this.screen.logoBadge.setFrame(6);
    return true;
  }
}
