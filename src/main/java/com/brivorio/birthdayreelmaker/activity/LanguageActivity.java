/*
 * Lets the user pick the app language from a fixed list shown in a one-column RecyclerView. It
 * takes the current language from saved preferences, falling back to the device's system locale
 * when no language name is saved, then flags the entry whose code matches before handing the list
 * to a MultiTypeAdapter2 built with 10. The back and done images get LanguageClickListener
 * instances built with this activity and 0 or 1. The list, the code and the name are held in
 * public fields.
 */
package com.brivorio.birthdayreelmaker.activity;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.AppPreferences;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.LanguageClickListener;
import com.brivorio.birthdayreelmaker.LocaleUtils;
import com.brivorio.birthdayreelmaker.MultiTypeAdapter2;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.model.LanguageModel;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageActivity extends BaseActivity2 {

    public static final int zeroValue = 0;

    public ImageView backImage, doneImage;
    public RecyclerView languageList;
    public MultiTypeAdapter2 languageAdapter;

    // Defining Data source
    public ArrayList languages;
    /**
     * Start as the saved values and are replaced by the system locale's values when no name is
     * saved.
     */
    public String languageCode, languageName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_language);

        // Header
        backImage = findViewById(R.id.imgBack);
        doneImage = findViewById(R.id.imgDone);
        TextView titleText = findViewById(R.id.txtTitle);

        titleText.setText(getString(R.string.select_language));

        backImage.setOnClickListener(new LanguageClickListener(this, zeroValue));
        doneImage.setOnClickListener(new LanguageClickListener(this, 1));

        Locale systemLocale;
        // API 24 (N) added a locale list to Configuration; below it only the single deprecated
        // locale field is there. Resources.getSystem() reads the device configuration, not the
        // app's, so an in-app language choice does not change this fallback.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            systemLocale = LocaleUtils.getFirstLocale(Resources.getSystem().getConfiguration().getLocales());
        } else {
            systemLocale = Resources.getSystem().getConfiguration().locale;
        }

        // preferences is not declared here, so it comes from BaseActivity2; it is reassigned to a
        // new AppPreferences built with this activity and 21.
        preferences = new AppPreferences(this, 21);
        languageName = preferences.getString("AppLanguage");
        languageCode = preferences.getString("AppLanguageCode");

        // Only the name decides the fallback: when a name is saved, the saved code is kept as it
        // is. On fallback, a device set to English (US) gives the name "English" and the code
        // "en".
        if (languageName.equalsIgnoreCase("")) {
            languageName = systemLocale.getDisplayLanguage();
            languageCode = systemLocale.getLanguage();
        }

        // Defining Data source
        languages = new ArrayList<>();

        // Each entry holds a code, an English name, a native name and a selected flag; all start
        // unselected, and the loop below picks at most one.
        languages.add(new LanguageModel("en", "English", "English", false));
        languages.add(new LanguageModel("ar", "Arabic", "عربي", false));
        languages.add(new LanguageModel("bs", "Bosnian", "bosanski", false));
        languages.add(new LanguageModel("bg", "Bulgarian", "български", false));
        languages.add(new LanguageModel("hr", "Croatian", "Hrvatski", false));
        languages.add(new LanguageModel("cs", "Czech", "čeština", false));
        languages.add(new LanguageModel("da", "Danish", "dansk", false));
        languages.add(new LanguageModel("nl", "Dutch", "Nederlands", false));
        languages.add(new LanguageModel("fil", "Filipino", "Filipino", false));
        languages.add(new LanguageModel("fi", "Finnish", "Suomalainen", false));
        languages.add(new LanguageModel("fr", "French", "français", false));
        languages.add(new LanguageModel("de", "German", "Deutsch", false));
        languages.add(new LanguageModel("el", "Greek", "Ελληνικά", false));
        languages.add(new LanguageModel("hu", "Hungarian", "Magyar", false));
        languages.add(new LanguageModel("it", "Italian", "Italiana", false));
        languages.add(new LanguageModel("id", "Indonesian", "bahasa Indonesia", false));
        languages.add(new LanguageModel("ja", "Japanese", "日本", false));
        languages.add(new LanguageModel("ko", "Korean", "한국인", false));
        languages.add(new LanguageModel("ms", "Malay", "Melayu", false));
        languages.add(new LanguageModel("no", "Norwegian", "norsk", false));
        languages.add(new LanguageModel("fa", "Persian", "فارسی", false));
        languages.add(new LanguageModel("pl", "Polish", "Polski", false));
        languages.add(new LanguageModel("pt", "Portuguese", "português", false));
        languages.add(new LanguageModel("ro", "Romanian", "Română", false));
        languages.add(new LanguageModel("ru", "Russian", "русский", false));
        languages.add(new LanguageModel("es", "Spanish", "Española", false));
        languages.add(new LanguageModel("sk", "Slovak", "slovenský", false));
        languages.add(new LanguageModel("sl", "Slovenian", "Slovenščina", false));
        languages.add(new LanguageModel("sv", "Swedish", "svenska", false));
        languages.add(new LanguageModel("th", "Thai", "ไทย", false));
        languages.add(new LanguageModel("tr", "Turkish", "Türk", false));
        languages.add(new LanguageModel("uk", "Ukrainian", "українська", false));
        languages.add(new LanguageModel("ur", "Urdu", "اردو", false));
        languages.add(new LanguageModel("vi", "Vietnamese ", "Tiếng Việt", false));

        // Codes are compared ignoring case and the loop stops at the first match, so at most one
        // entry is flagged; a code not in the list, such as "zh", leaves every entry unselected.
        for (int i = 0; i < languages.size(); i++) {
            if (languageCode.equalsIgnoreCase(((LanguageModel) languages.get(i)).getCode())) {
                ((LanguageModel) languages.get(i)).setTrue(true);
                break;
            }
        }

        // get the reference of RecyclerView
        languageList = findViewById(R.id.rvLanguageList);

        // Creating Adapter object
        languageAdapter = new MultiTypeAdapter2(this, languages, 10);

        // Creating Layout Manager
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);

        // Setting the Layout Manager
        languageList.setLayoutManager(layoutManager);
        // Keeps up to 20 rows that scrolled off screen ready for reuse without rebinding; the list
        // has 34 entries.
        languageList.setItemViewCacheSize(20);
        // Tells RecyclerView that changes to the adapter's items do not change the list's own
        // size, so it can skip a full relayout on such changes.
        languageList.setHasFixedSize(true);

        // Setting Adapter to RecyclerView
        languageList.setAdapter(languageAdapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Being in onResume, the ad request repeats whenever the screen returns to the foreground.
        AdManager2.getInstance().showAd(this, findViewById(R.id.flAdPlaceHolder), "No");
    }

}
