/*
 * Mutable holder for a country row: its name, a selection flag and a Drawable image.
 */
package com.brivorio.birthdayreelmaker.model;

import android.graphics.drawable.Drawable;

public class CountryModel {
    public String countryName;
    /**
     * Starts false, so a new row is unselected until setSelect is called.
     */
    public Boolean isSelect = false;
    public Drawable image;


    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }


    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }
}
