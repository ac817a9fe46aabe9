package com.pridanor.girlsfighting.notification;

/**
 * 每日定时器
 * 
 *
 */
final class DailyScheduler  {
	
	private DailyTimer timer =null;
	
	/**
	 * 设置需要定时执行的回调
	 * 
	 * @param hour 小时，24小时
	 * @param titles 标题
	 * @param messages 消息
	 */
	public DailyScheduler(BgService service,int hour,String[] titles,String[] messages) {
		// The field is always null here, so every instance builds and starts its own timer.
		if (timer == null) {
			timer = new DailyTimer(hour);
			// The callback is static and shared by all timers, so this call replaces the one that
			// every earlier timer uses.
			DailyTimer.setCallback(new RandomMessageTask(this,messages, titles, service));
			timer.start();
		}
	}



}
