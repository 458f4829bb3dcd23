package com.brivorio.birthdayreelmaker;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The common base of the app's list adapters, whose rows are BaseViewHolders.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
}
