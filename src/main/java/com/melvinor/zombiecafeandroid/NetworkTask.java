package com.melvinor.zombiecafeandroid;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Passes request data to the native server callback on a background thread
 */
class NetworkTask
     //AsyncTask<[param type], [progress type], [result type]>
     extends AsyncTask<Object, Object, Object> {

	private byte[] data;
	private int dataLen;
	private int req;
	private boolean DEBUG;
	
	/**
	 * asynchronous is not stored; offset is passed as the data length. requestData is kept by
	 * reference, so it must stay unchanged until the task runs.
	 */
	public NetworkTask(boolean asynchronous, byte[] requestData, int offset, int request)
	{
		Log.d("Run Long NetworkTask With", "Passed Data");
		// Always true, so the native callback always gets debug = true.
		this.DEBUG = true;
		this.data = requestData;
		this.dataLen = offset;
		this.req = request;
	}

	@Override
	protected void onPreExecute()
    {
		// code before thread runs
    }
    	
	public static native void NewRequestServerCallback (boolean debug, byte[] data, int dataLen, int req);
	
	@Override
    protected Object doInBackground(Object... args)
    {
		Log.d("ASYNCH TASK", "INSIDE BG THREAD");
        // Runs on the background thread; the task's execute arguments are ignored.
        NewRequestServerCallback(DEBUG, data, dataLen, req);
        
        return null;
    }

	@Override
    protected void onPostExecute(Object result)
    {
    }
}
