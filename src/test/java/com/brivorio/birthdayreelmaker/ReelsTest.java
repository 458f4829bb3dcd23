/*
 * Robolectric tests that drive the reel screens end to end: the category list, each category's
 * template list, the template zip download and unzip, the gallery and its crop slots, and the
 * single-image picker. setUp clears the shared app state. Each test then builds activities with
 * Robolectric, clicks real views and waits for background work with TestSupport.idleUntil, which
 * keeps running the main looper. Results are read from three places: the started-activity intents,
 * the SQLite rows behind ReelDatabaseHelper.categoryDb, and the request log kept by ContentServer.
 * SlowServer is a local socket server whose answers are held back by latches, so the download
 * cancel tests can fix the order in which bytes arrive.
 */
package com.brivorio.birthdayreelmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.activity.CategoryActivity;
import com.brivorio.birthdayreelmaker.activity.HomeActivity;
import com.brivorio.birthdayreelmaker.activity.ReelEditorActivity;
import com.brivorio.birthdayreelmaker.activity.ReelsListActivity;
import com.brivorio.birthdayreelmaker.activity.SelectImageActivity;
import com.brivorio.birthdayreelmaker.activity.SelectImageOneByOne;
import com.brivorio.birthdayreelmaker.downloader.PRDownloader;
import com.brivorio.birthdayreelmaker.downloader.Status;
import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import server.ContentServer;

