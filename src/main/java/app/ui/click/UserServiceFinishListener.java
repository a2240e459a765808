/*
 * Finishes UserServiceActivity when the attached view is clicked, which returns the user to the
 * screen below it, such as the user centre.
 */
package app.ui.click;

import android.view.View;

import com.camera.meng.ui.activity.UserServiceActivity;

public final class UserServiceFinishListener implements View.OnClickListener {
    public final UserServiceActivity userServiceActivity;

    public UserServiceFinishListener(UserServiceActivity userServiceActivity) {
        this.userServiceActivity = userServiceActivity;
    }

    @Override
    public final void onClick(View view) {
        userServiceActivity.finish();
    }
}
