package com.melvinor.zombiecafeandroid;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

// Same for integers, used for both ints and uints.
final class SetIntPrefTask extends AsyncTask<String, Void, Void> {
    /**
     * Unsigned values share this int storage, so one above 2147483647 is kept in two's complement,
     * e.g. 4294967295 as -1.
     */
    private String key;
    private int value;
    private SharedPreferences.Editor editor;

    /**
     * Instantiates a new sets the int pref task.
     *
     * @param key   the key
     * @param value the value
     */
    public SetIntPrefTask(String key, int value) {
        this.key = key;
        this.value = value;
        Log.d("START SharedPrefsTaskInt", this.key);
    }

    protected final Void doInBackground(String... args) {
        Log.d("DO SharedPrefsTaskInt or Uint", "Key=" + this.key);
        editor = ZombieCafeAndroid.CCsettings.edit();
        // The commit blocks this background thread, not the caller.
        editor.putInt(key, value);
        editor.commit();
        return null;
    }
}
