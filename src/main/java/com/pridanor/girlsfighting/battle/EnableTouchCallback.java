/*
 * The last step of the button press sequence: after the delay it makes the owning listener's
 * button touchable again.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * 可以触碰动作
 */
final class EnableTouchCallback implements ActionCallback
{
  /**
   * Gives access to the button through its listener.
   */
  final ButtonTouchListener owner;

  EnableTouchCallback(ButtonTouchListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean act(float delta, Actor target)
  {
    this.owner.button.setTouchable(Touchable.enabled);
    return true;
  }
}
