/*
 * Shows the user-agreement screen. It applies the usual transparent status bar with dark icons and
 * makes the back image call UserServiceFinishListener, built with this activity.
 */
package com.camera.meng.ui.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.ui.click.UserServiceFinishListener
import com.gyf.immersionbar.ImmersionBar
import com.camera.meng.R

class UserServiceActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_user_service)

		// Same status-bar setup as the other screens: transparent, dark icons, then init() applies it.
		val mImmersionBar = ImmersionBar.with(this)
		mImmersionBar.transparentStatusBar()
		mImmersionBar.statusBarDarkFont(true, 0.2f)
		mImmersionBar.init()
		findViewById<ImageView>(R.id.user_service_back_iv).setOnClickListener(UserServiceFinishListener(this))
	}
}
