/*
 * Two-step click handler on the review screen, driven by the activity's saved and shared flags.
 * The first tap sets saved, relabels the save button and shows the bitmap in the main image view.
 * Later taps write the bitmap as a PNG into the shared images collection under DCIM/Camera and set
 * shared when the write works. Once shared is set, taps only repeat the saved toast and write
 * nothing.
 */
package app.ui.click;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.meng.R;
import com.camera.meng.ui.activity.ReviewActivity;
import com.luck.picture.lib.tools.ToastUtils;

import java.io.IOException;
import java.io.OutputStream;

public final class SaveBitmapClickListener implements View.OnClickListener {
    public final ReviewActivity reviewActivity;
    public final Bitmap bitmap;

    public SaveBitmapClickListener(ReviewActivity reviewActivity, Bitmap bitmap) {
        this.reviewActivity = reviewActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final void onClick(View view) {
        if (reviewActivity.saved) {
            if (reviewActivity.shared) {
                ToastUtils.s(reviewActivity, "已保存到相册！");
                return;
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("description", "This is an image");
            contentValues.put("_display_name", "Image.png");
            contentValues.put("mime_type", "image/png");
            // Only the title carries the millisecond timestamp; the display name is Image.png for
            // every save.
            contentValues.put("title", System.currentTimeMillis() + ".png");
            contentValues.put("relative_path", "DCIM/Camera");
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver contentResolver = reviewActivity.getContentResolver();
            Uri imageUri = contentResolver.insert(uri, contentValues);
            // If insert fails or the image is not written, the failure toast shows and shared stays
            // unset, so the next tap tries again.
            boolean written = false;
            if (imageUri != null) {
                OutputStream outputStream = null;
                try {
                    outputStream = contentResolver.openOutputStream(imageUri);
                    // written becomes true only when compress reports success; an IOException
                    // while opening or writing leaves it false.
                    written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (outputStream != null) {
                        try {
                            // The stream is closed even when compress fails; a failure to close is
                            // only printed.
                            outputStream.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
            if (!written) {
                ToastUtils.s(reviewActivity, "保存失败");
                return;
            }
            ToastUtils.s(reviewActivity, "已保存到相册！");
            // Setting shared makes later taps take the early toast-only return above.
            reviewActivity.shared = true;
            return;
        }
        // First tap only: nothing is written yet, and the next tap takes the save path above.
        reviewActivity.saved = true;
        ((TextView) reviewActivity.findViewById(R.id.review_save_tv)).setText("保存漫画");
        ((ImageView) reviewActivity.findViewById(R.id.review_iv)).setImageBitmap(bitmap);
    }
}
