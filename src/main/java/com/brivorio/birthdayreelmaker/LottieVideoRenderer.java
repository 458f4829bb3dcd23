package com.brivorio.birthdayreelmaker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Renders a Lottie animation into an H.264 MP4. render() starts the work and returns: every frame
 * from currentFrame to maxFrame is set on animationView and targetView is drawn into a bitmap of
 * outputWidth x outputHeight (cut to even numbers, as H.264 needs) and saved as a JPEG file, one
 * frame per main-thread step; a worker thread then encodes the frames with FFmpeg at the
 * animation's frame rate. progressListener is told the progress (frames 0-60 %, encoding 60-80 %)
 * and then the finished video, or the failure.
 */
public final class LottieVideoRenderer implements Runnable {
    public static int exportMode;
    public static int outputWidth;
    public static int outputHeight;
    public static ExportProgressListener progressListener;
    public int currentFrame;
    public LottieAnimationView animationView;
    public View targetView;
    public int maxFrame;
    public File outputFile;
    public File framesDir;
    public int width;
    public int height;
    public int firstFrame;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void render(File out) throws Exception {
        if (outputWidth < 2 || outputHeight < 2) {
            throw new IllegalStateException("Cannot render a video of " + outputWidth + "x" + outputHeight);
        }
        this.outputFile = out;
        this.framesDir = new File(out.getParentFile(), out.getName() + ".frames");
        this.framesDir.mkdirs();
        if (!this.framesDir.isDirectory()) {
            throw new IOException("Cannot create " + this.framesDir);
        }
        this.width = outputWidth & ~1;
        this.height = outputHeight & ~1;
        this.firstFrame = this.currentFrame;
        this.handler.post(this);
    }

    /**
     * One frame per call, posted again until the last frame is saved; then a worker thread
     * encodes the frames.
     */
    @Override
    public void run() {
        if (this.currentFrame > this.maxFrame) {
            new Thread(this::encode).start();
            return;
        }
        this.animationView.setFrame(this.currentFrame);
        Bitmap bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.scale(this.width / (float) this.targetView.getWidth(), this.height / (float) this.targetView.getHeight());
        this.targetView.draw(canvas);
        File frameFile = new File(this.framesDir, String.format(Locale.US, "frame_%05d.jpg", this.currentFrame - this.firstFrame));
        try (FileOutputStream out = new FileOutputStream(frameFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        bitmap.recycle();
        int span = Math.max(1, this.maxFrame - this.firstFrame);
        progressListener.onProgress((this.currentFrame - this.firstFrame) * 60 / span);
        this.currentFrame++;
        this.handler.post(this);
    }

    public void encode() {
        float frameRate = this.animationView.getComposition().getFrameRate();
        ExportProgressListener listener = progressListener;
        listener.setStage(60, 80, (long) ((this.currentFrame - this.firstFrame) * 1000 / frameRate));
        Config.enableStatisticsCallback(listener);
        int returnCode = FFmpeg.execute(new String[]{"-y", "-framerate", String.valueOf(frameRate),
                "-i", new File(this.framesDir, "frame_%05d.jpg").getAbsolutePath(),
                "-c:v", "libx264", "-pix_fmt", "yuv420p", this.outputFile.getAbsolutePath()});
        deleteDir(this.framesDir);
        this.handler.post(() -> {
            if (returnCode == 0) {
                listener.onRenderFinished(this.outputFile);
            } else {
                listener.onFailed();
            }
        });
    }

    /**
     * Deletes a folder of frames: its files, then the folder.
     */
    static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }
}
