package com.melvinor.zombiecafeandroid;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

/*
* Saves a boolean to the SharedPreferences on a separate thread so that the
* commit does not block the caller.
* */
final class SetBooleanPrefTask extends AsyncTask<String, Void, Void> {
    private String key;
    private boolean value;
    private SharedPreferences.Editor editor;

    /**
     * One task writes one key; a new task is needed per write, since an AsyncTask runs only once.
     */
    public SetBooleanPrefTask(String key, boolean value) {
        this.key = key;
        this.value = value;
        Log.d("START SharedPrefsTaskBool", this.key);
    }

    /**
     * commit writes synchronously, so it runs here rather than on the caller's thread.
     */
    protected final Void doInBackground(String... args) {
        Log.d("DO SharedPrefsTaskBool", "Key=" + this.key);
        editor = ZombieCafeAndroid.CCsettings.edit();
        editor.putBoolean(key, value);
        editor.commit();
        return null;
    }
}
