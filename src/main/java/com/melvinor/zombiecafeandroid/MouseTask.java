package com.melvinor.zombiecafeandroid;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Sends a mouse-up event to the game on a background thread
 */
class MouseTask
     //AsyncTask<[param type], [progress type], [result type]>
     extends AsyncTask<Object, Object, Object> {

	private float touchX;
	private float touchY;
	
	public MouseTask(float x, float y)
	{
		this.touchX = x;
		this.touchY = y;
	}

	@Override
	protected void onPreExecute()
    {
		// code before thread runs
    }
    
	public static native void mouseUp(float x, float y, int keyCode); 
	@Override
    protected Object doInBackground(Object... args)
    {
		Log.d("ASYNCH MOUSE TASK", "INSIDE BG THREAD");
        // Calls ZombieCafeAndroid.mouseUp with keyCode 0 off the UI thread.
        ZombieCafeAndroid.mouseUp(touchX, touchY, 0);
        
        return null;
    }

	@Override
    protected void onPostExecute(Object result)
    {
		// Runs on the UI thread after mouseUp returns, clearing mTouchBusy.
		ZombieCafeAndroid.mTouchBusy = false;
    }
}
