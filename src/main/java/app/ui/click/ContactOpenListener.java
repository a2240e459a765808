/*
 * Opens ContactActivity when the view is clicked, using the stored UserCenterActivity as both the
 * Intent's context and the starter; the user centre is not finished and stays underneath.
 */
package app.ui.click;

import android.content.Intent;
import android.view.View;

import com.camera.meng.ui.activity.ContactActivity;
import com.camera.meng.ui.activity.UserCenterActivity;

public final class ContactOpenListener implements View.OnClickListener {
    public final UserCenterActivity userCenterActivity;

    public ContactOpenListener(UserCenterActivity userCenterActivity) {
        this.userCenterActivity = userCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        userCenterActivity.startActivity(new Intent(userCenterActivity, ContactActivity.class));
    }
}
