/*
 * Drives the reel editor's two music pickers and checks what reaches the editor afterwards. Device
 * songs are inserted into the media store with a real tone written by ffmpeg, filtered, previewed
 * and trimmed in SelectMusicActivity. Online songs are listed page by page and per category from
 * ContentServer in SelectSongActivity, then downloaded. Each picker passes its file to the editor
 * through the static MyApplication.cachedPath and a RESULT_OK result for request 1253. The tests
 * need ffmpeg and ffprobe on the PATH and the stubs folder under the working directory.
 */
package com.brivorio.birthdayreelmaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.activity.ReelEditorActivity;
import com.brivorio.birthdayreelmaker.activity.SelectImageActivity;
import com.brivorio.birthdayreelmaker.activity.SelectMusicActivity;
import com.brivorio.birthdayreelmaker.activity.SelectSongActivity;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.model.AudioModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import server.ContentServer;

/** Both music pickers of the reel editor (llAdd_Music): device music with trim, and online songs. */
@RunWith(RobolectricTestRunner.class)
public class MusicPickerTest {
    /**
     * Gives each test a fresh directory for the unpacked template, so openEditor can run only once
     * per test: a second newFolder("balloon") would throw because the folder already exists.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Clears static state before every test, so a path or config value left by one test cannot
        // steer the next.
        TestSupport.resetStatics();
        // Starts each test with a reachable network; the offline test switches it off with
        // offline().
        TestSupport.online();
        // Registers the media provider under the MediaStore authority, so addDeviceSong's inserts
        // and the picker's audio queries go to the same store.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        // Every file the app plays counts as a 4 s track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
    }

    /** The reel editor on the balloon template (as the server ships it), after SelectImageActivity. */
    private ReelEditorActivity openEditor() throws Exception {
        File dir = temp.newFolder("balloon");
        // The zip path is relative, so this works only when the tests run from the folder that
        // holds stubs.
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(new File("stubs/server/files/upload/zip/reel_balloon.zip").toPath()))) {
            // getNextEntry returns null after the last entry, which ends the loop.
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File out = new File(dir, entry.getName());
                // Entries may sit in subfolders, so the parent directories are made before
                // copying.
                out.getParentFile().mkdirs();
                // Files.copy reads the ZipInputStream only up to the end of the current entry, so
                // each file gets just its own bytes. Without a replace option it throws if an
                // entry name repeats.
                Files.copy(zip, out.toPath());
            }
        }
        // The image picker gets the template JSON inside the unpacked folder and the folder
        // itself.
        Intent pick = new Intent().putExtra("template", dir + "/template.json").putExtra("filepath", dir.getPath());
        // The image picker is set up and left running before the editor opens, which is the order
        // a user passes through.
        Robolectric.buildActivity(SelectImageActivity.class, pick).setup();
        Intent edit = new Intent().putExtra("filepath", dir.getPath()).putExtra("lock", 0);
        // setup() runs create, start and resume, so the editor's views and listeners are ready for
        // clicks.
        return Robolectric.buildActivity(ReelEditorActivity.class, edit).setup().get();
    }

    /** Taps llAdd_Music and returns the picker the editor asked for with request 1253. */
    private Intent tapAddMusic(ReelEditorActivity editor, Class<?> expected) {
        editor.findViewById(R.id.llAdd_Music).performClick();
        // Takes the oldest queued start-for-result off the shadow's queue, so each tap is checked
        // against its own launch.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        // The same request code is what receiveResult in assertEditorPlays delivers back to the
        // editor.
        assertEquals(1253, started.requestCode);
        return started.intent;
    }

    /** The picker's result reaches the editor, which shows the title and plays the file. */
    private void assertEditorPlays(ReelEditorActivity editor, Intent request, Activity picker, String title) {
        // The picker must have set RESULT_OK before it finished; otherwise the editor would be
        // handed a cancelled result.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // receiveResult looks up the request code recorded for this intent (1253) and calls the
        // editor's onActivityResult with the picker's result intent.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(title, editor.audioName.getText().toString());
        assertTrue(editor.mediaPlayer.isPlaying());
        // The editor's player must be reading the file the picker stored in
        // MyApplication.cachedPath, not some other source.
        assertEquals(DataSource.toDataSource(MyApplication.cachedPath), shadowOf(editor.mediaPlayer).getDataSource());
    }

    /** Puts an mp3 of the given length into the device's audio store, as a phone holds it. */
    private void addDeviceSong(String name, String title, int seconds) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, name + ".mp3");
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, "Band");
        values.put(MediaStore.Audio.Media.DURATION, seconds * 1000);
        // The provider assigns the row a DATA path on insert; that path is read back below.
        Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        String path;
        // Reading the DATA column tells where the app will look for the file, so the tone is
        // written to exactly that place.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            path = cursor.getString(0);
        }
        // ffmpeg does not create missing folders, so the provider's directory is made first.
        new File(path).getParentFile().mkdirs();
        // Writes a 440 Hz sine tone of the given length as a small mp3. With -nostdin ffmpeg never
        // waits on input, -y overwrites an existing file, and inheritIO puts its errors in the
        // test output.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=" + seconds, "-ar", "22050", "-b:a", "32k", path).inheritIO().start();
        // Exit code 0 means the file was written; any other code fails the test here rather than
        // later in the picker.
        assertEquals(0, ffmpeg.waitFor());
    }

    private static double seconds(String file) throws Exception {
        // Asks ffprobe for the container duration alone, printed as a bare number such as
        // 2.011000.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file).start();
        // All of stdout is read before waitFor, so the process cannot stall on a full pipe.
        String out = new String(probe.getInputStream().readAllBytes()).trim();
        probe.waitFor();
        return Double.parseDouble(out);
    }

    /**
     * Measures and lays the view out at 480 by 800 px, because a RecyclerView creates its row
     * views only during layout and getChildAt returns null before that.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void deviceSongIsTrimmedAndPlayedByTheEditor() throws Exception {
        // Two songs of 4 s each; the shadow player also reports 4000 ms for any file.
        addDeviceSong("happy_tune", "Happy Tune", 4);
        addDeviceSong("quiet_song", "Quiet Song", 4);
        ReelEditorActivity editor = openEditor();
        Intent intent = tapAddMusic(editor, SelectMusicActivity.class);
        SelectMusicActivity picker = Robolectric.buildActivity(SelectMusicActivity.class, intent).setup().get();
        assertEquals(2, picker.songList.getAdapter().getItemCount());

        // Search for the second song narrows the list to its row; tapping it opens its cut dialog.
        String title = ((AudioModel) picker.audioList.get(1)).getaudioTitle();
        // The two titles differ within their first five characters, so this prefix leaves only the
        // chosen row.
        picker.searchInput.setText(title.substring(0, 5));
        // Laying out again after filtering puts the remaining row at child index 0.
        layOut(picker.songList);
        assertEquals(1, picker.songList.getAdapter().getItemCount());
        picker.songList.getChildAt(0).performClick();
        assertTrue(picker.cutDialog.isShowing());
        assertEquals(title, picker.titleText.getText().toString());
        // 4000 ms shows as mm:ss, giving 00:04.
        assertEquals("00:04", picker.durationText.getText().toString());
        // Before the user moves the range, the cut end is the full track length.
        assertEquals(4000, picker.cutEnd);

        // Preview plays and pauses.
        picker.playPauseButton.performClick();
        assertTrue(picker.mediaPlayer.isPlaying());
        picker.playPauseButton.performClick();
        assertFalse(picker.mediaPlayer.isPlaying());

        // Cut 1 s .. 3 s: FFmpeg gets -ss 00:00:01 -t 00:00:02 and writes a 2 s clip.
        picker.rangeSeekBar.setValue(1000, 3000);
        // The start 1000 and end 3000 become -ss 00:00:01 and -t 00:00:02 (3000 - 1000 = 2000 ms),
        // and the picker finishes once ffmpeg has written the clip. The 60 s limit leaves room for
        // the real encode.
        picker.selectButton.performClick();
        TestSupport.idleUntil(picker::isFinishing, 60000);
        File clip = new File(MyApplication.cachedPath);
        // Trimmed clips go into the .tempSound folder under the app's cache directory.
        assertEquals(new File(picker.getCacheDir(), ".tempSound"), clip.getParentFile());
        assertTrue(clip.getName().matches("trimmedAudio\\d+\\.mp3"));
        // MP3 frames pad the length, so the clip only has to be within 0.1 s of 2 s.
        assertEquals(2.0, seconds(clip.getPath()), 0.1);
        assertEditorPlays(editor, intent, picker, title);
    }

    @Test
    public void onlineSongIsDownloadedAndPlayedByTheEditor() throws Exception {
        ReelEditorActivity editor = openEditor();
        // With showMusicAds set to Yes, llAdd_Music opens the online picker SelectSongActivity;
        // the first test, without it, gets SelectMusicActivity.
        RemoteConfig.getInstance().values.put("showMusicAds", "Yes");
        Intent intent = tapAddMusic(editor, SelectSongActivity.class);
        SelectSongActivity picker = Robolectric.buildActivity(SelectSongActivity.class, intent).setup().get();
        // The songs arrive from the server asynchronously, so the test waits until all three are
        // listed.
        TestSupport.idleUntil(() -> picker.songs.size() == 3, 20000);
        layOut(picker.songsRecycler);
        assertEquals("Party Bells", ((TextView) picker.songsRecycler.getChildAt(1).findViewById(R.id.song_name)).getText().toString());
        // Tapping a row starts the download, and the picker finishes only after the file is saved.
        picker.songsRecycler.getChildAt(1).performClick();
        TestSupport.idleUntil(picker::isFinishing, 20000);
        File song = new File(MyApplication.cachedPath);
        // A downloaded song keeps its server file name inside .tempSound in the cache directory.
        assertEquals(new File(picker.getCacheDir(), ".tempSound/party_bells.mp3"), song);
        // The download must match the server's file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/upload/audio/party_bells.mp3").toPath()), Files.readAllBytes(song.toPath()));
        assertEditorPlays(editor, intent, picker, "Party Bells");
    }

    /**
     * Returns the last request the server logged for the songs service, or null if there was none.
     * The space after the path keeps longer paths that start the same way from matching.
     */
    private static String lastSongsRequest() {
        String last = null;
        for (String request : ContentServer.requests()) {
            if (request.contains("/service/songs ")) {
                last = request;
            }
        }
        return last;
    }

    /**
     * Joins the song names of the rows currently laid out, each followed by ';'. Rows that are not
     * laid out are left out.
     */
    private static String names(SelectSongActivity picker) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < picker.songsRecycler.getChildCount(); i++) {
            names.append(((TextView) picker.songsRecycler.getChildAt(i).findViewById(R.id.song_name)).getText()).append(';');
        }
        return names.toString();
    }

    /**
     * A 240dp-tall screen keeps the list short, so scrolling by 1000 px reaches its end and
     * triggers the next page.
     */
    @Test
    @Config(qualifiers = "h240dp")
    public void songsComePageByPageAndPerCategory() throws Exception {
        ActivityController<SelectSongActivity> controller = Robolectric.buildActivity(SelectSongActivity.class).setup();
        SelectSongActivity picker = controller.get();
        // The size check alone could pass while a request is still in flight, so isLoading must
        // also be false.
        TestSupport.idleUntil(() -> picker.songs.size() == 3 && !picker.isLoading, 20000);
        assertEquals(2, picker.categoryRecycler.getAdapter().getItemCount());
        // The first 23 characters cover exactly the first two names: 11 for "Party Beat;" plus 12
        // for "Party Bells;".
        assertEquals("Party Beat;Party Bells;", names(picker).substring(0, 23));
        // Page 0 of the first category came and the next one to ask for is stored.
        assertTrue(lastSongsRequest(), lastSongsRequest().contains("cat_id=1") && lastSongsRequest().contains("page=0"));
        // After page 0 arrives, the next page to ask for (1) is stored per category in dbHelper.
        assertEquals(1, picker.dbHelper.getCategoryAudioPage(1));

        // Scrolling to the end of the list asks for the stored page.
        picker.songsRecycler.scrollBy(0, 1000);
        // Reaching the end sends the stored page 1, and on success the stored value moves on to 2.
        TestSupport.idleUntil(() -> picker.dbHelper.getCategoryAudioPage(1) == 2, 20000);
        assertTrue(lastSongsRequest(), lastSongsRequest().contains("cat_id=1") && lastSongsRequest().contains("page=1"));
        assertEquals(3, picker.songs.size());

        // The second tab shows its own songs from its own page 0; the first keeps its page.
        picker.categoryRecycler.getChildAt(1).performClick();
        // Switching tabs replaces the list with the second category's two songs.
        TestSupport.idleUntil(() -> picker.songs.size() == 2 && !picker.isLoading, 20000);
        // songIndex holds the position of the tapped tab, while currentCategoryId holds its id.
        assertEquals(1, picker.songIndex);
        assertEquals(2, picker.currentCategoryId);
        assertTrue(lastSongsRequest(), lastSongsRequest().contains("cat_id=2") && lastSongsRequest().contains("page=0"));
        assertEquals(1, picker.dbHelper.getCategoryAudioPage(2));
        // Each category keeps its own page counter, so category 1 still stands at 2 after the
        // switch.
        assertEquals(2, picker.dbHelper.getCategoryAudioPage(1));
        assertEquals("Calm Piano;Calm Strings;", names(picker));
        View firstTab = picker.categoryRecycler.getChildAt(0);
        // Only the selected tab shows its indicator.
        assertEquals(View.GONE, firstTab.findViewById(R.id.tab_indicator).getVisibility());
        assertEquals(View.VISIBLE, picker.categoryRecycler.getChildAt(1).findViewById(R.id.tab_indicator).getVisibility());

        // Back on the first tab, and on a new visit, stored categories and songs are shown without asking again.
        int asked = ContentServer.requests().size();
        // No idle follows the tap, so the three stored songs must be shown synchronously, straight
        // from storage.
        firstTab.performClick();
        assertEquals(3, picker.songs.size());
        controller.pause().stop().destroy();
        // A fresh picker after destroy still lists the stored songs at once, and the unchanged
        // request count shows nothing was fetched.
        SelectSongActivity again = Robolectric.buildActivity(SelectSongActivity.class).setup().get();
        assertEquals(3, again.songs.size());
        assertEquals(asked, ContentServer.requests().size());
    }

    @Test
    public void cutPreviewStopsAtTheCutEndAndTimesAreFormatted() throws Exception {
        // A 3 s song, so durationText reads 00:03.
        addDeviceSong("long_song", "Long Song", 3);
        SelectMusicActivity picker = Robolectric.buildActivity(SelectMusicActivity.class).setup().get();
        layOut(picker.songList);
        picker.songList.getChildAt(0).performClick();
        assertEquals("00:03", picker.durationText.getText().toString());
        picker.rangeSeekBar.setValue(1000, 2000);
        // The test clock moves while frames are drawn, so the start position is checked against
        // the time that passed since the tap.
        long clickedAt = SystemClock.uptimeMillis();
        picker.playPauseButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The preview starts at the cut start. The fake clock runs on by every frame drawn since.
        int startedAt = picker.mediaPlayer.getCurrentPosition();
        long ran = SystemClock.uptimeMillis() - clickedAt;
        // For example, if 40 ms passed, any start position from 1000 to 1040 passes.
        assertTrue("started at " + startedAt + ", " + ran + " ms after the tap", startedAt >= 1000 && startedAt <= 1000 + ran);
        // Running 1500 ms carries playback past the cut end at 2000 ms. The preview then stops and
        // rewinds to the cut start, 1000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(picker.mediaPlayer.isPlaying());
        assertEquals(1000, picker.mediaPlayer.getCurrentPosition());
        // Cancel stops the preview and closes the dialog.
        picker.playPauseButton.performClick();
        assertTrue(picker.mediaPlayer.isPlaying());
        picker.cancelButton.performClick();
        assertFalse(picker.mediaPlayer.isPlaying());
        assertFalse(picker.cutDialog.isShowing());

        // The range shows mm:ss (hh:mm:ss from one hour); FFmpeg gets whole seconds as hh:mm:ss.
        assertEquals("02:05", SelectMusicActivity.formatDuration(125000));
        assertEquals("01:02:05", SelectMusicActivity.formatDuration(3725000));
        // formatTime drops the leftover milliseconds, so 125999 gives 00:02:05 rather than
        // rounding up to 00:02:06.
        assertEquals("00:02:05", SelectMusicActivity.formatTime(125999));
        assertEquals("01:02:05", SelectMusicActivity.formatTime(3725000));
    }

    /**
     * Gives the active network an empty capability set, so it carries no internet capability and
     * the app's connectivity check sees no connection.
     */
    private static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
    }

    @Test
    public void offlineOnlyStoredSongsAndDownloadsServe() throws Exception {
        String noInternet = RuntimeEnvironment.getApplication().getString(R.string.no_internet_connection);
        // Nothing stored yet: the picker asks nothing and says there is no connection.
        offline();
        int asked = ContentServer.requests().size();
        // With nothing stored and no connection, the picker shows a toast and sends no request.
        SelectSongActivity empty = Robolectric.buildActivity(SelectSongActivity.class).setup().get();
        assertEquals(noInternet, ShadowToast.getTextOfLatestToast());
        assertEquals(0, empty.songs.size());
        assertEquals(asked, ContentServer.requests().size());

        // Online once: the first song is stored and downloaded.
        TestSupport.online();
        // Online, the list is fetched and stored; tapping row 0 downloads that song.
        SelectSongActivity first = Robolectric.buildActivity(SelectSongActivity.class).setup().get();
        TestSupport.idleUntil(() -> first.songs.size() == 3 && !first.isLoading, 20000);
        layOut(first.songsRecycler);
        first.songsRecycler.getChildAt(0).performClick();
        TestSupport.idleUntil(first::isFinishing, 20000);

        // Offline again: the stored list shows, the downloaded song comes back at once, another does not.
        offline();
        // Clearing the path makes the last assertion prove the offline tap itself set it.
        MyApplication.cachedPath = null;
        SelectSongActivity again = Robolectric.buildActivity(SelectSongActivity.class).setup().get();
        // Offline, the stored list of three songs is shown at once.
        assertEquals(3, again.songs.size());
        layOut(again.songsRecycler);
        // Row 1 was never downloaded, so offline it only raises the no-connection toast and the
        // picker stays open.
        again.songsRecycler.getChildAt(1).performClick();
        assertEquals(noInternet, ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        // Row 0's file is already in .tempSound, so the picker returns it at once without waiting
        // on the network.
        again.songsRecycler.getChildAt(0).performClick();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals(new File(again.getCacheDir(), ".tempSound/party_beat.mp3").getPath(), MyApplication.cachedPath);
    }
}
