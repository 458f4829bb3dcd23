package com.brivorio.birthdayreelmaker;

import android.os.Handler;
import android.widget.PopupWindow;

/**
 * A dropdown's popup, the handler it posts to and the runnable a long press inside it schedules.
 */
public class DropdownHost {
    public PopupWindow popup;
    public Handler handler;
    public Runnable popupRunnable;
}
