/*
 * Checks the login form on click and, if it passes, sends the phone and password as JSON on a new
 * background thread. The checks run in a fixed order and stop at the first failure, each with its
 * own toast: empty phone, empty password, then the agreement box left unchecked. Sending the
 * request with its JSON content-type header is left to LoginRequestTask.
 */
package app.ui.click;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.text.TextHelper;

import com.camera.meng.R;
import com.camera.meng.ui.activity.LoginActivity;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.HashMap;

public final class LoginSubmitListener implements View.OnClickListener {
    public final LoginActivity loginActivity;

    public LoginSubmitListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        // Starts true so that only the final else, reached when every check passes, clears it.
        boolean hasError = true;
        if (TextHelper.isTextEmpty((EditText) loginActivity.findViewById(R.id.login_phone_et))) {
            ToastUtils.s(loginActivity, "请输入手机号");
        } else if (TextHelper.isTextEmpty((EditText) loginActivity.findViewById(R.id.login_psw_et))) {
            ToastUtils.s(loginActivity, "请输入密码");
        } else if (!((CheckBox) loginActivity.findViewById(R.id.login_check)).isChecked()) {
            ToastUtils.s(loginActivity, "请勾选阅读并同意");
        } else {
            hasError = false;
        }
        if (!hasError) {
            HashMap<String, String> body = new HashMap<>();
            body.put("phone", ((EditText) loginActivity.findViewById(R.id.login_phone_et)).getText().toString());
            body.put("password", ((EditText) loginActivity.findViewById(R.id.login_psw_et)).getText().toString());
            // Gson turns the two-entry map into one JSON object; the values go as typed, with no
            // trimming.
            String json = new Gson().toJson(body);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json; charset=utf-8");
            new Thread(new LoginRequestTask(loginActivity, json, headers)).start();
        }
    }
}
