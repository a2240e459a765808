/*
 * Runs the registration screen. onCreate sets the status-bar style, builds the consent sentence
 * with two clickable titles, and attaches the submit listener to the card. dispatchTouchEvent then
 * runs on every touch and hides the soft keyboard when a press lands outside whichever of the
 * three registration fields has focus.
 */
package com.camera.meng.ui.activity

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import app.ui.click.RegisterSubmitListener
import app.ui.click.RegisterUserPrivateSpan
import app.ui.click.RegisterUserServiceSpan
import com.gyf.immersionbar.ImmersionBar
import com.camera.meng.R

class RegisterActivity : AppCompatActivity() {

	// 按下时若落在当前输入框之外，则隐藏软键盘
	override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
		// This stays false unless focus is on one of the three fields and the press is outside
		// that field, so presses on other screens' views never hide the keyboard.
		var flag = false
		if (ev!!.action == MotionEvent.ACTION_DOWN) {
			val view = currentFocus
			if (view != null) {
				if (view.id == R.id.register_phone_et || view.id == R.id.register_psw_et || view.id == R.id.register_re_psw_et) {
					val local = intArrayOf(0, 0)
					view.getLocationInWindow(local)
					val left = local[0]
					val top = local[1]
					val bottom = top + view.height
					val right = left + view.width
					// The checks are strict, so a press exactly on an edge counts as outside. For
					// example, a field at left 40 with width 600 gives right 640, and a press at x
					// = 640 hides the keyboard.
					flag = !(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)
				}
			}
			if (flag) {
				val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
				// view cannot be null here, because flag only becomes true inside the non-null
				// branch.
				inputMethodManager.hideSoftInputFromWindow(view!!.windowToken, 0)
			}
			// The down event is still passed on, so the touched view receives it after the
			// keyboard is hidden.
			return super.dispatchTouchEvent(ev) // 返回原先的方法
		}
		// For every other action, the event goes to the window first and falls back to
		// onTouchEvent when no view consumes it.
		return if (window.superDispatchTouchEvent(ev)) {
			true
		} else onTouchEvent(ev)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_register)
		val mImmersionBar = ImmersionBar.with(this)
		mImmersionBar.transparentStatusBar()
		mImmersionBar.statusBarDarkFont(true, 0.2f)
		mImmersionBar.init()
		val builder = SpannableStringBuilder()
		builder.append("注册即代表同意《用户协议》和《隐私政策》")
		val s = "注册即代表同意《用户协议》和《隐私政策》"
		// The first '《' is at index 7 and the last is at index 14. Each span covers 6 characters,
		// brackets included: 7 to 13 and 14 to 20. 20 is the sentence length.
		val ss1 = s.indexOf('《')
		val ss2 = s.lastIndexOf('《')
		builder.setSpan(RegisterUserServiceSpan(this), ss1, ss1 + 6, 0)//《用户协议》
		builder.setSpan(RegisterUserPrivateSpan(this), ss2, ss2 + 6, 0)//《隐私政策》
		// Without LinkMovementMethod, the click spans would be drawn but would not react to taps.
		findViewById<TextView>(R.id.register_agree2_tv).movementMethod = LinkMovementMethod.getInstance()
		findViewById<TextView>(R.id.register_agree2_tv).setText(builder, TextView.BufferType.SPANNABLE)
		findViewById<CardView>(R.id.register_cv).setOnClickListener(RegisterSubmitListener(this))
	}
}
