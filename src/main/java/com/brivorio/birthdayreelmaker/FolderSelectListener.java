package com.brivorio.birthdayreelmaker;

/**
 * Told when a folder row of the gallery folder list is tapped.
 */
public interface FolderSelectListener {
    void onFolderSelected();
}
