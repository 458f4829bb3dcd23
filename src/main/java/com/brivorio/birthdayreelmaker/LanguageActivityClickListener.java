package com.brivorio.birthdayreelmaker;

import android.content.Intent;
import android.view.View;

import com.brivorio.birthdayreelmaker.activity.AllCountryActivity;
import com.brivorio.birthdayreelmaker.activity.AllLanguageActivity;

/**
 * Header buttons of the settings language screen: 0 back, 1 done (stores the chosen language,
 * applies it and goes on to the country choice).
 */
public final class LanguageActivityClickListener implements View.OnClickListener {
    public final AllLanguageActivity activity;
    public final int code;

    public LanguageActivityClickListener(AllLanguageActivity activity, int code) {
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
                LocaleUtils.saveLanguage(activity.preferences, activity.appLanguage, activity.appLanguageCode);
                activity.startActivity(new Intent(activity, AllCountryActivity.class));
                activity.finish();
                return;
        }
    }
}
