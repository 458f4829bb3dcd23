package com.brivorio.birthdayreelmaker.network.response;

import com.brivorio.birthdayreelmaker.JsonKeyName;

import java.io.Serializable;

/**
 * Uses the same "cat_id" key as FrameCategory, under a different field name.
 */
public class SongCategory implements Serializable {

    @JsonKeyName("cat_id")
    public int Cat_Id;
    @JsonKeyName("category")
    public String Category;
    @JsonKeyName("icon")
    public String Icon;

    public SongCategory() {
    }
}
