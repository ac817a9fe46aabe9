/*
 * Works out the next time a given hour is reached, and on start runs a DailyTimerTask on its own
 * Timer thread at that time and then every day. The callback that the task runs is a static field,
 * so every DailyTimer instance shares it. setCallback must be called before the first run.
 */
package com.pridanor.girlsfighting.notification;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 每日定时任务类
 * 
 *
 */
public final class DailyTimer {

	private TimerTask task =  new DailyTimerTask(this);;
	private Timer timer = new Timer();
	
	static Callback callback;
	
	 Calendar now = Calendar.getInstance();
	 /**
	  * A clone, so moving the target time does not change now.
	  */
	 private Calendar scheduled = (Calendar)now.clone();
	 private Date firstRun;
	 
	 /**
	  * 构造时传入小时
	  * 
	  * @param hour 小时
	  */
	 public DailyTimer(int hour) {
		
		scheduled.set(now.get(Calendar.YEAR),
					  now.get(Calendar.MONTH),
					  now.get(Calendar.DAY_OF_MONTH),
					  hour,0, 0);
		
		//now -> scheduled por exemplo 00:00, caso esteje passado, adiciona 1 dia
		if(now.after(scheduled)) {
			// For example, built with hour 12 at 14:30, the target moves to 12:00 tomorrow; at
			// 09:00 it stays today.
			scheduled.add(Calendar.DATE, 1);
		}
		//转换为时间
		 firstRun = scheduled.getTime();
		 System.out.println("calendarNow:"+now.getTime());
		 System.out.println("calendarOrder:"+scheduled.getTime());
		 System.out.println("time:"+firstRun);
	 }
	 
	 /**
	  * 设置定时器的回调接口
	  * 
	  * @param callback2 回调
	  */
	public static void setCallback(Callback callback2) {
		callback = callback2;
	}
	
	/**
	 * 启动定时任务
	 */
	public final void start() {
		System.out.println("begin schedule");
		// The period is 86,400,000 ms, which is one day.
		timer.schedule(task, firstRun,24*60*60*1000 );
	}
}
