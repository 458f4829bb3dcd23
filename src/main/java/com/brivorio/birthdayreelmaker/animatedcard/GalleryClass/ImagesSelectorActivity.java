/*
 * Lets the user pick photos from device folders to fill a theme's image slots, then writes each
 * pick into that slot's file in the theme's cache folder. The intent gives the theme name, a
 * comma-separated list of slot file names and a "W:H" size. A background ImageLoadRunnable fills
 * the folder grid. Picks collect in selectedImages, which the horizontal FolderPicker strip
 * shares. onImageProcessed chooses one of two paths. On the save path, saveProcessedImage fits and
 * writes one slot and then starts the next ImageSaveTask. On the crop path, startCrop and
 * onActivityResult run UCrop on each pick in turn and then fill any unused slots with copies.
 */
package com.brivorio.birthdayreelmaker.animatedcard.GalleryClass;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.BitmapCache;
import com.brivorio.birthdayreelmaker.BitmapUtils;
import com.brivorio.birthdayreelmaker.DialogAlert;
import com.brivorio.birthdayreelmaker.FolderDialog;
import com.brivorio.birthdayreelmaker.FolderPicker;
import com.brivorio.birthdayreelmaker.FolderSelectListener;
import com.brivorio.birthdayreelmaker.IdClickListener;
import com.brivorio.birthdayreelmaker.ImageLoadRunnable;
import com.brivorio.birthdayreelmaker.ImageSaveTask;
import com.brivorio.birthdayreelmaker.ImageSelectionCallback;
import com.brivorio.birthdayreelmaker.MultiTypeAdapter;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.SelectorClickListener;
import com.brivorio.birthdayreelmaker.UiUpdateRunnable;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.FolderItem;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.FolderListContent;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.ImageItem;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.happybirthdaygif.model.ImageWidthHeight;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

public class ImagesSelectorActivity extends BaseActivity2 implements FolderSelectListener {
    public FolderDialog folderDialog;
    public TextView countView;
    public TextView doneButton;
    public String selectedFolderPath;

    public final String[] mediaColumns = {"_id", "_data", "date_added", "date_modified", "_display_name", "height", "mime_type", "_size", "title", "width", "description", "isprivate", "latitude", "longitude", "mini_thumb_magic", "picasa_id"};

    public ImageView backButton;
    public TextView titleView;
    /**
     * Passed as the selector code to the back-button listener and to the folder loader.
     */
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView imageRecycler;
    public MultiTypeAdapter imageAdapter;
    public FolderListContent folderList;
    public DialogAlert progressDialog;
    public RecyclerView pickedRecycler;
    public FolderPicker adapter;
    public View footerView;
    public TextView emptyMsgView;

    public String themeName = "";
    public String textDetails;
    public String imageDetails;
    public String videoDetails;
    /**
     * Holds the ImageItem picks in pick order. The FolderPicker gets this same list object, so the
     * strip and this activity see one list.
     */
    public final ArrayList selectedImages = new ArrayList();
    /**
     * One ImageWidthHeight per slot, in the order of the imageDetails extra; only the file name is
     * set.
     */
    public final ArrayList imageNames = new ArrayList();
    /**
     * Shared cursor for the crop and save loops: pick i always goes into slot i, so both lists are
     * indexed by it.
     */
    public int currentIndex = 0;
    public File imagesDir;
    /**
     * Starts as the size from videoDetails; startCrop and saveProcessedImage overwrite it with the
     * pixel size of the current slot file.
     */
    public int imageWidth;
    public int imageHeight;

    @Override
    public final void onCreate(final Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_images_selector);
        themeName = getIntent().getStringExtra("themeName");
        textDetails = getIntent().getStringExtra("textDetails");
        imageDetails = getIntent().getStringExtra("imageDetails");
        videoDetails = getIntent().getStringExtra("videoDetails");

