/*
 * FrameLayout that, when detached from its window, drops its background and sets the tag under a
 * fixed key to null.
 */
package com.soltetec.newstar.support.proxyplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * @description 代理播放器容器
 */
class ProxyPlayerContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        background = null
        setTag(1111111111,null)
    }
}
