/*
 * Keeps settings in a private SharedPreferences file named after the scope, so each StoreScope has
 * a file of its own. Reads go straight to the preferences. Writes go through the Editor that
 * edit() returns: it wraps one SharedPreferences.Editor, chains its put and remove calls, and
 * saves nothing until apply() is called. String lists round-trip as JSON array text, written by
 * putStringList and parsed back by getStringList.
 */
package jp.solveren.android.sdk.domain.settings;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's persistent settings, one SharedPreferences file for each scope. String lists are saved
 * as JSON arrays so that their order is kept.
 */
public final class SettingsStore {

    public enum StoreScope {
        PORTAL
    }

    private final SharedPreferences preferences;

    public SettingsStore(final Context context, final StoreScope scope) {
        // The file name is the scope's name in lower case, so PORTAL maps to settings_portal.
        // Renaming a constant therefore moves its settings to a new, empty file.
        this.preferences = context.getSharedPreferences("settings_" + scope.name().toLowerCase(), Context.MODE_PRIVATE);
    }

    public final int getInt(final String key, final int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    /**
     * Returns a new list in saved order, empty when nothing is saved.
     */
    public final List<String> getStringList(final String key) {
        final List<String> values = new ArrayList<String>();
        // The null default is how a missing key is told apart from a saved list. A saved empty
        // list reads back as empty as well.
        final String json = this.preferences.getString(key, null);
        if (json == null) {
            return values;
        }
        try {
            final JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                values.add(array.getString(i));
            }
        } catch (final JSONException e) {
            // Stored text that does not parse as a JSON array fails as an unchecked
            // IllegalStateException instead of returning a partial list.
            throw new IllegalStateException(e);
        }
        return values;
    }

    public final Editor edit() {
        return new Editor(this.preferences.edit());
    }

    public static final class Editor {

        private final SharedPreferences.Editor editor;

        Editor(final SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public final Editor putInt(final String key, final int value) {
            this.editor.putInt(key, value);
            return this;
        }

        public final Editor putStringList(final String key, final List<String> values) {
            // new JSONArray(values) keeps the list's order, which getStringList rebuilds entry by
            // entry.
            this.editor.putString(key, new JSONArray(values).toString());
            return this;
        }

        public final Editor remove(final String key) {
            this.editor.remove(key);
            return this;
        }

        /**
         * Nothing from the put or remove calls reaches the preferences until this runs. apply()
         * updates the in-memory values at once and writes to disk in the background.
         */
        public final void apply() {
            this.editor.apply();
        }
    }
}
