/*
 * Resolves the launcher activity through the package manager, checks that exactly one exists, and
 * starts it with the MAIN intent under Robolectric. It then walks the view tree for visible texts,
 * prints them and checks the title and an English row. Last, it draws the decor view into a PNG.
 * Native graphics mode makes drawing produce real pixels, which the saved image depends on.
 */
package com.brivorio.birthdayreelmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivorio.birthdayreelmaker.extra.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the launcher does: the real application class, then the manifest's launcher
 * activity. Also the README's start command: it saves target/screens/start.png and prints the texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherScreenStartsWithTheRealApplication() throws Exception {
        // Confirms that the manifest's application class was created, so its setup ran before any
        // activity starts.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // A second MAIN/LAUNCHER entry would make the start ambiguous and fails here.
        assertEquals(1, launchers.size());
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);

        // The same MAIN intent used for the lookup is the one the activity receives.
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen " + launcher.getSimpleName() + " shows: " + texts);
        // LanguageActivity.onCreate sets the title; its rows come from the fixed language list.
        assertEquals(activity.getString(R.string.select_language), texts.get(0));
        // The rows must include English as well as the title.
        assertTrue(texts.contains("English"));
        save(root, new File("target/screens/start.png"));
    }

    /**
     * Walks depth-first in child order and skips every subtree that is not VISIBLE, so
     * texts.get(0) is the first visible text in tree order.
     */
    static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }

    static void save(View root, File file) throws Exception {
        // Each side is clamped to at least 1 because createBitmap rejects a zero width or height,
        // which a view that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/screens when it is absent. The path is relative to the working directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
