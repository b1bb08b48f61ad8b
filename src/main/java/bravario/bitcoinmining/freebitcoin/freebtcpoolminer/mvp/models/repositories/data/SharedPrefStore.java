/*
 * Wraps a SharedPreferences instance supplied by the caller so values can be written by their
 * runtime type and read back with fixed defaults when a key is absent. Each write uses its own
 * editor and apply(), so the value is visible in memory at once and reaches disk in the
 * background.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.repositories.data;

import android.content.SharedPreferences;

public class SharedPrefStore {

    private SharedPreferences prefs;

    public SharedPrefStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    // Only Integer, Boolean, String, Float and Long values are stored; other types are ignored.
    public void save(Object object, String key) {
        // The checks compare the exact runtime class, so an Integer goes through putInt only. A
        // null object throws NullPointerException here, before anything is written.
        if (object.getClass() == Integer.class) {
            prefs.edit().putInt(key, (Integer) object).apply();
        }

        if (object.getClass() == Boolean.class) {
            prefs.edit().putBoolean(key, (Boolean) object).apply();
        }

        if (object.getClass() == String.class) {
            prefs.edit().putString(key, object.toString()).apply();
        }

        if (object.getClass() == Float.class) {
            prefs.edit().putFloat(key, (Float) object).apply();
        }

        if (object.getClass() == Long.class) {
            prefs.edit().putLong(key, (Long) object).apply();
        }
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    /**
     * An absent key returns 0 boxed as a Long, never null.
     */
    public Long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * This reads the same key as getBoolean, but an absent key yields true instead of false.
     */
    public boolean getBooleanDefaultTrue(String key) {
        return prefs.getBoolean(key, true);
    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }
}
