/*
 * Feeds a ViewPager one inflated page per entry in the activity's slideLayouts, so the page count
 * is that array's length. Each page's view serves as its own key: instantiateItem adds and returns
 * it, isViewFromObject compares by identity, and destroyItem removes that same view.
 */
package com.brivorio.birthdayreelmaker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.brivorio.birthdayreelmaker.activity.IntroActivity;

public final class IntroPagerAdapter extends PagerAdapter {
    public final IntroActivity activity;

    public IntroPagerAdapter(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return this.activity.slideLayouts.length;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        IntroActivity introActivity = this.activity;
        // Inflating with attachToRoot false and then calling addView adds the view exactly once.
        View inflate = ((LayoutInflater) introActivity.getSystemService("layout_inflater")).inflate(introActivity.slideLayouts[i], viewGroup, false);
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
