/*
 * Makes a span of splash-screen text clickable so that tapping it opens UserServiceActivity, drawn
 * in blue.
 */
package app.ui.click

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.camera.meng.ui.activity.SplashActivity
import com.camera.meng.ui.activity.UserServiceActivity
import com.luck.picture.lib.R

//开屏页用户服务的点击监听
class SplashUserServiceSpan(private val activity: SplashActivity):ClickableSpan(){
    override fun onClick(widget: View) {
        activity.startActivity(Intent(activity,UserServiceActivity::class.java))
    }

    override fun updateDrawState(ds: TextPaint) {
        // Only the colour is overridden here, so the underline from super stays, unlike on the
        // login and registration spans.
        super.updateDrawState(ds)
        ds.color = activity.getColor(R.color.picture_color_blue)
    }
}
