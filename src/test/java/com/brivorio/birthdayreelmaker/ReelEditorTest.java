/*
 * Robolectric tests that drive the reel editor from the template picker through preview, image,
 * text and music edits, premium lock, reporting, back handling, video export and the saved-reel
 * screen. Each test starts from setUp, which copies the reel_cake zip into the download folder,
 * extracts it and registers its audio with the shadow media player. openEditor then runs the
 * picker and returns the editor once its Lottie composition is loaded. Much of the checked state
 * lives in static fields of ReelEditorActivity and MyApplication, so setUp resets them before
 * every test. Export tests run real ffmpeg and ffprobe processes on the written video and read
 * back stream details and pixel colours.
 */
package com.brivorio.birthdayreelmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.activity.HomeActivity;
import com.brivorio.birthdayreelmaker.activity.MainActivity;
import com.brivorio.birthdayreelmaker.activity.ReelEditorActivity;
import com.brivorio.birthdayreelmaker.activity.ReelSaveActivity;
import com.brivorio.birthdayreelmaker.activity.SelectImageActivity;
import com.brivorio.birthdayreelmaker.activity.SelectImageOneByOne;
import com.brivorio.birthdayreelmaker.activity.SelectMusicActivity;
import com.brivorio.birthdayreelmaker.activity.SelectSongActivity;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.yalantis.ucrop.UCrop;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

