/*
 * Loading indicator for on-demand playback that inflates its layout on construction. Percent
 * updates and the loading-only mode are ignored.
 */
package com.soltetec.newstar.liveroom.support.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.ProgressBar
import com.soltetec.newstar.liveroom.R
import com.tencent.liteav.demo.play.tips.loading.BaseNetLoading

/**
 * 自定义点播网络加载视图
 */

class CustomVodNetLoading(context: Context) : BaseNetLoading(context) {

    init {
        init()
    }

    fun init() {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        LayoutInflater.from(context).inflate(R.layout.custom_vod_widget_loading_view, this, true)
        val progressBar: ProgressBar? = findViewById(R.id.progress_loading)
    }

    override fun setOnlyLoading() {
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    override fun updateLoadingPercent(percent: Int) {
    }
}
