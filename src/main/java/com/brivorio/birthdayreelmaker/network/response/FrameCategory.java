package com.brivorio.birthdayreelmaker.network.response;

import com.brivorio.birthdayreelmaker.JsonKeyName;

import java.io.Serializable;

/**
 * One category entry; "cat_id" here is snake_case, while Frame uses "catId".
 */
public class FrameCategory implements Serializable {

    @JsonKeyName("category_name")
    public String CategoryName;
    @JsonKeyName("cat_id")
    public int CatId;
    @JsonKeyName("category")
    public String Category;
    @JsonKeyName("icon")
    public String Icon;
    @JsonKeyName("code")
    public String Code;

    public FrameCategory() {
    }
}
