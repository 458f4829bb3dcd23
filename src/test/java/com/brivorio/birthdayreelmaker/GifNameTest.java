/*
 * Covers the named-GIF flow. Theme languages and theme lists are fetched from the content server
 * and stored in the GIF database. A theme zip is downloaded and unzipped and then edited in a
 * Lottie editor. The edit is exported as an animated GIF and shared. The editor helper extracts a
 * fixture zip straight into the themes folder, so editor tests do not download anything. Tests
 * that fetch call TestSupport.online() first, and screens started without it report no connection.
 * Work that finishes later is awaited with idleUntil on a condition and an upper bound. Rows are
 * reached only after the list has been laid out at 1080x1920.
 */
package com.brivorio.birthdayreelmaker;

import static com.brivorio.birthdayreelmaker.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieComposition;
import com.brivorio.birthdayreelmaker.downloader.PRDownloader;
import com.brivorio.birthdayreelmaker.downloader.Status;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFCreationActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameImagePickerActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameLanguageActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameLanguageListActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameShareActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameViewActivity;
import com.yalantis.ucrop.UCropActivity;

import net.lingala.zip4j.ZipFile;

import server.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/** GIFs with a name: theme languages, theme list, editor, save as GIF, share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifNameTest {
    /**
     * Fixture zips are read from disk relative to the working directory.
     */
    private static final String THEMES = "stubs/server/files/upload/zip/";
    private Application app;

    @Before
    public void setUp() {
        TestSupport.resetStatics();
        app = RuntimeEnvironment.getApplication();
    }

    /** Lays the list out and returns its row at position. */
    static View row(RecyclerView list, int position) {
        // Layout must come first, because findViewByPosition returns null for a list that was
        // never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static int count(String sql, String... args) {
        // Only the number of result rows is used. try-with-resources closes the cursor once it is
        // counted.
        try (Cursor c = ReelDatabaseHelper.gifDb.rawQuery(sql, args)) {
            return c.getCount();
        }
    }

    private GIFNameLanguageListActivity themeList() {
        GIFNameLanguageListActivity list = Robolectric.buildActivity(GIFNameLanguageListActivity.class,
                new Intent(app, GIFNameLanguageListActivity.class).putExtra("id", 1).putExtra("name", "English")).setup().get();
        // The test takes a non-null adapter to mean the stored or fetched themes are ready to
        // show.
        idleUntil(() -> list.adapter != null, 10000);
        return list;
    }

    private GIFNameViewActivity editor() throws Exception {
        // The theme is extracted where the list screen puts a downloaded theme, so the editor
        // finds its files with no download.
        File theme = new File(BitmapCache.getInstance().getThemesDir(app), "name_cake");
        new ZipFile(THEMES + "name_cake.zip").extractAll(theme.getPath());
        Intent intent = new Intent(app, GIFNameViewActivity.class).putExtra("themeName", "https://host/upload/zip/name_cake.zip")
                .putExtra("textDetails", "Happy Birthday@Dear Friend").putExtra("imageDetails", "photo_1.png").putExtra("videoDetails", "");
        GIFNameViewActivity editor = Robolectric.buildActivity(GIFNameViewActivity.class, intent).setup().get();
        // The composition is read from the theme folder asynchronously, and the editor cannot be
        // driven until it is set.
        idleUntil(() -> editor.lottieView.getComposition() != null, 10000);
        return editor;
    }

    @Test
    public void themeLanguagesAreFetchedStoredAndOpenTheirThemes() {
        TestSupport.online();
        GIFNameLanguageActivity languages = Robolectric.buildActivity(GIFNameLanguageActivity.class).setup().get();
        idleUntil(() -> languages.adapter != null, 10000);
        // After the fetch, exactly two language rows must be stored in gifCategory.
        assertEquals(2, count("select * from gifCategory"));
        View french = row(languages.recyclerView, 1);
        assertEquals("Français", ((TextView) french.findViewById(R.id.category_name)).getText().toString());

        french.performClick();
        Intent next = shadowOf(languages).getNextStartedActivity();
        assertEquals(GIFNameLanguageListActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row's id travels as the id extra, which is 2 for the second language.
        assertEquals(2, next.getIntExtra("id", 0));
    }

    @Test
    public void themeListShowsLocksRefusesALockedThemeDownloadsUnzipsAndOpensTheEditor() {
        TestSupport.online();
        GIFNameLanguageListActivity list = themeList();
        // Category 1 has two stored themes: row 0 is free and row 1 is locked, as the next lines
        // check.
        assertEquals(2, count("select * from storyFrame where Cat_Id=?", "1"));
        View free = row(list.recyclerView, 0);
        assertEquals(View.GONE, free.findViewById(R.id.imgLock).getVisibility());
        View locked = row(list.recyclerView, 1);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.imgLock).getVisibility());
        // Without a subscription a locked theme is neither downloaded nor opened.
        locked.findViewById(R.id.item_sticker).performClick();
        assertEquals(app.getString(R.string.premium_template), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, locked.findViewById(R.id.frame_progress).getVisibility());
        // A refused theme queues no download at all.
        assertTrue(PRDownloader.activeDownloads.isEmpty());

        free.findViewById(R.id.item_sticker).performClick();
        // The tapped row shows its progress frame while the zip downloads.
        assertEquals(View.VISIBLE, free.findViewById(R.id.frame_progress).getVisibility());
        ShadowActivity shadow = shadowOf(list);
        // Waits for the download and unzip to finish and for the editor to be started. The frame
        // is checked as hidden again afterwards.
        idleUntil(() -> shadow.peekNextStartedActivity() != null, 20000);
        assertEquals(View.GONE, free.findViewById(R.id.frame_progress).getVisibility());
        Intent next = shadow.getNextStartedActivity();
        assertEquals(GIFNameViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("themeName").endsWith("/upload/zip/name_cake.zip"));
        assertEquals("Happy Birthday@Dear Friend", next.getStringExtra("textDetails"));
        assertEquals("photo_1.png", next.getStringExtra("imageDetails"));
        File theme = new File(BitmapCache.getInstance().getThemesDir(app), "name_cake");
        // A non-empty data.json shows the zip was extracted into the themes folder under the zip's
        // base name.
        assertTrue(new File(theme, "data.json").length() > 0);
    }

    @Test
    public void editorPlaysEditsTextsAndReplacesThePhoto() throws Exception {
        GIFNameViewActivity editor = editor();
        // It plays (Robolectric runs an endless animation once, so the first tap on it resumes it).
        idleUntil(() -> editor.lottieView.getFrame() > 0, 5000);
        // The loading layout is hidden once the animation has started.
        assertEquals(View.GONE, editor.progressBarThemesLayout.getVisibility());

        editor.addTextLayout.performClick();
        assertEquals(View.VISIBLE, editor.consTexts.getVisibility());
        assertEquals("Happy Birthday", editor.textInput.getText().toString());
        // Tapping the second text row loads that text into the input. Done then writes the input
        // back to that row only.
        row(editor.textList, 1).findViewById(R.id.txt).performClick();
        assertEquals("Dear Friend", editor.textInput.getText().toString());
        editor.textInput.setText("Alice");
        editor.doneButton.performClick();
        assertEquals(View.GONE, editor.consTexts.getVisibility());
        // Each text is kept as a map under the key nText. Item 1 changed and item 0 is untouched.
        assertEquals("Alice", ((java.util.HashMap) editor.textItems.get(1)).get("nText"));
        assertEquals("Happy Birthday", ((java.util.HashMap) editor.textItems.get(0)).get("nText"));

        // The photo: device albums -> one image -> uCrop -> shown in the animation.
        File picked = new File(app.getFilesDir(), "green.png");
        // A 60x40 green image. Its width later shows that the cropped file replaced the theme
        // photo, and its colour shows it is drawn.
        Bitmap green = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // MediaImages.query returns this path as the only image on the device.
        MediaImages.path = picked.getPath();
        // Registers MediaImages under the authority media, the one MediaStore Uris use, so the
        // picker's query reaches it.
        Robolectric.setupContentProvider(MediaImages.class, "media");
        editor.addImagesLayout.performClick();
        assertEquals(View.VISIBLE, editor.constImages.getVisibility());
        row(editor.imageList, 0).findViewById(R.id.gallery).performClick();
        // The picker is started for a result, so the test can later hand that result back to the
        // editor by hand.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(GIFNameImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());

        GIFNameImagePickerActivity picker = Robolectric.buildActivity(GIFNameImagePickerActivity.class, pick.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2; i++) {
            // The album, then back to the albums, then the album again.
            row((RecyclerView) picker.pickerFragment.getView(), 0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // After the album is tapped, the title shows the bucket name that MediaImages returns.
            assertEquals("Camera", picker.titleView.getText().toString());
            if (i == 0) {
                // Back from the image grid returns to the album list and does not finish the
                // picker.
                picker.backButton.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(app.getString(R.string.select_Images), picker.titleView.getText().toString());
                assertFalse(picker.isFinishing());
            }
        }
        // Tapping the thumbnail chooses the image and finishes the picker with a result.
        row((RecyclerView) picker.galleryFragment.getView(), 0).findViewById(R.id.thumbnail).performClick();
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and intent to the editor, as onActivityResult would.
        shadowOf(editor).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // With the picked image, the editor next starts the crop screen for a result.
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        // No crop gesture is made. The result the crop screen holds after setup is handed straight
        // back.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        LottieComposition before = editor.lottieView.getComposition();
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // A new composition object marks that the animation was rebuilt with the new photo.
        idleUntil(() -> editor.lottieView.getComposition() != before, 10000);
        assertEquals(View.GONE, editor.constImages.getVisibility());
        // A width of 60 matches the green source, which shows the cropped image was written over
        // photo_1.png in the theme's images folder.
        assertEquals(60, BitmapFactory.decodeFile(editor.themeFolder + "/images/photo_1.png").getWidth());
        // The animation shows it in the middle.
        Bitmap shown = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        editor.lottieView.getDrawable().draw(new Canvas(shown));
        // The pixel at 240,300 must be green within the per-channel tolerance of assertColor.
        assertColor(0x00ff00, shown.getPixel(240, 300));
    }

    @Test
    public void saveWritesAnAnimatedGifOfTheThemeAndOpensTheShareScreen() throws Exception {
        GIFNameViewActivity editor = editor();
        editor.addTextLayout.performClick();
        // A one-letter text keeps the count of white pixels small for the band check below.
        editor.textInput.setText("I");
        editor.doneButton.performClick();
        editor.saveLayout.performClick();
        // Saving turns the preview animation off while the frames are exported.
        assertFalse(editor.animationEnabled);
        assertEquals(View.VISIBLE, editor.progressViewLayout.getVisibility());
        ShadowActivity shadow = shadowOf(editor);
        // A one-element array so the lambda can count its own calls.
        int[] polls = {0};
        // Garbage collections meanwhile: what the export holds only weakly would go.
        idleUntil(() -> (polls[0]++ % 10 == 0 && gc()) || shadow.peekNextStartedActivity() != null, 90000);
        // Shows that the export reported 100% before the share screen was started.
        assertEquals("100%", editor.percentageText.getText().toString());
        Intent next = shadow.getNextStartedActivity();
        assertEquals(GIFNameShareActivity.class.getName(), next.getComponent().getClassName());
        File gif = new File(next.getData().getPath());
        // The GIF is written directly into the app folder.
        assertEquals(new File(MyApplication.getAppFolderPath()), gif.getParentFile());

        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try (ImageInputStream in = ImageIO.createImageInputStream(gif)) {
            reader.setInput(in);
            // getNumImages(true) scans the whole stream to count frames, and more than ten frames
            // shows the GIF is animated.
            assertTrue(reader.getNumImages(true) > 10);
            assertEquals(480, reader.getWidth(0));
            assertEquals(480, reader.getHeight(0));
            // Reads the final frame, so the colour checks see the end of the animation.
            BufferedImage last = reader.read(reader.getNumImages(true) - 1);
            // The theme's background #d04070, its photo #fabe78 in the middle, the first text
            // ("Happy Birthday" in white) changed to "I".
            assertColor(0xd04070, last.getRGB(5, 5));
            assertColor(0xfabe78, last.getRGB(240, 300));
            int white = 0;
            // Counts pixels in rows 60 to 104 whose lowest channel is above 0xe0, that is near
            // white. For example, 0xf0f0f0 counts, while 0xfabe78 does not because its blue is
            // 0x78.
            for (int y = 60; y < 105; y++) {
                for (int x = 0; x < 480; x++) {
                    int rgb = last.getRGB(x, y);
                    white += Math.min(Math.min(rgb & 0xff, (rgb >> 8) & 0xff), (rgb >> 16) & 0xff) > 0xe0 ? 1 : 0;
                }
            }
            // The lower bound shows some text is drawn in the band. The upper bound is small
            // enough for a single letter rather than the longer original text.
            assertTrue("white " + white, white > 20 && white < 400);
        }
    }

    /**
     * Runs a collection and returns false, so it can sit inside the wait condition without ending
     * the wait.
     */
    static boolean gc() {
        System.gc();
        return false;
    }

    /**
     * Compares the blue, green and red bytes one at a time and ignores alpha, allowing a
     * difference below 24 in each. For example, expected 0xd04070 and actual 0xc84878 differ by 8
     * per channel and pass.
     */
    static void assertColor(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs(((expected >> shift) & 0xff) - ((actual >> shift) & 0xff)) < 24);
        }
    }

    @Test
    public void shareScreenSendsTheGifAndGoesBack() throws Exception {
        // On a device the Pictures folder lies in the external storage root that FileProvider shares.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // The GIF goes into the app folder, the same place the export writes it.
        File gif = new File(MyApplication.getAppFolderPath(), "1.gif");
        gif.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/files/upload/image/cake.gif").toPath(), gif.toPath());
        GIFNameShareActivity share = Robolectric.buildActivity(GIFNameShareActivity.class,
                new Intent(app, GIFNameShareActivity.class).setData(Uri.fromFile(gif))).setup().get();
        assertEquals(View.VISIBLE, share.gifView.getVisibility());

        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        int[] buttons = {R.id.ic_whatsapp, R.id.ic_facebook, R.id.ic_insta};
        for (int i = 0; i < 3; i++) {
            share.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            // The authority is the package name plus .provider, which is the app's FileProvider.
            assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
            try (java.io.InputStream in = app.getContentResolver().openInputStream(stream)) {
                // Reading the whole stream and matching its size with the file shows the Uri
                // resolves to the saved GIF.
                assertEquals(Files.size(gif.toPath()), in.readAllBytes().length);
            }
        }
        share.shareIcon.performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // An app that is not installed: a message.
        shadowOf(app).checkActivities(true);
        share.whatsappIcon.performClick();
        // Nothing is started for an app that is not installed. The message is read from the last
        // child of the toast's view.
        assertEquals(null, shadowOf(share).getNextStartedActivity());
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals(app.getString(R.string.application_not_found), ((TextView) toast.getChildAt(toast.getChildCount() - 1)).getText().toString());

        share.backButton.performClick();
        // Back opens the GIF creations list and finishes this screen.
        assertEquals(GIFCreationActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
    }

    @Test
    public void deleteOnTheShareScreenAsksFirst() throws Exception {
        // This file lies outside the app folder. The screen deletes whatever file its Uri names.
        File gif = new File(app.getFilesDir(), "2.gif");
        Files.copy(new File("stubs/server/files/upload/image/cake.gif").toPath(), gif.toPath());
        GIFNameShareActivity share = Robolectric.buildActivity(GIFNameShareActivity.class,
                new Intent(app, GIFNameShareActivity.class).setData(Uri.fromFile(gif))).setup().get();
        share.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel keeps both the file and the screen.
        assertTrue(gif.exists());
        assertFalse(share.isFinishing());
        share.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(gif.exists());
        assertTrue(share.isFinishing());
    }

    @Test
    public void storedRowsOfflineFailedDownloadAndSubscription() {
        // Offline: the message, no request.
        int requests = ContentServer.requests().size();
        // Started before online(), the screen shows the no-connection message and sends no
        // request, so the request count is unchanged.
        Robolectric.buildActivity(GIFNameLanguageActivity.class).setup();
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, ContentServer.requests().size());
        // Stored languages and themes are shown again without asking the server.
        TestSupport.online();
        GIFNameLanguageActivity first = Robolectric.buildActivity(GIFNameLanguageActivity.class).setup().get();
        idleUntil(() -> first.adapter != null, 10000);
        // Fetches and stores the themes of category 1.
        themeList();
        // Both screens are opened again from here. They must show their two stored rows each
        // without any new request.
        requests = ContentServer.requests().size();
        GIFNameLanguageActivity languages = Robolectric.buildActivity(GIFNameLanguageActivity.class).setup().get();
        assertEquals(2, languages.adapter.getItemCount());
        assertEquals(2, themeList().adapter.getItemCount());
        assertEquals(requests, ContentServer.requests().size());

        // A subscriber sees no lock.
        app.getSharedPreferences("birthday_reel_maker", 0).edit().putString("SUBSCRIBED", "TRUE").commit();
        // The prefs were written with commit, so the subscription flag is on disk before this
        // screen reads it.
        GIFNameLanguageListActivity subscribed = themeList();
        assertEquals(View.GONE, row(subscribed.recyclerView, 1).findViewById(R.id.imgLock).getVisibility());

        // A theme whose zip the server lacks: message, no partial zip, no editor.
        ReelDatabaseHelper.gifDb.execSQL("insert into storyFrame values(?,?,?,?,?,'',?,?,?,?)",
                new Object[]{9, 3, 0, 0, "x.png", "https://host/upload/zip/missing.zip", "A", "", 0});
        // Category 3 holds only the inserted theme, id 9, whose zip URL the server cannot serve.
        GIFNameLanguageListActivity broken = Robolectric.buildActivity(GIFNameLanguageListActivity.class,
                new Intent(app, GIFNameLanguageListActivity.class).putExtra("id", 3)).setup().get();
        View item = row(broken.recyclerView, 0);
        // Clears earlier toasts so the wait below only ends on the failure message.
        ShadowToast.reset();
        item.findViewById(R.id.item_sticker).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 20000);
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, item.findViewById(R.id.frame_progress).getVisibility());
        // A failed download leaves no partial zip in the download folder.
        assertFalse(new File(BitmapCache.getDownloadDirectory(app), "missing.zip").exists());
        assertEquals(null, shadowOf(broken).getNextStartedActivity());
    }

    @Test
    public void aNewTapCancelsTheRunningDownload() {
        TestSupport.online();
        app.getSharedPreferences("birthday_reel_maker", 0).edit().putString("SUBSCRIBED", "TRUE").commit();
        GIFNameLanguageListActivity list = themeList();
        // The latch is published as a system property for the content server to wait on, which
        // keeps the first download running until it is released.
        CountDownLatch hold = new CountDownLatch(1);
        System.getProperties().put("contentserver.hold", hold);
        try {
            row(list.recyclerView, 0).findViewById(R.id.item_sticker).performClick();
            int first = list.downloadId;
            idleUntil(() -> PRDownloader.getStatus(first) == Status.RUNNING, 10000);
            row(list.recyclerView, 1).findViewById(R.id.item_sticker).performClick();
            // The second tap cancels the first download, whose status then reads UNKNOWN, and
            // starts a new download with its own id.
            assertEquals(Status.UNKNOWN, PRDownloader.getStatus(first));
            assertNotEquals(first, list.downloadId);
        } finally {
            System.getProperties().remove("contentserver.hold");
            hold.countDown();
        }
        ShadowActivity shadow = shadowOf(list);
        idleUntil(() -> shadow.peekNextStartedActivity() != null, 20000);
        assertTrue(shadow.getNextStartedActivity().getStringExtra("themeName").endsWith("/name_star.zip"));
        // The cancelled download left no name_cake.zip behind, and the second theme's editor was
        // the only one started.
        assertFalse(new File(BitmapCache.getDownloadDirectory(app), "name_cake.zip").exists());
        assertEquals(null, shadow.getNextStartedActivity());
    }

    @Test
    public void aTapDuringAnotherDownloadOpensTheZipOnDiskAndACorruptZipIsDownloadedAgain() throws Exception {
        TestSupport.online();
        GIFNameLanguageListActivity list = themeList();
        File zip = new File(BitmapCache.getDownloadDirectory(app), "name_cake.zip");
        zip.getParentFile().mkdirs();
        // A complete zip already sits in the download folder.
        Files.copy(new File(THEMES + "name_cake.zip").toPath(), zip.toPath());
        // A different download is reported as running, and downloadId 1000 makes the list treat it
        // as its own.
        DownloadRequestBuilder other = TestSupport.runningDownload(zip.getParent(), "name_star.zip");
        list.downloadId = 1000;
        ShadowActivity shadow = shadowOf(list);
        row(list.recyclerView, 0).findViewById(R.id.item_sticker).performClick();
        // The tap cancels that download but opens the zip on disk directly, so downloadId stays
        // 1000.
        assertEquals(Status.CANCELLED, other.status);
        assertEquals(1000, list.downloadId);
        assertTrue(shadow.getNextStartedActivity().getStringExtra("themeName").endsWith("/name_cake.zip"));

        // A zip that fails to extract is dropped and downloaded again.
        Files.write(zip.toPath(), "not a zip".getBytes());
        row(list.recyclerView, 0).findViewById(R.id.item_sticker).performClick();
        idleUntil(() -> shadow.peekNextStartedActivity() != null, 20000);
        // A new download id shows the corrupt zip was fetched again, and its final length matches
        // the fixture's.
        assertNotEquals(1000, list.downloadId);
        assertTrue(shadow.getNextStartedActivity().getStringExtra("themeName").endsWith("/name_cake.zip"));
        assertEquals(new File(THEMES + "name_cake.zip").length(), zip.length());
    }

    @Test
    public void editorRejectsBlankTextAndPausesOnTap() throws Exception {
        GIFNameViewActivity editor = editor();
        editor.addTextLayout.performClick();
        // Whitespace alone counts as blank: the panel stays open, a message appears and the old
        // text is kept.
        editor.textInput.setText("   ");
        editor.doneButton.performClick();
        assertEquals(View.VISIBLE, editor.consTexts.getVisibility());
        assertEquals(app.getString(R.string.please_enter_text), ShadowToast.getTextOfLatestToast());
        assertEquals("Happy Birthday", ((java.util.HashMap) editor.textItems.get(0)).get("nText"));

        // The first tap starts playback and hides the play overlay. The second tap pauses it,
        // clears animationEnabled and shows the overlay.
        editor.lottieView.performClick();
        assertTrue(editor.lottieView.isAnimating());
        assertEquals(View.GONE, editor.playViewLayout.getVisibility());
        editor.lottieView.performClick();
        assertFalse(editor.lottieView.isAnimating());
        assertFalse(editor.animationEnabled);
        assertEquals(View.VISIBLE, editor.playViewLayout.getVisibility());

        editor.closeTextButton.performClick();
        assertEquals(View.GONE, editor.consTexts.getVisibility());
        editor.addImagesLayout.performClick();
        editor.closeImagesButton.performClick();
        assertEquals(View.GONE, editor.constImages.getVisibility());
        editor.backButton.performClick();
        assertTrue(editor.isFinishing());
    }

    /** The device's images as MediaStore lists them: one image in the album "Camera". */
    public static final class MediaImages extends ContentProvider {
        /**
         * Set by the test before the provider is registered, and returned as the _data column of
         * the single row.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection and order are ignored, so every query returns the same single
            // row in bucket Camera.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "bucket_display_name", "_data"});
            cursor.addRow(new Object[]{1, "Camera", path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations do nothing: no type, nothing inserted, and zero rows
            // deleted or updated.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
