/*
 * Holds one recycler item view with slots for an ad container, a card and a shimmer layout; the
 * constructor sets none of them, so all stay null until assigned.
 */
package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public class ShimmerViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout adContainer;
    public CardView cardView;
    public ShimmerFrameLayout shimmerLayout;

    public ShimmerViewHolder(View view) {
        super(view);
    }
}
