/*
 * Loads device images from MediaStore into SelectImageActivity's static album list, then builds
 * that activity's gallery and album adapters. Kind 0 queries the images, groups their paths by
 * bucket folder, puts an All album first and posts a kind 1 task to the main looper. Any other
 * kind hides the progress bar and attaches both adapters.
 */
package com.brivorio.birthdayreelmaker;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivorio.birthdayreelmaker.activity.SelectImageActivity;
import com.brivorio.birthdayreelmaker.model.ImagesModel;

import java.util.ArrayList;
import java.util.Objects;

public final class ImageLoaderTask implements Runnable {

    public final int kind;
    public final SelectImageActivity activity;

    public ImageLoaderTask(SelectImageActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        SelectImageActivity ac = this.activity;
        // Kind 0 runs the queries; any other value, including the 1 posted below, runs the view
        // setup.
        switch (this.kind) {
            case 0:
                SelectImageActivity activity = ac;
                int position = 0;
                ArrayList albums1 = SelectImageActivity.albums;
                // The shared list is cleared first so that running the load again does not
                // duplicate albums.
                albums1.clear();
                String absolutePathOfImage = null;
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATE_TAKEN};
                // Rows arrive newest first, so each album's paths keep that order and albums
                // appear in order of their newest image.
                Cursor cursor = activity.getApplicationContext().getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_TAKEN + " DESC");
                int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                int column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int position2 = 0;
                // Group the image paths by their folder name
                while (cursor.moveToNext()) {
                    ArrayList<String> chnagedPaths;
                    ImagesModel album;
                    absolutePathOfImage = cursor.getString(column_index_data);
                    position = 0;
                    // Linear search of the albums built so far for one whose folder equals this
                    // row's bucket name; position2 keeps the index of the match.
                    while (true) {
                        if (position >= albums1.size()) {
                            break;
                        } else {
                            try {
                                // Objects.equals lets two null bucket names match; a thrown
                                // exception is printed and the search moves on to the next album.
                                if (Objects.equals(((ImagesModel) albums1.get(position)).getStr_folder(), cursor.getString(column_index_folder_name))) {
                                    position2 = position;
                                    activity.isBusy = true;
                                    break;
                                }
                                activity.isBusy = false;
                                position++;
                            } catch (Exception e) {
                                e.printStackTrace();
                                position++;
                            }
                        }
                    }
                    // isBusy is set true on a match and false by each mismatch, and here it
                    // decides between appending to the matched album and starting a new one.
                    if (activity.isBusy) {
                        chnagedPaths = new ArrayList<>();
                        // The old path list is copied into a new list, the path is appended, and
                        // the copy is set back on the album.
                        chnagedPaths.addAll(((ImagesModel) albums1.get(position2)).getAlImagepath());
                        chnagedPaths.add(absolutePathOfImage);
                        ((ImagesModel) albums1.get(position2)).setAlImagepath(chnagedPaths);
                    } else {
                        chnagedPaths = new ArrayList<>();
                        chnagedPaths.add(absolutePathOfImage);
                        album = new ImagesModel();
                        album.setStr_folder(cursor.getString(column_index_folder_name));
                        album.setAlImagepath(chnagedPaths);
                        albums1.add(album);
                    }
                }
                cursor.close();

                ArrayList<String> listOfAllImages = new ArrayList<>();
                Uri uriAll = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projectionAll = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATE_TAKEN};
                // A second query with the same sort gathers every path into one flat list for the
                // All entry.
                Cursor cursorAll = activity.getContentResolver().query(uriAll, projectionAll, null, null, MediaStore.MediaColumns.DATE_TAKEN + " DESC");
                int column_index_dataAll = cursorAll.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                while (cursorAll.moveToNext()) {
                    listOfAllImages.add(cursorAll.getString(column_index_dataAll));
                }
                cursorAll.close();
                // All is inserted at index 0 after grouping, so each folder album ends up one
                // index later than it was during the loop.
                albums1.add(0, new ImagesModel("All", listOfAllImages));

                // View setup is posted to the main looper because Android views must be touched on
                // the main thread.
                new Handler(activity.getMainLooper()).post(new ImageLoaderTask(activity, 1));
                return;
            default:
                SelectImageActivity activity2 = ac;
                activity2.progressBar.setVisibility(View.GONE);
                GalleryAdapter galleryAdapter = new GalleryAdapter();
                // The gallery adapter starts at index 0, where the All entry sits, with no
                // selections, and shares the activity's static album and selection lists.
                galleryAdapter.folderIndex = 0;
                galleryAdapter.selectionCount = 0;
                galleryAdapter.context = activity2;
                galleryAdapter.albums = SelectImageActivity.albums;
                galleryAdapter.selectedImages = SelectImageActivity.selectedImages;
                SelectImageActivity.galleryAdapter = galleryAdapter;
                activity2.imageList.setLayoutManager(new GridLayoutManager(activity2.getApplicationContext(), 3));
                activity2.imageList.setAdapter(SelectImageActivity.galleryAdapter);
                AlbumListAdapter albumListAdapter = new AlbumListAdapter();
                albumListAdapter.context = activity2.getApplicationContext();
                albumListAdapter.albums = SelectImageActivity.albums;
                // The listener is read from the static galleryAdapter, so that field must already
                // be assigned above this line.
                albumListAdapter.listener = SelectImageActivity.galleryAdapter;
                albumListAdapter.drawerLayout = activity2.drawerLayout;
                albumListAdapter.headerText = activity2.selectedFolder;
                activity2.helper = albumListAdapter;
                activity2.albumList.setLayoutManager(new LinearLayoutManager(activity2.getApplicationContext()));
                activity2.albumList.setAdapter(activity2.helper);
                return;
        }

    }
}
