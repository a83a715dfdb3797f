/*
 * Persists texts and objects in a private SharedPreferences file of App.instance, which must be
 * set before any call. Texts go straight to the file through save and get. Objects go through put,
 * which keeps them in the StoredObjects map and writes their JSON, and getObject reads the map
 * first and the file second. The map writes each object's class name beside its JSON, so after a
 * restart it can rebuild the object without a default. All writes use apply, so they reach disk
 * asynchronously.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.gson.Gson;
import com.w.appusage.App;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * A small key-value store of the app: plain texts (the last account name) and objects kept in
 * memory ({@link #map}) and written as JSON to the app's preferences, so that
 * {@link #getObject} finds them again after a restart.
 */
public final class ConfigStore {

    /** The store the callers use. */
    public static final ConfigStore instance = new ConfigStore();

    /** Objects put in this run, by key. */
    public static final Map<String, Object> map = new StoredObjects();

    /** The callback the store reports through; set when the application starts. */
    public static CallbackHolder callbackHolder;

    private static final String PREFS_NAME = "config_store";
    private static final Gson GSON = new Gson();

    private ConfigStore() {
    }

    private static SharedPreferences prefs() {
        Context context = App.instance;
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Stores a text under {@code key}. */
    public static void save(String value, String key) {
        // Texts and objects share one key space, so using the same key for both makes each
        // overwrite the other.
        prefs().edit().putString(key, value).apply();
    }

    /** Keeps an object under {@code key} (null removes it) and writes it as JSON. */
    public static void put(Object value, String key) {
        // A null value removes the key from memory and its JSON from the file. The key's ".class"
        // entry stays, but with no JSON it reads as absent.
        if (value == null) {
            map.remove(key);
            prefs().edit().remove(key).apply();
        } else {
            // map.put runs StoredObjects.put, which records the value's class name before the JSON
            // is written below.
            map.put(key, value);
            String json;
            try {
                json = GSON.toJson(value);
            } catch (RuntimeException e) {
                // An object Gson cannot write stays in memory only.
                return;
            }
            prefs().edit().putString(key, json).apply();
        }
    }

    /** The text stored under {@code key}, or {@code defaultValue}. */
    public String get(String defaultValue, String key) {
        return prefs().getString(key, defaultValue);
    }

    /**
     * The object stored under {@code key}, read as the class of {@code defaultValue}; the default
     * when nothing (or nothing readable) is stored.
     */
    public Object getObject(Object defaultValue, String key) {
        // map.get may rebuild the object itself from the stored JSON and class name, so
        // defaultValue's class is only used when that fails.
        Object kept = map.get(key);
        if (kept != null) {
            return kept;
        }
        String json = prefs().getString(key, null);
        // A null default gives no class to read into, so it returns null even when JSON is stored.
        if (json == null || defaultValue == null) {
            return defaultValue;
        }
        try {
            Object read = GSON.fromJson(json, defaultValue.getClass());
            return read != null ? read : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** Intrinsics.checkNotNullParameter. */
    public static void checkNotNull(Object value, String paramName) {
        // Throws NullPointerException naming paramName when value is null, the same check Kotlin
        // makes on non-null parameters.
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /**
     * The objects of {@link #map}, backed by the preferences: an object not yet read in this run is
     * read back from the JSON that {@link #put} wrote, as the class it was put as, so that what was
     * put (the limitation skip records) survives a restart.
     */
    private static final class StoredObjects extends ConcurrentHashMap<String, Object> {
        private static final String CLASS_SUFFIX = ".class";

        @Override
        public Object put(String key, Object value) {
            // The class name is written before the entry is stored, so for a moment the file can
            // hold a class entry with no JSON; get treats that pair as absent.
            prefs().edit().putString(key + CLASS_SUFFIX, value.getClass().getName()).apply();
            return super.put(key, value);
        }

        @Override
        public Object get(Object key) {
            Object kept = super.get(key);
            // Without App.instance the preferences cannot be opened, so only objects already in
            // memory are returned.
            if (kept != null || App.instance == null) {
                return kept;
            }
            String json = prefs().getString((String) key, null);
            String type = prefs().getString(key + CLASS_SUFFIX, null);
            if (json == null || type == null) {
                return null;
            }
            try {
                // Uses this class's loader so app classes resolve, and initialising true runs the
                // class's static initialisers if they have not run yet.
                Object read = GSON.fromJson(json, Class.forName(type, true, ConfigStore.class.getClassLoader()));
                if (read != null) {
                    // Caches the read in memory, and super.put skips rewriting the class name that
                    // is already in the file.
                    super.put((String) key, read);
                }
                return read;
            } catch (ClassNotFoundException | RuntimeException e) {
                // A record that no longer reads as its class counts as absent.
                return null;
            }
        }
    }
}
