/*
 * Sends the engine's messages to the player and checks what appears: toasts, a progress dialog, an
 * interstitial, a support mail and the answer to an unknown message number. Messages go through
 * CC_Android calls or straight through ZombieCafeAndroid.runSystemThread with a Bundle. They are
 * handled later on the main thread, so each result is awaited with Game.waitFor.
 */
package com.melvinor.zombiecafeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Messages to the player and other messages that the engine sends through runSystemThread. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest
{
	@Test
	public void toastProgressDialogAndInterstitialReachThePlayer()
	{
		Game.start();
		CC_Android.fromNative_ShowToast("Your cafe is open");
		Game.waitFor(() -> "Your cafe is open".equals(ShadowToast.getTextOfLatestToast()));

		Bundle on = new Bundle();
		on.putInt("data", 1);
		// A Bundle with data set to 1 shows a ProgressDialog, and one without data hides it.
		ZombieCafeAndroid.runSystemThread(ZombieCafeAndroid.mProgressBar, on);
		Game.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
		ZombieCafeAndroid.runSystemThread(ZombieCafeAndroid.mProgressBar, new Bundle());
		Game.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

		CC_Android.fromNative_Chartboost(0);
		Game.waitFor(() -> Game.logged("ChartBoost", "showInterstitial"));
	}

	@Test
	public void supportMailCarriesTheIdsAndThenTheGameEnds()
	{
		ZombieCafeAndroid game = Game.start().get();
		CC_Android.fromNative_SendEmail();
		Game.waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The mail is the intent wrapped inside the chooser.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The body starts with the device id and the ANDROID_ID on one line.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(
				"Device=" + ZombieCafeAndroid.mDeviceId + " AndroidId=" + Game.ANDROID_ID + "\n"));
		// Sending the mail also kills the process.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void unknownMessageGivesTheBadMessageToast()
	{
		Game.start();
		// 12399 matches no message the handler knows, so it falls through to the bad message
		// toast.
		ZombieCafeAndroid.runSystemThread(12399, new Bundle());
		Game.waitFor(() -> "BAD MESSAGE RECEIVED BY HANDLER".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void reloadTexturesRunsTheReloadTask()
	{
		Game.start();
		ZombieCafeAndroid.mFirstTime = true;
		ZombieCafeAndroid.runSystemThread(ZombieCafeAndroid.mReloadTextures, new Bundle());
		// The reload task clears mFirstTime and no toast shows, so the message was recognised.
		Game.waitFor(() -> !ZombieCafeAndroid.mFirstTime);
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
