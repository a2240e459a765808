/*
 * Click listener on the login screen that opens RegisterActivity with an explicit intent, leaving
 * the login activity beneath it on the back stack.
 */
package app.ui.click;

import android.content.Intent;
import android.view.View;

import com.camera.meng.ui.activity.LoginActivity;
import com.camera.meng.ui.activity.RegisterActivity;

public final class RegisterClickListener implements View.OnClickListener {
    public final LoginActivity loginActivity;

    public RegisterClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        this.loginActivity.startActivity(new Intent(this.loginActivity, RegisterActivity.class));
    }
}
