/*
 * Gson model of one sound category; the field Cat_Id is read from the lowercase JSON key cat_id,
 * unlike Song, whose key is Cat_Id.
 */
package com.brivorio.birthdayreelmaker.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SongCategory implements Serializable {

    @SerializedName("cat_id")
    public int Cat_Id;
    @SerializedName("category")
    public String Category;
    @SerializedName("icon")
    public String Icon;

    public SongCategory() {
    }
}
