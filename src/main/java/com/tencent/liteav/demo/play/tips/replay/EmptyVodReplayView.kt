package com.tencent.liteav.demo.play.tips.replay

import android.content.Context
import android.util.AttributeSet

/**
 * A replay overlay that shows nothing and is not clickable, for players (live streams, short
 * videos) that show no replay prompt when a video ends.
 */
class EmptyVodReplayView : BaseReplayView {
    constructor(context: Context) : super(context) {
        isClickable = false
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        isClickable = false
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        isClickable = false
    }
}
