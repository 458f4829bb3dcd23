package com.brivorio.birthdayreelmaker.inAppUpdater;

import com.brivorio.birthdayreelmaker.GeneratedAdapter;
import com.brivorio.birthdayreelmaker.LifecycleEvent;
import com.brivorio.birthdayreelmaker.LifecycleReceiver;
import com.brivorio.birthdayreelmaker.MethodCallsLogger;

/**
 * Dispatches lifecycle events. Only ON_RESUME and ON_DESTROY are acted on, and every other event
 * falls through untouched.
 */
public class UpdateManager_LifecycleAdapter implements GeneratedAdapter {
    public final LifecycleReceiver mReceiver;

    public UpdateManager_LifecycleAdapter(LifecycleReceiver receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public final void callMethods(LifecycleEvent lifecycleEvent, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The catch-all onAny pass handles nothing here.
        if (onAny) {
            return;
        }
        if (lifecycleEvent == LifecycleEvent.ON_RESUME) {
            // With no logger every matching event goes ahead; with one, approveCall decides.
            if (!hasLogger || logger.approveCall("onResume")) {
                mReceiver.onResume();
            }
        } else if (lifecycleEvent == LifecycleEvent.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy")) {
                mReceiver.onDestroy();
            }
        }
    }
}
