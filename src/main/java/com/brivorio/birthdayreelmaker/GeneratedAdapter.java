package com.brivorio.birthdayreelmaker;

/**
 * A lifecycle adapter that calls its receiver's handler for each event.
 */
public interface GeneratedAdapter {
    void callMethods(LifecycleEvent event, boolean onAny, MethodCallsLogger logger);
}
