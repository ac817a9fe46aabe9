/*
 * Callback that picks one random message and one random title from its arrays and posts them at
 * once through NotificationPoster. The service is used as the context. The title is used as both
 * the ticker text and the heading.
 */
package com.pridanor.girlsfighting.notification;

import com.pridanor.girlsfighting.core.RandomUtil;

/**
 * 随机消息
 * 
 *
 */
final class RandomMessageTask implements Callback {

	private final BgService service;
	private final String[] messages;
	private final String[] titles;
	final DailyScheduler owner;
	
	/**
	 * 构造用于通知的任务
	 * 
	 * @param messages 消息
	 * @param titles 标题
	 * @param service 服务
	 */
	RandomMessageTask(DailyScheduler owner,String[] messages, String[] titles, BgService service) {
		
		this.owner = owner;
		this.messages = messages;
		this.titles = titles;
		this.service = service;
	}
	
	@Override
	public final void execute() {
		
		// The upper bound passed is the last valid index of the array.
		final int messageIndex = RandomUtil.randomInt(0, messages.length-1);
		final String message =messages[messageIndex];	
		final int titleIndex = RandomUtil.randomInt(0, titles.length-1);
		final String title = titles[titleIndex];
		new NotificationPoster(service, title, title, message, System.currentTimeMillis());
	}

}
