package com.brivorio.birthdayreelmaker;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

/**
 * Starts the screen an Intent names for a result, which the ResultCallback it was registered
 * with receives as an ActivityResult.
 */
public final class ActivityLauncher {
    public final ActivityResultLauncher<Intent> launcher;

    public ActivityLauncher(ActivityResultLauncher<Intent> launcher) {
        this.launcher = launcher;
    }

    /**
     * Registers contract on activity; must run before the activity is started.
     */
    public static ActivityLauncher register(ComponentActivity activity, PickImageContract contract, ResultCallback callback) {
        return new ActivityLauncher(activity.registerForActivityResult(contract, callback::accept));
    }

    public final void launch(Intent intent) {
        this.launcher.launch(intent);
    }
}
