/*
 * Handles the logout control in UserCenterActivity. When the activity's loggedOut flag is set, it
 * only opens LoginActivity. Otherwise it shows a toast, wipes the share_data preferences through
 * UserApplyMethod's apply() or commit(), and finishes the user centre.
 */
package app.ui.click;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.camera.meng.ui.activity.LoginActivity;
import com.camera.meng.ui.activity.UserCenterActivity;
import com.luck.picture.lib.tools.ToastUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.util.reflect.UserApplyMethod;

public final class LogoutClickListener implements View.OnClickListener {
    public final UserCenterActivity userCenterActivity;

    public LogoutClickListener(UserCenterActivity userCenterActivity) {
        this.userCenterActivity = userCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        if (userCenterActivity.loggedOut) {
            userCenterActivity.startActivity(new Intent(userCenterActivity, LoginActivity.class));
        } else {
            ToastUtils.s(userCenterActivity, "退出成功");
            SharedPreferences.Editor editor = userCenterActivity.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit();
            // clear() marks every key in share_data for removal, not just some; nothing changes
            // until apply() or commit() below runs.
            editor.clear();
            // Prefer apply() when available, otherwise fall back to commit()
            Method applyMethod = UserApplyMethod.applyMethod;
            if (applyMethod != null) {
                try {
                    applyMethod.invoke(editor);
                } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                    editor.commit();
                }
            } else {
                editor.commit();
            }
            // The user centre closes only on this branch; when LoginActivity is launched instead,
            // it stays open underneath.
            userCenterActivity.finish();
        }
    }
}
