/*
 * Recycler view that fades only its top edge, over 30 dp. Vertical fading is enabled and the
 * bottom strength is forced to zero.
 */
package com.soltetec.newstar.liveroom.support.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.util.ScreenUtil

/**
 * 顶部边缘淡出处理
 */
class FadingEdgeTopRecyclerView(context: Context, attrs: AttributeSet):
        RecyclerView(context, attrs){

    init {
        setVerticalFadingEdgeEnabled(true)
        setFadingEdgeLength(ScreenUtil.dpToPx(context, 30f))
    }

    override fun getTopFadingEdgeStrength(): Float {
        // The base strength applies, so the top fades only when content is scrolled away from the
        // start.
        return super.getTopFadingEdgeStrength()
    }

    override fun getBottomFadingEdgeStrength(): Float {
        return 0f
    }
}
