package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import com.brivorio.birthdayreelmaker.activity.IntroFourActivity;
import com.brivorio.birthdayreelmaker.activity.IntroThreeActivity;
import com.brivorio.birthdayreelmaker.activity.IntroTwoActivity;
import com.brivorio.birthdayreelmaker.activity.MainActivity;

/**
 * Header and intro buttons. Codes 12 to 16 are the intro start buttons, which move on to the next
 * intro screen (One, Two, Three, Four) and from the last one (and from the slide intro) to the
 * main menu. Every other code is a screen's back button.
 */
public final class ActivityClickListener3 implements View.OnClickListener {
    public final Activity activity;
    public final int code;

    public ActivityClickListener3(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        Class<?> next;
        switch (code) {
            case 14:
                next = IntroTwoActivity.class;
                break;
            case 16:
                next = IntroThreeActivity.class;
                break;
            case 15:
                next = IntroFourActivity.class;
                break;
            case 12:
            case 13:
                next = MainActivity.class;
                break;
            default:
                // The screen's own back step (the image picker's goes from an album to the albums).
                activity.onBackPressed();
                return;
        }
        activity.startActivity(new Intent(activity, next));
        activity.finish();
    }
}
