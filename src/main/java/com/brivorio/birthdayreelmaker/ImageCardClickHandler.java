package com.brivorio.birthdayreelmaker;

import android.view.View;

import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameImagePickerActivity;

/**
 * Click on an image card of the picker grid (kind 0 the image, kind 1 its tick). Both pick the
 * image: the picker screen returns it as its result.
 */
public final class ImageCardClickHandler implements View.OnClickListener {
    public final int kind;
    public final MultiTypeAdapter adapter;
    public final int position;

    public ImageCardClickHandler(MultiTypeAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ((GIFNameImagePickerActivity) adapter.activity).returnImage(position);
    }
}
