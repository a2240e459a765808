/*
 * Runs a one-second countdown on the login screen. Each run adds one to the activity's
 * countdownSeconds, shows the seconds left and posts a new copy of itself to the main looper a
 * second later. When the count reaches maxCountdown it shows the resend text, restores the normal
 * color and resets countdownSeconds to 0, which lets SendCodeClickListener start a new countdown.
 */
package app.ui.click;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.camera.meng.R;
import com.camera.meng.ui.activity.LoginActivity;

import support.log.debug.Logger;

public final class CountdownRunnable implements Runnable {
    public final LoginActivity loginActivity;

    public CountdownRunnable(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void run() {
        if (loginActivity.countdownSeconds < loginActivity.maxCountdown) {
            int current = loginActivity.countdownSeconds;
            int next = current + 1;
            loginActivity.countdownSeconds = next;
            ((TextView) loginActivity.findViewById(R.id.login_valid_tv)).setText((loginActivity.maxCountdown - loginActivity.countdownSeconds) + "s");
            new Handler(Looper.getMainLooper()).postDelayed(new CountdownRunnable(loginActivity), 1000);
            return;
        }
        ((TextView) loginActivity.findViewById(R.id.login_valid_tv)).setText("重新发送");
        ((TextView) loginActivity.findViewById(R.id.login_valid_tv)).setTextColor(loginActivity.getColor(R.color.valid_normal_color));
        loginActivity.countdownSeconds = 0;
        Logger.log("sendValidCode", "count down complete");
    }
}
