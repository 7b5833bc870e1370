/*
 * Follows a local notification from scheduling to posting to cancelling. The engine's
 * SendNotification sets a wake-up alarm whose intent carries the text, the type and the extra. The
 * test passes that intent to AlarmReceiver itself, as the alarm would, and reads the posted
 * notification back. DeleteNotification then cancels every alarm that was set.
 */
package com.melvinor.zombiecafeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** Local notifications scheduled by the engine, posted by AlarmReceiver, deleted again. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest
{
	@Test
	public void scheduledNotificationIsPostedAndDeleteCancelsTheAlarms()
	{
		ZombieCafeAndroid game = Game.start().get();
		AlarmManager alarms = (AlarmManager) game.getSystemService(Context.ALARM_SERVICE);
		long now = System.currentTimeMillis();
		// The arguments are type 2, the text, extra 1 and a delay of 3600 seconds.
		CC_Android.fromNative_SendNotification(2, "Your cafe misses you", 1, 3600);

		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().get(0);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// 3600 seconds become 3,600,000 ms after now, within 2 seconds to allow for the time spent
		// scheduling.
		assertEquals(now + 3600 * 1000, alarm.triggerAtTime, 2000);
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals("Unique425618", intent.getDataString());
		assertEquals("Your cafe misses you", intent.getStringExtra("alarm_message"));
		assertEquals(2, intent.getIntExtra("type", -1));
		assertEquals(1, intent.getIntExtra("extra", -1));

		new AlarmReceiver().onReceive(game, intent);
		NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is posted under 425617 plus its type, here 2.
		Notification posted = shadowOf(manager).getNotification(425617 + 2);
		assertEquals(R.drawable.small_icon, posted.icon);
		assertEquals("android.resource://com.melvinor.zombiecafeandroid/" + R.raw.cafebell, posted.sound.toString());
		assertEquals("Your cafe misses you", shadowOf(posted).getContentText().toString());

		CC_Android.fromNative_SendNotification(0, "Zombies are hungry", 4, 60);
		assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
		CC_Android.fromNative_DeleteNotification();
		// One delete call removes both alarms.
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
	}
}
