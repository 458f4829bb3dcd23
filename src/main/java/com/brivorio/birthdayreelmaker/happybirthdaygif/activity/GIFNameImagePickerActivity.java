/*
 * Lets the user pick one photo from device storage and hands it back to the caller as a file Uri.
 * onCreate queries MediaStore for all images, newest first, and turns each row's bucket name and
 * file path into an Image. It gives that list to an ImagePickerFragment that reports back through
 * this activity as its listener. onBackPressed puts the picker back when the gallery fragment is
 * visible and otherwise finishes. returnImage sets RESULT_OK with the path at the chosen position
 * of displayedImages. The screen stays on only while the activity is in the foreground.
 */
package com.brivorio.birthdayreelmaker.happybirthdaygif.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.brivorio.birthdayreelmaker.ImageSelectionListener;
import com.brivorio.birthdayreelmaker.ImagePickerFragment;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.ImagePickerCallback;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.Image;
import com.brivorio.birthdayreelmaker.GalleryFragment;
import com.brivorio.birthdayreelmaker.IdClickListener;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.ActivityClickListener3;

import java.io.File;
import java.util.ArrayList;

public class GIFNameImagePickerActivity extends BaseActivity2 implements ImageSelectionListener, ImagePickerCallback
{
    public static final int DEFAULT_VALUE = 0;
    public ImageView backButton;
    /**
     * The same instance is kept so onBackPressed can put it back into the container without
     * building a new one.
     */
    public ImagePickerFragment pickerFragment;
    /**
     * Read by onBackPressed; while it is null, the isVisible call throws NullPointerException,
     * which the outer catch turns into finish().
     */
    public GalleryFragment galleryFragment;
    public TextView titleView;
    /**
     * All images read from MediaStore in onCreate, in datetaken descending order.
     */
    public ArrayList images;
    /**
     * The list that returnImage indexes into, so it must be set before a position is returned.
     */
    public ArrayList displayedImages;
    public LottieAnimationView moreAppsView;
    
    @SuppressLint("Range")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.name_activity_image_picker_view);
        this.backButton = (ImageView)this.findViewById(R.id.imgBack);
        this.titleView = (TextView)this.findViewById(R.id.txtTitle);
        LinearLayout mainView = (LinearLayout)this.findViewById(R.id.llMainView);
        this.moreAppsView = (LottieAnimationView)this.findViewById(R.id.laMoreApps);
        ArrayList imageList = new ArrayList();
        // A null projection returns every column; sorting by datetaken DESC puts the newest photo
        // at index 0.
        Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, "datetaken DESC");
        // If the query yields no cursor, the resulting NullPointerException is caught here and the
        // picker opens with an empty list.
        try {
            if (cursor.moveToFirst()) {
                try {
                    // Column indexes are looked up once, outside the loop; "_data" holds the
                    // image's file path.
                    int bucketIndex = cursor.getColumnIndex("bucket_display_name");
                    int dataIndex = cursor.getColumnIndex("_data");
                    do {
                        // A row that fails to read is logged and skipped, and the loop still
                        // collects the remaining rows.
                        try {
                            String bucketName = cursor.getString(bucketIndex);
                            String path = cursor.getString(dataIndex);
                            imageList.add(new Image(bucketName, path));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.images = imageList;
        ImagePickerFragment fragment = new ImagePickerFragment();
        this.pickerFragment = fragment;
        // Listener and images are set before the transaction is committed, so the fragment has
        // both when it is attached.
        fragment.listener = this;
        fragment.images = this.images;
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Replace, rather than add, keeps a single fragment in frame_image_picker.
        transaction.replace(R.id.frame_image_picker, this.pickerFragment, null);
        transaction.commit();
        this.backButton.setOnClickListener(new ActivityClickListener3(this, 7));
        this.moreAppsView.setOnClickListener(new IdClickListener(4));
        LinearLayout adBanner = (LinearLayout)this.findViewById(R.id.adBanner);
        // The container is emptied first so it holds only the banner placed next.
        adBanner.removeAllViews();
        AdManager2.getInstance().showBanner(this, adBanner);
    }
    
    @Override
    public final void onBackPressed() {
        try {
            if (this.galleryFragment.isVisible() && this.galleryFragment != null) {
                try {
                    // Go back from the folder view to the picker
                    if (!this.pickerFragment.isAdded()) {
                        try {
                            this.titleView.setText(this.getString(R.string.select_Images));
                            FragmentManager supportFragmentManager = this.getSupportFragmentManager();
                            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                            transaction.replace(R.id.frame_image_picker, this.pickerFragment, null);
                            transaction.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // When no gallery fragment is visible, back closes the activity.
                    this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException e) {
            this.finish();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clearing the flag on pause lets the screen sleep once this
        // activity leaves the foreground.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // Paired with onPause, so the screen stays awake only while this activity is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    
    /**
     * Uses displayedImages, not images, so the position must refer to the list currently shown.
     * For example, position 0 returns a file Uri for the first shown image with RESULT_OK, and the
     * activity then finishes.
     */
    public final void returnImage(int position) {
        Intent intent = new Intent();
        Uri uri = Uri.fromFile(new File(((Image)this.displayedImages.get(position)).getPath()));
        intent.setData(uri);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }
}
