/*
 * Opens UserPrivateActivity when the view is clicked, using the stored UserCenterActivity as both
 * the Intent's context and the starter; the user centre stays on the back stack.
 */
package app.ui.click;

import android.content.Intent;
import android.view.View;

import com.camera.meng.ui.activity.UserCenterActivity;
import com.camera.meng.ui.activity.UserPrivateActivity;

public final class PrivateOpenListener implements View.OnClickListener {
    public final UserCenterActivity userCenterActivity;

    public PrivateOpenListener(UserCenterActivity userCenterActivity) {
        this.userCenterActivity = userCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        userCenterActivity.startActivity(new Intent(userCenterActivity, UserPrivateActivity.class));
    }
}
