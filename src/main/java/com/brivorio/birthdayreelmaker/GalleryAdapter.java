package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivorio.birthdayreelmaker.activity.SelectImageActivity;
import com.brivorio.birthdayreelmaker.model.ImagesModel;
import com.brivorio.birthdayreelmaker.model.SelectImageModel;

import java.util.ArrayList;

/**
 * Image grid of the reel image picker. It shows the album at SelectImageActivity.counter; tapping
 * an image crops it into the current slot (DispatchingClickListener kind 9), with the aspect
 * ratio of selectedImages[SelectImageActivity.currentIndex] kept in ratioWidth and ratioHeight.
 */
public final class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int folderIndex;
    public int selectionCount;
    public Activity context;
    public ArrayList<ImagesModel> albums;
    public ArrayList<SelectImageModel> selectedImages;
    public int ratioWidth;
    public int ratioHeight;

    /**
     * Greatest common divisor, used to reduce a slot size to its smallest ratio, e.g. 1080x1920
     * gives 120 and so 9:16.
     */
    public static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    @Override
    public final int getItemCount() {
        return albums.get(SelectImageActivity.counter).getAlImagepath().size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PopupImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_image_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PopupImageViewHolder imageHolder = (PopupImageViewHolder) holder;
        String path = albums.get(SelectImageActivity.counter).getAlImagepath().get(position);
        Glide.with(context).load("file://" + path).into(imageHolder.image);
        imageHolder.itemView.setOnClickListener(new DispatchingClickListener(this, position, 9));
    }
}
