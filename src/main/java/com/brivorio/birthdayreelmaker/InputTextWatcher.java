/*
 * Registered on the editor's text field, it copies the whole field content into the activity once
 * each edit has been applied; the two earlier callbacks stay empty because only the final text is
 * needed.
 */
package com.brivorio.birthdayreelmaker;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedCardActivity;

/**
 * Keeps the card editor's lastText equal to what is typed in the text field.
 */
public final class InputTextWatcher implements TextWatcher {
    public final GreetingAnimatedCardActivity activity;
    public final int kind;

    public InputTextWatcher(GreetingAnimatedCardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // toString takes a snapshot, because the Editable keeps changing as more is typed.
        activity.lastText = editable.toString();
    }
}
