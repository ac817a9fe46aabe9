/*
 * A touchable actor whose press and release are handled by the ButtonTouchListener it attaches
 * when built. The listener passes the events on to clickHandler.
 */
package com.pridanor.girlsfighting.battle;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * 普通可点击的Actor
 */
public final class ButtonActor2 extends Actor
{
  ButtonListener clickHandler;
  InputListener touchListener = new ButtonTouchListener(this);
  /**
   * On by default, so each press also blocks touch for 0.6 seconds.
   */
  boolean animated;

  public ButtonActor2()
  {
    setTouchable(Touchable.enabled);
    addListener(this.touchListener);
    this.animated = true;
  }

  public final boolean setClickHandler(ButtonListener clickHandler)
  {
    this.clickHandler = clickHandler;
    return true;
  }
}
