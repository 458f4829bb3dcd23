/*
 * Sets up a gallery picking screen by binding its views, starting a OneByOneLoaderTask on a new
 * thread and wiring the back and hamburger buttons to OneByOneClickListener with codes 0 and 1. A
 * banner is shown in the creation_banner container on each resume. Its album list, image list,
 * folder label and progress bar are public fields, so the loader task and click listener it hands
 * itself to can reach them.
 */
package com.brivorio.birthdayreelmaker.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.AlbumListAdapter;
import com.brivorio.birthdayreelmaker.OneByOneClickListener;
import com.brivorio.birthdayreelmaker.OneByOneLoaderTask;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.ResultHolder;
import com.brivorio.birthdayreelmaker.AdManager2;

import java.util.ArrayList;

public class SelectImageOneByOne extends BaseActivity2 {

    public static final ArrayList<String> pickedItems = new ArrayList<>();
    public ResultHolder imageAdapter;
    public DrawerLayout drawerLayout;
    public AlbumListAdapter helper;
    public CardView hamburgerInc;
    public RecyclerView imageList;
    public boolean isBusy;
    public RecyclerView albumList;
    public TextView selectedFolder;
    public ProgressBar progressBar;
    public ImageView backInc;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_image_one);
        // The views must be bound before the listeners are attached, or backInc and hamburgerInc
        // would still be null.
        initViews();
        backInc.setOnClickListener(new OneByOneClickListener(this, 0));
        new Thread(new OneByOneLoaderTask(this, 0)).start();
        hamburgerInc.setOnClickListener(new OneByOneClickListener(this, 1));
        initViews();
    }

    /**
     * Looks up this screen's views from activity_select_image_one and stores them in the public
     * fields.
     */
    public final void initViews() {
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.content);
        this.hamburgerInc = (CardView) findViewById(R.id.ham_burger_icon);
        this.imageList = (RecyclerView) findViewById(R.id.rv_gallery_images);
        this.albumList = (RecyclerView) findViewById(R.id.rv_gallery_album);
        this.selectedFolder = (TextView) findViewById(R.id.selectedFolderName);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.backInc = (ImageView) findViewById(R.id.imgBack);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The banner is requested again each time the screen returns to the foreground.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.creation_banner);
        AdManager2.getInstance().showBanner(this, linearLayout);
    }
}
