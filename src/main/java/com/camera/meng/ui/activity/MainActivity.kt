/*
 * Home screen showing a two-column MainAdapter grid, with user-center, gallery and camera entries
 * whose listeners receive this activity. When a started activity returns RESULT_OK, it shows the
 * progress dialog and runs ActivityResultRunnable on a new thread. processImage encodes an image
 * file as Base64 JPEG and passes it to TencentApi.generateAnim. It parses the reply with Gson,
 * posts either ImageReviewRunnable or a failure toast to the UI thread, then dismisses the dialog.
 * Pressing back twice within two seconds ends the process.
 */
package com.camera.meng.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.KeyEvent
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ActivityResultRunnable
import app.ui.click.ImageReviewRunnable
import app.ui.click.MainCameraClickListener
import app.ui.click.MainGalleryClickListener
import app.ui.click.UserCenterClickListener
import camera.core.app.decoration.SpacingItemDecoration
import camera.core.app.ui.adapter.MainAdapter
import com.gyf.immersionbar.ImmersionBar
import com.camera.meng.R
import com.camera.meng.network.Instance
import com.camera.meng.network.TencentApi
import com.camera.meng.network.TencentBaseResult
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.tools.ToastUtils
import java.io.ByteArrayOutputStream
import kotlin.system.exitProcess

class MainActivity : AppCompatActivity() {

    fun processImage(imgPath: String) {
        // If the file cannot be decoded, bitmap is null and the !! below throws. The catch logs
        // that and img stays empty.
        val bitmap: Bitmap? = BitmapFactory.decodeFile(imgPath);
        val stream = ByteArrayOutputStream()
        var bytes: ByteArray? = null
        var img = ""
        try {
            // Quality 100 is the highest JPEG quality setting.
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            bytes = stream.toByteArray();
            //转换成base64格式的String
            img = Base64.encodeToString(bytes, Base64.DEFAULT)
        } catch (m: Exception) {
            Log.d("<<<1", m.message.toString())
        }
        // This runs even if the first block failed before closing. Closing a ByteArrayOutputStream
        // again has no effect.
        try {
            stream.flush();
            stream.close();
        } catch (m: Exception) {
            Log.d("<<2", m.message.toString())
        }

        try {
            val con = TencentApi.generateAnim(img)
            // The anonymous TypeToken supplies TencentBaseResult as the target type. Any throw
            // here, including a parse mismatch, shows the failure toast instead.
            val result: TencentBaseResult = GsonBuilder().create().fromJson<TencentBaseResult>(con, object : TypeToken<TencentBaseResult>() {}.type)
            runOnUiThread(ImageReviewRunnable(result,this,imgPath))
        } catch (e: Exception) {
            runOnUiThread { ToastUtils.s(this, "生成失败") }
        }
        // Reached after both outcomes and dismisses the dialog shown by onActivityResult.
        progressDialog?.dismiss()
    }

    /**
     * Never assigned in this class. Because show and dismiss are called through ?., they do
     * nothing while it is null.
     */
    @JvmField
    var progressDialog: Dialog? = null

    /**
     * 检查是否已保存登录名
     *
     * @return 用户是否已登录
     */
    fun checkLoggedIn(): Boolean {
        val sharedPreferences =
            getSharedPreferences("share_data", Activity.MODE_PRIVATE)
        // Only the presence of the name key is checked; the password key is not looked at.
        val thisNameAndPassword = sharedPreferences.contains(Instance.SP_LOGIN_NAME_KEY)
        if (!thisNameAndPassword) {
            /*没有保存登录名说明用户未登录，需要先登录*/
            ToastUtils.s(this, "请先登录")
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, and the request code and data are passed on
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            progressDialog?.show()
            Thread(ActivityResultRunnable(requestCode, data, this)).start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.transparentStatusBar()
        mImmersionBar.statusBarDarkFont(true, 0.2f)
        mImmersionBar.init()
        /*添加 main_recycler_view 的修饰*/
        findViewById<RecyclerView>(R.id.main_recycler_view).addItemDecoration(SpacingItemDecoration(2, 30, true))
        findViewById<RecyclerView>(R.id.main_recycler_view).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.main_recycler_view).adapter = MainAdapter(this)

        findViewById<ImageView>(R.id.main_me_iv).setOnClickListener(UserCenterClickListener(this))
        findViewById<CardView>(R.id.main_picture_cv).setOnClickListener(MainGalleryClickListener(this))
        findViewById<CardView>(R.id.main_camera_cv).setOnClickListener(MainCameraClickListener(this))
    }

    /**
     * Starting at zero, the first back press is always more than two seconds later, so it only
     * shows the toast.
     */
    var lastBackPressTime: Long = 0
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: presses at 10,000 ms and 11,500 ms differ by 1,500, which is at most 2,000,
            // so the process exits. Other keys fall through to super.
            if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
                exitProcess(0)
            } else {
                ToastUtils.s(this, "再按一次退出程序")
                lastBackPressTime = System.currentTimeMillis()
                // Returning true consumes the key, so the default back handling does not finish
                // the activity.
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
