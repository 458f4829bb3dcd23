/*
 * Turns a BCP 47 language tag into a Locale with the standard library parser.
 */
package com.brivorio.birthdayreelmaker;

import java.util.Locale;

public abstract class LocaleUtils2 {

    public static Locale localeFromTag(String languageTag) {
        Locale locale = Locale.forLanguageTag(languageTag);
        return locale;
    }

}
