/*
 * Passes the search field's text to SelectMusicActivity.filterAudio on every edit; the before and
 * after callbacks do nothing.
 */
package com.brivorio.birthdayreelmaker;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivorio.birthdayreelmaker.activity.SelectMusicActivity;

/**
 * Filters the song list of SelectMusicActivity as the search text changes.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final int code;
    public final SelectMusicActivity activity;

    public TextChangeWatcher(SelectMusicActivity activity, int code) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole current text is sent each time, so clearing the field calls filterAudio with
        // an empty string.
        this.activity.filterAudio(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
