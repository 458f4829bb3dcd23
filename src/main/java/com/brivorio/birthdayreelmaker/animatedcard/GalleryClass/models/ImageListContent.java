/*
 * Keeps selected image paths in the order they were added. A toggle removes a path that is present
 * and adds one that is absent, so toggling alone never stores a path twice.
 */
package com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models;

import java.util.ArrayList;

public class ImageListContent {
    public final ArrayList<String> SELECTED_IMAGES = new ArrayList<>();

    public boolean isImageSelected(String imagePath) {
        return SELECTED_IMAGES.contains(imagePath);
    }

    public void toggleImageSelected(String imagePath) {
        if (SELECTED_IMAGES.contains(imagePath))
            SELECTED_IMAGES.remove(imagePath);
        else
            SELECTED_IMAGES.add(imagePath);
    }
}
