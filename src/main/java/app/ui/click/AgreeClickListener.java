/*
 * Handles the accept button of the privacy dialog on the splash screen. It closes the dialog and
 * stores a true flag under SP_FIRST_INTO in the share_data_once preferences, writing through
 * SplashApplyMethod's apply() or commit(). It then schedules SplashJumpTask to run on the main
 * thread three seconds later.
 */
package app.ui.click;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.camera.meng.ui.activity.SplashActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.camera.core.dialog.PrivacyDialog;
import app.util.reflect.SplashApplyMethod;

public final class AgreeClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;
    public final SplashActivity splashActivity;

    public AgreeClickListener(PrivacyDialog dialog, SplashActivity splashActivity) {
        this.dialog = dialog;
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        Object value = Boolean.TRUE;
        SharedPreferences.Editor editor = splashActivity.getSharedPreferences("share_data_once", Context.MODE_PRIVATE).edit();
        // value is always Boolean.TRUE here, so only the putBoolean branch runs; each branch picks
        // the typed setter from the value's runtime class.
        if (value instanceof String) {
            editor.putString("SP_FIRST_INTO", (String) value);
        } else if (value instanceof Integer) {
            editor.putInt("SP_FIRST_INTO", (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean("SP_FIRST_INTO", (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat("SP_FIRST_INTO", (Float) value);
        } else if (value instanceof Long) {
            editor.putLong("SP_FIRST_INTO", (Long) value);
        } else {
            editor.putString("SP_FIRST_INTO", value.toString());
        }
        // Prefer apply() when available, otherwise fall back to commit()
        Method applyMethod = SplashApplyMethod.applyMethod;
        if (applyMethod != null) {
            try {
                applyMethod.invoke(editor);
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                editor.commit();
            }
        } else {
            editor.commit();
        }
        // Because the Handler is bound to the main looper, SplashJumpTask starts MainActivity on
        // the UI thread after 3000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashJumpTask(splashActivity), 3000);
    }
}
