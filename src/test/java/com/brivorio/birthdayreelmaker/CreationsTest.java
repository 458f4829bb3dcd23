/*
 * Places files in the app folder with chosen modification times, then drives the creation lists
 * and viewers by clicks. The tests check the intents those clicks start, the files that remain and
 * the lists read back. Each test starts from reset statics and an existing app folder. Share
 * checks open the shared content Uri through the content resolver and compare its bytes with the
 * file. Lists are laid out at a fixed size before a row is tapped, because a RecyclerView has no
 * rows until layout.
 */
package com.brivorio.birthdayreelmaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.activity.HomeActivity;
import com.brivorio.birthdayreelmaker.activity.MyCreationActivity;
import com.brivorio.birthdayreelmaker.activity.MyCreationViewActivity;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFCreationActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFCreationDetailsActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

/** My creations (reels and cards) and GIF creations: list, open, view, share, delete, back. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    Application app;
    File folder;

    @Before
    public void setUp() {
        TestSupport.resetStatics();
        app = RuntimeEnvironment.getApplication();
        folder = new File(MyApplication.getAppFolderPath());
        folder.mkdirs();
    }

    /** A file as a save job leaves it in the app folder, changed at the given second. */
    File saved(String name, String source, long second) throws Exception {
        File file = new File(folder, name);
        // Files.copy with no options throws if the target exists, so each name can be saved only
        // once per test.
        Files.copy(new File("stubs/server/files/upload/" + source).toPath(), file.toPath());
        // Seconds become milliseconds here. The expected orders rely on these times, so a file at
        // 3000 sorts ahead of one at 2000.
        file.setLastModified(second * 1000);
        return file;
    }

    static void tapRow(RecyclerView list, int position) {
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind rows. Before that,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivCreationImage).performClick();
        // Runs the work the click posted, so the caller can read the started intent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses the positive button of the latest dialog and runs posted work. The cast means the
     * latest dialog must be a platform AlertDialog.
     */
    static void confirm() {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myCreationsListsImagesAndVideosNewestFirstAndOpensOne() throws Exception {
        File reel = saved("Reel_1.mp4", "video/card_preview.mp4", 1000);
        File card = saved("Card_3.mp4", "video/card_preview.mp4", 3000);
        File image = saved("photo_2.png", "image/card_flowers.png", 2000);
        // A GIF is saved but must not be listed, since the expected list holds only the mp4 and
        // png files.
        saved("4.gif", "image/cake.gif", 4000);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.llMyCreation).performClick();
        ActivityController<MyCreationActivity> controller = Robolectric.buildActivity(MyCreationActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        MyCreationActivity activity = controller.get();
        // The list is newest first by modification time: Card_3 at 3000, photo_2 at 2000, Reel_1
        // at 1000.
        assertEquals(Arrays.asList(card.getPath(), image.getPath(), reel.getPath()), MyCreationActivity.creations);
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());

        tapRow(activity.recyclerView, 0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCreationViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(Uri.fromFile(card), view.getData());

        // Back on the list after the file went away: the list is read again.
        card.delete();
        // Only onPause and onResume run here, not onCreate, so the new list must come from the
        // resume path.
        controller.pause().resume();
        assertEquals(Arrays.asList(image.getPath(), reel.getPath()), MyCreationActivity.creations);
        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void creationViewPlaysSharesDeletesAndGoesBack() throws Exception {
        File video = saved("Reel_1.mp4", "video/card_preview.mp4", 1000);
        Intent intent = new Intent(app, MyCreationViewActivity.class).setData(Uri.fromFile(video));
        MyCreationViewActivity activity = Robolectric.buildActivity(MyCreationViewActivity.class, intent).setup().get();
        assertEquals(video.getPath(), activity.videoPlayer.getCurrentUrl());
        assertTrue(activity.videoPlayer.isShown());

        // Buttons and target packages are paired by index.
        int[] buttons = {R.id.imgWhatsApp, R.id.imgFacebook, R.id.imgInstagram};
        String[] targets = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(targets[i], share.getPackage());
            assertShares(video, share);
        }
        activity.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, and that inner intent is
        // checked the same way.
        assertShares(video, chooser.getParcelableExtra(Intent.EXTRA_INTENT));

        // A target app that is not installed: a message, the screen stays.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.imgWhatsApp).performClick();
        assertEquals(app.getString(R.string.application_not_found), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Delete goes through a dialog. The file disappears and the screen finishes only after
        // confirm presses the positive button.
        activity.findViewById(R.id.imgDelete).performClick();
        confirm();
        assertFalse(video.exists());
        assertTrue(activity.isFinishing());
        // A fresh list screen reads the folder again and finds it empty, since the only file was
        // deleted.
        Robolectric.buildActivity(MyCreationActivity.class).setup();
        assertTrue(MyCreationActivity.creations.isEmpty());

        File other = saved("Card_2.mp4", "video/card_preview.mp4", 2000);
        // Reuses the intent with a new data Uri. Back must finish the screen and leave this file
        // on disk.
        activity = Robolectric.buildActivity(MyCreationViewActivity.class, intent.setData(Uri.fromFile(other))).setup().get();
        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(other.exists());
    }

    /** The shared stream is a content Uri of the app's FileProvider that reads back the file. */
    void assertShares(File file, Intent share) throws Exception {
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content scheme, rather than file, is what lets another app open the shared stream.
        assertEquals("content", uri.getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            // Byte-for-byte equality shows that the provider maps the Uri back to exactly this
            // file.
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void gifCreationsListGifsAndVideosAndOpenOneToShareAndDelete() throws Exception {
        File old = saved("1.gif", "image/cake.gif", 1000);
        File card = saved("Card_2.mp4", "video/card_preview.mp4", 2000);
        // The png is saved to show that the GIF list leaves images out while keeping gifs and mp4
        // files.
        saved("photo_3.png", "image/card_flowers.png", 3000);
        File gif = saved("4.gif", "image/balloons.gif", 4000);

        // The saved GIF's screen leads back to the GIF creations.
        GIFNameShareActivity share = Robolectric.buildActivity(GIFNameShareActivity.class,
                new Intent(app, GIFNameShareActivity.class).setData(Uri.fromFile(gif))).setup().get();
        share.findViewById(R.id.imgBack).performClick();
        ActivityController<GIFCreationActivity> controller = Robolectric.buildActivity(GIFCreationActivity.class,
                shadowOf(share).getNextStartedActivity()).setup();
        GIFCreationActivity list = controller.get();
        // Newest first: 4000, then 2000, then 1000.
        assertEquals(Arrays.asList(gif.getPath(), card.getPath(), old.getPath()), list.creationPaths);

        tapRow(list.creationsList, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(GIFCreationDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.fromFile(gif), next.getData());
        GIFCreationDetailsActivity details = Robolectric.buildActivity(GIFCreationDetailsActivity.class, next).setup().get();
        assertTrue(details.gifView.isShown());
        assertFalse(details.videoView.isShown());
        // A final copy for the lambda, since details is reassigned further down.
        GIFCreationDetailsActivity shown = details;
        // The drawable appears only once the GIF has loaded, so the share buttons are tested
        // against a displayed file.
        TestSupport.idleUntil(() -> shown.gifView.getDrawable() != null, 10000);

        details.findViewById(R.id.ic_whatsapp).performClick();
        Intent sent = shadowOf(details).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertShares(gif, sent);
        details.findViewById(R.id.ic_share).performClick();
        assertShares(gif, shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT));

        // This screen's dialog is an androidx AlertDialog, so the platform-typed confirm() helper
        // cannot be used; its cast would fail.
        details.findViewById(R.id.imgDelete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(gif.exists());
        assertTrue(details.isFinishing());
        // Resuming the list reads the folder again, which drops the deleted gif and keeps the
        // order of the rest.
        controller.pause().resume();
        assertEquals(Arrays.asList(card.getPath(), old.getPath()), list.creationPaths);

        // A video among the GIF creations plays in the video view.
        details = Robolectric.buildActivity(GIFCreationDetailsActivity.class,
                new Intent(app, GIFCreationDetailsActivity.class).setData(Uri.fromFile(card))).setup().get();
        // An mp4 Uri switches the details screen to its video view and hides the GIF view.
        assertTrue(details.videoView.isShown());
        assertFalse(details.gifView.isShown());
        details.findViewById(R.id.imgBack).performClick();
        assertTrue(details.isFinishing());
        list.findViewById(R.id.imgBack).performClick();
        assertTrue(list.isFinishing());
    }
}
