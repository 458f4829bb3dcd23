package com.brivorio.birthdayreelmaker;

import androidx.viewpager.widget.ViewPager;

/**
 * Page callbacks of a ViewPager, with the scroll callback in its two-argument form.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset);

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        onPageScrolled(position, positionOffset);
    }
}
