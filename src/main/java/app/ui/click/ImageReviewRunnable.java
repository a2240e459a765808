/*
 * Acts on a network result for an image. If the response carries an error result, it shows that
 * error's message and dismisses the main activity's progress dialog when one exists. Otherwise it
 * opens ReviewActivity, passing the response under the extra "into" and the image string under
 * "image".
 */
package app.ui.click;

import android.app.Dialog;
import android.content.Intent;

import com.camera.meng.network.TencentBaseResult;
import com.camera.meng.ui.activity.MainActivity;
import com.camera.meng.ui.activity.ReviewActivity;
import com.luck.picture.lib.tools.ToastUtils;

public final class ImageReviewRunnable implements Runnable {
    public final TencentBaseResult tencentBaseResult;
    public final MainActivity mainActivity;
    public final String image;

    public ImageReviewRunnable(TencentBaseResult tencentBaseResult, MainActivity mainActivity, String image) {
        this.tencentBaseResult = tencentBaseResult;
        this.mainActivity = mainActivity;
        this.image = image;
    }

    @Override
    public final void run() {
        if (tencentBaseResult.getResponse().getErrorResult() != null) {
            ToastUtils.s(mainActivity, tencentBaseResult.getResponse().getErrorResult().getMessage());
            Dialog dialog = mainActivity.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
                return;
            }
            return;
        }
        // On success the progress dialog is not touched here.
        Intent intent = new Intent(mainActivity, ReviewActivity.class);
        intent.putExtra("into", tencentBaseResult.getResponse());
        intent.putExtra("image", image);
        mainActivity.startActivity(intent);
    }
}
