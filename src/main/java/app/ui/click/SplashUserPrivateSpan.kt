/*
 * Makes a span of splash-screen text clickable so that tapping it opens UserPrivateActivity, drawn
 * in blue.
 */
package app.ui.click

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.camera.meng.ui.activity.SplashActivity
import com.camera.meng.ui.activity.UserPrivateActivity
import com.luck.picture.lib.R

//开屏页用户隐私的点击监听
class SplashUserPrivateSpan(private val activity:SplashActivity):ClickableSpan(){
    override fun onClick(widget: View) {
        activity.startActivity(Intent(activity,UserPrivateActivity::class.java))
    }

    override fun updateDrawState(ds: TextPaint) {
        // Only the colour is overridden here, so the underline from super stays, unlike on the
        // login and registration spans.
        super.updateDrawState(ds)
        ds.color = activity.getColor(R.color.picture_color_blue)
    }
}
