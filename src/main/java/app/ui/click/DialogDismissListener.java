/*
 * Closes the privacy dialog and finishes SplashActivity; unlike AgreeClickListener, it writes no
 * preference and schedules no SplashJumpTask.
 */
package app.ui.click;

import android.view.View;

import com.camera.meng.ui.activity.SplashActivity;

import app.camera.core.dialog.PrivacyDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final PrivacyDialog dialog;
    public final SplashActivity splashActivity;

    public DialogDismissListener(PrivacyDialog dialog, SplashActivity splashActivity) {
        this.dialog = dialog;
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before the activity finishes so it does not outlive its window.
        dialog.dismiss();
        splashActivity.finish();
    }
}
