/*
 * Handles the main screen's camera button. On first use it builds a loading dialog from
 * dialog_loding that cannot be cancelled and has a transparent background, and stores it in the
 * activity's progressDialog; the dialog is created here but not shown. A logged-in user then gets
 * the PictureSelector camera, and the photo returns to the activity under
 * PictureConfig.REQUEST_CAMERA. Anyone else is sent to LoginActivity.
 */
package app.ui.click

import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.util.reflect.PictureImageEngineProvider
import com.camera.meng.R
import com.camera.meng.ui.activity.LoginActivity
import com.camera.meng.ui.activity.MainActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

//应用主界面打开摄像头的监听
class MainCameraClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // The null check lets later clicks reuse the stored dialog. The gallery listener does the
        // same check, so whichever button is pressed first builds it.
        if (activity.progressDialog == null) {//进度对话框没有初始化就初始化它
            val loading=LayoutInflater.from(activity).inflate(R.layout.dialog_loding,null)
            val loadingCard=loading.findViewById<View>(R.id.loading_card_view) as CardView  //卡片布局
            val loadingMessage=loading.findViewById<View>(R.id.loading_custom_dialog_message) as TextView //漂浮文字
            val dialog=Dialog(activity,0)  //进度对话框
            dialog.setCancelable(false)  //设置该对话框取消的方式
            dialog.setContentView(loading,LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))  //设置进度对话框对应的布局
            loading.setBackgroundColor(activity.getColor(R.color.transparent))
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            activity.progressDialog=dialog
        }
        if(activity.checkLoggedIn()){
            // The camera photo is compressed at quality 60 once it exceeds 100 KB, and cropping is
            // switched on.
            PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .compressQuality(60)
                .minimumCompressSize(100)
                .freeStyleCropMode(1)   //拍摄照片的截取模式
                .isEnableCrop(true) //是否需要让用户拖动预览，使照片小于原始照片
                .imageEngine(PictureImageEngineProvider.provide())  //照片的加载引擎
                .forResult(PictureConfig.REQUEST_CAMERA)    //拍摄照片的结果请求码
        }else{
            // When the user is not logged in, the camera is not opened at all on this click.
            activity.startActivity(Intent(activity,LoginActivity::class.java))
        }
    }

}
