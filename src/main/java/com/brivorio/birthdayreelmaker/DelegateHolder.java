package com.brivorio.birthdayreelmaker;

import androidx.appcompat.widget.SearchView;

import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFLanguageAllActivity;

/**
 * Holds one object for a role picked by kind: 7 holds the intent of a Custom Tabs launch
 * (CustomTabsIntentBuilder), 10 listens to the GIF search box of a GIFLanguageAllActivity.
 */
public final class DelegateHolder implements SearchView.OnQueryTextListener {
    public final Object target;
    public final int kind;

    public DelegateHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Kind 10: a submitted query becomes the current search (next pages follow it) and replaces
     * the results with a search for it.
     */
    @Override
    public final boolean onQueryTextSubmit(String query) {
        if (kind != 10) {
            return false;
        }
        ((GIFLanguageAllActivity) target).categoryName = query;
        ((GIFLanguageAllActivity) target).searchGifs(query);
        return false;
    }

    /**
     * Kind 10: while typing, suggestions for the text are requested.
     */
    @Override
    public final boolean onQueryTextChange(String newText) {
        if (kind != 10 || newText.isEmpty()) {
            return false;
        }
        ((GIFLanguageAllActivity) target).fetchAutoSearch(newText);
        return false;
    }
}
