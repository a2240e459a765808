/*
 * Keeps every link inside the same WebView by loading the URL itself and reporting the navigation
 * as handled.
 */
package app.ui.click

import android.webkit.WebView
import android.webkit.WebViewClient

class UrlOverrideWebViewClient : WebViewClient(){  //重写URL，如果需要跳转网页，都在应用内网页跳转
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }
}
