/*
 * Builds the home menu: it inflates the layout, saves the watermark drawable as a PNG in the
 * external cache directory, sets the header title, and attaches click listeners to the header
 * animation, the back image and five menu rows. Each row gets a HomeClickListener holding this
 * activity and its own number from 1 to 5, with 0 kept for the back image, so the number is what
 * tells the views apart. Every time the screen resumes, the ad manager is asked to fill the ad
 * placeholder.
 */
package com.brivorio.birthdayreelmaker.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.HomeClickListener;
import com.brivorio.birthdayreelmaker.IdClickListener;
import com.brivorio.birthdayreelmaker.R;

import java.io.File;
import java.io.FileOutputStream;

public class HomeActivity extends BaseActivity2 {

    /**
     * Number handed to the back image's listener; the menu rows use the literals 1 to 5.
     */
    public static final int zeroValue = 0;

    public LinearLayout startLayout, birthdayCardLayout, happyGifLayout, gifWithNameLayout, myCreationLayout;

    public ImageView backImage;

    public TextView titleText;

    public LottieAnimationView lottieView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        // A builder with nothing enabled yields a VM policy that detects no violations, and
        // setting it replaces whatever VM policy was in force before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        startLayout = findViewById(R.id.llStart);
        birthdayCardLayout = findViewById(R.id.llBirthdayAnimatedCard);
        happyGifLayout = findViewById(R.id.llHappyBirthdayGIF);
        gifWithNameLayout = findViewById(R.id.llGIFWithName);
        myCreationLayout = findViewById(R.id.llMyCreation);

        //Create App Watermark
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_watermark);

        // The file name is fixed, so the PNG is written only on a launch that finds it missing;
        // later launches skip the write, though the drawable is still decoded above.
        File file2Test = new File(getExternalCacheDir(), "ic_watermark.png");
        if (!file2Test.exists()) {
            // Any failure while opening, compressing or flushing is printed and swallowed, so the
            // menu still opens without a cached watermark.
            try {
                FileOutputStream os = new FileOutputStream(file2Test);
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //Header
        backImage = findViewById(R.id.imgBack);
        titleText = findViewById(R.id.txtTitle);
        lottieView = findViewById(R.id.lottieAnimationView);

        titleText.setText(getString(R.string.app_name));

        // Unlike the menu listeners, this one is given only a number and no reference to the
        // activity.
        lottieView.setOnClickListener(new IdClickListener(13));

        backImage.setOnClickListener(new HomeClickListener(this, zeroValue));
        startLayout.setOnClickListener(new HomeClickListener(this, 1));
        birthdayCardLayout.setOnClickListener(new HomeClickListener(this, 2));
        happyGifLayout.setOnClickListener(new HomeClickListener(this, 3));
        gifWithNameLayout.setOnClickListener(new HomeClickListener(this, 4));
        myCreationLayout.setOnClickListener(new HomeClickListener(this, 5));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Placed in onResume rather than onCreate so the ad request repeats whenever the user
        // comes back to this screen.
        AdManager2.getInstance().showAd(this, findViewById(R.id.flAdPlaceHolder), "Yes");
    }

}
