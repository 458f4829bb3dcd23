/*
 * Stand-in for the old support library's AppCompatActivity (com.android.support:appcompat-v7, not
 * served here), which the video player library (cn.jzvd) still names. The app's screens are androidx
 * activities, so the player's checks against this class find none and it uses the plain Activity.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        return null;
    }
}
