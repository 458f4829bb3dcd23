/*
 * Callback carrying a list position, the affected country and an add flag.
 */
package com.brivorio.birthdayreelmaker.model;

public interface CountrySelectListener {
    void onUnCheckHoliday(int position, CountryModel countryModel, boolean add);
}
