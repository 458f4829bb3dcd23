package com.brivorio.birthdayreelmaker.happybirthdaygif.model;

import java.util.ArrayList;

/**
 * One device folder (bucket) and the images found in it.
 */
public class Album {
    public final String bucket;
    public final ArrayList arrImage;

    public Album(String bucket, ArrayList arrImage) {
        this.bucket = bucket;
        this.arrImage = arrImage;
    }

    public String getBucket() {
        return this.bucket;
    }

    public ArrayList getArrImage() {
        return this.arrImage;
    }
}
