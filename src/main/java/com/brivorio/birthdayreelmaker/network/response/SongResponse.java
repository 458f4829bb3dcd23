/*
 * Envelope for a sound list, carrying status, message, an audioPath string and a data array of
 * Song that stays null when absent.
 */
package com.brivorio.birthdayreelmaker.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SongResponse implements Serializable {
    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("audioPath")
    public String audioPath;
    @SerializedName("data")
    public ArrayList<Song> data = null;

    public SongResponse() {
    }
}
