/*
 * Shows the original image and prepares the processed result for saving. The intent must carry a
 * serialized Response under "into", whose resultImage holds Base64 image bytes, and an image path
 * under "image". The decoded bitmap goes only to the save card's listener, while the image view
 * shows the source path through Glide.
 */
package com.camera.meng.ui.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import app.ui.click.SaveBitmapClickListener
import com.gyf.immersionbar.ImmersionBar
import com.bumptech.glide.Glide
import com.camera.meng.R
import com.camera.meng.network.Response

class ReviewActivity : AppCompatActivity() {

	@JvmField
	var shared = false
	@JvmField
	var saved = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_review)

		if (intent == null) {
			finish()
			return
		}

		val mImmersionBar = ImmersionBar.with(this)
		mImmersionBar.transparentStatusBar()
		mImmersionBar.statusBarDarkFont(true, 0.2f)
		mImmersionBar.init()

		val response = intent.getSerializableExtra("into") as Response
		val sourceImagePath = intent.getStringExtra("image")
		val result = response.resultImage
		val byteResult = Base64.decode(result, Base64.DEFAULT)
		// BitmapFactory returns null when the decoded bytes are not a readable image.
		val bitmapResult = BitmapFactory.decodeByteArray(byteResult, 0, byteResult.size)

		Glide.with(this@ReviewActivity)
			.load(sourceImagePath)
			.into(findViewById<ImageView>(R.id.review_iv))
		findViewById<TextView>(R.id.review_save_tv).text = "变身漫画"
		findViewById<CardView>(R.id.review_save_cv).setOnClickListener(SaveBitmapClickListener(this@ReviewActivity, bitmapResult))
	}


}
