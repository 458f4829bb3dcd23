package com.brivorio.birthdayreelmaker;

import android.content.Intent;
import android.view.View;

import com.brivorio.birthdayreelmaker.activity.IntroOneActivity;
import com.brivorio.birthdayreelmaker.activity.LanguageActivity;

/**
 * Header buttons of the first-run language screen: 0 back (closes it), 1 done (stores the chosen
 * language, applies it and goes on to the intro).
 */
public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageActivity activity;
    public final int code;

    public LanguageClickListener(LanguageActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 0:
                activity.finish();
                return;
            default:
                LocaleUtils.saveLanguage(activity.preferences, activity.languageName, activity.languageCode);
                activity.startActivity(new Intent(activity, IntroOneActivity.class));
                activity.finish();
                return;
        }
    }
}
