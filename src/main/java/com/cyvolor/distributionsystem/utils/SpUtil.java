package com.cyvolor.distributionsystem.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolor.distributionsystem.MyApplication;

import java.util.Set;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class SpUtil {
    private static final String NAME = "config";

    private static SharedPreferences prefs() {
        return MyApplication.mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores booleans, numbers, strings and string sets with their own type; null removes the key
     * and any other object is stored as its text.
     */
    @SuppressWarnings("unchecked")
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * The stored value as text; "" when the key is absent.
     */
    public static String get(String key) {
        Object value = prefs().getAll().get(key);
        return value == null ? "" : value.toString();
    }

    /**
     * The stored value, or defValue when the key is absent or holds another type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defValue) {
        Object value = prefs().getAll().get(key);
        if (value == null || defValue == null) {
            return value == null ? defValue : (T) value;
        }
        if (defValue.getClass().isInstance(value) || (defValue instanceof Set && value instanceof Set)) {
            return (T) value;
        }
        return defValue;
    }
}
