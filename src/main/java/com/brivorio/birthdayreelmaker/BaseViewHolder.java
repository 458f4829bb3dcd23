package com.brivorio.birthdayreelmaker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The common row holder of the app's list adapters. It keeps only the row view, as itemView.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
