package com.android.registrodegastos.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * App settings in SharedPreferences; objects are kept as Gson JSON. init must run first
 * (AppApplication does it).
 */
public class ConfigHelper {

    private static final String PREFERENCES_NAME = "config";
    private static ConfigHelper instance;

    private final Gson gson = new Gson();
    private SharedPreferences preferences;

    public static synchronized ConfigHelper getInstance() {
        if (instance == null) {
            instance = new ConfigHelper();
        }
        return instance;
    }

    /** Takes the app's preferences; a new call replaces the previous ones. */
    public void init(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void WriteConfig(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * The stored JSON parsed as type; null when the key is missing or the value is not of that
     * type (for instance the "" that UserUtil.restoreUser stores).
     */
    public Object ReadObjectConfig(String key, Class<?> type) {
        String json = preferences.getString(key, null);
        if (json == null) return null;
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public void WriteObjectConfig(String key, Object value) {
        WriteConfig(key, gson.toJson(value));
    }
}
