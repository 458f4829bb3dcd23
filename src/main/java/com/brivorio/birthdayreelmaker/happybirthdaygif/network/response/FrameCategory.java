package com.brivorio.birthdayreelmaker.happybirthdaygif.network.response;

import com.brivorio.birthdayreelmaker.JsonKeyName;

import java.io.Serializable;

public class FrameCategory implements Serializable {

    /**
     * The key is "cat_id" here, unlike the "catId" key read in Frame and Story.
     */
    @JsonKeyName("cat_id")
    public int CatId;

    @JsonKeyName("icon")
    public String Icon;

    @JsonKeyName("category")
    public String Category;

    @JsonKeyName("category_name")
    public String CategoryName;

    @JsonKeyName("code")
    public String Code;
}
