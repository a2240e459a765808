/*
 * Click listener on the main screen that opens UserCenterActivity with an explicit intent, leaving
 * MainActivity beneath it on the back stack.
 */
package app.ui.click;

import android.content.Intent;
import android.view.View;

import com.camera.meng.ui.activity.MainActivity;
import com.camera.meng.ui.activity.UserCenterActivity;

public final class UserCenterClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public UserCenterClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.mainActivity.startActivity(new Intent(this.mainActivity, UserCenterActivity.class));
    }
}
