package com.brivorio.birthdayreelmaker.happybirthdaygif.network.response;

import com.brivorio.birthdayreelmaker.JsonKeyName;

import java.io.Serializable;
import java.util.ArrayList;

public class FrameCategoryResponse implements Serializable {

    @JsonKeyName("status")
    public int status;

    @JsonKeyName("message")
    public String message;


    /**
     * Starts as null, not an empty list, so check it before iterating.
     */
    @JsonKeyName("data")
    public ArrayList<FrameCategory> data = null;
}
