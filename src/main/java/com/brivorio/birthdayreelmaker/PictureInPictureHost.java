package com.brivorio.birthdayreelmaker;

/**
 * Add and remove come as a pair; pass the same listener instance to both.
 */
public interface PictureInPictureHost {
    void addOnPictureInPictureModeChangedListener(PictureInPictureListener listener);
    void removeOnPictureInPictureModeChangedListener(
            PictureInPictureListener listener);

}
