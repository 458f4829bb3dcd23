package com.brivorio.birthdayreelmaker;

import android.os.LocaleList;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import java.util.Locale;

public abstract class LocaleUtils {

    /**
     * The preferred locale of the list (its first entry).
     */
    public static Locale getFirstLocale(LocaleList localeList) {
        return localeList.get(0);
    }

    /**
     * Stores the chosen language name and code in the app preferences and switches the app's
     * screens to that language.
     */
    public static void saveLanguage(AppPreferences preferences, String languageName, String languageCode) {
        preferences.putString("AppLanguage", languageName);
        preferences.putString("AppLanguageCode", languageCode);
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(LocaleUtils2.localeFromTag(languageCode)));
    }
}
