package com.brivorio.birthdayreelmaker.happybirthdaygif.network.response;

import com.brivorio.birthdayreelmaker.JsonKeyName;

import java.io.Serializable;
import java.util.ArrayList;

public class StoryResponse implements Serializable {

    @JsonKeyName("status")
    public int status;

    @JsonKeyName("message")
    public String message;


    /**
     * Read from "frames", as in FrameResponse, and null until set rather than an empty list.
     */
    @JsonKeyName("frames")
    public ArrayList<Story> data = null;

}
