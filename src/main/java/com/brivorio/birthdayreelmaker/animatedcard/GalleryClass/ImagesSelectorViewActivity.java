/*
 * Shows the same device folder grid as ImagesSelectorActivity and in the same layout, but with no
 * picked-image strip, no counter and no crop step. A background ImageLoadRunnable fills the grid,
 * SelectorClickListener handles the back button and the title, and a tap on an image goes to
 * ConfigCompleteListener with code 11. The folder dialog reports its choice through
 * onFolderSelected, which swaps the grid's list.
 */
package com.brivorio.birthdayreelmaker.animatedcard.GalleryClass;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.ConfigCompleteListener;
import com.brivorio.birthdayreelmaker.FolderDialog;
import com.brivorio.birthdayreelmaker.FolderSelectListener;
import com.brivorio.birthdayreelmaker.IdClickListener;
import com.brivorio.birthdayreelmaker.ImageLoadRunnable;
import com.brivorio.birthdayreelmaker.MultiTypeAdapter;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.SelectorClickListener;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.FolderItem;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.FolderListContent;

import java.util.ArrayList;

public class ImagesSelectorViewActivity extends BaseActivity2 implements FolderSelectListener {
    public FolderDialog folderDialog;

    public String selectedFolderPath;

    public final String[] mediaColumns = {"_id", "_data", "date_added", "date_modified", "_display_name", "height", "mime_type", "_size", "title", "width", "description", "isprivate", "latitude", "longitude", "mini_thumb_magic", "picasa_id"};

    public ImageView backButton;
    public TextView titleView;

    /**
     * Passed as the selector code to the back-button listener and to the folder loader.
     */
    public static final int NONE = 0;
    public RecyclerView imageRecycler;
    public MultiTypeAdapter imageAdapter;
    public FolderListContent folderList;
    public View footerView;
    public TextView emptyMsgView;
    public LottieAnimationView lottieView;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_selector);
        folderList = new FolderListContent();
        // Installs an empty VM policy, so no VM-level StrictMode checks apply in this process.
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

        final ArrayList arrayList = new ArrayList();
        // Taps on grid items go to this listener with code 11, not to the ImageSelectionCallback
        // used by the multi-pick screen.
        ConfigCompleteListener callback = new ConfigCompleteListener(this, 11);
        MultiTypeAdapter adapter = new MultiTypeAdapter(this, arrayList, callback, 5);
        imageAdapter = adapter;
        backButton = findViewById(R.id.imgBack);
        titleView = findViewById(R.id.txtTitle);
        lottieView = findViewById(R.id.lottieAnimationView);
        // Hides the bottom area of the shared layout, so this screen has no picked-image list.
        findViewById(R.id.llBottomView).setVisibility(View.GONE);
        lottieView.setOnClickListener(new IdClickListener(15));
        backButton.setOnClickListener(new SelectorClickListener(this, NONE));
        imageRecycler.setAdapter(adapter);
        footerView = findViewById(R.id.selector_footer);
        titleView.setText(R.string.select_Images);
        titleView.setOnClickListener(new SelectorClickListener(this, 1));
        selectedFolderPath = getString(R.string.select_Images);

        LinearLayout linearLayout = findViewById(R.id.adBanner);
        linearLayout.removeAllViews();
        AdManager2.getInstance().loadBanner(this, linearLayout);
        // Starts last, after the adapter, title and banner are in place; the grid stays empty
        // until the loader fills it.
        new Thread(new ImageLoadRunnable(this, NONE)).start();
    }

    @Override
    public final void onBackPressed() {
        // Reports cancel to the caller and finishes directly.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onFolderSelected() {
        // folderDialog must already be assigned by the code that opened it.
        folderDialog.dismiss();
        FolderItem folder = folderList.getSelectedFolder();
        // Picking the folder that is already shown only closes the dialog; a new folder resets the
        // title, swaps in its image list and scrolls back to the top.
        if (!TextUtils.equals(folder.path, selectedFolderPath)) {
            selectedFolderPath = folder.path;
            titleView.setText(folder.name);
            MultiTypeAdapter adapter = this.imageAdapter;
            adapter.items = folder.mImages;
            adapter.notifyDataSetChanged();
            imageAdapter.notifyDataSetChanged();
            imageRecycler.scrollToPosition(0);
        }
    }
}
