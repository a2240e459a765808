/*
 * Starts the login screen's resend countdown on click, but only while countdownSeconds is 0, so
 * taps made while a count runs are ignored. It shows the full maxCountdown in seconds, switches to
 * the counting color, shows a sent toast and posts the first CountdownRunnable tick one second
 * later.
 */
package app.ui.click;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.camera.meng.R;
import com.camera.meng.ui.activity.LoginActivity;
import com.luck.picture.lib.tools.ToastUtils;

public final class SendCodeClickListener implements View.OnClickListener {
    public final LoginActivity loginActivity;

    public SendCodeClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        if (loginActivity.countdownSeconds == 0) {
            ((TextView) loginActivity.findViewById(R.id.login_valid_tv)).setText(loginActivity.maxCountdown + "s");
            ((TextView) loginActivity.findViewById(R.id.login_valid_tv)).setTextColor(loginActivity.getColor(R.color.valid_counting_color));
            ToastUtils.s(loginActivity, "发送成功~");
            new Handler(Looper.getMainLooper()).postDelayed(new CountdownRunnable(loginActivity), 1000);
        }
    }
}
