/*
 * Creates intro pages that carry their layout id in the arguments bundle and inflate that layout
 * when the view is built.
 */
package com.brivorio.birthdayreelmaker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * One page of the fragment intro; the "layout" argument names the page's layout.
 */
public class IntroPageFragment extends Fragment {

    public static IntroPageFragment newInstance(int layout) {
        IntroPageFragment fragment = new IntroPageFragment();
        Bundle args = new Bundle();
        args.putInt("layout", layout);
        // Arguments survive the system recreating the fragment, which constructor fields would
        // not.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(requireArguments().getInt("layout"), container, false);
    }
}
