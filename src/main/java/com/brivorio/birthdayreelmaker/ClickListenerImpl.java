/*
 * Click handler for MultiTypeAdapter items that shows an ad through AdManager2 and, through an
 * ItemClickCallback, passes on the clicked position.
 */
package com.brivorio.birthdayreelmaker;

import android.view.View;

import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameViewActivity;

public final class ClickListenerImpl implements View.OnClickListener {

    public final int kind;
    public final MultiTypeAdapter owner;
    public final int position;

    public ClickListenerImpl(MultiTypeAdapter owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Both cases do the same work, so the kind value does not change what a click does.
        switch (kind) {
            case 0:
                // The owner's activity must be an ApiClient whose own activity is a
                // GIFNameViewActivity, or these casts throw ClassCastException.
                ApiClient adapter = (ApiClient) owner.activity;
                AdManager2.getInstance().show((GIFNameViewActivity) adapter.activity, new ItemClickCallback(adapter, position, 6));
                return;
            default:
                ApiClient adapter2 = (ApiClient) owner.activity;
                AdManager2.getInstance().show((GIFNameViewActivity) adapter2.activity, new ItemClickCallback(adapter2, position, 6));
                return;
        }
    }
}
