package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Starts the badge animation; it runs after RevealLogoAction has added the badge.
 */
final class AnimateLogoAction
  implements ActionCallback
{
  final LogoScreen2 screen;
  
  AnimateLogoAction(LogoScreen2 paramLogoScreen2)
  {
    this.screen = paramLogoScreen2;
  }
  
  @Override
  public final boolean act(float paramFloat, Actor paramActor)
  {
    this.screen.logoBadge.setFrame(6);
    return true;
  }
}
