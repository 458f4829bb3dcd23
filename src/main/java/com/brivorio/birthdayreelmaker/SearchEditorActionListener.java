/*
 * Handles the search field's editor action. Only the search action is consumed: it passes the
 * field's text to SelectMusicActivity.filterAudio and then closes the keyboard.
 */
package com.brivorio.birthdayreelmaker;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.brivorio.birthdayreelmaker.activity.SelectMusicActivity;

/**
 * The search key of the keyboard filters the song list by the typed text and hides the keyboard.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SelectMusicActivity activity;

    public SearchEditorActionListener(SelectMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            // Returning false leaves other actions, such as done or next, to the field's default
            // handling.
            return false;
        }
        this.activity.filterAudio(view.getText().toString());
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        return true;
    }
}
