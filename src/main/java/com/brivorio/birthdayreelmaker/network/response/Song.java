/*
 * Gson model of one sound entry. Its JSON keys are capitalised (Id, Cat_Id, SoundName), and Gson
 * matches keys case-sensitively; SoundSize arrives as a string, not a number.
 */
package com.brivorio.birthdayreelmaker.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Song implements Serializable {

    @SerializedName("Id")
    public int Id;
    @SerializedName("Cat_Id")
    public int Cat_Id;
    @SerializedName("SoundName")
    public String SoundName;
    @SerializedName("SoundFile")
    public String SoundFile;
    @SerializedName("SoundSize")
    public String SoundSize;

    public Song() {
    }
}
