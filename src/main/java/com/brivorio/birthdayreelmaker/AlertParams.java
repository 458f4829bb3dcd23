package com.brivorio.birthdayreelmaker;

import android.content.DialogInterface;

/**
 * What an AlertBuilder dialog shows: title, icon, message and its two buttons.
 */
public class AlertParams {
    public CharSequence title;
    public int iconId;
    public CharSequence message;
    public boolean cancelable = true;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
}
