/*
 * Holds one frame entry parsed by Gson; each public field takes the JSON key named in its
 * SerializedName annotation.
 */
package com.brivorio.birthdayreelmaker.happybirthdaygif.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Frame implements Serializable {

    @SerializedName("id")
    public int Id;

    @SerializedName("catId")
    public int CatId;

    @SerializedName("thumbnail")
    public String Thumbnail;

    @SerializedName("name")
    public String Name;
}
