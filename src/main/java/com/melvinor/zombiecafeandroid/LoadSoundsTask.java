package com.melvinor.zombiecafeandroid;

import android.os.AsyncTask;
import android.util.Log;

/**
 * The Class LoadSoundsTask. Loads the sounds on a background thread.
 */
final class LoadSoundsTask extends AsyncTask<Object, Object, Object> {
    public LoadSoundsTask() {
        Log.d("Sound Task", "Load Sounds");
    }

    protected final void onPreExecute() {
    }

    protected final Object doInBackground(Object... params) {
        if (ZombieCafeAndroid.mSoundManager != null) {
            // The flag stays true for the whole load, initSounds included, and is cleared after
            // begin.
            ZombieCafeAndroid.mAddingSounds = true;
            ZombieCafeAndroid.mSoundManager.initSounds(ZombieCafeAndroid.CONTEXT);
            // Now add the sounds to be played through the Android Sound Manager
            if (ZombieCafeAndroid.mSoundManager != null) {
                ZombieCafeAndroid.addSounds();
                ZombieCafeAndroid.mSoundManager.begin();
            }
            ZombieCafeAndroid.mAddingSounds = false;
        }
        return null;
    }

    protected final void onPostExecute(Object Result) {
    }
}
