package com.pridanor.girlsfighting.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.pridanor.girlsfighting.MainActivity;
import com.pridanor.girlsfighting.R;
import com.pridanor.girlsfighting.device.Device;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J3: the activity starts BgService, whose daily timers post a reminder when they fire. */
@RunWith(RobolectricTestRunner.class)
public class DailyNotificationTest {

	@Test
	public void aDailyTimerPostsAReminderThatOpensTheGame() throws Exception {
		DailyTimer.callback = null;
		long timers = timerThreads();
		new Device().start(MainActivity.class);
		// The service has started four daily timers (12, 18, 21 and 22 o'clock); one fires now instead of at its hour.
		assertEquals(timers + 4, timerThreads());
		new DailyTimerTask(new DailyTimer(12)).run();
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals(R.drawable.icon, notification.icon);
		assertNotEquals(0, notification.flags & Notification.FLAG_AUTO_CANCEL);
		assertTrue(Arrays.asList(new BgService().titles).contains(shadowOf(notification).getContentTitle().toString()));
		assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	// Each java.util.Timer runs on a thread of its own, named "Timer-N".
	private static long timerThreads() {
		return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-")).count();
	}
}
