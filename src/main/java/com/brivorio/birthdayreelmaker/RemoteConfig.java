package com.brivorio.birthdayreelmaker;

import android.content.Context;

import com.brivorio.birthdayreelmaker.extra.MyApplication;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The app's remote settings (ad switches, slider content, server settings). They ship with the app
 * as one plain defaults file, assets/remote_config_defaults.json, read on first use. A key that is
 * not in the file reads as "".
 */
public class RemoteConfig {
    public static final String DEFAULTS_FILE = "remote_config_defaults.json";
    public static RemoteConfig instance;
    public final HashMap<String, String> values = new HashMap<>();

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
            instance.load(MyApplication.getInstance());
        }
        return instance;
    }

    /**
     * Reads every key of the defaults file. A missing or unreadable file leaves the values empty.
     */
    public synchronized void load(Context context) {
        if (context == null) {
            return;
        }
        try (InputStream in = context.getAssets().open(DEFAULTS_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            values.clear();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.getString(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /**
     * True when the setting equals value, ignoring letter case.
     */
    public static boolean hasValue(String key, String value) {
        return getInstance().getString(key).equalsIgnoreCase(value);
    }
}
