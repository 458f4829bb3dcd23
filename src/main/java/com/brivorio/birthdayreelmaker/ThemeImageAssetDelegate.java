package com.brivorio.birthdayreelmaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

import java.io.File;

/**
 * Loads the images of a theme animation from the theme folder, where the editor writes the
 * user's replacements, so they show in place of the theme's own pictures. Each bitmap is scaled to
 * its image slot, since Lottie draws a delegate's bitmap at its own size.
 */
public final class ThemeImageAssetDelegate implements ImageAssetDelegate {
    public final Context context;
    public final String themePath;
    public final int kind;

    public ThemeImageAssetDelegate(Context context, String themePath, int kind) {
        this.context = context;
        this.themePath = themePath;
        this.kind = kind;
    }

    @Override
    public final Bitmap fetchBitmap(LottieImageAsset asset) {
        String dirName = asset.getDirName() == null ? "" : asset.getDirName();
        File image = new File(this.themePath, dirName + asset.getFileName());
        if (!image.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath(), options);
        if (bitmap == null || asset.getWidth() <= 0 || asset.getHeight() <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, asset.getWidth(), asset.getHeight(), true);
    }
}
