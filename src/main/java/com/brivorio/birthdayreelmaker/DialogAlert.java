package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A "please wait" dialog: a spinner and the message set before it is shown. It cannot be
 * cancelled by the user.
 */
public final class DialogAlert extends Dialog {
    public final int kind;
    public String message;

    public DialogAlert(Activity activity, int kind) {
        super(activity);
        this.kind = kind;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_please_wait);
        ((TextView) findViewById(R.id.txtMessage)).setText(message);
    }
}
