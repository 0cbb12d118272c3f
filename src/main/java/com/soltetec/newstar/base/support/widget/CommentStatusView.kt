/*
 * A bottom comment button that inflates view_bottom_comment into this LinearLayout.
 * updateCommentCount changes only the tv_comment_num label, which it reaches through a per-view
 * cache of findViewById results.
 */
package com.soltetec.newstar.base.support.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.util.DisplayFormatter
import com.soltetec.newstar.base.R

/**
 * @Description 底部评论按钮
 */
class CommentStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): LinearLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_bottom_comment, this)
    }

    /**
     * This initializer runs after the inflate in init, because initializers run in declaration
     * order; nothing reads the cache during construction.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * With mode false the label is selected and reads 回正文. With mode true it is unselected and
     * shows 评论 for a zero count, or otherwise the count passed through
     * DisplayFormatter.formatVolume.
     */
    fun updateCommentCount(mode: Boolean, commentCount: Long) {
        (findCachedView(R.id.tv_comment_num) as TextView).isSelected = !mode
        if (!mode) {
            (findCachedView(R.id.tv_comment_num) as TextView).text = "回正文"
        } else {
            (findCachedView(R.id.tv_comment_num) as TextView).text =
                if (commentCount == 0L) "评论" else DisplayFormatter.formatVolume(commentCount)
        }
    }

    /**
     * Each id is searched once and the hit is kept. An id missing from the layout returns null and
     * is not cached, so it is searched again on every call.
     */
    private fun findCachedView(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = findViewById(id) ?: return null
            viewCache[id] = cachedView
        }
        return cachedView
    }
}
