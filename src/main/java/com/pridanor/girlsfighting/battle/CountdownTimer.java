/*
 * Counts a ClockTime down on the thread that runs it, sleeping one tick per loop. After each tick
 * it writes the remaining time back into the shared clock. When the count reaches zero it restarts
 * from resetValue. In seconds mode a restart also raises the player count and sets
 * GameContext.rewardClaimed. setPaused may be called from another thread to halt counting without
 * ending the loop.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.popup.GameContext;

/**
 * 倒计时器
 */
public final class CountdownTimer implements Runnable
{
  private boolean paused;
  private int tickInterval;
  /**
   * Remaining time measured in ticks: hundredths in hundredths mode, seconds otherwise.
   */
  private long remaining;
  private ClockTime clock;
  private long resetValue;

  public CountdownTimer(ClockTime clock, long resetValue)
  {
    this.clock = clock;
    if (!this.clock.isCentiseconds())
    {
      this.remaining = (this.clock.getMinutes() * 60 + this.clock.getSeconds());
      this.tickInterval = 1000;
    }
    else
    {
      // With the default clock this is 60*60*100 = 360000 hundredths.
      this.remaining = (this.clock.getMinutes() * 60 * 100 + this.clock.getSeconds() * 100 + 
        this.clock.getCentiseconds());
      this.tickInterval = 10;
    }
    this.paused = false;
    this.resetValue = resetValue;
  }

  public final ClockTime getClock()
  {
    return this.clock;
  }

  public final void setPaused(boolean paused)
  {
    this.paused = paused;
  }

  /**
   * 倒计时
   */
  public final void run()
  {
    while (true)
    {
      try
      {
        Thread.sleep(this.tickInterval);
      }
      catch (InterruptedException interruptedException)
      {
        interruptedException.printStackTrace();
        continue;
      }
      // When paused, the loop keeps sleeping but nothing is subtracted.
      if (!this.paused)
      {
        this.remaining -= 1;//倒计时
        if (this.clock.isCentiseconds())
        {
          // The clock changes only after the first tick. From 360000, one tick gives 359999, which
          // shows as 59 minutes, 59 seconds and 99 hundredths.
          this.clock.setMinutes((int)(this.remaining / 100 / 60) % 60);
          this.clock.setSeconds((int)this.remaining / 100 % 60);
          this.clock.setCentiseconds((int)this.remaining % 100);
          // The clock shows zero for this tick. resetValue is in seconds, so it is scaled to
          // hundredths.
          if (this.remaining <= 0)
            this.remaining = (this.resetValue * 100);
        }
        else
        {
          this.clock.setMinutes((int)(this.remaining / 60) % 60);
          this.clock.setSeconds((int)this.remaining % 60);
          //时间到，数量加一（不超过上限）
          if (this.remaining <= 0)
          {
            // The restart value is in seconds here, matching the tick unit.
            this.remaining = this.resetValue;
            // The count rises by one per elapsed period, never past GameData.playerData.getMaxCount().
            if(GameData.playerData.getCount() < GameData.playerData.getMaxCount()) GameData.playerData.setCount(GameData.playerData.getCount()+1);
            GameContext.rewardClaimed = true;
          }
        }
      }
    }
  }
}
