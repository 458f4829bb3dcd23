/*
 * Envelope for a story list. Like FrameResponse, it reads the JSON key frames into data, here as
 * Story objects, and data stays null when that key is absent.
 */
package com.brivorio.birthdayreelmaker.network.response;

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

    public StoryResponse() {
    }
}
