package com.brivorio.birthdayreelmaker;

import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.ImageItem;

/**
 * Told when a gallery image is tapped.
 */
public interface ImageItemSelectionListener {
    void onImageSelected(ImageItem imageItem);
}
