package com.brivorio.birthdayreelmaker.network.response;

import com.brivorio.birthdayreelmaker.JsonKeyName;

import java.io.Serializable;

/**
 * These JSON keys are capitalised, unlike the other response classes.
 */
public class Song implements Serializable {

    @JsonKeyName("Id")
    public int Id;
    @JsonKeyName("Cat_Id")
    public int Cat_Id;
    @JsonKeyName("SoundName")
    public String SoundName;
    @JsonKeyName("SoundFile")
    public String SoundFile;
    @JsonKeyName("SoundSize")
    public String SoundSize;

    public Song() {
    }
}
