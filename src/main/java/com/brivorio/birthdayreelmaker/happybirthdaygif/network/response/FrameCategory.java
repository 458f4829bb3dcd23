/*
 * Holds one frame category parsed by Gson; the field names differ from the JSON keys, so the
 * annotations, such as cat_id for CatId, drive the mapping.
 */
package com.brivorio.birthdayreelmaker.happybirthdaygif.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FrameCategory implements Serializable {

    @SerializedName("cat_id")
    public int CatId;

    @SerializedName("icon")
    public String Icon;

    @SerializedName("category")
    public String Category;

    @SerializedName("category_name")
    public String CategoryName;

    @SerializedName("code")
    public String Code;
}
