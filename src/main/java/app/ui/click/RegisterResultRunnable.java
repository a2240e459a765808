/*
 * Applies a registration response the same way a login response is applied. A code other than 200
 * shows the server message. On 200 it shows a toast that the account was registered and signed in,
 * stores phone and token under SP_LOGIN_KEY and SP_LOGIN_PSW_KEY, and opens MainActivity.
 */
package app.ui.click;

import android.content.Intent;

import com.camera.meng.network.bean.BaseResultData;
import com.camera.meng.ui.activity.MainActivity;
import com.camera.meng.ui.activity.RegisterActivity;
import com.luck.picture.lib.tools.ToastUtils;

import support.prefs.PreferenceUtils;

public final class RegisterResultRunnable implements Runnable {
    public final BaseResultData baseResult;
    public final RegisterActivity registerActivity;

    public RegisterResultRunnable(BaseResultData baseResultData, RegisterActivity registerActivity) {
        this.baseResult = baseResultData;
        this.registerActivity = registerActivity;
    }

    @Override
    public final void run() {
        BaseResultData baseResultData = this.baseResult;
        if (baseResultData.getCode() != 200) {
            ToastUtils.s(registerActivity, baseResultData.getMsg());
            return;
        }
        ToastUtils.s(registerActivity, "注册成功，已自动登录~");
        PreferenceUtils.putString(registerActivity, "SP_LOGIN_KEY", baseResultData.getData().getPhone());
        PreferenceUtils.putString(registerActivity, "SP_LOGIN_PSW_KEY", baseResultData.getData().getToken());
        Intent intent = new Intent(registerActivity, MainActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task, so neither the register screen nor the login
        // screen stays behind MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        registerActivity.startActivity(intent);
    }
}
