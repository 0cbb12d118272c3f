/*
 * A ScrollView that puts cover content in a single FrameLayout and reports touches to a
 * TouchCallback. The four-argument constructor stores the callback, records the parent if it is a
 * CoverView2, adds contentView, then attaches the adapter with the params. Each dispatched event
 * goes to onTouchDispatch. onTouchEvent detects a tap from the down, move and up events, and
 * parameter updates go to the adapter.
 */
package com.syvonix.lib.applet.cover

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView

import com.syvonix.lib.applet.page.components.coverview.model.CoverParams

import kotlin.math.abs

internal class CoverScrollView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), CoverView2<CoverViewAdapter> {

    override var parentCover: CoverView2<out CoverAdapter>? = null

    override lateinit var coverParams: CoverParams

    override val coverAdapter: CoverViewAdapter = CoverViewAdapter(context, this, this)

    override val contentView: FrameLayout by lazy { FrameLayout(context) }

    override lateinit var callback: TouchCallback

    /**
     * callback is lateinit and only assigned here, so it must be set before any touch reaches
     * dispatchTouchEvent.
     */
    constructor(context: Context, parent: FrameLayout, coverParams: CoverParams, callback: TouchCallback) : this(context) {
        this.callback = callback
        if (parent is CoverView2<*>) {
            // parentCover stays null when the parent is not a CoverView2.
            parentCover = parent as CoverView2<out CoverAdapter>
        }
        addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        coverAdapter.attach(parent, coverParams)
    }

    override fun addParentCover(cover: CoverView2<out CoverAdapter>) {
        if (cover is View) {
            // Child covers go into contentView because a ScrollView holds only one direct child.
            contentView.addView(cover, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            // Runs for every event before normal dispatch, including events the scroll logic later
            // handles.
            callback.onTouchDispatch(this, it)
        }

        return super.dispatchTouchEvent(ev)
    }

    private var tapPending: Boolean = false
    private var downEvent: MotionEvent? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                tapPending = true
                // A copy is kept because the passed event may be reused by the system after this
                // call returns.
                downEvent = MotionEvent.obtain(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                callback.onTouchMove(this, ev)
                // Moving more than 10px away from the down position is no longer a tap
                if (downEvent == null) {
                    tapPending = false
                } else if (abs(ev.x - downEvent!!.x) > 10 || abs(ev.y - downEvent!!.y) > 10) {
                    tapPending = false
                }
            }
            MotionEvent.ACTION_UP -> {
                if (tapPending && downEvent != null) {
                    // The stored down event is reported, so the callback gets where the press
                    // started.
                    callback.onCoverTouch(this, downEvent!!)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                tapPending = false
            }
        }
        // Tap tracking never consumes the event, so scrolling still gets every event.
        return super.onTouchEvent(ev)
    }

    override fun applyParams(coverParams: CoverParams) {
        /**
         * 收到页面参数更新
         */
        coverAdapter.bindCoverParams(coverParams)
    }

    interface TouchCallback : CoverView2.TouchListener {
        fun onTouchDispatch(cover: CoverView2<out CoverAdapter>, ev: MotionEvent)

        fun onTouchMove(cover: CoverView2<out CoverAdapter>, ev: MotionEvent)
    }

}
