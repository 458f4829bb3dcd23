package com.brivorio.birthdayreelmaker.network.response;

import com.brivorio.birthdayreelmaker.JsonKeyName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reads its list from the "frames" key, the same key FrameResponse uses.
 */
public class StoryResponse implements Serializable {

    @JsonKeyName("status")
    public int status;
    @JsonKeyName("message")
    public String message;
    @JsonKeyName("frames")
    public ArrayList<Story> data = null;

    public StoryResponse() {
    }
}
