/*
 * Gson model of one story entry: thumbnail, video, img, txt and zip are read as strings, and lock,
 * petaId and subId as ints, which stay 0 when their keys are missing.
 */
package com.brivorio.birthdayreelmaker.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Story implements Serializable {

    @SerializedName("id")
    public int Id;
    @SerializedName("catId")
    public int CatId;
    @SerializedName("thumbnail")
    public String Thumbnail;
    /**
     * The Java name differs from the JSON key video; parsing follows the annotation, as it also
     * does for ZipFile and the key zip.
     */
    @SerializedName("video")
    public String VideoFile;
    @SerializedName("img")
    public String Img;
    @SerializedName("txt")
    public String Txt;
    @SerializedName("lock")
    public int Lock;
    @SerializedName("petaId")
    public int PetaId;
    @SerializedName("subId")
    public int SubId;
    @SerializedName("zip")
    public String ZipFile;

    public Story() {
    }
}
