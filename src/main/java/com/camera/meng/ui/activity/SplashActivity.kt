/*
 * Start screen with two paths. On later launches it posts SplashJumpTask to the main thread after
 * a delay. On the first launch it instead shows a privacy dialog that cannot be dismissed by a
 * touch outside it or by Back. The dialog text holds two clickable titles, and its cancel and
 * agree buttons get listeners built from the dialog and this activity.
 */
package com.camera.meng.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.camera.core.dialog.PrivacyDialog
import app.ui.click.AgreeClickListener
import app.ui.click.DialogDismissListener
import app.ui.click.SplashJumpTask
import app.ui.click.SplashUserPrivateSpan
import app.ui.click.SplashUserServiceSpan
import com.gyf.immersionbar.ImmersionBar
import com.camera.meng.R

class SplashActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_splash)
		val mImmersionBar = ImmersionBar.with(this)
		// The status and navigation bar colours are set before init() applies them.
		mImmersionBar.statusBarColor(R.color.splash_status_color)
		mImmersionBar.navigationBarColor(R.color.splash_status_light_color)
		mImmersionBar.init()
		// Only the presence of SP_FIRST_INTO in the "share_data_once" preferences decides the
		// path, not its stored value.
		val sharedPreferences = getSharedPreferences("share_data_once", MODE_PRIVATE)
		val gotoNext = sharedPreferences.contains("SP_FIRST_INTO")
		if (gotoNext) {
			val mainLooper = Looper.getMainLooper()
			val mainHandler = Handler(mainLooper)
			val gotoNextRunnable = SplashJumpTask(this)
			// The handler uses the main looper, so the task runs on the UI thread 3000 ms later.
			mainHandler.postDelayed(gotoNextRunnable, 3000)
		} else {
			val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null)
			val dialog = PrivacyDialog(this, dialogView)
			// With both settings off, the dialog can be left only through the cancel or agree
			// buttons.
			dialog.setCanceledOnTouchOutside(false)
			dialog.setCancelable(false)
			val contentTV = dialogView.findViewById<TextView>(R.id.dialog_content_tv)
			val s = this.getString(R.string.tips)
			val builder = SpannableStringBuilder()
			builder.append(s)
			// R.string.tips must contain both bracketed titles exactly. Otherwise indexOf gives
			// -1, and setSpan rejects a negative start.
			val serviceStart = s.indexOf("《用户协议》")
			val privateStart = s.indexOf("《隐私政策》")
			// A length of 6 covers the title plus both brackets. For example, a start of 10 spans
			// indices 10 to 15.
			builder.setSpan(SplashUserServiceSpan(this), serviceStart, serviceStart + 6, 0)	//《用户协议》
			builder.setSpan(SplashUserPrivateSpan(this), privateStart, privateStart + 6, 0)	//《隐私政策》
			val cancelTV = dialogView.findViewById<TextView>(R.id.cancel_tv)
			cancelTV.setOnClickListener(DialogDismissListener(dialog, this@SplashActivity))
			// LinkMovementMethod is needed for taps to reach the click spans.
			contentTV.movementMethod = LinkMovementMethod.getInstance()
			contentTV.setText(builder, TextView.BufferType.SPANNABLE)
			val agreeTV = dialogView.findViewById<TextView>(R.id.agree_tv)
			agreeTV.setOnClickListener(AgreeClickListener(dialog, this))
			dialog.setContentView(dialogView)
			dialog.show()
		}
	}
}