        // For example, "a.png,b.png,c.png" gives three slots, and that count is also stored in the
        // app-wide MyApplication.imageSlotCount.
        String[] names = imageDetails.split(",");
        MyApplication.imageSlotCount = names.length;
        for (String str : names) {
            ImageWidthHeight widthHeight = new ImageWidthHeight();
            widthHeight.setFileName(str);
            imageNames.add(widthHeight);
            Collections.reverse(imageNames);
            Collections.reverse(imageNames);
        }
        // For example, "720:1280" gives 720 by 1280. A missing colon or a non-number throws here
        // and aborts onCreate.
        String[] videoDetail = videoDetails.split(":");
        imageWidth = Integer.parseInt(videoDetail[0]);
        imageHeight = Integer.parseInt(videoDetail[1]);

        // The cache subfolder is the last path segment up to its first
        // dot, e.g. "themes/cake.zip" gives "cake".
        String[] split = themeName.substring(themeName.lastIndexOf('/') + 1).split("[.]", 0);
        // Slot files live under this folder in BitmapCache's cache directory.
        imagesDir = new File(BitmapCache.getInstance().getCacheDirectory(getApplicationContext()), split[0].toString());

        String waitMessage = getString(R.string.please_wait);
        // Built with type 0 and the please-wait text; onCreate itself does not show it.
        DialogAlert progressDialog = new DialogAlert(this, 0);
        progressDialog.message = waitMessage;
        this.progressDialog = progressDialog;

