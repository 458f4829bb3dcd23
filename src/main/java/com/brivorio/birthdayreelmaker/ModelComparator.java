package com.brivorio.birthdayreelmaker;

import com.brivorio.birthdayreelmaker.model.CountryModel;

import java.util.Comparator;

/**
 * Orders countries by name. AllCountryActivity sorts its full list with mode 2 and its chosen
 * countries with mode 3; both order the same way.
 */
public final class ModelComparator implements Comparator<CountryModel> {
    public final int mode;

    public ModelComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(CountryModel first, CountryModel second) {
        return first.getCountryName().compareTo(second.getCountryName());
    }
}
