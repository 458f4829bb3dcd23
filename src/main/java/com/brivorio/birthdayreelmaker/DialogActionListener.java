package com.brivorio.birthdayreelmaker;

import android.content.DialogInterface;

/**
 * A dialog button that only closes its dialog (code 8: "Continue" on the web page's exit dialog).
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int code;

    public DialogActionListener(int code) {
        this.code = code;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
