package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers: permission checks, the settings client, the saved country choice and themed
 * colours.
 */
public final class AdConfigProvider {
    public static final String COUNTRY_NAMES_KEY = "SelectedCountries";

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static ConfigClient getConfigClient(Context context) {
        return new ConfigClient(context.getApplicationContext());
    }

    /**
     * The country names the user picked, in the order saved; null when none were ever saved.
     */
    public static List<String> getCountryNames(Context context) {
        String saved = new AppPreferences(context, 21).getString(COUNTRY_NAMES_KEY);
        if (saved.isEmpty()) {
            return null;
        }
        List<String> names = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                names.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return names;
    }

    public static void setCountryNames(Context context, List<String> names) {
        new AppPreferences(context, 21).putString(COUNTRY_NAMES_KEY, new JSONArray(names).toString());
    }

    /**
     * The colour list at index: from its resource when it names one, else the inline value.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colors = AppCompatResources.getColorStateList(context, resourceId);
                if (colors != null) {
                    return colors;
                }
            }
        }
        return attributes.getColorStateList(index);
    }
}
