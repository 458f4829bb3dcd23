package com.brivorio.birthdayreelmaker;

import android.content.Intent;

import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.ImagesSelectorActivity;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.ImageItem;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedCardActivity;

/**
 * The picker's callbacks: a grid tap picks an image, a strip tap removes a pick, and after the ad
 * that follows the last crop the card editor opens with the theme's extras.
 */
public final class ImageSelectionCallback implements ImageItemSelectionListener, Executable {
    public final ImagesSelectorActivity activity;

    public ImageSelectionCallback(ImagesSelectorActivity activity) {
        this.activity = activity;
    }

    /**
     * Picks beyond the number of slots are ignored.
     */
    @Override
    public final void onImageSelected(ImageItem imageItem) {
        if (activity.selectedImages.size() >= activity.imageNames.size()) {
            return;
        }
        activity.selectedImages.add(imageItem);
        activity.adapter.notifyDataSetChanged();
        activity.pickedRecycler.scrollToPosition(activity.selectedImages.size() - 1);
        updateCount();
    }

    public final void onItemSelected(int position) {
        activity.selectedImages.remove(position);
        activity.adapter.notifyDataSetChanged();
        updateCount();
    }

    private void updateCount() {
        activity.countView.setText(activity.getString(R.string.selected_Images) + " (" + activity.selectedImages.size() + "/" + activity.imageNames.size() + ")");
    }

    @Override
    public final void execute() {
        Intent intent = new Intent(activity, GreetingAnimatedCardActivity.class);
        intent.putExtra("themeName", activity.themeName);
        intent.putExtra("textDetails", activity.textDetails);
        intent.putExtra("imageDetails", activity.imageDetails);
        intent.putExtra("videoDetails", activity.videoDetails);
        activity.startActivity(intent);
        activity.finish();
    }
}
