/*
 * Contact screen with a transparent status bar and dark status-bar icons. Tapping the back image
 * closes it through a FinishClickListener that holds this activity.
 */
package com.camera.meng.ui.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.ui.click.FinishClickListener
import com.gyf.immersionbar.ImmersionBar
import com.camera.meng.R

class ContactActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact)
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.transparentStatusBar()
        mImmersionBar.statusBarDarkFont(true, 0.2f)
        // init applies the settings chained above; the earlier calls only configure the bar.
        mImmersionBar.init()

        //用户返回设置
        findViewById<ImageView>(R.id.user_back_iv).setOnClickListener(
                FinishClickListener(
                        this
                )
        )
    }
}
