/*
 * Wraps the private preferences file named fifa; getInstance builds a new wrapper each time, but
 * Android returns the same SharedPreferences object per name.
 */
package com.melvirio.fifa.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {
    private static final String PREFS_NAME = "fifa";
    private final SharedPreferences preferences;

    private SharedPreference(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreference getInstance(Context context) {
        return new SharedPreference(context);
    }

    public String getStringValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setStringValue(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the value, but no write error is reported.
        preferences.edit().putString(key, value).apply();
    }
}
