/*
 * Sets up a view intent for Custom Tabs from public fields. build() then writes the session,
 * instant-apps, toolbar color and share-state extras onto that same intent and wraps it in a
 * DelegateHolder. Each call to build() changes the one intent held in target, so repeated builds
 * and later field changes add to what is already there.
 */
package com.brivorio.birthdayreelmaker;

import android.content.Intent;
import android.os.Bundle;

/**
 * Builds a Custom Tabs view intent (mode 1).
 */
public final class CustomTabsIntentBuilder {
    public final Object target, config;
    public final int mode;
    public int shareState;
    public boolean enableInstantApps;

    public CustomTabsIntentBuilder() {
        mode = 1;
        this.target = new Intent(Intent.ACTION_VIEW);
        this.config = new MultiTypeHandler(7, false);
        this.shareState = 0;
        this.enableInstantApps = true;
    }

    public DelegateHolder build() {
        String EXTRA_SESSION = "android.support.customtabs.extra.SESSION";
        Intent intent = (Intent) this.target;
        // A session extra that is already present is left alone; a null binder is added under that
        // key only when the extra is missing.
        if (!intent.hasExtra(EXTRA_SESSION)) {
            Bundle extraSessionBinder = new Bundle();
            extraSessionBinder.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(extraSessionBinder);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", enableInstantApps);
        Integer colorScheme = (Integer) ((MultiTypeHandler) this.config).value;
        Bundle bundle2 = new Bundle();
        if (colorScheme != null) {
            bundle2.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", colorScheme);
        }
        intent.putExtras(bundle2);
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", shareState);

        return new DelegateHolder(intent, 7);
    }
}
