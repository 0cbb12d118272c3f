/*
 * A BaseErrorView that draws nothing of its own and ignores every code and message, keeping only
 * the clickable, visibility-reporting base behaviour.
 */
package com.tencent.liteav.demo.play.tips.error

import android.content.Context
import android.util.AttributeSet

class EmptyErrorView : BaseErrorView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun updateTips(code: Int, msg: String?) {
    }
}
