/*
 * Robolectric tests that walk the animated greeting card flow screen by screen: the home tile
 * opens the categories, a category opens its card list, a card tap downloads and unpacks a theme
 * zip, the picker fits the chosen photos into the theme's slots through uCrop, the editor plays
 * and edits the card, an FFmpeg export writes an MP4, and the share screen hands that file to
 * other apps. Each test builds its activities with intents shaped like the ones the previous
 * screen starts, so a screen can be tested without the ones before it. The helpers at the end put
 * state on disk and in the content resolver that the screens read: solid-colour PNGs under
 * external storage, a fake media store provider, and the theme zip unpacked from the stub server's
 * files. The export and share tests also run the ffmpeg and ffprobe programs, so those must be on
 * the path.
 */
package com.brivorio.birthdayreelmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.activity.HomeActivity;
import com.brivorio.birthdayreelmaker.activity.MainActivity;
import com.brivorio.birthdayreelmaker.activity.SelectMusicActivity;
import com.brivorio.birthdayreelmaker.activity.SelectSongActivity;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.ImagesSelectorActivity;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.ImageItem;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedCardActivity;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedCardShareActivity;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedLanguageActivity;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedListActivity;
import com.brivorio.birthdayreelmaker.downloader.PRDownloader;
import com.brivorio.birthdayreelmaker.downloader.Status;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.yalantis.ucrop.UCropActivity;

