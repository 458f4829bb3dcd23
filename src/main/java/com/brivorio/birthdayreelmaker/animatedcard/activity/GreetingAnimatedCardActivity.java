/*
 * Shows a theme's Lottie animated card and wires its image, text, music and save controls.
 * onCreate reads the theme name, comma-separated image names and '@'-separated texts from the
 * Intent and builds the list items. It then finds the theme directory under the themes folder and
 * calls loadAnimation, which hands parsing to CompositionListener. One MediaPlayer is shared by
 * startMusic, pauseMusic, resumeMusic and stopMusic, and musicPaused tells resumeMusic whether it
 * can continue or must restart. onResume starts animation and music when autoPlay is set, onPause
 * stops both, and onDestroy also releases the player.
 */
package com.brivorio.birthdayreelmaker.animatedcard.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.RenderMode;
import com.brivorio.birthdayreelmaker.ActivityClickListener;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.BitmapCache;
import com.brivorio.birthdayreelmaker.ColorHelper;
import com.brivorio.birthdayreelmaker.CompositionListener;
import com.brivorio.birthdayreelmaker.RemoteConfig;
import com.brivorio.birthdayreelmaker.GreetingCardCallback;
import com.brivorio.birthdayreelmaker.IdClickListener;
import com.brivorio.birthdayreelmaker.MultiRoleDelegate;
import com.brivorio.birthdayreelmaker.MultiTypeAdapter;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.ScanCompletedListener;
import com.brivorio.birthdayreelmaker.ThemeFontAssetDelegate;
import com.brivorio.birthdayreelmaker.ThemeImageAssetDelegate;
import com.brivorio.birthdayreelmaker.UiRunnable;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.happybirthdaygif.model.ImageWidthHeight;
import com.brivorio.birthdayreelmaker.happybirthdaygif.name.HorizontalProgressView;
import com.yalantis.ucrop.UCrop;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class GreetingAnimatedCardActivity extends BaseActivity2 {

    /**
     * Static, so it is shared by every instance; each onCreate sets it back to true.
     */
    public static boolean firstLaunch = true;
    public String themeName = "",lastText = "";
    public String imageDetails,textDetails;
    /**
     * Holds the image names in the order they appear in imageDetails.
     */
    public ArrayList imageNames;
    public LottieAnimationView animationView;
    public ImageView imgBack, closeImages,closeText;
    public TextView txtTitle,txtPercentage,cvTextsDone;
    /**
     * selectedImageIndex indexes imageItems and chooses the file name used when a crop result
     * comes back.
     */
    public int pendingIndex = 0,selectedImageIndex = 0;
    public int pendingCount,mediaCount;
    public MultiTypeAdapter imageListAdapter;
    public MultiTypeAdapter textAdapter;
    public File outputFile;
    public EditText textInput;
    /**
     * Each entry is a HashMap whose keys oText and nText both hold the text as read, and whose
     * sText is Yes for the first entry and No for the rest.
     */
    public final ArrayList textItems = new ArrayList();
    /**
     * Holds one ImageWidthHeight per name in imageDetails; when built in onCreate, each item
     * carries only its file name.
     */
    public final ArrayList imageItems = new ArrayList();
    public MediaPlayer mediaPlayer;
    public HorizontalProgressView progressBar;
    public ActivityResultLauncher<Intent> imagePickerLauncher;
    public File themeDir;
    public View galleryLayout,textEditLayout;
    public RecyclerView imageListView,textListView;
    /**
     * When true, onResume plays the animation, hides the theme loading and play overlays, and
     * starts music.
     */
    public boolean autoPlay = true;
    public LinearLayout addImagesLayout,addTextLayout,addMusicLayout,saveLayout;
    public RelativeLayout progressLayout, removeWatermarkLayout, playViewLayout, themeProgressLayout;
    public int pendingCount2 = 0;
    public TextView progressText;
    public float videoDuration;
    /**
     * startMusic sets this to whichever file it tried, even when that file does not exist.
     */
    public File musicFile;
    /**
     * True only between a pauseMusic that paused a playing player and the next resumeMusic or
     * stopMusic.
     */
    public boolean musicPaused;
    /**
     * Reads data.json from the given theme directory and gives animationView font and image
     * delegates for that directory. It then starts parsing the JSON asynchronously; the
     * composition arrives later in CompositionListener. A missing data.json does nothing, and any
     * read error is printed and swallowed.
     */
    public final void loadAnimation(String themeDirectory) {
        File cache_Data_json = new File(themeDirectory, "data.json");
        if (cache_Data_json.exists()) {
            String readJson = "";
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(cache_Data_json));
                String line;
                while ((line = br.readLine()) != null) {
                    readJson = (readJson + line);
                }
                br.close();

                // The text is turned back into UTF-8 bytes because the factory reads from an
                // InputStream. The null cache key means the parsed composition is not cached under
                // a name.
                ByteArrayInputStream jsonString = new ByteArrayInputStream(readJson.getBytes(StandardCharsets.UTF_8));
                // The delegates are set before parsing starts, so fonts and images are looked up
                // in the theme directory when the composition is drawn.
                ThemeFontAssetDelegate fontAssetDelegate = new ThemeFontAssetDelegate(themeDirectory, 1);
                this.animationView.setFontAssetDelegate(fontAssetDelegate);

                ThemeImageAssetDelegate imageAssetDelegate = new ThemeImageAssetDelegate(this, themeDirectory, 2);
                this.animationView.setImageAssetDelegate(imageAssetDelegate);
                LottieCompositionFactory.fromJsonInputStream(jsonString, null)
                        .addListener(new CompositionListener(this,1));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Stops the player without releasing it. A stopped MediaPlayer needs a new prepare before it
     * can play again, and startMusic provides that by building a fresh instance.
     */
    public final void stopMusic() {
        // Stopped music cannot continue, so resumeMusic must start it afresh.
        this.musicPaused = false;
        if (this.mediaPlayer == null) {
            return;
        }
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        } else {
            this.mediaPlayer.stop();
        }
    }
    /**
     * Pauses the music so that resumeMusic continues it from the same place.
     */
    public final void pauseMusic() {
        // Only a player that is actually playing is paused, so musicPaused stays false for a
        // stopped or absent player and resumeMusic restarts it instead.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.musicPaused = true;
        }
    }
    /**
     * Continues music paused by pauseMusic. Music that was stopped cannot continue, so it starts
     * again from the beginning.
     */
    public final void resumeMusic() {
        if (this.musicPaused) {
            this.musicPaused = false;
            this.mediaPlayer.start();
        } else {
            startMusic();
        }
    }
    /**
     * Builds a new player on every call: any old player is stopped and released, and a fresh one
     * is prepared synchronously from the chosen file, set to full volume and looping, then
     * started. If the file is missing, it returns with a new, unprepared player and no music. Any
     * exception is printed and swallowed.
     */
    public final void startMusic() {
        try {
            MediaPlayer mediaPlayer;
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            if (mediaPlayer2 != null) {
                if (mediaPlayer2.isPlaying()) {
                    this.mediaPlayer.stop();
                } else {
                    this.mediaPlayer.stop();
                }
            }
            if (this.mediaPlayer == null) {
                this.mediaPlayer = new MediaPlayer();
            } else {
                this.mediaPlayer.release();
                this.mediaPlayer = new MediaPlayer();
            }
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // While MyApplication.musicChosen is set, music comes from MyApplication.cachedPath;
            // otherwise it comes from a file inside themeDir.
            if (MyApplication.musicChosen) {
                File cacheFile = new File(MyApplication.cachedPath);
                this.musicFile = cacheFile;
                if (!cacheFile.exists()) {
                    return;
                }
                // The player no longer needs the stream once setDataSource returns, so the stream
                // is closed before prepare.
                FileInputStream is = new FileInputStream(cacheFile);
                this.mediaPlayer.setDataSource(is.getFD());
                is.close();
                // prepare runs synchronously, on the main thread when called from onResume, and
                // must finish before start.
                this.mediaPlayer.prepare();
                float volume = 1.0f;
                this.mediaPlayer.setVolume(volume, volume);
                this.mediaPlayer.setLooping(true);
                mediaPlayer = this.mediaPlayer;
            } else {
                // The theme's own track is the theme directory path joined with a fixed
                // Base64-encoded suffix.
                File themeFile = new File(themeDir.getAbsolutePath() +  new String(android.util.Base64.decode("L291dHB1dC5tcDM=", android.util.Base64.DEFAULT),StandardCharsets.UTF_8));
                this.musicFile = themeFile;
                if (!themeFile.exists()) {
                    return;
                }
                FileInputStream is = new FileInputStream(themeFile);
                this.mediaPlayer.setDataSource(is.getFD());
                is.close();
                this.mediaPlayer.prepare();
                float volume = 1.0f;
                this.mediaPlayer.setVolume(volume, volume);
                this.mediaPlayer.setLooping(true);
                mediaPlayer = this.mediaPlayer;
            }
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets JPEG output and the primary and white colors on the crop screen. It returns the
     * configured UCrop so the caller can chain it before launching.
     */
    public final UCrop applyCropOptions(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setToolbarColor(ColorHelper.getColor(getApplicationContext(), R.color.colorPrimary));
        options.setActiveControlsWidgetColor(ColorHelper.getColor(getApplicationContext(), R.color.colorPrimary));
        options.setToolbarWidgetColor(ColorHelper.getColor(getApplicationContext(), R.color.white));
        options.setStatusBarColor(ColorHelper.getColor(getApplicationContext(), R.color.colorPrimary));
        return uCrop.withOptions(options);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // selectedImageIndex must still point at the image that was sent to crop,
        // because its file name builds the path below.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // A crop result without an output URI leaves the list untouched.
            if (UCrop.getOutput(data) != null) {
                // The path is the theme directory, a Base64-encoded folder segment and the
                // selected item's file name. It is announced to the media scanner twice: by
                // broadcast, and by a scan whose completion goes to ScanCompletedListener.
                Uri uri = Uri.fromFile(new File(this.themeDir.getAbsolutePath() + new String(Base64.decode("L2ltYWdlcy8=", android.util.Base64.DEFAULT), StandardCharsets.UTF_8) + ((ImageWidthHeight) this.imageItems.get(this.selectedImageIndex)).getFileName()));
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{this.themeDir.getAbsolutePath() + new String(Base64.decode("L2ltYWdlcy8=", Base64.DEFAULT), StandardCharsets.UTF_8) + ((ImageWidthHeight) this.imageItems.get(this.selectedImageIndex)).getFileName()}, null, new ScanCompletedListener(2));
                // The list is rebuilt with a fresh adapter over the same imageItems, in a
                // single-row grid with orientation 0, which is horizontal.
                this.imageListView.removeAllViewsInLayout();
                this.imageListAdapter = new MultiTypeAdapter(this.imageItems, this.themeDir.getAbsolutePath(), new MultiRoleDelegate(this, 15), 4);
                this.imageListView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1, 0, false));
                this.imageListView.setAdapter(this.imageListAdapter);
                this.imageListAdapter.notifyDataSetChanged();
                runOnUiThread(new UiRunnable(this,3));
            }
        }
    }
    /**
     * Reads the Intent extras, builds the image and text items, wires views and listeners, finds
     * the theme directory and starts loading the animation. It then shows a banner and writes the
     * watermark PNG into the cache if it is not already there. themeName, textDetails and
     * imageDetails must be present, because each is dereferenced without a null check.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_animated_card);
        firstLaunch = true;

        themeName = getIntent().getStringExtra("themeName");
        textDetails = getIntent().getStringExtra("textDetails");
        imageDetails = getIntent().getStringExtra("imageDetails");
        getIntent().getStringExtra("videoDetails");

        imgBack = findViewById(R.id.imgBack);
        txtTitle = findViewById(R.id.txtTitle);
        animationView = findViewById(R.id.lottieAnimationView);

        txtTitle.setText(getString(R.string.birthday_animated_card));

        animationView.setOnClickListener(new IdClickListener(10));
        imgBack.setOnClickListener(new ActivityClickListener(this, 4));

        progressLayout = findViewById(R.id.rlProgressView);
        progressBar = findViewById(R.id.progressView_horizontal);
        txtPercentage = findViewById(R.id.txtPercentage);
        progressText = findViewById(R.id.txtProgressText);
        removeWatermarkLayout = findViewById(R.id.rlRemoveWatermark);
        playViewLayout = findViewById(R.id.rlPlayView);

        // animationView now refers to the lottieView; this is the view that gets hardware
        // rendering, merge paths, the click listener and the loaded theme.
        animationView = findViewById(R.id.lottieView);
        animationView.setRenderMode(RenderMode.HARDWARE);
        animationView.enableMergePathsForKitKatAndAbove(true);

        addImagesLayout = findViewById(R.id.llAddImages);
        addTextLayout = findViewById(R.id.llAddText);
        addMusicLayout = findViewById(R.id.llAddMusic);
        saveLayout = findViewById(R.id.llSave);
        TextView txtImages = findViewById(R.id.txtImages);
        TextView txtText = findViewById(R.id.txtText);
        TextView txtMusic = findViewById(R.id.txtMusic);
        TextView cvDone = findViewById(R.id.txtSave);
        galleryLayout = findViewById(R.id.constImages);
        closeImages = findViewById(R.id.closeImages);
        imageListView = findViewById(R.id.num_img_list);
        textEditLayout = findViewById(R.id.consTexts);
        closeText = findViewById(R.id.closeText);
        textListView = findViewById(R.id.num_text_list);
        textInput = findViewById(R.id.et_text);
        cvTextsDone = findViewById(R.id.cvTextsDone);
        themeProgressLayout = findViewById(R.id.rlProgressBarThemes);
        TextView txtPleaseWait = findViewById(R.id.txtPleaseWait);
        ImageView imgLogo = findViewById(R.id.imgLogo);
        if (RemoteConfig.hasValue("showMusicAds", "Yes")) {
            this.addMusicLayout.setVisibility(View.VISIBLE);
        } else if (RemoteConfig.hasValue("showMusicAds", "No")) {
            this.addMusicLayout.setVisibility(View.VISIBLE);
        } else {
            this.addMusicLayout.setVisibility(View.GONE);
        }

        // Results from activities started through imagePickerLauncher go to a GreetingCardCallback
        // built with 4.
        imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GreetingCardCallback(this,4)::accept);

        if (imageDetails.equalsIgnoreCase("") && imageDetails.isEmpty()) {
            addImagesLayout.setVisibility(View.GONE);
        } else {
            addImagesLayout.setVisibility(View.VISIBLE);
            imageNames = new ArrayList();
            // Each comma-separated name becomes one ImageWidthHeight that holds only its file
            // name, and the name is also added to imageNames. For example, "a.png,b.png" gives two
            // items.
            for (String imageName : imageDetails.split(",")) {
                ImageWidthHeight size = new ImageWidthHeight();
                size.setFileName(imageName);
                imageNames.add(imageName);
                imageItems.add(size);
                Collections.reverse(imageItems);
            }
        }
        // For example, "Happy@Birthday" gives two maps whose oText and nText are the two words.
        // The first map's sText is then changed to Yes.
        if (!textDetails.equalsIgnoreCase("") || !textDetails.isEmpty()) {
            addTextLayout.setVisibility(View.VISIBLE);
            for (String value : textDetails.split("@")) {
                HashMap hashMap = new HashMap();
                hashMap.put("oText", value);
                hashMap.put("nText", value);
                hashMap.put("sText", "No");
                textItems.add(hashMap);
            }
            ((HashMap) this.textItems.get(0)).put("sText", "Yes");
        } else {
            addTextLayout.setVisibility(View.GONE);
        }
        // onCreate already runs on the UI thread, so runOnUiThread runs this UiRunnable right away
        // instead of queueing it.
        runOnUiThread(new UiRunnable(this,2));
        themeProgressLayout.setVisibility(View.VISIBLE);

        // The theme directory is the last segment after '/', cut at its first dot. For
        // example, "themes/party.v2.zip" gives "party", and a name without '/' is used whole.
        String str = themeName;
        String substring = str.substring(str.lastIndexOf('/') + 1);
        // The themes folder comes from BitmapCache, so the name parsed above must match a folder
        // created there.
        this.themeDir = new File(BitmapCache.getInstance().getThemesDir(getApplicationContext()), substring.split("[.]", 0)[0].toString());

        // The controls get the ActivityClickListener numbers 0 to 9, with 4 already used by the
        // back button. Each number selects what its control does, so changing a number changes
        // that control's action.
        removeWatermarkLayout.setOnClickListener(new ActivityClickListener(this,5));
        addImagesLayout.setOnClickListener(new ActivityClickListener(this,6));
        closeImages.setOnClickListener(new ActivityClickListener(this,7));
        addMusicLayout.setOnClickListener(new ActivityClickListener(this,8));
        addTextLayout.setOnClickListener(new ActivityClickListener(this,9));
        closeText.setOnClickListener(new ActivityClickListener(this,0));
        cvTextsDone.setOnClickListener(new ActivityClickListener(this,1));
        saveLayout.setOnClickListener(new ActivityClickListener(this,2));
        animationView.setOnClickListener(new ActivityClickListener(this,3));
        // Loading can start only now, because it needs themeDir and the delegates use the theme
        // directory path.
        loadAnimation(this.themeDir.getAbsolutePath());

        LinearLayout adContainer = findViewById(R.id.adBanner);
        adContainer.removeAllViews();
        AdManager2 adManager = AdManager2.getInstance();
        adManager.showBanner(GreetingAnimatedCardActivity.this, adContainer);
        // Writes the watermark drawable as a full-quality PNG to watermark.png in a .watermark
        // cache folder, only when that file is missing, so later launches reuse it. Errors are
        // printed and ignored.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 3;
            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.ic_watermark);
            BitmapCache.getInstance();
            File file = getApplicationContext().getCacheDir();
            File file2 = new File(file, ".watermark");
            if (!file2.exists()) {
                file2.mkdirs();
            }
            // The leading slash in the child name still resolves to a file inside file2, because
            // File joins the parent and child paths.
            File file3 = new File(file2, "/watermark.png");
            if (!file3.exists()) {
                FileOutputStream fOut = new FileOutputStream(file3);
                decodeResource.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // stopMusic runs before release so the player halts first. The reference is then cleared
        // so later music calls see no player.
        stopMusic();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        if (this.animationView != null) {
            this.animationView.cancelAnimation();
        }
    }
    @Override
    public final void onPause() {
        super.onPause();
        // The keep-screen-on flag is cleared while paused and set again in onResume.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Music is stopped rather than paused, so onResume restarts it from the beginning through
        // startMusic, which builds a new player.
        stopMusic();
        if (this.animationView != null) {
            this.animationView.cancelAnimation();
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // With autoPlay off, neither the animation nor the music restarts here, and the loading
        // overlays stay as they are.
        if (this.autoPlay) {
            if (this.animationView != null) {
                this.animationView.playAnimation();
                this.themeProgressLayout.setVisibility(View.GONE);
                this.playViewLayout.setVisibility(View.GONE);
            }
            startMusic();
        }
    }
}
