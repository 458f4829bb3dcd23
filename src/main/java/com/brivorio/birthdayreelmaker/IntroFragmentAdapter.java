/*
 * Feeds the intro pager: the page count is the length of PAGE_LAYOUTS, and each position builds a
 * new page fragment for the layout at that index.
 */
package com.brivorio.birthdayreelmaker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The four pages of the fragment intro, one layout each.
 */
public final class IntroFragmentAdapter extends FragmentPagerAdapter {
    public static final int[] PAGE_LAYOUTS = {
            R.layout.intro_slide_1,
            R.layout.intro_slide_2,
            R.layout.intro_slide_3,
            R.layout.intro_slide_4};

    public IntroFragmentAdapter(FragmentManager fragmentManager) {
        // Only the page on screen reaches the resumed state; the others stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public final Fragment getItem(int position) {
        return IntroPageFragment.newInstance(PAGE_LAYOUTS[position]);
    }

    @Override
    public final int getCount() {
        return PAGE_LAYOUTS.length;
    }
}
