/*
 * Runs the action a list tap puts off until its ad has closed. owner is the object the tap came
 * from, position indexes its data, and code picks the branch. Most branches read the tapped model
 * from adapter.items and the screen from adapter.activity. They then either record a choice on
 * that screen or start the next screen with the model's id and name as extras. The two creation
 * branches instead turn a stored path into a file Uri.
 */
package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brivorio.birthdayreelmaker.activity.AllLanguageActivity;
import com.brivorio.birthdayreelmaker.activity.LanguageActivity;
import com.brivorio.birthdayreelmaker.activity.MyCreationActivity;
import com.brivorio.birthdayreelmaker.activity.MyCreationViewActivity;
import com.brivorio.birthdayreelmaker.activity.ReelsListActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFCreationActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFCreationDetailsActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFLanguageListActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameImagePickerActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameLanguageListActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameViewActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFLanguageAllActivity;
import com.brivorio.birthdayreelmaker.model.CategoryModel;
import com.brivorio.birthdayreelmaker.model.FrameModel;
import com.brivorio.birthdayreelmaker.model.LanguageModel;

import java.io.File;
import java.util.List;

/**
 * What a list tap does once its ad has closed, by code: 0 and 7 select a language row, 1 opens a
 * reel category, 2 and 8 open a saved creation, 3 opens a GIF category, 4 opens the GIF search of
 * a sub-category, 5 opens a GIF-with-name category, and 6 picks a photo for the GIF-with-name image
 * at position.
 */
public final class ItemClickCallback implements Executable {
    public final Object owner;
    public final int position;
    public final int code;

    /**
     * The caller must pair code with a matching owner type, or the cast in execute throws
     * ClassCastException: code 2 needs a GIFCreationActivity, code 6 an ApiClient, the default a
     * MyCreationActivity, and the rest a MultiTypeAdapter2.
     */
    public ItemClickCallback(Object owner, int position, int code) {
        this.owner = owner;
        this.position = position;
        this.code = code;
    }

    @Override
    public final void execute() {
        // Codes above 7 and any negative value fall to the default branch, which is where code 8
        // lands.
        switch (this.code) {
            case 0: {
                MultiTypeAdapter2 adapter = (MultiTypeAdapter2) this.owner;
                LanguageModel language = selectLanguage(adapter);
                AllLanguageActivity activity = (AllLanguageActivity) adapter.activity;
                // Only the screen's fields change here; the done button later passes these two
                // values to LocaleUtils.saveLanguage.
                activity.appLanguage = language.getName();
                activity.appLanguageCode = language.getCode();
                return;
            }
            case 1: {
                MultiTypeAdapter2 adapter = (MultiTypeAdapter2) this.owner;
                // position must still lie inside adapter.items when the ad closes, or get throws
                // IndexOutOfBoundsException.
                CategoryModel category = (CategoryModel) adapter.items.get(this.position);
                Activity activity = (Activity) adapter.activity;
                Intent intent = new Intent(activity, ReelsListActivity.class);
                intent.putExtra("id", category.Cat_Id);
                intent.putExtra("name", category.Name);
                activity.startActivity(intent);
                return;
            }
            case 2: {
                GIFCreationActivity activity = (GIFCreationActivity) this.owner;
                Intent intent = new Intent(activity, GIFCreationDetailsActivity.class);
                // The path travels as the intent's data Uri with the file scheme, not as an extra.
                intent.setData(Uri.fromFile(new File((String) activity.creationPaths.get(this.position))));
                activity.startActivity(intent);
                return;
            }
            case 3: {
                MultiTypeAdapter2 adapter = (MultiTypeAdapter2) this.owner;
                CategoryModel category = (CategoryModel) adapter.items.get(this.position);
                Activity activity = (Activity) adapter.activity;
                Intent intent = new Intent(activity, GIFLanguageListActivity.class);
                intent.putExtra("id", category.Cat_Id);
                // Unlike code 1, the name extra comes from categoryName, and the category's Code
                // is sent as well.
                intent.putExtra("name", category.categoryName);
                intent.putExtra("code", category.Code);
                activity.startActivity(intent);
                return;
            }
            case 4: {
                MultiTypeAdapter2 adapter = (MultiTypeAdapter2) this.owner;
                FrameModel frame = (FrameModel) adapter.items.get(this.position);
                GIFLanguageListActivity activity = (GIFLanguageListActivity) adapter.activity;
                Intent intent = new Intent(activity, GIFLanguageAllActivity.class);
                intent.putExtra("id", frame.Id);
                intent.putExtra("name", frame.Name);
                // The code extra is the current screen's languageCode, not a field of the frame.
                intent.putExtra("code", activity.languageCode);
                activity.startActivity(intent);
                return;
            }
            case 5: {
                MultiTypeAdapter2 adapter = (MultiTypeAdapter2) this.owner;
                CategoryModel category = (CategoryModel) adapter.items.get(this.position);
                Activity activity = (Activity) adapter.activity;
                Intent intent = new Intent(activity, GIFNameLanguageListActivity.class);
                intent.putExtra("id", category.Cat_Id);
                intent.putExtra("name", category.categoryName);
                activity.startActivity(intent);
                return;
            }
            case 6: {
                // The owner holds the viewer activity; only its activity field is used.
                GIFNameViewActivity activity = (GIFNameViewActivity) ((ApiClient) this.owner).activity;
                // Stored on the activity before the picker opens, because the picker's result
                // comes back after this call has returned.
                activity.selectedIndex = this.position;
                activity.imagePickerLauncher.launch(new Intent(activity, GIFNameImagePickerActivity.class));
                return;
            }
            case 7: {
                MultiTypeAdapter2 adapter = (MultiTypeAdapter2) this.owner;
                LanguageModel language = selectLanguage(adapter);
                LanguageActivity activity = (LanguageActivity) adapter.activity;
                activity.languageName = language.getName();
                activity.languageCode = language.getCode();
                return;
            }
            default: {
                MyCreationActivity activity = (MyCreationActivity) this.owner;
                Intent intent = new Intent(activity, MyCreationViewActivity.class);
                // Reads the static creations list, so it indexes whatever that list holds when the
                // ad closes.
                intent.setData(Uri.fromFile(new File((String) MyCreationActivity.creations.get(this.position))));
                activity.startActivity(intent);
                return;
            }
        }
    }

    /**
     * Marks only the row at position as chosen and redraws the list.
     */
    private LanguageModel selectLanguage(MultiTypeAdapter2 adapter) {
        // For position 2 of four rows, rows 0, 1 and 3 are set false and row 2 true, so any
        // earlier choice is cleared.
        List languages = adapter.items;
        for (int i = 0; i < languages.size(); i++) {
            ((LanguageModel) languages.get(i)).setTrue(i == this.position);
        }
        // Rebinds every row so the old highlight goes away and the new one shows.
        adapter.notifyDataSetChanged();
        return (LanguageModel) languages.get(this.position);
    }
}
