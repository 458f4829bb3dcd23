package com.brivorio.birthdayreelmaker;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Base of the app's view-page adapters.
 */
public abstract class ViewPagerAdapter extends PagerAdapter {
}
