/*
 * Runs the editing screen for one template reel. onCreate reads the folder in the filepath extra
 * and loads its Lottie animation, optional audio.mp3 and text.txt strings. It also fills
 * index-aligned lists of slot widths, heights and editable layer keys from template.json, next to
 * the static editorImagePaths list of chosen photos. onActivityResult sends a picked image to a
 * crop at its slot's aspect ratio, then decodes, recompresses and scales the result into the
 * animation layer; other results reload every photo or swap the music. exportVideo pauses preview
 * and sets static LottieVideoRenderer fields before rendering the live view to an MP4. Many fields
 * are public static and keep the latest editor's values.
 */
package com.brivorio.birthdayreelmaker.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.TextDelegate;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.AppUtils;
import com.brivorio.birthdayreelmaker.BackPressAction;
import com.brivorio.birthdayreelmaker.BaseActivity;
import com.brivorio.birthdayreelmaker.CompositionLoadedListener;
import com.brivorio.birthdayreelmaker.DialogButtonListener;
import com.brivorio.birthdayreelmaker.EditorAnimatorListener;
import com.brivorio.birthdayreelmaker.EditorClickListener;
import com.brivorio.birthdayreelmaker.EditorFontDelegate;
import com.brivorio.birthdayreelmaker.EditorImageAssetDelegate;
import com.brivorio.birthdayreelmaker.ExportProgressListener;
import com.brivorio.birthdayreelmaker.LottieVideoRenderer;
import com.brivorio.birthdayreelmaker.ParamChecks;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.ReportReasonListener;
import com.brivorio.birthdayreelmaker.ReportSheetDialog;
import com.brivorio.birthdayreelmaker.ReportSubmitListener;
import com.brivorio.birthdayreelmaker.SelectedImageAdapter;
import com.brivorio.birthdayreelmaker.SimpleClickListener;
import com.brivorio.birthdayreelmaker.StringHelper;
import com.brivorio.birthdayreelmaker.TextEditAdapter;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.yalantis.ucrop.UCrop;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReelEditorActivity extends BaseActivity {

    /**
     * Paths of the photos placed in the template. The result handlers read entry i together with
     * imageWidths, imageHeights and the layer key at the same index. Because it is static,
     * onCreate empties and refills it for each editor, and a crop result overwrites one entry in
     * place.
     */
    public static final ArrayList editorImagePaths = new ArrayList();
    /**
     * The animation view of the most recently created editor; onCreate reassigns it, and
     * exportVideo renders from it as both source and target.
     */
    public static LottieAnimationView lottieView;
    /**
     * Assigned only when data.json declares fonts. Otherwise this static keeps whatever it held
     * before, which may be null or a delegate from an earlier editor.
     */
    public static TextDelegate textDelegate;
    public static ConstraintLayout editSongLayout;
    public static ConstraintLayout imagesLayout;
    public static ConstraintLayout audioLayout;
    public static ConstraintLayout textsLayout;
    public static EditText reportEditText;
    /**
     * Slot currently being replaced. It starts at -1, which is not a valid list index, so the crop
     * branch needs it set before a picked image arrives. The reload-all branch of onActivityResult
     * also uses it as its loop counter and leaves it equal to the list size.
     */
    public static int selectedIndex = -1;
    public static TextView addMusicButton, muteButton;
    /**
     * This class only ever clears this flag, in exportVideo, when both render attempts have
     * failed.
     */
    public static boolean exportStarted = false;
    /**
     * Set once the reel has been exported; back then leaves without the discard question.
     */
    public boolean isSaved = false;
    public LinearLayout saveButton;
    /**
     * Keys used to address image layers in the crop branch. After the first crop it refers to the
     * same list object as editableKeys, not a copy, so a later change to either list is seen
     * through both.
     */
    public ArrayList imageKeys = new ArrayList();
    /**
     * Layer keys of the template elements marked editable, in template.json order; filled in
     * onCreate and handed to the image asset delegate.
     */
    public final ArrayList editableKeys = new ArrayList();
    public RecyclerView imageRecycler, textRecycler;
    public String reportText = "";
    /**
     * Target pixel width of each editable slot, parsed from the size pair in template.json;
     * imageHeights holds the matching heights. Each picked image is cropped to this ratio and
     * scaled to exactly this size.
     */
    public final ArrayList imageWidths = new ArrayList();
    public final ArrayList imageHeights = new ArrayList();
    /**
     * True only when the launching intent carries the int extra lock equal to 1; it decides
     * whether the premium icon is shown.
     */
    public boolean isLocked = false;
    public boolean watermarkEnabled = true;
    public boolean isMuted = false;
    public final ArrayList textItems = new ArrayList();
    public SeekBar durationSeekBar;
    public MediaPlayer mediaPlayer;
    /**
     * templateDir and audioDir both start as the filepath extra, and audioDir is set to null when
     * that folder has no audio.mp3; dataJsonPath, imagesFolder and templatePath are built from
     * templateDir, and animationJson holds the text of data.json.
     */
    public String dataJsonPath, templateDir, videoPath, animationJson, audioDir, audioPath;
    public String imagesFolder;
    public String templatePath;
    /**
     * Animation length as the Lottie view reports it, in milliseconds; read in onCreate and again
     * in exportVideo.
     */
    public int duration = 0;
    public int playbackPosition = 0;
    /**
     * Copied into the static LottieVideoRenderer.exportMode at the start of each export; nothing
     * in this class changes it from 0.
     */
    public int exportMode = 0;
    public ImageView playButton;
    public ImageView previewButton;
    public ImageView backButton;
    public ImageView textButton;
    public ImageView watermarkButton;
    public ImageView audioButton;
    public ImageView imagesButton;
    public ImageView closeImagesButton;
    public ImageView closeAudioButton;
    public ImageView closeTextButton;
    public ImageView premiumIcon;
    public ReportSheetDialog reportDialog;
    /**
     * Dialogs built once in onCreate and reused. exportDialog and exportProgress must exist before
     * exportVideo runs, because its failure path and its progress listener use them.
     */
    public Dialog exportDialog, premiumDialog, discardDialog, reportListDialog, watermarkDialog;
    public ProgressBar exportProgress, premiumProgress;
    /**
     * Reference to this instance, assigned partway through onCreate; playMusic and the crop branch
     * use it, so they rely on onCreate having reached that point.
     */
    public ReelEditorActivity activity;
    public LinearLayoutCompat reportButton;
    public AppCompatTextView audioName;
    public SelectedImageAdapter imageAdapter;

    // Greatest common divisor, used to reduce the crop aspect ratio.
    public static int gcd(int i, int i2) {
        // Euclid's recursion: gcd(1080, 1920) goes to gcd(1920, 1080), gcd(1080, 840), gcd(840,
        // 240), gcd(240, 120) and gcd(120, 0), returning 120, so 1080:1920 reduces to 9:16. gcd(n,
        // 0) returns n, and gcd(0, 0) returns 0, which makes the later division throw
        // ArithmeticException.
        return i2 == 0 ? i : gcd(i2, i % i2);
    }

    public final void exportVideo() {
        // Both animation and music preview are paused before the renderer takes over the view.
        lottieView.pauseAnimation();
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        this.duration = (int) lottieView.getDuration();
        // Last frame for the renderer; the float from getMaxFrame is truncated, so 119.6 becomes
        // 119.
        int maxFrame = (int) lottieView.getMaxFrame();
        LottieVideoRenderer renderer = new LottieVideoRenderer();
        // The renderer starts from frame 0 and uses the same view as the animation source and the
        // drawing target.
        renderer.currentFrame = 0;
        renderer.animationView = lottieView;
        renderer.targetView = lottieView;
        LottieVideoRenderer.exportMode = this.exportMode;
        renderer.maxFrame = maxFrame;
        // The file goes to VideoOutput/tmp under the app's output directory, with the current time
        // in milliseconds in its name, so exports at different moments write different files.
        String str = AppUtils.getOutputDirectory(this, "VideoOutput/tmp") + "/tmp_" + System.currentTimeMillis() + ".mp4";
        File file = new File(str);
        int height = lottieView.getHeight();
        int width = lottieView.getWidth();
        // Output frame size equals the view's current size in pixels, for example 720 by 1280 for
        // a view laid out at that size.
        LottieVideoRenderer.outputHeight = height;
        LottieVideoRenderer.outputWidth = width;
        try {
            // The first attempt uses the exact view size; any exception moves to a single retry
            // with one dimension reduced.
            renderer.render(file);
        } catch (Exception e) {
            // Retry with an odd width, else the height, reduced by a pixel.
            int height2 = lottieView.getHeight();
            int width2 = lottieView.getWidth();
            // Worked cases: 721 x 1280 retries as 720 x 1280, 720 x 1281 retries as 720 x 1280,
            // and 720 x 1280 retries as 720 x 1279, because only the width is tested for oddness.
            if (lottieView.getWidth() % 2.0f != 0.0f) {
                width2--;
            } else {
                height2--;
            }
            try {
                // The view itself is resized to the retry size, so the drawn frames and the output
                // size match; this method does not restore the old size afterwards.
                ViewGroup.LayoutParams layoutParams = lottieView.getLayoutParams();
                layoutParams.width = width2;
                layoutParams.height = height2;
                lottieView.setLayoutParams(layoutParams);
                LottieVideoRenderer.outputHeight = height2;
                LottieVideoRenderer.outputWidth = width2;
                // A failure here is final: the catch below reports it and no further attempt is
                // made.
                renderer.render(file);
            } catch (Exception retryError) {
                // Nothing is rendered: the export dialog the save click opened closes.
                this.exportDialog.dismiss();
                exportStarted = false;
                // The alert text shows the view size after the failed retry, height first, then
                // width.
                String str2 = lottieView.getHeight() + "= height " + lottieView.getWidth() + "= width";
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Rendering error");
                builder.setMessage(str2);
                builder.setPositiveButton("OK", new DialogButtonListener(6));
                builder.create().show();
            }
        }
        // Installs a progress listener built with the export dialog's progress bar.
        LottieVideoRenderer.progressListener = new ExportProgressListener(this, this.exportProgress, 22, false);
    }

    /**
     * Reads a text file line by line and joins the lines with no separator, so line breaks are
     * dropped. For JSON this keeps the meaning, since JSON strings cannot hold raw line breaks.
     * Any IOException, including a missing file, yields an empty string.
     */
    public final String readFile(String str) {
        try {
            FileInputStream fileInputStream = new FileInputStream(str);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
            fileInputStream.close();
            return sb.toString();
        } catch (IOException e) {
            e.toString();
            return "";
        }
    }

    /**
     * Creates a prepared player for the given Uri string. When z is true, it also starts the
     * animation, hides the play button and starts the music from 0. When z is false, the player is
     * only prepared. A null path leaves the current player unchanged.
     */
    public final void playMusic(String str, boolean z) {
        if (str != null) {
            this.mediaPlayer = MediaPlayer.create(this.activity, Uri.parse(str));
            if (z) {
                lottieView.playAnimation();
                this.playButton.setVisibility(View.GONE);
                this.mediaPlayer.seekTo(0);
                this.mediaPlayer.start();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results leave everything unchanged.
        if (resultCode == RESULT_OK) {
            // Local aliases for the per-slot size lists: arrayList holds heights and arrayList2
            // holds widths.
            ArrayList arrayList = this.imageHeights;
            ArrayList arrayList2 = this.imageWidths;
            // A picked image arrives here and is passed on to the crop screen; the crop result
            // comes back under UCrop.REQUEST_CROP and is handled below.
            if (requestCode == 1005) {
                Uri data = intent.getData();
                if (data != null) {
                    try {
                        // The crop is written into the cache directory under the picked file's own
                        // name, so cropping the same file twice reuses one destination file.
                        Uri fromFile = Uri.fromFile(new File(this.activity.getCacheDir(), new File(data.getPath()).getName()));
                        UCrop.Options options = new UCrop.Options();
                        options.setStatusBarColor(this.activity.getColor(R.color.colorPrimaryDark));
                        options.setToolbarColor(this.activity.getColor(R.color.colorPrimary));
                        options.setToolbarWidgetColor(this.activity.getColor(R.color.white));
                        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                        // PNG input keeps PNG output; any other extension is written as JPEG at
                        // quality 90.
                        if (AppUtils.getExtension(data.getPath()).equalsIgnoreCase("png")) {
                            compressFormat = Bitmap.CompressFormat.PNG;
                        } else {
                            options.setCompressionQuality(90);
                        }
                        options.setCompressionFormat(compressFormat);

                        // selectedIndex must already name the slot being replaced. With -1 or an
                        // index past the lists, get throws and the catch below drops the pick
                        // without starting a crop.
                        int intValue = ((Integer) arrayList2.get(selectedIndex)).intValue();
                        int intValue2 = ((Integer) arrayList.get(selectedIndex)).intValue();

                        // The slot size is reduced to lowest terms before it becomes the crop
                        // ratio; for example, 1080 x 1920 gives 9:16. A 0 by 0 slot makes the
                        // division throw, and the crop is not started.
                        int g = gcd(intValue, intValue2);
                        int i3 = intValue / g;
                        int i4 = intValue2 / g;

                        UCrop.of(data, fromFile).withOptions(options).withAspectRatio((float) i3, (float) i4).start(this.activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                MediaPlayer mediaPlayer;
                if (requestCode == UCrop.REQUEST_CROP) {
                    Uri output = UCrop.getOutput(intent);

                    // Resolve the cropped image Uri to a file path.
                    String str = null;
                    // The cropped Uri is turned into a filesystem path according to its provider.
                    // Document Uris from external storage, downloads or media are resolved through
                    // their document id, content Uris through the data column, and file Uris
                    // directly. Any other case leaves str null, and that null is stored in the
                    // slot.
                    if (DocumentsContract.isDocumentUri(this, output)) {
                        if ("com.android.externalstorage.documents".equals(output.getAuthority())) {
                            String[] split = DocumentsContract.getDocumentId(output).split(":");
                            // Only the primary volume is mapped; a document id such as
                            // primary:DCIM/a.jpg becomes the external storage root plus
                            // /DCIM/a.jpg.
                            if ("primary".equalsIgnoreCase(split[0])) {
                                str = Environment.getExternalStorageDirectory() + "/" + split[1];
                            }
                        } else if ("com.android.providers.downloads.documents".equals(output.getAuthority())) {
                            // The downloads document id is parsed as a number and appended to the
                            // public downloads Uri; a non-numeric id makes Long.valueOf throw
                            // NumberFormatException.
                            output = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(output)));
                            str = AppUtils.getDataColumn(this, output, null, null);
                        } else if ("com.android.providers.media.documents".equals(output.getAuthority())) {
                            String[] split2 = DocumentsContract.getDocumentId(output).split(":");
                            String str2 = split2[0];
                            Uri contentUri = null;
                            // The part before the colon picks the media table and the part after
                            // it is the row id, so image:42 queries the images table for _id 42;
                            // an unknown type leaves the table Uri null.
                            if ("image".equals(str2)) {
                                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            } else if ("video".equals(str2)) {
                                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            } else if ("audio".equals(str2)) {
                                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            }
                            str = AppUtils.getDataColumn(this, contentUri, "_id=?", new String[]{split2[1]});
                        }
                    } else if ("content".equalsIgnoreCase(output.getScheme())) {
                        str = AppUtils.getDataColumn(this, output, null, null);
                    } else if ("file".equalsIgnoreCase(output.getScheme())) {
                        str = output.getPath();
                    }

                    // The resolved path replaces the old photo in the chosen slot.
                    editorImagePaths.set(selectedIndex, str);

                    // A new adapter is built over the same static list and attached, so the
                    // thumbnail row shows the replaced photo.
                    imageAdapter = new SelectedImageAdapter(this, editorImagePaths);
                    imageAdapter.notifyDataSetChanged();
                    imageRecycler.setAdapter(imageAdapter);
                    // From here on the new bitmap is addressed by the editable key at the same
                    // index as the slot.
                    this.imageKeys = this.editableKeys;
                    try {
                        // Decodes the file, recompresses it at quality 90 as PNG or JPEG by
                        // extension, then decodes that result. It scales the bitmap to exactly the
                        // slot's width and height without filtering, so a 1500 x 2667 crop becomes
                        // 1080 x 1920, and swaps it into the layer. Any failure is printed, and
                        // that layer keeps its old bitmap.
                        Bitmap decodeStream = BitmapFactory.decodeFile((String) editorImagePaths.get(selectedIndex));
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        Bitmap.CompressFormat compressFormat2 = AppUtils.getExtension((String) editorImagePaths.get(selectedIndex)).equalsIgnoreCase("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                        decodeStream.compress(compressFormat2, 90, byteArrayOutputStream);
                        Bitmap recompressed = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
                        lottieView.updateBitmap((String) this.imageKeys.get(selectedIndex), Bitmap.createScaledBitmap(recompressed, ((Integer) arrayList2.get(selectedIndex)).intValue(), ((Integer) arrayList.get(selectedIndex)).intValue(), false));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                    // The animation rewinds to the start and plays, and the music is rewound and
                    // started only if a player exists.
                    lottieView.setProgress(0.0f);
                    lottieView.playAnimation();
                    this.playButton.setVisibility(View.GONE);
                    mediaPlayer = this.mediaPlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(0);
                        this.mediaPlayer.start();
                    }
                } else {
                    // Any result code other than the two handled below returns here without
                    // restarting playback.
                    if (requestCode != 1252) {
                        if (requestCode != 1253) {
                            return;
                        }

                        try {
                            // The old player is released before a new one is created from
                            // MyApplication.cachedPath. If creation fails, mediaPlayer stays null
                            // and the music start below is skipped.
                            if (this.mediaPlayer != null) {
                                this.mediaPlayer.release();
                                this.mediaPlayer = null;
                            }
                            this.mediaPlayer = MediaPlayer.create(this, Uri.parse(MyApplication.cachedPath));

                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        // The shown title comes from MyApplication.musicTitle, not from the file
                        // name.
                        this.audioName.setText("" + MyApplication.musicTitle);
                        this.audioName.setSelected(true);

                        // The audio panel closes, the animation plays, and the music restarts from
                        // 0.
                        this.audioLayout.setVisibility(View.GONE);
                        lottieView.playAnimation();
                        this.playButton.setVisibility(View.GONE);
                        mediaPlayer = this.mediaPlayer;
                        if (mediaPlayer != null) {
                            mediaPlayer.seekTo(0);
                            this.mediaPlayer.start();
                        }
                        return;
                    }

                    // Reapplies every photo using the static selectedIndex itself as the counter.
                    // After the loop it equals the number of photos, for example 3 for three
                    // slots, so it no longer names a valid slot.
                    selectedIndex = 0;
                    while (selectedIndex < editorImagePaths.size()) {
                        try {
                            // Same decode, recompress and scale steps as the crop branch, but the
                            // layer key is built as image_ plus the index (for example image_0)
                            // rather than read from editableKeys. A failure on one photo is
                            // printed, and the loop moves on to the next.
                            Bitmap decodeStream2 = BitmapFactory.decodeFile((String) editorImagePaths.get(selectedIndex));
                            ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
                            Bitmap.CompressFormat compressFormat3 = AppUtils.getExtension((String) editorImagePaths.get(selectedIndex)).equalsIgnoreCase("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                            decodeStream2.compress(compressFormat3, 90, byteArrayOutputStream2);
                            Bitmap recompressed2 = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream2.toByteArray()));
                            lottieView.updateBitmap("image_" + selectedIndex, Bitmap.createScaledBitmap(recompressed2, ((Integer) arrayList2.get(selectedIndex)).intValue(), ((Integer) arrayList.get(selectedIndex)).intValue(), false));
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                        selectedIndex++;
                    }
                    // Only the existing adapter is notified here; no new adapter is attached.
                    imageAdapter.notifyDataSetChanged();
                    lottieView.setProgress(0.0f);
                    lottieView.playAnimation();
                    this.playButton.setVisibility(View.GONE);
                    mediaPlayer = this.mediaPlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(0);
                        this.mediaPlayer.start();
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every view lookup below depends on this layout being set first.
        setContentView(R.layout.activity_template_editor);

        this.backButton = (ImageView) findViewById(R.id.imgBack);
        this.textButton = (ImageView) findViewById(R.id.btnText);
        this.imagesLayout = (ConstraintLayout) findViewById(R.id.constImages);
        this.audioLayout = (ConstraintLayout) findViewById(R.id.consAudio);
        this.textsLayout = (ConstraintLayout) findViewById(R.id.consTexts);
        this.audioButton = (ImageView) findViewById(R.id.btnAudio);
        this.watermarkButton = (ImageView) findViewById(R.id.ivWatermark);
        this.imagesButton = (ImageView) findViewById(R.id.btnImages);
        this.addMusicButton = (TextView) findViewById(R.id.llAdd_Music);
        this.muteButton = (TextView) findViewById(R.id.llMute);

        this.editSongLayout = (ConstraintLayout) findViewById(R.id.constEditSong);
        this.closeImagesButton = (ImageView) findViewById(R.id.closeImages);
        this.closeAudioButton = (ImageView) findViewById(R.id.closeAudio);
        this.closeTextButton = (ImageView) findViewById(R.id.closeText);
        this.premiumIcon = (ImageView) findViewById(R.id.ivPremium);
        this.previewButton = (ImageView) findViewById(R.id.preview_btn);
        this.reportButton = (LinearLayoutCompat) findViewById(R.id.linReport);
        this.audioName = (AppCompatTextView) findViewById(R.id.audio_name);
        this.durationSeekBar = (SeekBar) findViewById(R.id.seek_template_duration);
        this.textRecycler = (RecyclerView) findViewById(R.id.textChangeRv);
        this.activity = this;
        // The discard dialog cannot be dismissed by an outside touch or by back, so it stays open
        // until one of its two buttons is handled by EditorClickListener codes 3 and 4.
        this.discardDialog = new Dialog(this);
        this.discardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.discardDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.discardDialog.setContentView(R.layout.dialog_discard_confirmation);
        this.discardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.discardDialog.setCanceledOnTouchOutside(false);
        this.discardDialog.setCancelable(false);
        TextView textView = this.discardDialog.findViewById(R.id.discard_yes);
        TextView textView2 = this.discardDialog.findViewById(R.id.discard_no);
        EditorClickListener yesListener = new EditorClickListener(this, 3);
        textView.setOnClickListener(yesListener);
        EditorClickListener noListener = new EditorClickListener(this, 4);
        textView2.setOnClickListener(noListener);
        Context context = this.activity;
        // Shared preferences are opened once and cached in the static AppUtils field; later
        // editors reuse the cached instance.
        if (AppUtils.sharedPreferences == null) {
            AppUtils.sharedPreferences = context.getSharedPreferences("shared_file", MODE_PRIVATE);
        }
        Dialog dialog = new Dialog(this.activity, R.style.MyAlertDialog);
        this.premiumDialog = dialog;
        dialog.setContentView(R.layout.dialog_premium);
        Window window = this.premiumDialog.getWindow();
        window.getAttributes().windowAnimations = R.style.VideoQualityDialogAnimation;
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Close, decline and accept in the premium dialog go to EditorClickListener codes 17, 18
        // and 19, and its progress bar is kept in premiumProgress.
        ImageView imageView = this.premiumDialog.findViewById(R.id.iv_close);
        LinearLayout linearLayout = this.premiumDialog.findViewById(R.id.cv_no);
        this.premiumProgress = (ProgressBar) this.premiumDialog.findViewById(R.id.premium_progress);
        EditorClickListener closeListener = new EditorClickListener(this, 17);
        imageView.setOnClickListener(closeListener);
        EditorClickListener declineListener = new EditorClickListener(this, 18);
        linearLayout.setOnClickListener(declineListener);
        ((LinearLayout) this.premiumDialog.findViewById(R.id.cv_yes)).setOnClickListener(new EditorClickListener(this, 19));
        Context dialogContext = this.activity;
        ParamChecks.checkNotNull(dialogContext, "context");
        ReportSheetDialog sheetDialog = new ReportSheetDialog(dialogContext, R.style.BottomSheetDialogTheme);
        this.reportDialog = sheetDialog;
        sheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.reportDialog.setContentView(R.layout.dialog_report);
        this.reportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        EditText editText = this.reportDialog.findViewById(R.id.txtMessage);
        // The report text field is kept in a static field and starts with reportText, which is
        // still empty at this point.
        reportEditText = this.reportDialog.findViewById(R.id.edtReport);
        ImageView imageView2 = this.reportDialog.findViewById(R.id.iv_close_dialog_report);
        LinearLayout linearLayout2 = this.reportDialog.findViewById(R.id.llSubmit);
        reportEditText.setOnClickListener(new EditorClickListener(this, 20));
        reportEditText.setText(this.reportText);
        // Submit is handled by ReportSubmitListener, which is given the txtMessage view.
        linearLayout2.setOnClickListener(new ReportSubmitListener(this, editText, 2));
        imageView2.setOnClickListener(new EditorClickListener(this, 21));
        Dialog dialog2 = new Dialog(this, R.style.MyAlertDialog);
        this.reportListDialog = dialog2;
        dialog2.setContentView(R.layout.dialog_report_list);
        ((RadioGroup) this.reportListDialog.findViewById(R.id.radioReport)).setOnCheckedChangeListener(new ReportReasonListener(this));
        Dialog dialog3 = new Dialog(this.activity, R.style.MyAlertDialog);
        this.watermarkDialog = dialog3;
        dialog3.setContentView(R.layout.dialog_watermark_option);
        ImageView imageView3 = this.watermarkDialog.findViewById(R.id.iv_close);
        LinearLayout linearLayout3 = this.watermarkDialog.findViewById(R.id.cv_no);
        Window window2 = this.watermarkDialog.getWindow();
        window2.getAttributes().windowAnimations = R.style.VideoQualityDialogAnimation;
        window2.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The watermark dialog's close and accept buttons go to EditorClickListener codes 1 and 2,
        // and decline goes to SimpleClickListener code 19.
        imageView3.setOnClickListener(new EditorClickListener(this, 1));
        linearLayout3.setOnClickListener(new SimpleClickListener(19));
        ((LinearLayout) this.watermarkDialog.findViewById(R.id.cv_yes)).setOnClickListener(new EditorClickListener(this, 2));

        this.backButton.setOnClickListener(new EditorClickListener(this, 0));
        ProgressDialog progressDialog = new ProgressDialog(this.activity);
        progressDialog.setCancelable(false);
        this.playButton = (ImageView) findViewById(R.id.btn_play);
        this.saveButton = (LinearLayout) findViewById(R.id.btn_save);
        this.imageRecycler = (RecyclerView) findViewById(R.id.image_rv);
        // The lock flag is read only when the intent has extras; a missing lock extra counts as 0,
        // which means unlocked.
        if (getIntent().getExtras() != null) {
            this.isLocked = getIntent().getIntExtra("lock", 0) == 1;
        }
        // Visibility 0 is VISIBLE and 8 is GONE, so the premium icon shows only for locked
        // templates.
        if (this.isLocked) {
            this.premiumIcon.setVisibility(0);
            this.premiumIcon.setVisibility(0);
        } else {
            this.premiumIcon.setVisibility(8);
        }
        this.watermarkButton.setOnClickListener(new EditorClickListener(this, 7));
        ArrayList arrayList = this.editableKeys;
        ArrayList arrayList2 = this.imageHeights;
        ArrayList arrayList3 = this.imageWidths;

        // One folder path serves as both the template and the audio directory, and every later
        // path is built from it; a folder /x/t gives /x/t/res/data.json and /x/t/template.json.
        String stringExtra = getIntent().getStringExtra("filepath");
        this.audioDir = stringExtra;
        this.templateDir = stringExtra;

        this.dataJsonPath = StringHelper.append(new StringBuilder(), this.templateDir, "/res/data.json");
        this.imagesFolder = StringHelper.append(new StringBuilder(), this.templateDir, "/res/images");
        this.templatePath = StringHelper.append(new StringBuilder(), this.templateDir, "/template.json");
        // The optional text.txt lists editable strings separated by a pipe, escaped because split
        // takes a regex. Happy|Birthday|Sam gives three items, an empty piece between two pipes is
        // kept, and trailing empty pieces are dropped.
        String str = StringHelper.append(new StringBuilder(), this.templateDir, "/res/text.txt");
        if (new File(str).exists()) {
            for (String text : AppUtils.readText(str).split("\\|")) {
                this.textItems.add(text);
            }
        }
        lottieView = (LottieAnimationView) findViewById(R.id.lottieAnimationView);
        // Hardware rendering and merge paths are set on the view before any composition is
        // attached.
        lottieView.setRenderMode(RenderMode.HARDWARE);
        lottieView.enableMergePathsForKitKatAndAbove(true);
        lottieView.setOnClickListener(new EditorClickListener(this, 5));

            // When the template includes audio.mp3, its path becomes the shared cachedPath and a
            // player is prepared but not started, and the mute button, song panel and change-music
            // label are shown. Without that file, cachedPath and audioDir are cleared.
            if (new File(this.audioDir, "audio.mp3").exists()) {
                MyApplication.cachedPath = new File(this.audioDir, "audio.mp3").getAbsolutePath();
                playMusic(MyApplication.cachedPath, false);

                this.muteButton.setVisibility(View.VISIBLE);
                    this.muteButton.setText(getString(R.string.remove_music));

                    this.editSongLayout.setVisibility(View.VISIBLE);
                this.audioName.setText("audio.mp3");
                this.audioName.setSelected(true);

                    this.addMusicButton.setBackgroundResource(R.drawable.edittext_bg);
                    this.addMusicButton.setText(getString(R.string.change_music));
                }
            else {
                MyApplication.cachedPath = null;
                this.audioDir = null;
            }

        // The static list is emptied first, so photos from an earlier editor do not carry over.
        editorImagePaths.clear();
        for (int i = 0; i < SelectImageActivity.selectedImages.size(); i++) {
                    String path = SelectImageActivity.selectedImages.get(i).getPath();

                    // An empty path from the selection falls back to the entry at the same index
                    // in SelectImageActivity.imagePaths, so that list must be at least as long as
                    // selectedImages.
                    editorImagePaths.add(path.equals("") ? SelectImageActivity.imagePaths.get(i) : path);


        }
        // Raw data.json text, used below both for the fonts check and to build the composition.
        this.animationJson = AppUtils.readText(this.dataJsonPath);
        String templateJson = "";
        try {
            // If template.json cannot be read, readFile returns an empty string, parsing throws,
            // and no sizes are added. The key loop below then fails the same way and leaves
            // editableKeys empty.
            templateJson = readFile(new File(this.templatePath).getAbsolutePath());
            JSONArray jSONArray = new JSONObject(templateJson).getJSONArray("elements");
            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i2);
                // size is read before the editable test, so every element, editable or not, needs
                // a size array. A missing one throws and ends the loop, keeping only the sizes
                // added so far.
                JSONArray jSONArray2 = jSONObject.getJSONArray("size");
                // Only editable elements add a size, and the loop below adds keys under the same
                // editable test over the same array. Index i in imageWidths, imageHeights and
                // editableKeys therefore describes the same image slot. Both loops must filter the
                // same way, or images get the wrong key or size.
                if (jSONObject.getInt("editable") == 1) {
                    // Sizes may be stored as decimals; they are parsed as float and truncated, so
                    // 1080.7 becomes 1080.
                    arrayList3.add(Integer.valueOf((int) Float.parseFloat(jSONArray2.get(0).toString())));
                    arrayList2.add(Integer.valueOf((int) Float.parseFloat(jSONArray2.get(1).toString())));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        lottieView.setImageAssetsFolder(String.valueOf(new File(this.imagesFolder).lastModified()));
        // The thumbnail row shows editorImagePaths in a horizontal list.
        this.imageAdapter = new SelectedImageAdapter(this, editorImagePaths);
        this.imageRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.imageRecycler.setAdapter(this.imageAdapter);
        try {
            // Text editing is enabled only when data.json has a fonts entry. Each text item is
            // mapped to itself, so the first render shows the template's own words, and the text
            // button is shown; otherwise it is hidden. If data.json is invalid, the button stays
            // as the layout set it.
            if (new JSONObject(this.animationJson).has("fonts")) {
                lottieView.setFontAssetDelegate(new EditorFontDelegate(this, 0));
                textDelegate = new TextDelegate(lottieView);
                Iterator it = this.textItems.iterator();
                while (it.hasNext()) {
                    String str2 = (String) it.next();
                    textDelegate.setText(str2, str2);
                }
                lottieView.setTextDelegate(textDelegate);
                this.textButton.setVisibility(View.VISIBLE);
            } else {
                this.textButton.setVisibility(View.GONE);
            }
        } catch (JSONException e6) {
            e6.printStackTrace();
        }
        try {
            // This second pass over the same elements array collects the key of each editable
            // element. Elements with editable 1, 0, 1 add the first and third keys, matching the
            // two size entries added above.
            JSONArray jSONArray3 = new JSONObject(templateJson).getJSONArray("elements");
            for (int i3 = 0; i3 < jSONArray3.length(); i3++) {
                JSONObject jSONObject2 = jSONArray3.getJSONObject(i3);
                int i4 = jSONObject2.getInt("editable");
                String string = jSONObject2.getString("key");
                if (i4 == 1) {
                    arrayList.add(string);
                }
            }
        } catch (JSONException e7) {
            e7.printStackTrace();
        }

        // Lottie builds the composition from the JSON string in the background and delivers it to
        // CompositionLoadedListener; the code below does not wait for it.
        LottieComposition.Factory.fromJsonString(this.animationJson, new CompositionLoadedListener(this, 0));
        editorImagePaths.size();
        // The image asset delegate receives editableKeys, the list just filled by the loop above.
        lottieView.setImageAssetDelegate(new EditorImageAssetDelegate(this, arrayList, 5));
        this.duration = (int) lottieView.getDuration();
        this.imageAdapter.notifyDataSetChanged();
        this.playButton.setOnClickListener(new EditorClickListener(this, 8));
        lottieView.addAnimatorListener(new EditorAnimatorListener(this, 7));
        this.addMusicButton.setOnClickListener(new EditorClickListener(this, 9));
        this.muteButton.setOnClickListener(new EditorClickListener(this, 10));
        this.saveButton.setOnClickListener(new EditorClickListener(this, 11));

        this.audioButton.setOnClickListener(new EditorClickListener(this, 12));
        this.imagesButton.setOnClickListener(new EditorClickListener(this, 13));
        this.textButton.setOnClickListener(new EditorClickListener(this, 14));
        this.closeImagesButton.setOnClickListener(new SimpleClickListener(20));
        this.closeAudioButton.setOnClickListener(new SimpleClickListener(21));
        this.closeTextButton.setOnClickListener(new SimpleClickListener(22));
        // Preview starts right away; music starts only if audio.mp3 produced a player.
        lottieView.playAnimation();
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        this.playButton.setVisibility(View.GONE);
        // The text adapter works on the same textItems list and the static animation view.
        TextEditAdapter textAdapter = new TextEditAdapter(this.activity, this.textItems, lottieView);
        this.textRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.textRecycler.setAdapter(textAdapter);
        ((TextView) findViewById(R.id.confirm_button)).setOnClickListener(new EditorClickListener(this, 16));
        Dialog dialog4 = new Dialog(this);
        this.exportDialog = dialog4;
        // The export dialog fills the screen and cannot be dismissed by an outside touch or by
        // back.
        dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.exportDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.exportDialog.setContentView(R.layout.dialog_export_reel);
        this.exportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.exportDialog.setCanceledOnTouchOutside(false);
        this.exportDialog.setCancelable(false);

        this.exportProgress = this.exportDialog.findViewById(R.id.progress_download_video);
        // The progress bar runs from 0 to 100 and starts empty; exportVideo passes it to the
        // progress listener.
        this.exportProgress.setMax(100);
        this.exportProgress.setProgress(0);

        Window window3 = this.exportDialog.getWindow();
        window3.getAttributes().windowAnimations = R.style.DialogAnimation;
        window3.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        this.previewButton.setOnClickListener(new EditorClickListener(this, 6));
        this.reportButton.setOnClickListener(new EditorClickListener(this, 15));
        // Back presses go to BackPressAction, which is registered against this activity's
        // lifecycle, so it stops receiving them once the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressAction(this, 4));
    }

    /**
     * input_method is the input method service name. The view supplies the window token, and a
     * view that is not attached to a window has no token to hide from.
     */
    public void hideSoftKeyboard(View view) {
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public final void onPause() {
        // Leaving the screen pauses both the music and the animation and shows the play button;
        // onResume does not restart playback.
        super.onPause();
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        lottieView.pauseAnimation();
        this.playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A banner ad is requested into flAdPlaceHolder on every resume.
        AdManager2.getInstance().showBanner(this, (FrameLayout) findViewById(R.id.flAdPlaceHolder), "No");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player is released and cleared, so its native resources are freed along with the
        // activity.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

}
