/*
 * Shows a list backed by LiveProgramAdapter in a RecyclerView that advances one item every 3
 * seconds and reports taps through clickListener. Scrolling starts only when a caller posts
 * autoPollTask, and the task reposts itself each time it runs. The attached and visible flags are
 * kept current by the window and visibility callbacks, and they gate each run. A run that finds
 * either flag false returns without reposting, so the loop stops until the task is posted again.
 */
package com.soltetec.newstar.module.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.LiveProgramAdapter
import com.soltetec.newstar.databinding.ViewHomeLivingProgramBinding

class HomeMarqueeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: ViewHomeLivingProgramBinding? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * Built in init after binding is inflated, because the runnable captures the RecyclerView when
     * it is constructed.
     */
    var autoPollTask: AutoPollRunnable

    var clickListener: ((View) -> Unit)? = null
    private val programAdapter by lazy { LiveProgramAdapter() }

    class AutoPollRunnable(val recyclerView: RecyclerView?, val marqueeView: HomeMarqueeView?) :
        Runnable {
        //轮询滑动的位置索引
        var scrollPosition = 0
        /**
         * Each run targets the next index, so scrollPosition only grows; starting from 0, the
         * first runs scroll to positions 1, 2 and 3.
         */
        override fun run() {
            marqueeView ?: return
            if (!marqueeView.attached || !marqueeView.visible) return
            synchronized(AutoPollRecyclerView::class.java) {
                recyclerView?.run {
                    try {
                        smoothScrollToPosition(++scrollPosition)
                    } catch (e: Exception) {
                    }
                    marqueeView.postDelayed(marqueeView.autoPollTask, 3000)
                }
            }
        }
    }

    companion object {}

    @Volatile
    private var attached: Boolean = false
    @Volatile
    private var visible: Boolean = false
    init {
        binding = ViewHomeLivingProgramBinding.inflate(LayoutInflater.from(context), this)
        initRecyclerView()
        autoPollTask = AutoPollRunnable(binding?.programList, this)
    }

    private fun initRecyclerView() {
        binding?.programList?.run {
            this@HomeMarqueeView.layoutManager = ScrollSpeedLinearLayoutManger(context)
            this.layoutManager = this@HomeMarqueeView.layoutManager
            this.adapter = programAdapter
            // Returns true for every event, so the list consumes all touches, drags included; the
            // click fires once per gesture on ACTION_UP and passes the RecyclerView itself.
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    clickListener?.invoke(this)
                }
                return@setOnTouchListener true
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // changedView may be an ancestor, so the whole chain up to the window decides.
        visible = isShown
    }

}
