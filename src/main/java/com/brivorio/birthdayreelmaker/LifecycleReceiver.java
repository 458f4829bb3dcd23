package com.brivorio.birthdayreelmaker;

/**
 * The type of the object UpdateManager_LifecycleAdapter is built for: it calls these handlers on
 * ON_RESUME and ON_DESTROY. Nothing to do by default.
 */
public class LifecycleReceiver {
    public void onResume() {
    }

    public void onDestroy() {
    }
}
