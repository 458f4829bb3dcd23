/*
 * Lays out the files that the app's screens expect on disk. It then builds each activity from a
 * table in turn and checks that the activity stays open and shows a chosen view. Each row pairs an
 * activity class with a view id and an optional intent that carries the extras that activity
 * reads. Fixture files are copied or unzipped from the upload folder under stubs/server/files, and
 * URLs in extras point at a local port. At the end, every manifest activity in the app package
 * must appear among the opened classes, so an activity added without a row fails the test.
 */
package com.brivorio.birthdayreelmaker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.brivorio.birthdayreelmaker.activity.*;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.ImagesSelectorActivity;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.ImagesSelectorViewActivity;
import com.brivorio.birthdayreelmaker.animatedcard.activity.*;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.*;

import net.lingala.zip4j.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;

/**
 * Opens every activity of the first commit, in the order a user reaches them, with the extras
 * their callers pass, and checks that each shows its title or first view.
 */
@RunWith(RobolectricTestRunner.class)
public class AllScreensTest {
    /**
     * Base of every URL placed in an extra below. Only paths under /upload and /privacy-policy are
     * built on it.
     */
    static final String SERVER = "http://127.0.0.1:8080";
    /**
     * This path is relative to the working directory, so the test must run from the module root or
     * no fixture file is found.
     */
    static final String FILES = "stubs/server/files/upload/";

