/*
 * Defines the contract for a cover view: its content FrameLayout, an optional parent cover, and
 * CoverParams it can take. It also declares a single-method touch listener.
 */
package com.syvonix.lib.applet.cover

import android.view.MotionEvent
import android.widget.FrameLayout
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams

interface CoverView2<T : CoverAdapter> {
    val contentView: FrameLayout
    val parentCover: CoverView2<*>?
    fun setParentCover2(coverView: CoverView2<*>)
    fun applyParams(coverParams: CoverParams)
    var coverParams: CoverParams

    fun interface TouchListener {
        fun onCoverTouch(cover: CoverView2<out CoverAdapter>, event: MotionEvent)
    }


}
