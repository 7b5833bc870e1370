/*
 * Stand-in for the Tapjoy SDK entry that the game switches on at start; it tracks nothing and only
 * logs the call.
 */
package com.tapjoy;

import android.util.Log;

public class g
{
	public static void a(boolean enabled)
	{
		Log.d("Tapjoy", "a " + enabled);
	}
}
