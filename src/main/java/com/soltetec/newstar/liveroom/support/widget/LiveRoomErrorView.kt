/*
 * Shows the player's error tip. It inflates its own layout into the base error view, picks a
 * message based on the error code, and passes retry taps to the onRetryClickListener inherited
 * from BaseErrorView. The background can be set to a blurred, darkened cover image. The retry
 * button's bottom margin is zero in portrait and lifted by 120dp in landscape.
 */
package com.soltetec.newstar.liveroom.support.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.soltetec.newstar.liveroom.R
import com.tencent.liteav.demo.play.tips.error.BaseErrorView
import app.referer.RefererGlideUrlFactory
import app.speed.BlurTransformation
import app.util.ScreenUtil
import overlay.ColorOverlayTransformation

class LiveRoomErrorView @JvmOverloads constructor(context: Context) : BaseErrorView(context) {
    /**
     * The dp-to-pixel conversion runs only on the first landscape call to setPostionParams, and
     * the lazy delegate behind mbottomMargin caches the result.
     */
    private val bottomMarginDelegate = lazy {
        ScreenUtil.dpToPx(context, 120f)
    }
    private var messageView: TextView? = null
    private var retryView: View? = null
    private val mbottomMargin: Int by bottomMarginDelegate

    init {
        init()
    }

    fun init() {
        val inflater = context.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootLayout = inflater.inflate(R.layout.live_room_video_error_view, this)
        messageView = rootLayout.findViewById<View>(R.id.msg) as TextView
        retryView = rootLayout.findViewById(R.id.retry)
        // The listener is read when the tap happens, so one set after init still gets the
        // callback, and with none set the tap does nothing.
        retryView!!.setOnClickListener { onRetryClickListener?.onRetryClick() }
        // A clickable view consumes touch events, so taps on the error overlay do not reach the
        // player views beneath it.
        isClickable = true
    }

    fun setErrorBg(coverUrl: String) {
        val imageRequest = RefererGlideUrlFactory.createRefererUrl(coverUrl)
        // The same iv_bg view is both Glide's lifecycle owner and the target, and the blur runs
        // before the colour overlay, which darkens the blurred cover.
        Glide.with(findViewById<ImageView>(R.id.iv_bg)!!).load(imageRequest)
                .placeholder(R.mipmap.ic_live_room_bg_loading)
                .format(DecodeFormat.PREFER_RGB_565)
                .transform(BlurTransformation(1f, 50, 12), ColorOverlayTransformation(0xD1000000.toInt()))
                .into(findViewById<ImageView>(R.id.iv_bg)!!)
    }

    fun setPostionParams(isPortrait: Boolean) {
        // The retry view's parent must be a ConstraintLayout or this cast throws, and reassigning
        // layoutParams below requests a new layout so the margin takes effect.
        val params = findViewById<RelativeLayout>(R.id.retry)!!.layoutParams as ConstraintLayout.LayoutParams
        if (isPortrait) {
            params.bottomMargin = 0
        } else {
            params.bottomMargin = mbottomMargin
        }
        findViewById<RelativeLayout>(R.id.retry)!!.layoutParams = params
    }

    override fun updateTips(code: Int, tips: String?) {
        // Code -2301 always shows a fixed message and ignores tips, while other codes show tips
        // and fall back to default text when tips is null.
        if (code == -2301) {
            messageView?.text = "播放遇到点小问题，请稍后重试"
        } else {
            messageView?.text = tips ?: "糟糕，网络出了点小状况"
        }
    }

}
