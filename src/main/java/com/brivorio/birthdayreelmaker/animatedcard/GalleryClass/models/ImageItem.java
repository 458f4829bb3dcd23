package com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models;

/**
 * One device image found by the gallery scan.
 */
public class ImageItem {
    public String name;
    public String path;
    public long time;

    public ImageItem(String name, String path, long time) {
        this.name = name;
        this.path = path;
        this.time = time;
    }

    public String getPath() {
        return path;
    }
}
