/*
 * Turns a scheduled alarm broadcast into a status-bar notification. The extras carry the message
 * text and a type number. The type is added to a base id from ZombieCafeAndroid, so each type owns
 * one notification slot, and tapping the notification opens ZombieCafeAndroid.
 */
package com.melvinor.zombiecafeandroid;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver
{
	/**
	 * Read once when the class loads. Because the type is added to it, a second alarm of the same
	 * type replaces the earlier notification instead of stacking.
	 */
	private static final int notificationIdBase = ZombieCafeAndroid.notificationNumber;
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.e("====================", "=====================");
		Log.e("ALARM RECIEVER FIRED", "DID WE GET THE BUNDLE");
		Log.e("====================", "=====================");
		try
		{
			// Bundle.getInt and getLong return 0 for a missing key. A null extras bundle throws
			// here and lands in the catch below, so no notification appears.
			Bundle bundle = intent.getExtras();
            String message = bundle.getString("alarm_message"); // get message
            
            int id = bundle.getInt("type");
            // "time" and "extra" only go to the log; the notification is stamped with the current
            // clock.
            long thetime = bundle.getLong("time");
            
            int extra = bundle.getInt("extra");
            Log.e("AlarmReceiver", "In show " + id + " " + thetime + " " + extra);
            
            long nowtime = System.currentTimeMillis();
            
            Intent i = new Intent(context, ZombieCafeAndroid.class);
            PendingIntent contentIntent = PendingIntent.getActivity(
			    context, 0, i, 0);
            
            
            Notification notification = new Notification(R.drawable.small_icon,
            		message, nowtime);
            
            notification.audioStreamType = AudioManager.STREAM_NOTIFICATION;
            // The sound is the app's own cafebell resource, played on the notification stream.
            notification.sound = Uri.parse("android.resource://com.melvinor.zombiecafeandroid/" + R.raw.cafebell);
            if(notification.sound == null)
            	notification.defaults |= Notification.DEFAULT_SOUND;
            // Auto-cancel removes the notification once the user taps it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            
            notification.setLatestEventInfo(context,
            		"Zombie Cafe", message,
            		contentIntent);
            
            NotificationManager nm
            		= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(notificationIdBase + id, notification);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}


}
