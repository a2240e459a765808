/*
 * Stores a string under key in the share_data preferences through PreferenceHelper.put.
 */
package support.prefs;

import android.content.Context;

import support.util.PreferenceHelper;

public class PreferenceUtils {

    public static void putString(Context context, String key, String value) {
        PreferenceHelper.put(context, key, value);
    }
}
