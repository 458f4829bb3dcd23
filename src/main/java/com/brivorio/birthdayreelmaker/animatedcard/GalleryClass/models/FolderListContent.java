package com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models;

import java.util.ArrayList;

/**
 * The folders of one gallery scan and the folder currently shown.
 */
public class FolderListContent {
    public final ArrayList<FolderItem> folders = new ArrayList<>();
    public FolderItem selectedFolder;
    public int selectedFolderIndex = 0;

    /**
     * Returns the folder for this directory path, adding it at the end when it is new.
     */
    public FolderItem getFolder(String path, String name) {
        for (FolderItem folder : folders) {
            if (folder.path.equals(path)) {
                return folder;
            }
        }
        FolderItem folder = new FolderItem(name, path);
        folders.add(folder);
        return folder;
    }

    public FolderItem getSelectedFolder() {
        return selectedFolder;
    }

    public void setSelectedFolder(FolderItem folder, int index) {
        this.selectedFolder = folder;
        this.selectedFolderIndex = index;
    }
}
