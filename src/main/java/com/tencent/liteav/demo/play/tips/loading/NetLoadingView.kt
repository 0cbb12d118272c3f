/*
 * Builds a loading overlay by inflating a layout and adding it as a child with a fixed pixel size
 * from resources. It keeps the layout's text field so updateLoadingPercent can rewrite it, while
 * setOnlyLoading hides one section of that layout.
 */
package com.tencent.liteav.demo.play.tips.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.liteav.demo.play.R

class NetLoadingView : BaseNetLoading {
    private var mLoadPercentView: TextView? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        val inflater = LayoutInflater.from(context)
        val res = context.resources
        // Inflated with no parent, so the layout root's own sizing is dropped and the params built
        // below decide its size.
        val rootView = inflater.inflate(R.layout.video_loading, null)
        val width =
            res.getDimensionPixelSize(R.dimen.video_loading_view_width)
        val height =
            res.getDimensionPixelSize(R.dimen.video_loading_view_width)
        val lp = RelativeLayout.LayoutParams(width, height)
        addView(rootView, lp)
        mLoadPercentView = rootView.findViewById<TextView>(R.id.net_speed)
        // Starts at zero until the first update arrives.
        mLoadPercentView!!.text = "0%"
    }

    override fun setOnlyLoading() {
        // Throws if the layout has no view with this id. GONE also frees the space the view took
        // in the layout.
        val loadingView = findViewById<View>(R.id.loading_layout)!!
        loadingView.visibility = View.GONE
    }

    override fun updateLoadingPercent(percent: Int) {
        // No range check: 45 shows "45%", and values outside 0 to 100 are shown as given.
        mLoadPercentView!!.text = "$percent%"
    }
}
