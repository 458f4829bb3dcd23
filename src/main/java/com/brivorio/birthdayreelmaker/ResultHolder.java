/*
 * The mode, fixed at construction, picks both the data list and the row layout. Binding reads the
 * shared statics SelectImageActivity.counter and currentIndex to find the album and the
 * highlighted slot. The context, items, activity and images fields are set from outside: mode 1
 * needs items and mode 0 needs images before the list is laid out. Each bind attaches a
 * DispatchingClickListener that carries this adapter and the position.
 */
package com.brivorio.birthdayreelmaker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.activity.SelectImageActivity;
import com.brivorio.birthdayreelmaker.model.ImagesModel;
import com.brivorio.birthdayreelmaker.model.SelectImageModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Two image lists chosen by mode. Mode 1 is the slot strip of SelectImageActivity: one cell per
 * template slot (items), showing its picture and marking the slot at currentIndex; a tap selects
 * that slot (DispatchingClickListener 18). Mode 0 is the gallery grid of SelectImageOneByOne: the
 * images of album SelectImageActivity.counter (images); a tap returns that image (kind 16).
 */
public final class ResultHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int mode;
    public Context context;
    public ArrayList<SelectImageModel> items;
    public Object activity;
    public ArrayList<ImagesModel> images;

    public ResultHolder(int mode) {
        this.mode = mode;
    }

    @Override
    public final int getItemCount() {
        if (this.mode == 1) {
            return this.items.size();
        }
        // Mode 0 shows no rows while images is unset or counter points past the last album; with 3
        // albums and counter at 3, the count is 0 instead of an index error.
        if (this.images == null || this.images.size() <= SelectImageActivity.counter) {
            return 0;
        }
        return this.images.get(SelectImageActivity.counter).getAlImagepath().size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = this.mode == 1 ? R.layout.adapter_select_slot : R.layout.adapter_gallery_image;
        // Both layouts use a plain anonymous holder, so each bind looks up R.id.image again.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {};
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView.findViewById(R.id.image);
        if (this.mode == 1) {
            String path = this.items.get(position).getPath();
            // An empty slot clears the image, so a recycled cell does not keep another slot's
            // picture.
            if (path == null || path.isEmpty()) {
                image.setImageDrawable(null);
            } else {
                Glide.with(holder.itemView.getContext()).load(path).into(image);
            }
            holder.itemView.findViewById(R.id.selected).setVisibility(position == SelectImageActivity.currentIndex ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new DispatchingClickListener(this, position, 18));
        } else {
            String path = this.images.get(SelectImageActivity.counter).getAlImagepath().get(position);
            // Album entries are file paths, so the file scheme is added before Glide loads them.
            Glide.with(holder.itemView.getContext()).load("file://" + path).into(image);
            holder.itemView.setOnClickListener(new DispatchingClickListener(this, position, 16));
        }
    }
}
