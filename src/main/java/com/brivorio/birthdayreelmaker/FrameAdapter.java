/*
 * Binds a list of FrameModel entries to the animated card grid, where each entry's own viewType
 * picks between an ad slot and a card row. Card rows hold the thumbnail, progress bar and lock
 * views found once at creation; binding fills the thumbnail and lock and hands taps, with the row
 * position, to ListItemClickListener kind 4. The activity supplies the subscription state and
 * context inflates the layouts.
 */
package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedListActivity;
import com.brivorio.birthdayreelmaker.model.FrameModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The animated card grid: card rows (viewType 1) with their thumbnail, download progress and a
 * lock shown while not subscribed, and native ad places (viewType 2), which stay empty while no
 * ad is loaded. A card tap downloads or opens its theme.
 */
public final class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_AD = 2;
    public final GreetingAnimatedListActivity activity;
    public final List items;
    public final Activity context;

    public FrameAdapter(GreetingAnimatedListActivity activity, ArrayList items, Activity context) {
        this.activity = activity;
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return ((FrameModel) this.items.get(position)).viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only viewType 2 is an ad; every other value builds a card row.
        if (viewType == TYPE_AD) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.gif_item_ad_theme, parent, false);
            view.findViewById(R.id.theme_ad_relative).setVisibility(View.GONE);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
            // hold the ad layout.
            return new RecyclerView.ViewHolder(view) {};
        }
        CardFrameViewHolder holder = new CardFrameViewHolder(LayoutInflater.from(this.context).inflate(R.layout.name_bday_item_gallery, parent, false));
        holder.thumbnail = (ImageView) holder.itemView.findViewById(R.id.item_sticker);
        holder.progressBar = (ProgressBar) holder.itemView.findViewById(R.id.frame_progress);
        holder.container = (RelativeLayout) holder.itemView.findViewById(R.id.imgLock);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Ad holders have nothing to bind.
        if (!(viewHolder instanceof CardFrameViewHolder)) {
            return;
        }
        CardFrameViewHolder holder = (CardFrameViewHolder) viewHolder;
        FrameModel frame = (FrameModel) this.items.get(position);
        // The lock shows only when the frame is locked and the subscription is not "TRUE".
        holder.container.setVisibility((this.activity.subscribedState.equalsIgnoreCase("TRUE") || frame.Lock != 1) ? View.GONE : View.VISIBLE);
        Glide.with(this.context).load(frame.Thumbnail).into(holder.thumbnail);
        // The listener keeps the position from bind time.
        holder.thumbnail.setOnClickListener(new ListItemClickListener(this, position, holder, 4));
    }
}
