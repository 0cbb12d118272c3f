/*
 * Shown when the network changes during playback. It inflates its layout into the base net-change
 * view, sends continue-play taps to the onNetChangeClickListener inherited from BaseNetChangeView,
 * and displays messages passed in through setMessage. Like the error view, it can set a blurred
 * cover background and raise its continue button by 120dp in landscape.
 */
package com.soltetec.newstar.liveroom.support.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.soltetec.newstar.liveroom.R
import com.tencent.liteav.demo.play.tips.netchange.BaseNetChangeView
import app.referer.RefererGlideUrlFactory
import app.speed.BlurTransformation
import app.util.ScreenUtil
import overlay.ColorOverlayTransformation

class LiveRoomNetChangeView @JvmOverloads constructor(context: Context) : BaseNetChangeView(context) {
    /**
     * The 120dp conversion runs once, on the first landscape call, and is then cached.
     */
    private val bottomMarginDelegate = lazy {
        ScreenUtil.dpToPx(context, 120f)
    }
    private var messageView: TextView? = null
    private val mbottomMargin: Int by bottomMarginDelegate

    init {
        init()
    }

    fun init() {
        // Because attachToRoot is true, the returned view is this container, so the lookups below
        // search the inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.live_room_widget_netchange_view, this, true)
        // The listener is resolved at click time, and with none set the tap is consumed without
        // effect.
        view.findViewById<View>(R.id.continue_play)!!.setOnClickListener {
            onNetChangeClickListener?.onContinuePlay()
        }
        messageView = view.findViewById(R.id.msg)
        // Being clickable lets the overlay consume touches instead of passing them to the player
        // underneath.
        isClickable = true
    }


    override fun setMessage(charSequence: CharSequence?) {
        // A null value clears the text, and nothing happens if the msg view was not found.
        messageView?.text = charSequence
    }

    /**
     * The cover is blurred and passed through ColorOverlayTransformation as in the error view, but with a
     * different argument. RGB_565 uses half the memory of ARGB_8888 and keeps no alpha.
     */
    fun setNetChangeBg(coverUrl: String) {
        val imageRequest = RefererGlideUrlFactory.createRefererUrl(coverUrl)
        Glide.with(findViewById<ImageView>(R.id.iv_net_change_bg)!!).load(imageRequest)
                .placeholder(R.mipmap.ic_live_room_bg_loading)
                .format(DecodeFormat.PREFER_RGB_565)
                .transform(BlurTransformation(1f, 50, 12), ColorOverlayTransformation(0x88000000.toInt()))
                .into(findViewById<ImageView>(R.id.iv_net_change_bg)!!)
    }

    fun setPostionParams(isPortrait: Boolean) {
        // The continue_play view's parent must be a ConstraintLayout for this cast to succeed, and
        // reassigning layoutParams triggers a relayout with the new margin.
        val params = findViewById<TextView>(R.id.continue_play)!!.layoutParams as ConstraintLayout.LayoutParams
        if (isPortrait) {
            params.bottomMargin = 0
        } else {
            params.bottomMargin = mbottomMargin
        }
        findViewById<TextView>(R.id.continue_play)!!.layoutParams = params
    }
}
