package com.camera.meng.ui.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.ui.click.FinishClickListener
import b.c.a.f
import com.camera.meng.R

class ContactActivity : AppCompatActivity() {
    companion object {
        const val ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact)
        // Sets up the status bar with the same calls, in the same order, as the other screens.
        val mImmersionBar = f.m(this)
        mImmersionBar.k()
        mImmersionBar.j(true, 0.2f)
        mImmersionBar.e()

        //用户返回设置
        findViewById<ImageView>(R.id.user_back_iv).setOnClickListener(
                FinishClickListener(
                        this
                )
        )
    }
}
