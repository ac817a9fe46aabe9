/*
 * One-shot callback that runs once the logo image has faded out. It turns the backdrop white,
 * removes the image and puts logoBadge on the screen's root at 424,210, scaled to 0.8.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class RevealLogoAction
  implements ActionCallback
{
  final LogoScreen2 screen;
  private final ColorBackdrop backdrop;
  private final ImageActor logoImage;
  
  RevealLogoAction(LogoScreen2 screen, ColorBackdrop backdrop, ImageActor logoImage)
  {
    this.screen = screen;
    this.backdrop = backdrop;
    this.logoImage = logoImage;
  }
  
  @Override
  public final boolean act(float delta, Actor actor)
  {
    this.backdrop.setColor(Color.WHITE);
    this.logoImage.remove();
    this.screen.logoBadge.setPosition(424.0F, 210.0F);
    // The badge was created in show but is added to root only here, so it isn't part of the scene
    // before this point.
    this.screen.root.addActor(this.screen.logoBadge);
    this.screen.logoBadge.setScale(0.8F);
    return true;
  }
}
