/*
 * Envelope for a frame-category list: status and message beside a data array of FrameCategory. The
 * array stays null when the JSON has no data key.
 */
package com.brivorio.birthdayreelmaker.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FrameCategoryResponse implements Serializable {
    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public ArrayList<FrameCategory> data = null;

    public FrameCategoryResponse() {
    }
}
