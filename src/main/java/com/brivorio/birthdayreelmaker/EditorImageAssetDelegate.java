package com.brivorio.birthdayreelmaker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.brivorio.birthdayreelmaker.activity.ReelEditorActivity;

import java.util.ArrayList;

/**
 * Images of the template animation. An editable image (its id is in editableKeys) shows the
 * picture chosen for that slot, scaled to the image size; any other image is read from the
 * template's res/images folder.
 */
public final class EditorImageAssetDelegate implements ImageAssetDelegate {
    public final int code;
    public final ReelEditorActivity activity;
    public final ArrayList editableKeys;

    public EditorImageAssetDelegate(ReelEditorActivity activity, ArrayList editableKeys, int code) {
        this.code = code;
        this.activity = activity;
        this.editableKeys = editableKeys;
    }

    @Override
    public Bitmap fetchBitmap(LottieImageAsset asset) {
        int index = this.editableKeys.indexOf(asset.getId());
        String path = index >= 0 && index < ReelEditorActivity.editorImagePaths.size()
                ? (String) ReelEditorActivity.editorImagePaths.get(index)
                : this.activity.imagesFolder + "/" + asset.getFileName();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, asset.getWidth(), asset.getHeight(), true);
    }
}
