package com.brivorio.birthdayreelmaker;

import android.content.Intent;
import android.view.View;

import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedCardActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameImagePickerActivity;

/**
 * Click on an image slot of the animated card editor (kind 0 the image, kind 1 its crop icon).
 * Both replace that slot: the slot becomes the selected one and the image picker opens; its
 * result goes to the callback the card screen registered the launcher with.
 */
public final class ImageItemClickHandler implements View.OnClickListener {
    public final int kind;
    public final MultiTypeAdapter adapter;
    public final int position;

    public ImageItemClickHandler(MultiTypeAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        GreetingAnimatedCardActivity activity = (GreetingAnimatedCardActivity) ((MultiRoleDelegate) adapter.activity).target;
        activity.selectedImageIndex = position;
        activity.imagePickerLauncher.launch(new Intent(activity, GIFNameImagePickerActivity.class));
    }
}
