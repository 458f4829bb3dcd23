/*
 * Runnable that carries one of several small jobs, chosen by kind, with target and payload cast to
 * whatever that job expects. The jobs run a command and then release a semaphore, load an app-open
 * ad, fill an empty image adapter from a folder, schedule a delayed start-up runnable, or apply a
 * typeface. A kind paired with objects of the wrong types fails with ClassCastException when run.
 */
package com.brivorio.birthdayreelmaker;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.ImagesSelectorActivity;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.ImagesSelectorViewActivity;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.FolderItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.List;
import java.util.Random;
import java.util.concurrent.Semaphore;

public final class TaskRunner implements Runnable {

    public final Object target, payload;
    public final int kind;

    public TaskRunner(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Runnable command = (Runnable) this.payload;
                Semaphore semaphore = (Semaphore) this.target;
                try {
                    command.run();
                } finally {
                    semaphore.release();
                }
                return;
            case 1:
                String adId;
                AppOpenManager appOpenManager = (AppOpenManager) this.target;
                AdRequest adRequest = (AdRequest) this.payload;
                // The ad unit id is read from remote config on every run, and the load reports
                // back through the manager's stored callback.
                adId = RemoteConfig.getInstance().getString("Google_App_Open_Id");
                Context context = appOpenManager.context;
                AppOpenAd.AppOpenAdLoadCallback callback = appOpenManager.loadCallback;
                AppOpenAd.load(context, adId, adRequest, callback);
                return;
            case 2:
                ImagesSelectorActivity this$0 = (ImagesSelectorActivity) this.target;
                FolderItem item = (FolderItem) this.payload;
                // The adapter is filled only when the activity is not destroyed, the adapter
                // exists and it holds no items, so a list already shown is not replaced.
                if (!this$0.isDestroyed() && this$0.imageAdapter != null && ((List) this$0.imageAdapter.items).size() == 0) {
                    this$0.imageAdapter.items = item.mImages;
                    this$0.imageAdapter.notifyDataSetChanged();

                    return;
                }

                return;
            case 3:
                ImagesSelectorViewActivity this$02 = (ImagesSelectorViewActivity) this.target;
                FolderItem item2 = (FolderItem) this.payload;
                // Same rule as kind 2, applied to the view activity.
                if (!this$02.isDestroyed() && this$02.imageAdapter != null && ((List) this$02.imageAdapter.items).size() == 0) {
                    this$02.imageAdapter.items = item2.mImages;
                    this$02.imageAdapter.notifyDataSetChanged();

                    return;
                }

                return;
            case 4:
                Context appContext = (Context) this.payload;
                // From API 28 the handler is asynchronous, so its messages are not held back by
                // synchronous barriers on the main thread.
                Handler startMainHandler = Build.VERSION.SDK_INT >= 28 ? HandlerCompat.createAsync(Looper.getMainLooper()) : new Handler(android.os.Looper.getMainLooper());
                Random random = new Random();
                // Math.max(1000, 1) is 1000, so the random part is 0 to 999 and the total delay is
                // 5000 to 5999 ms.
                int initializationDelay = random.nextInt(Math.max(1000, 1));
                startMainHandler.postDelayed(new DelayedRunnable(appContext, 1), initializationDelay + 5000);
                return;
            default:
                ((FontApplier) this.target).applyTypeface((Typeface) this.payload);
                return;
        }

    }
}
