package com.brivorio.birthdayreelmaker;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.brivorio.birthdayreelmaker.activity.ReelEditorActivity;
import com.brivorio.birthdayreelmaker.activity.ReelSaveActivity;
import com.brivorio.birthdayreelmaker.extra.MyApplication;

import java.io.File;
import java.util.ArrayList;

/**
 * Follows a reel export on the export dialog's progress bar and finishes it. When the rendered
 * video is ready, FFmpeg adds the music (MyApplication.cachedPath, looped to the video length,
 * unless the editor is muted) and the watermark (ic_watermark.png of the external cache, bottom
 * right, unless removed) and writes the reel into the app folder (80-100 %); the reel is then
 * scanned into the media store and opened in ReelSaveActivity.
 */
public final class ExportProgressListener implements StatisticsCallback {
    public final ReelEditorActivity activity;
    public final ProgressBar progressBar;
    public final int code;
    public boolean finished;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int stageStart;
    public int stageEnd;
    public long stageLength;

    public ExportProgressListener(ReelEditorActivity activity, ProgressBar progressBar, int code, boolean finished) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.code = code;
        this.finished = finished;
    }

    public void onProgress(int percent) {
        this.progressBar.setProgress(percent);
    }

    /**
     * The FFmpeg run that follows covers start..end % of the progress bar; length is the video
     * length in ms.
     */
    public void setStage(int start, int end, long length) {
        this.stageStart = start;
        this.stageEnd = end;
        this.stageLength = Math.max(1, length);
    }

    @Override
    public void apply(Statistics statistics) {
        int percent = this.stageStart + (int) (Math.min(statistics.getTime(), this.stageLength) * (this.stageEnd - this.stageStart) / this.stageLength);
        this.handler.post(() -> onProgress(percent));
    }

    public void onRenderFinished(File video) {
        ReelEditorActivity activity = this.activity;
        File folder = new File(MyApplication.getAppFolderPath());
        folder.mkdirs();
        String finalPath = new File(folder, "Reel_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        boolean music = !activity.isMuted && MyApplication.cachedPath != null && new File(MyApplication.cachedPath).exists();
        File watermark = new File(activity.getExternalCacheDir(), "ic_watermark.png");
        boolean mark = activity.watermarkEnabled && watermark.exists();
        ArrayList<String> args = new ArrayList<>();
        args.add("-y");
        args.add("-i");
        args.add(video.getAbsolutePath());
        if (mark) {
            args.add("-i");
            args.add(watermark.getAbsolutePath());
        }
        if (music) {
            args.add("-stream_loop");
            args.add("-1");
            args.add("-i");
            args.add(MyApplication.cachedPath);
        }
        if (mark) {
            // The watermark is a quarter of the video wide, 16 px from the bottom right corner.
            int markWidth = Math.max(2, (LottieVideoRenderer.outputWidth / 4) & ~1);
            args.add("-filter_complex");
            args.add("[1:v]scale=" + markWidth + ":-2[wm];[0:v][wm]overlay=W-w-16:H-h-16[v]");
            args.add("-map");
            args.add("[v]");
            args.add("-c:v");
            args.add("libx264");
            args.add("-pix_fmt");
            args.add("yuv420p");
        } else {
            args.add("-map");
            args.add("0:v");
            args.add("-c:v");
            args.add("copy");
        }
        if (music) {
            args.add("-map");
            args.add((mark ? "2" : "1") + ":a");
            args.add("-c:a");
            args.add("aac");
            args.add("-shortest");
        }
        args.add(finalPath);
        setStage(80, 100, activity.duration);
        Config.enableStatisticsCallback(this);
        FFmpeg.executeAsync(args.toArray(new String[0]), (executionId, returnCode) -> {
            video.delete();
            if (returnCode != 0) {
                onFailed();
                return;
            }
            MediaScannerConnection.scanFile(activity, new String[]{finalPath}, null, null);
            this.finished = true;
            onProgress(100);
            activity.isSaved = true;
            ReelEditorActivity.exportStarted = false;
            activity.exportDialog.dismiss();
            Intent intent = new Intent(activity, ReelSaveActivity.class);
            intent.putExtra("finalVideo", finalPath);
            activity.startActivity(intent);
        });
    }

    public void onFailed() {
        ReelEditorActivity.exportStarted = false;
        this.activity.exportDialog.dismiss();
        DialogUtil.create(this.activity, this.activity.getString(R.string.some_error)).show();
    }
}
