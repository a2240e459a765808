/*
 * Finishes UserPrivateActivity when the attached view is clicked, which returns the user to the
 * screen below it, such as the user centre.
 */
package app.ui.click;

import android.view.View;

import com.camera.meng.ui.activity.UserPrivateActivity;

public final class UserPrivateFinishListener implements View.OnClickListener {
    public final UserPrivateActivity userPrivateActivity;

    public UserPrivateFinishListener(UserPrivateActivity userPrivateActivity) {
        this.userPrivateActivity = userPrivateActivity;
    }

    @Override
    public final void onClick(View view) {
        userPrivateActivity.finish();
    }
}
