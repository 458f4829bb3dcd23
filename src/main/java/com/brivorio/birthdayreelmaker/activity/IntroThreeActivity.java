/*
 * Shows one intro screen whose start button is handled by an ActivityClickListener3 built with
 * this activity and 15, and asks the ad manager to fill the ad placeholder.
 */
package com.brivorio.birthdayreelmaker.activity;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatButton;

import com.brivorio.birthdayreelmaker.ActivityClickListener3;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.R;

public class IntroThreeActivity extends BaseActivity2 {

    public static final int zeroValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intro_three);
        AppCompatButton appCompatButton = findViewById(R.id.btnStart);
        appCompatButton.setOnClickListener(new ActivityClickListener3(this, 15));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Called on every resume, so the ad is requested again whenever the screen returns.
        AdManager2.getInstance().showAd(this, findViewById(R.id.flAdPlaceHolder), "Fix");
    }
}
