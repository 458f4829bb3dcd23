package com.brivorio.birthdayreelmaker.network.response;

import com.brivorio.birthdayreelmaker.JsonKeyName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The list is read from the "data" key.
 */
public class FrameCategoryResponse implements Serializable {
    @JsonKeyName("status")
    public int status;
    @JsonKeyName("message")
    public String message;
    @JsonKeyName("data")
    public ArrayList<FrameCategory> data = null;

    public FrameCategoryResponse() {
    }
}
