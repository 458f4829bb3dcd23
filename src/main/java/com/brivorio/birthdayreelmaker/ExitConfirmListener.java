package com.brivorio.birthdayreelmaker;

import android.content.DialogInterface;

import com.brivorio.birthdayreelmaker.activity.WebActivity;

/**
 * "Yes" on the web page's exit dialog: closes the WebActivity that hosts the back action.
 */
public final class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final BackPressAction backPressAction;

    public ExitConfirmListener(BackPressAction backPressAction) {
        this.backPressAction = backPressAction;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((WebActivity) backPressAction.host).finish();
    }
}
