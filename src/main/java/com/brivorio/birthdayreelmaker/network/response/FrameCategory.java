/*
 * Gson model of one frame category. Its keys use snake_case, such as cat_id and category_name,
 * unlike Frame's catId, so each class keeps its own annotations.
 */
package com.brivorio.birthdayreelmaker.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FrameCategory implements Serializable {

    @SerializedName("category_name")
    public String CategoryName;
    @SerializedName("cat_id")
    public int CatId;
    @SerializedName("category")
    public String Category;
    @SerializedName("icon")
    public String Icon;
    @SerializedName("code")
    public String Code;

    public FrameCategory() {
    }
}
