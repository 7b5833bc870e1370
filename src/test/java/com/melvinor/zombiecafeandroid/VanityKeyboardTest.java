/*
 * Checks the name entry that the engine opens with fromNative_VanityKeyboard. The soft keyboard is
 * shown, and each key pressed in the activity sends the whole name so far to the engine as
 * setVanityString. Delete drops the last character. Enter closes the keyboard, keeps the name in
 * mVanityText and ends the entry.
 */
package com.melvinor.zombiecafeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cafe name typed on the soft keyboard reaches the engine. */
@RunWith(RobolectricTestRunner.class)
public class VanityKeyboardTest
{
	/**
	 * Presses one key in the activity and requires that the key is consumed.
	 */
	private static void type(ZombieCafeAndroid game, int key)
	{
		assertTrue(game.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
	}

	@Test
	public void typedNameReachesTheEngineAndEnterClosesTheKeyboard()
	{
		ZombieCafeAndroid game = Game.start().get();
		InputMethodManager keyboard = (InputMethodManager) game.getSystemService(Context.INPUT_METHOD_SERVICE);
		CC_Android.fromNative_VanityKeyboard();
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		// A second request while the name is being typed leaves the keyboard open.
		CC_Android.fromNative_VanityKeyboard();
		assertTrue(shadowOf(keyboard).isSoftInputVisible());

		type(game, KeyEvent.KEYCODE_B);
		type(game, KeyEvent.KEYCODE_9);
		type(game, KeyEvent.KEYCODE_X);
		type(game, KeyEvent.KEYCODE_DEL);
		type(game, KeyEvent.KEYCODE_ENTER);
		// Letters arrive lower-case, and Enter adds no call. The list starts at this entry's first
		// call, so earlier calls are left out.
		assertEquals(Arrays.asList("setVanityString(b)", "setVanityString(b9)", "setVanityString(b9x)", "setVanityString(b9)"),
				Game.engineCalls().subList(Game.engineCalls().indexOf("setVanityString(b)"), Game.engineCalls().size()));
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
		assertEquals("b9", ZombieCafeAndroid.mVanityText);

		// After Enter, a key is expected to leave the name unchanged; whether it is consumed is
		// not checked.
		game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		assertEquals("b9", ZombieCafeAndroid.mVanityText);
	}
}
