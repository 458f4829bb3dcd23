/*
 * Static wrappers that cast the given object to the platform LocaleManager, then read or replace
 * the app's locale list; other objects throw ClassCastException.
 */
package com.brivorio.birthdayreelmaker;

import android.app.LocaleManager;
import android.os.LocaleList;

public abstract class LocaleManagerHelper {
    public static LocaleList getApplicationLocales2(Object obj) {
        return ((LocaleManager) obj).getApplicationLocales();
    }

    public static void setApplicationLocales2(Object obj, LocaleList localeList) {
        ((LocaleManager) obj).setApplicationLocales(localeList);
    }
}
