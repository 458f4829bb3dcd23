/*
 * Gson reply wrapper with status, message and a list of stories read from the JSON key frames into
 * the field data.
 */
package com.brivorio.birthdayreelmaker.happybirthdaygif.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StoryResponse implements Serializable {

    @SerializedName("status")
    public int status;

    @SerializedName("message")
    public String message;


    @SerializedName("frames")
    public ArrayList<Story> data = null;

}
