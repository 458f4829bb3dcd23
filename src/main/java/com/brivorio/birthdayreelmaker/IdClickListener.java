package com.brivorio.birthdayreelmaker;

import android.content.Intent;
import android.view.View;

import com.brivorio.birthdayreelmaker.activity.WebActivity;
import com.brivorio.birthdayreelmaker.extra.MyApplication;

/**
 * Clicks that need no screen object. Id 16 (the intro's privacy-policy link) opens the privacy
 * policy page; every other id is a "more apps" button that opens the developer's store page.
 */
public final class IdClickListener implements View.OnClickListener {
    public final int id;

    public IdClickListener(int id) {
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        if (id == 16) {
            Intent intent = new Intent(view.getContext(), WebActivity.class);
            intent.putExtra("url", RemoteConfig.getInstance().getString("privacyPolicyUrl"));
            view.getContext().startActivity(intent);
            return;
        }
        MyApplication.getInstance().openDeveloperPage();
    }
}
