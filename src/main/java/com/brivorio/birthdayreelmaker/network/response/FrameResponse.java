/*
 * Envelope for a frame list. The Java field is named data, but Gson fills it from the JSON key
 * frames, and it stays null when that key is absent.
 */
package com.brivorio.birthdayreelmaker.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FrameResponse implements Serializable {
    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("frames")
    public ArrayList<Frame> data = null;

    public FrameResponse() {
    }
}
