/*
 * Shared helpers for the Robolectric tests. start clears the game's static state and sets up the
 * device's media player, accelerometer and ANDROID_ID. It then builds the activity through create,
 * start, resume and visible, and waits for the sounds to finish loading. Tests read what the
 * engine received from ShadowLog under the tag ZombieEngine. waitFor, which every waiting helper
 * uses, keeps idling the main looper so that work posted from the game's background threads runs
 * on it.
 */
package com.melvinor.zombiecafeandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;

/**
 * Starts the game's activity as the launcher does, and reads what reached the engine stand-in
 * (its log lines under the tag "ZombieEngine").
 */
public final class Game
{
	/**
	 * Written into the secure settings by start; DeviceTest and MessagesTest check the ids built
	 * from it.
	 */
	public static final String ANDROID_ID = "0123456789abcdef";

	public static ActivityController<ZombieCafeAndroid> start()
	{
		// The game keeps its parts in statics for the life of the process; each test is a new start.
		ZombieCafeAndroid.mCC_Android = null;
		ZombieCafeAndroid.CCsettings = null;
		ZombieCafeAndroid.mSoundManager = null;
		ZombieCafeAndroid.mURLManager = null;
		ZombieCafeAndroid.helpWebView = null;
		MelvinorRenderer.glObj = null;
		ZombieCafeAndroid.exitDialogShowing = false;
		ZombieCafeAndroid.warningShown = false;
		// Music on channel 0 is held in static state too, so it is stopped and unloaded before the
		// next start plays it again.
		CC_Android.fromNative_stopMusic(0);
		CC_Android.fromNative_unloadMusic(0);
		// The device's media player: every sound and track lasts a second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The device has an accelerometer.
		Context context = RuntimeEnvironment.getApplication();
		SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// The sensor is added only when missing, since start may run more than once in one test
		// and must not add a second one.
		if (sensors.getSensorList(Sensor.TYPE_ACCELEROMETER).isEmpty())
			shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// A device has its ANDROID_ID; Robolectric's starts empty.
		Settings.Secure.putString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID, ANDROID_ID);
		ActivityController<ZombieCafeAndroid> controller =
				Robolectric.buildActivity(ZombieCafeAndroid.class).create().start().resume().visible();
		// Sounds load off the main thread; returning before mAddingSounds clears would let a test
		// see them half loaded.
		waitFor(() -> !ZombieCafeAndroid.mAddingSounds);
		return controller;
	}

	/** Waits for a new dialog to show after the given number were shown, and returns it. */
	public static AlertDialog dialogAfter(int shown)
	{
		// shown is the count of dialogs before the new one was expected; for example it is 1 when
		// the licence is already up and the warning should follow.
		waitFor(() -> ShadowAlertDialog.getShownDialogs().size() > shown);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	public static void click(AlertDialog dialog, int which)
	{
		dialog.getButton(which).performClick();
		// The click handlers may post work, and idling runs that work before the test looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Puts the device on or off the network, as the game then finds it. */
	public static void online(boolean connected)
	{
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Off means no active network at all, so null is set rather than a disconnected network.
		shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
		// Called so the game checks the network again after the change.
		URLManager.isNetworkAvailable(context);
	}

	public static List<String> engineCalls()
	{
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ZombieEngine"))
		{
			// Messages are kept in the order they were logged, so tests can compare positions.
			calls.add(item.msg);
		}
		return calls;
	}

	public static boolean logged(String tag, String message)
	{
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			// The whole message must match, not just part of it.
			if (item.msg.equals(message))
				return true;
		}
		return false;
	}

	public static boolean engineGot(String call)
	{
		return logged("ZombieEngine", call);
	}

	/** Gives the engine's message threads time to post, then runs what they posted. */
	public static void settle()
	{
		// Waits at least 300 ms while idling the looper, which gives background threads time to
		// post.
		long end = System.currentTimeMillis() + 300;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/** Runs the main looper until done holds, while background threads and tasks finish. */
	public static void waitFor(BooleanSupplier done)
	{
		long end = System.currentTimeMillis() + 10000;
		while (true)
		{
			// Idles before checking, so a condition that is already true still runs posted work
			// once.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out; the engine got " + engineCalls());
			try
			{
				// Sleeping lets background threads run between passes of the looper.
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				throw new AssertionError(e);
			}
		}
	}
}
