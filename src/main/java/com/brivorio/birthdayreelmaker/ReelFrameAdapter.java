/*
 * Binds a list of FrameModel entries to the grid and picks each row's layout from the model's
 * viewType. onCreateViewHolder builds a ShimmerViewHolder or a ReelsItemViewHolder and fills in
 * its view fields. onBindViewHolder loads the ad or the thumbnail, then gives the click to
 * ListItemClickListener together with the holder, so the listener can show progress on that row.
 */
package com.brivorio.birthdayreelmaker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.activity.ReelsListActivity;
import com.brivorio.birthdayreelmaker.model.FrameModel;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The reel template grid of ReelsListActivity. Rows of view type 1 show a template thumbnail with
 * a lock badge for locked templates and a progress bar for its download; a tap downloads or opens
 * the template (ListItemClickListener, reels kind). Rows of view type 2 hold a native ad.
 */
public final class ReelFrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ReelsListActivity activity;
    public final List<FrameModel> items;
    /**
     * Same type as activity; it serves as the Glide context in onBindViewHolder.
     */
    public final ReelsListActivity context;

    public ReelFrameAdapter(ReelsListActivity activity, List<FrameModel> items, ReelsListActivity context) {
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
        return this.items.get(position).viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only viewType 2 gets the ad layout; every other value, including 1, gets the template
        // row.
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.gif_item_ad_theme, parent, false);
            ShimmerViewHolder adHolder = new ShimmerViewHolder(view);
            adHolder.adContainer = (FrameLayout) view.findViewById(R.id.native_admob_container);
            return adHolder;
        }
        View view = inflater.inflate(R.layout.adapter_reel_frame, parent, false);
        ReelsItemViewHolder holder = new ReelsItemViewHolder(view);
        holder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        holder.lockView = (RelativeLayout) view.findViewById(R.id.imgLock);
        holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShimmerViewHolder) {
            // Each bind of an ad row asks AdManager2 for a native ad in that row's container.
            AdManager2.getInstance().loadNativeAd(this.activity, ((ShimmerViewHolder) holder).adContainer, "Yes");
            return;
        }
        FrameModel frame = this.items.get(position);
        ReelsItemViewHolder reelHolder = (ReelsItemViewHolder) holder;
        // Holders are reused, so a progress bar left visible by an earlier download on a recycled
        // row is hidden before the new template is shown.
        reelHolder.progressBar.setVisibility(View.GONE);
        Glide.with(this.context).load(frame.Thumbnail).into(reelHolder.thumbnail);
        // Only Lock equal to 1 shows the badge; any other value hides it, which also clears the
        // badge on recycled rows.
        reelHolder.lockView.setVisibility(frame.Lock == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new ListItemClickListener(this, position, reelHolder, 5));
    }
}
