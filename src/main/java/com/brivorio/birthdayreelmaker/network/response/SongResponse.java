package com.brivorio.birthdayreelmaker.network.response;

import com.brivorio.birthdayreelmaker.JsonKeyName;

import java.io.Serializable;
import java.util.ArrayList;

public class SongResponse implements Serializable {
    @JsonKeyName("status")
    public int status;
    @JsonKeyName("message")
    public String message;
    /**
     * Read from the "audioPath" key, next to the song list.
     */
    @JsonKeyName("audioPath")
    public String audioPath;
    @JsonKeyName("data")
    public ArrayList<Song> data = null;

    public SongResponse() {
    }
}