        folderList = new FolderListContent();
        // Replaces the VM policy with an empty one, so no VM-level StrictMode checks apply in this
        // process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        emptyMsgView = findViewById(R.id.tv_empty_msg);
        imageRecycler = findViewById(R.id.image_rv);
        int screenSize = getResources().getConfiguration().screenLayout;
        // Large and extra-large screens get a 4-column grid; all others get 3.
        if ((screenSize & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            imageRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        } else {
            imageRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        }

        // The grid starts empty, and ImageLoadRunnable fills it from a background thread started
        // below.
        final ArrayList arrayList = new ArrayList();
        ImageSelectionCallback callback = new ImageSelectionCallback(this);
        MultiTypeAdapter adapter = new MultiTypeAdapter(this, arrayList, callback, 5);
        imageAdapter = adapter;
        backButton = findViewById(R.id.imgBack);
        titleView = findViewById(R.id.txtTitle);
        LottieAnimationView lottieAnimationView = findViewById(R.id.lottieAnimationView);
        lottieAnimationView.setOnClickListener(new IdClickListener(14));
        backButton.setOnClickListener(new SelectorClickListener(this, DEFAULT_INDEX));
        imageRecycler.setAdapter(adapter);
        footerView = findViewById(R.id.selector_footer);
        titleView.setText(R.string.select_Images);
        titleView.setOnClickListener(new SelectorClickListener(this, 1));
        selectedFolderPath = getString(R.string.select_Images);
        // Started only after the grid adapter and title exist, since the loader works through this
        // activity.
        new Thread(new ImageLoadRunnable(this, DEFAULT_INDEX)).start();

        countView = findViewById(R.id.tv_count_selected_img);
        doneButton = findViewById(R.id.btnDone);
        RecyclerView recyclerView = findViewById(R.id.rv_picked_image);
        pickedRecycler = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ArrayList arrayList2 = selectedImages;
        ImageSelectionCallback callback2 = new ImageSelectionCallback(this);
        FolderPicker folderPicker = new FolderPicker();
        folderPicker.images = arrayList2;
        folderPicker.activity = this;
        folderPicker.callback = callback2;
        this.adapter = folderPicker;
        // enable stable IDs; not allowed once observers are registered
        folderPicker.setHasStableIds(true);
        pickedRecycler.setAdapter(this.adapter);
        TextView textView = this.countView;
        // With three slots and no picks this reads "(0/3)"; only this first value is set here.
        textView.setText(getString(R.string.selected_Images) + " (" + arrayList2.size() + "/" + imageNames.size() + ")");
        doneButton.setOnClickListener(new SelectorClickListener(this, 2));

        LinearLayout linearLayout = findViewById(R.id.adBanner);
        // Clears the container before AdManager2 adds a banner to it.
        linearLayout.removeAllViews();
        AdManager2.getInstance().loadBanner(this, linearLayout);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Each successful crop moves to the next picked image until all are done.
        // The request code is not checked.
        if (resultCode == RESULT_OK) {
            // currentIndex counts the crops that have finished, so the next crop uses the next
            // pick and slot.
            currentIndex++;
            if (currentIndex < selectedImages.size()) {
                startCrop();
                return;
            }
            // All picks are cropped now. Any slots beyond them are filled with copies of earlier
            // slot files, then the interstitial is shown.
            try {
                // With 5 slots and 2 picks, size is 3 and slots 0, 1 and 2 are copied to 2, 3 and
                // 4 in that order. Slot 2 is overwritten before it is read, so the slots end as
                // picks 0, 1, 0, 1, 0. With more picks than slots, size is negative and the loop
                // is skipped.
                int size = imageNames.size() - selectedImages.size();
                if (size != 0) {
                    for (int i = 0; i < size; i++) {
                        // Every slot file path in this class is imagesDir, then a fixed
                        // Base64-decoded path segment, then the slot's file name.
                        File sourceLocation = new File(imagesDir.getAbsolutePath() + new String(Base64.decode("L2ltYWdlcy8=", 0), StandardCharsets.UTF_8) + ((ImageWidthHeight) imageNames.get(i)).getFileName());
                        InputStream in = new FileInputStream(sourceLocation);
                        OutputStream out = new FileOutputStream(new File(imagesDir.getAbsolutePath() + new String(Base64.decode("L2ltYWdlcy8=", 0), StandardCharsets.UTF_8) + ((ImageWidthHeight) imageNames.get(selectedImages.size() + i)).getFileName()));
                        byte[] buf = new byte[1024];
                        while (true) {
                            // read returns -1 at end of file, which ends the copy loop.
                            int len = in.read(buf);
                            if (len <= 0) {
                                break;
                            }
                            out.write(buf, 0, len);
                        }
                        in.close();
                        out.close();
                    }
                }
                // Any failed copy throws to the catch below, which also skips the interstitial.
                AdManager2.getInstance().showInterstitial(this, new ImageSelectionCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(intent);
        }
    }

    @Override
    public final void onBackPressed() {
        // Reports cancel to the caller and finishes directly, without going through the back
        // dispatcher.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onFolderSelected() {
        // folderDialog must already be assigned by the code that opened it, or this throws.
        folderDialog.dismiss();
        FolderItem folder = folderList.getSelectedFolder();
        // Picking the folder that is already shown only closes the dialog.
        if (!TextUtils.equals(folder.path, selectedFolderPath)) {
            selectedFolderPath = folder.path;
            titleView.setText(folder.name);
            MultiTypeAdapter adapter = this.imageAdapter;
            // The adapter takes the folder's own image list, not a copy.
            adapter.items = folder.mImages;
            adapter.notifyDataSetChanged();
            imageAdapter.notifyDataSetChanged();
            imageRecycler.scrollToPosition(0);
        }
    }

    /**
     * Decodes the file at its EXIF orientation. It returns null if decoding or reading EXIF fails
     * in any way; a file that can't be decoded leads to a null bitmap, and the exception that
     * follows is caught.
     */
    public static Bitmap loadOrientedBitmap(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        try {
            // This first pass reads only the bounds into options.outWidth and outHeight; the
            // second pass decodes the pixels.
            BitmapFactory.decodeFile(path, options);
            Bitmap bitmapOrg = BitmapFactory.decodeFile(path, opts);
            try {
                ExifInterface ei = new ExifInterface(path);
                String orientationStr = ei.getAttribute(ExifInterface.TAG_ORIENTATION);
                int orientation = orientationStr == null ? ExifInterface.ORIENTATION_NORMAL : Integer.parseInt(orientationStr);
                int rotation = 0;
                // Only the three plain rotations are handled; flip and transpose values leave the
                // rotation at 0.
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotation = 90;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotation = 180;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotation = 270;
                }

                Matrix matrix = new Matrix();
                matrix.setRotate(rotation, (float) bitmapOrg.getWidth() / 2.0f, (float) bitmapOrg.getHeight() / 2.0f);
                // createBitmap sizes the result to the rotated bounds, so a 4000x3000 photo tagged
                // ROTATE_90 comes back as 3000x4000.
                return Bitmap.createBitmap(bitmapOrg, 0, 0, options.outWidth, options.outHeight, matrix, true);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Overwrites the current slot file with the picked image sized to that slot; a pick that can't
     * be decoded leaves the slot file as it was. It then advances currentIndex and starts the next
     * save task. If the slot file can't be read, neither happens.
     */
    public final void saveProcessedImage() {

        try {
            String path = imagesDir.getAbsolutePath() + new String(Base64.decode("L2ltYWdlcy8=", 0), StandardCharsets.UTF_8)
                    + ((ImageWidthHeight) imageNames.get(currentIndex)).getFileName();
            // The slot file's current size becomes the target, so the written file keeps the
            // template's dimensions. If decoding returns null, the next line throws to the outer
            // catch.
            Bitmap bitmap = BitmapCache.getInstance().decodeBitmap(path);
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            int targetWidth = imageWidth;
            int targetHeight = imageHeight;

            File file = new File(imagesDir.getAbsolutePath() + new String(Base64.decode("L2ltYWdlcy8=", 0), StandardCharsets.UTF_8) + ((ImageWidthHeight) imageNames.get(currentIndex)).getFileName());
            // May be null. The getWidth call in the next try then throws, bg becomes null, and the
            // final branch writes nothing.
            Bitmap selectedBitmap = loadOrientedBitmap(((ImageItem) selectedImages.get(currentIndex)).getPath());

            // scale the picked image to cover the target size, centered
            Bitmap bg;
            try {
                int width = selectedBitmap.getWidth();
                int height = selectedBitmap.getHeight();
                if (width == targetWidth && height == targetHeight) {
                    bg = selectedBitmap;
                } else {
                    // Target 720x1280 with a 1000x1000 pick gives scale max(0.72, 1.28) = 1.28, a
                    // 1280x1280 image, left -280 and top 0, so 280 px is cut from each side.
                    float scale = Math.max((float) targetWidth / width, (float) targetHeight / height);
                    float scaledWidth = width * scale;
                    float scaledHeight = scale * height;
                    float left = (targetWidth - scaledWidth) / 2.0F;
                    float top = (targetHeight - scaledHeight) / 2.0F;
                    final RectF border = new RectF(left, top, scaledWidth + left, scaledHeight + top);
                    bg = Bitmap.createBitmap(targetWidth, targetHeight, selectedBitmap.getConfig());
                    new Canvas(bg).drawBitmap(selectedBitmap, null, border, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                bg = null;
            }

            if (bg != null) {
                // draw the picked image fitted and centered on top of the covered background
                Bitmap fitted;
                try {
                    fitted = BitmapUtils.createCanvasBitmap(bg, this);
                    Canvas canvas_img = new Canvas(fitted);
                    Paint paint = new Paint();
                    float srcWidth = selectedBitmap.getWidth();
                    float srcHeight = selectedBitmap.getHeight();
                    float dstWidth = targetWidth;
                    // Fit rather than cover: first try matching the width. Target 720x1280 with a
                    // 1000x1000 pick gives scale 0.72 and dy = (1280 - 720) / 2 = 280, which
                    // leaves bands above and below.
                    float scale = dstWidth / srcWidth;
                    float dstHeight = targetHeight;
                    float heightScale = dstHeight / srcHeight;
                    float dy = (dstHeight - srcHeight * scale) / 2.0F;
                    float dx = 0.0F;
                    // Matching the width made the image too tall, so match the height instead. For
                    // a 1000x2000 pick, dy is -80; heightScale becomes 0.64 and dx = (720 - 640) /
                    // 2 = 40.
                    if (dy < 0.0F) {
                        dy = 0.0F;
                        dx = (dstWidth - srcWidth * heightScale) / 2.0F;
                        scale = heightScale;
                    }
                    Matrix matrix = new Matrix();
                    matrix.postTranslate(dx, dy);
                    // preScale after postTranslate makes the matrix translate times scale, so each
                    // point is scaled first and then shifted by dx and dy.
                    matrix.preScale(scale, scale);
                    canvas_img.drawBitmap(selectedBitmap, matrix, paint);
                } catch (Exception e) {
                    e.printStackTrace();
                    fitted = null;
                }

                if (fitted != null) {
                    try {
                        // Forces the saved file to exactly targetWidth by targetHeight, whatever
                        // size createCanvasBitmap returned.
                        Bitmap scaled = Bitmap.createScaledBitmap(fitted, targetWidth, targetHeight, false);
                        if (file.exists()) file.delete();
                        FileOutputStream out = new FileOutputStream(file);
                        // PNG is lossless, so the quality value of 100 has no effect.
                        scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // If fitting failed, the oriented pick is written at its own size.
                    try {
                        if (file.exists()) file.delete();
                        FileOutputStream out = new FileOutputStream(file);
                        selectedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (selectedBitmap != null) {
                try {
                    if (file.exists()) file.delete();
                    FileOutputStream out = new FileOutputStream(file);
                    selectedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs even if a write above failed, because those inner catches only log, so the
            // chain always moves on once the slot file could be read.
            currentIndex++;
            new ImageSaveTask(this).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A src of 0 takes the save path: it posts UiUpdateRunnable with code 15 to the UI thread and
     * starts an ImageSaveTask. Any other value starts cropping at the current currentIndex.
     */
    public final void onImageProcessed(int src) {
        if (src == 0) {
            Collections.reverse(selectedImages);
            Collections.reverse(selectedImages);
            runOnUiThread(new UiUpdateRunnable(this, 15));
            new ImageSaveTask(this).start();
            return;
        }
        Collections.reverse(selectedImages);
        Collections.reverse(selectedImages);
        startCrop();
    }

    public final void startCrop() {
        // The crop result goes straight to the slot file, so UCrop overwrites the slot in place.
        Uri destinationUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", new File(imagesDir.getAbsolutePath() + new String(Base64.decode("L2ltYWdlcy8=", 0), StandardCharsets.UTF_8) + ((ImageWidthHeight) imageNames.get(currentIndex)).getFileName()));

        try {

            String path = imagesDir.getAbsolutePath() + new String(Base64.decode("L2ltYWdlcy8=", 0), StandardCharsets.UTF_8)
                    + ((ImageWidthHeight) imageNames.get(currentIndex)).getFileName();
            // The slot's current size picks the aspect ratio below. If decoding fails, the
            // previous imageWidth and imageHeight remain in use.
            Bitmap bitmap = BitmapCache.getInstance().decodeBitmap(path);
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();

        } catch (Exception e) {
            e.printStackTrace();
        }

        Uri sourceUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", new File(((com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.ImageItem) selectedImages.get(currentIndex)).getPath()));
        UCrop.Options options = new UCrop.Options();
        options.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        options.setToolbarWidgetColor(getResources().getColor(R.color.white));
        // For example, the first of three picks shows "(1/3)".
        options.setToolbarTitle(getString(R.string.crop_images) + " (" + (currentIndex + 1) + "/" + selectedImages.size() + ")");

        UCrop uCrop;
        // The slot shape chooses the ratio. Equal sides give 1:1 and portrait gives 9:16.
        // Landscape wider by 100 to 249 px gives 3:2 (600x480), by 250 or more gives 16:9
        // (1280x720), and by less than 100 gives 1:1 (540x500).
        if (imageWidth == imageHeight) {
            uCrop = UCrop.of(sourceUri, destinationUri).withAspectRatio(1.0f, 1.0f);
        } else {
            if (imageWidth < imageHeight) {
                uCrop = UCrop.of(sourceUri, destinationUri).withAspectRatio(9.0f, 16.0f);
            } else if (imageWidth - imageHeight >= 100) {
                if (imageWidth - imageHeight < 250) {
                    uCrop = UCrop.of(sourceUri, destinationUri).withAspectRatio(3.0f, 2.0f);
                } else {
                    uCrop = UCrop.of(sourceUri, destinationUri).withAspectRatio(16.0f, 9.0f);
                }
            } else {
                uCrop = UCrop.of(sourceUri, destinationUri).withAspectRatio(1.0f, 1.0f);
            }
        }
        // currentIndex is used as the request code, but onActivityResult does not check it.
        uCrop.withOptions(options).start(this, currentIndex);
    }
}
