package com.brivorio.birthdayreelmaker;

/**
 * Base of the app's list and share screens. Language screens keep their AppPreferences here
 * (LanguageActivity reads it as preferences, the GIF language screens as prefs, CategoryActivity
 * as appPreferences).
 */
public class BaseActivity2 extends BaseActivity {
    public AppPreferences preferences;
    public AppPreferences prefs;
    public AppPreferences appPreferences;
}
