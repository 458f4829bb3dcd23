/*
 * Handles a click on a row of one of several RecyclerView lists, picking the behaviour from the
 * kind fixed when the listener is built. Kinds 0 and 1 pass a country row's check or uncheck to
 * the adapter's activity, and kind 2 moves the folder selection. Kinds 3, 4 and the default open a
 * template frame. Any running download is cancelled and its partial zip deleted. The frame's zip
 * is then extracted from disk if present, otherwise downloaded. The new download id is stored on
 * the activity so the next click can find and cancel it.
 */
package com.brivorio.birthdayreelmaker;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.activity.ReelsListActivity;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.FolderItem;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.FolderListContent;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedListActivity;
import com.brivorio.birthdayreelmaker.downloader.PRDownloader;
import com.brivorio.birthdayreelmaker.downloader.Status;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameLanguageListActivity;
import com.brivorio.birthdayreelmaker.model.FrameModel;
import com.brivorio.birthdayreelmaker.model.CountryListener;
import com.brivorio.birthdayreelmaker.model.CountryModel;
import com.brivorio.birthdayreelmaker.model.CountrySelectListener;
import net.lingala.zip4j.ZipFile;

import java.io.File;
import java.util.ArrayList;

public final class ListItemClickListener implements View.OnClickListener {
    // Selects which list's click behaviour this listener performs
    public final int kind;
    /**
     * Adapter that built this listener; each kind casts it to its own adapter type, so a kind
     * paired with the wrong adapter throws ClassCastException on click.
     */
    public final RecyclerView.Adapter<?> owner;
    /**
     * Position captured at construction, used both as the index into the adapter's items and as
     * the row passed to notifyItemChanged.
     */
    public final int position;
    /**
     * A CountryModel for kinds 0 and 1, a FolderHolder for kind 2, and for the frame kinds the
     * row's view holder whose progress bar is shown while downloading.
     */
    public final Object item;

    /**
     * Folder-picker rows always get kind 2, which casts owner to FolderPicker and item to
     * FolderHolder.
     */
    public ListItemClickListener(FolderPicker currentTab, FolderHolder item, int position) {
        this.kind = 2;
        this.owner = currentTab;
        this.item = item;
        this.position = position;
    }

