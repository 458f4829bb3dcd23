/*
 * Handles the two header buttons of AllCountryActivity. The code is fixed when the listener is
 * built. The done path copies the activity's current selection into AdConfigProvider before it
 * closes the screen.
 */
package com.brivorio.birthdayreelmaker;

import android.view.View;

import com.brivorio.birthdayreelmaker.activity.AllCountryActivity;

import java.util.ArrayList;

/**
 * Header buttons of the country screen: 0 back, 1 done (stores the names of the chosen countries).
 */
public final class CountryActivityClickListener implements View.OnClickListener {
    public final AllCountryActivity activity;
    public final int code;

    public CountryActivityClickListener(AllCountryActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 0:
                activity.finish();
                return;
            default:
                // Any code other than 0 saves. The selected country objects become their names,
                // kept in selection order. An empty selection passes an empty list.
                ArrayList<String> names = new ArrayList<>();
                for (int i = 0; i < activity.selectedCountries.size(); i++) {
                    names.add(activity.selectedCountries.get(i).getCountryName());
                }
                AdConfigProvider.setCountryNames(activity, names);
                activity.finish();
                return;
        }
    }
}
