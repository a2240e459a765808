/*
 * Checks the registration form on click and, if every check passes, starts RegisterRequestTask on
 * a new thread with the phone, password and repeated password as JSON. The checks run in a fixed
 * order and stop at the first failure, each with its own toast: empty phone, empty password, empty
 * confirmation, a confirmation that differs from the password, then the agreement box left
 * unchecked.
 */
package app.ui.click;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.text.TextHelper;

import com.camera.meng.R;
import com.camera.meng.ui.activity.RegisterActivity;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.HashMap;

public final class RegisterSubmitListener implements View.OnClickListener {
    public final RegisterActivity registerActivity;

    public RegisterSubmitListener(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public final void onClick(View view) {
        // Starts true so that only the final else, reached when every check passes, clears it.
        boolean hasError = true;
        if (TextHelper.isTextEmpty((EditText) registerActivity.findViewById(R.id.register_phone_et))) {
            ToastUtils.s(registerActivity, "请输入手机号");
        } else if (TextHelper.isTextEmpty((EditText) registerActivity.findViewById(R.id.register_psw_et))) {
            ToastUtils.s(registerActivity, "请输入密码");
        } else if (TextHelper.isTextEmpty((EditText) registerActivity.findViewById(R.id.register_re_psw_et))) {
            ToastUtils.s(registerActivity, "请确认密码");
        } else if (!((EditText) registerActivity.findViewById(R.id.register_re_psw_et)).getText().toString().equals(((EditText) registerActivity.findViewById(R.id.register_psw_et)).getText().toString())) {
            ToastUtils.s(registerActivity, "两次密码不一致");
        } else if (!((CheckBox) registerActivity.findViewById(R.id.register_check)).isChecked()) {
            ToastUtils.s(registerActivity, "请勾选阅读并同意");
        } else {
            hasError = false;
        }
        if (!hasError) {
            HashMap<String, String> body = new HashMap<>();
            body.put("phone", ((EditText) registerActivity.findViewById(R.id.register_phone_et)).getText().toString());
            body.put("password", ((EditText) registerActivity.findViewById(R.id.register_psw_et)).getText().toString());
            // The confirmation is sent too, under re_password, although it has already been
            // checked equal to the password.
            body.put("re_password", ((EditText) registerActivity.findViewById(R.id.register_re_psw_et)).getText().toString());
            String json = new Gson().toJson(body);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json; charset=utf-8");
            new Thread(new RegisterRequestTask(registerActivity, json, headers)).start();
        }
    }
}
