/*
 * Runs after a theme zip has been extracted and the ad flow is done, turning the tapped list row
 * into the screen that edits that theme. The adapter, position and kind captured at tap time pick
 * the branch: kind decides which adapter class the adapter is cast to, position picks the
 * FrameModel from that adapter's items, and dir is where the extracted theme files are read. Theme
 * screens get their extras from themeIntent; the reel branch passes file paths instead.
 */
package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.content.Intent;

import com.brivorio.birthdayreelmaker.activity.SelectImageActivity;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.ImagesSelectorActivity;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedCardActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameViewActivity;
import com.brivorio.birthdayreelmaker.model.FrameModel;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

/**
 * Opens the editor for a theme whose zip has been extracted into dir, once the ad has closed:
 * kind 0 the GIF-with-name editor, kind 2 the animated card photo picker (or the card editor when
 * the card has no photos), kind 4 the reel template's image slots.
 */
public final class ExtractCallback implements Executable {
    /**
     * Typed only as Object; its real class must match kind (MultiTypeAdapter for 0, FrameAdapter
     * for 2, ReelFrameAdapter otherwise), or the cast in execute throws ClassCastException.
     */
    public final Object adapter;
    public final File dir;
    public final int position;
    public final int kind;

    public ExtractCallback(Object adapter, File dir, int position, int kind) {
        this.adapter = adapter;
        this.dir = dir;
        this.position = position;
        this.kind = kind;
    }

    /**
     * Same fields with position and dir swapped in the argument list; both orders build identical
     * callbacks.
     */
    public ExtractCallback(Object adapter, int position, File dir, int kind) {
        this(adapter, dir, position, kind);
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0: {
                MultiTypeAdapter frameAdapter = (MultiTypeAdapter) this.adapter;
                FrameModel frame = (FrameModel) ((List) frameAdapter.items).get(this.position);
                Activity activity = (Activity) frameAdapter.host;
                activity.startActivity(themeIntent(activity, GIFNameViewActivity.class, frame, frame.VideoFile));
                return;
            }
            case 2: {
                FrameAdapter frameAdapter = (FrameAdapter) this.adapter;
                FrameModel frame = (FrameModel) frameAdapter.items.get(this.position);
                Activity activity = frameAdapter.activity;
                if (frame.img == null || frame.img.isEmpty()) {
                    activity.startActivity(themeIntent(activity, GreetingAnimatedCardActivity.class, frame, frame.VideoFile));
                } else {
                    // The picker crops the photos to the animation's size, given as "W:H".
                    activity.startActivity(themeIntent(activity, ImagesSelectorActivity.class, frame, animationSize()));
                }
                return;
            }
            // Any kind other than 0 and 2 lands here, not only the reel kind.
            default: {
                ReelFrameAdapter frameAdapter = (ReelFrameAdapter) this.adapter;
                FrameModel frame = (FrameModel) frameAdapter.items.get(this.position);
                Activity activity = frameAdapter.activity;
                Intent intent = new Intent(activity, SelectImageActivity.class);
                // Passes paths into dir rather than theme details: template.json inside it, and
                // dir itself.
                intent.putExtra("template", new File(this.dir, "template.json").getAbsolutePath());
                intent.putExtra("filepath", this.dir.getAbsolutePath());
                intent.putExtra("lock", frame.Lock);
                activity.startActivity(intent);
                return;
            }
        }
    }

    /**
     * Null text, image or video fields become empty strings, so the receiving screen always gets a
     * non-null String extra for each of the four keys.
     */
    private static Intent themeIntent(Activity activity, Class<?> screen, FrameModel frame, String videoDetails) {
        Intent intent = new Intent(activity, screen);
        intent.putExtra("themeName", frame.ZipFile);
        intent.putExtra("textDetails", frame.txt == null ? "" : frame.txt);
        intent.putExtra("imageDetails", frame.img == null ? "" : frame.img);
        intent.putExtra("videoDetails", videoDetails == null ? "" : videoDetails);
        return intent;
    }

    /**
     * The width and height of the theme animation in dir/data.json, as "W:H".
     */
    private String animationSize() {
        // Joins the lines without separators, which JSON parsing tolerates; a data.json with w
        // 1080 and h 1920 yields "1080:1920".
        try {
            StringBuilder text = new StringBuilder();
            BufferedReader reader = new BufferedReader(new FileReader(new File(this.dir, "data.json")));
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
            reader.close();
            JSONObject json = new JSONObject(text.toString());
            return json.getInt("w") + ":" + json.getInt("h");
        } catch (Exception e) {
            e.printStackTrace();
            return "1:1";
        }
    }
}
