package com.brivorio.birthdayreelmaker;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds an AlertDialog from the values set on params.
 */
public class AlertBuilder {
    public final Context context;
    public final Object params = new AlertParams();

    public AlertBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog create() {
        AlertParams alertParams = (AlertParams) params;
        return new AlertDialog.Builder(context)
                .setTitle(alertParams.title)
                .setIcon(alertParams.iconId)
                .setMessage(alertParams.message)
                .setCancelable(alertParams.cancelable)
                .setPositiveButton(alertParams.positiveButtonText, alertParams.positiveButtonListener)
                .setNegativeButton(alertParams.negativeButtonText, alertParams.negativeButtonListener)
                .create();
    }
}