/**
 * Reels: the editor (preview, images, texts, music, watermark, premium, report, back), the video
 * export and the saved-reel screen, on the content server's reel_cake template.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReelEditorTest {
    /**
     * An ffmpeg crop filter for an 80 by 80 square whose top-left corner sits at iw-96, ih-96, so
     * it ends 16 px from the right and bottom edges (96 = 80 + 16).
     */
    private static final String WATERMARK = "crop=80:80:iw-96:ih-96";
    /**
     * The application context, used for file locations, strings and content resolution.
     */
    private Context context;
    /**
     * Folder the template zip is extracted into; template.json, audio.mp3 and res/images sit
     * inside it.
     */
    private File template;
    /**
     * Kept so a test can take the editor through pause, stop and destroy after openEditor returns
     * it.
     */
    private ActivityController<ReelEditorActivity> editorController;

    @Before
    public void setUp() throws Exception {
        // Statics survive between tests in one JVM, so they are cleared before anything reads
        // them.
        TestSupport.resetStatics();
        // exportStarted is static and later tests wait on it turning false, so a leftover true
        // from an earlier test would break them.
        ReelEditorActivity.exportStarted = false;
        context = RuntimeEnvironment.getApplication();
        // As the reel list does: the server's zip in the download folder, extracted with zip4j.
        File zip = new File(BitmapCache.getDownloadDirectory(context), "reel_cake.zip");
        zip.getParentFile().mkdirs();
        // The source path is relative to the working directory the tests run in; REPLACE_EXISTING
        // lets setUp run again over a copy left by an earlier test.
        Files.copy(new File("stubs/server/files/upload/zip/reel_cake.zip").toPath(), zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        template = new File(BitmapCache.getExtractDirectory(context), "reel_cake");
        // The extract folder is named after the template, which is also the name the report mail
        // ends with.
        new ZipFile(zip).extractAll(template.getAbsolutePath());
        // Without registered media info the shadow player cannot play the template's bundled
        // track.
        playable(new File(template, "audio.mp3").getAbsolutePath());
    }

    private void playable(String path) {
        // Gives the shadow player a 2040 ms duration and no preparation delay for this exact path,
        // so prepare and playback in the editor succeed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(path)), new ShadowMediaPlayer.MediaInfo(2040, 0));
    }

    /** A picture of one colour, as the user's photo. */
    private File photo(String name, int color) throws Exception {
        // 90 by 160 is a 9:16 portrait picture; eraseColor fills every pixel, so any sampled point
        // has the same colour.
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colour read back from the preview or video matches the fill
            // exactly; the quality value of 100 has no effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The template picker with its extras, an optional crop result for slot 0, then Done. */
    private ReelEditorActivity openEditor(int lock, File firstImage) {
        // The lock extra is forwarded to the editor; 1 marks a premium template, which the lock
        // test expects to block saving.
        Intent pick = new Intent(context, SelectImageActivity.class)
                .putExtra("template", new File(template, "template.json").getAbsolutePath())
                .putExtra("filepath", template.getAbsolutePath())
                .putExtra("lock", lock);
        SelectImageActivity select = Robolectric.buildActivity(SelectImageActivity.class, pick).setup().get();
        if (firstImage != null) {
            // Hands the picker a crop result directly, as if the crop screen had returned the file
            // for the first slot.
            select.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(firstImage)));
        }
        select.findViewById(R.id.txtDone).performClick();
        // Done only starts an intent; the editor is then built from that intent, so it gets
        // exactly the extras the picker passes on.
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(ReelEditorActivity.class.getName(), next.getComponent().getClassName());
        editorController = Robolectric.buildActivity(ReelEditorActivity.class, next).setup();
        ReelEditorActivity editor = editorController.get();
        // The composition loads asynchronously; until it is set the preview draws nothing and its
        // frame checks would fail.
        TestSupport.idleUntil(() -> ReelEditorActivity.lottieView.getComposition() != null, 30000);
        return editor;
    }

    /** The colour at the centre of the preview, where the first image of the template is. */
    private static int previewCentre() {
        View view = ReelEditorActivity.lottieView;
        // Renders the live view into a bitmap of its current laid-out size and samples the middle
        // pixel, which the template fills with its first image.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates view holders only during layout, so without this measure and
        // layout to 600 by 600 findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Saves the reel and waits for the saved-reel screen; returns its intent. */
    private static Intent export(ReelEditorActivity editor) {
        // Five frames keep the export short.
        ReelEditorActivity.lottieView.setMaxFrame(4);
        // Save opens the export dialog at once; the export itself finishes later, which is why the
        // next step waits.
        click(editor, R.id.btn_save);
        assertTrue(editor.exportDialog.isShowing());
        // A one-element array lets the lambda store the started intent, since captured locals must
        // be effectively final.
        Intent[] saved = new Intent[1];
        // Waits, with a bound of 80000, until the editor has started the saved-reel screen; the
        // same intent is then returned.
        TestSupport.idleUntil(() -> (saved[0] = shadowOf(editor).getNextStartedActivity()) != null, 80000);
        return saved[0];
    }

    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // stdout is drained before waitFor so a large output cannot fill the pipe and stall the
        // process.
        try (InputStream in = process.getInputStream()) {
            in.transferTo(out);
        }
        // A non-zero exit code, for example from an unreadable video, fails the test here.
        assertEquals(0, process.waitFor());
        // ISO-8859-1 maps every byte to one char and back, so raw pixel bytes survive the round
        // trip through a String.
        return out.toString("ISO-8859-1");
    }

    /** Mean colour of a part (an ffmpeg crop) of the first frame. */
    private static int[] colour(File video, String crop) throws Exception {
        // The crop is shrunk to one pixel, roughly its average colour, and written as rgb24, which
        // gives exactly three bytes: red, green and blue.
        byte[] rgb = run("ffmpeg", "-v", "error", "-i", video.getAbsolutePath(), "-frames:v", "1",
                "-vf", crop + ",scale=1:1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").getBytes("ISO-8859-1");
        // Java bytes are signed, so masking with 255 turns a raw value such as -1 back into 255.
        return new int[]{rgb[0] & 255, rgb[1] & 255, rgb[2] & 255};
    }

    @Test
    public void previewPlaysTheTemplateWithThePickedImagesAndItsMusic() throws Exception {
        File blue = photo("blue.png", Color.BLUE);
        ReelEditorActivity editor = openEditor(0, blue);

        // Slot 0 holds the cropped photo; slot 1 keeps the template's own img_1.png because
        // nothing replaced it.
        assertEquals(blue.getAbsolutePath(), ReelEditorActivity.editorImagePaths.get(0));
        assertEquals(new File(template, "res/images/img_1.png").getAbsolutePath(), ReelEditorActivity.editorImagePaths.get(1));
        assertEquals(Color.BLUE, previewCentre());
        // The preview plays once through, then waits with the play button and its music at the start.
        TestSupport.idleUntil(() -> !ReelEditorActivity.lottieView.isAnimating(), 30000);
        // Once playback has stopped, the view rests on frame 59 and does not loop back to 0.
        assertEquals(59, (int) ReelEditorActivity.lottieView.getFrame());
        assertEquals(View.VISIBLE, editor.playButton.getVisibility());
        // Position 0 shows the music was rewound when the preview ended, not just paused.
        assertEquals(0, editor.mediaPlayer.getCurrentPosition());
        assertEquals("audio.mp3", editor.audioName.getText().toString());
        // Two text items match the template's text_0 and text_1 layers checked in the text test.
        assertEquals(2, editor.textItems.size());

        // Tapping the preview plays it again with its music; the play button pauses both.
        click(editor, R.id.lottieAnimationView);
        // A tap on the preview starts both the animation and the music and hides the play button.
        assertTrue(ReelEditorActivity.lottieView.isAnimating());
        assertTrue(editor.mediaPlayer.isPlaying());
        assertEquals(View.GONE, editor.playButton.getVisibility());
        click(editor, R.id.btn_play);
        assertFalse(ReelEditorActivity.lottieView.isAnimating());
        assertFalse(editor.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, editor.playButton.getVisibility());
    }

    @Test
    public void replacingOneImageCropsItAndPutsItIntoTheAnimation() throws Exception {
        ReelEditorActivity editor = openEditor(0, null);
        // Sampled before the swap so the last check proves the green really came from the
        // replacement.
        int before = previewCentre();
        click(editor, R.id.btnImages);
        assertEquals(View.VISIBLE, ReelEditorActivity.imagesLayout.getVisibility());
        row(editor.imageRecycler, 0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SelectImageOneByOne.class.getName(), picker.intent.getComponent().getClassName());

        // The one-image picker answers with the picked file; the editor sends it to the crop screen.
        File green = photo("green.png", Color.GREEN);
        // receiveResult feeds the result to the editor's onActivityResult as a reply to the
        // picker's intent.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(green)));
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // The cropper is only created, and the result it has set by then is handed back to the
        // editor.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The crop output goes to the cache folder under the source file's name, so green.png
        // becomes cacheDir/green.png.
        String cropped = new File(context.getCacheDir(), "green.png").getAbsolutePath();
        assertEquals(cropped, ReelEditorActivity.editorImagePaths.get(0));
        assertTrue(new File(cropped).length() > 0);
        // Guards the check below: had the template already been green at the centre, it would
        // prove nothing.
        assertTrue(before != Color.GREEN);
        // A PNG stays PNG: the colour comes through exactly.
        assertEquals(Color.GREEN, previewCentre());
        // A new image restarts the preview, so it is animating right after the crop.
        assertTrue(ReelEditorActivity.lottieView.isAnimating());
    }

    @Test
    public void editedTextReplacesTheTemplateText() {
        ReelEditorActivity editor = openEditor(0, null);
        assertEquals(View.VISIBLE, editor.textButton.getVisibility());
        click(editor, R.id.btnText);
        assertEquals(View.VISIBLE, ReelEditorActivity.textsLayout.getVisibility());
        EditText first = row(editor.textRecycler, 0).findViewById(R.id.edtText);
        assertEquals("Happy Birthday", first.getText().toString());
        first.setText("Happy Birthday Anna");
        // Typing alone updates the text delegate for layer text_0; no confirm is needed, and
        // text_1 keeps its template text.
        assertEquals("Happy Birthday Anna", ReelEditorActivity.textDelegate.getTextInternal("text_0", "Happy Birthday"));
        assertEquals("Best Wishes", ReelEditorActivity.textDelegate.getTextInternal("text_1", "Best Wishes"));
        // Confirm only closes the text panel; the edits were already applied.
        click(editor, R.id.confirm_button);
        assertEquals(View.GONE, ReelEditorActivity.textsLayout.getVisibility());
    }

    @Test
    public void musicIsPickedAsTheSettingSaysAndCanBeRemoved() throws Exception {
        ReelEditorActivity editor = openEditor(0, null);
        click(editor, R.id.btnAudio);
        assertEquals(View.VISIBLE, ReelEditorActivity.audioLayout.getVisibility());
        click(editor, R.id.llAdd_Music);
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        // The music picker is started with request code 1253; the result below is delivered to
        // this same picker intent.
        assertEquals(1253, picker.requestCode);
        assertEquals(SelectMusicActivity.class.getName(), picker.intent.getComponent().getClassName());
        // With the remote setting showMusicAds at Yes, the same button opens SelectSongActivity
        // instead of SelectMusicActivity.
        RemoteConfig.getInstance().values.put("showMusicAds", "Yes");
        click(editor, R.id.llAdd_Music);
        assertEquals(SelectSongActivity.class.getName(), shadowOf(editor).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The picker leaves the chosen track in MyApplication, as the music screens do.
        File song = new File(context.getCacheDir(), "party_beat.mp3");
        Files.copy(new File("stubs/server/files/upload/audio/party_beat.mp3").toPath(), song.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The new track needs its own media info, or the shadow player could not play it.
        playable(song.getAbsolutePath());
        MyApplication.cachedPath = song.getAbsolutePath();
        MyApplication.musicTitle = "Party Beat";
        // The result intent is empty because the editor reads the chosen track from
        // MyApplication.cachedPath and musicTitle.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Party Beat", editor.audioName.getText().toString());
        assertEquals(View.GONE, ReelEditorActivity.audioLayout.getVisibility());
        assertTrue(editor.mediaPlayer.isPlaying());
        // The player now plays the picked file, compared as a Robolectric data source.
        assertEquals(DataSource.toDataSource(context, Uri.parse(song.getAbsolutePath())), shadowOf(editor.mediaPlayer).getDataSource());

        // Mute removes the music entirely: the player is dropped, the cached path cleared and the
        // button goes back to Add Music.
        click(editor, R.id.llMute);
        assertNull(editor.mediaPlayer);
        assertNull(MyApplication.cachedPath);
        assertEquals(View.GONE, ReelEditorActivity.muteButton.getVisibility());
        assertEquals(context.getString(R.string.add_music), ReelEditorActivity.addMusicButton.getText().toString());
    }

    @Test
    public void newMusicReleasesTheBundledPlayerAndLeavingReleasesTheLast() throws Exception {
        ReelEditorActivity editor = openEditor(0, null);
        // Kept to check that the first player is released once another track replaces it.
        MediaPlayer bundled = editor.mediaPlayer;
        click(editor, R.id.llAdd_Music);
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        File song = new File(context.getCacheDir(), "party_beat.mp3");
        Files.copy(new File("stubs/server/files/upload/audio/party_beat.mp3").toPath(), song.toPath(), StandardCopyOption.REPLACE_EXISTING);
        playable(song.getAbsolutePath());
        MyApplication.cachedPath = song.getAbsolutePath();
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        // END is the state a released player reaches, so the bundled player was freed before the
        // new one started.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(bundled).getState());
        MediaPlayer picked = editor.mediaPlayer;
        assertTrue(picked.isPlaying());
        // Walking the lifecycle to destroy must release the current player as well.
        editorController.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(picked).getState());
    }

    @Test
    public void lockedTemplateStaysLockedAndReportIsMailed() {
        ReelEditorActivity editor = openEditor(1, null);
        // Lock value 1 shows the premium icon on the editor.
        assertEquals(View.VISIBLE, editor.premiumIcon.getVisibility());
        click(editor, R.id.btn_save);
        assertTrue(editor.premiumDialog.isShowing());
        // "Watch an ad" gets no rewarded ad: the dialog closes and the template stays locked.
        editor.premiumDialog.findViewById(R.id.cv_yes).performClick();
        assertFalse(editor.premiumDialog.isShowing());
        // Saving again shows the premium dialog again and nothing is exported, as the next three
        // checks confirm.
        click(editor, R.id.btn_save);
        assertTrue(editor.premiumDialog.isShowing());
        assertFalse(editor.exportDialog.isShowing());
        assertFalse(ReelEditorActivity.exportStarted);
        assertNull(shadowOf(editor).getNextStartedActivity());

        // Report: without a reason the list opens; the chosen reason and the message go to a mail.
        click(editor, R.id.linReport);
        assertTrue(editor.reportDialog.isShowing());
        // Submit with an empty reason opens the reason list instead of sending.
        editor.reportDialog.findViewById(R.id.llSubmit).performClick();
        assertTrue(editor.reportListDialog.isShowing());
        RadioGroup reasons = editor.reportListDialog.findViewById(R.id.radioReport);
        RadioButton reason = (RadioButton) reasons.getChildAt(0);
        // Checking a reason closes the list and copies its text into the reason field.
        reason.setChecked(true);
        assertFalse(editor.reportListDialog.isShowing());
        assertEquals(reason.getText().toString(), ReelEditorActivity.reportEditText.getText().toString());
        ((EditText) editor.reportDialog.findViewById(R.id.txtMessage)).setText("Wrong picture");
        editor.reportDialog.findViewById(R.id.llSubmit).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        // The mail intent is wrapped in a chooser and read from its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // ACTION_SENDTO with a bare mailto: URI limits the choice to mail apps; the subject ends
        // with the chosen reason.
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(reason.getText().toString()));
        // The body is the typed message, a blank line, then the template folder name.
        assertEquals("Wrong picture\n\nreel_cake", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(editor.reportDialog.isShowing());
    }

    @Test
    public void backClosesPanelsFirstThenAsksBeforeDiscarding() {
        ReelEditorActivity editor = openEditor(0, null);
        click(editor, R.id.btnAudio);
        // With a panel open, back only closes that panel and does not ask about discarding.
        editor.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, ReelEditorActivity.audioLayout.getVisibility());
        assertFalse(editor.discardDialog.isShowing());
        // The toolbar back button asks before leaving; No keeps the editor open.
        click(editor, R.id.imgBack);
        assertTrue(editor.discardDialog.isShowing());
        editor.discardDialog.findViewById(R.id.discard_no).performClick();
        assertFalse(editor.discardDialog.isShowing());
        assertFalse(editor.isFinishing());
        // With no panel open, back also shows the discard dialog, and Yes finishes the editor.
        editor.getOnBackPressedDispatcher().onBackPressed();
        editor.discardDialog.findViewById(R.id.discard_yes).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveExportsTheReelWithMusicAndWatermarkIntoTheAppFolder() throws Exception {
        // The home screen writes the watermark picture the export lays over the video.
        Robolectric.buildActivity(HomeActivity.class).setup();
        ReelEditorActivity editor = openEditor(0, photo("red.png", Color.RED));
        Intent saved = export(editor);

        assertEquals(ReelSaveActivity.class.getName(), saved.getComponent().getClassName());
        File video = new File(saved.getStringExtra("finalVideo"));
        // The video lands directly in the app folder, not in a subfolder.
        assertEquals(new File(MyApplication.getAppFolderPath()).getAbsolutePath(), video.getParent());
        assertTrue(video.length() > 1000);
        // With csv=p=0 ffprobe prints one line per stream, then the duration: video,width,height,
        // then audio, then a number.
        String[] probe = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,width,height:format=duration",
                "-of", "csv=p=0", video.getAbsolutePath()).trim().split("\n");
        // Masking with ~1 clears the lowest bit, rounding odd sizes down to even; a 1081 px wide
        // preview gives a 1080 px video.
        assertEquals("video," + (editor.lottieView.getWidth() & ~1) + "," + (editor.lottieView.getHeight() & ~1), probe[0]);
        assertEquals("audio", probe[1]);
        assertTrue(Double.parseDouble(probe[2]) > 0);
        // The picked picture is in the middle; the watermark (80 px, 16 px from the corner) bottom right.
        int[] middle = colour(video, "crop=8:8:iw/2-4:ih/2-4");
        // Red fill with a lossy encode: red stays above 200 while green and blue stay below 60.
        assertTrue("red in " + Arrays.toString(middle), middle[0] > 200 && middle[1] < 60 && middle[2] < 60);
        int[] corner = colour(video, WATERMARK);
        // Pure white sums to 765; below 650 means the corner is noticeably darker than white, so
        // something is drawn over it.
        assertTrue("watermark in " + Arrays.toString(corner), corner[0] + corner[1] + corner[2] < 650);
        // The progress bar reaches 100 and the dialog closes once the export ends.
        assertEquals(100, editor.exportProgress.getProgress());
        assertFalse(editor.exportDialog.isShowing());
        // Once saved, back leaves the editor without asking.
        editor.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(editor.discardDialog.isShowing());
        // After a save, back finishes the editor without showing the discard dialog.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void watermarkStaysUnlessRemovedAndRemovedMusicLeavesNoSound() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        ReelEditorActivity editor = openEditor(0, null);
        click(editor, R.id.ivWatermark);
        assertTrue(editor.watermarkDialog.isShowing());
        // No keeps the watermark on.
        editor.watermarkDialog.findViewById(R.id.cv_no).performClick();
        assertFalse(editor.watermarkDialog.isShowing());
        assertTrue(editor.watermarkEnabled);
        click(editor, R.id.ivWatermark);
        editor.watermarkDialog.findViewById(R.id.cv_yes).performClick();
        // "Watch Ad" asks for an interstitial, which starts the ad count again, and then removes the watermark.
        assertEquals(0, MyApplication.adShowCounter);
        assertFalse(editor.watermarkEnabled);
        // Muting removes the music, so the exported file should hold a video stream only.
        click(editor, R.id.llMute);

        File video = new File(export(editor).getStringExtra("finalVideo"));
        // A single video line proves no audio stream was written.
        assertEquals("video", run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", video.getAbsolutePath()).trim());
        int[] corner = colour(video, WATERMARK);
        // Without the watermark the template's own corner shows through, which the test expects to
        // be near white: every channel above 235.
        assertTrue("no watermark in " + Arrays.toString(corner), corner[0] > 235 && corner[1] > 235 && corner[2] > 235);
    }

    @Test
    public void failedExportShowsAnErrorAndStaysInTheEditor() throws Exception {
        ReelEditorActivity editor = openEditor(0, null);
        // Music that ffmpeg cannot read makes the last step fail.
        File broken = new File(context.getCacheDir(), "broken.mp3");
        // Three bytes are no valid audio file, so the step that adds music fails.
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        MyApplication.cachedPath = broken.getAbsolutePath();
        // Five frames keep the part before the failing step short.
        ReelEditorActivity.lottieView.setMaxFrame(4);
        click(editor, R.id.btn_save);
        // The flag is set as soon as Save is pressed, before any work finishes.
        assertTrue(ReelEditorActivity.exportStarted);
        // The flag goes back to false when the export ends, here by failure.
        TestSupport.idleUntil(() -> !ReelEditorActivity.exportStarted, 80000);
        assertEquals(context.getString(R.string.some_error), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.exportDialog.isShowing());
        assertNull(shadowOf(editor).getNextStartedActivity());
        // isSaved stays false, so back would still ask before discarding.
        assertFalse(editor.isSaved);
        String[] reels = new File(MyApplication.getAppFolderPath()).list();
        // list() gives null when the folder does not exist, so both null and an empty list mean no
        // reel was left behind.
        assertTrue(reels == null || reels.length == 0);
    }

    @Test
    public void aPreviewTooSmallToRenderShowsTheErrorAndClosesTheExportDialog() {
        ReelEditorActivity editor = openEditor(0, null);
        // A 1 by 1 px layout leaves too little to render frames, which triggers the Rendering
        // error dialog instead of an export.
        ReelEditorActivity.lottieView.layout(0, 0, 1, 1);
        click(editor, R.id.btn_save);
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30000);
        assertEquals("Rendering error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(editor.exportDialog.isShowing());
        // After the error the export flag is cleared and the export dialog is closed.
        assertFalse(ReelEditorActivity.exportStarted);
    }

    @Test
    public void savedReelPlaysSharesDeletesAndGoesBackHome() throws Exception {
        // On a device the public Pictures folder lies under external storage, the FileProvider's
        // "external" root; Robolectric keeps them apart and FileProvider caches its roots.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        File video = new File(MyApplication.getAppFolderPath(), "Reel_1.mp4");
        video.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/files/upload/video/card_preview.mp4").toPath(), video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Intent intent = new Intent(context, ReelSaveActivity.class).putExtra("finalVideo", video.getAbsolutePath());
        ReelSaveActivity screen = Robolectric.buildActivity(ReelSaveActivity.class, intent).setup().get();
        // The screen loads the file named by the finalVideo extra into its player.
        assertEquals(video.getAbsolutePath(), screen.videoPlayer.getCurrentUrl());

        // Matched by index with buttons; the last, null, is the generic share, which goes through
        // a chooser with no fixed package.
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", null};
        int[] buttons = {R.id.imgWhatsApp, R.id.imgFacebook, R.id.imgInstagram, R.id.imgShare};
        for (int i = 0; i < buttons.length; i++) {
            click(screen, buttons[i]);
            Intent send = shadowOf(screen).getNextStartedActivity();
            if (packages[i] == null) {
                assertEquals(Intent.ACTION_CHOOSER, send.getAction());
                send = send.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // Each direct share names its target app's package; the generic share names none.
            assertEquals(packages[i], send.getPackage());
            assertEquals("video/*", send.getType());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The video is shared through this app's FileProvider authority, packageName plus
            // .provider.
            assertEquals(context.getPackageName() + ".provider", stream.getAuthority());
            try (InputStream in = context.getContentResolver().openInputStream(stream)) {
                // Reading the URI back through the resolver gives the whole file, proving the
                // provider serves it.
                assertEquals(video.length(), in.readAllBytes().length);
            }
        }
        // A share target that is not installed gives a message.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(screen, R.id.imgWhatsApp);
        assertEquals(context.getString(R.string.application_not_found), ShadowToast.getTextOfLatestToast());

        click(screen, R.id.imgDelete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the delete.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main looper so the delete and finish have happened before the
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        assertTrue(screen.isFinishing());

        // A fresh screen is needed because the first one is finishing.
        ReelSaveActivity again = Robolectric.buildActivity(ReelSaveActivity.class, intent).setup().get();
        click(again, R.id.imgBack);
        Intent home = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Only these two flag bits are compared; both must be set so Home starts a new task and
        // clears the old one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(again.isFinishing());
    }
}
