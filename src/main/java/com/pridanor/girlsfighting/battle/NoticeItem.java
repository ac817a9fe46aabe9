package com.pridanor.girlsfighting.battle;

import com.badlogic.gdx.utils.Array;

/** A notice sent with the remote configuration; the list is kept in display order. */
public final class NoticeItem {
	public static Array<NoticeItem> notices = new Array<NoticeItem>();

	public final int id;
	public final String title;
	public final String showtime;
	public final String content;

	public NoticeItem(int id, String title, String showtime, String content) {
		this.id = id;
		this.title = title;
		this.showtime = showtime;
		this.content = content;
	}

	/** Notices are shown in ascending id order. */
	public final int getOrder() {
		return this.id;
	}

	public static void setNotices(Array<NoticeItem> list) {
		list.sort(new ApOrderComparator());
		notices = list;
	}
}
