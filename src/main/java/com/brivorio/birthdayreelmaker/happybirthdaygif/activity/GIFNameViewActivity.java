/*
 * Editor for a Lottie birthday theme: the theme path, a comma-separated list of replaceable image
 * file names and an "@"-separated list of texts arrive as intent extras and become imageItems and
 * textItems. The animation is read from data.json in a folder named after the theme under the
 * themes cache directory, with fonts and images resolved through delegates rooted at that folder.
 * Button clicks go to GifNameEditorClickListener with one code per button; a finished crop returns
 * through onActivityResult, which rescans the replaced image, rebuilds the image list and reloads
 * the animation so the new picture shows. onResume and onPause start and stop playback and the
 * keep-screen-on flag.
 */
package com.brivorio.birthdayreelmaker.happybirthdaygif.activity;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.RenderMode;
import com.brivorio.birthdayreelmaker.GifNameEditorClickListener;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.ApiClient;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.BitmapCache;
import com.brivorio.birthdayreelmaker.ColorHelper;
import com.brivorio.birthdayreelmaker.CompositionListener;
import com.brivorio.birthdayreelmaker.CropResultCallback;
import com.brivorio.birthdayreelmaker.IdClickListener;
import com.brivorio.birthdayreelmaker.MultiTypeAdapter;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.ScanCompletedListener;
import com.brivorio.birthdayreelmaker.ThemeFontAssetDelegate;
import com.brivorio.birthdayreelmaker.ThemeImageAssetDelegate;
import com.brivorio.birthdayreelmaker.GifNameEditorResetRunnable;
import com.brivorio.birthdayreelmaker.happybirthdaygif.model.ImageWidthHeight;
import com.brivorio.birthdayreelmaker.happybirthdaygif.name.HorizontalProgressView;
import com.yalantis.ucrop.UCrop;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GIFNameViewActivity extends BaseActivity2 {

    /**
     * Copied from intent extras in onCreate; textDetails and imageDetails must be non-null there
     * because methods are called on them directly.
     */
    public String themeName = "", textDetails, imageDetails;
    public HorizontalProgressView horizontalProgressView;
    public TextView percentageText;
    public RelativeLayout progressViewLayout;
    public RelativeLayout playViewLayout, progressBarThemesLayout;
    public LottieAnimationView lottieView, moreAppsAnimation;
    /**
     * Gates whether onResume restarts the animation.
     */
    public boolean animationEnabled = true;

    /**
     * selectedIndex is the position in imageItems of the image being replaced; onActivityResult
     * reads the file name at this index, so it must lie inside the list.
     */
    public int selectedIndex = 0, selectedImageCount;
    public int textIndex = 0;
    public String lastText = "";
    /**
     * Each entry is a HashMap with "oText" and "nText" holding the text and "sText" set to "Yes"
     * for the selected entry and "No" otherwise.
     */
    public final ArrayList textItems = new ArrayList();
    public final ArrayList imageItems = new ArrayList();
    public RecyclerView textList, imageList;
    public File themeFolder;
    public EditText textInput;
    public View constImages, consTexts;
    public ImageView closeImagesButton, closeTextButton, backButton;
    public LinearLayout addImagesLayout, addTextLayout, addMusicLayout, saveLayout;
    /**
     * File names in the order they appear in imageDetails.
     */
    public ArrayList imageNames;
    public File cachedFile;
    public ActivityResultLauncher<Intent> imagePickerLauncher;
    public MultiTypeAdapter imageAdapter, themeAdapter;
    public TextView doneButton;
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.name_activity_view);

        Intent intent = getIntent();
        this.themeName = intent.getStringExtra("themeName");
        this.textDetails = intent.getStringExtra("textDetails");
        this.imageDetails = intent.getStringExtra("imageDetails");

        backButton = (ImageView) findViewById(R.id.imgBack);
        moreAppsAnimation = (LottieAnimationView) findViewById(R.id.laMoreApps);
        progressViewLayout = (RelativeLayout) findViewById(R.id.rlProgressView);
        horizontalProgressView = (HorizontalProgressView) findViewById(R.id.progressView_horizontal);
        percentageText = (TextView) findViewById(R.id.txtPercentage);
        playViewLayout = (RelativeLayout) findViewById(R.id.rlPlayView);
        lottieView = (LottieAnimationView) findViewById(R.id.lottieView);
        lottieView.setRenderMode(RenderMode.HARDWARE);
        lottieView.enableMergePathsForKitKatAndAbove(true);

        addImagesLayout = (LinearLayout) findViewById(R.id.llAddImages);
        addTextLayout = (LinearLayout) findViewById(R.id.llAddText);
        addMusicLayout = (LinearLayout) findViewById(R.id.llAddMusic);
        saveLayout = (LinearLayout) findViewById(R.id.llSave);
        TextView textViewImages = (TextView) findViewById(R.id.txtImages);
        TextView textViewText = (TextView) findViewById(R.id.txtText);
        TextView textViewMusic = (TextView) findViewById(R.id.txtMusic);
        TextView textViewSave = (TextView) findViewById(R.id.txtSave);

        constImages = findViewById(R.id.constImages);
        closeImagesButton = (ImageView) findViewById(R.id.closeImages);
        imageList = (RecyclerView) findViewById(R.id.num_img_list);

        consTexts = findViewById(R.id.consTexts);
        closeTextButton = (ImageView) findViewById(R.id.closeText);
        textList = (RecyclerView) findViewById(R.id.num_text_list);
        textInput = (EditText) findViewById(R.id.et_text);
        doneButton = (TextView) findViewById(R.id.cvTextsDone);

        progressBarThemesLayout = (RelativeLayout) findViewById(R.id.rlProgressBarThemes);
        TextView PleaseWaitText = (TextView) findViewById(R.id.txtPleaseWait);

        // Registered in onCreate because AndroidX allows registerForActivityResult only before the
        // activity reaches the started state.
        imagePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new CropResultCallback(this, 3));

        if (imageDetails.equalsIgnoreCase("") && imageDetails.isEmpty()) {
            addImagesLayout.setVisibility(View.GONE);
            imageNames = new ArrayList();
        } else {
            addImagesLayout.setVisibility(View.VISIBLE);
            imageNames = new ArrayList();
            // Splitting "a.png,b.png" gives two names, each wrapped in an ImageWidthHeight item
            // and also kept in imageNames.
            String[] separated = imageDetails.split(",");
            for (String img : separated) {
                ImageWidthHeight imgItem = new ImageWidthHeight();
                imgItem.setFileName(img);
                imageNames.add(img);
                this.imageItems.add(imgItem);
                Collections.reverse(this.imageItems);
            }
        }

        if (textDetails.equalsIgnoreCase("") || textDetails.isEmpty()) {
            addTextLayout.setVisibility(View.GONE);
        } else {
            addTextLayout.setVisibility(View.VISIBLE);
            // Splitting "Happy@Birthday" gives two entries whose original and new text start out
            // equal.
            String[] separated = textDetails.split("@");
            for (String txt : separated) {
                final Map<String, Object> item = new HashMap<>();
                item.put("oText", txt);
                item.put("nText", txt);
                item.put("sText", "No");
                textItems.add(item);
            }
            // The first text entry starts out selected
            (((HashMap) textItems.get(0))).put("sText", "Yes");
        }

        // onCreate already runs on the UI thread, so runOnUiThread runs this reset immediately
        // rather than queueing it.
        Runnable myRunnable = new GifNameEditorResetRunnable(this, 2);
        runOnUiThread(myRunnable);

        // The theme progress overlay is shown before the animation load starts.
        progressBarThemesLayout.setVisibility(View.VISIBLE);
        // The theme folder is named after the theme file's name without its extension
        String[] explode = this.themeName.substring(this.themeName.lastIndexOf('/') + 1).split("[.]", 0);
        this.themeFolder = new File(BitmapCache.getInstance().getThemesDir(getApplicationContext()), explode[0]);

        backButton.setOnClickListener(new GifNameEditorClickListener(this, 5));
        moreAppsAnimation.setOnClickListener(new IdClickListener(7));
        addImagesLayout.setOnClickListener(new GifNameEditorClickListener(this, 6));
        closeImagesButton.setOnClickListener(new GifNameEditorClickListener(this, 7));
        addMusicLayout.setOnClickListener(new IdClickListener(8));
        addTextLayout.setOnClickListener(new GifNameEditorClickListener(this, 0));
        closeTextButton.setOnClickListener(new GifNameEditorClickListener(this, 1));
        doneButton.setOnClickListener(new GifNameEditorClickListener(this, 2));
        saveLayout.setOnClickListener(new GifNameEditorClickListener(this, 3));
        lottieView.setOnClickListener(new GifNameEditorClickListener(this, 4));

        // Loaded only after all click listeners are set.
        loadAnimation(this.themeFolder.getAbsolutePath());

        // The container is emptied first so an earlier banner view is not stacked under a new one.
        LinearLayout mBannerContainer = (LinearLayout) findViewById(R.id.adBanner);
        mBannerContainer.removeAllViews();
        AdManager2.getInstance().showBanner(this, mBannerContainer);
    }

    /**
     * Does nothing when data.json is missing; otherwise reads it, sets the font and image
     * delegates for this folder, and starts an asynchronous parse whose result goes to
     * CompositionListener.
     */
    public final void loadAnimation(String animationPath) {
        String jsonString = "";
        File jsonFile = new File(animationPath, "data.json");

        if (jsonFile.exists()) {
            try {
                BufferedReader br = new BufferedReader(new FileReader(jsonFile));
                String line;
                while ((line = br.readLine()) != null) {
                    // Lines are joined without their line breaks, which keeps the JSON valid
                    // because JSON strings cannot hold raw line breaks.
                    jsonString += line;
                }
                br.close();

                InputStream is = new ByteArrayInputStream(jsonString.getBytes(StandardCharsets.UTF_8));

                this.lottieView.setFontAssetDelegate(new ThemeFontAssetDelegate(animationPath, 0));
                this.lottieView.setImageAssetDelegate(new ThemeImageAssetDelegate(GIFNameViewActivity.this, animationPath, 0));

                // A null cache key keeps Lottie from caching the parsed composition, so every
                // call, including the reload after a crop, parses the file afresh.
                final LottieTask<LottieComposition> task = LottieCompositionFactory.fromJsonInputStream(is, null);

                this.lottieView.setRenderMode(RenderMode.HARDWARE);

                task.addListener(new CompositionListener(this, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets JPEG output and toolbar, control and status bar colours from resources on the given
     * UCrop builder, then returns that same builder for the caller to launch.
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

        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                Uri uri = UCrop.getOutput(data);
                if (uri != null) {
                    // The target path joins the theme folder, a fixed path segment decoded from
                    // Base64 and the file name of the item at selectedIndex.
                    String imagePath = this.themeFolder.getAbsolutePath() + new String(Base64.decode("L2ltYWdlcy8=", Base64.DEFAULT), StandardCharsets.UTF_8) + ((ImageWidthHeight) this.imageItems.get(this.selectedIndex)).getFileName();
                    File imgFile = new File(imagePath);
                    Uri imgUri = Uri.fromFile(imgFile);
                    // The same file is announced to the media scanner twice, once by broadcast and
                    // once through MediaScannerConnection.
                    sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", imgUri));

                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{this.themeFolder.getAbsolutePath() + new String(Base64.decode("L2ltYWdlcy8=", Base64.DEFAULT), StandardCharsets.UTF_8) + ((ImageWidthHeight) this.imageItems.get(this.selectedIndex)).getFileName()}, null, new ScanCompletedListener(0));

                    // A new adapter over the same imageItems, shown as a single horizontal row,
                    // makes the thumbnails redraw with the replaced file.
                    this.imageList.removeAllViewsInLayout();
                    this.imageAdapter = new MultiTypeAdapter(this.imageItems, this.themeFolder.getAbsolutePath(), new ApiClient(this, 12), 3);
                    this.imageList.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
                    this.imageList.setAdapter(this.imageAdapter);
                    this.imageAdapter.notifyDataSetChanged();

                    // Reloading the animation makes the image delegate read the replaced file from
                    // the theme folder; the image panel then closes.
                    loadAnimation(this.themeFolder.getAbsolutePath());
                    this.constImages.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The screen stays on only while the activity is resumed, because onPause clears the same
        // flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (this.animationEnabled) {
            if (this.lottieView != null) {
                this.lottieView.playAnimation();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (this.lottieView != null) {
            // Playback stops in onPause and again in onDestroy, each behind a null check on the
            // view.
            this.lottieView.cancelAnimation();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.lottieView != null) {
            this.lottieView.cancelAnimation();
        }
    }
}
