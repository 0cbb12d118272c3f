/*
 * A blank cover that ignores any background URL. It keeps the base class's no-op play-button
 * handling and its view snapshot.
 */
package com.tencent.liteav.demo.play.cover

import android.content.Context
import android.util.AttributeSet

/**
 * Des:空白封面图
 * <p>
 */
class EmptyVodCoverView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0)
    : BaseCoverView(context, attrs, defStyleAttr) {

    override fun setBackground(url: String?) {
    }
}
