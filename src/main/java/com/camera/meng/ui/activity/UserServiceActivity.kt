package com.camera.meng.ui.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.ui.click.UserServiceFinishListener
import b.c.a.f
import com.camera.meng.R

class UserServiceActivity : AppCompatActivity() {

	companion object {
		const val defaultCode = 0
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_user_service)

		// Same status-bar setup as the other screens: k(), then j(true, 0.2f), then e() to apply.
		val mImmersionBar = f.m(this)
		mImmersionBar.k()
		mImmersionBar.j(true, 0.2f)
		mImmersionBar.e()
		// The back icon is the only control wired on this screen.
		findViewById<ImageView>(R.id.user_service_back_iv).setOnClickListener(UserServiceFinishListener(this))
	}
}
