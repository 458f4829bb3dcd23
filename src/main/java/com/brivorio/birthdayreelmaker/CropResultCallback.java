package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.net.Uri;
import android.util.Base64;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameViewActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.model.ImageWidthHeight;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * Receives the photo picked for the GIF-with-name editor and crops it over the theme image at
 * the editor's selectedIndex. The editor's onActivityResult takes over after the crop.
 */
public final class CropResultCallback implements ActivityResultCallback<ActivityResult> {
    public final GIFNameViewActivity activity;
    public final int kind;

    public CropResultCallback(GIFNameViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Cancelled picks and results without a Uri are ignored.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Uri data = result.getData().getData();
            if (data != null) {
                try {
                    activity.applyCropOptions(UCrop.of(data,
                            Uri.fromFile(new File(activity.themeFolder.getAbsolutePath()
                            + new String(Base64.decode("L2ltYWdlcy8=", 0), StandardCharsets.UTF_8)
                            + ((ImageWidthHeight) activity.imageItems.get(activity.selectedIndex)).getFileName())))).start(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
