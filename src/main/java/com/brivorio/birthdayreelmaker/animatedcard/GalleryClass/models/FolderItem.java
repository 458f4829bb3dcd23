package com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models;

import java.util.ArrayList;

/**
 * One gallery folder: its name, its directory path and its images, newest first.
 */
public class FolderItem {
    public String name;
    public String path;
    public final ArrayList<ImageItem> mImages = new ArrayList<>();

    public FolderItem(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
