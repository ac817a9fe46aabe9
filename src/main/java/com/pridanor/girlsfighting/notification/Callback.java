package com.pridanor.girlsfighting.notification;

/**
 * @ClassName: Callback
 * @Description: 回调
 *定时通知回调
 */
public abstract interface Callback {

  /**
   * Called on the Timer thread each time a scheduled time arrives.
   */
  public abstract void execute();
}
