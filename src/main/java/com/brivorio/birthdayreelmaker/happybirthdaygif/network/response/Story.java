/*
 * Holds one story entry parsed by Gson: ids, an image, a thumbnail, video and zip references, a
 * lock value and text, each read from the JSON key in its annotation.
 */
package com.brivorio.birthdayreelmaker.happybirthdaygif.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Story implements Serializable {


    @SerializedName("catId")
    public int CatId;

    @SerializedName("id")
    public int Id;


    @SerializedName("img")
    public String Img;


    @SerializedName("lock")
    public int Lock;


    @SerializedName("petaId")
    public int PetaId;


    @SerializedName("subId")
    public int SubId;


    @SerializedName("thumbnail")
    public String Thumbnail;


    @SerializedName("txt")
    public String Txt;

    /**
     * Here the field names differ from the keys: video fills VideoFile and zip fills ZipFile.
     */
    @SerializedName("video")
    public String VideoFile;


    @SerializedName("zip")
    public String ZipFile;


}
