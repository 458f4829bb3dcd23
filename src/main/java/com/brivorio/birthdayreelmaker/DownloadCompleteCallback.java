package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import com.brivorio.birthdayreelmaker.downloader.OnDownloadListener;

import net.lingala.zip4j.ZipFile;

import java.io.File;

/**
 * Finishes a theme download started from a list row: hides the row's progress bar, extracts the
 * zip into dir and opens the theme after the ad, as a click on an already downloaded theme does.
 * kind 1 is the GIF-with-name list (MultiTypeAdapter, GalleryItemViewHolder), kind 2 the animated
 * card list (FrameAdapter, CardFrameViewHolder), kind 3 the reels list (ReelFrameAdapter,
 * ReelsItemViewHolder). A failed download removes any partial zip and shows the no-connection
 * message.
 */
public final class DownloadCompleteCallback implements OnDownloadListener {
    public final Object adapter;
    public final int position;
    public final Object holder;
    public final File zip;
    public final File dir;
    public final int kind;

    public DownloadCompleteCallback(Object adapter, int position, Object holder, File zip, File dir, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.zip = zip;
        this.dir = dir;
        this.kind = kind;
    }

    @Override
    public void onDownloadComplete() {
        progressBar().setVisibility(View.GONE);
        try {
            new ZipFile(zip.getAbsolutePath()).extractAll(dir.getAbsolutePath());
            // The ExtractCallback kinds for these lists are 0, 2 and 4.
            AdManager2.getInstance().show(activity(), new ExtractCallback(adapter, dir, position, (kind - 1) * 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception error) {
        progressBar().setVisibility(View.GONE);
        zip.delete();
        Activity activity = activity();
        DialogUtil.create(activity, activity.getString(R.string.no_internet_connection)).show();
    }

    public ProgressBar progressBar() {
        switch (kind) {
            case 1:
                return ((GalleryItemViewHolder) holder).progressBar;
            case 2:
                return ((CardFrameViewHolder) holder).progressBar;
            default:
                return ((ReelsItemViewHolder) holder).progressBar;
        }
    }

    public Activity activity() {
        switch (kind) {
            case 1:
                return (Activity) ((MultiTypeAdapter) adapter).host;
            case 2:
                return ((FrameAdapter) adapter).activity;
            default:
                return ((ReelFrameAdapter) adapter).activity;
        }
    }
}
