package com.brivorio.birthdayreelmaker;

import android.view.View;

/**
 * Forwards the touches of a source view to another view (a copy of AppCompat's
 * ForwardingListener).
 */
public abstract class TouchForwarder {
    public View sourceView;
    public boolean forwarding;

    public abstract void cancelPending();

    public abstract boolean startForwarding();
}
