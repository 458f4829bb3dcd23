/*
 * Shows a single-column list of app languages with the current one marked. The current language
 * comes from AppPreferences when a language name is stored there, and otherwise from the device's
 * system locale. A fixed list of LanguageModel entries is built with AppUtils.addLanguage. The
 * entry whose code matches the current code is flagged with setTrue, and the list is handed to a
 * MultiTypeAdapter2. Back and done taps go to LanguageActivityClickListener, built with codes 0
 * and 1.
 */
package com.brivorio.birthdayreelmaker.activity;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.AppPreferences;
import com.brivorio.birthdayreelmaker.LocaleUtils;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.MultiTypeAdapter2;
import com.brivorio.birthdayreelmaker.LanguageActivityClickListener;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.model.LanguageModel;
import com.brivorio.birthdayreelmaker.AppUtils;
import com.brivorio.birthdayreelmaker.AdManager2;

import java.util.ArrayList;
import java.util.Locale;

public class AllLanguageActivity extends BaseActivity2  {

    public static final int DEFAULT_INDEX = 0;
    public ArrayList<LanguageModel> languages;

    public RecyclerView languageList;

    public ImageView backButton, doneButton;

    public MultiTypeAdapter2 languageAdapter;

    public AppPreferences preferences;

    public String appLanguage, appLanguageCode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        Locale locale;
        // LocaleList exists only from API 24 (N), so older devices read the deprecated single
        // locale field instead. Resources.getSystem gives the device-wide setting, not this app's
        // own configuration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleUtils.getFirstLocale(Resources.getSystem().getConfiguration().getLocales());
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }

        // Only an empty stored AppLanguage triggers the fallback, and the fallback replaces both
        // the name and the code. Example: with nothing stored on a device set to French,
        // appLanguageCode becomes "fr". If a name is stored but the code is empty, the code stays
        // empty.
        preferences = new AppPreferences(this, 21);
        appLanguage = preferences.getString("AppLanguage");
        appLanguageCode = preferences.getString("AppLanguageCode");
        if (appLanguage.equalsIgnoreCase("")) {
            appLanguage = locale.getDisplayLanguage();
            appLanguageCode = locale.getLanguage();
        }

        // Each entry gets a code, an English label and a native label, and is added with false.
        // The loop below then flags at most one entry.
        languages = new ArrayList<>();
        AppUtils.addLanguage("en", "English", "English", false, languages);
        AppUtils.addLanguage("ar", "Arabic", "عربي", false, languages);
        AppUtils.addLanguage("bs", "Bosnian", "bosanski", false, languages);
        AppUtils.addLanguage("bg", "Bulgarian", "български", false, languages);
        AppUtils.addLanguage("hr", "Croatian", "Hrvatski", false, languages);
        AppUtils.addLanguage("cs", "Czech", "čeština", false, languages);
        AppUtils.addLanguage("da", "Danish", "dansk", false, languages);
        AppUtils.addLanguage("nl", "Dutch", "Nederlands", false, languages);
        AppUtils.addLanguage("fil", "Filipino", "Filipino", false, languages);
        AppUtils.addLanguage("fi", "Finnish", "Suomalainen", false, languages);
        AppUtils.addLanguage("fr", "French", "français", false, languages);
        AppUtils.addLanguage("de", "German", "Deutsch", false, languages);
        AppUtils.addLanguage("el", "Greek", "Ελληνικά", false, languages);
        AppUtils.addLanguage("hu", "Hungarian", "Magyar", false, languages);
        AppUtils.addLanguage("it", "Italian", "Italiana", false, languages);
        AppUtils.addLanguage("id", "Indonesian", "bahasa Indonesia", false, languages);
        AppUtils.addLanguage("ja", "Japanese", "日本", false, languages);
        AppUtils.addLanguage("ko", "Korean", "한국인", false, languages);
        AppUtils.addLanguage("ms", "Malay", "Melayu", false, languages);
        AppUtils.addLanguage("no", "Norwegian", "norsk", false, languages);
        AppUtils.addLanguage("fa", "Persian", "فارسی", false, languages);
        AppUtils.addLanguage("pl", "Polish", "Polski", false, languages);
        AppUtils.addLanguage("pt", "Portuguese", "português", false, languages);
        AppUtils.addLanguage("ro", "Romanian", "Română", false, languages);
        AppUtils.addLanguage("ru", "Russian", "русский", false, languages);
        AppUtils.addLanguage("es", "Spanish", "Española", false, languages);
        AppUtils.addLanguage("sk", "Slovak", "slovenský", false, languages);
        AppUtils.addLanguage("sl", "Slovenian", "Slovenščina", false, languages);
        AppUtils.addLanguage("sv", "Swedish", "svenska", false, languages);
        AppUtils.addLanguage("th", "Thai", "ไทย", false, languages);
        AppUtils.addLanguage("tr", "Turkish", "Türk", false, languages);
        AppUtils.addLanguage("uk", "Ukrainian", "українська", false, languages);
        AppUtils.addLanguage("ur", "Urdu", "اردو", false, languages);
        AppUtils.addLanguage("vi", "Vietnamese ", "Tiếng Việt", false, languages);

        // Codes are compared ignoring case, and the first match wins. A current code that no entry
        // has leaves every entry unflagged.
        for (int i = 0; i < languages.size(); i++) {
            if (appLanguageCode.equalsIgnoreCase(languages.get(i).getCode())) {
                languages.get(i).setTrue(true);
                break;
            }
        }

        backButton = (ImageView) findViewById(R.id.imgBack);
        doneButton = (ImageView) findViewById(R.id.imgDone);
        languageList = (RecyclerView) findViewById(R.id.rvLanguageList);

        // The list must be complete and flagged before it reaches the adapter, because nothing in
        // this class refreshes the adapter later.
        languageAdapter = new MultiTypeAdapter2(this, languages, 2);

        // A span count of 1 makes the grid a single column.
        GridLayoutManager layoutManager =
                new GridLayoutManager(getApplicationContext(), 1);
        languageList.setLayoutManager(layoutManager);
        // Keeps up to 20 off-screen rows bound. Fixed size tells RecyclerView that item changes do
        // not change the list's own size.
        languageList.setItemViewCacheSize(20);
        languageList.setHasFixedSize(true);
        languageList.setAdapter(languageAdapter);

        doneButton.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(new LanguageActivityClickListener(this, 0));

        doneButton.setOnClickListener(new LanguageActivityClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so returning here requests an ad for the placeholder frame again.
        AdManager2.getInstance().loadAd(this, (FrameLayout) findViewById(R.id.flAdPlaceHolder), "No");
    }
}
