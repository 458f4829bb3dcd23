package com.brivorio.birthdayreelmaker;

/**
 * The type of the object UpdateManager_LifecycleAdapter is built for.
 */
public class LifecycleReceiver {
}
