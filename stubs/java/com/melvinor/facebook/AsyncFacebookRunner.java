/*
 * Stand-in for the sign-in SDK's asynchronous request runner. No sign-in service can be reached
 * here: every request answers its RequestListener with onIOException(), from a thread of its own.
 */
package com.melvinor.facebook;

import android.os.Bundle;
import android.util.Log;

public class AsyncFacebookRunner implements AsyncRunner
{
	public AsyncFacebookRunner(Facebook facebook)
	{
	}

	public void request(String graphPath, RequestListener listener)
	{
		request(graphPath, new Bundle(), "GET", listener, null);
	}

	public void request(String graphPath, Bundle parameters, String httpMethod, final RequestListener listener, Object state)
	{
		Log.d("Facebook", httpMethod + " " + graphPath + ": no sign-in service here");
		new Thread() {
			@Override
			public void run()
			{
				listener.onIOException();
			}
		}.start();
	}
}
