package com.brivorio.birthdayreelmaker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.brivorio.birthdayreelmaker.downloader.PRDownloader;
import com.brivorio.birthdayreelmaker.downloader.Status;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.happybirthdaygif.api.RetrofinInstance;
import com.brivorio.birthdayreelmaker.network.RetrofitClient;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.function.BooleanSupplier;

/** What the tests share: a network that counts as up, main-looper waits, and the app's statics. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The active network gets capability 16 (validated), which MyApplication.isNetworkAvailable asks for. */
    public static void online() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Runs the main looper until the condition holds; fails after the timeout. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + timeoutMillis + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A theme download registered as running under id 1000, as a slow connection holds one. */
    public static DownloadRequestBuilder runningDownload(String dirPath, String fileName) {
        DownloadRequestBuilder download = PRDownloader.download("http://127.0.0.1:8080/upload/zip/" + fileName, dirPath, fileName).build();
        download.status = Status.RUNNING;
        download.downloadId = 1000;
        PRDownloader.activeDownloads.put(1000, download);
        return download;
    }

    /** Robolectric keeps statics between tests of one sandbox: clear the app's shared singletons. */
    public static void resetStatics() {
        RemoteConfig.instance = null;
        AdManager2.instance = null;
        RetrofitClient.instance = null;
        ApiClient.instance = null;
        ApiClient2.instance = null;
        RetrofinInstance.retrofit = null;
        PRDownloader.activeDownloads.clear();
        // Each test has its own app files: the shared database handles must be opened again.
        ReelDatabaseHelper.categoryDb = null;
        ReelDatabaseHelper.gifDb = null;
        MyApplication.adShowCounter = 0;
        MyApplication.musicChosen = false;
    }
}
