/*
 * The constructor alone shows one status-bar notification with the app icon, ticker text, title
 * and body. Tapping it opens MainActivity the way a launcher tap would. Every call uses
 * notification id 0, so a new notification replaces the one shown before it.
 */
package com.pridanor.girlsfighting.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.pridanor.girlsfighting.MainActivity;
import com.pridanor.girlsfighting.R;

public final class NotificationPoster {
	
	private  Context context;
	
	/**
	 * 将通知显示到状态栏
	 * 
	 * @param context 上下文
	 * @param tickerText 滚动条展示的文本
	 * @param contentTitle 通知标题
	 * @param contentText 通知内容
	 * @param when 通知时间
	 */
	public NotificationPoster(Context context,String tickerText ,String contentTitle, 
			String contentText,Long when) {
		
		this.context = context;
		
		//获取通知管理器，由系统管理消息
		
		 System.out.println(context);
		NotificationManager manager  = 	(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		System.out.println(manager);
		//设置通知内容，即滚动栏上内容
		Notification notification = new Notification(R.drawable.icon, tickerText, when);
	
		//应用程序自动取消
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// 点击后的intent
		Intent intent = new Intent(context,MainActivity.class);
		
		// With the launcher action and category, the tap brings back the app's existing task
		// instead of adding another MainActivity to it.
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// NEW_TASK is needed because the context can be a Service rather than an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		
		
		//设置点击查看的内容activity
		PendingIntent contentIntent = PendingIntent.getActivity(context,0,intent, 0);
		//设置通知的信息
		notification.setLatestEventInfo(context,contentTitle,contentText, contentIntent);
		//发出通知
		manager.notify(0, notification);
	}
}
