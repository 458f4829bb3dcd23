package com.brivorio.birthdayreelmaker;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own key/value settings (the chosen language: "AppLanguage", "AppLanguageCode").
 * A key never written reads as "".
 */
public class AppPreferences {
    public final SharedPreferences sharedPreferences;

    public AppPreferences(Context context, int kind) {
        this.sharedPreferences = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}
