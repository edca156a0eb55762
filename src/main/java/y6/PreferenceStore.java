/*
 * Opens the private preferences file that is named after the package.
 */
package y6;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences with one shared editor, so callers can write and commit in steps.
 */
public final class PreferenceStore {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // There is one editor for the store's whole life, so edits accumulate until someone
        // applies or commits them.
        this.editor = preferences.edit();
    }
}
