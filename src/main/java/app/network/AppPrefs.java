package app.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Objects;

public class AppPrefs {

    public final SharedPreferences preferences;


    public AppPrefs(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Put integer value with key in SharedPrefernce
     *
     * @param key   Key of parameter
     * @param value Value of parameter
     */

    
    public void putInt(String key, int value) {
        // apply() writes in the background. A read made right after it in this process still sees
        // the new value.
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Put string value with key in SharedPrefernce
     *
     * @param key   Key of parameter
     * @param value Value of parameter
     */

    public void putString(String key, String value) {
        // A null value throws NullPointerException, so this method cannot be used to remove a key.
        Objects.requireNonNull(value);
        preferences.edit().putString(key, value).apply();
    }


}
