/*
 * Builds the album's image grid entirely in code: a full-size RecyclerView with a three-column
 * grid, whose adapter gets the host and the image list. Both fields are read only when the view is
 * created, so the caller sets them before the fragment is shown.
 */
package com.brivorio.birthdayreelmaker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The images of one album in a three-column grid. A tap on an image hands its position to host.
 */
public class GalleryFragment extends Fragment {
    public static final int SPAN_COUNT = 3;
    public ArrayList imageItems = new ArrayList();
    public ImageSelectionListener host;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), SPAN_COUNT));
        // Each new view gets a fresh adapter, and the host fills two of its slots.
        recyclerView.setAdapter(new MultiTypeAdapter(this.host, this.imageItems, this.host, 2));
        return recyclerView;
    }
}
