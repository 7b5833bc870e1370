package com.melvinor.zombiecafeandroid;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

// Same for strings..
final class SetStringPrefTask extends AsyncTask<String, Void, Void> {
    private String key;
    private String value;
    private SharedPreferences.Editor editor;

    /**
     * Instantiates a new sets the string pref task.
     *
     * @param key   the key
     * @param value the value
     */
    public SetStringPrefTask(String key, String value) {
        // One task writes one key; each write needs a new task, since an AsyncTask runs only once.
        this.key = key;
        this.value = value;
        Log.d("START SharedPrefsTaskString", this.key);
    }

    protected final Void doInBackground(String... args) {
        Log.d("DO SharedPrefsTaskBool", "Key=" + this.key);
        editor = ZombieCafeAndroid.CCsettings.edit();
        // Stored and committed synchronously on the background thread.
        editor.putString(key, value);
        editor.commit();
        return null;
    }
}
