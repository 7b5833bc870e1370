/*
 * Runs as an AsyncTask whose background step logs and clears the activity's static first-time
 * flag, while the pre- and post-execute hooks only log.
 */
package com.melvinor.zombiecafeandroid;

import android.os.AsyncTask;
import android.util.Log;

class ReloadTask extends AsyncTask{
	native void reloadTextures();
	

	@Override
	protected Object doInBackground(Object... params) {
		Log.d("RELOAD TEXTURES TASK", "DO IN BG");
		// The flag is shared static state, so clearing it here affects every later reader.
		if ( ZombieCafeAndroid.mFirstTime){
			ZombieCafeAndroid.mFirstTime = false;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		Log.d("RELOAD TEXTURES", "POST EXECUTE");
	}

	@Override
	protected void onPreExecute() {
		Log.d("RELOAD TEXTURES TASK", "PRE EXECUTE");
	}

}
