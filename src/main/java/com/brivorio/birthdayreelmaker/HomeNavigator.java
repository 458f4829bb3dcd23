/*
 * Launches a screen from HomeActivity when navigate() runs, picked by the integer destination
 * fixed at construction. Values 0 to 3 open the animated greeting language, my creations, GIF
 * language and GIF name language screens, and any other value opens the category screen.
 */
package com.brivorio.birthdayreelmaker;

import android.content.Intent;

import com.brivorio.birthdayreelmaker.activity.CategoryActivity;
import com.brivorio.birthdayreelmaker.activity.HomeActivity;
import com.brivorio.birthdayreelmaker.activity.MyCreationActivity;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedLanguageActivity;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFLanguageActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameLanguageActivity;

public final class HomeNavigator implements ActionCallback {
    public final int destination;
    public final HomeActivity activity;

    public HomeNavigator(HomeActivity activity, int destination) {
        this.destination = destination;
        this.activity = activity;
    }

    @Override
    public final void navigate() {
        HomeActivity homeActivity = this.activity;
        switch(destination) {
            case 0:
                Intent intent = new Intent(homeActivity, GreetingAnimatedLanguageActivity.class);
                homeActivity.startActivity(intent);
                break;
            case 1:
                // Unlike the other cases, this intent is built from the application context rather
                // than the activity, while startActivity is still called on the activity.
                Intent intent5 = new Intent(homeActivity.getApplicationContext(), MyCreationActivity.class);
                homeActivity.startActivity(intent5);
                break;
            case 2:
                Intent intent2 = new Intent(homeActivity, GIFLanguageActivity.class);
                homeActivity.startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(homeActivity, GIFNameLanguageActivity.class);
                homeActivity.startActivity(intent3);
                break;
            // Negative values and anything above 3 all land here; for example, destination 7 opens
            // CategoryActivity.
            default:
                // Only this branch clears the musicChosen flag, and it does so before
                // CategoryActivity starts.
                MyApplication.musicChosen = false;
                Intent intent4 = new Intent(homeActivity, CategoryActivity.class);
                homeActivity.startActivity(intent4);
                break;
        }
    }
}
