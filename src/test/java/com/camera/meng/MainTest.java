/*
 * Drives the main screen and the review screen under Robolectric with native graphics, against the
 * local cartoon server. A test taps a card and answers PictureSelector's request with a LocalMedia
 * for a generated JPEG. It then runs the main looper until the worker starts ReviewActivity. The
 * started intent carries the photo path and the reply Response, whose base64 image is decoded back
 * into the comic. Review tests tap the save card twice: the first tap shows the comic, and the
 * second inserts it into MediaStore through the shadow content resolver; the tests then check
 * toasts, recorded inserts and the bytes written. Failure tests cover an undecodable photo, an
 * unreachable server, an error reply and failing writes.
 */
package com.camera.meng;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.ImageReviewRunnable;
import camera.core.app.ui.adapter.MainAdapter;

import com.camera.meng.network.Response;
import com.camera.meng.network.TencentApi;
import com.camera.meng.network.TencentBaseResult;
import com.camera.meng.ui.activity.LoginActivity;
import com.camera.meng.ui.activity.MainActivity;
import com.camera.meng.ui.activity.ReviewActivity;
import com.camera.meng.ui.activity.UserCenterActivity;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** Jobs 6-10: the main screen, a photo from the gallery or the camera to a comic, and saving it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest extends AppTest {

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the class name of the next started activity and consumes it; when nothing was
     * started, it throws instead of returning null.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** A 40x20 JPEG photo, with the given EXIF orientation when it is not 0. */
    private static String photo(int orientation) throws IOException {
        File file = File.createTempFile("photo", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(150, 100, 30));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 is lossy, so the decoded pixels are only close to the erase
            // colour.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Orientation 0 writes no EXIF tag at all; otherwise saveAttributes rewrites the file with
        // the tag, while the pixels stay 40x20.
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return file.getPath();
    }

    /** Taps the card and answers PictureSelector's request with the media. */
    private static void choose(MainActivity main, int card, int requestCode, LocalMedia media) {
        main.findViewById(card).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        // Drops the plain start entry that goes with the picker request, so later checks see only
        // the starts that follow the pick.
        shadowOf(main).getNextStartedActivity();
        // Delivers the one media item as the picker would, wrapped by
        // PictureSelector.putIntentResult and sent with RESULT_OK.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The progress dialog is already showing once the result is handled, before the worker
        // finishes.
        assertTrue(main.progressDialog.isShowing());
    }

    /** Chooses the media, then waits for the review screen. */
    private static Intent pick(MainActivity main, int card, int requestCode, LocalMedia media) throws InterruptedException {
        choose(main, card, requestCode, media);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent review = shadowOf(main).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), review.getComponent().getClassName());
        return review;
    }

    private static Bitmap comic(Intent review) {
        // The into extra holds the Response; its base64 image decodes to bytes and then to a
        // bitmap, or to null when those bytes are not an image.
        byte[] png = Base64.decode(((Response) review.getSerializableExtra("into")).getResultImage(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    @Test
    public void mainScreenShowsGridOpensUserCentreAndAsksBeforeExit() {
        MainActivity main = main();
        RecyclerView grid = main.findViewById(R.id.main_recycler_view);
        assertTrue(grid.getAdapter() instanceof MainAdapter);
        assertTrue(grid.getAdapter().getItemCount() > 0);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(grid.getAdapter().getItemCount(), grid.getChildCount());

        main.findViewById(R.id.main_me_iv).performClick();
        assertEquals(UserCenterActivity.class.getName(), started(main));

        // The first back press is consumed with a toast and leaves the activity running.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void loggedOutCardsAskToLogIn() {
        MainActivity main = main();
        for (int card : new int[]{R.id.main_picture_cv, R.id.main_camera_cv}) {
            // Without this reset, the second card's tap and toast would fall inside the
            // suppression windows left by the first card's.
            resetPictureSelectorClocks();
            main.findViewById(card).performClick();
            assertEquals("请先登录", toast());
            assertEquals(LoginActivity.class.getName(), started(main));
        }
    }

    @Test
    public void galleryPhotoBecomesComicThatIsShownThenSaved() throws Exception {
        logIn();
        MainActivity main = main();
        String path = photo(0);
        LocalMedia media = new LocalMedia();
        // The gallery card reads compressPath, while the camera test below sets cutPath instead.
        media.setCompressPath(path);
        Intent review = pick(main, R.id.main_picture_cv, 188, media);
        assertEquals(new File(path).getAbsolutePath(), review.getStringExtra("image"));
        Bitmap comic = comic(review);
        assertEquals(40, comic.getWidth());
        // The centre pixel differs from the photo's colour, so the image carried in the intent is
        // the server's reply and not the photo; its width of 40 keeps the photo's size.
        assertEquals(Color.rgb(170, 85, 0), comic.getPixel(20, 10));
        waitUntil(() -> !main.progressDialog.isShowing());

        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, review).setup().get();
        ImageView image = activity.findViewById(R.id.review_iv);
        TextView label = activity.findViewById(R.id.review_save_tv);
        // The picture loads asynchronously, so the test waits for a drawable.
        waitUntil(() -> image.getDrawable() != null);
        assertEquals("变身漫画", label.getText().toString());
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The test expects the first insert to get row 1, so bytes written to that entry are
        // collected in saved.
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);

        // The first tap only swaps in the comic and relabels the button; nothing is inserted yet.
        activity.findViewById(R.id.review_save_cv).performClick();
        assertEquals("保存漫画", label.getText().toString());
        assertTrue(comic.sameAs(((BitmapDrawable) image.getDrawable()).getBitmap()));
        assertTrue(resolver.getInsertStatements().isEmpty());

        // The second tap inserts into DCIM/Camera and writes the comic, whose bytes must decode to
        // the same bitmap.
        activity.findViewById(R.id.review_save_cv).performClick();
        assertEquals("已保存到相册！", toast());
        assertEquals("DCIM/Camera", resolver.getInsertStatements().get(0).getContentValues().getAsString("relative_path"));
        byte[] png = saved.toByteArray();
        assertTrue(comic.sameAs(BitmapFactory.decodeByteArray(png, 0, png.length)));

        // A third tap shows the toast again but adds no second insert, so each comic is saved only
        // once.
        resetPictureSelectorClocks();
        activity.findViewById(R.id.review_save_cv).performClick();
        assertEquals("已保存到相册！", toast());
        assertEquals(1, resolver.getInsertStatements().size());
    }

    @Test
    public void failedSaveSaysSoAndLeavesTheNextTapToTryAgain() throws Exception {
        Bitmap comic = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        comic.compress(Bitmap.CompressFormat.PNG, 100, png);
        Response response = new Response();
        response.setResultImage(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        // The review intent is built by hand from an 8x8 PNG, so this test does not need the main
        // screen or the servers.
        Intent review = new Intent(context(), ReviewActivity.class).putExtra("into", response).putExtra("image", photo(0));
        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, review).setup().get();
        // Every write to the inserted entry throws, so saving fails after the insert has been
        // made.
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        });
        View save = activity.findViewById(R.id.review_save_cv);
        save.performClick();
        // The first tap shows the comic, and the second tries to save and fails, so shared stays
        // false.
        save.performClick();
        assertEquals("保存失败", toast());
        assertFalse(activity.shared);

        // A media provider whose insert gives no entry.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        ShadowToast.reset();
        resetPictureSelectorClocks();
        save.performClick();
        // Two recorded inserts show that the tap after a failure tried to save again.
        assertEquals(2, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        assertEquals("保存失败", toast());
        assertFalse(activity.shared);
    }

    @Test
    public void undecodablePhotoOrUnreachableCartoonServerSaysSoAndClosesTheDialog() throws Exception {
        logIn();
        MainActivity main = main();
        File notAnImage = File.createTempFile("photo", ".jpg");
        Files.write(notAnImage.toPath(), "not an image".getBytes());
        choosingFailsWith(main, notAnImage.getPath(), "图片解码失败");
        // TencentApi reads meng.cartoon on each call, so changing it after the screen is built
        // still takes effect.
        System.setProperty("meng.cartoon", unreachable());
        choosingFailsWith(main, photo(0), "生成失败");
    }

    /** Chooses the gallery photo, then waits for the dialog to close with the toast and no review screen. */
    private static void choosingFailsWith(MainActivity main, String path, String toast) throws InterruptedException {
        ShadowToast.reset();
        resetPictureSelectorClocks();
        LocalMedia media = new LocalMedia();
        media.setCompressPath(path);
        choose(main, R.id.main_picture_cv, 188, media);
        // Waiting for both the closed dialog and a toast avoids reading the toast before the
        // worker has shown it; the reset above ensures the toast is a new one.
        waitUntil(() -> !main.progressDialog.isShowing() && toast() != null);
        assertEquals(toast, toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void cameraPhotoIsTurnedUprightBeforeItIsSent() throws Exception {
        logIn();
        MainActivity main = main();
        String path = photo(ExifInterface.ORIENTATION_ROTATE_90);
        LocalMedia media = new LocalMedia();
        media.setCutPath(path);
        Intent review = pick(main, R.id.main_camera_cv, 909, media);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Reading only the bounds of the same path now gives 20x40, so the app rewrote the chosen
        // file upright in place, and the comic is 20 wide as well.
        BitmapFactory.decodeFile(path, bounds);
        assertEquals(20, bounds.outWidth);
        assertEquals(40, bounds.outHeight);
        assertEquals(20, comic(review).getWidth());
        assertEquals(path, review.getStringExtra("image"));
    }

    @Test
    public void errorReplyShowsItsMessageAndClosesTheDialog() throws Exception {
        logIn();
        MainActivity main = main();
        main.findViewById(R.id.main_picture_cv).performClick();
        // The tap's picker start is drained, so the final check sees only what the runnable
        // starts.
        shadowOf(main).getNextStartedActivity();
        Dialog dialog = main.progressDialog;
        dialog.show();
        // The reply to this fixed payload is parsed into TencentBaseResult and handed to
        // ImageReviewRunnable, which runs here on the test thread.
        TencentBaseResult result = new Gson().fromJson(TencentApi.INSTANCE.generateAnim("bm90IGFuIGltYWdl"), TencentBaseResult.class);
        new ImageReviewRunnable(result, main, photo(0)).run();
        // The expected toast, a closed dialog and no started screen together show that the error
        // reply was handled.
        assertEquals("图片解码失败", toast());
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
