package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * The fields start null, since the constructor does not look them up; callers must assign them.
 */
public final class GifViewHolder2 extends BaseViewHolder {

    public ProgressBar progressBar;
    public ImageView thumbnail;
    public RelativeLayout container;

    public GifViewHolder2(View itemView) {
        super(itemView);
    }
}
