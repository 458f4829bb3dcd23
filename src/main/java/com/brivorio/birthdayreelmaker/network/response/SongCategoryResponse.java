/*
 * Envelope for a sound-category list: status, message, an imagePath string and a data array of
 * SongCategory, which stays null when its key is missing.
 */
package com.brivorio.birthdayreelmaker.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SongCategoryResponse implements Serializable {
    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("imagePath")
    public String imagePath;

    @SerializedName("data")
    public ArrayList<SongCategory> data = null;

    public SongCategoryResponse() {
    }
}
