package app.camera.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * The first-launch privacy dialog; its content is the given view.
 */
public class PrivacyDialog extends Dialog {
    /**
     * The view becomes the content at construction, so it must not already have a parent.
     */
    public PrivacyDialog(Context context, View view) {
        super(context);
        setContentView(view);
    }
}
