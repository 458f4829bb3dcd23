package com.brivorio.birthdayreelmaker;

import android.view.View;

import com.brivorio.birthdayreelmaker.activity.HomeActivity;

/**
 * Home tiles: 0 back; 1 reels, 2 animated cards, 3 birthday GIFs, 4 GIFs with a name and 5 my
 * creations open their section (HomeNavigator) after the interstitial step.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int code;

    public HomeClickListener(HomeActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        int destination;
        switch (code) {
            case 0:
                activity.finish();
                return;
            case 2:
                destination = 0;
                break;
            case 3:
                destination = 2;
                break;
            case 4:
                destination = 3;
                break;
            case 5:
                destination = 1;
                break;
            default:
                // HomeNavigator's default branch opens the reel categories.
                destination = 4;
                break;
        }
        AdManager2.getInstance().showInterstitial(activity, new HomeNavigator(activity, destination)::navigate);
    }
}
