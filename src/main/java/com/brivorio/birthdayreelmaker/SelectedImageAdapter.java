/*
 * Shows one cell per path in the editor's list, reusing the slot strip layout. Each click listener
 * gets the cell's position and a ReelEditorHolder that pairs the editor with request code 1005, so
 * the picked image can be matched to that slot.
 */
package com.brivorio.birthdayreelmaker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.activity.ReelEditorActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The editor's strip of slot pictures. A tap replaces that slot's picture: it opens the one-image
 * picker for request 1005 (DispatchingClickListener 11).
 */
public final class SelectedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ReelEditorActivity activity;
    /**
     * This list has no type parameter and each element is cast to String when bound, so it must
     * hold only paths.
     */
    public final ArrayList paths;

    public SelectedImageAdapter(ReelEditorActivity activity, ArrayList paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_slot, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Glide.with(this.activity).load((String) this.paths.get(position)).into((ImageView) holder.itemView.findViewById(R.id.image));
        // The selection mark is hidden on every bind, because this strip has no current slot.
        holder.itemView.findViewById(R.id.selected).setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new DispatchingClickListener(new ReelEditorHolder(this.activity, 1005), position, 11));
    }
}
