/*
 * Android background service that posts random reminder notifications at fixed hours each day. Its
 * first start command builds one DailyScheduler per hour, and each one is given the shared title
 * and message pools. When the service is destroyed it sends itself a new start command, and onBind
 * returns null, so it cannot be bound.
 */
package com.pridanor.girlsfighting.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * 本地通知类
 * 
 *
 */
public class BgService extends Service {
	
	final String[] titles = {"加油美少女-为梦想加油","加油美少女-胜利的秘密","加油美少女-升旗了!!!","加油美少女-霹雳娇娃队",
			"加油美少女-小黄蜂队","加油美少女-爷爷和葫芦娃"};
	final String[] messages = {"虎牙妹妹送来了新鲜的鸡腿，能量十足，点击领取吧!","萌宠在呼唤主人了，快来啊!","一言不合,就来电",
			"葫芦七娃们,快去救爷爷吧","娴熟的技能，是靠百次训练获得的,快来一局吧!","现在是寻宝时间，来开个宝箱吧!",
			"每日连续登录，可获得丰厚的奖励哦!"};
	/**
	 * Static, so it lives as long as the process rather than one service instance, and later start
	 * commands do not add more timers.
	 */
	private static boolean scheduled;
	
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("zl", "启动bgservice");	
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("zl", "serv destory");
		// An explicit intent for this same class, so the service is started again after every
		// destroy.
		Intent sevice = new Intent();
		sevice.setClass(this, BgService.class);
		startService(sevice);
	}
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.out.println("onLowMemory");
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// The first start command in the process creates four timers, at 12, 18, 21 and 22 o'clock,
		// and each one runs once a day.
		if (!scheduled) {
			scheduled = true;
			new DailyScheduler(this,12,titles, messages);		
			new DailyScheduler(this,18,titles, messages);	
			new DailyScheduler(this,21,titles, messages);	
			new DailyScheduler(this,22,titles, messages);	
		}
		return super.onStartCommand(intent, flags, startId);
	}

}
