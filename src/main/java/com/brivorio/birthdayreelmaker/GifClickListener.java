package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFViewActivity;

/**
 * Click on one GIF of the search grid: opens it full screen in GIFViewActivity, which reads the
 * GIF address from the "image" extra.
 */
public final class GifClickListener implements View.OnClickListener {
    public final MultiTypeAdapter2 adapter;
    public final String contentDescription;
    public final String gifUrl;

    public GifClickListener(MultiTypeAdapter2 adapter, String contentDescription, String gifUrl) {
        this.adapter = adapter;
        this.contentDescription = contentDescription;
        this.gifUrl = gifUrl;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = (Activity) adapter.activity;
        Intent intent = new Intent(activity, GIFViewActivity.class);
        intent.putExtra("image", gifUrl);
        activity.startActivity(intent);
    }
}
