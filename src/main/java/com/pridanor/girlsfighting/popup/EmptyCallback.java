/*
 * Finish listener that keeps a LoadingScreen2 reference; its onFinish has an empty body, so a
 * finish event has no effect.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.actor.FinishListener;

final class EmptyCallback
  implements FinishListener
{
  final LoadingScreen2 screen;
  
  EmptyCallback(LoadingScreen2 screen)
  {
    this.screen = screen;
  }
  
  @Override
  public final void onFinish()
  {
  }
}
