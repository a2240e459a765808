/*
 * Login screen that wires the send-code, register and submit controls to listeners, each given
 * this activity. It turns the two bracketed titles in the agreement line into clickable spans. On
 * a touch-down outside whichever of the phone, password or code fields has focus, it hides the
 * soft keyboard. The countdown values are exposed as plain JVM fields on the activity.
 */
package com.camera.meng.ui.activity

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import app.ui.click.LoginSubmitListener
import app.ui.click.LoginUserPrivateSpan
import app.ui.click.LoginUserServiceSpan
import app.ui.click.RegisterClickListener
import app.ui.click.SendCodeClickListener
import com.gyf.immersionbar.ImmersionBar
import com.camera.meng.R

class LoginActivity : AppCompatActivity() {

    /*验证码倒计时的当前值*/
    @JvmField
    var countdownSeconds = 0

    /*验证码倒计时*/
    @JvmField
    val maxCountdown = 60

    /**
     * Only ACTION_DOWN is inspected. Every other event skips the activity's own dispatch and goes
     * straight to the window, and then to onTouchEvent.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        if (ev.action == MotionEvent.ACTION_DOWN) {

            // With no focused view there is no keyboard to hide, so the event is dispatched
            // normally.
            val view = currentFocus ?: return super.dispatchTouchEvent(ev)
            val isShouldRequest = when (view.id) {
                R.id.login_phone_et -> {
                    state(view, ev)
                }
                R.id.login_psw_et -> {
                    state(view, ev)
                }
                R.id.login_valid_et -> {
                    state(view, ev)
                }
                else -> {
                    false
                }
            }

            if (isShouldRequest) {
                //获取InputMethodManager，隐藏软键盘
                val manager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val token = view.windowToken
                manager.hideSoftInputFromWindow(
                    token,
                    0
                )
            }
            // The event is still dispatched after the keyboard is hidden, so the tapped view
            // receives it.
            return super.dispatchTouchEvent(ev)
        }
        return window.superDispatchTouchEvent(ev) || onTouchEvent(ev)
    }

    /**
     * Returns true when the event lies outside the view's window-relative box. The comparisons are
     * strict, so a touch exactly on an edge counts as outside. Example: a view at (100, 200) sized
     * 300x50 and a touch at (100, 210) fails x > 100, so the result is true.
     */
    private fun state(view: View, event: MotionEvent)
            : Boolean {
        //获取当前焦点View的坐标值
        val left = intArrayOf(0, 0)
        view.getLocationInWindow(left)
        val x = left[0]
        val y = left[1]
        //获取当前焦点View边界
        val bottom = y + view.height
        val right = x + view.width
        return !(event.x > x && event.x < right && event.y > y && event.y < bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        /*状态栏的方法*/
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.transparentStatusBar()
        mImmersionBar.statusBarDarkFont(true, 0.2f)
        mImmersionBar.init()
        //验证码的点击事件
        findViewById<TextView>(R.id.login_valid_tv).setOnClickListener(SendCodeClickListener(this))
        //注册被点击
        findViewById<TextView>(R.id.login_register_tv).setOnClickListener(RegisterClickListener(this))
        //登录被点击
        findViewById<CardView>(R.id.login_cv).setOnClickListener(LoginSubmitListener(this))
        //创建SpannableStringBuilder对象，用于设置登录下方的字体样式
        val builder = SpannableStringBuilder()
        builder.append(
            "登录即代表同意《用户协议》和《隐私政策》"
        )
        // Each title is six characters including its brackets, so each span covers index to index
        // + 6. The first 《 is at 7, giving 7..13, and the last is at 14, giving 14..20.
        var mStartIndex =
            "登录即代表同意《用户协议》和《隐私政策》".indexOf('《',0)
        var mEndIndex =
            "登录即代表同意《用户协议》和《隐私政策》".lastIndexOf('《')
        //登录按钮下面《用户协议》的点击
        builder.setSpan(
            LoginUserServiceSpan(this@LoginActivity),
            mStartIndex,
            mStartIndex + 6,
            0
        )
        //登录按钮下面《隐私政策》的点击
        builder.setSpan(LoginUserPrivateSpan(this@LoginActivity), mEndIndex, mEndIndex + 6, 0)
        //使span可以被点击
        findViewById<TextView>(R.id.login_agree_tv).movementMethod = LinkMovementMethod.getInstance()
        //将builder添加到TextView中
        findViewById<TextView>(R.id.login_agree_tv).setText(
            builder,
            TextView.BufferType.SPANNABLE
        )
    }
}
