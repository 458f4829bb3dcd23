/*
 * Callback that receives a list position, a country and an add flag.
 */
package com.brivorio.birthdayreelmaker.model;

public interface CountryListener {
    void onTaskCheckChangeClick(int position, CountryModel countryModel, boolean add);
}
