package com.brivorio.birthdayreelmaker.network.response;

import com.brivorio.birthdayreelmaker.JsonKeyName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The list is read from the "frames" key, not "data".
 */
public class FrameResponse implements Serializable {
    @JsonKeyName("status")
    public int status;
    @JsonKeyName("message")
    public String message;
    @JsonKeyName("frames")
    public ArrayList<Frame> data = null;

    public FrameResponse() {
    }
}
