/*
 * Handles the main screen's gallery button. On first use it builds a loading dialog from
 * dialog_loding that cannot be cancelled and has a transparent background, and stores it in the
 * activity's progressDialog; the dialog is created here but not shown. A logged-in user then gets
 * a three-column image picker, and the pick returns to the activity under
 * PictureConfig.CHOOSE_REQUEST. Anyone else is sent to LoginActivity.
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

//应用主界面打开相册的监听
class MainGalleryClickListener (private val activity: MainActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        // The null check lets later clicks reuse the stored dialog. The camera listener does the
        // same check, so whichever button is pressed first builds it.
        if(activity.progressDialog==null){//进度对话框没有初始化就初始化它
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
            // Setting both minimum and maximum to 1 means exactly one image must be picked. Unlike
            // the camera listener, cropping stays off, though the compression settings are the
            // same.
            PictureSelector.create(activity) //获取照片选择器实例
                .openGallery(PictureMimeType.ofImage())     //打开相册,这里返回的是照片类型，具体类型在PictureMimeType类中
                .maxSelectNum(1)    //最大可选择数量
                .minSelectNum(1)    //最小可选择数量
                .imageEngine(PictureImageEngineProvider.provide()) //照片的图片加载引擎
                .imageSpanCount(3)    //照片网格布局的一行数量
                .isCamera(true)     //是否添加“使用相机”item
                .isZoomAnim(true)   //过渡动画是否是缩放效果
                .isEnableCrop(false) //是否可剪切
                .isCompress(true)   //是否压缩图片
                .compressQuality(60)    //压缩质量(0-100)
                .minimumCompressSize(100)   //大于这个大小就会被压缩，单位是kb
                .forResult(PictureConfig.CHOOSE_REQUEST) //请求码188
        }else{
            // When the user is not logged in, the gallery is not opened at all on this click.
            activity.startActivity(Intent(activity,LoginActivity::class.java))
        }
    }

}
