/*
 * Lists the device's audio from MediaStore, newest first, in a vertical list and filters it by
 * title from the search box. It also builds, once, a full-screen cut dialog with a range seek bar,
 * a play/pause button, a cancel button and a select button. Playback uses the shared mediaPlayer
 * field, which is paused whenever the screen pauses. formatDuration and formatTime turn
 * millisecond counts into clock-style text.
 */
package com.brivorio.birthdayreelmaker.activity;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.UiUpdateRunnable;
import com.brivorio.birthdayreelmaker.MultiTypeAdapter;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.TextChangeWatcher;
import com.brivorio.birthdayreelmaker.PlayClickListener;
import com.brivorio.birthdayreelmaker.RangeChangeListener;
import com.brivorio.birthdayreelmaker.SearchEditorActionListener;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.PlayPauseClickListener;
import com.brivorio.birthdayreelmaker.model.AudioModel;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.jaygoo.widget.RangeSeekBar;

import java.util.ArrayList;
import java.util.Iterator;

public class SelectMusicActivity extends BaseActivity2 {

    /**
     * The cut bounds cutStart and cutEnd both start at 0.
     */
    public static final int defaultValue = 0;
    public MediaPlayer mediaPlayer;
    public TextView durationText;
    public Dialog cutDialog;
    public TextView titleText;
    public UiUpdateRunnable playerHelper;
    public Handler mainHandler;
    public RecyclerView songList;
    public ArrayList audioList;
    public MultiTypeAdapter audioAdapter;
    public SelectMusicActivity activity;
    public RangeSeekBar rangeSeekBar;
    public Button selectButton;
    public ImageView playPauseButton;
    public AppCompatImageView cancelButton;
    public ImageView backButton;
    public EditText searchInput;
    public int cutStart = 0;
    public int cutEnd = 0;

    /**
     * Converts milliseconds to "mm:ss", or to "hh:mm:ss" once the value reaches an hour. For
     * example, 125000 gives "02:05", and 3725000 gives 1 h, 62 % 60 = 2 min and 5000 / 1000 = 5 s,
     * which is "01:02:05". Hours are not wrapped. The long is cast to int first, so only values up
     * to Integer.MAX_VALUE milliseconds keep their meaning.
     */
    public static String formatDuration(long j) {
        int i = (int) j;
        int i2 = i / 3600000;
        int i3 = (i / 60000) % 60;
        int i4 = i % 60000;
        int i5 = i4 / 1000;
        if (i2 > 0) {
            return String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i5)});
        }
        return String.format("%02d:%02d", new Object[]{Integer.valueOf(i3), Integer.valueOf(i5)});
    }

    /**
     * Same arithmetic as formatDuration, but it always prints three fields, so 125000 gives
     * "00:02:05".
     */
    public static String formatTime(long j) {
        int i = (int) j;
        int i2 = i / 3600000;
        int i3 = (i / 60000) % 60;
        int i4 = i % 60000;
        return String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4 / 1000)});
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_music);
        this.songList = (RecyclerView) findViewById(R.id.rv_songList);
        this.backButton = (ImageView) findViewById(R.id.imgBack);
        this.searchInput = (EditText) findViewById(R.id.et_search);
        this.activity = this;
        // The cut dialog is built once here and reused for each song, so its views can be bound up
        // front.
        this.cutDialog = new Dialog(this.activity);
        this.cutDialog.setContentView(R.layout.dailog_audio_cut);
        // Only the dialog layout's own background shows.
        this.cutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = this.cutDialog.getWindow();
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        // Makes the dialog fill the whole screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.rangeSeekBar = (RangeSeekBar) this.cutDialog.findViewById(R.id.rangeSeekBar);
        this.titleText = (TextView) this.cutDialog.findViewById(R.id.music_title);
        this.durationText = (TextView) this.cutDialog.findViewById(R.id.music_duration);
        this.durationText.setText("00:00");
        this.playPauseButton = (ImageView) this.cutDialog.findViewById(R.id.dl_play_pause);
        this.cancelButton = (AppCompatImageView) this.cutDialog.findViewById(R.id.cancel);
        this.selectButton = (Button) this.cutDialog.findViewById(R.id.dl_select);
        // Play/pause inside the dialog is handled by PlayPauseClickListener with code 4.
        this.playPauseButton.setOnClickListener(new PlayPauseClickListener(this, 4));
        ArrayList arrayList = new ArrayList();
        // Queries every column of external audio, sorted by date_added descending, so the newest
        // songs come first.
        Cursor query = this.activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_added DESC");
        if (query != null && query.moveToFirst()) {
            do {
                // Each column is read as a string, including duration. The "_data" file path is
                // parsed straight into a Uri.
                String string = query.getString(query.getColumnIndex("title"));
                String string2 = query.getString(query.getColumnIndex("artist"));
                String string3 = query.getString(query.getColumnIndex("duration"));
                String string4 = query.getString(query.getColumnIndex("_data"));
                AudioModel audioModel = new AudioModel();
                audioModel.setaudioTitle(string);
                audioModel.setaudioArtist(string2);
                audioModel.setaudioUri(Uri.parse(string4));
                audioModel.setaudioDuration(string3);
                arrayList.add(audioModel);
            } while (query.moveToNext());
        }
        if (query != null) {
            query.close();
        }
        this.audioList = arrayList;
        // The Handler is bound to the main looper so that UI work can be posted from elsewhere.
        this.mainHandler = new Handler(getMainLooper());
        this.songList.setLayoutManager(new LinearLayoutManager(this.activity, 1, false));
        // The adapter is created with type 0 and holds the full audio list. filterAudio later
        // swaps its items for a filtered copy.
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(0);
        multiTypeAdapter.host = this.activity;
        multiTypeAdapter.items = this.audioList;
        this.audioAdapter = multiTypeAdapter;
        this.songList.setAdapter(multiTypeAdapter);
        this.backButton.setOnClickListener(new PlayClickListener(this, 0));
        // The adapter's activity field is given a RangeChangeListener bound to this screen.
        this.audioAdapter.activity = new RangeChangeListener(this);
        this.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.searchInput.addTextChangedListener(new TextChangeWatcher(this, 4));
    }

    /**
     * Keeps the songs whose title contains the text, as a case-sensitive substring, in their
     * original order. An empty string matches every song. audioList itself is never changed, so a
     * later, broader search can restore the songs that were filtered out.
     */
    public final void filterAudio(String str) {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.audioList.iterator();
        while (it.hasNext()) {
            AudioModel audioModel = (AudioModel) it.next();
            if (audioModel.getaudioTitle().contains(str)) {
                arrayList.add(audioModel);
            }
        }
        this.audioAdapter.items = arrayList;
        this.audioAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The player is only paused, not released, so its position is kept.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.creation_banner);
        AdManager2.getInstance().showBanner(this, linearLayout);
    }
}
