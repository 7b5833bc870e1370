/*
 * Runs the game once from launch to stop and prints what the engine received. The checks follow
 * that path: creation reports the model and builds the GL view and the hidden help view, the
 * sounds load, back opens the exit dialog, and stopping sends StartNotifications() and drops the
 * help view.
 */
package com.melvinor.zombiecafeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command: launches the game through create, start, resume and visible with the engine
 * stand-in loaded, presses back, then pauses and stops it, printing the log to the console.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart
{
	@Test
	public void startsShowsTheExitDialogAndStops()
	{
		// Sends every log line to the console as it is written.
		ShadowLog.stream = System.out;
		ActivityController<ZombieCafeAndroid> controller = Game.start();
		ZombieCafeAndroid game = controller.get();

		assertTrue(Game.engineGot("setDeviceModel(" + android.os.Build.MODEL + ")"));
		assertTrue(ZombieCafeAndroid.mGLView.isAttachedToWindow());
		assertNotNull(ZombieCafeAndroid.helpWebView);
		assertEquals(View.GONE, ZombieCafeAndroid.helpWebView.getVisibility());
		assertTrue(CC_Android.fromNative_SoundsLoaded());
		assertNotNull(ZombieCafeAndroid.mDeviceId);

		game.onBackPressed();
		assertTrue(Game.engineGot("HandleBackButton()"));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		assertEquals("Exit Game", shadowOf(exit).getTitle().toString());

		controller.pause().stop();
		assertTrue(Game.engineGot("StartNotifications()"));
		// Stopping sets the help view back to null.
		assertNull(ZombieCafeAndroid.helpWebView);
		System.out.println("Engine stand-in received: " + Game.engineCalls());
	}
}
