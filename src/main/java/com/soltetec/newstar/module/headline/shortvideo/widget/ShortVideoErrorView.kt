/*
 * Error overlay for the player: it inflates its layout into itself, forwards taps on the retry
 * area to the inherited retry listener, and always shows one fixed message.
 */
package com.soltetec.newstar.module.headline.shortvideo.widget

import android.content.Context
import android.view.LayoutInflater
import com.soltetec.newstar.databinding.ViewShortVideoErrorViewBinding
import com.tencent.liteav.demo.play.tips.error.BaseErrorView

/**
 * 短视频 错误view
 */
class ShortVideoErrorView(context: Context) : BaseErrorView(context) {


    private var binding: ViewShortVideoErrorViewBinding? = null

    init {
        init()
    }

    fun init() {
        binding = ViewShortVideoErrorViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.rlRetry!!.setOnClickListener { onRetryClickListener?.onRetryClick() }
        // Keeps taps on the overlay from reaching the views beneath it.
        isClickable = true
    }

    override fun updateTips(errorCode: Int, tips: String?) {
        // errorCode and tips are ignored.
        binding?.msg?.text = "糟糕，网络出了点小状况"
    }

}
