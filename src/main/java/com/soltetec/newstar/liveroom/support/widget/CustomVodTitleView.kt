/*
 * Full-screen title bar that inflates its layout, shows a title text, and reports taps anywhere on
 * the bar to an optional listener. Visibility is decided once at construction from the current
 * orientation: shown in landscape, gone otherwise. Nothing in this class changes it on later
 * rotation.
 */
package com.soltetec.newstar.liveroom.support.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.soltetec.newstar.liveroom.R
import ui.viewext.setVisibleOrGone

/**
 * 自定义点播大屏模式下的视频标题
 */
class CustomVodTitleView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : RelativeLayout(context, attrs, defStyleAttr){

    private var titleText: TextView? = null
    private var inflater: LayoutInflater? = null
    private var frontTitleClickListener: FrontTitleClickListener? = null

    init {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    interface FrontTitleClickListener{
        fun onClick()
    }

    fun initView(context: Context) {
        inflater = LayoutInflater.from(context)
        inflater?.inflate(R.layout.custom_video_fullscreen_title_layout, this)
        titleText = findViewById(R.id.tv_front_full_screen_title)
        // The listener is read at click time, so setting it after construction still takes effect.
        setOnClickListener { frontTitleClickListener?.onClick() }
        // The title belongs to the large-screen (landscape) mode only.
        setVisibleOrGone(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    fun getFrontTitleClickListener(): FrontTitleClickListener? = frontTitleClickListener

    fun setFrontTitleClickListener(listener: FrontTitleClickListener) {
        frontTitleClickListener = listener
    }

    fun setTitle(title: String?){
        // Does nothing if the layout has no title view.
        titleText?.text = title
    }

    /**
     * Returns null when the title view is missing.
     */
    fun getTitle() = titleText?.text?.toString()
}
