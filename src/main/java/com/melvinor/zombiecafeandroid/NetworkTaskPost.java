package com.melvinor.zombiecafeandroid;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Calls the native server callback with request type 2 on a background thread
 */
class NetworkTaskPost
     //AsyncTask<[param type], [progress type], [result type]>
     extends AsyncTask<Object, Object, Object> {

	
	/**
	 * No state: every run sends the same fixed request.
	 */
	public NetworkTaskPost()
	{
	}

	@Override
	protected void onPreExecute()
    {
		// code before thread runs
    }
    
	public static native void NewRequestServerCallback (boolean asynchronous, byte[] requestData, int requestDataLength, int requestType);

	@Override
    protected Object doInBackground(Object... args)
    {
		Log.d("ASYNCH POST TASK", "INSIDE BG THREAD");
		// Fixed arguments: asynchronous false, no data, length 0, request type 2.
		NewRequestServerCallback(false, null, 0, 2);
        
        return null;
    }

	@Override
    protected void onPostExecute(Object result)
    {
    }
}
