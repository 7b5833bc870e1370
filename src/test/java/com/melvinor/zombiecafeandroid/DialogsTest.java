/*
 * Drives the game's dialogs the way the engine and the player would. The engine opens them through
 * CC_Android, the test presses their buttons with Game.click, and then it reads what reached the
 * engine's log. The licence dialog leads either to a timed warning or to the end of the process,
 * the toxin and plain dialogs only call back or close, and the back key opens a single exit
 * dialog. Several checks count ShadowAlertDialog's shown dialogs, so each test begins with
 * Game.start and no dialog shown.
 */
package com.melvinor.zombiecafeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** The back key and leaving, the licence dialog, the toxin and other dialogs. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest
{
	/**
	 * Robolectric keeps the title on the dialog's shadow, because AlertDialog itself has no getter
	 * for it.
	 */
	private static String title(AlertDialog dialog)
	{
		return shadowOf(dialog).getTitle().toString();
	}

	@Test
	public void acceptingTheLicenceShowsTheWarningThatTimesOut()
	{
		Game.start();
		// Type 0 is the licence; the message passed is empty, yet the shown text holds Accept, so
		// that text does not come from this argument.
		CC_Android.fromNative_initDialog(0, "License", "", "Accept", "Decline");
		AlertDialog eula = Game.dialogAfter(0);
		assertEquals("License", title(eula));
		assertTrue(shadowOf(eula).getMessage().toString().contains("Accept"));

		Game.click(eula, AlertDialog.BUTTON_POSITIVE);
		AlertDialog warning = Game.dialogAfter(1);
		assertEquals("Warning!", title(warning));
		// After accepting, mDialogType is 1, the warning's type.
		assertEquals(1, ZombieCafeAndroid.mDialogType);
		// A second click, on either button, does nothing.
		Game.click(eula, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

		// The warning closes on its own between 7 and 8 seconds after it opens; only then does the
		// engine get DialogCallBack(), the EULA option turn true and an interstitial get
		// requested.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		assertTrue(warning.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(warning.isShowing());
		assertTrue(Game.engineGot("DialogCallBack()"));
		Game.waitFor(() -> CC_Android.fromNative_CCOptionsGetBool("EULA", false));
		Game.waitFor(() -> Game.logged("ChartBoost", "showInterstitial"));
	}

	@Test
	public void decliningTheLicenceEndsTheGame()
	{
		Game.start();
		CC_Android.fromNative_initDialog(0, "License", "", "Accept", "Decline");
		AlertDialog eula = Game.dialogAfter(0);
		Game.click(eula, AlertDialog.BUTTON_NEGATIVE);
		// Declining kills the process at once and closes the licence; pressing Accept after that
		// opens no new dialog, which the unchanged count of shown dialogs proves.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertFalse(eula.isShowing());
		int shown = ShadowAlertDialog.getShownDialogs().size();
		Game.click(eula, AlertDialog.BUTTON_POSITIVE);
		assertEquals(shown, ShadowAlertDialog.getShownDialogs().size());
	}

	@Test
	public void toxinDialogButtonCallsBackAndClearsTheFlag()
	{
		Game.start();
		CC_Android.fromNative_initDialog(2, "Toxin", "", "OK", "");
		AlertDialog toxin = Game.dialogAfter(0);
		assertEquals("OK", toxin.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		Game.click(toxin, AlertDialog.BUTTON_POSITIVE);
		// DialogCallBack() must be the call right before ClearDialogFlag(): if the callback is at
		// index 5, the flag must be at 6.
		assertEquals(Game.engineCalls().indexOf("DialogCallBack()") + 1, Game.engineCalls().indexOf("ClearDialogFlag()"));
		assertFalse(toxin.isShowing());
	}

	@Test
	public void dialogWithoutCallBackShowsTheEngineTextAndItsButtonOnlyClosesIt()
	{
		Game.start();
		CC_Android.fromNative_initDialogNoCallBack("Cafe closed", "Come back at noon", "Fine");
		AlertDialog dialog = Game.dialogAfter(0);
		assertEquals("Cafe closed", title(dialog));
		assertEquals("Come back at noon", shadowOf(dialog).getMessage().toString());
		assertEquals("Fine", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

		Game.click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
		// Waiting past the warning's 8 seconds shows that no warning follows: the count stays 1,
		// no callback is sent and the EULA option keeps its default.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		Game.settle();
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
		assertFalse(Game.engineGot("DialogCallBack()"));
		assertFalse(CC_Android.fromNative_CCOptionsGetBool("EULA", false));
	}

	@Test
	public void backOpensOneExitDialogAndYesLeaves()
	{
		ZombieCafeAndroid game = Game.start().get();
		game.onBackPressed();
		// A second back press while the exit dialog is showing must not open another one.
		game.onBackPressed();
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
		int before = Game.engineCalls().size();
		Game.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		// Only calls logged after the click are searched, so an earlier StartNotifications() would
		// not count; Yes finishes the activity without killing the process.
		assertTrue(Game.engineCalls().subList(before, Game.engineCalls().size()).contains("StartNotifications()"));
		assertTrue(game.isFinishing());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void noClosesTheExitDialogAndBackOpensItAgain()
	{
		ZombieCafeAndroid game = Game.start().get();
		game.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		Game.click(exit, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(exit.isShowing());
		// No sends false to the engine and leaves the game running, and back can then open a
		// second exit dialog.
		assertTrue(Game.engineGot("DialogCallBack(false)"));
		assertFalse(game.isFinishing());
		game.onBackPressed();
		assertEquals(2, ShadowAlertDialog.getShownDialogs().size());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void searchEscapeAndPowerAreSwallowedAndPowerStopsTheMusic()
	{
		ZombieCafeAndroid game = Game.start().get();
		for (int key : new int[] { KeyEvent.KEYCODE_SEARCH, KeyEvent.KEYCODE_ESCAPE, KeyEvent.KEYCODE_POWER })
		{
			// Each of these keys is consumed, so onKeyDown returns true.
			assertTrue(game.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
		}
		assertTrue(CC_Android.fromNative_isMusicPlaying(0));
		// Power sent through dispatchKeyEvent is consumed too, and it stops the music on channel 0
		// that was playing after start.
		assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_POWER)));
		assertFalse(CC_Android.fromNative_isMusicPlaying(0));
	}
}
