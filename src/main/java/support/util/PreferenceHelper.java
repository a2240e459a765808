/*
 * Writes one value per call into the private share_data preferences, choosing the editor method
 * from the value's runtime type.
 */
package support.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes values into the "share_data" preferences by their type.
 */
public class PreferenceHelper {

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its string form, so a Double 1.5 becomes the string
            // "1.5"; a null value also reaches this branch and fails on toString.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}
