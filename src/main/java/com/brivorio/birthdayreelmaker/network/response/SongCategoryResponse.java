package com.brivorio.birthdayreelmaker.network.response;

import com.brivorio.birthdayreelmaker.JsonKeyName;

import java.io.Serializable;
import java.util.ArrayList;

public class SongCategoryResponse implements Serializable {
    @JsonKeyName("status")
    public int status;
    @JsonKeyName("message")
    public String message;
    /**
     * Read from the "imagePath" key, next to the category list.
     */
    @JsonKeyName("imagePath")
    public String imagePath;

    @JsonKeyName("data")
    public ArrayList<SongCategory> data = null;

    public SongCategoryResponse() {
    }
}
