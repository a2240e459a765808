/*
 * Finishes UserCenterActivity when the attached view is clicked, which returns the user to
 * whatever screen lies below it on the back stack.
 */
package app.ui.click;

import android.view.View;

import com.camera.meng.ui.activity.UserCenterActivity;

public final class UserCenterFinishListener implements View.OnClickListener {
    public final UserCenterActivity userCenterActivity;

    public UserCenterFinishListener(UserCenterActivity userCenterActivity) {
        this.userCenterActivity = userCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        userCenterActivity.finish();
    }
}
