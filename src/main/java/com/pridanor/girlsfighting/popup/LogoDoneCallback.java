package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.util.FinishCallback;

final class LogoDoneCallback
  extends FinishCallback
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
