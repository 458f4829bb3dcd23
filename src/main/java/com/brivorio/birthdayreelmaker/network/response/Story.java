package com.brivorio.birthdayreelmaker.network.response;

import com.brivorio.birthdayreelmaker.JsonKeyName;

import java.io.Serializable;

/**
 * Lock is an int flag here, not a boolean.
 */
public class Story implements Serializable {

    @JsonKeyName("id")
    public int Id;
    @JsonKeyName("catId")
    public int CatId;
    @JsonKeyName("thumbnail")
    public String Thumbnail;
    @JsonKeyName("video")
    public String VideoFile;
    @JsonKeyName("img")
    public String Img;
    @JsonKeyName("txt")
    public String Txt;
    @JsonKeyName("lock")
    public int Lock;
    @JsonKeyName("petaId")
    public int PetaId;
    @JsonKeyName("subId")
    public int SubId;
    @JsonKeyName("zip")
    public String ZipFile;

    public Story() {
    }
}