import net.lingala.zip4j.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Animated greeting cards, from the categories to the share screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GreetingCardTest {
    /**
     * Path of the theme zip both under stubs/server/files and at the end of every themeName URL;
     * tests match themeName by this suffix, and the downloaded copy is checked as
     * card_flowers.zip, the last segment of this path.
     */
    static final String ZIP_URL = "/upload/zip/card_flowers.zip";

    @Before
    public void setUp() {
        // Clears static state left by an earlier test in the same process, then makes the network
        // appear available so screens fetch from the stub server.
        TestSupport.resetStatics();
        TestSupport.online();
        // The editor test expects this flag to start true and checks that removing the watermark
        // clears it, so each test starts it at true.
        GreetingAnimatedCardActivity.firstLaunch = true;
    }

    /**
     * Covers the category screen's fetch, its storing in the database, reading back from that
     * store, and the intent that opens a category.
     */
    @Test
    public void homeCardTileOpensCategoriesFetchedAndStoredAndATapOpensTheCardList() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.llBirthdayAnimatedCard).performClick();
        GreetingAnimatedLanguageActivity activity = Robolectric.buildActivity(GreetingAnimatedLanguageActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Categories load asynchronously, so the looper is worked until the adapter exists, with a
        // limit of 20000 ms.
        TestSupport.idleUntil(() -> activity.adapter != null, 20000);
        // The stub server sends two categories; both must be in gifDb's animatedCategory table as
        // well as in the list.
        Cursor rows = ReelDatabaseHelper.gifDb.rawQuery("select Id, CategoryName from animatedCategory", null);
        assertEquals(2, rows.getCount());
        rows.close();
        RecyclerView list = activity.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        // a second visit reads the stored rows without asking the server
        int asked = server.ContentServer.requests().size();
        GreetingAnimatedLanguageActivity again = Robolectric.buildActivity(GreetingAnimatedLanguageActivity.class).setup().get();
        assertEquals(2, again.recyclerView.getAdapter().getItemCount());
        assertEquals(asked, server.ContentServer.requests().size());
        // The first row is the category with Id 1, so the card list must be opened with the extra
        // "id" set to 1.
        row(list, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GreetingAnimatedListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
    }

    @Test
    public void cardListShowsLocksAndEmptyAdRowsRefusesALockedCardAndATapDownloadsTheThemeIntoThePicker() {
        // Turning native ads on makes the list add an ad row; no ad loads in the test, so the row
        // stays hidden.
        RemoteConfig.getInstance().values.put("nativeAds", "Native");
        GreetingAnimatedListActivity activity = openCardList().setup().get();
        TestSupport.idleUntil(() -> activity.adapter != null, 20000);
        // The card list stores the two frames of category 1 in animatedFrame before it shows them.
        Cursor stored = ReelDatabaseHelper.gifDb.rawQuery("select ZipFile from animatedFrame where Cat_Id=1", null);
        assertEquals(2, stored.getCount());
        stored.close();
        RecyclerView list = activity.recyclerView;
        // frames 701 (free), 702 (locked), and the ad place after the second frame, left empty
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.imgLock).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.imgLock).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.theme_ad_relative).getVisibility());
        // Without a subscription a locked card is neither downloaded nor opened.
        row(list, 1).findViewById(R.id.item_sticker).performClick();
        assertEquals(activity.getString(R.string.premium_template), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.frame_progress).getVisibility());
        // No download was queued, which shows the locked card stopped before any network work.
        assertTrue(PRDownloader.activeDownloads.isEmpty());

        // A tap on the free card shows its progress bar; the picker opens only after the zip has
        // been downloaded and unpacked.
        row(list, 0).findViewById(R.id.item_sticker).performClick();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.frame_progress).getVisibility());
        Intent[] next = new Intent[1];
        // A lambda can't assign a local variable, so a one-element array keeps the intent captured
        // while polling.
        TestSupport.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 20000);
        assertEquals(ImagesSelectorActivity.class.getName(), next[0].getComponent().getClassName());
        // The picker gets the theme URL and the card's details: slot file names in imageDetails,
        // texts joined by '@' in textDetails, and width:height in videoDetails.
        assertTrue(next[0].getStringExtra("themeName").endsWith(ZIP_URL));
        assertEquals("photo_1.png", next[0].getStringExtra("imageDetails"));
        assertEquals("Happy Birthday@With Love", next[0].getStringExtra("textDetails"));
        assertEquals("540:540", next[0].getStringExtra("videoDetails"));
        // data.json in the theme folder shows the zip was unpacked into a folder named after it.
        assertTrue(new File(themeDir(), "data.json").exists());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.frame_progress).getVisibility());
    }

    @Test
    public void leavingTheCardListCancelsTheRunningDownload() {
        ActivityController<GreetingAnimatedListActivity> controller = openCardList().setup();
        GreetingAnimatedListActivity activity = controller.get();
        TestSupport.idleUntil(() -> activity.adapter != null, 20000);
        // a theme download held in RUNNING, as a slow connection holds the one a card tap starts
        DownloadRequestBuilder download = TestSupport.runningDownload(BitmapCache.getDownloadDirectory(activity).getAbsolutePath(), "card_flowers.zip");
        // Marks the held download as the screen's own; the final getStatus check for 1000 shows
        // the held request uses that id.
        activity.downloadId = 1000;
        // Destroying the screen cancels its download and removes it, so the downloader no longer
        // knows id 1000.
        controller.pause().stop().destroy();
        assertEquals(Status.CANCELLED, download.status);
        assertEquals(Status.UNKNOWN, PRDownloader.getStatus(1000));
    }

    @Test
    public void aTapDuringAnotherDownloadOpensTheZipOnDiskAndACorruptZipIsDownloadedAgain() throws Exception {
        GreetingAnimatedListActivity activity = openCardList().setup().get();
        TestSupport.idleUntil(() -> activity.adapter != null, 20000);
        // The zip is put where the card's download would have saved it, so the screen finds it
        // already on disk.
        File zip = new File(BitmapCache.getDownloadDirectory(activity), "card_flowers.zip");
        zip.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/files" + ZIP_URL).toPath(), zip.toPath());
        DownloadRequestBuilder other = TestSupport.runningDownload(zip.getParent(), "card_heart.zip");
        activity.downloadId = 1000;
        // The tap cancels the other running download, but with the zip on disk it starts no new
        // one: downloadId stays 1000 and the picker opens without any waiting.
        row(activity.recyclerView, 0).findViewById(R.id.item_sticker).performClick();
        assertEquals(Status.CANCELLED, other.status);
        assertEquals(1000, activity.downloadId);
        assertEquals(ImagesSelectorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A zip that fails to extract is dropped and downloaded again.
        Files.write(zip.toPath(), "not a zip".getBytes());
        // The second tap finds a file that can't be unpacked; a new download starts (downloadId
        // changes) and replaces the file with the full stub zip.
        row(activity.recyclerView, 0).findViewById(R.id.item_sticker).performClick();
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 20000);
        assertTrue(activity.downloadId != 1000);
        assertTrue(next[0].getStringExtra("themeName").endsWith(ZIP_URL));
        assertEquals(new File("stubs/server/files" + ZIP_URL).length(), zip.length());
    }

    @Test
    public void pickerShowsAlbumsPicksUpToTheSlotsAndCropsIntoTheEditor() throws Exception {
        File theme = extractTheme();
        // Two images in different folders: the camera photo is landscape and red, the party photo
        // is portrait and blue.
        File camera = image(Environment.DIRECTORY_DCIM + "/Camera", "cam.png", 400, 300, Color.RED);
        File party = image(Environment.DIRECTORY_PICTURES + "/Party", "party.png", 300, 400, Color.BLUE);
        // Registers the fake provider under the MediaStore authority, so the picker's queries and
        // the inserts below reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // The camera image gets date_added 2 and the party image 1, so the camera image is the
        // newer one and is inserted first.
        addToMediaStore(camera, 2);
        addToMediaStore(party, 1);

        ImagesSelectorActivity activity = Robolectric.buildActivity(ImagesSelectorActivity.class, cardIntent(ImagesSelectorActivity.class, "540:540")).setup().get();
        // The "all images" album shows both files once the picker's background query has finished.
        TestSupport.idleUntil(() -> activity.imageAdapter.getItemCount() == 2, 10000);
        // the album list: all images, Camera, Party; picking Party shows its one image
        activity.titleView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView folders = dialog.findViewById(R.id.rv_folders);
        assertEquals(3, folders.getAdapter().getItemCount());
        // Row 2 of the album list is Party, after "all images" and Camera.
        row(folders, 2).performClick();
        assertEquals("Party", activity.titleView.getText().toString());
        assertEquals(1, activity.imageAdapter.getItemCount());

        // one slot: a second pick is refused; a tap on the strip removes the pick
        row(activity.imageRecycler, 0).performClick();
        row(activity.imageRecycler, 0).performClick();
        assertEquals(1, activity.selectedImages.size());
        assertTrue(activity.countView.getText().toString().endsWith("(1/1)"));
        // A tap on the strip of picked images removes that pick; the image is then picked again so
        // there is something to crop.
        row(activity.pickedRecycler, 0).performClick();
        assertEquals(0, activity.selectedImages.size());
        row(activity.imageRecycler, 0).performClick();

        // Done starts uCrop for the pick; runCrop runs the crop screen and returns its result,
        // after which the editor is started.
        activity.doneButton.performClick();
        runCrop(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GreetingAnimatedCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("photo_1.png", next.getStringExtra("imageDetails"));
        // the portrait photo was cut square for the square slot
        Bitmap slot = BitmapFactory.decodeFile(slotFile(theme).getAbsolutePath());
        assertEquals(slot.getWidth(), slot.getHeight());
        // A solid blue photo gives a middle pixel near pure blue; the margins allow for PNG and
        // scaling rounding.
        int middle = slot.getPixel(slot.getWidth() / 2, slot.getHeight() / 2);
        assertTrue(Color.blue(middle) > 240 && Color.red(middle) < 16);
    }

    @Test
    public void editorPlaysTheCardWithThePhotoAndEditsTextsPhotosMusicAndWatermark() throws Exception {
        File theme = extractTheme();
        File slot = slotFile(theme);
        // A green square is copied over the slot file before the editor opens, so the card shows
        // it from the start.
        copy(image(Environment.DIRECTORY_DCIM, "green.png", 270, 270, Color.GREEN), slot);
        GreetingAnimatedCardActivity activity = Robolectric.buildActivity(GreetingAnimatedCardActivity.class, cardIntent(GreetingAnimatedCardActivity.class, "540:540")).setup().get();
        // The card's animation loads asynchronously; the centre pixel is read only after the
        // composition has been set.
        TestSupport.idleUntil(() -> activity.animationView.getComposition() != null, 10000);
        // The slot photo fills the middle of the card, so the drawn view's centre is exactly
        // green.
        assertEquals(Color.GREEN, centre(activity.animationView));

        // play/pause
        // (Robolectric's animators end the infinite loop after one repeat, so the toggle is checked both ways)
        boolean playing = activity.animationView.isAnimating();
        activity.animationView.performClick();
        assertEquals(!playing, activity.animationView.isAnimating());
        assertEquals(playing ? View.VISIBLE : View.GONE, activity.playViewLayout.getVisibility());
        activity.animationView.performClick();
        assertEquals(playing, activity.animationView.isAnimating());
        assertEquals(playing ? View.GONE : View.VISIBLE, activity.playViewLayout.getVisibility());

        // texts: blank input keeps the editor open, a new text replaces the first one
        activity.addTextLayout.performClick();
        // The text editor opens with the first text from textDetails, the part before '@'.
        assertEquals("Happy Birthday", activity.textInput.getText().toString());
        activity.textInput.setText("  ");
        activity.cvTextsDone.performClick();
        assertEquals(View.VISIBLE, activity.textEditLayout.getVisibility());
        activity.textInput.setText("Dear Ann");
        activity.cvTextsDone.performClick();
        assertEquals(View.GONE, activity.textEditLayout.getVisibility());
        // textItems holds one map per text; the edited text is under the key "nText".
        assertEquals("Dear Ann", ((HashMap) activity.textItems.get(0)).get("nText"));

        // replace the photo: pick, crop, the card reloads with it
        activity.addImagesLayout.performClick();
        assertEquals(View.VISIBLE, activity.galleryLayout.getVisibility());
        // The gallery entry starts the photo pick for a result; Robolectric also queues that start
        // as a plain started activity, so the next line removes it and the music check below reads
        // only the music picker.
        row(activity.imageListView, 0).findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        File red = image(Environment.DIRECTORY_DCIM, "red.png", 400, 300, Color.RED);
        // The pick returns a file URI to a red landscape image, which then goes through uCrop like
        // any picked photo.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(red)));
        runCrop(activity);
        assertEquals(View.GONE, activity.galleryLayout.getVisibility());
        // The card reloads the new photo asynchronously, so the test polls until the centre turns
        // red.
        TestSupport.idleUntil(() -> Color.red(centre(activity.animationView)) > 240, 10000);

        // music: the device music picker opens
        activity.addMusicLayout.performClick();
        assertEquals(SelectMusicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the watermark goes after the ad, as rewardedAds "No" says
        assertEquals(View.VISIBLE, activity.removeWatermarkLayout.getVisibility());
        activity.removeWatermarkLayout.performClick();
        assertEquals(View.GONE, activity.removeWatermarkLayout.getVisibility());
        // Removing the watermark also clears the static first-launch flag.
        assertFalse(GreetingAnimatedCardActivity.firstLaunch);
    }

    /**
     * The 120 s limit allows for two real FFmpeg encodes.
     */
    @Test(timeout = 120000)
    public void exportWritesAnMp4WithTheChosenMusicIntoTheAppFolderAndOpensTheShareScreen() throws Exception {
        File theme = extractTheme();
        // few frames: the card's 60 cut to 6
        File json = new File(theme, "data.json");
        // "op" in data.json is the card's last frame; lowering it from 60 to 6 keeps encoding
        // short and sets the frame count the probe expects.
        Files.writeString(json.toPath(), Files.readString(json.toPath()).replace("\"op\":60", "\"op\":6"));
        ActivityController<GreetingAnimatedCardActivity> controller = Robolectric.buildActivity(GreetingAnimatedCardActivity.class,
                cardIntent(GreetingAnimatedCardActivity.class, "540:540")).setup();
        GreetingAnimatedCardActivity activity = controller.get();
        TestSupport.idleUntil(() -> activity.animationView.getComposition() != null, 10000);
        // a song comes back from the song picker
        File song = new File(activity.getCacheDir(), "song.mp3");
        copy(new File("stubs/server/files/upload/audio/calm_piano.mp3"), song);
        MyApplication.reelServerUrl = activity.getSharedPreferences("MyPref", 0).getString("adsBanners", "");
        // The song screen returns the file to the editor, which picks it up on resume; the pause
        // and resume below make that happen.
        Robolectric.buildActivity(SelectSongActivity.class).create().get().returnSong(song, "Calm Piano");
        controller.pause().resume();
        assertEquals(song, activity.musicFile);

        // Saving shows the progress layout at once; the share screen starts only when both stages
        // are done.
        activity.saveLayout.performClick();
        assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 100000);
        assertEquals(GreetingAnimatedCardShareActivity.class.getName(), next[0].getComponent().getClassName());
        // The copy into the app folder is stage 2. FFmpeg's progress comes 100 ms late and may follow its percentages.
        assertTrue(activity.progressText.getText().toString().endsWith("(2/2)"));
        File video = new File(next[0].getData().getPath());
        // The video is written directly into the app folder.
        assertEquals(new File(MyApplication.getAppFolderPath()), video.getParentFile());
        // ffprobe prints codec_name, width and nb_read_frames for each stream: an h264 stream 540
        // wide, an aac stream from the MP3, and 6 decoded frames.
        String probe = ffprobe(video);
        assertTrue(probe, probe.contains("codec_name=h264") && probe.contains("width=540") && probe.contains("codec_name=aac"));
        assertTrue(probe, probe.contains("nb_read_frames=6"));
        // the card's photo (the theme's own, cream 255,240,200) fills the middle of the frame
        Process frame = new ProcessBuilder("ffmpeg", "-v", "error", "-i", video.getAbsolutePath(), "-frames:v", "1",
                "-vf", "crop=2:2:269:269", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] rgb = frame.getInputStream().readAllBytes();
        // The cream photo (255,240,200) gives red above 235 and blue below 225 after the YUV round
        // trip, which white or grey would not.
        assertTrue((rgb[0] & 255) > 235 && (rgb[2] & 255) < 225);

        // Saving again from the same editor writes another video.
        activity.saveLayout.performClick();
        // A second save is done when the progress layout is hidden again; it must start another
        // share screen with its own 6-frame video.
        TestSupport.idleUntil(() -> activity.progressLayout.getVisibility() == View.GONE, 100000);
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(GreetingAnimatedCardShareActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(ffprobe(new File(again.getData().getPath())).contains("nb_read_frames=6"));
    }

    @Test
    public void shareScreenSendsTheVideoToEachAppAndGoesBackToTheMainScreen() throws Exception {
        File folder = new File(MyApplication.getAppFolderPath());
        folder.mkdirs();
        File video = new File(folder, "Card_1.mp4");
        // ffmpeg's lavfi source writes a 0.2 s, 64x64 red clip straight into the app folder; an
        // exit code of 0 means the file is there.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=red:s=64x64:d=0.2",
                "-pix_fmt", "yuv420p", video.getAbsolutePath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        GreetingAnimatedCardShareActivity activity = Robolectric.buildActivity(GreetingAnimatedCardShareActivity.class,
                new Intent().setData(Uri.fromFile(video))).setup().get();
        // Parallel arrays: the button at index i must send to the package at index i.
        int[] buttons = {R.id.imgWhatsApp, R.id.imgFacebook, R.id.imgInstagram};
        String[] apps = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent send = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(apps[i], send.getPackage());
            // The video is shared through a content URI; reading it back through the resolver must
            // give as many bytes as the file.
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stream.getScheme());
            try (java.io.InputStream in = activity.getContentResolver().openInputStream(stream)) {
                assertEquals(video.length(), in.readAllBytes().length);
            }
        }
        // The generic share button wraps the same ACTION_SEND in a chooser instead of naming a
        // package.
        activity.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Back starts the main screen and finishes the share screen.
        activity.findViewById(R.id.imgBack).performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fittingDrawsEachPickWholeOverItsCoverAtTheThemeSlotSizeAndFillsSpareSlots() throws Exception {
        File theme = extractTheme();
        // blue 400x300 with a red band on its left 40 px
        File pick = image(Environment.DIRECTORY_DCIM, "band.png", 400, 300, Color.BLUE);
        Bitmap band = BitmapFactory.decodeFile(pick.getAbsolutePath()).copy(Bitmap.Config.ARGB_8888, true);
        // Writes a 40x300 block of red at (0,0), with a row stride of 40, into the copy; red(40 *
        // 300) supplies exactly those 12000 pixels.
        band.setPixels(red(40 * 300), 0, 40, 0, 0, 40, 300);
        band.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(pick));
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        addToMediaStore(pick, 1);
        // Two slot names, but only one image is picked, so the counter reads (1/2) and the second
        // slot is filled by the fitting step.
        Intent intent = cardIntent(ImagesSelectorActivity.class, "540:540").putExtra("imageDetails", "photo_1.png,photo_2.png");
        ImagesSelectorActivity activity = Robolectric.buildActivity(ImagesSelectorActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> activity.imageAdapter.getItemCount() == 1, 10000);
        row(activity.imageRecycler, 0).performClick();
        assertTrue(activity.countView.getText().toString().endsWith("(1/2)"));

        // Called directly instead of going through uCrop, so the fitting and the editor start run
        // on the pick as it is on disk.
        activity.onImageProcessed(0);
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 20000);
        assertEquals(GreetingAnimatedCardActivity.class.getName(), next[0].getComponent().getClassName());
        File slot = slotFile(theme);
        Bitmap fitted = BitmapFactory.decodeFile(slot.getAbsolutePath());
        // the theme's slot is 270x270: the pick is fitted whole (scale 0.675, 34 px bands above and
        // below), the bands showing the pick scaled to cover (scale 0.9, 45 px cut on each side)
        assertEquals(270, fitted.getWidth());
        assertEquals(270, fitted.getHeight());
        // Fitted whole at 0.675, the 40 px band becomes 27 px, so (10,135) is red and (200,135) is
        // in the blue body; in the top band the cover image at 0.9 makes the band 36 px, and with
        // 45 px cut from the left it is gone, so (10,10) is blue.
        assertEquals(Color.RED, fitted.getPixel(10, 135));
        assertEquals(Color.BLUE, fitted.getPixel(200, 135));
        assertEquals(Color.BLUE, fitted.getPixel(10, 10));
        // the second slot, with no pick of its own, gets a copy of the first
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(slot.toPath()), Files.readAllBytes(new File(slot.getParentFile(), "photo_2.png").toPath())));
    }

    @Test
    public void cropShapeFollowsTheSlotSize() throws Exception {
        File slot = slotFile(extractTheme());
        File pick = image(Environment.DIRECTORY_DCIM, "pick.png", 64, 64, Color.RED);
        ImagesSelectorActivity activity = Robolectric.buildActivity(ImagesSelectorActivity.class, cardIntent(ImagesSelectorActivity.class, "540:540")).setup().get();
        activity.selectedImages.add(new ImageItem("pick.png", pick.getAbsolutePath(), 1));
        // Each row is slot width, slot height, and the expected ratio as x and y; the pairs
        // 369/370 and 519/520 place the 1:1 to 3:2 and 3:2 to 16:9 boundaries between those
        // widths.
        int[][] sizes = {{270, 270, 1, 1}, {270, 480, 9, 16}, {369, 270, 1, 1}, {370, 270, 3, 2}, {519, 270, 3, 2}, {520, 270, 16, 9}};
        for (int[] size : sizes) {
            // renameTo puts a new white image of the row's size in the slot's place before each
            // crop starts.
            image(Environment.DIRECTORY_DCIM, "slot.png", size[0], size[1], Color.WHITE).renameTo(slot);
            activity.startCrop();
            // The slot size is in the assertion message, so a failure names the row.
            assertEquals(size[0] + "x" + size[1], size[2] / (float) size[3], ratio(shadowOf(activity).getNextStartedActivity()), 1e-4);
        }
        // without a readable slot file the theme's size from videoDetails decides: 1080:1920 is portrait
        slot.delete();
        ImagesSelectorActivity portrait = Robolectric.buildActivity(ImagesSelectorActivity.class, cardIntent(ImagesSelectorActivity.class, "1080:1920")).setup().get();
        // Reuses the first activity's pick so the portrait run differs only in videoDetails and
        // the missing slot file.
        portrait.selectedImages.add(activity.selectedImages.get(0));
        portrait.startCrop();
        assertEquals(9 / 16f, ratio(shadowOf(portrait).getNextStartedActivity()), 1e-4);
    }

    // helpers

    static int[] red(int n) {
        // Builds an array of n red pixels for Bitmap.setPixels.
        int[] pixels = new int[n];
        java.util.Arrays.fill(pixels, Color.RED);
        return pixels;
    }

    static float ratio(Intent crop) {
        // Reads uCrop's aspect extras as X over Y; if they are missing the defaults give 0 rather
        // than dividing by zero.
        return crop.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0) / crop.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 1);
    }

    static int centre(View view) {
        // Draws the view into a bitmap of its own size and reads the middle pixel; the view must
        // be laid out, since createBitmap refuses a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    static void copy(File from, File to) throws Exception {
        to.getParentFile().mkdirs();
        // REPLACE_EXISTING lets a test overwrite the theme's slot file or a file left by an
        // earlier step.
        Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    static String ffprobe(File video) throws Exception {
        // -count_frames decodes the whole stream so nb_read_frames is filled; default=nw=1 prints
        // plain key=value lines, and stderr is merged so errors appear in assertion messages.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-count_frames", "-show_entries",
                "stream=codec_name,width,nb_read_frames", "-of", "default=nw=1", video.getAbsolutePath()).redirectErrorStream(true).start();
        // The output is read before waitFor so the process can't block on a full pipe.
        String out = new String(probe.getInputStream().readAllBytes());
        probe.waitFor();
        return out;
    }

    /** The card list as the category screen opens it for its first category. */
    static ActivityController<GreetingAnimatedListActivity> openCardList() {
        // Opens the category screen for real and taps its first row, so the card list gets the
        // same intent the app builds.
        GreetingAnimatedLanguageActivity categories = Robolectric.buildActivity(GreetingAnimatedLanguageActivity.class).setup().get();
        TestSupport.idleUntil(() -> categories.adapter != null, 20000);
        row(categories.recyclerView, 0).performClick();
        return Robolectric.buildActivity(GreetingAnimatedListActivity.class, shadowOf(categories).getNextStartedActivity());
    }

    /** The device's media store: image rows as the system's scanner writes them. */
    public static class Media extends ContentProvider {
        /**
         * Rows are kept in insertion order and are the only state this provider holds.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // rows come newest first, as the picker asks ("date_added DESC")
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                // A projected column that the row lacks comes out as null.
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The returned URI ends with the row count, so the first insert ends in 1.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public String getType(Uri uri) { return null; }

        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Writes a media row with the file path, name and date_added; the Media provider must already
     * be registered, or the insert doesn't reach it.
     */
    static void addToMediaStore(File file, long added) {
        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("_display_name", file.getName());
        row.put("date_added", added);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    static View row(RecyclerView list, int position) {
        // Measures and lays out the list at 1080x4000 so its holders are bound;
        // findViewHolderForAdapterPosition gives null for a position that isn't laid out, and
        // .itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the crop screen the activity started, and hands its result back. */
    static void runCrop(Activity activity) {
        // Takes the crop request, then drops the matching plain start so later checks see only
        // activities started after the crop.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // Runs uCrop's own screen under Robolectric and passes its real result code and data back
        // to the caller.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        TestSupport.idleUntil(() -> true, 0);
    }

    static File themeDir() {
        // The theme's folder is named after the zip, inside the extract directory that the card
        // list also uses.
        return new File(BitmapCache.getExtractDirectory(RuntimeEnvironment.getApplication()), "card_flowers");
    }

    static File extractTheme() throws Exception {
        File zip = new File("stubs/server/files" + ZIP_URL);
        // Unpacks the stub zip with zip4j, so a test starts with the theme on disk without
        // downloading it.
        new ZipFile(zip.getAbsolutePath()).extractAll(themeDir().getAbsolutePath());
        return themeDir();
    }

    /** The slot file of the theme, found as the editor's image delegate finds it. */
    static File slotFile(File theme) {
        // Looks one level down for photo_1.png; plain files are passed over because nothing can
        // exist below them.
        for (File dir : theme.listFiles()) {
            File file = new File(dir, "photo_1.png");
            if (file.exists()) return file;
        }
        throw new AssertionError("no slot file in " + theme);
    }

    static File image(String folder, String name, int width, int height, int color) throws Exception {
        // Images go under external storage in the given folder, where the media rows and the
        // picker expect them.
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        // A solid-colour PNG at full quality keeps every pixel exactly the given colour.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static Intent cardIntent(Class<?> screen, String videoDetails) {
        // The extras match what the card list passes for its first card, as the list test asserts;
        // only videoDetails varies between tests.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("themeName", "http://127.0.0.1:8080" + ZIP_URL)
                .putExtra("textDetails", "Happy Birthday@With Love")
                .putExtra("imageDetails", "photo_1.png")
                .putExtra("videoDetails", videoDetails);
    }
}
