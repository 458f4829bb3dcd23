package com.brivorio.birthdayreelmaker.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.ApiService;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.DialogUtil;
import com.brivorio.birthdayreelmaker.MultiRoleDelegate;
import com.brivorio.birthdayreelmaker.MultiTypeAdapter;
import com.brivorio.birthdayreelmaker.MultiTypeHandler;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.ReelDatabaseHelper;
import com.brivorio.birthdayreelmaker.downloader.OnDownloadListener;
import com.brivorio.birthdayreelmaker.downloader.PRDownloader;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.model.CategoryModel;
import com.brivorio.birthdayreelmaker.model.SongModel;
import com.brivorio.birthdayreelmaker.network.RetrofitClient;

import java.io.File;
import java.util.ArrayList;

/**
 * Online music picker. Song categories (table categoryAudio) are shown as tabs, the songs of the
 * chosen category (table audio) below them; both are fetched from the server when not stored yet,
 * songs one page at a time as the list is scrolled to its end. A tapped song is downloaded into
 * cacheDir/.tempSound and returned as SelectMusicActivity returns a trimmed clip:
 * MyApplication.cachedPath is the file, MyApplication.musicTitle its title, result RESULT_OK.
 */
public class SelectSongActivity extends BaseActivity2 {

    public int songIndex = 0;
    public int currentCategoryId = 0;
    public boolean isLoading = false;
    public RecyclerView categoryRecycler;
    public RecyclerView songsRecycler;
    public View progressBar;
    public ReelDatabaseHelper dbHelper;
    public final ArrayList<CategoryModel> categories = new ArrayList<>();
    public final ArrayList<SongModel> songs = new ArrayList<>();
    public MultiTypeAdapter categoryAdapter;
    public SongAdapter songAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_song);
        categoryRecycler = (RecyclerView) findViewById(R.id.rvSongCategory);
        songsRecycler = (RecyclerView) findViewById(R.id.rvSongs);
        progressBar = findViewById(R.id.progressBar);
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(v -> finish());
        dbHelper = new ReelDatabaseHelper(this, 0);
        // The server address, as CategoryActivity and ReelsListActivity read it.
        MyApplication.reelServerUrl = getSharedPreferences("MyPref", MODE_PRIVATE).getString("adsBanners", "");

        categoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        LinearLayoutManager songsLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        songsRecycler.setLayoutManager(songsLayout);
        songAdapter = new SongAdapter(this);
        songsRecycler.setAdapter(songAdapter);
        // The next page is asked for when the last song comes into view.
        songsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !isLoading && songsLayout.findLastVisibleItemPosition() >= songs.size() - 1) {
                    loadSongs();
                }
            }
        });

        dbHelper.ensureDatabase();
        Cursor cursor = ReelDatabaseHelper.categoryDb.rawQuery("select * from categoryAudio", null);
        int count = cursor.getCount();
        cursor.close();
        if (count != 0) {
            loadCategories();
        } else if (MyApplication.isNetworkAvailable(this)) {
            progressBar.setVisibility(View.VISIBLE);
            RetrofitClient.getInstance().service.create(ApiService.class).getSongCategories(getPackageName())
                    .enqueue(new MultiRoleDelegate(this, 18));
        } else {
            DialogUtil.create(this, getString(R.string.no_internet_connection)).show();
        }
    }

    /**
     * Shows the stored song categories as tabs, marks the current one (the first when none is
     * chosen yet) and shows its songs.
     */
    public final void loadCategories() {
        progressBar.setVisibility(View.GONE);
        categories.clear();
        dbHelper.ensureDatabase();
        Cursor cursor = ReelDatabaseHelper.categoryDb.rawQuery("select * from categoryAudio", null);
        if (cursor.moveToFirst()) {
            do {
                categories.add(new CategoryModel(cursor.getInt(cursor.getColumnIndex("Id")),
                        cursor.getString(cursor.getColumnIndex("Cat_Name")),
                        cursor.getString(cursor.getColumnIndex("Cat_img")), false));
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (categories.isEmpty()) {
            return;
        }
        songIndex = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).Cat_Id == currentCategoryId) {
                songIndex = i;
            }
        }
        categoryAdapter = new MultiTypeAdapter(this, this, categories);
        categoryRecycler.setAdapter(categoryAdapter);
        switchCategory(categories.get(songIndex).Cat_Id);
    }

    /**
     * Shows the stored songs of the category, fetching its next page when none is stored.
     */
    public final void switchCategory(int catId) {
        currentCategoryId = catId;
        songs.clear();
        Cursor cursor = dbHelper.queryAudio(catId);
        if (cursor.moveToFirst()) {
            do {
                songs.add(new SongModel(cursor.getInt(cursor.getColumnIndex("Id")), catId,
                        cursor.getString(cursor.getColumnIndex("soundName")),
                        cursor.getString(cursor.getColumnIndex("soundFile")),
                        cursor.getString(cursor.getColumnIndex("soundSize")), 1));
            } while (cursor.moveToNext());
        }
        cursor.close();
        songAdapter.notifyDataSetChanged();
        if (songs.isEmpty()) {
            loadSongs();
        }
    }

    /**
     * Asks the server for the next page of songs of the current category. The response is stored
     * and appended by MultiTypeHandler, which also moves the category to its next page.
     */
    public final void loadSongs() {
        if (!MyApplication.isNetworkAvailable(this)) {
            DialogUtil.create(this, getString(R.string.no_internet_connection)).show();
            return;
        }
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        RetrofitClient.getInstance().service.create(ApiService.class)
                .getSongs(String.valueOf(currentCategoryId), String.valueOf(dbHelper.getCategoryAudioPage(currentCategoryId)), getPackageName())
                .enqueue(new MultiTypeHandler(this, 16));
    }

    /**
     * Downloads the song (once; a stored file is reused) and returns it to the caller.
     */
    public final void pickSong(SongModel song) {
        File dir = new File(getCacheDir(), ".tempSound");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String url = song.SoundFile;
        File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        if (file.exists()) {
            returnSong(file, song.SoundName);
            return;
        }
        if (!MyApplication.isNetworkAvailable(this)) {
            DialogUtil.create(this, getString(R.string.no_internet_connection)).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        PRDownloader.download(url, dir.getAbsolutePath(), file.getName()).build().start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                progressBar.setVisibility(View.GONE);
                returnSong(file, song.SoundName);
            }

            @Override
            public void onError(Exception error) {
                progressBar.setVisibility(View.GONE);
                file.delete();
                DialogUtil.create(SelectSongActivity.this, getString(R.string.some_error)).show();
            }
        });
    }

    public final void returnSong(File file, String title) {
        MyApplication.cachedPath = file.getAbsolutePath();
        MyApplication.musicTitle = title;
        MyApplication.musicChosen = true;
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdManager2.getInstance().showBanner(this, (LinearLayout) findViewById(R.id.creation_banner));
    }

    /**
     * The song rows (layout adapter_song); a tap picks the song.
     */
    public static final class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final SelectSongActivity activity;

        public SongAdapter(SelectSongActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return activity.songs.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_song, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SongModel song = activity.songs.get(position);
            ((TextView) holder.itemView.findViewById(R.id.song_name)).setText(song.SoundName);
            holder.itemView.setOnClickListener(v -> activity.pickSong(song));
        }
    }
}
