/*
 * Finish listener that LogoScreen2.show passes to ActionQueue.enqueue; its empty onFinish means
 * that completion changes nothing.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.actor.FinishListener;

final class LogoDoneCallback
  implements FinishListener
{
  final LogoScreen2 screen;
  
  LogoDoneCallback(LogoScreen2 screen)
  {
    this.screen = screen;
  }
  
  @Override
  public final void onFinish()
  {
  }
}
