package com.brivorio.birthdayreelmaker;

import android.view.View;

/**
 * An accessibility action performed on a view; true when it was handled.
 */
public interface ViewActionCommand {
    boolean perform(View view);
}
