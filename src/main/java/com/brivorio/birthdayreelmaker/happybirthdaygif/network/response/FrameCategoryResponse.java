/*
 * Gson reply wrapper that pairs a status code and a message with a list of frame categories.
 */
package com.brivorio.birthdayreelmaker.happybirthdaygif.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FrameCategoryResponse implements Serializable {

    @SerializedName("status")
    public int status;

    @SerializedName("message")
    public String message;


    /**
     * Stays null when the JSON has no data array.
     */
    @SerializedName("data")
    public ArrayList<FrameCategory> data = null;
}
