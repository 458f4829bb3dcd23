/*
 * Shows the gallery folders in a dialog by building a FolderPicker in folder mode, since setting
 * folderContent is what makes it draw folder rows, and handing it the folder list and listener.
 */
package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.FolderListContent;

/**
 * Lists the gallery folders; a row tap selects the folder and tells the listener.
 */
public final class FolderDialog extends Dialog {

    public FolderDialog(Activity activity, FolderListContent folderList, FolderSelectListener listener) {
        super(activity);
        setContentView(R.layout.dialog_folder_list);
        FolderPicker folderPicker = new FolderPicker();
        folderPicker.images = folderList.folders;
        folderPicker.activity = activity;
        folderPicker.folderContent = folderList;
        folderPicker.folderSelectListener = listener;
        // findViewById works only after setContentView above has inflated the layout.
        RecyclerView recyclerView = findViewById(R.id.rv_folders);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(folderPicker);
        // Set after the content so the dialog spans the screen width and grows only as tall as the
        // list.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
