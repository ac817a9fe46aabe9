/*
 * Holds the minutes, seconds and hundredths shown by a countdown. CountdownTimer reads these
 * values at construction and rewrites them on each tick. The flag decides whether hundredths are
 * counted.
 */
package com.pridanor.girlsfighting.battle;

/**
 * 倒计时时间（分、秒、百分之一秒）
 */
public final class ClockTime
{
  /**
   * When true, CountdownTimer ticks every 10 ms in hundredths. Otherwise it ticks every second.
   */
  private boolean useCentiseconds;
  private int minutes;
  private int seconds;
  private int centiseconds;

  /**
   * Starts at 60 minutes in hundredths mode.
   */
  public ClockTime()
  {
    this.useCentiseconds = true;
    this.minutes = 60;
    this.seconds = 0;
    this.centiseconds = 0;
  }

  /**
   * This constructor leaves useCentiseconds false and centiseconds 0, so a timer built on it
   * counts whole seconds.
   */
  public ClockTime(int minutes, int seconds)
  {
    this.minutes = minutes;
    this.seconds = seconds;
  }

  public final void setMinutes(int minutes)
  {
    this.minutes = minutes;
  }

  public final boolean isCentiseconds()
  {
    return this.useCentiseconds;
  }

  public final int getMinutes()
  {
    return this.minutes;
  }

  public final void setSeconds(int seconds)
  {
    this.seconds = seconds;
  }

  public final int getSeconds()
  {
    return this.seconds;
  }

  public final void setCentiseconds(int centiseconds)
  {
    this.centiseconds = centiseconds;
  }

  public final int getCentiseconds()
  {
    return this.centiseconds;
  }
}
