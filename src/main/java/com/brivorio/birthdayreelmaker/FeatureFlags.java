package com.brivorio.birthdayreelmaker;

/**
 * Checks of the remote settings' switches (see RemoteConfig).
 */
public abstract class FeatureFlags {

    /**
     * True when the remote setting key equals value, ignoring letter case.
     */
    public static boolean isValue(String key, String value) {
        return RemoteConfig.hasValue(key, value);
    }

    /**
     * Visits one exclusion strategy of ClassExcluder (a copy of Gson's Excluder that no screen
     * reaches); it checks nothing.
     */
    public static void checkElement(Object element) {
    }
}
