/*
 * Gson reply wrapper holding status, message and frames; the list field is named data but reads
 * the JSON key frames.
 */
package com.brivorio.birthdayreelmaker.happybirthdaygif.network.response;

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
}
