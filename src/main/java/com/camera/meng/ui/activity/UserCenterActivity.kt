/*
 * Account and info screen. onCreate attaches listeners to the back, contact, privacy, agreement
 * and exit controls, each built with this activity, and shows the app's versionName. onResume
 * re-reads the "share_data" preferences each time the screen comes to the front. This keeps the
 * exit button label and loggedOut in step with SP_LOGIN_KEY after a login or logout made
 * elsewhere.
 */
package com.camera.meng.ui.activity

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.click.ContactOpenListener
import app.ui.click.LogoutClickListener
import app.ui.click.PrivateOpenListener
import app.ui.click.ServiceOpenListener
import app.ui.click.UserCenterFinishListener
import com.gyf.immersionbar.ImmersionBar
import com.camera.meng.R

class UserCenterActivity : AppCompatActivity() {

	/**
	 * Public field, set in every onResume: true when no login key is stored. The default false
	 * holds only until the first resume.
	 */
	@JvmField
	var loggedOut = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_usercenter)
		val mImmersionBar = ImmersionBar.with(this)
		mImmersionBar.transparentStatusBar()
		mImmersionBar.statusBarDarkFont(true, 0.2f)
		mImmersionBar.init()

		findViewById<ImageView>(R.id.user_back_iv).setOnClickListener(UserCenterFinishListener(this@UserCenterActivity))
		findViewById<TextView>(R.id.user_contact_tv).setOnClickListener(ContactOpenListener(this@UserCenterActivity))
		findViewById<TextView>(R.id.user_privacy_tv).setOnClickListener(PrivateOpenListener(this@UserCenterActivity))
		findViewById<TextView>(R.id.user_agreement_tv).setOnClickListener(ServiceOpenListener(this@UserCenterActivity))
		findViewById<Button>(R.id.user_exit_btn).setOnClickListener(LogoutClickListener(this@UserCenterActivity))

		val packageName = packageName
		// The app queries its own package, so the lookup does not hit a missing package. Flags 0
		// request no extra data.
		val packageInfo = packageManager.getPackageInfo(packageName, 0)
		val version = packageInfo.versionName
		findViewById<TextView>(R.id.user_version_number_tv).text = version
	}

	override fun onResume() {
		super.onResume()
		val sharedPreferences = getSharedPreferences("share_data", Context.MODE_PRIVATE)
		// Only the presence of the key counts, not its value.
		if (sharedPreferences.contains("SP_LOGIN_KEY")) {
			loggedOut = false
			findViewById<Button>(R.id.user_exit_btn).text = "退出"
		} else {
			loggedOut = true
			findViewById<Button>(R.id.user_exit_btn).text = "登录"
		}
	}


}
