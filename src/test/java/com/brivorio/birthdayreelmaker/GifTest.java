/*
 * Robolectric tests drive the birthday GIF screens against the local ContentServer and check what
 * each screen stores, shows and starts. Languages are fetched into the category table of gifDb,
 * and sub-categories into the gif table. The search screen loads pages of results and tags, and
 * the view screen downloads a GIF to save or share it. The static helpers launch activities, wait
 * for RecyclerView rows, read gifDb columns, read the latest toast and count recorded server
 * requests. Tests share static state, so setUp resets it before each one.
 */
package com.brivorio.birthdayreelmaker;

import static com.brivorio.birthdayreelmaker.TestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFLanguageActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFLanguageAllActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFLanguageListActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFViewActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.model.Pojo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.ContentServer;

/** Birthday GIFs: languages, sub-categories, search, view/save/share. */
@RunWith(RobolectricTestRunner.class)
public class GifTest {
    /**
     * The stub server serves this GIF, and the save test compares the saved bytes with
     * stubs/server/files/upload/image/cake.gif.
     */
    static final String GIF_URL = "http://127.0.0.1:8080/upload/image/cake.gif";

    @Before
    public void setUp() {
        // Static state would otherwise carry over between tests that run in one JVM, so it is
        // reset first.
        TestSupport.resetStatics();
        // Nulling the static handle keeps the column helper from reading a database that an
        // earlier test opened.
        ReelDatabaseHelper.gifDb = null;
        // Starts every test with connectivity, so the fetching paths run; the offline case removes
        // it inside its own test.
        TestSupport.online();
    }

