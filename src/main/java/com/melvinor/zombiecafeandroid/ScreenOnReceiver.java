/*
 * Handles any broadcast it is registered for, since the intent's action is not checked: it logs,
 * sets mScreenOn, then restarts music and sound.
 */
package com.melvinor.zombiecafeandroid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Marks the screen as on and restarts the music and the sound
 * unless music is disabled.
 */
final class ScreenOnReceiver extends BroadcastReceiver {
    ScreenOnReceiver(ZombieCafeAndroid main) {
    }

    public final void onReceive(Context context, Intent intent) {
        Log.v("BROADCAST RECEIVER FIRED - USER", "AMAZING!");
        Log.v("BROADCAST RECEIVER FIRED - USER", "AMAZING!");
        Log.v("BROADCAST RECEIVER FIRED - USER", "AMAZING!");
        ZombieCafeAndroid.mScreenOn = true;
        // With NO_MUSIC set, only the screen flag changes; the sound manager is re-enabled only
        // when it exists.
        if (!CC_Android.NO_MUSIC) {
            CC_Android.fromNative_startMusic(0);
            if (ZombieCafeAndroid.mSoundManager != null)
                ZombieCafeAndroid.mSoundManager.setEnabled(true);
        }
    }
}
