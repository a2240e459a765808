/*
 * Applies a login response on the login screen. Any code other than 200 shows the server message
 * and stops. On 200 it shows a success toast, saves the returned phone and token in preferences
 * under SP_LOGIN_KEY and SP_LOGIN_PSW_KEY, and opens MainActivity.
 */
package app.ui.click;

import android.content.Intent;

import com.camera.meng.network.bean.BaseResultData;
import com.camera.meng.ui.activity.LoginActivity;
import com.camera.meng.ui.activity.MainActivity;
import com.luck.picture.lib.tools.ToastUtils;

import support.prefs.PreferenceUtils;

public final class LoginResultRunnable implements Runnable {
    public final BaseResultData baseResult;
    public final LoginActivity loginActivity;

    public LoginResultRunnable(BaseResultData baseResultData, LoginActivity loginActivity) {
        this.baseResult = baseResultData;
        this.loginActivity = loginActivity;
    }

    @Override
    public final void run() {
        BaseResultData baseResultData = this.baseResult;
        // Only 200 counts as success; getData() is read only on that path.
        if (baseResultData.getCode() != 200) {
            ToastUtils.s(loginActivity, baseResultData.getMsg());
            return;
        }
        ToastUtils.s(loginActivity, "登录成功");
        PreferenceUtils.putString(loginActivity, "SP_LOGIN_KEY", baseResultData.getData().getPhone());
        // The PSW key stores the token taken from the response.
        PreferenceUtils.putString(loginActivity, "SP_LOGIN_PSW_KEY", baseResultData.getData().getToken());
        Intent intent = new Intent(loginActivity, MainActivity.class);
        // NEW_TASK with CLEAR_TASK clears the back stack, so back from the main screen does not
        // return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        loginActivity.startActivity(intent);
    }
}
