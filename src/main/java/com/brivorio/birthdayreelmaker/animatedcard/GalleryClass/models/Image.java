/*
 * Holds one gallery image's bucket name, file path and clicked flag. It writes them to a Parcel
 * and reads them back through CREATOR in a fixed order.
 */
package com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {

    public boolean isClicked;
    public String bucket, path;

    /**
     * The clicked flag starts false and is changed only through setClicked or a Parcel.
     */
    public Image(String bucket, String path){
            this.bucket =bucket;
        this.path =path;
    }

    /**
     * Reads in the order writeToParcel writes: bucket, path, then the flag as a byte, where any
     * nonzero value means clicked.
     */
    public Image(Parcel in) {
        bucket = in.readString();
        path = in.readString();
        isClicked = in.readByte() != 0;
    }

    public String getBucket() {
        return bucket;
    }

    public String getPath() {
        return path;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bucket);
        parcel.writeString(path);
        parcel.writeByte((byte) (isClicked ? 1 : 0));
    }
}
