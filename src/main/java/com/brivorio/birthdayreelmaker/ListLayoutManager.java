package com.brivorio.birthdayreelmaker;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list layout manager with its measured size in fields (a copy of RecyclerView's).
 */
public abstract class ListLayoutManager extends RecyclerView.LayoutManager {
    public int width;
    public int height;
}
