package com.brivorio.birthdayreelmaker;

/**
 * A page indicator that follows the pager's scroll position.
 */
public interface ScrollIndicator {
    void onPageScrolled(int position, float positionOffset);
}
