/*
 * Groups the images list, which the host fills before the view is made, into albums by bucket,
 * then shows them in a grid built in code. Each image is matched by a linear search over the
 * albums so far, so albums appear in the order of their first image and keep their images in list
 * order. The listener must be an Activity; it is wrapped in a PickerHolder that album taps go
 * through.
 */
package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.happybirthdaygif.model.Album;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.Image;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * The device images grouped into albums by folder, in the order the images come (newest first),
 * shown as a two-column grid of covers. A tap on an album opens its images
 * (DispatchingClickListener kind 0).
 */
public class ImagePickerFragment extends Fragment {
    public static final int SPAN_COUNT = 2;
    /**
     * Must be an Activity, since onCreateView casts it to one.
     */
    public ImagePickerCallback listener;
    /**
     * Raw list of Image objects; any other element type fails the cast in onCreateView.
     */
    public ArrayList images = new ArrayList();
    public final ArrayList<Album> albums = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing first keeps a second onCreateView from adding every image again to the old
        // albums.
        this.albums.clear();
        for (Object item : this.images) {
            Image image = (Image) item;
            Album album = null;
            for (Album existing : this.albums) {
                // Null-safe bucket match, so images without a bucket share one album; buckets
                // Camera, Screenshots, Camera give two albums, Camera holding two images.
                if (existing.getBucket() == null ? image.getBucket() == null : existing.getBucket().equals(image.getBucket())) {
                    album = existing;
                    break;
                }
            }
            if (album == null) {
                album = new Album(image.getBucket(), new ArrayList());
                this.albums.add(album);
            }
            album.getArrImage().add(image);
        }
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), SPAN_COUNT));
        // The adapter keeps this same albums list, so it sees the grouping just built.
        recyclerView.setAdapter(new AlbumAdapter(new PickerHolder((Activity) this.listener), this.albums));
        return recyclerView;
    }

    /**
     * One row per album: its first image as the cover, its name and its image count.
     */
    public static final class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final PickerHolder pickerHolder;
        public final ArrayList<Album> albums;

        public AlbumAdapter(PickerHolder pickerHolder, ArrayList<Album> albums) {
            this.pickerHolder = pickerHolder;
            this.albums = albums;
        }

        @Override
        public int getItemCount() {
            return this.albums.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous holder is enough, since each bind looks its views up by id.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.name_item_album, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Album album = this.albums.get(position);
            ((TextView) holder.itemView.findViewById(R.id.album_name)).setText(album.getBucket() + " (" + album.getArrImage().size() + ")");
            // An album is created only when an image is added to it, so get(0) always finds a
            // cover.
            Image cover = (Image) album.getArrImage().get(0);
            Glide.with(holder.itemView).load(new File(cover.getPath())).into((ImageView) holder.itemView.findViewById(R.id.album_cover));
            // The position is fixed at bind time, and kind 0 sends the tap to the holder as an
            // album open.
            holder.itemView.setOnClickListener(new DispatchingClickListener(this.pickerHolder, position, 0));
        }
    }
}
