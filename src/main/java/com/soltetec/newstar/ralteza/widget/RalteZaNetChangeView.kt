/*
 * Network-change prompt for the player: it inflates a layout with a continue-play control and a
 * message line. A continue click is forwarded to the base class listener, and the base class
 * supplies the text through setMessage. setNetChangeBg loads the cover like the error view, with
 * the same blur but a different overlay colour.
 */
package com.soltetec.newstar.ralteza.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.speed.BlurTransformation
import overlay.ColorOverlayTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.soltetec.newstar.ralteza.R
import com.tencent.liteav.demo.play.tips.netchange.BaseNetChangeView
import app.referer.RefererGlideUrlFactory

class RalteZaNetChangeView : BaseNetChangeView {

    private var messageView: TextView? = null

    /**
     * init inflates right away, so the message view is ready before setMessage can be called.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    fun init() {
        val root = LayoutInflater.from(context).inflate(R.layout.big_live_room_widget_netchange_view, this, true)
        // Throws at inflation if the layout lacks continue_play.
        val continuePlay: View = root.findViewById(R.id.continue_play)!!
        continuePlay.setOnClickListener {
            onNetChangeClickListener?.onContinuePlay()
        }
        messageView = root.findViewById(R.id.msg)
        // Consumes touches so the player underneath gets no clicks while the prompt shows.
        isClickable = true
    }

    override fun setMessage(text: CharSequence?) {
        // A null text clears the label; nothing happens if msg wasn't found.
        messageView?.text = text
    }

    //设置模糊背景图
    fun setNetChangeBg(coverUrl: String){
        // Same load chain as RalteZaErrorView.setErrorBg; only the value given to
        // ChartBaseRenderer differs.
        Glide.with(findViewById<ImageView>(R.id.iv_net_change_bg)!!)
            .load(RefererGlideUrlFactory.createRefererUrl(coverUrl))
            .placeholder(R.mipmap.ic_live_room_bg_loading)
            .format(DecodeFormat.PREFER_RGB_565)
            .transform(BlurTransformation(1f, 50, 12), ColorOverlayTransformation(0x88000000.toInt()))
            .into(findViewById<ImageView>(R.id.iv_net_change_bg)!!)
    }
}
