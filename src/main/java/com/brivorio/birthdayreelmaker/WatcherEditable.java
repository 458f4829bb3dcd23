package com.brivorio.birthdayreelmaker;

import android.text.SpannableStringBuilder;

/**
 * Editable text made by SpannableEditableFactory for spans of watcherClass.
 */
public final class WatcherEditable extends SpannableStringBuilder {
    public final Class watcherClass;

    public WatcherEditable(Class watcherClass, CharSequence text) {
        super(text);
        this.watcherClass = watcherClass;
    }
}
