/*
 * Error overlay for the video player: it inflates a layout holding a message, a retry control and
 * a background image, and it consumes touches on itself. A retry click notifies both the base
 * class listener and the Kotlin lambda. updateTips rewrites the message only for code -2301,
 * picking the text by whether the network is connected at that moment. setErrorBg loads a blurred,
 * darkened cover, and setPostionParams switches the retry control's bottom margin between 0 and a
 * lazily converted 120dp.
 */
package com.soltetec.newstar.ralteza.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.speed.BlurTransformation
import overlay.ColorOverlayTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.soltetec.newstar.ralteza.R
import com.tencent.liteav.demo.play.tips.error.BaseErrorView
import network.NetworkUtils
import app.referer.RefererGlideUrlFactory
import app.util.ScreenUtil

class RalteZaErrorView : BaseErrorView {

    /**
     * Set once in init from the inflated layout; stays null only if the layout lacks the view.
     */
    private var messageView: TextView? = null
    private var retryView: View? = null

    //点击重试时回调
    var retryClickListener:(()->Unit)? = null
    /**
     * Lazy so the dp-to-pixel conversion runs once, on the first margin change, using this view's
     * context.
     */
    private val bottomMarginLazy = lazy { ScreenUtil.dpToPx(context, 120f) }
    private val mbottomMargin by bottomMarginLazy

    /**
     * Both constructors call init, so the child views exist before any other method runs.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    fun init() {
        // Attaches to this view, so the returned root is this view itself.
        val root = LayoutInflater.from(context).inflate(R.layout.big_live_room_video_error_view, this, true)
        messageView = root.findViewById<View>(R.id.msg) as TextView
        retryView = root.findViewById<View>(R.id.retry)
        // The base listener fires before the lambda, and either one may be unset.
        retryView!!.setOnClickListener {
            onRetryClickListener?.onRetryClick()
            retryClickListener?.invoke()
        }
        // A clickable overlay consumes touches, so they don't fall through to the views
        // underneath.
        isClickable = true
    }

    /**
     * 显示播放失败提示
     */
    fun showPlayError() {
        updateTips(-2301)
    }

    override fun updateTips(code: Int, message: String?) {
        // Any other code leaves the current text unchanged, and the message argument is never
        // used.
        if (code == -2301) {
            if (NetworkUtils.isNetworkConnected(context)) {
                messageView?.text = "播放遇到点小问题，请稍\n后重试~"
            } else {
                messageView?.text = "糟糕，网络出了点小状况～"
            }
        }
    }

    //设置模糊背景图
    fun setErrorBg(coverUrl: String){
        // Throws if the layout has no iv_bg; RGB_565 drops alpha and uses half the memory per
        // pixel of ARGB_8888, and the blur runs before the overlay.
        Glide.with(findViewById<ImageView>(R.id.iv_bg)!!)
            .load(RefererGlideUrlFactory.createRefererUrl(coverUrl))
            .placeholder(R.mipmap.ic_live_room_bg_loading)
            .format(DecodeFormat.PREFER_RGB_565)
            .transform(BlurTransformation(1f, 50, 12), ColorOverlayTransformation(0xd1000000.toInt()))
            .into(findViewById<ImageView>(R.id.iv_bg)!!)
    }

    //设置重试按钮的底部间距
    fun setPostionParams(noBottomMargin:Boolean){
        retryView?.let {
            // The cast assumes the parent is a ConstraintLayout; reassigning layoutParams makes
            // the margin take effect.
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            // For example, false gives the 120dp value in pixels, and true pins the retry control
            // to the bottom edge.
            params.bottomMargin =  if(noBottomMargin) 0 else mbottomMargin
            it.layoutParams = params
        }
    }
}
