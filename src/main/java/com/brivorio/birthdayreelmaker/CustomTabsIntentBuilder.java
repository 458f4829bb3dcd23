package com.brivorio.birthdayreelmaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * The constructor picks the mode. Mode 1 builds a Custom Tabs view intent. Modes 0 and 2 track
 * bottom or side sheet state. target and config change type with the mode, so build works only in
 * mode 1 and onStateChanged only in 0 or 2.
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

    /**
     * shareState and enableInstantApps keep their defaults of 0 and false, so the first state
     * change posts the animation.
     */
    public CustomTabsIntentBuilder(BottomSheetBehavior behavior) {
        mode = 0;
        this.config = behavior;
        this.target = new SheetAnimationRunnable(this, 3);
    }

    public CustomTabsIntentBuilder(SideSheetBehavior behavior) {
        mode = 2;
        this.config = behavior;
        this.target = new SideSheetAnimationRunnable(this, 19);
    }

    public DelegateHolder build() {
        String EXTRA_SESSION = "android.support.customtabs.extra.SESSION";
        Intent intent = (Intent) this.target;
        // A null session binder is added only when no session is set yet, so the key is always
        // present.
        if (!intent.hasExtra(EXTRA_SESSION)) {
            Bundle extraSessionBinder = new Bundle();
            extraSessionBinder.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(extraSessionBinder);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", enableInstantApps);
        Integer colorScheme = (Integer) ((MultiTypeHandler) this.config).value;
        Bundle bundle2 = new Bundle();
        // The toolbar color is sent only when one was set.
        if (colorScheme != null) {
            bundle2.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", colorScheme);
        }
        intent.putExtras(bundle2);
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", shareState);

        return new DelegateHolder(intent, 7);
    }

    /**
     * Stores the target state and posts the animation runnable at most once, until
     * enableInstantApps is false again. Nothing happens when the sheet view is gone.
     */
    public void onStateChanged(int targetState) {
        switch (this.mode) {
            default: {
                SideSheetBehavior behavior = (SideSheetBehavior) this.config;
                if (behavior.p != null) {
                    if (behavior.p.get() != null) {
                        this.shareState = targetState;
                        if (!this.enableInstantApps) {
                            View sheetView = (View) behavior.p.get();
                            Runnable runner = (SideSheetAnimationRunnable) this.target;
                            sheetView.postOnAnimation(runner);
                            this.enableInstantApps = true;
                            return;
                        }

                        return;
                    }

                    return;
                }

                return;
            }
            case 0: {
                if (!(((BottomSheetBehavior) this.config).U_2 == null) && !(((BottomSheetBehavior) this.config).U_2.get() == null)) {
                    this.shareState = targetState;
                    if (this.enableInstantApps) {
                        return;
                    }
                    View bottomsheet = (View) ((BottomSheetBehavior) this.config).U_2.get();
                    Runnable runner = (SheetAnimationRunnable) this.target;
                    bottomsheet.postOnAnimation(runner);
                    this.enableInstantApps = true;
                    return;
                }
            }

        }
    }
}
