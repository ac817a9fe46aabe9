/*
 * The first step of the button press sequence: it makes the owning listener's button ignore touch.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * 无法触碰动作
 */
final class DisableTouchCallback implements ActionCallback
{
  /**
   * Gives access to the button through its listener.
   */
  final ButtonTouchListener owner;

  DisableTouchCallback(ButtonTouchListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean act(float delta, Actor target)
  {
    this.owner.button.setTouchable(Touchable.disabled);
    return true;
  }
}
