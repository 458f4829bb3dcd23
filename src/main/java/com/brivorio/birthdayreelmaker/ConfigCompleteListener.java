package com.brivorio.birthdayreelmaker;

import android.content.Intent;

import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.ImageItem;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedLanguageActivity;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedListActivity;

/**
 * One object per role, picked by kind: 5, 6, 7 and 9 hear that a settings fetch of a share screen
 * finished; 10 runs after the ad of a card category tap; 11 hears image taps of the browse-only
 * gallery.
 */
public final class ConfigCompleteListener implements ConfigClient.OnCompleteListener, Executable, ImageItemSelectionListener {
    public final Object owner;
    public final int kind;

    public ConfigCompleteListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * The fetched settings are read where they are used, so a finished fetch needs no further
     * step here.
     */
    @Override
    public final void onComplete(ConfigClient.Task task) {
    }

    /**
     * Kind 10: opens the card list of the tapped category, whose Cat_Id the tap stored in
     * selectedPosition.
     */
    @Override
    public final void execute() {
        if (kind == 10) {
            GreetingAnimatedLanguageActivity activity = (GreetingAnimatedLanguageActivity) ((MultiTypeAdapter2) owner).activity;
            Intent intent = new Intent(activity, GreetingAnimatedListActivity.class);
            intent.putExtra("id", activity.selectedPosition);
            activity.startActivity(intent);
        }
    }

    /**
     * Kind 11: the browse-only gallery shows images without picking them, so a tap changes nothing.
     */
    @Override
    public final void onImageSelected(ImageItem imageItem) {
    }
}
