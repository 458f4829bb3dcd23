package com.brivorio.birthdayreelmaker.happybirthdaygif.network.response;

import com.brivorio.birthdayreelmaker.JsonKeyName;

import java.io.Serializable;

public class Story implements Serializable {


    @JsonKeyName("catId")
    public int CatId;

    @JsonKeyName("id")
    public int Id;


    @JsonKeyName("img")
    public String Img;


    /**
     * Lock is an int from JSON, not a boolean, and is kept as read.
     */
    @JsonKeyName("lock")
    public int Lock;


    @JsonKeyName("petaId")
    public int PetaId;


    @JsonKeyName("subId")
    public int SubId;


    @JsonKeyName("thumbnail")
    public String Thumbnail;


    @JsonKeyName("txt")
    public String Txt;

    /**
     * VideoFile and ZipFile are read from the shorter keys "video" and "zip".
     */
    @JsonKeyName("video")
    public String VideoFile;


    @JsonKeyName("zip")
    public String ZipFile;


}
