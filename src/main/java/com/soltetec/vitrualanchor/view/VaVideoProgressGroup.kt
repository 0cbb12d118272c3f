/*
 * Lays out one VaVideoProgressView per ContentModule in a row and sends each playback position to
 * every child. It keeps the index of the child that reports playing, which getCurPlayingItem uses.
 */
package com.soltetec.vitrualanchor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.soltetec.vitrualanchor.data.ContentModule

class VaVideoProgressGroup constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Serves both as a child index and as an index into items; the two agree because rebuildViews
     * adds one child per item, in order.
     */
    private var curIndex: Int = 0
    private var items: List<ContentModule>? = null
    private var progressClickListener: ((ContentModule) -> Unit)? = null

    init {
        post {
            onAttached()
        }
    }

    fun onAttached() {
    }

    fun resetProgress() {
        curIndex = 0
        // Reset puts every bar back to zero and marks every module as not played.
        updateProgress(0, true)
    }

    fun updateProgress(position: Int, reset: Boolean = false) {
        var i = 0
        val childCount = childCount
        // When several children report playing, the last one wins; when none does, curIndex keeps
        // its old value.
        while (i < childCount) {
            val childAt = getChildAt(i)
            if (childAt is VaVideoProgressView) {
                if (childAt.setProgressFor(position, reset)) {
                    this.curIndex = i
                }
            }
            i++
        }
    }

    fun rebuildViews() {
        removeAllViews()
        // The click listener is copied into each child here, so a later setOnProgressClick call
        // affects only views that are rebuilt afterwards.
        items?.forEach { module ->
            VaVideoProgressView(context, null).apply {
                setData(module)
                setOnProgressClick(progressClickListener)
                this@VaVideoProgressGroup.addView(this)
            }
        }
    }

    fun getCurPlayingItem(): ContentModule? {
        return items?.getOrNull(curIndex)
    }

    fun allItemsPlayed(): Boolean {
        // A null or empty list counts as all played.
        return items?.takeIf { it.isNotEmpty() }?.all {it.hadPlay} ?: true
    }

    fun setData(items: List<ContentModule>?) {
        this.items = items
        rebuildViews()
    }

    fun setOnProgressClick(listener: ((ContentModule) -> Unit)?) {
        progressClickListener = listener
    }
}
