package com.brivorio.birthdayreelmaker;

import android.content.DialogInterface;

/**
 * Button of a plain alert dialog. Every code closes the dialog.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int code;

    public DialogButtonListener(int code) {
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
