/*
 * Makes a span of registration-screen text clickable so that tapping it opens UserServiceActivity.
 */
package app.ui.click

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.camera.meng.ui.activity.RegisterActivity
import com.camera.meng.ui.activity.UserServiceActivity
import com.luck.picture.lib.R

//注册页面用户服务的点击监听
class RegisterUserServiceSpan(private val activity: RegisterActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        activity.startActivity(Intent(activity,UserServiceActivity::class.java))
    }

    override fun updateDrawState(ds: TextPaint) {
        // super sets the link colour and an underline; the two lines after it replace both with
        // blue and no underline.
        super.updateDrawState(ds)
        ds.color = activity.getColor(R.color.picture_color_blue)
        ds.isUnderlineText = false
    }

}
