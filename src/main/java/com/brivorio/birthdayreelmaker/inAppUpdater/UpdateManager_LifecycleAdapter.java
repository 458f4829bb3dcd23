/*
 * Forwards Android lifecycle events to a LifecycleReceiver through the GeneratedAdapter hook. Only
 * ON_RESUME and ON_DESTROY reach the receiver, as onResume and onDestroy; every other event is
 * dropped.
 */
package com.brivorio.birthdayreelmaker.inAppUpdater;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.brivorio.birthdayreelmaker.LifecycleReceiver;

public class UpdateManager_LifecycleAdapter implements GeneratedAdapter {
    public final LifecycleReceiver mReceiver;

    public UpdateManager_LifecycleAdapter(LifecycleReceiver receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event lifecycleEvent, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Returns at once on the any-event pass, so the receiver is called only from the
        // event-specific pass.
        if (onAny) {
            return;
        }
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            // With a logger, approveCall gates the call so one method is not run twice for the
            // same event; without a logger the call always runs.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
        } else if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
        }
    }
}
