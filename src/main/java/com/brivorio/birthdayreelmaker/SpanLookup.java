package com.brivorio.birthdayreelmaker;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.activity.ReelsListActivity;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedListActivity;
/**
 * Span sizes of the two-column frame grids: an ad row (view type 2) takes the whole width, a frame
 * one column. Kind 0 asks the adapter of GreetingAnimatedListActivity for the row type, any other
 * kind the adapter of ReelsListActivity.
 */
public final class SpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int kind;
    public final Object host;

    public SpanLookup(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public int getSpanSize(int position) {
        RecyclerView.Adapter adapter = this.kind == 0 ? ((GreetingAnimatedListActivity) this.host).adapter : ((ReelsListActivity) this.host).adapter;
        return adapter.getItemViewType(position) == 2 ? 2 : 1;
    }
}
