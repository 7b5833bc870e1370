/*
 * Stand-in for the sign-in SDK (com.melvinor.facebook). No sign-in service can be reached here:
 * authorize and dialog answer their DialogListener with onCancel(). The access token and its
 * expiry (milliseconds since 1970, 0 for none) are held; a session is valid while a token is held
 * whose expiry is 0 or still ahead, and logout clears both.
 */
package com.melvinor.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;

public class Facebook
{
	private String accessToken = null;
	private long accessExpires = 0;

	public Facebook(String appId)
	{
	}

	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener)
	{
		Log.d("Facebook", "authorize: no sign-in service here");
		listener.onCancel();
	}

	public void dialog(Context context, String action, Bundle parameters, DialogListener listener)
	{
		Log.d("Facebook", "dialog " + action + ": no sign-in service here");
		listener.onCancel();
	}

	public boolean isSessionValid()
	{
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public String logout(Context context) throws MalformedURLException, IOException
	{
		accessToken = null;
		accessExpires = 0;
		return "true";
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	public long getAccessExpires()
	{
		return accessExpires;
	}

	public void setAccessToken(String token)
	{
		accessToken = token;
	}

	public void setAccessExpires(long time)
	{
		accessExpires = time;
	}
}
