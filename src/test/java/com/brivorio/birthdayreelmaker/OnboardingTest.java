/*
 * Walks the app from start to the main menu and its hub: application start-up, the language
 * pickers, the intro screens, the country picker, the main menu with its slider and exit sheet,
 * the home hub, the web page, and back from the save and share screens. The helpers start an
 * activity and let queued main-thread work run, click a view and return the next started intent,
 * and click a RecyclerView row after scrolling it into place. Tests share state through the
 * application's AppPreferences file 21, the AppCompatDelegate application locales, RemoteConfig
 * values and the app's databases. setUp resets statics and tearDown clears the locales.
 */
package com.brivorio.birthdayreelmaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivorio.birthdayreelmaker.activity.AllCountryActivity;
import com.brivorio.birthdayreelmaker.activity.AllLanguageActivity;
import com.brivorio.birthdayreelmaker.activity.CategoryActivity;
import com.brivorio.birthdayreelmaker.activity.HomeActivity;
import com.brivorio.birthdayreelmaker.activity.IntroActivity;
import com.brivorio.birthdayreelmaker.activity.IntroFourActivity;
import com.brivorio.birthdayreelmaker.activity.IntroOneActivity;
import com.brivorio.birthdayreelmaker.activity.IntroStartActivity;
import com.brivorio.birthdayreelmaker.activity.IntroThreeActivity;
import com.brivorio.birthdayreelmaker.activity.IntroTwoActivity;
import com.brivorio.birthdayreelmaker.activity.LanguageActivity;
import com.brivorio.birthdayreelmaker.activity.MainActivity;
import com.brivorio.birthdayreelmaker.activity.MyCreationActivity;
import com.brivorio.birthdayreelmaker.activity.ReelSaveActivity;
import com.brivorio.birthdayreelmaker.activity.WebActivity;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedCardShareActivity;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedLanguageActivity;
import com.brivorio.birthdayreelmaker.downloader.PRDownloader;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFLanguageActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameLanguageActivity;
import com.brivorio.birthdayreelmaker.inAppUpdater.UpdateManager_LifecycleAdapter;
import com.brivorio.birthdayreelmaker.model.CountryModel;
import com.brivorio.birthdayreelmaker.model.LanguageModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** App start, language, intro, settings language and countries, main menu, home hub, web page. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * The running application; its database helpers and app-open manager are reached through it.
     */
    private MyApplication app;

    @Before
    public void setUp() {
        TestSupport.resetStatics();
        // Robolectric builds the application from the manifest, so it can be cast to
        // MyApplication.
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Application locales belong to the whole process, so a language applied by a Done button
        // in one test would otherwise carry over to the next.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
    }

    /**
     * After setup, the main looper is idled so work posted in onCreate or onResume has run before
     * any assertion.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /**
     * Returns the next intent started by the activity and removes it from the shadow's queue, or
     * null if the click started nothing.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> expected, Intent intent) {
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /**
     * Scrolling and idling first makes sure the row's view holder exists, since
     * findViewHolderForAdapterPosition returns null for rows that are not laid out. A viewId of 0
     * means the row itself is clicked.
     */
    private static void clickRow(RecyclerView list, int position, int viewId) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(List<CountryModel> countries) {
        List<String> names = new ArrayList<>();
        for (CountryModel country : countries) names.add(country.getCountryName());
        return names;
    }

    @Test
    public void appStartEmptiesCachedTablesInitsDownloaderAndAppOpenAdLoadsNothing() {
        // Makes sure both databases exist and puts one row into each cached table, so the emptying
        // done by onCreate can be seen.
        app.reelDbHelper.ensureDatabase();
        app.gifDbHelper.ensureDatabase();
        ReelDatabaseHelper.categoryDb.execSQL("insert into category values(?,?,?,?,?)", new Object[]{1, "a", "b", "c", "d"});
        ReelDatabaseHelper.gifDb.execSQL("insert into gif values(?,?,?,?)", new Object[]{1, 2, "n", "t"});
        // onCreate is called a second time on the live application to run the start-up work again.
        app.onCreate();
        assertEquals(0, DatabaseUtils.queryNumEntries(ReelDatabaseHelper.categoryDb, "category"));
        assertEquals(0, DatabaseUtils.queryNumEntries(ReelDatabaseHelper.gifDb, "gif"));
        // The downloader keeps the application as its context.
        assertSame(app, PRDownloader.context);
        // onCreate stores the server base URL under adsBanners in the MyPref preferences.
        assertEquals("http://127.0.0.1:8080", app.getSharedPreferences("MyPref", 0).getString("adsBanners", null));

        LanguageActivity launcher = start(LanguageActivity.class);
        // The app-open manager follows the activity currently in front.
        assertSame(launcher, app.appOpenManager.currentActivity);
        // With no ad loaded, onStart neither shows an ad nor finishes the launcher.
        app.appOpenManager.onStart();
        assertNull(app.appOpenManager.appOpenAd);
        assertFalse(app.appOpenManager.isShowingAd);
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void languagePickerMarksTappedRowThenDoneStoresItAndOpensIntro() {
        LanguageActivity activity = start(LanguageActivity.class);
        RecyclerView list = activity.findViewById(R.id.rvLanguageList);
        // The first-run list offers 34 languages.
        assertEquals(34, list.getAdapter().getItemCount());
        for (int tap = 0; tap < 3; tap++) clickRow(list, 3, 0); // the third tap goes through the interstitial
        // Only the tapped row is marked, and a marked row's name turns white.
        assertTrue(((LanguageModel) activity.languages.get(3)).isTrue);
        assertFalse(((LanguageModel) activity.languages.get(0)).isTrue);
        TextView title = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.txtName);
        assertEquals(activity.getColor(R.color.white), title.getCurrentTextColor());

        // Done stores the language name and code, applies the code as the application locale and
        // moves on to the first intro screen.
        Intent next = click(activity, R.id.imgDone);
        AppPreferences preferences = new AppPreferences(activity, 21);
        assertEquals("Bulgarian", preferences.getString("AppLanguage"));
        assertEquals("bg", preferences.getString("AppLanguageCode"));
        assertEquals("bg", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertOpens(IntroOneActivity.class, next);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void languagePreselectionComesFromStoredCodeElseDeviceAndBackCloses() {
        LanguageActivity device = start(LanguageActivity.class);
        // With nothing stored, the device locale decides the marked row: English, code en, at row
        // 0.
        assertTrue(((LanguageModel) device.languages.get(0)).isTrue); // device English
        assertEquals("en", device.languageCode);
        click(device, R.id.imgBack);
        assertTrue(device.isFinishing());

        AppPreferences preferences = new AppPreferences(app, 21);
        preferences.putString("AppLanguage", "German");
        // The code is stored in upper case, yet exactly one row (index 11) is marked below.
        preferences.putString("AppLanguageCode", "DE");
        LanguageActivity stored = start(LanguageActivity.class);
        int marked = 0;
        for (Object language : stored.languages) if (((LanguageModel) language).isTrue) marked++;
        assertEquals(1, marked);
        assertTrue(((LanguageModel) stored.languages.get(11)).isTrue);

        // A code that matches no language leaves every row unmarked.
        preferences.putString("AppLanguageCode", "xx");
        AllLanguageActivity unknown = start(AllLanguageActivity.class);
        for (LanguageModel language : unknown.languages) assertFalse(language.isTrue);
    }

    @Test
    public void introScreensLeadOneByOneToTheMainMenu() {
        // Each screen's start button opens the next screen in this array and finishes itself;
        // IntroFourActivity leads to MainActivity.
        Class<?>[] chain = {IntroOneActivity.class, IntroTwoActivity.class, IntroThreeActivity.class, IntroFourActivity.class, MainActivity.class};
        for (int i = 0; i < 4; i++) {
            Activity screen = start(chain[i].asSubclass(Activity.class));
            assertOpens(chain[i + 1], click(screen, R.id.btnStart));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void slideIntrosMoveDotsAndPagesAndEndInMainMenu() {
        IntroActivity intro = start(IntroActivity.class);
        // One dot is drawn per page, three in all.
        assertEquals(3, intro.dotsLayout.getChildCount());
        int[] active = intro.getResources().getIntArray(R.array.array_dot_active);
        intro.pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The dots are rebuilt on a page change, not appended, so there are still three and dot 2
        // takes the active colour at index 2 of array_dot_active.
        assertEquals(3, intro.dotsLayout.getChildCount());
        assertEquals(active[2], ((TextView) intro.dotsLayout.getChildAt(2)).getCurrentTextColor());
        Intent privacy = click(intro, R.id.txtPrivacyPolicy);
        assertOpens(WebActivity.class, privacy);
        // The privacy link opens WebActivity with the privacy-policy page of the configured
        // server.
        assertEquals("http://127.0.0.1:8080/privacy-policy", privacy.getStringExtra("url"));
        assertOpens(MainActivity.class, click(intro, R.id.btnStart));

        IntroStartActivity pages = start(IntroStartActivity.class);
        // On page 0 the previous button is hidden.
        assertEquals(View.INVISIBLE, pages.previousButton.getVisibility());
        // On the first pages Next only turns the page and starts nothing, so click returns null.
        for (int i = 0; i < 3; i++) assertNull(click(pages, R.id.txtNext));
        assertEquals(3, pages.viewPager.getCurrentItem());
        // On the last page (3) the Next button reads Done and the previous button shows.
        assertEquals(pages.getString(R.string.done), pages.nextButton.getText().toString());
        assertEquals(View.VISIBLE, pages.previousButton.getVisibility());
        click(pages, R.id.imgPrevious);
        assertEquals(2, pages.viewPager.getCurrentItem());
        assertEquals(pages.getString(R.string.next), pages.nextButton.getText().toString());
        click(pages, R.id.txtNext);
        // One Next returns to page 3; the second one, on the last page, opens the main menu and
        // finishes.
        assertOpens(MainActivity.class, click(pages, R.id.txtNext));
        assertTrue(pages.isFinishing());
    }

    @Test
    public void settingsLanguageThenCountriesAreStoredAndShownAgain() {
        AllLanguageActivity language = start(AllLanguageActivity.class);
        // Row 6 is Danish, stored as code da.
        clickRow(language.languageList, 6, 0);
        assertTrue(language.languages.get(6).isTrue);
        assertFalse(language.languages.get(0).isTrue);
        Intent next = click(language, R.id.imgDone);
        assertEquals("da", new AppPreferences(app, 21).getString("AppLanguageCode"));
        assertEquals("Danish", new AppPreferences(app, 21).getString("AppLanguage"));
        assertOpens(AllCountryActivity.class, next);
        // Done applied Danish to the process, so the locale is cleared before the country screen
        // starts.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());

        AllCountryActivity countries = start(AllCountryActivity.class);
        assertEquals(57, countries.countries.size());
        assertEquals(0, countries.selectedCountries.size());
        String first = countries.countries.get(0).getCountryName();
        String second = countries.countries.get(1).getCountryName();
        // Tapping row 1 and then row 0 still yields the list order first, second, not the tap
        // order.
        clickRow(countries.countryList, 1, R.id.lout_main);
        clickRow(countries.countryList, 0, R.id.lout_main);
        assertEquals(List.of(first, second), names(countries.selectedCountries));
        assertEquals(2, countries.topCountryList.getAdapter().getItemCount());
        // The close icon on a selected chip removes that country from the selection and puts it
        // back at the top of the list, where the first country was removed: 57 - 2 + 1 = 56 rows.
        clickRow(countries.topCountryList, 1, R.id.iv_close);
        assertEquals(List.of(first), names(countries.selectedCountries));
        assertEquals(second, countries.countries.get(0).getCountryName());
        assertEquals(56, countries.countries.size());
        click(countries, R.id.imgDone);
        assertTrue(countries.isFinishing());

        // A new screen shows the stored selection and leaves it out of the full list.
        AllCountryActivity again = start(AllCountryActivity.class);
        assertEquals(List.of(first), names(again.selectedCountries));
        assertFalse(names(again.countries).contains(first));
        assertEquals(1, again.topCountryList.getAdapter().getItemCount());
    }

    @Test
    public void countryListsStayInNameOrderAndBackKeepsTheStoredChoice() {
        // The stored names are shown sorted, and a name that matches no country (Nowhere) is
        // dropped from display.
        AdConfigProvider.setCountryNames(app, List.of("Spain", "India", "Brazil", "Nowhere"));
        AllCountryActivity countries = start(AllCountryActivity.class);
        assertEquals(List.of("Brazil", "India", "Spain"), names(countries.selectedCountries));
        List<String> rest = names(countries.countries);
        List<String> sorted = new ArrayList<>(rest);
        java.util.Collections.sort(sorted);
        assertEquals(sorted, rest);
        // Tapping Canada inserts it into the selection in name order.
        clickRow(countries.countryList, rest.indexOf("Canada"), R.id.lout_main);
        assertEquals(List.of("Brazil", "Canada", "India", "Spain"), names(countries.selectedCountries));
        // Back finishes without saving, so the stored list keeps its order and even the unknown
        // name.
        click(countries, R.id.imgBack);
        assertTrue(countries.isFinishing());
        assertEquals(List.of("Spain", "India", "Brazil", "Nowhere"), AdConfigProvider.getCountryNames(app));
    }

    @Test
    public void mainMenuAsksPermissionsAndTilesOpenTheirScreens() {
        MainActivity main = start(MainActivity.class);
        // The menu asks for the image, video and audio media permissions together.
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // Without slider config the slider card stays hidden.
        assertEquals(View.GONE, main.sliderCard.getVisibility());
        assertEquals("http://127.0.0.1:8080", MyApplication.reelServerUrl);

        assertOpens(AllLanguageActivity.class, click(main, R.id.imgSetting));
        assertOpens(HomeActivity.class, click(main, R.id.llStart));
        Intent quiz = click(main, R.id.llQuiz);
        assertOpens(WebActivity.class, quiz);
        assertEquals("http://127.0.0.1:8080/quiz", quiz.getStringExtra("url"));
        assertEquals("http://127.0.0.1:8080/games", click(main, R.id.llGames).getStringExtra("url"));
        // Rate Us and the share text both point at this app's store page, built from its package
        // name.
        String store = "http://play.google.com/store/apps/details?id=" + main.getPackageName();
        assertEquals(Uri.parse(store), click(main, R.id.llRateUs).getData());
        // Share starts a chooser, and the ACTION_SEND intent travels inside its EXTRA_INTENT.
        Intent share = click(main, R.id.llShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
        main.findViewById(R.id.lottieAnimationView).performClick();
        // The animation's link is started from the application context, so it is read from the
        // application's shadow.
        Intent developer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        assertTrue(developer.getDataString().startsWith("http://play.google.com/store/apps/dev?id="));
    }

    @Test
    public void sliderShowsSettingPagesAdvancesByItselfAndOpensTheStorePage() {
        RemoteConfig.getInstance().values.put("sliderAds", "yes");
        RemoteConfig.getInstance().values.put("appImageAds", "one.png,two.png");
        // Two images and two package ids. The space after the comma is trimmed, since page 1 opens
        // com.example.two.
        RemoteConfig.getInstance().values.put("appURLAds", "com.example.one, com.example.two");
        // Counts timer threads before the menu opens, so the slider's own thread can be seen
        // coming and going.
        long timers = timerThreads();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals(View.VISIBLE, main.sliderCard.getVisibility());
        assertEquals(2, main.sliderPager.getAdapter().getCount());
        assertEquals(2, main.tabLayout.getTabCount());
        // The slider moves to page 1 on its own on a timer, so the test waits up to 10 s.
        TestSupport.idleUntil(() -> main.sliderPager.getCurrentItem() == 1, 10000);
        SliderAdapter adapter = (SliderAdapter) main.sliderPager.getAdapter();
        // Pages are matched by their listener's position and not by list order; clicking page 1
        // opens its store link.
        for (View page : adapter.items)
            if (((DispatchingClickListener) shadowOf(page).getOnClickListener()).position == 1) page.performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.example.two"), store.getData());

        // Leaving the menu stops the slider's timer thread.
        assertEquals(timers + 1, timerThreads());
        // Destroying the menu must stop the slider's timer, bringing the count back to what it
        // was.
        controller.pause().stop().destroy();
        TestSupport.idleUntil(() -> timerThreads() == timers, 10000);
    }

    /**
     * Counts live threads whose names start with Timer-, the name java.util.Timer gives its
     * thread.
     */
    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void updateAdapterRunsTheResumeAndDestroyHandlersOncePerDispatch() {
        List<String> calls = new ArrayList<>();
        UpdateManager_LifecycleAdapter adapter = new UpdateManager_LifecycleAdapter(new LifecycleReceiver() {
            @Override
            public void onResume() {
                calls.add("resume");
            }

            @Override
            public void onDestroy() {
                calls.add("destroy");
            }
        });
        // Dispatch with onAny false runs the matching handler; onAny true runs none; ON_START has
        // no handler.
        adapter.callMethods(null, Lifecycle.Event.ON_RESUME, false, null);
        adapter.callMethods(null, Lifecycle.Event.ON_RESUME, true, null);
        adapter.callMethods(null, Lifecycle.Event.ON_START, false, null);
        MethodCallsLogger logger = new MethodCallsLogger();
        // The logger approves each method name once, so the second ON_DESTROY with the same logger
        // is skipped; the expected calls are therefore just resume then destroy.
        adapter.callMethods(null, Lifecycle.Event.ON_DESTROY, false, logger);
        adapter.callMethods(null, Lifecycle.Event.ON_DESTROY, false, logger);
        assertEquals(List.of("resume", "destroy"), calls);
    }

    @Test
    public void backOnMainMenuExitsAtOnceOrThroughTheExitSheetAsExitAdsSays() {
        MainActivity plain = start(MainActivity.class);
        // With exitAds unset, Back finishes the menu at once.
        plain.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(plain.isFinishing());

        RemoteConfig.getInstance().values.put("exitAds", "Google");
        MainActivity main = start(MainActivity.class);
        // With exitAds set to Google, Back opens an exit sheet instead.
        main.getOnBackPressedDispatcher().onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // llExit only closes the sheet; the menu stays open.
        sheet.findViewById(R.id.llExit).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        // btnExit on a fresh sheet closes it and finishes the menu.
        again.findViewById(R.id.btnExit).performClick();
        assertFalse(again.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeWritesWatermarkOnceAndTilesOpenTheFiveParts() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        File watermark = new File(home.getExternalCacheDir(), "ic_watermark.png");
        byte[] png = Files.readAllBytes(watermark.toPath());
        // The watermark is written as a PNG, which starts with byte 0x89 followed by P.
        assertEquals((byte) 0x89, png[0]);
        assertEquals('P', png[1]);
        // After the file is replaced by one byte, a second home screen leaves it alone, so the
        // watermark is written only when the file is missing.
        Files.write(watermark.toPath(), new byte[]{1});
        start(HomeActivity.class);
        assertEquals(1, watermark.length());

        // Each tile opens its own part of the app, and Back finishes the hub.
        assertOpens(CategoryActivity.class, click(home, R.id.llStart));
        assertOpens(GreetingAnimatedLanguageActivity.class, click(home, R.id.llBirthdayAnimatedCard));
        assertOpens(GIFLanguageActivity.class, click(home, R.id.llHappyBirthdayGIF));
        assertOpens(GIFNameLanguageActivity.class, click(home, R.id.llGIFWithName));
        assertOpens(MyCreationActivity.class, click(home, R.id.llMyCreation));
        click(home, R.id.imgBack);
        assertTrue(home.isFinishing());
    }

    @Test
    public void webPageLoadsItsUrlGoesBackInHistoryElseAsksBeforeLeaving() {
        String url = "http://127.0.0.1:8080/games";
        WebActivity web = start(WebActivity.class, new Intent(app, WebActivity.class).putExtra("url", url));
        // The page loads the url extra, and mixed content is never allowed.
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.webView.getSettings().getMixedContentMode());
        // The client shows the progress bar when a page starts loading and hides it when the page
        // finishes.
        shadowOf(web.webView).getWebViewClient().onPageStarted(web.webView, url, null);
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, url);
        assertEquals(View.GONE, web.progressBar.getVisibility());

        // Back goes back in the page history only while the WebView can go back and has focus.
        shadowOf(web.webView).setCanGoBack(true);
        // The focus a touch on the page gives it (WebView.requestFocus needs the real web engine).
        ReflectionHelpers.callInstanceMethod(View.class, web.webView, "handleFocusGainInternal",
                ReflectionHelpers.ClassParameter.from(int.class, View.FOCUS_DOWN), ReflectionHelpers.ClassParameter.from(Rect.class, null));
        assertTrue(web.webView.isFocused());
        // With history and focus, Back calls goBack once and keeps the screen open.
        web.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(web.webView).getGoBackInvocations());

        web.webView.clearFocus();
        // Without focus, Back asks before leaving: the negative button keeps the page, and the
        // positive button finishes it.
        web.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(web.isFinishing());
        web.getOnBackPressedDispatcher().onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void backOnTheSaveAndShareScreensReturnsToAFreshMainMenu() {
        // The video path only has to be passed along; the file itself is not read in this test.
        File video = new File(app.getCacheDir(), "reel.mp4");
        Activity[] screens = {
                start(ReelSaveActivity.class, new Intent(app, ReelSaveActivity.class).putExtra("finalVideo", video.getPath())),
                start(GreetingAnimatedCardShareActivity.class, new Intent(app, GreetingAnimatedCardShareActivity.class).setData(Uri.fromFile(video)))};
        // Back on both the save screen and the share screen opens the main menu with exactly
        // NEW_TASK, CLEAR_TOP and CLEAR_TASK, which clears the task, and then finishes the screen.
        for (Activity screen : screens) {
            ((ComponentActivity) screen).getOnBackPressedDispatcher().onBackPressed();
            Intent main = shadowOf(screen).getNextStartedActivity();
            assertOpens(MainActivity.class, main);
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
            assertTrue(screen.isFinishing());
        }
    }
}
