/*
 * Wraps one private SharedPreferences file named my_preferences with typed getters and setters.
 * Setters use apply, which updates memory at once and writes to disk in the background, so a read
 * right after a set sees the new value.
 */
package com.dorrilio.propsid.sakurasimulator.my_libs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's settings: the remote configuration and the prop file paths, in SharedPreferences.
 */
public class MyPreferences {
    private SharedPreferences sharedPreferences;

    public MyPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
    }

    public void setPrefInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public int getPrefInt(String key) {
        // A missing key reads as 0, which DetailActivity takes to mean no feed ads.
        return sharedPreferences.getInt(key, 0);
    }

    public void setPrefBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void setPrefStringSet(String key, Set<String> value) {
        sharedPreferences.edit().putStringSet(key, value).apply();
    }

    public Set<String> getPrefStringSet(String key) {
        // A missing key yields a new empty set.
        return sharedPreferences.getStringSet(key, new HashSet<>());
    }
}
