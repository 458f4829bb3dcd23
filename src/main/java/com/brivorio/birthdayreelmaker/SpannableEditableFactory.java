/*
 * Supplies Editable objects: when editableClass is set, the text is wrapped in a WatcherEditable
 * built with that class, and otherwise the platform's default Editable is returned.
 */
package com.brivorio.birthdayreelmaker;

import android.text.Editable;

public final class SpannableEditableFactory extends Editable.Factory {
    public static volatile SpannableEditableFactory instance;
    public static Class editableClass;
    public static final Object LOCK = new Object();

    @Override // android.text.Editable.Factory
    public final Editable newEditable(CharSequence charSequence) {
        Class cls = editableClass;
        return cls != null ? new WatcherEditable(cls, charSequence) : super.newEditable(charSequence);
    }
}
