package com.brivorio.birthdayreelmaker.network.response;

import com.brivorio.birthdayreelmaker.JsonKeyName;

import java.io.Serializable;

/**
 * Each field maps to the JSON key named in its annotation, not to the field name.
 */
public class Frame implements Serializable {

    @JsonKeyName("name")
    public String Name;

    @JsonKeyName("id")
    public int Id;

    @JsonKeyName("catId")
    public int CatId;

    @JsonKeyName("thumbnail")
    public String Thumbnail;

    public Frame() {
    }
}
