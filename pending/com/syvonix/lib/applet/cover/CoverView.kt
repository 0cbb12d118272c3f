/*
 * A frame layout cover that is its own content view, hands label display to a CoverViewAdapter and
 * detects taps itself. The convenience constructor stores the touch callback, records the parent
 * as parentCover when it is a cover, and then attaches the adapter. Later, applyParams passes new
 * params to the adapter for binding. Child covers are nested by adding them as wrap-content
 * children.
 */
package com.syvonix.lib.applet.cover

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams

internal class CoverView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CoverView2<CoverViewAdapter> {

    constructor(
        context: Context,
        parent: FrameLayout,
        coverParams: CoverParams,
        callback: CoverView2.TouchListener
    ) : this(context) {
        this.callback = callback
        if (parent is CoverView2<*>) {
            this.parentCover = parent
        }
        // The adapter is created during field initialization, so it already exists here.
        // coverParams is lateinit, and reading it before it is assigned throws.
        coverAdapter.attach(parent, coverParams)
    }

    lateinit var callback: CoverView2.TouchListener

    /**
     * touchActive stays true from a down until movement or a cancel rules out a tap.
     */
    private var touchActive = false
    private var lastDownEvent: MotionEvent? = null

    override val coverAdapter: CoverViewAdapter = CoverViewAdapter(context, this, this)

    override val contentView: FrameLayout
        get() = this

    override var parentCover: CoverView2<*>? = null

    override lateinit var coverParams: CoverParams

    override fun applyParams(coverParams: CoverParams) {
        coverAdapter.bindParams(coverParams)
    }

    override fun setParentCover2(cover: CoverView2<*>) {
        if (cover is View) {
            addView(cover, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    // A down followed by an up without moving more than 10px is reported as a tap
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchActive = true
                // The previous copy is recycled before a new one is taken, because
                // MotionEvent.obtain returns a pooled copy that must be recycled by its holder.
                lastDownEvent?.recycle()
                lastDownEvent = MotionEvent.obtain(event)
            }
            MotionEvent.ACTION_MOVE -> {
                val lastEvent = lastDownEvent
                // A move with no stored down event cancels the tap.
                if (lastEvent == null) {
                    touchActive = false
                } else {
                    if (Math.abs(event.x - lastEvent.x) > 10
                        || Math.abs(event.y - lastEvent.y) > 10
                    ) {
                        touchActive = false
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                touchActive = false
            }
            MotionEvent.ACTION_UP -> {
                val lastEvent = lastDownEvent
                // The stored down event is what the callback receives, so the reported position is
                // where the touch began.
                if (touchActive && lastEvent != null) {
                    callback.onCoverTouch(this, lastEvent)
                }
            }
        }
        // Returning true for every action keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true
    }
}
