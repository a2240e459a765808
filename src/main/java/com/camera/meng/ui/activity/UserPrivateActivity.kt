/*
 * Shows a privacy policy page inside a WebView, with a back image that calls a finish listener.
 * The client, the chrome client and the settings are all applied before loadUrl, so they are in
 * effect for the first load.
 */
package com.camera.meng.ui.activity

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.ui.click.UrlOverrideWebViewClient
import app.ui.click.UserPrivateChromeClient
import app.ui.click.UserPrivateFinishListener
import com.gyf.immersionbar.ImmersionBar
import com.camera.meng.R

class UserPrivateActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_user_private)
		val mImmersionBar = ImmersionBar.with(this)
		mImmersionBar.transparentStatusBar()
		mImmersionBar.statusBarDarkFont(true, 0.2f)
		mImmersionBar.init()
		findViewById<ImageView>(R.id.user_private_back_iv).setOnClickListener(UserPrivateFinishListener(this))
		// Each findViewById call returns the same WebView. The settings object belongs to it, so
		// the zoom and JavaScript changes below still apply before the page loads.
		val webViewSettings = findViewById<WebView>(R.id.user_private_web).settings
		findViewById<WebView>(R.id.user_private_web).webViewClient = UrlOverrideWebViewClient()
		findViewById<WebView>(R.id.user_private_web).webChromeClient = UserPrivateChromeClient(this)
		webViewSettings.setSupportZoom(true)      //支持缩放
		webViewSettings.javaScriptEnabled = true
		findViewById<WebView>(R.id.user_private_web).loadUrl("https://www.policy-pages.example/?page_id=189")
	}
}
