/*
 * Saves one string into the default SharedPreferences, reached through AppContextHolder.context;
 * apply() writes to disk asynchronously.
 */
package base.app.core.util;

import android.preference.PreferenceManager;

/** Writes to the app's default SharedPreferences. */
public final class PreferenceStore {

    private PreferenceStore() {
    }

    public static void putString(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)
                .edit().putString(key, value).apply();
    }
}