    @Test
    public void everyScreenOpens() throws Exception {
        TestSupport.resetStatics();
        Application app = RuntimeEnvironment.getApplication();
        // The template and theme folders as the list screens leave them after download and unzip.
        File reel = unzip("reel_cake", new File(app.getCacheDir(), ".edit"));
        // Both themes go into the same extract directory, each in a subfolder named after its zip.
        unzip("name_cake", BitmapCache.getExtractDirectory(app));
        unzip("card_flowers", BitmapCache.getExtractDirectory(app));
        // Saved creations as the save jobs leave them in the app folder.
        File folder = new File(MyApplication.getAppFolderPath());
        // The copies below need this folder to exist. mkdirs just returns false when the folder is
        // already there.
        folder.mkdirs();
        // The video feeds the reel and card viewers and the GIF feeds the GIF viewers. Each is
        // passed below as a path or a file Uri.
        File video = copy("video/card_preview.mp4", new File(folder, "Reel_1.mp4"));
        File gif = copy("image/cake.gif", new File(folder, "1.gif"));

        // Rows follow the order in which a user reaches the screens, and the third column is null
        // when no extras are needed. For example, the ReelsListActivity row passes id 1 and name
        // English, as the language list would.
        Object[][] screens = {
                {LanguageActivity.class, R.id.txtTitle, null},
                {IntroOneActivity.class, R.id.btnStart, null},
                {IntroTwoActivity.class, R.id.btnStart, null},
                {IntroThreeActivity.class, R.id.btnStart, null},
                {IntroFourActivity.class, R.id.btnStart, null},
                {IntroActivity.class, R.id.btnStart, null},
                {IntroStartActivity.class, R.id.txtNext, null},
                {MainActivity.class, R.id.txtTitle, null},
                {AllLanguageActivity.class, R.id.txtTitle, null},
                {AllCountryActivity.class, R.id.rvCountryList, null},
                {HomeActivity.class, R.id.txtTitle, null},
                {WebActivity.class, R.id.webView, new Intent().putExtra("url", SERVER + "/privacy-policy")},
                {CategoryActivity.class, R.id.txtTitle, null},
                {ReelsListActivity.class, R.id.imgBack, new Intent().putExtra("id", 1).putExtra("name", "English")},
                {SelectImageActivity.class, R.id.selectedFolderName, new Intent().putExtra("template", new File(reel, "template.json").getPath())
                        .putExtra("filepath", reel.getPath()).putExtra("lock", 0)},
                {ReelEditorActivity.class, R.id.lottieAnimationView, new Intent().putExtra("filepath", reel.getPath()).putExtra("lock", 0)},
                {SelectImageOneByOne.class, R.id.selectedFolderName, null},
                {SelectMusicActivity.class, R.id.rv_songList, null},
                {SelectSongActivity.class, R.id.rvSongCategory, null},
                {ReelSaveActivity.class, R.id.txtTitle, new Intent().putExtra("finalVideo", video.getPath())},
                {MyCreationActivity.class, R.id.txtTitle, null},
                {MyCreationViewActivity.class, R.id.txtTitle, new Intent().setData(Uri.fromFile(video))},
                {GIFLanguageActivity.class, R.id.txtTitle, null},
                {GIFLanguageListActivity.class, R.id.txtTitle, new Intent().putExtra("id", 1).putExtra("name", "English").putExtra("code", "en")},
                {GIFLanguageAllActivity.class, R.id.txtTitle, new Intent().putExtra("id", 1).putExtra("name", "English").putExtra("code", "en")},
                {GIFViewActivity.class, R.id.gifView, new Intent().putExtra("image", SERVER + "/upload/image/cake.gif")},
                {GIFNameLanguageActivity.class, R.id.txtTitle, null},
                {GIFNameLanguageListActivity.class, R.id.imgBack, new Intent().putExtra("id", 1).putExtra("name", "English")},
                {GIFNameViewActivity.class, R.id.lottieView, theme("name_cake", "Happy Birthday@Dear Friend", "photo_1.png", "")},
                {GIFNameImagePickerActivity.class, R.id.txtTitle, null},
                {GIFNameShareActivity.class, R.id.gifView, new Intent().setData(Uri.fromFile(gif))},
                {GIFCreationActivity.class, R.id.txtTitle, null},
                {GIFCreationDetailsActivity.class, R.id.gifView, new Intent().setData(Uri.fromFile(gif))},
                {GreetingAnimatedLanguageActivity.class, R.id.txtTitle, null},
                {GreetingAnimatedListActivity.class, R.id.txtTitle, new Intent().putExtra("id", 1)},
                {ImagesSelectorActivity.class, R.id.txtTitle, theme("card_flowers", "Happy Birthday@With Love", "photo_1.png", "1:1")},
                {ImagesSelectorViewActivity.class, R.id.txtTitle, null},
                {GreetingAnimatedCardActivity.class, R.id.lottieView, theme("card_flowers", "Happy Birthday@With Love", "photo_1.png", SERVER + "/upload/video/card_preview.mp4")},
                {GreetingAnimatedCardShareActivity.class, R.id.txtTitle, new Intent().setData(Uri.fromFile(video))},
        };

        // Holds fully qualified class names, the same form that the manifest check compares
        // against.
        Set<String> opened = new HashSet<>();
        for (Object[] screen : screens) {
            Class<? extends Activity> type = ((Class<?>) screen[0]).asSubclass(Activity.class);
            // A null third column becomes an empty intent. setClass then aims either kind at the
            // activity under test.
            Intent intent = screen[2] == null ? new Intent() : (Intent) screen[2];
            // setup runs create, start, postCreate, resume and visible, so the layout is attached
            // before the view lookup.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent.setClass(app, type)).setup();
            // Runs work posted to the main thread during startup, so views that are filled in late
            // are ready before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            Activity activity = controller.get();
            View first = activity.findViewById((Integer) screen[1]);
            String name = type.getSimpleName();
            // A screen that finishes itself during startup fails here, with its simple name as the
            // message.
            assertFalse(name, activity.isFinishing());
            // isShown also needs every ancestor to be visible, so a hidden container fails the
            // check as well.
            assertTrue(name, first != null && first.isShown());
            if (first instanceof TextView) {
                // A text view must also hold some text, which catches a title that was never set.
                assertTrue(name, ((TextView) first).getText().length() > 0);
            }
            if (first instanceof LottieAnimationView) {
                // The editors show the animation read from the template or theme folder.
                TestSupport.idleUntil(() -> ((LottieAnimationView) first).getComposition() != null, 10000);
            }
            // Tears each screen down before the next row is built, so players or listeners from
            // one screen cannot run into the next.
            controller.pause().stop().destroy();
            opened.add(type.getName());
        }

        PackageManager pm = app.getPackageManager();
        // GET_ACTIVITIES fills the activities array with each activity declared in the merged
        // manifest.
        for (ActivityInfo info : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // Activities from library packages do not start with the app package name and are
            // skipped.
            if (info.name.startsWith(app.getPackageName())) {
                assertTrue(info.name, opened.contains(info.name));
            }
        }
    }

    /**
     * Extracts FILES/zip/<name>.zip into parent/<name> and returns that folder. For example,
     * reel_cake lands in cacheDir/.edit/reel_cake.
     */
    static File unzip(String name, File parent) throws Exception {
        File dir = new File(parent, name);
        new ZipFile(FILES + "zip/" + name + ".zip").extractAll(dir.getPath());
        return dir;
    }

    /**
     * REPLACE_EXISTING lets a rerun overwrite a file left in the same folder by an earlier run.
     */
    static File copy(String source, File target) throws Exception {
        Files.copy(new File(FILES + source).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return target;
    }

    /**
     * Builds the extras a theme screen receives: the zip URL under SERVER, the texts joined by @,
     * and the image file names. The video field holds a ratio, a URL or nothing, depending on the
     * screen.
     */
    static Intent theme(String name, String texts, String images, String video) {
        return new Intent().putExtra("themeName", SERVER + "/upload/zip/" + name + ".zip").putExtra("textDetails", texts)
                .putExtra("imageDetails", images).putExtra("videoDetails", video);
    }
}
