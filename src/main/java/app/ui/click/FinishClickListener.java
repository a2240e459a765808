/*
 * Click listener that closes the contact screen by calling finish() on the ContactActivity it was
 * built with, whichever view was clicked.
 */
package app.ui.click;

import android.view.View;

import com.camera.meng.ui.activity.ContactActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final ContactActivity contactActivity;

    public FinishClickListener(ContactActivity contactActivity) {
        this.contactActivity = contactActivity;
    }

    @Override
    public final void onClick(View view) {
        this.contactActivity.finish();
    }
}
