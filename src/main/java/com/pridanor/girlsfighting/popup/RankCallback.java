/*
 * Callback contract with a completion hook and a progress hook that takes an int.
 */
package com.pridanor.girlsfighting.popup;

public abstract interface RankCallback
{
  public abstract void onFinish();
  
  public abstract void onProgress(int progress);
}
