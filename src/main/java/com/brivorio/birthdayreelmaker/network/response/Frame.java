/*
 * Gson model of one frame entry; each @SerializedName fixes the JSON key, so a field can be
 * renamed without breaking parsing but its annotation cannot.
 */
package com.brivorio.birthdayreelmaker.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Frame implements Serializable {

    @SerializedName("name")
    public String Name;

    @SerializedName("id")
    public int Id;

    @SerializedName("catId")
    public int CatId;

    @SerializedName("thumbnail")
    public String Thumbnail;

    public Frame() {
    }
}
