/*
 * Performs the same one-time lookup as SplashApplyMethod; LogoutClickListener reads it and falls
 * back to commit() when it is null.
 */
package app.util.reflect;

import android.content.SharedPreferences;

import java.lang.reflect.Method;

// Looks up SharedPreferences.Editor#apply(); null when it is not available
public class UserApplyMethod {
    public static final Method applyMethod;

    static {
        Method method;
        try {
            method = SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException unused) {
            method = null;
        }
        applyMethod = method;
    }
}
