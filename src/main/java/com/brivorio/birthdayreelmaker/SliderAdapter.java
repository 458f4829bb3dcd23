package com.brivorio.birthdayreelmaker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.LinkedList;
import java.util.List;

/**
 * Pages of the main menu's ad slider: one image per entry of imageUrls, loaded from baseUrl. A tap
 * opens the store page of the package at the same position of packageNames.
 */
public final class SliderAdapter extends PagerAdapter {
    /**
     * The page views currently attached to the pager.
     */
    public LinkedList<View> items;
    public String baseUrl;
    public Context context;
    public List<String> imageUrls;
    public List<String> packageNames;

    @Override
    public final int getCount() {
        return imageUrls.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(baseUrl + imageUrls.get(position).trim()).into(imageView);
        imageView.setOnClickListener(new DispatchingClickListener(this, position, 22));
        container.addView(imageView);
        items.add(imageView);
        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        items.remove(object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
