/*
 * Timer job for a DailyTimer: each run logs the owner's creation-time calendar and then calls the
 * static DailyTimer callback.
 */
package com.pridanor.girlsfighting.notification;

import java.util.TimerTask;

/**
 * 实际的定时任务类
 * 
 *
 */
final class DailyTimerTask extends TimerTask
{
  final DailyTimer owner;
  
  /**
   * 构造时传递起始对象实例
   * 
   * @param owner 对象
   */
  DailyTimerTask(DailyTimer owner)
  {
    this.owner = owner;
  }
  
  @Override
  public  final void run()
  {
    System.out.println("calendarNow:" + this.owner.now.getTime());
  
    // The static field is read at run time, so the last callback set is the one that runs.
    DailyTimer.callback.execute();
  }
}
