package com.melvinor.zombiecafeandroid;

import android.os.AsyncTask;
import android.util.Log;

//Runs a MelvinorFacebook request on a background thread
final class FacebookLoginTask extends AsyncTask <Object, Integer, Object>
{
    private String text;
    private String extra;
    private int mode;
	
	public FacebookLoginTask(int mode, String text, String extra) 
	{
		Log.d("EnterFacebook Asynchronously=" + mode, "String=" + text );
		this.mode = mode;
        this.text = text;
        this.extra = extra;
    }
	
	@Override
	protected final void onPreExecute() 
	{
	}

	@Override
	protected final Object doInBackground(Object... unused) 
	{
		Log.d("ASYNCH FACEBOOK", "INSIDE BG THREAD");
		// The new MelvinorFacebook is not kept; only its construction runs, on the AsyncTask
		// background thread.
		new MelvinorFacebook(this.mode, this.text, this.extra);
        return null;
	}
	
	@Override
	protected final void onPostExecute(Object result) 
	{
		Log.v("FB POST EXECUTE", "CLEAR LOGIN FLAG");
		// onPostExecute runs on the UI thread after doInBackground returns normally, so login is
		// re-enabled only then.
		ZombieCafeAndroid.mAllowLogin = true;
    	
	}
}
