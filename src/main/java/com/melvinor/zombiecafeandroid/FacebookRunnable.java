/*
 * Runs a MelvinorFacebook's pending request on whichever thread runs it, preparing a Looper first
 * so that thread can host handlers.
 */
package com.melvinor.zombiecafeandroid;

import android.os.Looper;

final class FacebookRunnable implements Runnable
{
	private MelvinorFacebook facebook;

	FacebookRunnable(MelvinorFacebook fb)
	{
		facebook = fb;
    }
		
	@Override
	public final void run()
	 {
 		Looper.prepare();
        facebook.ExecuteFacebook(facebook.requestState, facebook.initialString, facebook.initialIconPath);
        // Looper.loop blocks, so run returns only once the looper quits.
        Looper.loop();
    }

}
