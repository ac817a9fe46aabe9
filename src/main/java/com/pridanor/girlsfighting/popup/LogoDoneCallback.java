package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.actor.FinishListener;

final class LogoDoneCallback
  implements FinishListener
{
  final LogoScreen2 screen;
  
  LogoDoneCallback(LogoScreen2 paramLogoScreen2)
  {
    this.screen = paramLogoScreen2;
  }
  
  @Override
  public final void onFinish()
  {
  }
}
