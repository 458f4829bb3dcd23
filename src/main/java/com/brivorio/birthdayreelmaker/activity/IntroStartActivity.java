/*
 * Hosts the fragment-based intro: a ViewPager fed by an IntroFragmentAdapter, a dots indicator
 * bound to that pager, and next and previous controls. The next text and the previous image each
 * get a SlideNavigationListener built with this activity and 0 or 1, and page changes go to an
 * IntroPageListener built with 1. The ad placeholder is refilled on each resume.
 */
package com.brivorio.birthdayreelmaker.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.IntroFragmentAdapter;
import com.brivorio.birthdayreelmaker.IntroPageListener;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.SlideNavigationListener;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class IntroStartActivity extends BaseActivity2 {

    public static final int zeroValue = 0;

    public DotsIndicator dotsIndicator;
    public ImageView previousButton;
    public ViewPager viewPager;
    public TextView nextButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intro_start);

        dotsIndicator = findViewById(R.id.worm_dots_indicator);
        previousButton = findViewById(R.id.imgPrevious);
        nextButton = findViewById(R.id.txtNext);
        viewPager = findViewById(R.id.viewPager);

        IntroFragmentAdapter introFragmentAdapter = new IntroFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(introFragmentAdapter);
        // A limit of 4 keeps up to four pages on each side of the current one alive instead of
        // destroying them when they scroll away.
        viewPager.setOffscreenPageLimit(4);
        dotsIndicator.setViewPager(viewPager);
        // The listener is added after the adapter is set, so it only sees page changes of the
        // populated pager.
        viewPager.addOnPageChangeListener(new IntroPageListener(this, 1));
        nextButton.setOnClickListener(new SlideNavigationListener(this, zeroValue));
        previousButton.setOnClickListener(new SlideNavigationListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdManager2.getInstance().showAd(this, findViewById(R.id.flAdPlaceHolder), "Fix");
    }

}
