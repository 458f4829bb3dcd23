package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brivorio.birthdayreelmaker.activity.ReelEditorActivity;

/**
 * Buttons of the image pickers (SelectImageActivity, SelectImageOneByOne). Code 0 goes back,
 * code 1 opens the album drawer, code 2 (Done, when every slot is filled) opens the reel editor on
 * the template of the "filepath" extra, passing its "lock" extra on.
 */
public final class OneByOneClickListener implements View.OnClickListener {
    public final int code;
    public final Activity activity;

    public OneByOneClickListener(Activity activity, int code) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Activity activity = this.activity;
        switch (this.code) {
            case 0:
                activity.finish();
                return;
            case 1:
                ((DrawerLayout) activity.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START);
                return;
            default:
                Intent intent = new Intent(activity, ReelEditorActivity.class);
                intent.putExtra("filepath", activity.getIntent().getStringExtra("filepath"));
                intent.putExtra("lock", activity.getIntent().getIntExtra("lock", 0));
                activity.startActivity(intent);
        }
    }
}
