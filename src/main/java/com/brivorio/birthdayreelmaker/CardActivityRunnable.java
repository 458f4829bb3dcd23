package com.brivorio.birthdayreelmaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.TextDelegate;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedCardActivity;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedCardShareActivity;
import com.brivorio.birthdayreelmaker.extra.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Exports the card as an MP4. Kind 1 (UI thread) starts the export on a worker thread (kind 2):
 * every frame of the animation, with the user's photos and texts, is drawn to a PNG, and FFmpeg
 * encodes the frames with the theme's or the chosen music and, while it is still shown, the
 * watermark (stage 1 of 2). The video is then copied into the app folder (stage 2). Kind 3 opens
 * the share screen on it; any other kind reports a failed export.
 */
public final class CardActivityRunnable implements Runnable {
    public final GreetingAnimatedCardActivity activity;
    public final int kind;
    /** The export drawable's callback: a drawable holds its callback weakly, so the task keeps it. */
    public View exportView;

    public CardActivityRunnable(GreetingAnimatedCardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                LottieComposition composition = activity.animationView.getComposition();
                if (composition == null) {
                    new CardActivityRunnable(activity, 4).run();
                    return;
                }
                // GreetingCardCallback.apply turns FFmpeg's encoded time into progress.
                activity.videoDuration = composition.getDuration();
                Config.enableStatisticsCallback(new GreetingCardCallback(activity, 1));
                new Thread(new CardActivityRunnable(activity, 2)).start();
                return;
            }
            case 2:
                try {
                    File video = encodeVideo();
                    activity.outputFile = video == null ? null : copyToAppFolder(video);
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.outputFile = null;
                }
                activity.runOnUiThread(new CardActivityRunnable(activity, activity.outputFile == null ? 4 : 3));
                return;
            case 3: {
                activity.progressLayout.setVisibility(View.GONE);
                activity.animationView.setVisibility(View.VISIBLE);
                Intent intent = new Intent(activity, GreetingAnimatedCardShareActivity.class);
                intent.setData(Uri.fromFile(activity.outputFile));
                activity.startActivity(intent);
                return;
            }
            default:
                activity.progressLayout.setVisibility(View.GONE);
                activity.animationView.setVisibility(View.VISIBLE);
                Toast.makeText(activity, activity.getString(R.string.some_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws the frames and runs FFmpeg on them. Returns the encoded video in the cache, or null
     * when FFmpeg fails.
     */
    private File encodeVideo() throws Exception {
        LottieComposition composition = activity.animationView.getComposition();
        String themePath = activity.themeDir.getAbsolutePath();
        LottieDrawable drawable = new LottieDrawable();
        // A view of its own gives the asset managers their context; nothing is drawn on it, and the
        // editor's view keeps its own drawable.
        drawable.setCallback(exportView = new View(activity));
        drawable.setImageAssetDelegate(new ThemeImageAssetDelegate(activity, themePath, 2));
        drawable.setFontAssetDelegate(new ThemeFontAssetDelegate(themePath, 1));
        drawable.setComposition(composition);
        // The same oText to nText pairs as the editor's text delegate.
        TextDelegate textDelegate = new TextDelegate(drawable);
        ArrayList textItems = activity.textItems;
        for (int i = 0; i < textItems.size(); i++) {
            textDelegate.setText((String) ((HashMap) textItems.get(i)).get("oText"), (String) ((HashMap) textItems.get(i)).get("nText"));
        }
        drawable.setTextDelegate(textDelegate);

        // H.264 needs even sizes.
        int width = composition.getBounds().width() / 2 * 2;
        int height = composition.getBounds().height() / 2 * 2;
        File framesDir = new File(activity.getCacheDir(), ".cardFrames");
        LottieVideoRenderer.deleteDir(framesDir);
        framesDir.mkdirs();
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        drawable.setBounds(0, 0, width, height);
        int frameCount = Math.max(1, Math.round(composition.getEndFrame() - composition.getStartFrame()));
        for (int i = 0; i < frameCount; i++) {
            drawable.setFrame(Math.round(composition.getStartFrame()) + i);
            frame.eraseColor(Color.WHITE);
            drawable.draw(canvas);
            FileOutputStream out = new FileOutputStream(new File(framesDir, String.format(Locale.US, "frame_%05d.png", i)));
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }

        ArrayList<String> command = new ArrayList<>();
        command.add("-y");
        command.add("-framerate");
        command.add(String.valueOf(composition.getFrameRate()));
        command.add("-i");
        command.add(new File(framesDir, "frame_%05d.png").getAbsolutePath());
        // The same music the editor plays: the chosen track, or the theme's own.
        File music = activity.musicFile;
        boolean withMusic = music != null && music.exists();
        if (withMusic) {
            command.add("-stream_loop");
            command.add("-1");
            command.add("-i");
            command.add(music.getAbsolutePath());
        }
        // The watermark stays until it was removed through the ad.
        File watermark = GreetingAnimatedCardActivity.firstLaunch ? scaledWatermark(framesDir, width) : null;
        if (watermark != null) {
            command.add("-i");
            command.add(watermark.getAbsolutePath());
            command.add("-filter_complex");
            command.add("[0:v][" + (withMusic ? 2 : 1) + ":v]overlay=W-w-16:H-h-16[v]");
            command.add("-map");
            command.add("[v]");
        } else {
            command.add("-map");
            command.add("0:v");
        }
        if (withMusic) {
            command.add("-map");
            command.add("1:a");
            command.add("-c:a");
            command.add("aac");
        }
        command.add("-c:v");
        command.add("libx264");
        command.add("-preset");
        command.add("ultrafast");
        command.add("-pix_fmt");
        command.add("yuv420p");
        command.add("-t");
        command.add(String.valueOf(frameCount / composition.getFrameRate()));
        File video = new File(framesDir, "card.mp4");
        command.add(video.getAbsolutePath());
        // 0 is FFmpeg's success code.
        return FFmpeg.execute(command.toArray(new String[0])) == 0 && video.exists() ? video : null;
    }

    /**
     * Writes the cached watermark at a quarter of the video width, or returns null without one.
     */
    private File scaledWatermark(File dir, int videoWidth) throws Exception {
        Bitmap source = BitmapFactory.decodeFile(new File(new File(activity.getCacheDir(), ".watermark"), "watermark.png").getAbsolutePath());
        if (source == null) {
            return null;
        }
        int width = Math.max(2, videoWidth / 4);
        int height = Math.max(2, source.getHeight() * width / source.getWidth());
        File file = new File(dir, "watermark.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createScaledBitmap(source, width, height, true).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * Copies the video into the app folder (stage 2, the second half of the progress) and tells
     * the media store about it.
     */
    private File copyToAppFolder(File video) throws Exception {
        File folder = new File(MyApplication.getAppFolderPath());
        folder.mkdirs();
        File target = new File(folder, "Card_" + System.currentTimeMillis() + ".mp4");
        long total = Math.max(1, video.length());
        long copied = 0;
        InputStream in = new FileInputStream(video);
        OutputStream out = new FileOutputStream(target);
        byte[] buf = new byte[64 * 1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
            copied += len;
            activity.runOnUiThread(new ProgressRunnable(activity, 50 + (int) (copied * 50 / total), 1));
        }
        in.close();
        out.close();
        LottieVideoRenderer.deleteDir(video.getParentFile());
        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(target)));
        return target;
    }
}
