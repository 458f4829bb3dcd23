/*
 * Page-change listener whose mode selects both the type of target and the reaction. Mode 0
 * refreshes IntroActivity's dots when a page is selected. Mode 1 relabels IntroStartActivity's
 * next button and shows or hides its previous button. Any other mode forwards scroll progress to a
 * ScrollIndicator. Scroll-state changes are ignored in every mode.
 */
package com.brivorio.birthdayreelmaker;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brivorio.birthdayreelmaker.activity.IntroActivity;
import com.brivorio.birthdayreelmaker.activity.IntroStartActivity;

public final class IntroPageListener implements ViewPager.OnPageChangeListener {

    public final int mode;
    /**
     * The target is cast according to mode, so pairing a mode with the wrong object type throws
     * ClassCastException on the first matching callback.
     */
    public final Object target;


    public IntroPageListener(Object param, int mode) {
        this.mode = mode;
        this.target = param;
    }


    private void onFirstPage(int position) {

    }


    private void onLastPage(int position) {

    }


    private void onPageUnselected(int position) {

    }


    private void onDragStart(int position, float positionOffset) {

    }


    private void onDragEnd(int position, float positionOffset) {

    }


    private void onPageReset(int position) {

    }


    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        switch (mode) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            // Only ScrollIndicator receives scroll progress, for example position 1 with offset
            // 0.5 halfway between the second and third pages; positionOffsetPixels is dropped.
            default: {
                ((ScrollIndicator) target).onPageScrolled(position, positionOffset);
                break;
            }
        }

    }


    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (mode) {
            case 0: {
                break;
            }

            case 1: {
                break;
            }

            default: {
                break;
            }
        }

    }


    @Override
    public final void onPageSelected(int position) {
        switch (mode) {
            case 0: {
                IntroActivity activity = (IntroActivity) target;

                int index = IntroActivity.initialIndex;

                // The dots are updated from the newly selected position each time a page is
                // selected.
                activity.updateDots(position);

                int slideCount = activity.slideLayouts.length;
                break;
            }

            case 1: {
                IntroStartActivity activity = (IntroStartActivity) target;

                // Position 3, the fourth page, is treated as the last, so it shows "done" and
                // every earlier page shows "next"; a pager with more pages would show "next" again
                // after it.
                if (position == 3) {
                    activity.nextButton.setText(activity.getString(R.string.done));
                } else {
                    activity.nextButton.setText(activity.getString(R.string.next));
                }
                if (position == 0) {
                    // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                    // shift on the first page.
                    activity.previousButton.setVisibility(View.INVISIBLE);
                } else {
                    activity.previousButton.setVisibility(View.VISIBLE);
                }
                break;
            }

            default: {
                break;
            }
        }

    }

}
