/*
 * One row of a ranking: it inflates layout_rank_content and lets callers write the user name and
 * the profit text. Both setters find their MediumBoldTextView through an id-keyed cache, so each
 * view is searched for only once.
 */
package com.soltetec.newstar.base.support.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.soltetec.newstar.base.R

/**
 * @Description 每一条数据的内容
 */
class RankContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): ConstraintLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_rank_content, this)
    }

    private val viewCache = mutableMapOf<Int, View>()

    fun setName(name: String) {
        (findCachedView(R.id.tv_user_name) as MediumBoldTextView).text = name
    }

    fun setProfit(profit: String) {
        (findCachedView(R.id.tv_bottom_profit) as MediumBoldTextView).text = profit
    }

    /**
     * A hit is stored after the first lookup. A missing id returns null and is not cached.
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