    /**
     * Sets the target class on the caller's intent, then runs create, start and resume and
     * attaches the window, so views are laid out and can take clicks.
     */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().visible().get();
    }

    static View row(RecyclerView list, int position) {
        // RecyclerView binds holders during a later layout pass, so this waits up to 5000 ms until
        // the position has a holder.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the first column of each row as a string, in cursor order, and an empty list when
     * nothing matches. gifDb must already be open, which normally means an activity has used it.
     */
    static List<String> column(String sql) {
        List<String> values = new ArrayList<>();
        // try-with-resources closes the cursor even when a read throws.
        try (Cursor cursor = ReelDatabaseHelper.gifDb.rawQuery(sql, null)) {
            while (cursor.moveToNext()) values.add(cursor.getString(0));
        }
        return values;
    }

    /**
     * Toasts built with a custom view have their text in the last child of that view; plain text
     * toasts have no view and are read from the shadow instead.
     */
    static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        if (view == null) return ShadowToast.getTextOfLatestToast();
        ViewGroup group = (ViewGroup) view;
        return ((TextView) group.getChildAt(group.getChildCount() - 1)).getText().toString();
    }

    /**
     * Counts every request recorded so far that contains the substring, so tests take a count
     * before an action and compare it afterwards.
     */
    static int requests(String what) {
        int n = 0;
        for (String request : ContentServer.requests()) if (request.contains(what)) n++;
        return n;
    }

    @Test
    public void languagesAreFetchedStoredCurrentFirstAndOpenTheirList() {
        // Stores French as the app language before launch; the expected table order puts it first,
        // ahead of English and German.
        new AppPreferences(RuntimeEnvironment.getApplication(), 21).putString("AppLanguage", "French");
        GIFLanguageActivity activity = launch(GIFLanguageActivity.class, new Intent());
        idleUntil(() -> activity.categoryAdapter != null, 10000);

        assertEquals(List.of("French", "English", "German"), column("select Cat_Name from category"));
        assertEquals(3, activity.categoryList.getAdapter().getItemCount());
        // Position 1 is English, and its id, name and code travel as extras to the list screen.
        row(activity.categoryList, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GIFLanguageListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
        assertEquals("English", next.getStringExtra("name"));
        assertEquals("en", next.getStringExtra("code"));
    }

    @Test
    public void storedLanguagesAreShownWithoutAskingTheServerAndOfflineShowsTheMessage() {
        // With one category already stored, the screen shows it and makes no gifCategory request,
        // so the count stays the same.
        new ReelDatabaseHelper(RuntimeEnvironment.getApplication(), 1).insertCategory(9, "Stored", "Stored", "st", "");
        int before = requests("gifCategory");
        GIFLanguageActivity activity = launch(GIFLanguageActivity.class, new Intent());
        assertEquals(1, activity.categoryList.getAdapter().getItemCount());
        assertEquals(before, requests("gifCategory"));

        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A NetworkCapabilities with no capabilities set makes the active network look unusable,
        // and launching again shows the no-connection toast.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        launch(GIFLanguageActivity.class, new Intent());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subCategoriesAreFetchedStoredAndOpenTheirSearch() {
        GIFLanguageListActivity activity = launch(GIFLanguageListActivity.class,
                new Intent().putExtra("id", 1).putExtra("name", "English").putExtra("code", "en"));
        idleUntil(() -> activity.adapter != null, 10000);

        assertEquals(List.of("Birthday Cake", "Balloons"), column("select Name from gif where Cat_Id=1"));
        // Thumbnails are stored as full URLs, so only the path suffix is checked.
        assertTrue(column("select Thumbnail from gif").get(0).endsWith("/upload/image/cake.gif"));
        int views = requests("gifView");
        row(activity.recyclerView, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GIFLanguageAllActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Birthday Cake", next.getStringExtra("name"));
        assertEquals("en", next.getStringExtra("code"));
        // The click also reports a view to the server, which happens asynchronously, so the test
        // waits for the gifView count to rise.
        idleUntil(() -> requests("gifView") > views, 5000);
    }

    @Test
    public void searchShowsResultsTagsTypedSearchesAndOpensAGif() {
        GIFLanguageAllActivity activity = launch(GIFLanguageAllActivity.class,
                new Intent().putExtra("id", 1001).putExtra("name", "Birthday").putExtra("code", "en"));
        // Results and tags arrive separately, so both adapters must exist before the counts are
        // checked.
        idleUntil(() -> activity.resultAdapter != null && activity.tagRecyclerView.getAdapter() != null, 10000);
        assertEquals(2, activity.items.size());
        assertEquals(List.of("cake", "english", "balloons", "party"), ((MultiTypeAdapter2) activity.tagRecyclerView.getAdapter()).items);

        row(activity.gifRecyclerView, 0).findViewById(R.id.image).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(GIFViewActivity.class.getName(), view.getComponent().getClassName());
        assertTrue(view.getStringExtra("image").endsWith("/upload/image/cake.gif"));

        // Tag position 2 is "balloons". Clicking it retitles the screen at once, and the result
        // list is reloaded to the single balloons GIF.
        row(activity.tagRecyclerView, 2).performClick();
        assertEquals("balloons " + activity.getString(R.string.gif), activity.titleText.getText().toString());
        idleUntil(() -> activity.items.size() == 1, 10000);
        assertEquals("Birthday balloons", ((Pojo) activity.items.get(0)).getContent_description());

        // A submitted query replaces categoryName and reloads both the results and the tag list,
        // which drops "cake" and keeps the other tags.
        activity.searchView.setQuery("cake", true);
        idleUntil(() -> activity.items.size() == 1 && ((Pojo) activity.items.get(0)).getContent_description().contains("cake"), 10000);
        assertEquals("cake", activity.categoryName);
        idleUntil(() -> List.of("birthday", "english").equals(((MultiTypeAdapter2) activity.tagRecyclerView.getAdapter()).items), 10000);
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageUntilNoneAndAdCellsFollowNativeAds() {
        GIFLanguageAllActivity activity = launch(GIFLanguageAllActivity.class,
                new Intent().putExtra("name", "confetti").putExtra("code", "en"));
        idleUntil(() -> activity.resultAdapter != null, 10000);
        // pageIndex holds the number of items loaded so far and is sent as the pos offset of the
        // next page: 50 after the first page, 60 after the second.
        assertEquals(50, activity.items.size());
        assertEquals(50, activity.pageIndex);

        // A scroll far past the end reaches the last row, which triggers the next page request
        // (pos=50).
        activity.gifRecyclerView.scrollBy(0, 100000);
        idleUntil(() -> activity.items.size() == 60, 10000);
        assertEquals(60, activity.pageIndex);
        assertEquals(1, requests("pos=50"));
        // The pos=60 request returns nothing, so the list stays at 60 and the bottom spinner is
        // hidden again.
        activity.gifRecyclerView.scrollBy(0, 100000);
        idleUntil(() -> requests("pos=60") == 1 && activity.bottomProgressLayout.getVisibility() == View.GONE, 10000);
        assertEquals(60, activity.items.size());
        // With native ads off, every item is an ordinary GIF cell (viewType 0).
        for (Object item : activity.items) assertEquals(0, ((Pojo) item).viewType);

        // Turning nativeAds on before a new search makes the third entry an ad cell (viewType 1);
        // its container stays empty because no ad is loaded here.
        RemoteConfig.getInstance().values.put("nativeAds", "Yes");
        activity.searchView.setQuery("birthday", true);
        idleUntil(() -> activity.items.size() == 3, 10000);
        assertEquals(1, ((Pojo) activity.items.get(2)).viewType);
        View ad = row(activity.gifRecyclerView, 2);
        assertNotNull(ad.findViewById(R.id.native_admob_container));
        assertEquals(0, ((ViewGroup) ad.findViewById(R.id.native_admob_container)).getChildCount());
    }

    @Test
    public void saveWritesTheGifIntoTheAppFolderWithItsMessage() throws Exception {
        GIFViewActivity activity = launch(GIFViewActivity.class, new Intent().putExtra("image", GIF_URL));
        // Saving needs the image loaded first, so the test waits for a drawable.
        idleUntil(() -> activity.gifView.getDrawable() != null, 10000);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Birthday_Reel_Maker");
        long start = System.currentTimeMillis();
        activity.findViewById(R.id.ic_save).performClick();
        idleUntil(() -> activity.progressBarLayout.getVisibility() == View.GONE && ShadowToast.getLatestToast() != null, 10000);

        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The file is named after the current time in milliseconds, which must fall between the
        // click and the check.
        assertTrue(saved[0].getName().matches("\\d+\\.gif"));
        long millis = Long.parseLong(saved[0].getName().replace(".gif", ""));
        assertTrue(millis >= start && millis <= System.currentTimeMillis());
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/upload/image/cake.gif").toPath()), Files.readAllBytes(saved[0].toPath()));
        assertEquals(activity.getString(R.string.gif_successfully), toastText());
    }

    @Test
    public void aDownloadBrokenMidwayShowsTheErrorAndKeepsNoFile() throws Exception {
        // A server of its own, reached past the proxy, breaks off the GIF after its first bytes.
        try (ServerSocket server = new ServerSocket(0)) {
            Thread serving = new Thread(() -> {
                while (true) {
                    try (Socket socket = server.accept()) {
                        // Reads once to take up the request without parsing it.
                        socket.getInputStream().read(new byte[8192]);
                        // The chunk header announces 0x400 (1024) bytes, but only the 6 bytes of
                        // "GIF89a" follow before the socket closes, so the reader meets the end of
                        // the stream partway through a chunk.
                        socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\nGIF89a".getBytes(StandardCharsets.ISO_8859_1));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            // As a daemon, the thread cannot keep the JVM alive if it is still blocked in accept.
            serving.setDaemon(true);
            serving.start();
            String nonProxyHosts = System.getProperty("http.nonProxyHosts", "");
            // The old value is restored in finally, so later tests keep the proxy settings they
            // expect.
            System.setProperty("http.nonProxyHosts", "localhost");
            try {
                GIFViewActivity activity = launch(GIFViewActivity.class, new Intent().putExtra("image", "http://localhost:" + server.getLocalPort() + "/cake.gif"));
                activity.findViewById(R.id.ic_save).performClick();
                idleUntil(() -> activity.progressBarLayout.getVisibility() == View.GONE && ShadowToast.getLatestToast() != null, 10000);
                assertEquals(activity.getString(R.string.some_error), toastText());
                // The failed download leaves no partial file in the app folder.
                assertEquals(0, new File(MyApplication.getAppFolderPath()).listFiles().length);
            } finally {
                System.setProperty("http.nonProxyHosts", nonProxyHosts);
            }
        }
    }

    @Test
    public void sharingSendsTheSavedFileThroughTheFileProvider() {
        GIFViewActivity activity = launch(GIFViewActivity.class, new Intent().putExtra("image", GIF_URL));
        // Each pair is a button id name and the package the send intent must target; null means
        // the plain share button, which names no package.
        String[][] targets = {{"ic_whatsapp", "com.whatsapp"}, {"ic_facebook", "com.facebook.katana"}, {"ic_insta", "com.instagram.android"}, {"ic_share", null}};
        for (String[] target : targets) {
            activity.findViewById(activity.getResources().getIdentifier(target[0], "id", activity.getPackageName())).performClick();
            idleUntil(() -> activity.progressBarLayout.getVisibility() == View.GONE && shadowOf(activity).peekNextStartedActivity() != null, 10000);
            Intent started = shadowOf(activity).getNextStartedActivity();
            // The generic share is wrapped in a chooser, so its inner intent is unwrapped; the
            // app-specific buttons send directly.
            Intent send = Intent.ACTION_CHOOSER.equals(started.getAction()) ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(target[1], send.getPackage());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("com.brivorio.birthdayreelmaker.provider", uri.getAuthority());
            assertTrue(uri.getPath().endsWith(".gif"));
        }
        // Each of the four shares writes its own file, so four files remain.
        assertEquals(4, new File(MyApplication.getAppFolderPath()).listFiles().length);
        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingAppOrMissingGifShowItsError() {
        GIFViewActivity activity = launch(GIFViewActivity.class, new Intent().putExtra("image", GIF_URL));
        // With activity checks on, startActivity throws when nothing resolves the intent, and no
        // WhatsApp is installed here, so the app shows its not-found toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.ic_whatsapp).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals(activity.getString(R.string.application_not_found), toastText());

        // Clearing the toast makes the next wait see only the toast from the missing GIF.
        ShadowToast.reset();
        GIFViewActivity missing = launch(GIFViewActivity.class, new Intent().putExtra("image", "http://127.0.0.1:8080/upload/image/none.gif"));
        missing.findViewById(R.id.ic_save).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals(activity.getString(R.string.some_error), toastText());
        // The failed download starts nothing.
        assertNull(shadowOf(missing).getNextStartedActivity());
    }
}
