package com.brivorio.birthdayreelmaker;

import android.view.View;

import com.brivorio.birthdayreelmaker.activity.ReelEditorActivity;

/**
 * Editor buttons that need no host: 20, 21 and 22 close the images, music and texts panels; 19
 * ("no" in the watermark dialog) closes that dialog, keeping the watermark.
 */
public final class SimpleClickListener implements View.OnClickListener {
    public final int code;

    public SimpleClickListener(int code) {
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (this.code) {
            case 19:
                ((ReelEditorActivity) ReelEditorActivity.lottieView.getContext()).watermarkDialog.dismiss();
                return;
            case 20:
                ReelEditorActivity.imagesLayout.setVisibility(View.GONE);
                return;
            case 21:
                ReelEditorActivity.audioLayout.setVisibility(View.GONE);
                return;
            default:
                ReelEditorActivity.textsLayout.setVisibility(View.GONE);
        }
    }
}
