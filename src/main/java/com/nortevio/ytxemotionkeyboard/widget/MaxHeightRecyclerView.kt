package com.nortevio.ytxemotionkeyboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.belromex.android.widget.R
import event.DisallowEvent
import org.greenrobot.eventbus.EventBus

class MaxHeightRecyclerView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : RecyclerView(context, attrs) {

    private var maxHeight: Int = 0

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        readAttributes(context, attrs)
    }

    init {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView).apply {
            maxHeight = getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight)
            recycle()
        }
    }

    /**
     * ACTION_DOWN posts true and ACTION_UP or ACTION_CANCEL posts false; other actions post nothing. Every event is
     * still passed on to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            EventBus.getDefault().post(DisallowEvent(true))
        } else if (ev?.action == MotionEvent.ACTION_UP || ev?.action == MotionEvent.ACTION_CANCEL){
            EventBus.getDefault().post(DisallowEvent(false))
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * A positive maxHeight replaces the parent's height spec with AT_MOST maxHeight. For example,
     * maxHeight 300 px with 500 px of content measures 300 px, but never more than the parent
     * offers. Zero or the negative wrap/match constants leave the spec unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var heightMeasure = heightMeasureSpec
        if (maxHeight > 0) {
            val maxSize = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) maxHeight
                    else minOf(maxHeight, MeasureSpec.getSize(heightMeasureSpec))
            val maxMode = MeasureSpec.AT_MOST
            heightMeasure = MeasureSpec.makeMeasureSpec(maxSize, maxMode)
        }
        super.onMeasure(widthMeasureSpec, heightMeasure)
    }
}
