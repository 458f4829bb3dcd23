package com.brivorio.birthdayreelmaker.happybirthdaygif.network.response;

import com.brivorio.birthdayreelmaker.JsonKeyName;

import java.io.Serializable;

/**
 * Field names differ from the JSON keys; each annotation names the key the field is read from.
 */
public class Frame implements Serializable {

    @JsonKeyName("id")
    public int Id;

    @JsonKeyName("catId")
    public int CatId;

    @JsonKeyName("thumbnail")
    public String Thumbnail;

    @JsonKeyName("name")
    public String Name;
}
