package com.brivorio.birthdayreelmaker.happybirthdaygif.name;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.TextDelegate;
import com.brivorio.birthdayreelmaker.DialogUtil;
import com.brivorio.birthdayreelmaker.Executable;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.ThemeFontAssetDelegate;
import com.brivorio.birthdayreelmaker.ThemeImageAssetDelegate;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameShareActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameViewActivity;
import com.bumptech.glide.gifencoder.AnimatedGifEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Saves the GIF-with-name editor's animation, with the user's texts and photos, as an animated GIF
 * in the app folder. Runs once the save ad has closed: the frames are drawn one by one on a
 * background thread and encoded, the progress shows on the editor's progress views, and the
 * finished file opens in GIFNameShareActivity.
 */
public final class GifExportTask implements Executable, Runnable {
    // Longest side of the saved GIF in pixels.
    public static final int MAX_SIZE = 480;
    // Every FRAME_STEP-th frame of the animation is kept.
    public static final int FRAME_STEP = 2;

    public final GIFNameViewActivity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public LottieComposition composition;
    public File outputFile;
    public Drawable.Callback callback;

    public GifExportTask(GIFNameViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        composition = activity.lottieView.getComposition();
        if (composition == null) {
            DialogUtil.createErrorToast(activity.getApplicationContext(), activity.getString(R.string.some_error)).show();
            return;
        }
        activity.progressViewLayout.setVisibility(View.VISIBLE);
        publishProgress(0);
        new Thread(this).start();
    }

    @Override
    public final void run() {
        boolean saved = false;
        try {
            File folder = new File(MyApplication.getAppFolderPath());
            if (!folder.exists()) {
                folder.mkdirs();
            }
            outputFile = new File(folder, System.currentTimeMillis() + ".gif");
            saved = encode(outputFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final boolean success = saved;
        handler.post(new Runnable() {
            @Override
            public void run() {
                finish(success);
            }
        });
    }

    /**
     * Draws the frames with the editor's texts and theme images onto a white background and
     * writes them to file.
     */
    public final boolean encode(File file) throws Exception {
        String themePath = activity.themeFolder.getAbsolutePath();
        LottieDrawable drawable = new LottieDrawable();
        // Lottie looks fonts up only for a drawable that has a callback; nothing shows this one,
        // so its invalidations go nowhere. A drawable holds its callback weakly: the task keeps it.
        drawable.setCallback(callback = new Drawable.Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        });
        drawable.setFontAssetDelegate(new ThemeFontAssetDelegate(themePath, 0));
        drawable.setImageAssetDelegate(new ThemeImageAssetDelegate(activity, themePath, 0));
        drawable.setComposition(composition);
        TextDelegate textDelegate = new TextDelegate(drawable);
        for (int i = 0; i < activity.textItems.size(); i++) {
            HashMap item = (HashMap) activity.textItems.get(i);
            textDelegate.setText((String) item.get("oText"), (String) item.get("nText"));
        }
        drawable.setTextDelegate(textDelegate);

        Rect bounds = composition.getBounds();
        float scale = Math.min(1f, (float) MAX_SIZE / Math.max(bounds.width(), bounds.height()));
        int width = Math.max(1, Math.round(bounds.width() * scale));
        int height = Math.max(1, Math.round(bounds.height() * scale));
        drawable.setBounds(0, 0, width, height);

        int startFrame = (int) composition.getStartFrame();
        int endFrame = (int) composition.getEndFrame();
        float frameRate = composition.getFrameRate() > 0 ? composition.getFrameRate() : 30f;
        // The end frame is the animation's out point, where its layers have ended: it is left out.
        int frameCount = Math.max(1, (endFrame - startFrame + FRAME_STEP - 1) / FRAME_STEP);

        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        OutputStream out = new FileOutputStream(file);
        try {
            encoder.start(out);
            encoder.setRepeat(0);
            encoder.setDelay(Math.round(1000f * FRAME_STEP / frameRate));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (int index = 0; index < frameCount; index++) {
                drawable.setFrame(Math.min(endFrame, startFrame + index * FRAME_STEP));
                canvas.drawColor(Color.WHITE);
                drawable.draw(canvas);
                if (!encoder.addFrame(bitmap)) {
                    return false;
                }
                publishProgress((index + 1) * 99 / frameCount);
            }
            return encoder.finish();
        } finally {
            out.close();
        }
    }

    public final void publishProgress(final int progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.horizontalProgressView.setProgress(progress);
                activity.percentageText.setText(progress + "%");
            }
        });
    }

    public final void finish(boolean success) {
        activity.progressViewLayout.setVisibility(View.GONE);
        activity.animationEnabled = true;
        if (!success || outputFile == null || !outputFile.exists()) {
            if (outputFile != null) {
                outputFile.delete();
            }
            DialogUtil.createErrorToast(activity.getApplicationContext(), activity.getString(R.string.some_error)).show();
            return;
        }
        activity.horizontalProgressView.setProgress(100);
        activity.percentageText.setText("100%");
        // Asks the media scanner to index the file so gallery apps can list it.
        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(outputFile)));
        Intent intent = new Intent(activity, GIFNameShareActivity.class);
        intent.setData(Uri.fromFile(outputFile));
        activity.startActivity(intent);
    }
}
