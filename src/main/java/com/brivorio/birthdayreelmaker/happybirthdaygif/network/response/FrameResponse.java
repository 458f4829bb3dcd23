package com.brivorio.birthdayreelmaker.happybirthdaygif.network.response;

import com.brivorio.birthdayreelmaker.JsonKeyName;

import java.io.Serializable;
import java.util.ArrayList;

public class FrameResponse implements Serializable {

    @JsonKeyName("status")
    public int status;

    @JsonKeyName("message")
    public String message;


    /**
     * The field is named data but is read from the "frames" key.
     */
    @JsonKeyName("frames")
    public ArrayList<Frame> data = null;
}
