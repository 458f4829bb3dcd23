/*
 * Reads the template JSON file named by the "template" intent extra and builds one slot for each
 * element whose "editable" flag is 1. It shows those slots in a horizontal list while an
 * ImageLoaderTask runs on its own thread. The slot list, the default image paths, the current slot
 * index and the slot adapter are public static fields, so other classes can reach them without
 * holding this activity. Each crop result stores a resolved file path in the slot at currentIndex,
 * records that slot as filled and moves to the next slot. Once every slot has been filled, txtDone
 * is shown.
 */
package com.brivorio.birthdayreelmaker.activity;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.ImageLoaderTask;
import com.brivorio.birthdayreelmaker.AlbumListAdapter;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.ResultHolder;
import com.brivorio.birthdayreelmaker.model.ImagesModel;
import com.brivorio.birthdayreelmaker.model.SelectImageModel;
import com.brivorio.birthdayreelmaker.OneByOneClickListener;
import com.brivorio.birthdayreelmaker.GalleryAdapter;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.yalantis.ucrop.UCrop;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectImageActivity extends BaseActivity2 {

    public static final ArrayList<SelectImageModel> pendingQueue = new ArrayList<>();
    public static GalleryAdapter galleryAdapter;
    public static int counter = 0;
    /**
     * Slot that the next crop result fills. onCreate resets it to 0 because static fields outlive
     * any single instance.
     */
    public static int currentIndex = 0;
    public static ResultHolder imageAdapter;
    /**
     * One SelectImageModel per editable template element, in template order. The adapter holds
     * this same list instance, so path changes show after notifyDataSetChanged.
     */
    public static ArrayList<SelectImageModel> selectedImages;
    /**
     * Default image paths, one per slot in the same order. They are always built from the
     * "filepath" extra, even when the slots start with an empty path.
     */
    public static ArrayList<String> imagePaths;
    /**
     * The device image folders, "All" first, as the gallery scan found them. Shared with
     * SelectImageOneByOne.
     */
    public static final ArrayList<ImagesModel> albums = new ArrayList<>();
    public DrawerLayout drawerLayout;
    public AlbumListAdapter helper;
    public CardView hamburgerInc;
    public RecyclerView albumList;
    public RecyclerView imageList;
    /**
     * Count of all template elements, including the ones that are not editable.
     */
    public int imageCount;
    public boolean isBusy;
    public RecyclerView replaceImageList;
    /**
     * Distinct slot indexes that have received a crop. Its size is compared with the slot count to
     * decide when txtDone appears.
     */
    public final ArrayList<Integer> selectedIndexes = new ArrayList<>();
    public TextView selectedFolder;
    public TextView txtDone;
    public String templatePath;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_image);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.content);
        this.hamburgerInc = (CardView) findViewById(R.id.ham_burger_icon);
        this.imageList = (RecyclerView) findViewById(R.id.rv_gallery_images);
        this.albumList = (RecyclerView) findViewById(R.id.rv_gallery_album);
        this.selectedFolder = (TextView) findViewById(R.id.selectedFolderName);
        this.replaceImageList = (RecyclerView) findViewById(R.id.rvReplaceImage);
        this.txtDone = (TextView) findViewById(R.id.txtDone);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(new OneByOneClickListener(this, 0));
        // The statics are recreated and reset here so that slots from an earlier visit do not
        // carry over.
        selectedImages = new ArrayList<>();
        imagePaths = new ArrayList<>();
        currentIndex = 0;
        this.hamburgerInc.setOnClickListener(new OneByOneClickListener(this, 1));
        this.templatePath = getIntent().getStringExtra("template");
        String obj = new File(this.templatePath).getAbsoluteFile().toString();
        String str = "";
        try {
            FileInputStream fileInputStream = new FileInputStream(obj);
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            // readLine strips line breaks, so the JSON text is joined without them.
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
            fileInputStream.close();
            str = sb.toString();
        } catch (IOException e) {
            e.toString();
            // Without its template the screen has no slots to fill: it says so and closes.
            Toast.makeText(this, getString(R.string.some_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        try {
            imagePaths.clear();
            selectedImages.clear();
            // Expects a top-level object whose "elements" array holds objects with "size" [width,
            // height], "editable" and "image".
            JSONArray jSONArray = new JSONObject(str).getJSONArray("elements");
            this.imageCount = jSONArray.length();
            for (int i = 0; i < this.imageCount; i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                JSONArray jSONArray2 = jSONObject.getJSONArray("size");
                if (jSONObject.getInt("editable") == 1) {
                    SelectImageModel selectImageModel = new SelectImageModel();
                    // Sizes are parsed as floats and then truncated, so "540.7" becomes a width of
                    // 540.
                    selectImageModel.setWidth((int) Float.parseFloat(jSONArray2.get(0).toString()));
                    selectImageModel.setHeight((int) Float.parseFloat(jSONArray2.get(1).toString()));
                    // With "fromDownloading" present, each slot starts with an empty path instead
                    // of the template's default image.
                    if (getIntent().hasExtra("fromDownloading")) {
                        selectImageModel.setPath("");
                    } else {
                        selectImageModel.setPath(getIntent().getStringExtra("filepath") + "/" + jSONObject.getString("image"));
                    }
                    imagePaths.add(getIntent().getStringExtra("filepath") + "/" + jSONObject.getString("image"));
                    selectedImages.add(selectImageModel);
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        new Thread(new ImageLoaderTask(this, 0)).start();
        Context applicationContext = getApplicationContext();
        ArrayList<SelectImageModel> arrayList = selectedImages;
        // The adapter is created with type 1 and given the application context and the shared slot
        // list.
        ResultHolder resultHolder = new ResultHolder(1);
        resultHolder.context = applicationContext;
        resultHolder.items = arrayList;
        imageAdapter = resultHolder;
        // Orientation 0 is horizontal, and the list is not reversed.
        this.replaceImageList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 0, false));
        this.replaceImageList.setAdapter(imageAdapter);
        this.txtDone.setOnClickListener(new OneByOneClickListener(this, 2));
    }

    /**
     * Queries only the "_data" column with the given selection and returns the first row's value.
     * It returns null when the cursor is null or empty. The cursor is closed on every path, and
     * any exception is rethrown after the close.
     */
    public static String getDataColumn(Context context, Uri uri, String str, String[] strArr) {
        Cursor cursor = null;
        String[] strArr2 = {"_data"};
        try {
            cursor = context.getContentResolver().query(uri, strArr2, str, strArr, null);
            if (cursor != null && cursor.moveToFirst()) {
                String string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                cursor.close();
                return string;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result of the crop screen: resolve the cropped file's path for the current slot
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            SelectImageModel selectImageModel = selectedImages.get(currentIndex);
            Uri output = UCrop.getOutput(intent);
            String str = null;
            Uri uri = null;
            // Document URIs are resolved by provider. For external storage, "primary:DCIM/a.jpg"
            // becomes the external storage directory plus "/DCIM/a.jpg", and a non-primary volume
            // leaves the path null. For downloads, the numeric document id is appended to the
            // public downloads URI. For media, "image:42" queries the image table with _id = 42.
            if (DocumentsContract.isDocumentUri(this, output)) {
                if ("com.android.externalstorage.documents".equals(output.getAuthority())) {
                    String[] split = DocumentsContract.getDocumentId(output).split(":");
                    if ("primary".equalsIgnoreCase(split[0])) {
                        str = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if ("com.android.providers.downloads.documents".equals(output.getAuthority())) {
                    str = getDataColumn(this, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(output))), null, null);
                } else if ("com.android.providers.media.documents".equals(output.getAuthority())) {
                    String[] split2 = DocumentsContract.getDocumentId(output).split(":");
                    String str2 = split2[0];
                    if ("image".equals(str2)) {
                        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(str2)) {
                        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(str2)) {
                        uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    str = getDataColumn(this, uri, "_id=?", new String[]{split2[1]});
                }
            } else if ("content".equalsIgnoreCase(output.getScheme())) {
                str = getDataColumn(this, output, null, null);
            } else if ("file".equalsIgnoreCase(output.getScheme())) {
                str = output.getPath();
            }

            // The path can be null here when no branch above resolved the URI.
            selectImageModel.setPath(str);
            // Checking first means re-cropping the same slot is not counted twice.
            if (!this.selectedIndexes.contains(Integer.valueOf(currentIndex))) {
                this.selectedIndexes.add(Integer.valueOf(currentIndex));
            }
            // With 3 slots, txtDone appears only after slots 0, 1 and 2 have each received a crop.
            if (this.selectedIndexes.size() == selectedImages.size()) {
                this.txtDone.setVisibility(View.VISIBLE);
            }
            // Moves to the next slot but never past the last one. Further crops at the end keep
            // replacing the last slot.
            if (currentIndex < selectedImages.size() - 1) {
                currentIndex++;
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The banner is requested again on every resume, into the creation_banner container.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.creation_banner);
        AdManager2.getInstance().showBanner(this, linearLayout);
    }
}
