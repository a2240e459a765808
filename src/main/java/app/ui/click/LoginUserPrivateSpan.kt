/*
 * Makes a span of login-screen text clickable so that tapping it opens UserPrivateActivity.
 */
package app.ui.click

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.camera.meng.ui.activity.LoginActivity
import com.camera.meng.ui.activity.UserPrivateActivity
import com.luck.picture.lib.R

//登录页面用户隐私的点击监听
class LoginUserPrivateSpan(private val activity: LoginActivity):ClickableSpan(){
    override fun onClick(widget: View) {
        activity.startActivity(Intent(activity,UserPrivateActivity::class.java))
    }

    override fun updateDrawState(ds: TextPaint) {
        // super sets the link colour and an underline; the two lines after it replace both with
        // blue and no underline.
        super.updateDrawState(ds)
        ds.color = activity.getColor(R.color.picture_color_blue)
        ds.isUnderlineText = false
    }
}