/** The reels part: categories, template list, template download and the image slots. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReelsTest {
    /**
     * Upper bound, in milliseconds, for every idleUntil wait; it also bounds how long SlowServer
     * waits for the app to close a connection.
     */
    private static final long WAIT = 30000;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before any activity is built, so every test opens its database handles and API
        // clients anew instead of reusing the previous test's.
        TestSupport.resetStatics();
        TestSupport.online();
        ShadowToast.reset();
        // counter is static and pathIndex reads the album at this index, so it must start at album
        // 0 ("All") in each test.
        SelectImageActivity.counter = 0;
        // Drops the Glide singleton so image loading in this test is not tied to an earlier test's
        // application.
        Glide.tearDown();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void categoriesAreFetchedStoredShownCurrentLanguageFirstAndOpenTheirReelList() {
        // The stored app language decides which category the test expects first in both the table
        // and the list.
        new AppPreferences(app, 21).putString("AppLanguage", "French");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.llStart).performClick();
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), start.getComponent().getClassName());
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, start).setup().get();
        // The adapter is set only after the categories arrive, so its presence marks the end of
        // the fetch.
        TestSupport.idleUntil(() -> activity.categoryAdapter != null, WAIT);
        assertEquals(View.INVISIBLE, activity.moreAppsAnimation.getVisibility());

        // Stored row order puts the current language first: with French set, the table holds
        // French, English, German.
        assertEquals(List.of("French", "English", "German"), column("select Cat_Name from category"));
        assertEquals(View.VISIBLE, activity.categoryList.getVisibility());
        // row() lays the list out before taking the holder; without a layout pass no holders would
        // exist.
        View first = row(activity.categoryList, 0);
        assertEquals("French", ((TextView) first.findViewById(R.id.tab_name)).getText().toString());
        assertEquals(3, activity.categoryList.getAdapter().getItemCount());

        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReelsListActivity.class.getName(), next.getComponent().getClassName());
        // The French category's id from the server is 2, and that id, not the list position 0, is
        // handed on.
        assertEquals(2, next.getIntExtra("id", 0));
        assertEquals("French", next.getStringExtra("name"));

        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void templateListIsFetchedStoredAndShownWithLockBadges() {
        // ContentServer's log persists across tests, so a baseline count is taken first and only
        // growth above it is checked.
        int thumbnails = count(ContentServer.requests(), "GET /upload/image/reel_balloon.png");
        ReelsListActivity activity = openList(1);

        // Ids are compared as strings because column() reads every value with getString.
        assertEquals(List.of("101", "102"), column("select Id from reelData where Cat_Id=1"));
        assertEquals(2, activity.categoryList.getAdapter().getItemCount());
        // Template 102 is locked (Lock 1): its badge shows; 101 is free.
        assertEquals(View.GONE, row(activity.categoryList, 0).findViewById(R.id.imgLock).getVisibility());
        assertEquals(View.VISIBLE, row(activity.categoryList, 1).findViewById(R.id.imgLock).getVisibility());
        // Waits for a new thumbnail request above the baseline, which shows that the rows' images
        // are actually loaded.
        TestSupport.idleUntil(() -> count(ContentServer.requests(), "GET /upload/image/reel_balloon.png") > thumbnails, WAIT);
    }

    @Test
    public void templateZipIsDownloadedWithProgressUnzippedAndOpenedThenReopenedWithoutDownload() {
        // Baseline of zip requests, used to show that the first tap downloads exactly once and the
        // second tap downloads nothing.
        int downloads = count(ContentServer.requests(), "GET /upload/zip/reel_cake.zip");
        ReelsListActivity activity = openList(1);
        View template = row(activity.categoryList, 0);
        template.performClick();
        // The row's progress bar must show right after the click, before any download data has
        // arrived.
        assertEquals(View.VISIBLE, template.findViewById(R.id.progressBar).getVisibility());

        // The editor opens only once the download and unzip finish, so the test waits for the
        // intent instead of reading it at once.
        Intent next = awaitStarted(activity);
        assertEquals(View.GONE, template.findViewById(R.id.progressBar).getVisibility());
        File dir = new File(app.getCacheDir(), ".edit/reel_cake");
        assertEquals(SelectImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(dir.getAbsolutePath(), next.getStringExtra("filepath"));
        assertEquals(new File(dir, "template.json").getAbsolutePath(), next.getStringExtra("template"));
        assertTrue(new File(dir, "template.json").isFile());
        assertTrue(new File(dir, "res/data.json").isFile());
        assertEquals(0, next.getIntExtra("lock", -1));
        // A length above 1000 bytes shows the whole zip was kept under .zip, not an empty or
        // partial file.
        assertTrue(new File(app.getCacheDir(), ".zip/reel_cake.zip").length() > 1000);
        assertEquals(downloads + 1, count(ContentServer.requests(), "GET /upload/zip/reel_cake.zip"));

        // Again: the zip on disk is unzipped and opened at once, with no request.
        template.performClick();
        // Read without waiting: with the zip already on disk, the tap opens the next screen during
        // the click itself.
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(dir.getAbsolutePath(), next.getStringExtra("filepath"));
        assertEquals(downloads + 1, count(ContentServer.requests(), "GET /upload/zip/reel_cake.zip"));

        // The locked template opens the same way and keeps its lock for the editor.
        row(activity.categoryList, 1).performClick();
        // The second row is the locked template, and its lock value 1 must reach
        // SelectImageActivity unchanged.
        assertEquals(1, awaitStarted(activity).getIntExtra("lock", 0));
    }

    @Test
    public void imageSlotsAreFilledFromTheGalleryAtTheSlotAspectThenDoneOpensTheEditor() throws Exception {
        // Two images in different folders, so the gallery builds a separate album for each; their
        // sizes differ from the slot aspects and force a real crop.
        String older = addImage("DCIM", "beach.png", 200, 120);
        String newer = addImage("Pictures", "cake.png", 90, 200);
        // Three elements, and only the two with editable 1 become slots. The sizes decide each
        // slot's crop aspect: 540x960 gives 9:16 and 540x540 gives 1:1.
        File dir = template("[{\"size\":[540,960],\"editable\":1,\"key\":\"image_0\",\"image\":\"res/images/img_0.png\"},"
                + "{\"size\":[300.5,300],\"editable\":0,\"key\":\"bg\",\"image\":\"res/images/bg.png\"},"
                + "{\"size\":[540,540],\"editable\":1,\"key\":\"image_1\",\"image\":\"res/images/img_1.png\"}]");
        // Lock 1 is passed in so the test can check it is carried on to the editor intent.
        SelectImageActivity activity = openSlots(dir, 1);

        // Gallery: "All" first, then one album per folder; the slot strip has the two editable slots.
        assertEquals(3, SelectImageActivity.albums.size());
        assertEquals("All", SelectImageActivity.albums.get(0).getStr_folder());
        assertEquals(2, activity.imageList.getAdapter().getItemCount());
        assertEquals(2, activity.replaceImageList.getAdapter().getItemCount());
        // Done stays hidden until every slot has an image.
        assertEquals(View.GONE, activity.txtDone.getVisibility());

        // The drawer switches the album.
        activity.hamburgerInc.performClick();
        // The test fixes only that "All" comes first, so it looks up which of positions 1 and 2
        // holds the Pictures album.
        int pictures = SelectImageActivity.albums.get(1).getStr_folder().equals("Pictures") ? 1 : 2;
        row(activity.albumList, pictures).performClick();
        // The folder label shows the album name with its image count.
        assertEquals("Pictures (1)", activity.selectedFolder.getText().toString());
        assertEquals(1, activity.imageList.getAdapter().getItemCount());
        // Switches back to "All" so that pathIndex, which reads album counter 0, finds both images
        // in the gallery.
        row(activity.albumList, 0).performClick();

        // A tap on a slot picks it; the crop takes that slot's aspect.
        row(activity.replaceImageList, 1).performClick();
        // Tapping slot 1 makes it the current slot, and the next crop fills that slot.
        assertEquals(1, SelectImageActivity.currentIndex);
        assertEquals(View.VISIBLE, row(activity.replaceImageList, 1).findViewById(R.id.selected).getVisibility());
        // Slot 1 is 540x540, so the crop screen must ask for 1:1; the cropped file then becomes
        // the image of slot 1.
        String cropped = crop(activity, activity.imageList, pathIndex(older), 1, 1);
        assertEquals(cropped, SelectImageActivity.selectedImages.get(1).getPath());
        assertEquals(View.GONE, activity.txtDone.getVisibility());

        row(activity.replaceImageList, 0).performClick();
        // Slot 0 is 540x960, so the crop asks for 9:16 (540/960 = 0.5625).
        crop(activity, activity.imageList, pathIndex(newer), 9, 16);
        // With both slots filled, Done appears.
        assertEquals(View.VISIBLE, activity.txtDone.getVisibility());

        activity.txtDone.performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReelEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(dir.getAbsolutePath(), editor.getStringExtra("filepath"));
        // The lock value given to openSlots reaches the editor intent.
        assertEquals(1, editor.getIntExtra("lock", 0));
    }

    @Test
    public void oneByOnePickerReturnsTheTappedImage() throws Exception {
        String path = addImage("DCIM", "one.png", 40, 40);
        SelectImageOneByOne activity = Robolectric.buildActivity(SelectImageOneByOne.class).setup().get();
        TestSupport.idleUntil(() -> activity.imageAdapter != null, WAIT);
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        row(activity.imageList, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("file://" + path, shadowOf(activity).getResultIntent().getData().toString());
        assertTrue(activity.isFinishing());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void offlineShowsTheMessageAndExtraAppsFollowTheSetting() {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // Capabilities without the validated flag, so the app sees the network as down, unlike
        // TestSupport.online.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        // Turns on the extra-apps setting, so the more-apps button should show even when offline.
        RemoteConfig.getInstance().values.put("showExtraAds", "Yes");
        // No request may be added to the log while offline, so its size is taken first.
        int before = ContentServer.requests().size();
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        // When offline no fetch starts, so the adapter stays null.
        assertNull(activity.categoryAdapter);
        assertEquals(before, ContentServer.requests().size());
        assertEquals(View.VISIBLE, activity.moreAppsAnimation.getVisibility());
        activity.moreAppsAnimation.performClick();
        // The store intent is read from the application's started-activity queue.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());
    }

    @Test
    public void aCategoryWithoutTemplatesOrAMissingZipShowsTheMessageAndOpensNothing() {
        // Category 42 has no stored or served templates, so the test expects the no-data message
        // with both the list and the progress layout hidden.
        ReelsListActivity empty = Robolectric.buildActivity(ReelsListActivity.class, new Intent().putExtra("id", 42)).setup().get();
        TestSupport.idleUntil(() -> app.getString(R.string.no_data_found).equals(ShadowToast.getTextOfLatestToast()), WAIT);
        assertEquals(View.GONE, empty.categoryList.getVisibility());
        assertEquals(View.GONE, empty.progressLayout.getVisibility());

        ShadowToast.reset();
        // A category 8 template whose zip URL yields no download; the row goes straight into the
        // database so the list shows it.
        new ReelDatabaseHelper(app, 0).insertReelData(801, 8, 0, 0, "", "http://127.0.0.1:8080/upload/zip/gone.zip", "", "", 0);
        ReelsListActivity activity = openList(8);
        View template = row(activity.categoryList, 0);
        template.performClick();
        // The failure is reported on a background callback, so the test waits for a toast to
        // appear.
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, WAIT);
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, template.findViewById(R.id.progressBar).getVisibility());
        // A failed download must leave no zip behind, and no next screen may start.
        assertFalse(new File(app.getCacheDir(), ".zip/gone.zip").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void adRowsGoAfterTheSecondTemplateThenEveryEighthAndStayEmpty() {
        // Selects the Google native ad type, which the test expects to insert ad rows into the
        // list.
        RemoteConfig.getInstance().values.put("nativeAds", "Google");
        ReelDatabaseHelper db = new ReelDatabaseHelper(app, 0);
        // Eleven stored templates in category 9, enough to reach the second ad slot.
        for (int i = 0; i < 11; i++) {
            db.insertReelData(500 + i, 9, 0, 0, "http://h/t.png", "http://h/z" + i + ".zip", "", "", 0);
        }
        // Baseline for the log check below: templates already in the database must not trigger a
        // reelTemplates request.
        int fetches = ContentServer.requests().size();
        ReelsListActivity activity = Robolectric.buildActivity(ReelsListActivity.class, new Intent().putExtra("id", 9)).setup().get();

        List<Integer> kinds = new ArrayList<>();
        // frames holds the list positions, templates and ad rows together.
        for (int i = 0; i < activity.frames.size(); i++) kinds.add(activity.adapter.getItemViewType(i));
        // Type 2 marks an ad row. With 11 templates: positions 0 and 1 are templates, 2 is an ad,
        // 3 to 10 are eight templates, 11 is an ad and 12 is the last template, which makes 13
        // positions.
        assertEquals(List.of(1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 2, 1), kinds);
        GridLayoutManager grid = (GridLayoutManager) activity.categoryList.getLayoutManager();
        // The ad row spans two grid columns and a template row spans one.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(2));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(3));
        // No ad ever fills: the ad cell's container stays hidden.
        assertEquals(View.GONE, row(activity.categoryList, 2).findViewById(R.id.native_admob_container).getVisibility());
        assertEquals(0, count(ContentServer.requests().subList(fetches, ContentServer.requests().size()), "POST /service/reelTemplates"));
    }

    @Test
    public void aSecondTapCancelsTheRunningDownloadWithoutHarmingTheNewOneAndLeavingCancelsItToo() throws Exception {
        // The server is closed by try-with-resources, which restores the proxy selector and
        // releases every held answer even when a check fails.
        try (SlowServer slow = new SlowServer()) {
            new ReelDatabaseHelper(app, 0).insertReelData(701, 7, 0, 0, "", slow.url("slow_cake.zip"), "", "", 0);
            ReelsListActivity activity = Robolectric.buildActivity(ReelsListActivity.class, new Intent().putExtra("id", 7)).setup().get();
            View template = row(activity.categoryList, 0);
            template.performClick();
            // The id of the first download is kept, so its status can be checked after the second
            // tap cancels it.
            int first = activity.downloadId;
            // Waits until the first request has reached SlowServer; its answer is held at
            // release[0].
            TestSupport.idleUntil(() -> slow.requests.get() == 1, WAIT);

            // Second tap: the running download is cancelled, the template is downloaded anew. The
            // first answer arrives while the new download is writing, and harms nothing.
            template.performClick();
            // The test expects PRDownloader to report the cancelled id as UNKNOWN, not as still
            // running.
            assertEquals(Status.UNKNOWN, PRDownloader.getStatus(first));
            // A single .temp file of at least 1000 bytes means the second download has received
            // its first 1000 bytes and is now waiting.
            TestSupport.idleUntil(() -> temps().size() == 1 && temps().get(0).length() >= 1000, WAIT);
            // Lets the stale first answer go out while the second download is mid-file.
            slow.release[0].countDown();
            // served counts the first connection once the app has closed it or the read timed out.
            TestSupport.idleUntil(() -> slow.served.get() == 1, WAIT);
            // Releases the rest of the second download, which then completes and opens the editor.
            slow.release[1].countDown();
            Intent next = awaitStarted(activity);
            assertEquals(new File(app.getCacheDir(), ".edit/slow_cake").getAbsolutePath(), next.getStringExtra("filepath"));
            // Only one screen starts: the stale first answer must not open a second editor.
            assertNull(shadowOf(activity).getNextStartedActivity());

            // Leaving while a download runs cancels it: nothing is written, nothing opens.
            new File(app.getCacheDir(), ".zip/slow_cake.zip").delete();
            ActivityController<ReelsListActivity> again = Robolectric.buildActivity(ReelsListActivity.class, new Intent().putExtra("id", 7)).setup();
            row(again.get().categoryList, 0).performClick();
            int running = again.get().downloadId;
            // One temp file shows that the third request has its first 1000 bytes written and is
            // held at release[2].
            TestSupport.idleUntil(() -> temps().size() == 1, WAIT);
            assertEquals(Status.RUNNING, PRDownloader.getStatus(running));
            // Runs the activity through the lifecycle to destroy while the download is still
            // running.
            again.pause().stop().destroy();
            assertEquals(Status.UNKNOWN, PRDownloader.getStatus(running));
            // Sends the rest of the held answer after the cancel; the checks below expect it to be
            // thrown away.
            slow.release[2].countDown();
            // The temp file must be removed, and no final zip or next screen may follow.
            TestSupport.idleUntil(() -> temps().isEmpty(), WAIT);
            assertFalse(new File(app.getCacheDir(), ".zip/slow_cake.zip").exists());
            assertNull(shadowOf(again.get()).getNextStartedActivity());
        }
    }

    @Test
    public void aTapDuringAnotherDownloadOpensTheZipOnDiskAndACorruptZipIsDownloadedAgain() throws Exception {
        ReelsListActivity activity = openList(1);
        File zip = new File(app.getCacheDir(), ".zip/reel_cake.zip");
        zip.getParentFile().mkdirs();
        // A valid zip already on disk, so the tap can open it without downloading.
        Files.copy(Path.of("stubs/server/files/upload/zip/reel_cake.zip"), zip.toPath());
        // Another download registered as running under id 1000; the activity is given the same id,
        // so it believes a download is in progress.
        DownloadRequestBuilder other = TestSupport.runningDownload(zip.getParent(), "reel_balloon.zip");
        activity.downloadId = 1000;
        View template = row(activity.categoryList, 0);
        template.performClick();
        // The tap cancels the other download but opens the zip from disk, so downloadId keeps 1000
        // and no new download starts.
        assertEquals(Status.CANCELLED, other.status);
        assertEquals(1000, activity.downloadId);
        assertEquals(new File(app.getCacheDir(), ".edit/reel_cake").getAbsolutePath(), shadowOf(activity).getNextStartedActivity().getStringExtra("filepath"));

        // A zip that fails to extract is dropped and downloaded again.
        Files.write(zip.toPath(), "not a zip".getBytes());
        template.performClick();
        assertEquals(new File(app.getCacheDir(), ".edit/reel_cake").getAbsolutePath(), awaitStarted(activity).getStringExtra("filepath"));
        // A new download started, so the id changed. The final size equals the stub zip's size,
        // which shows the file was replaced in full.
        assertTrue(activity.downloadId != 1000);
        assertEquals(Files.size(Path.of("stubs/server/files/upload/zip/reel_cake.zip")), zip.length());
    }

    @Test
    public void aSlotCanBeCroppedAgainAfterAllAreFullEvenWithFixedElements() throws Exception {
        String image = addImage("DCIM", "wide.png", 300, 100);
        // One editable slot and one fixed element, so a single crop fills every slot.
        File dir = template("[{\"size\":[100,100],\"editable\":1,\"key\":\"image_0\",\"image\":\"a.png\"},"
                + "{\"size\":[50,50],\"editable\":0,\"key\":\"bg\",\"image\":\"b.png\"}]");
        SelectImageActivity activity = openSlots(dir, 0);
        crop(activity, activity.imageList, 0, 1, 1);
        assertEquals(View.VISIBLE, activity.txtDone.getVisibility());
        // Cropping again with every slot full replaces the last slot's picture.
        crop(activity, activity.imageList, 0, 1, 1);
        assertEquals(1, SelectImageActivity.selectedImages.size());
        // The slot path is expected to end in the source image's file name.
        assertTrue(SelectImageActivity.selectedImages.get(0).getPath().endsWith(new File(image).getName()));
    }

    // ------------------------------------------------------------------ helpers

    private ReelsListActivity openList(int id) {
        ReelsListActivity activity = Robolectric.buildActivity(ReelsListActivity.class, new Intent().putExtra("id", id)).setup().get();
        // The adapter is created once the templates are loaded, which marks the list as ready to
        // click.
        TestSupport.idleUntil(() -> activity.adapter != null, WAIT);
        return activity;
    }

    private SelectImageActivity openSlots(File dir, int lock) {
        // The same three extras the template list passes on: template.json path, template folder
        // and lock.
        Intent intent = new Intent().putExtra("template", new File(dir, "template.json").getAbsolutePath())
                .putExtra("filepath", dir.getAbsolutePath()).putExtra("lock", lock);
        SelectImageActivity activity = Robolectric.buildActivity(SelectImageActivity.class, intent).setup().get();
        // helper is set once the template is parsed and the gallery loaded, so the slot and image
        // lists can be used after this.
        TestSupport.idleUntil(() -> activity.helper != null, WAIT);
        return activity;
    }

    /** Taps gallery image i, checks the crop screen's aspect, runs it and hands its result back. */
    private String crop(SelectImageActivity activity, RecyclerView gallery, int i, int x, int y) {
        // A gallery tap starts UCropActivity with the current slot's aspect.
        row(gallery, i).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), request.getComponent().getClassName());
        // Delta 0, so the aspect ratio must match exactly.
        assertEquals(x, request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(y, request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, request).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Feeds the crop result back, which places the crop in the current slot, before the output
        // file is checked.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        String path = UCrop.getOutput(shadowOf(crop).getResultIntent()).getPath();
        Bitmap out = BitmapFactory.decodeFile(path);
        // Tolerance 0.05: for 9:16 (0.5625) a width-to-height ratio between 0.5125 and 0.6125
        // passes.
        assertEquals((float) x / y, (float) out.getWidth() / out.getHeight(), 0.05f);
        return path;
    }

    private File template(String elements) throws Exception {
        // A fresh folder under the app cache with a "tpl" prefix, so each call has its own
        // template.
        File dir = Files.createTempDirectory(app.getCacheDir().toPath(), "tpl").toFile();
        try (FileWriter out = new FileWriter(new File(dir, "template.json"))) {
            // Wraps the elements array in the object the slot screen reads.
            out.write("{\"elements\":" + elements + "}");
        }
        return dir;
    }

    /** A device image as the gallery holds it: a MediaStore row and a real PNG file. */
    private String addImage(String album, String name, int width, int height) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, album);
        // Adds the MediaStore row first, so there is a URI to write the PNG through.
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The DATA column holds the file path the gallery lists; callers compare it with album
        // paths and with the picker's file URI.
        try (Cursor cursor = app.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    private static int pathIndex(String path) {
        // Position of the path in the album at the static counter index; callers rely on counter
        // being 0 ("All").
        return SelectImageActivity.albums.get(SelectImageActivity.counter).getAlImagepath().indexOf(path);
    }

    private Intent awaitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null one is kept
        // in a one-element array, which the lambda can assign to.
        TestSupport.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, WAIT);
        return next[0];
    }

    /** The reel zips still being written. */
    private List<File> temps() {
        // listFiles returns null when the .zip folder does not exist yet, and that counts as no
        // downloads in progress.
        File[] files = new File(app.getCacheDir(), ".zip").listFiles((dir, name) -> name.endsWith(".temp"));
        return files == null ? List.of() : List.of(files);
    }

    private static View row(RecyclerView list, int position) {
        // A fixed 1080x4000 layout makes the RecyclerView bind holders for the rows that fit,
        // which findViewHolderForAdapterPosition needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The message names the position whose row has no holder.
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static List<String> column(String sql) {
        List<String> values = new ArrayList<>();
        // Uses the static handle the app opened; it is null until an activity opens the database
        // after setUp.
        try (Cursor cursor = ReelDatabaseHelper.categoryDb.rawQuery(sql, null)) {
            while (cursor.moveToNext()) values.add(cursor.getString(0));
        }
        return values;
    }

    private static int count(List<String> log, String prefix) {
        int n = 0;
        // Counts log lines by prefix, such as "GET /upload/zip/reel_cake.zip".
        for (String line : log) if (line.startsWith(prefix)) n++;
        return n;
    }

    /**
     * A slow network: holds its first answer until release[0] opens; request n sends the head and
     * start of a zip, holds the rest until release[n] opens, and counts as served once the app has
     * closed the connection.
     */
    static final class SlowServer implements AutoCloseable {
        /**
         * Port 0 takes any free port; the server listens only on loopback, with a backlog of 10.
         */
        final ServerSocket socket = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        /**
         * One latch per request index, 0 to 2; request n holds its body until release[n] opens.
         */
        final CountDownLatch[] release = {new CountDownLatch(1), new CountDownLatch(1), new CountDownLatch(1)};
        final AtomicInteger requests = new AtomicInteger();
        final AtomicInteger served = new AtomicInteger();
        /**
         * Kept so close() can restore it and so any other host still uses the earlier proxy rule.
         */
        final ProxySelector previous = ProxySelector.getDefault();
        /**
         * The stub zip that is served, read once and sent in two parts around a held latch.
         */
        final byte[] zip = Files.readAllBytes(Path.of("stubs/server/files/upload/zip/reel_cake.zip"));

        SlowServer() throws Exception {
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    // Connections to this server's port bypass any proxy, so the app's HTTP client
                    // reaches the socket directly.
                    return uri.getPort() == socket.getLocalPort() ? List.of(Proxy.NO_PROXY) : previous.select(uri);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress address, java.io.IOException e) {
                    previous.connectFailed(uri, address, e);
                }
            });
            // Accepts in a loop until close(); each connection is answered on its own thread, so a
            // held answer does not stop the next request from being accepted.
            Thread thread = new Thread(() -> {
                while (!socket.isClosed()) {
                    try {
                        Socket client = socket.accept();
                        // The request index picks the latch that holds this answer.
                        int n = requests.getAndIncrement();
                        new Thread(() -> answer(client, n)).start();
                    } catch (Exception ignored) {
                    }
                }
            });
            // A daemon thread, so a blocked accept cannot keep the JVM alive.
            thread.setDaemon(true);
            thread.start();
        }

        String url(String name) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/upload/zip/" + name;
        }

        void answer(Socket client, int n) {
            try (client) {
                InputStream in = client.getInputStream();
                // Reads the request head one byte at a time, shifting the last four bytes into an
                // int; it stops at the HTTP header end or at end of stream.
                for (int last = 0, c; (c = in.read()) != -1 && (last = last << 8 | c) != 0x0D0A0D0A; ) {
                }
                // Only the first request waits before sending any headers.
                if (n == 0) release[0].await();
                OutputStream out = client.getOutputStream();
                // The headers announce the full length but only 1000 bytes follow for now, so the
                // client sees a partial body until the latch opens.
                out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + zip.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(zip, 0, 1000);
                out.flush();
                release[n].await();
                out.write(zip, 1000, zip.length - 1000);
                out.flush();
                // After the whole body is sent, waits up to WAIT ms for the app to close the
                // connection, so served counts only closed or timed-out connections.
                client.setSoTimeout((int) WAIT);
                while (in.read() != -1) {
                }
            } catch (Exception ignored) {
            } finally {
                // In finally, so served is counted even when the answer ends with an exception.
                served.incrementAndGet();
            }
        }

        @Override
        public void close() throws Exception {
            // Restores the proxy selector before the socket closes.
            ProxySelector.setDefault(previous);
            // Opens every latch, so no answer thread stays blocked after the test ends.
            for (CountDownLatch latch : release) latch.countDown();
            // Closing the socket makes accept throw, and the loop exits because isClosed is then
            // true.
            socket.close();
        }
    }
}
