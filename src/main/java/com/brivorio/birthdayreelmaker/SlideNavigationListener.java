/*
 * Moves the intro's ViewPager one page forward or back, and from the last page hands over to the
 * main menu.
 */
package com.brivorio.birthdayreelmaker;

import android.content.Intent;
import android.view.View;

import com.brivorio.birthdayreelmaker.activity.IntroStartActivity;
import com.brivorio.birthdayreelmaker.activity.MainActivity;

/**
 * Buttons of the fragment intro: 0 next (on the last page "done" leaves the intro for the main
 * menu), 1 previous page.
 */
public final class SlideNavigationListener implements View.OnClickListener {
    public final IntroStartActivity activity;
    public final int mode;

    public SlideNavigationListener(IntroStartActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        int current = activity.viewPager.getCurrentItem();
        switch (mode) {
            case 0:
                // With 3 pages, current 0 and 1 advance to the next page. Current 2 equals count -
                // 1, so MainActivity starts and the intro finishes, which keeps the intro off the
                // back stack.
                if (current < activity.viewPager.getAdapter().getCount() - 1) {
                    activity.viewPager.setCurrentItem(current + 1);
                } else {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                }
                return;
            default:
                // On the first page this asks for page -1, which ViewPager clamps to page 0.
                activity.viewPager.setCurrentItem(current - 1);
                return;
        }
    }
}
