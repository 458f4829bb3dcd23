/*
 * Shows a three-slide intro in a ViewPager with a row of bullet dots below it. The slide layout
 * ids are stored before updateDots first runs, because the dot count comes from
 * slideLayouts.length; the pager adapter and the page-change listener are attached after that. A
 * privacy-policy text is underlined and given its own listener, and the start button is handled by
 * an ActivityClickListener3 built with this activity and 12.
 */
package com.brivorio.birthdayreelmaker.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brivorio.birthdayreelmaker.ActivityClickListener3;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.IdClickListener;
import com.brivorio.birthdayreelmaker.IntroPageListener;
import com.brivorio.birthdayreelmaker.IntroPagerAdapter;
import com.brivorio.birthdayreelmaker.R;

public class IntroActivity extends BaseActivity2 {

    public static final int initialIndex = 0;

    public int[] slideLayouts;
    public ViewPager pager;
    public LinearLayout dotsLayout;
    public TextView[] dotViews;
    /**
     * Built at field initialisation, before onCreate runs, with this activity and the starting
     * index 0.
     */
    public final IntroPageListener pageChangeListener = new IntroPageListener(this, initialIndex);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intro);
        pager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);

        slideLayouts = new int[]{
                R.layout.intro_slide_1,
                R.layout.intro_slide_2,
                R.layout.intro_slide_3};

        // Must come after slideLayouts is assigned; called earlier, slideLayouts.length would
        // throw on a null array.
        updateDots(initialIndex);

        IntroPagerAdapter adapter = new IntroPagerAdapter(this);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(pageChangeListener);

        TextView txtPrivacyPolicy = findViewById(R.id.txtPrivacyPolicy);
        // OR-ing in the underline flag keeps the text's existing paint flags.
        txtPrivacyPolicy.setPaintFlags(txtPrivacyPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtPrivacyPolicy.setOnClickListener(new IdClickListener(16));

        Button btnStart = findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new ActivityClickListener3(this, 12));
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdManager2.getInstance().showAd(this, findViewById(R.id.flAdPlaceHolder), "No");
    }

    /**
     * Rebuilds the dots from scratch on each call: it clears the container, adds one bullet
     * TextView per slide coloured with the inactive colour at currentSlideIndex, then recolours
     * the dot at currentSlideIndex with the active colour at that same index. With three slides
     * and index 1, three dots are drawn and the middle one is active. Both colour arrays need an
     * entry at currentSlideIndex, and the index must be below the slide count.
     */
    public final void updateDots(int currentSlideIndex) {

        dotViews = new TextView[slideLayouts.length];
        int[] activeDots = getResources().getIntArray(R.array.array_dot_active);
        int[] inactiveDots = getResources().getIntArray(R.array.array_dot_inactive);

        // Without this clear, each call would append another full row of dots to the old ones.
        dotsLayout.removeAllViews();

        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(this);
            // The entity &#8226; renders as a bullet character.
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            dotViews[i].setTextSize(35);
            dotViews[i].setTextColor(inactiveDots[currentSlideIndex]);
            dotsLayout.addView(dotViews[i]);
        }

        // The length check keeps an empty slide list from indexing into a zero-length array.
        if (dotViews.length > 0)
            dotViews[currentSlideIndex].setTextColor(activeDots[currentSlideIndex]);
    }

}
