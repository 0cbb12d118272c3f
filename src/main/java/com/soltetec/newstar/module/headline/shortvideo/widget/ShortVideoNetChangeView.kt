/*
 * Network-change notice for the player: it inflates its layout, shows whatever message it is
 * given, and 1.5 seconds after construction asks the listener to continue playback.
 */
package com.soltetec.newstar.module.headline.shortvideo.widget

import android.content.Context
import android.view.LayoutInflater
import com.soltetec.newstar.databinding.ViewShortVideoNetchangeViewBinding
import com.tencent.liteav.demo.play.tips.netchange.BaseNetChangeView

class ShortVideoNetChangeView(context: Context) : BaseNetChangeView(context) {
    private var binding : ViewShortVideoNetchangeViewBinding? = null

    init {
        init()
    }

    fun init() {
        binding = ViewShortVideoNetchangeViewBinding.inflate(LayoutInflater.from(context), this, true)
        // The listener is read when the delay ends, so one assigned after construction is still
        // called; if none is set by then, nothing happens.
        postDelayed(Runnable { onNetChangeClickListener?.onContinuePlay() }, 1500)
    }

    override fun setMessage(msg: CharSequence?) {
        binding?.msg?.text = msg
    }
}
