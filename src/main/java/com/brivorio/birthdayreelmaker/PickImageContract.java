package com.brivorio.birthdayreelmaker;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Starts the Intent it is given for a result and hands back the result code and data as an
 * ActivityResult.
 */
public final class PickImageContract extends ActivityResultContract<Intent, ActivityResult> {
    public final int kind;

    public PickImageContract(int kind) {
        this.kind = kind;
    }

    @Override
    public final Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public final ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
