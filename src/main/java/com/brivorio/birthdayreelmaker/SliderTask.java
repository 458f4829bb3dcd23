/*
 * Runs a UI step for one of two hosts, chosen by kind. Kind 1 sets up AllCountryActivity's country
 * lists, and any other kind advances MainActivity's ad slider, using the sliderIndex kept on that
 * activity between runs.
 */
package com.brivorio.birthdayreelmaker;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivorio.birthdayreelmaker.activity.AllCountryActivity;
import com.brivorio.birthdayreelmaker.activity.MainActivity;

/**
 * kind 1 binds the two country lists of AllCountryActivity; kind 15 moves the main menu's ad
 * slider to its next page, back to the first after the last.
 */
public final class SliderTask implements Runnable {
    /**
     * Typed as Object because its class depends on kind; a host that does not match the kind fails
     * the cast.
     */
    public final Object activity;
    public final int kind;

    public SliderTask(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                AllCountryActivity countryActivity = (AllCountryActivity) activity;
                // The selected countries fill a horizontal strip with adapter type 1, while all
                // countries fill a three-column grid with type 0.
                countryActivity.topCountryAdapter = new MultiTypeAdapter2(countryActivity, countryActivity.selectedCountries, 1);
                countryActivity.topCountryList.setLayoutManager(new LinearLayoutManager(countryActivity, LinearLayoutManager.HORIZONTAL, false));
                countryActivity.topCountryList.setAdapter(countryActivity.topCountryAdapter);
                countryActivity.countryAdapter = new MultiTypeAdapter2(countryActivity, countryActivity.countries, 0);
                countryActivity.countryList.setLayoutManager(new GridLayoutManager(countryActivity, 3));
                countryActivity.countryList.setAdapter(countryActivity.countryAdapter);
                return;
            }
            default: {
                MainActivity mainActivity = (MainActivity) activity;
                int count = mainActivity.sliderPager.getAdapter().getCount();
                // With 4 pages and sliderIndex 3, (3 + 1) % 4 gives 0, which wraps to the first
                // page. An adapter with no pages makes the modulo divide by zero.
                mainActivity.sliderIndex = (mainActivity.sliderIndex + 1) % count;
                mainActivity.sliderPager.setCurrentItem(mainActivity.sliderIndex, true);
                return;
            }
        }
    }
}
