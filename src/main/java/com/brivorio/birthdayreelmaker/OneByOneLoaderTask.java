/*
 * Kind 0 and kind 1 share data only through the static SelectImageActivity.albums list: kind 0
 * refills it and then posts kind 1, which gives that same list to both adapters. Kind 1 reads the
 * activity's views and selectedFolder and stores the new adapters in its imageAdapter and helper
 * fields, so it must run on the main thread once those views exist.
 */
package com.brivorio.birthdayreelmaker;

import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivorio.birthdayreelmaker.activity.SelectImageActivity;
import com.brivorio.birthdayreelmaker.activity.SelectImageOneByOne;
import com.brivorio.birthdayreelmaker.model.ImagesModel;

import java.util.ArrayList;

/**
 * The image scan of SelectImageOneByOne, in two steps chosen by kind. Kind 0 runs on a worker
 * thread: it groups the MediaStore images (newest first) by folder into the static
 * SelectImageActivity.albums, with an "All" album first, then posts kind 1 to the main thread.
 * Kind 1 shows the grid of the chosen album and the album drawer.
 */
public final class OneByOneLoaderTask implements Runnable {
    public final int kind;
    public final SelectImageOneByOne activity;

    public OneByOneLoaderTask(SelectImageOneByOne activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        SelectImageOneByOne activity = this.activity;
        // Any kind other than 0 skips the scan and runs the display step below.
        if (this.kind == 0) {
            ArrayList<ImagesModel> albums = new ArrayList<>();
            ArrayList<String> allImages = new ArrayList<>();
            String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATE_TAKEN};
            // Sorting by DATE_TAKEN descending keeps each album's paths, and the All list, newest
            // first, because paths are appended in cursor order. A null cursor leaves only an
            // empty All album.
            Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.MediaColumns.DATE_TAKEN + " DESC");
            if (cursor != null) {
                int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                int folderIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(dataIndex);
                    String folder = cursor.getString(folderIndex);
                    allImages.add(path);
                    ImagesModel album = null;
                    // Albums are found by a linear search on folder name, so each image costs one
                    // pass over the albums found so far; the first image of a new folder creates
                    // its album.
                    for (ImagesModel model : albums) {
                        if (model.getStr_folder().equals(folder)) {
                            album = model;
                            break;
                        }
                    }
                    if (album == null) {
                        album = new ImagesModel(folder, new ArrayList<>());
                        albums.add(album);
                    }
                    album.getAlImagepath().add(path);
                }
                cursor.close();
            }
            // All is inserted at index 0 after grouping, so it comes before every folder album,
            // which keep the order in which their first image appeared.
            albums.add(0, new ImagesModel("All", allImages));
            // The shared list is cleared and refilled in place, so code holding a reference to it
            // keeps the same list object.
            SelectImageActivity.albums.clear();
            SelectImageActivity.albums.addAll(albums);
            // The display step is posted to the main looper because it changes views.
            new Handler(activity.getMainLooper()).post(new OneByOneLoaderTask(activity, 1));
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        ResultHolder imagesAdapter = new ResultHolder(0);
        imagesAdapter.activity = activity;
        imagesAdapter.images = SelectImageActivity.albums;
        activity.imageAdapter = imagesAdapter;
        activity.imageList.setLayoutManager(new GridLayoutManager(activity.getApplicationContext(), 3));
        activity.imageList.setAdapter(imagesAdapter);
        AlbumListAdapter albumListAdapter = new AlbumListAdapter();
        albumListAdapter.context = activity.getApplicationContext();
        albumListAdapter.albums = SelectImageActivity.albums;
        // Both adapters share the same albums list, and the album adapter also holds the image
        // adapter as its callback.
        albumListAdapter.callback = imagesAdapter;
        albumListAdapter.drawerLayout = activity.drawerLayout;
        albumListAdapter.headerText = activity.selectedFolder;
        activity.helper = albumListAdapter;
        activity.albumList.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));
        activity.albumList.setAdapter(albumListAdapter);
    }
}
