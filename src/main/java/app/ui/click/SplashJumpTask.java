/*
 * AgreeClickListener posts this Runnable with a three-second delay. It starts MainActivity and
 * then finishes SplashActivity, so pressing back from MainActivity does not return to the splash
 * screen.
 */
package app.ui.click;

import android.content.Intent;

import com.camera.meng.ui.activity.MainActivity;
import com.camera.meng.ui.activity.SplashActivity;

public final class SplashJumpTask implements Runnable {
    public final SplashActivity splashActivity;

    public SplashJumpTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void run() {
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        splashActivity.finish();
    }
}
