/*
 * Reads the app's settings from the private "settings" SharedPreferences file; the constants are
 * package-visible so tests can write the VIBRATE key directly.
 */
package com.solnevik.buttonsounds;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    static final String PREFERENCES = "settings";
    static final String VIBRATE = "vibrate";
    private final SharedPreferences preferences;

    public SharedPreferencesUtil(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Vibration is on unless the setting is turned off. */
    public boolean isVibrate() {
        return preferences.getBoolean(VIBRATE, true);
    }
}
