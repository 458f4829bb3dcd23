/*
 * Lets callers attach and detach Consumers that receive PictureInPictureModeChangedInfo when a
 * host's picture-in-picture mode changes.
 */
package com.brivorio.birthdayreelmaker;

import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;

public interface PictureInPictureHost {
    void addOnPictureInPictureModeChangedListener(Consumer<PictureInPictureModeChangedInfo> listener);
    void removeOnPictureInPictureModeChangedListener(
            Consumer<PictureInPictureModeChangedInfo> listener);

}
