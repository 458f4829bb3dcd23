/*
 * Process-wide application object that holds static settings shared by many screens and offers
 * helpers for the output folder, network state and browser lookup. On each launch onCreate first
 * publishes itself through instance and sets up the image cache. It then seeds the "MyPref" server
 * settings only when absent and empties the cached category, reel, GIF, frame and audio tables in
 * both databases, so screens must load them again. Last it starts the downloader and creates
 * AppOpenManager. Screens read and write the static fields directly, so their values last only as
 * long as the process.
 */
package com.brivorio.birthdayreelmaker.extra;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.brivorio.birthdayreelmaker.downloader.PRDownloader;
import com.brivorio.birthdayreelmaker.AppOpenManager;
import com.brivorio.birthdayreelmaker.ConfigStore;
import com.brivorio.birthdayreelmaker.ReelDatabaseHelper;
import com.brivorio.birthdayreelmaker.ImageCache;
import com.brivorio.birthdayreelmaker.RemoteConfig;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyApplication extends Application {
    /**
     * lock() freezes these shared Glide options, so a caller that wants different ones must clone
     * them rather than change this static instance.
     */
    public static final RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).lock();
    public static String adUrl = "";
    public static boolean adsEnabled = true;
    public static boolean musicChosen = false;
    /**
     * Set in onCreate and read through getInstance; it stays null until the application has been
     * created.
     */
    public static MyApplication instance = null;
    public static String musicTitle = "";
    // The reel server's base URL and API key, read from the "adsBanners" and "adsInterstitial"
    // settings by the screens that fetch from it.
    public static String reelServerUrl = "";
    public static String reelServerKey = "";
    public static String cachedPath;
    public static int selectedTab = 1;
    public static int gridSpan = 3;
    public static int spanCount = 3;
    public static String gifApiConfig = "";
    public static String gifApiExtra = "";
    public static int imageSlotCount = 0;
    // The GIF server and its key (serverUrl/serverKey) and the card server and its key
    // (configValue/configExtra), set by the screens that fetch from them.
    public static String serverUrl = "", serverKey = "", configValue = "", configExtra = "";
    // AdManager2 tries an interstitial on every adShowThreshold-th call.
    public static int adShowCounter = 0, adShowThreshold = 3;


    /**
     * Picks the folder for saved creations and creates it. On API 30 and up it goes under Pictures
     * if that directory exists, otherwise under Downloads. On lower levels it first tries the
     * storage root and falls back the same way only if the folder there still cannot be made. The
     * path is returned even if the final mkdirs fails, so callers such as GIFCreationActivity
     * check it again.
     */
    public static String getAppFolderPath() {
        String str;
        File file;
        if (Build.VERSION.SDK_INT > 29) {
            if (new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES))).exists()) {
                str = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Birthday_Reel_Maker";
                file = new File(str);
            } else {
                str = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "Birthday_Reel_Maker";
                file = new File(str);
            }
        } else {
            str = Environment.getExternalStorageDirectory() + File.separator + "Birthday_Reel_Maker";
            file = new File(str);
            if (!file.exists()) {
                file.mkdirs();
                // Checking exists() after mkdirs tells whether the storage root was writable; only
                // then is a public directory used instead.
                if (!file.exists()) {
                    if (new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES))).exists()) {
                        str = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Birthday_Reel_Maker";
                        file = new File(str);
                    } else {
                        str = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "Birthday_Reel_Maker";
                        file = new File(str);
                    }
                }
            }
        }
        file.mkdirs();
        return str;
    }

    /**
     * The synchronized method and the inner block lock the same class object, so this only reads
     * instance under that lock.
     */
    public static synchronized MyApplication getInstance() {
        MyApplication myApplication;
        synchronized (MyApplication.class) {
            myApplication = instance;
        }
        return myApplication;
    }

    /**
     * Opens the store's developer page in whatever app handles the link; NEW_TASK lets an
     * Application context, which is not an activity, start it. If no app is found, one more
     * attempt is made with a plain intent, and a failure there is only logged.
     */
    public final void openDeveloperPage() {
        try {
            Uri parse = Uri.parse("http://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Lists installed apps that can open http links and also export a Custom Tabs service,
     * returning their ResolveInfo entries in query order; the list is empty when none match.
     */
    public static ArrayList getCustomTabBrowsers(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(new Intent().setAction("android.intent.action.VIEW").addCategory("android.intent.category.BROWSABLE").setData(Uri.fromParts("http", "", null)), 0);
        ArrayList arrayList = new ArrayList();
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            Intent intent = new Intent();
            intent.setAction("android.support.customtabs.action.CustomTabsService");
            intent.setPackage(resolveInfo.activityInfo.packageName);
            // resolveService gives null when the package has no service for that action, so
            // browsers without Custom Tabs support are dropped.
            if (packageManager.resolveService(intent, 0) != null) {
                arrayList.add(resolveInfo);
            }
        }
        return arrayList;
    }

    /**
     * Returns true only when the active network is validated. Null capabilities or
     * any exception during the lookup give false.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            // VALIDATED means the system has confirmed internet access, so a connected network
            // behind a sign-in page counts as unavailable.
            return networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        } catch (Exception e) { e.printStackTrace(); }
        return false;
    }

    /**
     * Mode 0 owns the reel tables behind categoryDb and mode 1 the GIF tables behind gifDb, as the
     * deletes in onCreate show.
     */
    public ReelDatabaseHelper reelDbHelper, gifDbHelper;
    public AppOpenManager appOpenManager;
    public ConfigStore configStore;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set before anything else, so code later in this method and every screen can reach the
        // application through getInstance.
        instance = this;
        Context applicationContext = getApplicationContext();
        synchronized (ImageCache.class) {
            // Replaces the shared ImageCache instance under its class lock, starting from an empty
            // map.
            ImageCache.instance = new ImageCache(applicationContext, new HashMap(), 0);
        }
        // The server address and header value the screens read from "MyPref" come from the
        // shipped settings until something else stores them.
        SharedPreferences myPref = getSharedPreferences("MyPref", MODE_PRIVATE);
        // Only adsBanners is tested, so both keys are written together on first run and later runs
        // keep whatever values are stored.
        if (!myPref.contains("adsBanners")) {
            myPref.edit().putString("adsBanners", RemoteConfig.getInstance().getString("adsBanners")).putString("adsInterstitial", RemoteConfig.getInstance().getString("adsInterstitial")).apply();
        }

        // Clear the cached reel tables
        reelDbHelper = new ReelDatabaseHelper(this, 0);
        // Each delete is preceded by ensureDatabase and runs on the static categoryDb handle;
        // because every launch empties these tables, no cached rows survive a restart.
        reelDbHelper.ensureDatabase();
        ReelDatabaseHelper.categoryDb.execSQL("delete from category");
        reelDbHelper.ensureDatabase();
        ReelDatabaseHelper.categoryDb.execSQL("delete from reelData");
        reelDbHelper.ensureDatabase();
        ReelDatabaseHelper.categoryDb.execSQL("delete from categoryAudio");
        reelDbHelper.ensureDatabase();
        ReelDatabaseHelper.categoryDb.execSQL("delete from audio");

        // Clear the cached GIF and frame tables
        gifDbHelper = new ReelDatabaseHelper(this, 1);
        // Same pattern for the GIF database; GIFLanguageActivity reads gifDb's category table and,
        // finding it empty, requests categories from the server when online.
        gifDbHelper.ensureDatabase();
        ReelDatabaseHelper.gifDb.execSQL("delete from category");
        gifDbHelper.ensureDatabase();
        ReelDatabaseHelper.gifDb.execSQL("delete from gifCategory");
        gifDbHelper.ensureDatabase();
        ReelDatabaseHelper.gifDb.execSQL("delete from gif");
        gifDbHelper.ensureDatabase();
        ReelDatabaseHelper.gifDb.execSQL("delete from storyFrame");
        gifDbHelper.ensureDatabase();
        ReelDatabaseHelper.gifDb.execSQL("delete from animatedCategory");
        gifDbHelper.ensureDatabase();
        ReelDatabaseHelper.gifDb.execSQL("delete from animatedFrame");
        gifDbHelper.ensureDatabase();
        ReelDatabaseHelper.gifDb.execSQL("delete from categoryAudio");
        gifDbHelper.ensureDatabase();
        ReelDatabaseHelper.gifDb.execSQL("delete from audio");

        PRDownloader.initialize(getApplicationContext());
        // Created last; its lifecycle adapter forwards ON_START to AppOpenManager.onStart.
        appOpenManager = new AppOpenManager(this);
    }

}
