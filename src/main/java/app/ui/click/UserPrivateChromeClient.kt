/*
 * Copies the WebView's load progress onto the user_private_pb bar in UserPrivateActivity and hides
 * the bar once loading completes.
 */
package app.ui.click

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.widget.ContentLoadingProgressBar
import com.camera.meng.R
import com.camera.meng.ui.activity.UserPrivateActivity

//加载用户协议网页的加载监听，主要是处理进度条
class UserPrivateChromeClient(private val activity:UserPrivateActivity) : WebChromeClient(){
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        activity.findViewById<ContentLoadingProgressBar>(R.id.user_private_pb).progress = newProgress
        // With a max of 100, a progress of 100 hides the bar. Nothing here shows it again, so a
        // later page load keeps updating a hidden bar.
        if(newProgress>=activity.findViewById<ContentLoadingProgressBar>(R.id.user_private_pb).max){
            activity.findViewById<ContentLoadingProgressBar>(R.id.user_private_pb).visibility = View.INVISIBLE
        }
    }
}
