/*
 * Builds the country picker. onCreate fills a local list of CountryModel entries, each made from a
 * name string resource and a flag drawable. It then moves the countries named by AdConfigProvider
 * into selectedCountries, keeps the rest in countries, and sorts both lists with ModelComparator,
 * using a different mode for each. Once both lists are complete it runs a SliderTask. After that,
 * the two listener callbacks move one model at a time between the lists, re-sort the list it lands
 * in and refresh both adapters. Back and done taps go to CountryActivityClickListener, and each
 * resume reloads an ad into the placeholder frame.
 */
package com.brivorio.birthdayreelmaker.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.AdConfigProvider;
import com.brivorio.birthdayreelmaker.SliderTask;
import com.brivorio.birthdayreelmaker.ModelComparator;
import com.brivorio.birthdayreelmaker.CountryActivityClickListener;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.MultiTypeAdapter2;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.model.CountryListener;
import com.brivorio.birthdayreelmaker.model.CountryModel;
import com.brivorio.birthdayreelmaker.model.CountrySelectListener;
import com.brivorio.birthdayreelmaker.AppUtils;
import com.brivorio.birthdayreelmaker.AdManager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllCountryActivity extends BaseActivity2 implements CountryListener, CountrySelectListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Backing data for the full list. It holds the countries left after the promoted ones are
     * pulled out. It is filled once at the end of onCreate, and in this class only the two
     * callbacks change it after that.
     */
    public final ArrayList<CountryModel> countries = new ArrayList<>();
    /**
     * Backing data for the top list. It starts with the countries whose names match
     * AdConfigProvider's list, and gains any country the user picks later through
     * onTaskCheckChangeClick.
     */
    public final ArrayList<CountryModel> selectedCountries = new ArrayList<>();

    public RecyclerView topCountryList, countryList;

    public ImageView backButton, doneButton;

    /**
     * Neither adapter is assigned in this class. Both must be set before either callback runs,
     * since each callback calls notifyDataSetChanged on both.
     */
    public MultiTypeAdapter2 topCountryAdapter, countryAdapter;

    /**
     * All list building happens here, before anything is shown, so the SliderTask started at the
     * end sees both lists finished and sorted.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);

        backButton = (ImageView) findViewById(R.id.imgBack);
        doneButton = (ImageView) findViewById(R.id.imgDone);
        topCountryList = (RecyclerView) findViewById(R.id.rvTopCountryList);
        countryList = (RecyclerView) findViewById(R.id.rvCountryList);

        // Both buttons use the same listener class, built with this activity and a code: 0 for the
        // back button, 1 for the done button.
        backButton.setOnClickListener(new CountryActivityClickListener(this, 0));
        doneButton.setOnClickListener(new CountryActivityClickListener(this, 1));

        // Entries are built as a chain. setCountryDetails fills a model from a name string, this
        // activity and a flag drawable. addAndCreateNext then takes the list and that model and
        // returns the model to fill next. Where the chain breaks, a model is filled with
        // setCountryName and setImage or added with allCountries.add, and the next chain starts
        // from a new CountryModel.
        List<CountryModel> allCountries = new ArrayList<>();
        CountryModel countryModel = new CountryModel();
        AppUtils.setCountryDetails(this, R.string.United_States, countryModel, this, R.drawable.ic_united_states_flag);
        CountryModel countryModel1 = AppUtils.addAndCreateNext(allCountries, countryModel);

        AppUtils.setCountryDetails(this, R.string.United_Kingdom, countryModel1, this, R.drawable.ic_united_kingdom_flag);

        CountryModel countryModel2 = AppUtils.addAndCreateNext(allCountries, countryModel1);

        AppUtils.setCountryDetails(this, R.string.Albania, countryModel2, this, R.drawable.ic_albania_flag);

        CountryModel countryModel3 = AppUtils.addAndCreateNext(allCountries, countryModel2);

        AppUtils.setCountryDetails(this, R.string.India, countryModel3, this, R.drawable.ic_india_flag);

        CountryModel countryModel4 = AppUtils.addAndCreateNext(allCountries, countryModel3);

        AppUtils.setCountryDetails(this, R.string.Argentina, countryModel4, this, R.drawable.ic_argentina_flag);

        CountryModel countryModel5 = AppUtils.addAndCreateNext(allCountries, countryModel4);

        AppUtils.setCountryDetails(this, R.string.Austria, countryModel5, this, R.drawable.ic_austria_flag);

        CountryModel countryModel6 = AppUtils.addAndCreateNext(allCountries, countryModel5);

        AppUtils.setCountryDetails(this, R.string.Australia, countryModel6, this, R.drawable.ic_australia_flag);

        CountryModel countryModel7 = AppUtils.addAndCreateNext(allCountries, countryModel6);

        // These hand-built entries get only a name and an image, without the activity argument
        // that setCountryDetails receives.
        countryModel7.setCountryName(getResources().getString(R.string.Bosnia));
        countryModel7.setImage(ContextCompat.getDrawable(this, R.drawable.ic_bosnia_flag));
        allCountries.add(countryModel7);

        CountryModel countryModel8 = new CountryModel();
        AppUtils.setCountryDetails(this, R.string.Belgium, countryModel8, this, R.drawable.ic_belgium_flag);

        CountryModel countryModel9 = AppUtils.addAndCreateNext(allCountries, countryModel8);

        AppUtils.setCountryDetails(this, R.string.Bulgaria, countryModel9, this, R.drawable.ic_bulgaria_flag);

        CountryModel countryModel10 = AppUtils.addAndCreateNext(allCountries, countryModel9);

        AppUtils.setCountryDetails(this, R.string.Brazil, countryModel10, this, R.drawable.ic_brazil_flag);

        CountryModel countryModel11 = AppUtils.addAndCreateNext(allCountries, countryModel10);

        AppUtils.setCountryDetails(this, R.string.Belarus, countryModel11, this, R.drawable.ic_belarus_flag);

        CountryModel countryModel12 = AppUtils.addAndCreateNext(allCountries, countryModel11);

        countryModel12.setImage(ContextCompat.getDrawable(this, R.drawable.ic_canada_flag));
        countryModel12.setCountryName(getResources().getString(R.string.Canada));

        CountryModel countryModel13 = AppUtils.addAndCreateNext(allCountries, countryModel12);


        AppUtils.setCountryDetails(this, R.string.Switzerland, countryModel13, this, R.drawable.ic_switzerlan_flagd);


        CountryModel countryModel14 = AppUtils.addAndCreateNext(allCountries, countryModel13);

        AppUtils.setCountryDetails(this, R.string.Chile, countryModel14, this, R.drawable.ic_chile_flag);

        CountryModel countryModel15 = AppUtils.addAndCreateNext(allCountries, countryModel14);

        AppUtils.setCountryDetails(this, R.string.Colombia, countryModel15, this, R.drawable.ic_colombia_flag);
        CountryModel countryModel16 = AppUtils.addAndCreateNext(allCountries, countryModel15);

        AppUtils.setCountryDetails(this, R.string.Costa_Rica, countryModel16, this, R.drawable.ic_costa_rica_flag);

        CountryModel countryModel17 = AppUtils.addAndCreateNext(allCountries, countryModel16);

        AppUtils.setCountryDetails(this, R.string.Czech_Republic, countryModel17, this, R.drawable.ic_czech_flag);

        allCountries.add(countryModel17);

        CountryModel countryModel18 = new CountryModel();
        countryModel18.setCountryName(getResources().getString(R.string.Germany));
        countryModel18.setImage(ContextCompat.getDrawable(this, R.drawable.ic_germany_flag));
        allCountries.add(countryModel18);

        CountryModel countryModel19 = new CountryModel();
        AppUtils.setCountryDetails(this, R.string.Denmark, countryModel19, this, R.drawable.ic_denmark_flag);

        CountryModel countryModel20 = AppUtils.addAndCreateNext(allCountries, countryModel19);

        AppUtils.setCountryDetails(this, R.string.Ecuador, countryModel20, this, R.drawable.ic_ecuador_flag);

        CountryModel countryModel21 = AppUtils.addAndCreateNext(allCountries, countryModel20);

        AppUtils.setCountryDetails(this, R.string.Estonia, countryModel21, this, R.drawable.ic_estonia_flag);

        CountryModel countryModel22 = AppUtils.addAndCreateNext(allCountries, countryModel21);

        AppUtils.setCountryDetails(this, R.string.Spain, countryModel22, this, R.drawable.ic_spain_flag);

        CountryModel countryModel23 = AppUtils.addAndCreateNext(allCountries, countryModel22);

        AppUtils.setCountryDetails(this, R.string.France, countryModel23, this, R.drawable.ic_france_flag);

        CountryModel countryModel24 = AppUtils.addAndCreateNext(allCountries, countryModel23);

        AppUtils.setCountryDetails(this, R.string.Greece, countryModel24, this, R.drawable.ic_greece_flag);

        CountryModel countryModel25 = AppUtils.addAndCreateNext(allCountries, countryModel24);

        AppUtils.setCountryDetails(this, R.string.Croatia, countryModel25, this, R.drawable.ic_croatia_flag);

        CountryModel countryModel26 = AppUtils.addAndCreateNext(allCountries, countryModel25);

        AppUtils.setCountryDetails(this, R.string.Hungary, countryModel26, this, R.drawable.ic_hungary_flag);

        CountryModel countryModel27 = AppUtils.addAndCreateNext(allCountries, countryModel26);

        AppUtils.setCountryDetails(this, R.string.Ireland, countryModel27, this, R.drawable.ic_ireland_flag);

        CountryModel countryModel28 = AppUtils.addAndCreateNext(allCountries, countryModel27);

        countryModel28.setCountryName(getResources().getString(R.string.Italy));
        countryModel28.setImage(ContextCompat.getDrawable(this, R.drawable.ic_italy_flag));
        allCountries.add(countryModel28);

        CountryModel countryModel29 = new CountryModel();

        AppUtils.setCountryDetails(this, R.string.Japan, countryModel29, this, R.drawable.ic_japan_flag);

        CountryModel countryModel30 = AppUtils.addAndCreateNext(allCountries, countryModel29);

        AppUtils.setCountryDetails(this, R.string.Kazakhstan, countryModel30, this, R.drawable.ic_kazakhstan_flag);

        CountryModel countryModel31 = AppUtils.addAndCreateNext(allCountries, countryModel30);

        AppUtils.setCountryDetails(this, R.string.Liechtenstein, countryModel31, this, R.drawable.ic_liechtenstein_flag);

        CountryModel countryModel32 = AppUtils.addAndCreateNext(allCountries, countryModel31);

        AppUtils.setCountryDetails(this, R.string.Lithuania, countryModel32, this, R.drawable.ic_lithuania_flag);

        CountryModel countryModel33 = AppUtils.addAndCreateNext(allCountries, countryModel32);

        AppUtils.setCountryDetails(this, R.string.Luxembourg, countryModel33, this, R.drawable.ic_luxembourg_flag);

        CountryModel countryModel34 = AppUtils.addAndCreateNext(allCountries, countryModel33);

        AppUtils.setCountryDetails(this, R.string.Latvia, countryModel34, this, R.drawable.ic_latvia_flag);

        CountryModel countryModel35 = AppUtils.addAndCreateNext(allCountries, countryModel34);

        AppUtils.setCountryDetails(this, R.string.Moldova, countryModel35, this, R.drawable.ic_moldova_flag);

        CountryModel countryModel36 = AppUtils.addAndCreateNext(allCountries, countryModel35);

        AppUtils.setCountryDetails(this, R.string.Montenegro, countryModel36, this, R.drawable.ic_montenegro__flag);

        CountryModel countryModel37 = AppUtils.addAndCreateNext(allCountries, countryModel36);

        AppUtils.setCountryDetails(this, R.string.Macedonia, countryModel37, this, R.drawable.ic_macedonia_flag);

        CountryModel countryModel38 = AppUtils.addAndCreateNext(allCountries, countryModel37);

        AppUtils.setCountryDetails(this, R.string.Malta, countryModel38, this, R.drawable.ic_malta_flag);
        allCountries.add(countryModel38);


        CountryModel countryModel39 = new CountryModel();
        countryModel39.setCountryName(getResources().getString(R.string.Mexico));
        countryModel39.setImage(ContextCompat.getDrawable(this, R.drawable.ic_mexico_flag));
        allCountries.add(countryModel39);

        CountryModel countryModel40 = new CountryModel();
        AppUtils.setCountryDetails(this, R.string.Nigeria, countryModel40, this, R.drawable.ic_nigeria_flag);

        CountryModel countryModel41 = AppUtils.addAndCreateNext(allCountries, countryModel40);

        AppUtils.setCountryDetails(this, R.string.Nicaragua, countryModel41, this, R.drawable.ic_nicaragua_flag);

        CountryModel countryModel42 = AppUtils.addAndCreateNext(allCountries, countryModel41);

        AppUtils.setCountryDetails(this, R.string.Netherlands, countryModel42, this, R.drawable.ic_netherlands_flag);

        CountryModel countryModel43 = AppUtils.addAndCreateNext(allCountries, countryModel42);

        AppUtils.setCountryDetails(this, R.string.Norway, countryModel43, this, R.drawable.ic_norway_flag);

        CountryModel countryModel44 = AppUtils.addAndCreateNext(allCountries, countryModel43);

        AppUtils.setCountryDetails(this, R.string.Panama, countryModel44, this, R.drawable.ic_panama_flag);

        CountryModel countryModel45 = AppUtils.addAndCreateNext(allCountries, countryModel44);

        AppUtils.setCountryDetails(this, R.string.Peru, countryModel45, this, R.drawable.ic_peru_flag);

        CountryModel countryModel46 = AppUtils.addAndCreateNext(allCountries, countryModel45);

        AppUtils.setCountryDetails(this, R.string.Poland, countryModel46, this, R.drawable.ic_poland_flag);

        CountryModel countryModel47 = AppUtils.addAndCreateNext(allCountries, countryModel46);

        AppUtils.setCountryDetails(this, R.string.Portugal, countryModel47, this, R.drawable.ic_portugal_flag);

        CountryModel countryModel48 = AppUtils.addAndCreateNext(allCountries, countryModel47);

        AppUtils.setCountryDetails(this, R.string.Paraguay, countryModel48, this, R.drawable.ic_paraguay_flag);

        CountryModel countryModel49 = AppUtils.addAndCreateNext(allCountries, countryModel48);

        countryModel49.setCountryName(getResources().getString(R.string.Romania));
        countryModel49.setImage(ContextCompat.getDrawable(this, R.drawable.ic_romania_flag));
        allCountries.add(countryModel49);

        CountryModel countryModel50 = new CountryModel();
        AppUtils.setCountryDetails(this, R.string.Serbia, countryModel50, this, R.drawable.ic_serbia_flag);

        CountryModel countryModel51 = AppUtils.addAndCreateNext(allCountries, countryModel50);

        AppUtils.setCountryDetails(this, R.string.Russia, countryModel51, this, R.drawable.ic_russia_flag);

        CountryModel countryModel52 = AppUtils.addAndCreateNext(allCountries, countryModel51);

        AppUtils.setCountryDetails(this, R.string.Slovenia, countryModel52, this, R.drawable.ic_slovenia_flag);

        CountryModel countryModel53 = AppUtils.addAndCreateNext(allCountries, countryModel52);

        AppUtils.setCountryDetails(this, R.string.Slovakia, countryModel53, this, R.drawable.ic_slovakia_flag);

        CountryModel countryModel54 = AppUtils.addAndCreateNext(allCountries, countryModel53);

        AppUtils.setCountryDetails(this, R.string.Uruguay, countryModel54, this, R.drawable.ic_uruguay_flag);

        CountryModel countryModel55 = AppUtils.addAndCreateNext(allCountries, countryModel54);

        AppUtils.setCountryDetails(this, R.string.Venezuela, countryModel55, this, R.drawable.ic_venezuela_flag);

        CountryModel countryModel56 = AppUtils.addAndCreateNext(allCountries, countryModel55);

        AppUtils.setCountryDetails(this, R.string.South_Africa, countryModel56, this, R.drawable.ic_south_africa_flag);

        allCountries.add(countryModel56);

        // AdConfigProvider supplies the names to promote. A null result is replaced by an empty
        // list, so it behaves exactly like "no names" and promotes nothing.
        List<String> countryNames = AdConfigProvider.getCountryNames(this);
        if (countryNames == null) {
            countryNames = new ArrayList<>();
        }

        int size = countryNames.size();

        // With no names, or no countries to search, nothing moves: selectedCountries stays empty
        // and every built country stays in allCountries.
        if (size == 0 || allCountries.size() == 0) {
        } else {

            // Move each listed country out of the full list into the top list
            for (int i = 0; i < countryNames.size(); i++) {
                // Each name is checked against every remaining country, ignoring case, and a name
                // with no match is skipped. Example: if an entry's string resource reads "India",
                // a listed "india" moves that entry to selectedCountries and leaves the rest in
                // place.
                for (int j = 0; j < allCountries.size(); j++) {

                    if (allCountries.get(j).getCountryName().equalsIgnoreCase(countryNames.get(i))) {
                        selectedCountries.add(allCountries.get(j));

                        // Removing at index j inside the scan is fine because the break right
                        // after ends the scan before any shifted index is read.
                        allCountries.remove(j);

                        // Only the first match per name moves. A name listed twice finds nothing
                        // the second time, because its country has already left allCountries,
                        // unless a second entry has the same name.
                        break;
                    }
                }
            }
        }


        // The full list is ordered with ModelComparator mode 2 and the top list with mode 3. The
        // callbacks reuse the same modes, so each list keeps this order after a move.
        if (allCountries.size() != 0)
            Collections.sort(allCountries, new ModelComparator(2));


        if (selectedCountries.size() != 0)
            Collections.sort(selectedCountries, new ModelComparator(3));


        // countries is filled only after the moves and sorting, so it holds just the remaining
        // countries, already in mode-2 order.
        countries.addAll(allCountries);
        // onCreate runs on the UI thread, so runOnUiThread runs the SliderTask at once, after both
        // lists are complete.
        runOnUiThread(new SliderTask(this, 1));
    }

    /**
     * A country tapped in the full list moves to the top list of chosen countries.
     */
    @Override
    public final void onTaskCheckChangeClick(int position, CountryModel countryModel, boolean add) {
        // position is not used. remove finds the model by equals and drops its first occurrence in
        // countries before it is added to the top list.
        countryModel.setSelect(add);
        countries.remove(countryModel);
        selectedCountries.add(countryModel);
        // The top list is re-sorted with mode 3 so the new entry lands in order. Both adapters are
        // refreshed because both lists changed.
        Collections.sort(selectedCountries, new ModelComparator(3));
        topCountryAdapter.notifyDataSetChanged();
        countryAdapter.notifyDataSetChanged();
    }

    /**
     * A chosen country closed in the top list goes back into the full list.
     */
    @Override
    public final void onUnCheckHoliday(int position, CountryModel countryModel, boolean add) {
        // This is the reverse of the move above: the model leaves selectedCountries and rejoins
        // countries.
        countryModel.setSelect(add);
        selectedCountries.remove(countryModel);
        countries.add(countryModel);
        // The full list is sorted again with mode 2 so the returned country takes its place
        // instead of sitting at the end. Both adapters are refreshed because both lists changed.
        Collections.sort(countries, new ModelComparator(2));
        topCountryAdapter.notifyDataSetChanged();
        countryAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen requests an ad for the placeholder
        // frame again.
        AdManager2.getInstance().loadAd(this, (FrameLayout) findViewById(R.id.flAdPlaceHolder), "No");
    }
}