    /**
     * The caller chooses kind, and must pair it with the matching adapter and item types listed in
     * onClick.
     */
    public ListItemClickListener(RecyclerView.Adapter<?> owner, int position, Object item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The activity is reached through the adapter; if it is null the click is dropped
                // silently.
                CountryListener countryListener = (CountryListener) ((MultiTypeAdapter2) this.owner).activity;
                if (countryListener != null) {
                    // The final true marks this as a check, where kind 1 passes false for an
                    // uncheck.
                    countryListener.onTaskCheckChangeClick(position, (CountryModel) item, true);
                    return;
                }
                return;
            // Unlike kind 0 there is no null check, so a null activity throws NullPointerException
            // here.
            case 1:
                ((CountrySelectListener) ((MultiTypeAdapter2) this.owner).activity).onUnCheckHoliday(position, (CountryModel) item, false);
                return;
            case 2:
                FolderPicker folderPicker = (FolderPicker) owner;
                FolderListContent folderListContent = (FolderListContent) folderPicker.folderContent;
                // The old index is read before setSelectedFolder overwrites it, so both the
                // previously selected row and the clicked row get redrawn; clicking the selected
                // row notifies the same position twice.
                int selectedPosition = folderListContent.selectedFolderIndex;
                FolderItem folderItem = ((FolderHolder) item).folderItem;
                folderListContent.setSelectedFolder(folderItem, position);
                folderPicker.notifyItemChanged(selectedPosition);
                folderPicker.notifyItemChanged(position);
                // The folder listener is optional; without one the selection still changes and the
                // rows still refresh.
                FolderSelectListener folderSelectListener = (FolderSelectListener) folderPicker.folderSelectListener;
                if (folderSelectListener != null) {
                    folderSelectListener.onFolderSelected();
                    return;
                }
                return;
            case 3:
                MultiTypeAdapter adapter = (MultiTypeAdapter) owner;
                MyApplication.getInstance().getClass();
                GIFNameLanguageListActivity activity = (GIFNameLanguageListActivity) adapter.host;
                // A frame that shows the lock opens for subscribers only.
                if (!activity.subscribed.equalsIgnoreCase("TRUE") && ((FrameModel) ((ArrayList) adapter.items).get(position)).Lock == 1) {
                    DialogUtil.create(activity, activity.getString(R.string.premium_template)).show();
                    return;
                }
                // Network is checked before the on-disk zip, so even a zip that is already cached
                // is not extracted while offline; the no-internet dialog shows instead.
                if (MyApplication.isNetworkAvailable(activity)) {
                    if (PRDownloader.getStatus(activity.downloadId) == Status.RUNNING) {
                        // The running download may be another row's: its file is the partial one.
                        String runningFile = PRDownloader.activeDownloads.get(activity.downloadId).fileName;
                        // cancel stops the tracked download, then cancelAll stops any other
                        // download still queued.
                        PRDownloader.cancel(activity.downloadId);
                        PRDownloader.cancelAll();
                        BitmapCache bitmapCache = BitmapCache.getInstance();
                        Context applicationContext = activity.getApplicationContext();
                        bitmapCache.getClass();
                        File downloadDir = BitmapCache.getDownloadDirectory(applicationContext);
                        File partialZip = new File(downloadDir, runningFile);
                        BitmapCache bitmapCache2 = BitmapCache.getInstance();
                        Context applicationContext2 = activity.getApplicationContext();
                        bitmapCache2.getClass();
                        String downloadDirpath = BitmapCache.getDownloadDirectory(applicationContext2).getAbsolutePath();
                        String filename = partialZip.getName();
                        // Removes the cancelled download's partly written zip, so no later exists()
                        // check can extract an incomplete file.
                        new File(downloadDirpath, filename).delete();
                    }
                    BitmapCache bitmapCache3 = BitmapCache.getInstance();
                    Context applicationContext3 = activity.getApplicationContext();
                    bitmapCache3.getClass();
                    File downloadDir2 = BitmapCache.getDownloadDirectory(applicationContext3);
                    // The zip's local name is the URL's last path segment: 47 is '/', so
                    // ".../cards/rose.zip" gives "rose.zip". With no slash lastIndexOf returns -1
                    // and the whole string is used.
                    File zipPath = new File(downloadDir2, ((FrameModel) ((ArrayList) adapter.items).get(position)).ZipFile.substring(((FrameModel) ((ArrayList) adapter.items).get(position)).ZipFile.lastIndexOf(47) + 1));
                    BitmapCache bitmapCache4 = BitmapCache.getInstance();
                    Context applicationContext4 = activity.getApplicationContext();
                    bitmapCache4.getClass();
                    File extractDirStr = BitmapCache.getExtractDirectory(applicationContext4);
                    BitmapCache bitmapCache5 = BitmapCache.getInstance();
                    String filename2 = zipPath.getName();
                    bitmapCache5.getClass();
                    // 46 is '.', so "rose.zip" becomes the folder "rose" under the extract root; a
                    // name with no dot is used whole.
                    int lastIndexOfDot = filename2.lastIndexOf(46);
                    filename2 = lastIndexOfDot != -1 ? filename2.substring(0, lastIndexOfDot) : filename2;
                    File extractDir = new File(extractDirStr, filename2);
                    // A zip already on disk is extracted directly, with no network request. One that
                    // fails to extract is deleted and downloaded again below.
                    if (zipPath.exists()) {
                        // File.delete removes only an empty directory, so an earlier non-empty
                        // extraction stays and extractAll writes over it.
                        if (extractDir.exists()) {
                            extractDir.delete();
                        }
                        try {
                            String zipFilePath = zipPath.getAbsolutePath();
                            new ZipFile(zipFilePath).extractAll((extractDir).getAbsolutePath());
                            // The extracted directory and position go to ExtractCallback through
                            // AdManager2.show with mode 0, and the return skips the download.
                            AdManager2.getInstance().show(activity, new ExtractCallback(adapter, extractDir, position, 0));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Deleting the bad zip leaves the path free, so the code below
                            // downloads it again to the same file.
                            zipPath.delete();
                        }
                    }
                    // item must be a GalleryItemViewHolder here; its progress bar is shown before
                    // the download starts.
                    GalleryItemViewHolder holder = (GalleryItemViewHolder) this.item;
                    holder.progressBar.setVisibility(View.VISIBLE);
                    String url = ((FrameModel) ((ArrayList) adapter.items).get(position)).getZipFile();
                    BitmapCache instance = BitmapCache.getInstance();
                    Context context = activity.getApplicationContext();
                    instance.getClass();
                    // The download targets the same directory and file name as zipPath, so the
                    // exists() check above finds it on a later click.
                    DownloadRequestBuilder request = PRDownloader.download(url, BitmapCache.getDownloadDirectory(context).getAbsolutePath(), zipPath.getName());
                    // The request is tagged with the frame's Id.
                    request.tag = ((FrameModel) ((ArrayList) adapter.items).get(position)).Id;
                    DownloadRequestBuilder downloadRequest = request;
                    BitmapCache dbListener = new BitmapCache(26);
                    DownloadRequestBuilder build = downloadRequest.build();
                    build.errorHandler = dbListener;
                    // Storing the returned id lets the next click test its status and cancel it.
                    // The callback receives the holder, zip path, extract directory and mode 1.
                    activity.downloadId = build.start(new DownloadCompleteCallback(adapter, position, holder, zipPath, extractDir, 1));
                } else {
                    DialogUtil.create(activity, activity.getString(R.string.no_internet_connection)).show();
                }
                return;
            case 4:
                // Follows kind 3 step by step, but for FrameAdapter rows on
                // GreetingAnimatedListActivity, using subscribedState and mode 2 for both
                // callbacks.
                FrameAdapter adapter2 = (FrameAdapter) owner;
                MyApplication.getInstance().getClass();
                GreetingAnimatedListActivity activity2 = adapter2.activity;
                // Locked frames need a subscription state equal to "TRUE", ignoring case.
                if (!activity2.subscribedState.equalsIgnoreCase("TRUE") && ((FrameModel) adapter2.items.get(position)).Lock == 1) {
                    DialogUtil.create(activity2, activity2.getString(R.string.premium_template)).show();
                    return;
                }
                if (MyApplication.isNetworkAvailable(activity2)) {
                    // As in kind 3, the running download's file name is read before cancelling so
                    // its partial zip can be deleted.
                    if (PRDownloader.getStatus(activity2.downloadId) == Status.RUNNING) {
                        String runningFile2 = PRDownloader.activeDownloads.get(activity2.downloadId).fileName;
                        PRDownloader.cancel(activity2.downloadId);
                        PRDownloader.cancelAll();
                        BitmapCache bitmapCache6 = BitmapCache.getInstance();
                        Context applicationContext5 = activity2.getApplicationContext();
                        bitmapCache6.getClass();
                        File downloadDir3 = BitmapCache.getDownloadDirectory(applicationContext5);
                        File partialZip2 = new File(downloadDir3, runningFile2);
                        BitmapCache bitmapCache7 = BitmapCache.getInstance();
                        Context applicationContext6 = activity2.getApplicationContext();
                        bitmapCache7.getClass();
                        String downloadDirpath3 = BitmapCache.getDownloadDirectory(applicationContext6).getAbsolutePath();
                        String filename3 = partialZip2.getName();
                        new File(downloadDirpath3, filename3).delete();
                    }
                    BitmapCache instance4 = BitmapCache.getInstance();
                    Context applicationContext7 = activity2.getApplicationContext();
                    instance4.getClass();
                    File downloadDir4 = BitmapCache.getDownloadDirectory(applicationContext7);
                    // The zip name is the part after the last '/' of the frame's ZipFile URL.
                    File expPath2 = new File(downloadDir4, ((FrameModel) adapter2.items.get(position)).ZipFile.substring(((FrameModel) adapter2.items.get(position)).ZipFile.lastIndexOf(47) + 1));
                    BitmapCache instance5 = BitmapCache.getInstance();
                    Context applicationContext8 = activity2.getApplicationContext();
                    instance5.getClass();
                    File extractDirStr2 = BitmapCache.getExtractDirectory(applicationContext8);
                    BitmapCache instance6 = BitmapCache.getInstance();
                    String filename5 = (expPath2).getName();
                    instance6.getClass();
                    int lastIndexOfDot2 = filename5.lastIndexOf(46);
                    // The extract folder is the zip name without its last extension.
                    String filename6 = lastIndexOfDot2 != -1 ? filename5.substring(0, lastIndexOfDot2) : filename5;
                    File extractDir2 = new File(extractDirStr2, filename6);
                    if (expPath2.exists()) {
                        if (extractDir2.exists()) {
                            // Only an empty leftover directory is removed by this delete.
                            extractDir2.delete();
                        }
                        try {
                            String zipFilePath2 = (expPath2).getAbsolutePath();
                            new ZipFile(zipFilePath2).extractAll((extractDir2).getAbsolutePath());
                            // Passes mode 2 to ExtractCallback, where kind 3 passes 0; the return
                            // skips the download.
                            AdManager2.getInstance().show(activity2, new ExtractCallback(adapter2, extractDir2, position, 2));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A zip that fails to extract is deleted and then fetched again below.
                            expPath2.delete();
                        }
                    }
                    // item must be a CardFrameViewHolder here.
                    CardFrameViewHolder holder11 = (CardFrameViewHolder) this.item;
                    holder11.progressBar.setVisibility(View.VISIBLE);
                    String url3 = ((FrameModel) adapter2.items.get(position)).getZipFile();
                    BitmapCache instance7 = BitmapCache.getInstance();
                    Context context3 = activity2.getApplicationContext();
                    instance7.getClass();
                    DownloadRequestBuilder request3 = PRDownloader.download(url3, BitmapCache.getDownloadDirectory(context3).getAbsolutePath(), (expPath2).getName());
                    request3.tag = ((FrameModel) adapter2.items.get(position)).Id;
                    DownloadErrorHandler listener11 = new DownloadErrorHandler(11);
                    DownloadRequestBuilder build11 = request3.build();
                    build11.errorHandler = listener11;
                    // The id is kept on the activity for the cancel check above; the callback gets
                    // mode 2.
                    activity2.downloadId = build11.start(new DownloadCompleteCallback(adapter2, position, holder11, expPath2, extractDir2, 2));

                } else {
                    DialogUtil.create(activity2, activity2.getString(R.string.no_internet_connection)).show();
                }
                return;

            default:
                // Reached for every kind above 4 or below 0. owner must then be a ReelFrameAdapter on
                // the reels list.
                ReelFrameAdapter adapter4 = (ReelFrameAdapter) owner;
                MyApplication.getInstance().getClass();
                ReelsListActivity activity4 = adapter4.activity;
                // Reels rows have no lock check; network availability is the only gate before
                // download or extraction.
                if (MyApplication.isNetworkAvailable(activity4)) {
                    if (PRDownloader.getStatus(activity4.downloadId) == Status.RUNNING) {
                        String runningFile3 = PRDownloader.activeDownloads.get(activity4.downloadId).fileName;
                        PRDownloader.cancel(activity4.downloadId);
                        PRDownloader.cancelAll();
                        AppUtil instance10 = AppUtil.getInstance();
                        Context applicationContext11 = activity4.getApplicationContext();
                        instance10.getClass();
                        // Reels zips live in AppUtil's zip cache directory rather than
                        // BitmapCache's download directory.
                        File downloadDir11 = AppUtil.getZipCacheDir(applicationContext11);
                        File partialZip3 = new File(downloadDir11, runningFile3);
                        AppUtil instance11 = AppUtil.getInstance();
                        Context applicationContext12 = activity4.getApplicationContext();
                        instance11.getClass();
                        String downloadDirpath2 = AppUtil.getZipCacheDir(applicationContext12).getAbsolutePath();
                        String filename9 = partialZip3.getName();
                        new File(downloadDirpath2, filename9).delete();
                    }
                    AppUtil instance12 = AppUtil.getInstance();
                    Context applicationContext13 = activity4.getApplicationContext();
                    instance12.getClass();
                    File downloadDir12 = AppUtil.getZipCacheDir(applicationContext13);
                    // This FrameModel is the model-package class, named in full; its ZipFile URL
                    // again supplies the local file name after the last '/'.
                    File expPath5 = new File(downloadDir12, ((com.brivorio.birthdayreelmaker.model.FrameModel) adapter4.items.get(position)).ZipFile.substring(((com.brivorio.birthdayreelmaker.model.FrameModel) adapter4.items.get(position)).ZipFile.lastIndexOf(47) + 1));
                    AppUtil instance13 = AppUtil.getInstance();
                    Context applicationContext14 = activity4.getApplicationContext();
                    instance13.getClass();
                    // Reels extract under the app cache's ".edit" folder, created here with mkdirs
                    // if it does not exist yet.
                    File extractDirStr4 = new File(applicationContext14.getCacheDir(), ".edit");
                    if (!extractDirStr4.exists()) {
                        extractDirStr4.mkdirs();
                    }
                    AppUtil instance14 = AppUtil.getInstance();
                    String filename11 = (expPath5).getName();
                    instance14.getClass();
                    int lastIndexOfDot3 = filename11.lastIndexOf(46);
                    String filename12 = lastIndexOfDot3 != -1 ? filename11.substring(0, lastIndexOfDot3) : filename11;
                    File extractDir3 = new File(extractDirStr4, filename12);
                    if (expPath5.exists()) {
                        if (extractDir3.exists()) {
                            // This delete succeeds only when the old folder is empty.
                            extractDir3.delete();
                        }
                        try {
                            String zipFilePath3 = (expPath5).getAbsolutePath();
                            new ZipFile(zipFilePath3).extractAll((extractDir3).getAbsolutePath());
                            // This ExtractCallback constructor takes position before the
                            // directory, with mode 4.
                            AdManager2.getInstance().show(activity4, new ExtractCallback(adapter4, position, extractDir3, 4));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On extraction failure the zip is removed so the download below
                            // replaces it.
                            expPath5.delete();
                        }
                    }
                    // item must be a ReelsItemViewHolder for this branch.
                    ReelsItemViewHolder holder15 = (ReelsItemViewHolder) this.item;
                    holder15.progressBar.setVisibility(View.VISIBLE);
                    String url6 = ((com.brivorio.birthdayreelmaker.model.FrameModel) adapter4.items.get(position)).getZipFile();
                    AppUtil instance15 = AppUtil.getInstance();
                    Context context6 = activity4.getApplicationContext();
                    instance15.getClass();
                    DownloadRequestBuilder request6 = PRDownloader.download(url6, AppUtil.getZipCacheDir(context6).getAbsolutePath(), (expPath5).getName());
                    request6.tag = ((com.brivorio.birthdayreelmaker.model.FrameModel) adapter4.items.get(position)).Id;
                    DownloadProgressListener listener15 = new DownloadProgressListener(4);
                    DownloadRequestBuilder build15 = request6.build();
                    build15.errorHandler = listener15;
                    // The callback for reels gets mode 3, and the id again replaces the activity's
                    // downloadId.
                    activity4.downloadId = build15.start(new DownloadCompleteCallback(adapter4, position, holder15, expPath5, extractDir3, 3));
                } else {
                    DialogUtil.create(activity4, activity4.getString(R.string.no_internet_connection)).show();
                }
                return;
        }
    }
}
