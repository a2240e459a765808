/*
 * Turns an image-picker result into a file path for the main activity's processImage. For
 * REQUEST_CAMERA it takes the first item's cut path, decodes a downscaled bitmap, rotates it by
 * the file's EXIF orientation, rewrites it as JPEG over that same path and records the path as the
 * item's compress path. For CHOOSE_REQUEST it decodes the first item's compress path only to log
 * sizes, then passes that path on unchanged. An empty selection shows a toast instead, and any
 * other request code does nothing.
 */
package app.ui.click;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import app.util.reflect.ImageUtils;

import com.camera.meng.ui.activity.MainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class ActivityResultRunnable implements Runnable {
    public final int requestCode;
    public final Intent data;
    public final MainActivity mainActivity;

    public ActivityResultRunnable(int requestCode, Intent data, MainActivity mainActivity) {
        this.requestCode = requestCode;
        this.data = data;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        File file;
        Bitmap bitmap;
        // Stays 1, meaning full size, unless the bounds check below finds the image taller than
        // 800 or wider than 480.
        int sampleSize = 1;
        // The CHOOSE_REQUEST case is the else branch below; a code that matches neither constant
        // falls through both branches and does nothing.
        if (requestCode != PictureConfig.CHOOSE_REQUEST) {
            if (requestCode == PictureConfig.REQUEST_CAMERA) {
                List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
                boolean isEmpty = false;
                // A null list and an empty list both lead to the toast at the end of this branch,
                // so nothing is decoded.
                if (selected == null || selected.isEmpty()) {
                    isEmpty = true;
                }
                if (!isEmpty) {
                    String cutPath = selected.get(0).getCutPath();
                    // Logs the file size before the rewrite; the matching log after the write lets
                    // the two sizes be compared.
                    Log.e("size2>>>", String.valueOf(ImageUtils.formatSize(cutPath, 2)));
                    String path = new File(cutPath).getPath();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first decode pass only fills outHeight and outWidth without allocating
                    // pixels; the same options object is then reused for the real decode.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(cutPath, options);
                    int outHeight = options.outHeight;
                    int outWidth = options.outWidth;
                    int rotation;
                    // downscale large images, taking the smaller of the two ratios
                    if (outHeight > 800 || outWidth > 480) {
                        // Both ratios are rounded; e.g. a photo 3000 wide and 4000 tall gives
                        // round(5.0)=5 and round(6.25)=6, so sampleSize is 5. A ratio can round to
                        // 0, e.g. 700 wide and 300 tall gives min(0, 1)=0, and BitmapFactory
                        // treats any value below 1 as 1.
                        sampleSize = Math.round(((float) outHeight) / 800.0f);
                        int widthRatio = Math.round(((float) outWidth) / 480.0f);
                        if (sampleSize >= widthRatio) {
                            sampleSize = widthRatio;
                        }
                    }
                    options.inSampleSize = sampleSize;
                    options.inJustDecodeBounds = false;
                    // Returns null when the file can't be decoded; the rotation step skips a null
                    // bitmap, and the null check below stops the rewrite.
                    bitmap = BitmapFactory.decodeFile(cutPath, options);
                    try {
                        // The orientation is read from the file's EXIF tags, not from the bitmap;
                        // a missing tag reads as normal, and every value other than 90, 180 or 270
                        // degrees, flips included, gives no rotation.
                        int orientation = new ExifInterface(cutPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                            rotation = 180;
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                            rotation = 90;
                        } else if (orientation != ExifInterface.ORIENTATION_ROTATE_270) {
                            rotation = 0;
                        } else {
                            rotation = 270;
                        }
                    } catch (IOException e2) {
                        // If EXIF can't be read, the image is kept unrotated instead of the whole
                        // step failing.
                        e2.printStackTrace();
                        rotation = 0;
                    }
                    if (!(rotation == 0 || bitmap == null)) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate((float) rotation);
                        // The rotated copy replaces bitmap, so the upright pixels are what gets
                        // written; the final argument turns on filtering while transforming.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                    // path is the same as cutPath, so the JPEG overwrites the picker's cut file in
                    // place.
                    file = new File(path);
                    try {
                        // A null bitmap throws here, before the file is touched, and is caught, so
                        // cutPath stays the original.
                        Objects.requireNonNull(bitmap);
                        // Creates any missing parent folders for a new file, or deletes an
                        // existing one so it can be written anew.
                        if (!file.exists()) {
                            file.getParentFile().mkdirs();
                        } else {
                            file.delete();
                        }
                        // Written as JPEG at quality 100; the stream is closed even if this throws.
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        }
                        // Reached only when the write finishes without throwing; otherwise the
                        // catch below leaves cutPath as it was, and processing goes on with it.
                        cutPath = file.getPath();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    Log.e("size2>>>", String.valueOf(ImageUtils.formatSize(cutPath, 2)));
                    // The main activity gets the path first; the media item's compress path is
                    // then set to the same value.
                    mainActivity.processImage(cutPath);
                    selected.get(0).setCompressPath(cutPath);
                    return;
                }
                // Reached for a null or empty camera result.
                ToastUtils.s(mainActivity, "您没有选择照片");
            }
        } else {
            List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
            if (!selected.isEmpty()) {
                String compressPath = selected.get(0).getCompressPath();
                Log.e("size2>>>", String.valueOf(ImageUtils.formatSize(compressPath, 2)));
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(compressPath, options);
                int outHeight = options.outHeight;
                int outWidth = options.outWidth;
                if (outHeight > 800 || outWidth > 480) {
                    sampleSize = Math.round(((float) outHeight) / 800.0f);
                    int widthRatio = Math.round(((float) outWidth) / 480.0f);
                    if (sampleSize >= widthRatio) {
                        sampleSize = widthRatio;
                    }
                }
                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
                // Here the decoded bitmap is used only to log its size; it is never rotated,
                // written or passed on, so the file at compressPath reaches processImage as it is.
                bitmap = BitmapFactory.decodeFile(compressPath, options);
                if (bitmap == null) {
                    // Both arms build the same File; the non-null arm only logs the decoded width
                    // and height as well.
                    file = new File(compressPath);
                } else {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    Log.i("getSmallBitmap", "checkIMG width: " + width);
                    Log.i("getSmallBitmap", "checkIMG height: " + height);
                    file = new File(compressPath);
                }
                Log.e("size2>>>", String.valueOf(ImageUtils.formatSize(file.getAbsolutePath(), 2)));
                // The absolute form of compressPath is saved back on the item and also passed to
                // processImage.
                selected.get(0).setCompressPath(file.getAbsolutePath());
                String absolutePath = file.getAbsolutePath();
                mainActivity.processImage(absolutePath);
                return;
            }
            ToastUtils.s(mainActivity, "您没有选择照片");
        }
    }
}
